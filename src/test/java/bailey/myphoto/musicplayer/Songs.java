/*
 * Registers MediaStoreStandIn for the "media" authority and adds song rows to it. Each file path
 * is also given to the MediaPlayer shadow with its duration, so that a player can prepare the file
 * and finish it on the looper clock. add takes eight positional values in COLUMNS order. load
 * reads the same values from a tab-separated file.
 */
package bailey.myphoto.musicplayer;

import android.content.ContentValues;
import android.media.MediaPlayer;
import android.provider.MediaStore;

import bailey.myphoto.musicplayer.stubs.MediaStoreStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Registers the media-store stand-in and fills it with songs, each file known to the MediaPlayer
 * shadow.
 */
public final class Songs {
    /** The columns of a song, in the order of the songs files. */
    static final String[] COLUMNS = {"_id", "title", "artist", "artist_id", "album_id", "duration", "_data", "is_music"};

    private Songs() {
    }

    static void register() {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    static void add(Object... values) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            // Every value is stored as text whatever its type, and a File is stored as its path.
            row.put(COLUMNS[i], String.valueOf(values[i]));
        }
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        // The file path (value 6) keys the media info and the duration (value 5) sets its length
        // in ms, so setDataSource on that path finds a track of that length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(String.valueOf(values[6])),
                new ShadowMediaPlayer.MediaInfo(Integer.parseInt(String.valueOf(values[5])), 0));
    }

    /** Adds each line of a tab-separated songs file; lines starting with # are comments. */
    static void load(Path file) throws Exception {
        for (String line : Files.readAllLines(file)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                // A line with fewer than eight fields throws ArrayIndexOutOfBoundsException in
                // add.
                add((Object[]) line.split("\t"));
            }
        }
    }
}
