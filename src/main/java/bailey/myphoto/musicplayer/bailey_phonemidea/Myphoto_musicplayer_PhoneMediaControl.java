/*
 * Queries the device's media store for music tracks, either all of them or only one album's or one
 * artist's, sorted by title. It passes them as SongDetail objects to one static listener. Callers
 * register the listener with setPhonemediacontrolinterface, then call loadMusicList on the
 * singleton, and the result comes back on the calling thread. Because the listener is shared, the
 * last screen to register receives every later result.
 */
package bailey.myphoto.musicplayer.bailey_phonemidea;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import bailey.myphoto.musicplayer.bailey_models.Myphoto_musicplayer_SongDetail;

import java.util.ArrayList;

/**
 * Reads the music tracks of the device's media store and hands them to the registered listener.
 */
public class Myphoto_musicplayer_PhoneMediaControl {

    /**
     * Callers may pass the kind as an ordinal (0 All, 1 Album, 2 Artis), so the order of these
     * constants matters.
     */
    public enum SonLoadFor {
        All, Album, Artis
    }

    public interface PhoneMediaControlINterface {
        void loadSongsComplete(ArrayList<Myphoto_musicplayer_SongDetail> songsList);
    }

    private static Myphoto_musicplayer_PhoneMediaControl mPhoneMediaControl;
    private static PhoneMediaControlINterface phonemediacontrolinterface;

    /**
     * The instance holds no state of its own; the listener lives in a static field.
     */
    public static Myphoto_musicplayer_PhoneMediaControl getInstance() {
        if (mPhoneMediaControl == null) {
            mPhoneMediaControl = new Myphoto_musicplayer_PhoneMediaControl();
        }
        return mPhoneMediaControl;
    }

    public static void setPhonemediacontrolinterface(PhoneMediaControlINterface phonemediacontrolinterface) {
        Myphoto_musicplayer_PhoneMediaControl.phonemediacontrolinterface = phonemediacontrolinterface;
    }

    /**
     * Loads every music track (All), or those of the album or artist with the given id.
     */
    public void loadMusicList(Context context, long id, SonLoadFor loadFor, String path) {
        // Leaves out tracks flagged as not music, such as a track stored with is_music 0.
        String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
        String[] selectionArgs = null;
        if (loadFor == SonLoadFor.Album) {
            // The id goes in as a bound argument, not as SQL text.
            selection += " AND " + MediaStore.Audio.Media.ALBUM_ID + " = ?";
            selectionArgs = new String[]{String.valueOf(id)};
        } else if (loadFor == SonLoadFor.Artis) {
            selection += " AND " + MediaStore.Audio.Media.ARTIST_ID + " = ?";
            selectionArgs = new String[]{String.valueOf(id)};
        }
        // The constructor below reads the columns by index 0 to 6 in this order, so a change to
        // one needs the same change to the other.
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};
        ArrayList<Myphoto_musicplayer_SongDetail> songs = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection,
                selectionArgs, MediaStore.Audio.Media.TITLE);
        // A null cursor gives an empty list, and that empty list is still delivered.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                songs.add(new Myphoto_musicplayer_SongDetail(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6)));
            }
            cursor.close();
        }
        // Without a registered listener, the loaded songs are dropped.
        if (phonemediacontrolinterface != null) {
            phonemediacontrolinterface.loadSongsComplete(songs);
        }
    }
}
