/*
 * Lists the playlist names by reading the table names from sqlite_master in the database held by
 * Myphoto_musicplayer_FragmentAllSongs.db.
 */
package bailey.myphoto.musicplayer.bailey_dbhandler;

import android.database.Cursor;

import bailey.myphoto.musicplayer.bailey_fragments.Myphoto_musicplayer_FragmentAllSongs;

import java.util.ArrayList;

public class Myphoto_musicplayer_FavoritePlayTableHelper {

    /**
     * The names of the tables of the song list's database, in the order they were made.
     */
    public static ArrayList<String> getFavoriteSongList1() {
        ArrayList<String> names = new ArrayList<>();
        // Ordering by rowid returns the tables in the order they were created. Every table of that
        // database is returned.
        Cursor cursor = Myphoto_musicplayer_FragmentAllSongs.db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY rowid", null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }
}
