/*
 * Opens the "DMPLayer" database at version 1 and builds the SQL for the playlist table named by
 * Myphoto_musicplayer_ApplicationDMPlayer.playname. onCreate and onUpgrade make no tables. A
 * playlist's table is created from sqlForCreateFavoritePlay1 when it is needed.
 */
package bailey.myphoto.musicplayer.bailey_dbhandler;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import bailey.myphoto.musicplayer.Myphoto_musicplayer_ApplicationDMPlayer;

/**
 * The "DMPLayer" database: each playlist is a table of its own, made when the playlist is.
 */
public class Myphoto_musicplayer_DMPLayerDBHelper extends SQLiteOpenHelper {

    public Myphoto_musicplayer_DMPLayerDBHelper(Context context) {
        super(context, "DMPLayer", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The quoted table name of the current playlist.
     */
    public static String playlistTable() {
        // Doubling each double quote keeps the name one identifier: Road "trip" becomes "Road
        // ""trip""". playname must be set first, because a null name throws NullPointerException.
        return "\"" + Myphoto_musicplayer_ApplicationDMPlayer.playname.replace("\"", "\"\"") + "\"";
    }

    public static String sqlForCreateFavoritePlay1() {
        // IF NOT EXISTS lets a repeated call for the same name keep the rows already stored.
        return "CREATE TABLE IF NOT EXISTS " + playlistTable()
                + " (song_id INTEGER, album_id INTEGER, artist_id INTEGER, title TEXT, artist TEXT, duration TEXT, path TEXT)";
    }
}
