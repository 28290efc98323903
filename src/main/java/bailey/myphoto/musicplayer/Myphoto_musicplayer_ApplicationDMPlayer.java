/*
 * Sets up the image loader once per process, holds the name of the playlist that the next
 * storePlayList call writes to, and removes tracks from both the media store and the disk.
 * deleteTracks builds one IN clause with a placeholder per id. It reads the file paths of the
 * matching rows before deleting those rows, and removes the files only after that.
 */
package bailey.myphoto.musicplayer;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;

public class Myphoto_musicplayer_ApplicationDMPlayer extends Application {

    /**
     * Name of the playlist table that the next storePlayList writes to.
     */
    public static String playname;

    @Override
    public void onCreate() {
        super.onCreate();
        // Universal Image Loader refuses display calls until init has run, so it runs here, before
        // any activity of the process starts.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Removes the tracks with these media ids from the media store, then their files from the
     * disk.
     */
    public static void deleteTracks(Context context, long[] list) {
        StringBuilder where = new StringBuilder(MediaStore.Audio.Media._ID + " IN (");
        String[] args = new String[list.length];
        // One bound placeholder per id keeps the ids out of the SQL text: ids {7, 9} give "_id IN
        // (?, ?)" with the args "7" and "9".
        for (int i = 0; i < list.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
            args[i] = String.valueOf(list[i]);
        }
        where.append(")");
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ArrayList<String> paths = new ArrayList<>();
        // The paths have to be read before the delete below, because once the rows are gone this
        // query can no longer find them.
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.Audio.Media.DATA}, where.toString(), args, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        resolver.delete(uri, where.toString(), args);
        for (String path : paths) {
            new File(path).delete();
        }
    }
}
