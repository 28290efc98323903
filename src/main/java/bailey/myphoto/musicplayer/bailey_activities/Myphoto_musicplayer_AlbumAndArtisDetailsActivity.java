/*
 * Shows the titles of the songs of one album or one artist. It first registers itself as the
 * shared listener of the media-control singleton and then asks that singleton to load. The titles
 * therefore arrive through loadSongsComplete while loadMusicList is still running. The "tagfor"
 * extra picks the filter by its ordinal in SonLoadFor, and "id" is the album or artist id.
 */
package bailey.myphoto.musicplayer.bailey_activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import bailey.myphoto.musicplayer.R;
import bailey.myphoto.musicplayer.bailey_models.Myphoto_musicplayer_SongDetail;
import bailey.myphoto.musicplayer.bailey_phonemidea.Myphoto_musicplayer_PhoneMediaControl;

import java.util.ArrayList;

/**
 * Lists the songs of one album or one artist, as the "tagfor" extra says.
 */
public class Myphoto_musicplayer_AlbumAndArtisDetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_albumartisdetails);
        // The intent must carry albumname and title_one for the two-line heading, and tagfor and
        // id for the load.
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.txt_heading)).setText(extras.getString("albumname") + "\n" + extras.getString("title_one"));
        final ListView list = findViewById(R.id.list_songs);
        // This must come before loadMusicList below, which calls the listener synchronously.
        // Because the field is static, it replaces any listener another screen set.
        Myphoto_musicplayer_PhoneMediaControl.setPhonemediacontrolinterface(new Myphoto_musicplayer_PhoneMediaControl.PhoneMediaControlINterface() {
            @Override
            public void loadSongsComplete(ArrayList<Myphoto_musicplayer_SongDetail> songsList) {
                ArrayList<String> titles = new ArrayList<>();
                for (Myphoto_musicplayer_SongDetail song : songsList) {
                    titles.add(song.getTitle());
                }
                // Each row of the list is one title string on a single text line.
                list.setAdapter(new ArrayAdapter<>(Myphoto_musicplayer_AlbumAndArtisDetailsActivity.this, android.R.layout.simple_list_item_1, titles));
            }
        });
        // The long is used as an ordinal, where 0 is All, 1 is Album and 2 is Artis. Any other
        // value throws ArrayIndexOutOfBoundsException.
        Myphoto_musicplayer_PhoneMediaControl.SonLoadFor loadFor = Myphoto_musicplayer_PhoneMediaControl.SonLoadFor.values()[(int) extras.getLong("tagfor")];
        // loadMusicList does not read the empty path argument.
        Myphoto_musicplayer_PhoneMediaControl.getInstance().loadMusicList(this, extras.getLong("id"), loadFor, "");
    }
}
