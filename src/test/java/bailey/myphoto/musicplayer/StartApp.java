/*
 * Launches the app's launcher activity under Robolectric, with songs read from a file, and prints
 * each row of the song list as its title and its duration and artist text. The file comes from the
 * "songs" system property and defaults to stubs/songs.tsv. It is loaded only after the media store
 * is registered.
 */
package bailey.myphoto.musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

/**
 * Starts the app under Robolectric and prints the rows of its song list; no test, so the default
 * run leaves it out: mvn test -Dtest=StartApp [-Dsongs=FILE.tsv]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Songs.register();
        Songs.load(Paths.get(System.getProperty("songs", "stubs/songs.tsv")));
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // The launcher comes from the manifest rather than a fixed class, so this follows
        // whichever activity the app starts with.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        // Runs the work posted during start, so the list is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.recycler_allSongs);
        System.out.println("Started " + launcherClass.getSimpleName() + "; the song list shows:");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("  " + ((TextView) row.findViewById(R.id.inflate_allsong_textsongname)).getText() + "  |  "
                    + ((TextView) row.findViewById(R.id.inflate_allsong_textsongArtisName_duration)).getText());
        }
    }
}
