/*
 * Shows every song found on the device as a list, with title, artist, duration and album art on
 * each row. Tapping a row either pauses the song already playing or hands the whole list to the
 * shared media controller, starting from the tapped song. Each row's overflow icon opens a popup
 * menu that can queue the song, add it to a playlist, open its artist or album, open it in the
 * ringtone editor, or delete it. The song list is replaced whole by an asynchronous load callback,
 * and the database helper, database handle and popups live in static fields shared by every
 * instance.
 */
package bailey.myphoto.musicplayer.bailey_fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bailey.myphoto.musicplayer.Myphoto_musicplayer_ApplicationDMPlayer;
import bailey.myphoto.musicplayer.R;
import bailey.myphoto.musicplayer.bailey_activities.Myphoto_musicplayer_AlbumAndArtisDetailsActivity;
import bailey.myphoto.musicplayer.bailey_activities.Myphoto_musicplayer_DMPlayerBaseActivity;
import bailey.myphoto.musicplayer.bailey_activities.Myphoto_musicplayer_RingdroidEditActivity;
import bailey.myphoto.musicplayer.bailey_activities.Myphoto_musicplayer_popupadpter;
import bailey.myphoto.musicplayer.bailey_dbhandler.Myphoto_musicplayer_DMPLayerDBHelper;
import bailey.myphoto.musicplayer.bailey_dbhandler.Myphoto_musicplayer_FavoritePlayTableHelper;
import bailey.myphoto.musicplayer.bailey_manager.Myphoto_musicplayer_MediaController;
import bailey.myphoto.musicplayer.bailey_manager.Myphoto_musicplayer_MusicPreferance;
import bailey.myphoto.musicplayer.bailey_models.Myphoto_musicplayer_SongDetail;
import bailey.myphoto.musicplayer.bailey_phonemidea.Myphoto_musicplayer_DMPlayerUtility;
import bailey.myphoto.musicplayer.bailey_phonemidea.Myphoto_musicplayer_PhoneMediaControl;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class Myphoto_musicplayer_FragmentAllSongs extends Fragment {
    private ListView songsListView;
    private ArrayList<Myphoto_musicplayer_SongDetail> songList = new ArrayList<>();
    private AllSongsListAdapter mAllSongsListAdapter;
    /**
     * The menu popup most recently shown. The menu's item listener dismisses it through this
     * field, so opening a new menu redirects any later dismiss to the new one.
     */
    public static PopupWindow popupEditText;
    /**
     * The playlist picker popup most recently shown; its list, cancel and done handlers all
     * dismiss through this field.
     */
    public static PopupWindow popupEditText1;
    /**
     * Screen size in pixels, read in onCreateView; only the width is used, to make the menu popup
     * half the screen wide.
     */
    int screenHeight;
    int screenWidth;
    EditText editText;
    DisplayMetrics displayMetrics;
    /**
     * Shared by all instances and rebuilt in every onCreateView; the new-playlist handler runs its
     * SQL on db.
     */
    public static Myphoto_musicplayer_DMPLayerDBHelper SQLITEHELPER;
    public static SQLiteDatabase db;
    public static String playname;
    /**
     * Playlist names offered by the picker, reloaded each time the add-to-playlist menu entry is
     * chosen.
     */
    private ArrayList<String> playList = new ArrayList<>();
    String playlistSql;
    public Myphoto_musicplayer_FragmentAllSongs() {
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_allsongs, null);
        // The adapter must exist before loadAllSongs runs, because the load callback calls
        // notifyDataSetChanged on it.
        setupInitialViews(v);
        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        // The helper is static, so it outlives the instance that made it, for example when
        // deleteSongs swaps in a fresh fragment. The old one is closed before the field and db are
        // pointed at a new helper.
        if (SQLITEHELPER != null) {
            SQLITEHELPER.close();
        }
        SQLITEHELPER = new Myphoto_musicplayer_DMPLayerDBHelper(getActivity());
        db = SQLITEHELPER.getWritableDatabase();
        loadAllSongs();
        return v;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupInitialViews(View inflatedView) {
        songsListView = inflatedView.findViewById(R.id.recycler_allSongs);
        mAllSongsListAdapter = new AllSongsListAdapter(getActivity());
        songsListView.setAdapter(mAllSongsListAdapter);
    }


    /**
     * Registers the completion callback through a static setter, then asks for all songs with -1
     * and an empty string as the other arguments. The callback keeps the list it is given as
     * songList, not a copy, and notifies the adapter, which reads songList directly.
     */
    private void loadAllSongs() {
        Myphoto_musicplayer_PhoneMediaControl mPhoneMediaControl = Myphoto_musicplayer_PhoneMediaControl.getInstance();
        Myphoto_musicplayer_PhoneMediaControl.setPhonemediacontrolinterface(new Myphoto_musicplayer_PhoneMediaControl.PhoneMediaControlINterface() {
            @Override
            public void loadSongsComplete(ArrayList<Myphoto_musicplayer_SongDetail> songsList_) {
                songList = songsList_;
                mAllSongsListAdapter.notifyDataSetChanged();
            }
        });
        mPhoneMediaControl.loadMusicList(getActivity(), -1, Myphoto_musicplayer_PhoneMediaControl.SonLoadFor.All, "");
    }

    /**
     * Reads the outer songList on every call instead of holding its own copy, so swapping the list
     * and notifying is enough to redraw.
     */
    public class AllSongsListAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;
        private DisplayImageOptions options;
        private Context context = null;
        private ImageLoader imageLoader = ImageLoader.getInstance();

        public AllSongsListAdapter(Context mContext) {
            this.context = mContext;
            layoutInflater = LayoutInflater.from(mContext);
            // Default album art stands in while loading, for an empty URI and on failure. RGB_565
            // uses two bytes per pixel instead of four, with no alpha channel.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.bg_default_album_art)
                    .showImageForEmptyUri(R.drawable.bg_default_album_art)
                    .showImageOnFail(R.drawable.bg_default_album_art)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }

        @Override
        public int getCount() {
            // A null list yields zero rows instead of an exception.
            return (songList != null ? songList.size() : 0);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            // Inflation and view lookups happen only when a row is first created; recycled rows
            // get their holder back from the view tag.
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.inflate_allsongsitem, null);
                mViewHolder.song_row = convertView.findViewById(R.id.inflate_allsong_row);
                mViewHolder.song_row.setBackgroundResource(R.drawable.songborder);
                mViewHolder.textViewSongName = convertView.findViewById(R.id.inflate_allsong_textsongname);
                mViewHolder.textViewSongArtisNameAndDuration = convertView.findViewById(R.id.inflate_allsong_textsongArtisName_duration);
                mViewHolder.imageSongThm = convertView.findViewById(R.id.inflate_allsong_imgSongThumb);
                mViewHolder.imagemore = convertView.findViewById(R.id.img_moreicon);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            Myphoto_musicplayer_SongDetail mDetail = songList.get(position);
            String audioDuration = "";
            // A duration that does not parse as a long leaves audioDuration empty, and the row
            // then shows only the artist without the " | " separator. A parsed duration gives the
            // formatted duration, then " | ", then the artist.
            try {
                audioDuration = Myphoto_musicplayer_DMPlayerUtility.getAudioDuration(Long.parseLong(mDetail.getDuration()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mViewHolder.textViewSongArtisNameAndDuration.setText(((audioDuration.isEmpty() ? "" : (audioDuration + " | "))) + mDetail.getArtist());

            mViewHolder.textViewSongName.setText(mDetail.getTitle());
            // Album art is fetched through this per-song albumart path under the media content
            // URI, keyed by the song id; a failed lookup shows the default art.
            String contentURI = "content://media/external/audio/media/" + mDetail.getId() + "/albumart";
            imageLoader.displayImage(contentURI, mViewHolder.imageSongThm, options);
                // The click listener is set again on every bind, so a recycled row always acts on
                // its current position and not the one it was first built for.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The song is looked up again at click time, from whichever list songList
                        // then holds.
                        Myphoto_musicplayer_SongDetail mDetail = songList.get(position);
                        ((Myphoto_musicplayer_DMPlayerBaseActivity) getActivity()).loadSongsDetails(mDetail);
                        if (mDetail != null) {
                            // The tapped song is paused only if it is the one playing and it is
                            // not already paused. A different song, or a paused one, instead makes
                            // the whole list the controller's playlist with the tapped song as
                            // current, tagged with the All ordinal.
                            if (Myphoto_musicplayer_MediaController.getInstance().isPlayingAudio(mDetail) && !Myphoto_musicplayer_MediaController.getInstance().isAudioPaused()) {
                                Myphoto_musicplayer_MediaController.getInstance().pauseAudio(mDetail);
                            } else {
                                Myphoto_musicplayer_MediaController.getInstance().setPlaylist(songList, mDetail, Myphoto_musicplayer_PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
                            }
                        }
                    }
                });
                
            
            // The icon gets a dark grey tint and full opacity. setImageAlpha exists only from API
            // 16, so older devices fall back to the int form of setAlpha.
            mViewHolder.imagemore.setColorFilter(0xFF444444);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mViewHolder.imagemore.setImageAlpha(255);
            } else {
                mViewHolder.imagemore.setAlpha(255);
            }
            // Like the row listener, this is rebound on every bind so the menu opens for the row's
            // current position.
            mViewHolder.imagemore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showmenupopup(position);
                }
            });
            return convertView;
        }

        /**
         * Caches the five child views of a row so getView does not search the layout again on
         * reuse.
         */
        class ViewHolder {
            LinearLayout song_row;
            TextView textViewSongName;
            TextView textViewSongArtisNameAndDuration;
            ImageView imageSongThm;
            ImageView imagemore;
        }


        /**
         * The tracks are deleted at once, without a dialog. The fragment is then replaced by a
         * fresh instance, which reloads the song list from the device.
         */
        public void deleteSongs(final Context context, String name, final long[] list, final AllSongsListAdapter adapter, int pos) {
            // The transaction is started before the tracks are deleted and committed after. The
            // new instance goes into the container R.id.fragment, so the host activity must hold
            // this fragment there.
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            Myphoto_musicplayer_ApplicationDMPlayer.deleteTracks(context, list);
            adapter.notifyDataSetChanged();
            Myphoto_musicplayer_FragmentAllSongs fragmentallsongs = new Myphoto_musicplayer_FragmentAllSongs();
            fragmentTransaction.replace(R.id.fragment, fragmentallsongs);
            fragmentTransaction.commit();
        }


        /**
         * Opens the details activity in album mode. It passes the album id, the Album ordinal
         * under "tagfor" as a long, the song title as "albumname", the artist as "title_one" and
         * an empty "title_sec". The context is cast to Activity, so it must be one.
         * overridePendingTransition(0, 0) turns off the transition animation.
         */
        public void goToAlbum(Context context, long albumId, String title, String artist) {
            Intent intent = new Intent(context, Myphoto_musicplayer_AlbumAndArtisDetailsActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putLong("id", albumId);
            mBundle.putLong("tagfor", Myphoto_musicplayer_PhoneMediaControl.SonLoadFor.Album.ordinal());
            mBundle.putString("albumname", title);
            mBundle.putString("title_one", artist);
            mBundle.putString("title_sec", "");
            intent.putExtras(mBundle);
            ((Activity) context).startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);
        }

        /**
         * Same bundle and launch as goToAlbum, but "id" holds the artist id and "tagfor" the Artis
         * ordinal.
         */
        public void goToArtist(Context context, long artistId, String title, String artist) {
            Intent intent = new Intent(context, Myphoto_musicplayer_AlbumAndArtisDetailsActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putLong("id", artistId);
            mBundle.putLong("tagfor", Myphoto_musicplayer_PhoneMediaControl.SonLoadFor.Artis.ordinal());
            mBundle.putString("albumname", title);
            mBundle.putString("title_one", artist);
            mBundle.putString("title_sec", "");
            intent.putExtras(mBundle);
            ((Activity) context).startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);
        }

       

        /**
         * Builds the overflow menu from the R.array.popmenu string array; the list index clicked
         * selects the action in the switch below, so the array order and the case numbers must
         * match.
         */
        public void showmenupopup(final int position) {
            View viewAddtext;
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewAddtext = layoutInflater.inflate(R.layout.popupmenu, null);
            String[] popitem = getResources().getStringArray(R.array.popmenu);
            ArrayList<String> st = new ArrayList<>();
            for (int i = 0; i < popitem.length; i++) {
                st.add(popitem[i]);
            }

            ListView lst = viewAddtext.findViewById(R.id.lsmenu);
            Myphoto_musicplayer_popupadpter adapter = new Myphoto_musicplayer_popupadpter(context, st);
            lst.setAdapter(adapter);
            // Half the screen width wide and as tall as its content; passing true makes the popup
            // focusable from creation.
            popupEditText = new PopupWindow(viewAddtext, screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupEditText.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // PopupWindow needs a background drawable for outside touches and the back key to
            // dismiss it on older platforms.
            popupEditText.setBackgroundDrawable(new BitmapDrawable());
            popupEditText.setContentView(viewAddtext);
            popupEditText.setOutsideTouchable(true);
            popupEditText.setFocusable(true);
            popupEditText.showAtLocation(viewAddtext, Gravity.RIGHT, 0, 0);

            lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // Index order: 0 play next, 1 add to queue, 2 add to playlist, 3 go to artist,
                    // 4 go to album, 5 ringtone editor, 6 delete.
                    switch (i) {
                        case 0:
                            Myphoto_musicplayer_MusicPreferance.getLastPosition(context);
                            // Play next and add to queue only act while the controller has a
                            // current song; otherwise the choice just closes the menu.
                            if(Myphoto_musicplayer_MediaController.getInstance().getPlayingSongDetail()==null){
                            }else{
                                Myphoto_musicplayer_MediaController.getInstance().addnxt(songList.get(position),position);
                            }
                            popupEditText.dismiss();
                            break;

                        case 1:
                            if(Myphoto_musicplayer_MediaController.getInstance().getPlayingSongDetail()==null){

                            }else{
                                Myphoto_musicplayer_MediaController.getInstance().addque(songList.get(position),position);
                                Toast.makeText(context, "song Added to queue", Toast.LENGTH_LONG).show();
                            }
                            popupEditText.dismiss();
                            break;

                        case 2:
                            // The first entry of the fetched list is dropped before the names are
                            // shown, so the list must hold at least one entry. playList is filled
                            // before ShowActionPopup because the picker's adapter is built from
                            // it.
                            playList=Myphoto_musicplayer_FavoritePlayTableHelper.getFavoriteSongList1();
                            playList.remove(0);
                            ShowActionPopup(position);
                            popupEditText.dismiss();
                            break;

                        case 3:
                            goToArtist(context, songList.get(position).getArtist_id(), songList.get(position).title, songList.get(position).getArtist());
                            popupEditText.dismiss();

                            break;

                        case 4:
                            goToAlbum(context, songList.get(position).getAlbum_id(), songList.get(position).title, songList.get(position).getArtist());
                            popupEditText.dismiss();
                            break;

                        case 5:
                            // The song's file path is passed twice to the ringtone editor, once
                            // parsed as a Uri and once as a plain string.
                            String tone = songList.get(position).path;
                            Intent intent = new Intent(getActivity(), Myphoto_musicplayer_RingdroidEditActivity.class);
                            intent.putExtra("android.intent.action.EDIT", Uri.parse(tone));
                            intent.putExtra("was_get_content_intent", tone);
                            startActivity(intent);
                            break;

                        case 6:
                            // A one-element id array, since deleteSongs takes a batch of track
                            // ids.
                            final long[] deleteIds = {songList.get(position).id};
                            deleteSongs(context, songList.get(position).title, deleteIds, mAllSongsListAdapter, position);
                            break;
                    }
                    // Runs after every case, which also closes the menu for cases 5 and 6, whose
                    // branches do not dismiss it themselves.
                    popupEditText.dismiss();
                }
            });
        }
        
        

        /**
         * Shows the playlist picker for the song at position p. It has two panels: lllst lists the
         * existing names, and llnew takes a new name and is shown by the button. Both paths set
         * the app-wide playname before calling storePlayList with the song and 1.
         */
        public void ShowActionPopup(final int p) {
            View viewAddtext;
            LayoutInflater layoutInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewAddtext = layoutInflater.inflate(R.layout.popup_addtext, null);
            ImageView btnDone = viewAddtext.findViewById(R.id.btndone);
            final EditText edText = viewAddtext.findViewById(R.id.ed_text);

            final LinearLayout llnew = viewAddtext.findViewById(R.id.llnew);
            final RelativeLayout lllst = viewAddtext.findViewById(R.id.lllst);
            final ListView lst = viewAddtext.findViewById(R.id.ls);


            ImageView btn = viewAddtext.findViewById(R.id.button);
            ImageView cancel = viewAddtext.findViewById(R.id.cancle);
            ImageView cancel1 = viewAddtext.findViewById(R.id.cancle1);
            final EditText ed = viewAddtext.findViewById(R.id.editText1);
            // The editText1 field is always hidden; new names are read from ed_text.
            ed.setVisibility(View.GONE);
            popupEditText1 = new PopupWindow(viewAddtext, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupEditText1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupEditText1.setBackgroundDrawable(new BitmapDrawable());
            popupEditText1.setContentView(viewAddtext);
            popupEditText1.setOutsideTouchable(true);
            popupEditText1.setFocusable(true);

            // The adapter wraps playList as prepared by menu case 2, so the picker shows the names
            // left after the first entry was dropped.
            ArrayAdapter adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, playList);
            lst.setAdapter(adapter);
            lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A picked name goes straight to the shared playname; no table is created on
                    // this path.
                    Myphoto_musicplayer_ApplicationDMPlayer.playname = playList.get(i);
                    Myphoto_musicplayer_MediaController.getInstance().storePlayList(context, songList.get(p), 1);
                    popupEditText1.dismiss();
                }
            });
            popupEditText1.showAtLocation(viewAddtext, Gravity.CENTER, 0, 0);

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lllst.setVisibility(View.GONE);
                    llnew.setVisibility(View.VISIBLE);
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupEditText1.dismiss();
                }
            });
            cancel1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    popupEditText1.dismiss();
                }
            });

            btnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new name is stored first. Then the SQL returned by
                    // sqlForCreateFavoritePlay1 runs on the shared db, and only after that is the
                    // song added through storePlayList.
                    Myphoto_musicplayer_ApplicationDMPlayer.playname = edText.getText().toString();
                    playlistSql = Myphoto_musicplayer_DMPLayerDBHelper.sqlForCreateFavoritePlay1();
                    db.execSQL(playlistSql);
                    Toast.makeText(context, Myphoto_musicplayer_DMPLayerDBHelper.sqlForCreateFavoritePlay1(), Toast.LENGTH_LONG).show();
                    popupEditText1.dismiss();
                    Myphoto_musicplayer_MediaController.getInstance().storePlayList(context, songList.get(p), 1);
                }
            });

        }

        /**
         * Opens, or creates, the app-private database named DMPLayer and puts it in the static db
         * field, replacing the handle set in onCreateView.
         */
        public void DBCreate() {
            db = context.openOrCreateDatabase("DMPLayer", Context.MODE_PRIVATE, null);
            db.execSQL("st");
        }
    }

}
