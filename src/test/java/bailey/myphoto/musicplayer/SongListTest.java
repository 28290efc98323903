/*
 * Drives the main screen under Robolectric with four tracks in the media store. It checks the song
 * list, play and pause, and each item of a row's menu. Each test clears the player singleton,
 * registers the media store again and builds the activity. row builds a row view from the adapter,
 * menu taps a row's more icon and picks a popup item, and playFor advances the main looper clock.
 * Menu items by position: 0 play next, 1 add to queue, 2 playlist, 3 artist, 4 album, 5 ringtone
 * editor, 6 delete.
 */
package bailey.myphoto.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import bailey.myphoto.musicplayer.bailey_activities.Myphoto_musicplayer_AlbumAndArtisDetailsActivity;
import bailey.myphoto.musicplayer.bailey_activities.Myphoto_musicplayer_DMPlayerBaseActivity;
import bailey.myphoto.musicplayer.bailey_activities.Myphoto_musicplayer_RingdroidEditActivity;
import bailey.myphoto.musicplayer.bailey_fragments.Myphoto_musicplayer_FragmentAllSongs;
import bailey.myphoto.musicplayer.bailey_manager.Myphoto_musicplayer_MediaController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The song list as a user works it: its rows, a tap on a row and each item of the row menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SongListTest {
    private Myphoto_musicplayer_DMPlayerBaseActivity activity;
    /**
     * Kept so the ringtone and delete tests can check this one song's file.
     */
    private File beta;

    @Before
    public void startWithSongs() throws Exception {
        // The controller is a static singleton, so clearing its instance stops one test's playlist
        // and paused state from reaching the next test.
        Field instance = Myphoto_musicplayer_MediaController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        beta = new File(dir, "beta.mp3");
        Songs.register();
        // Arguments follow Songs.COLUMNS: id, title, artist, artist id, album id, duration in ms,
        // file, is_music. Ann's songs share artist 10, Alpha and Gamma share album 100, and Ring
        // is not music.
        Songs.add(1, "Alpha", "Ann", 10, 100, 185000, new File(dir, "alpha.mp3"), 1);
        Songs.add(2, "Beta", "Ann", 10, 101, 59000, beta, 1);
        Songs.add(3, "Gamma", "Bob", 11, 100, 242000, new File(dir, "gamma.mp3"), 1);
        Songs.add(4, "Ring", "Sys", 12, 103, 2000, new File(dir, "ring.ogg"), 0);
        activity = Robolectric.buildActivity(Myphoto_musicplayer_DMPlayerBaseActivity.class).setup().get();
        // Runs the work posted to the main looper while the activity started, before any test
        // reads the list.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListView list() {
        return activity.findViewById(R.id.recycler_allSongs);
    }

    private View row(int position) {
        // A fresh view each call, so every row reflects the adapter's current data.
        return list().getAdapter().getView(position, null, list());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private ArrayList<String> titles() {
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            titles.add(text(row(i), R.id.inflate_allsong_textsongname));
        }
        return titles;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void pick(PopupWindow popup, int listId, int item) {
        ((ListView) popup.getContentView().findViewById(listId)).performItemClick(null, item, 0);
    }

    private void menu(int position, int item) {
        // The more icon of the row opens the menu popup, so the latest popup is that menu.
        row(position).findViewById(R.id.img_moreicon).performClick();
        pick(latestPopup(), R.id.lsmenu, item);
        idle();
    }

    private static String playing() {
        return Myphoto_musicplayer_MediaController.getInstance().getPlayingSongDetail().getTitle();
    }

    private static void playFor(long millis) {
        // The MediaPlayer shadow plays on this clock, so a song ends once its registered duration
        // has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void listsEveryMusicTrackWithDurationAndArtist() {
        // Three rows, not four, because Ring has is_music 0.
        assertEquals(3, list().getAdapter().getCount());
        assertEquals("Alpha", text(row(0), R.id.inflate_allsong_textsongname));
        // 185000 ms shows as 3:05, followed by the artist.
        assertEquals("3:05 | Ann", text(row(0), R.id.inflate_allsong_textsongArtisName_duration));
        assertEquals("0:59 | Ann", text(row(1), R.id.inflate_allsong_textsongArtisName_duration));
        assertEquals("4:02 | Bob", text(row(2), R.id.inflate_allsong_textsongArtisName_duration));
    }

    @Test
    public void tapPlaysThenPausesAndTheNextSongFollows() {
        Myphoto_musicplayer_MediaController controller = Myphoto_musicplayer_MediaController.getInstance();
        row(0).performClick();
        assertEquals("Alpha - Ann", text(activity.getWindow().getDecorView(), R.id.txt_nowplaying));
        assertEquals("Alpha", playing());
        assertFalse(controller.isAudioPaused());
        // A second tap on the playing row is expected to pause it, and a third to resume it.
        row(0).performClick();
        assertTrue(controller.isAudioPaused());
        row(0).performClick();
        assertFalse(controller.isAudioPaused());
        // One millisecond past Alpha's 185000 ms ends Alpha, and the next song in the list starts.
        playFor(185001);
        assertEquals("Beta", playing());
    }

    @Test
    public void playNextAndAddToQueuePlaceTheSong() {
        row(0).performClick();
        // Alpha plays from [Alpha, Beta, Gamma]. Queueing Gamma gives [Alpha, Beta, Gamma, Gamma],
        // and playing Beta next gives [Alpha, Beta, Beta, Gamma, Gamma]. The checks below walk
        // that order, each step one millisecond past a song's length.
        menu(2, 1);
        assertEquals("song Added to queue", ShadowToast.getTextOfLatestToast());
        menu(1, 0);
        assertEquals("Alpha", playing());
        playFor(185001);
        assertEquals("Beta", playing());
        playFor(59001);
        assertEquals("Beta", playing());
        playFor(59001);
        assertEquals("Gamma", playing());
        playFor(242001);
        assertEquals("Gamma", playing());
        // The last Gamma has ended, and the player is expected not to advance, so Gamma stays
        // current.
        playFor(242001);
        assertEquals("Gamma", playing());
    }

    @Test
    public void addToQueueWithNothingPlayingQueuesNothing() {
        // Queueing before anything plays is expected to do nothing: no toast is shown and there is
        // still no current song.
        menu(0, 1);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(Myphoto_musicplayer_MediaController.getInstance().getPlayingSongDetail());
    }

    private static ArrayList<String> playlistTitles(String name) {
        ArrayList<String> titles = new ArrayList<>();
        // The name is given already escaped, because it is placed between double quotes.
        Cursor cursor = Myphoto_musicplayer_FragmentAllSongs.db.rawQuery("SELECT title FROM \"" + name + "\"", null);
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(0));
        }
        cursor.close();
        return titles;
    }

    @Test
    public void newPlaylistIsOfferedAgainAndStoresTheSongsChosen() {
        menu(0, 2);
        PopupWindow popup = latestPopup();
        // The popup's button is expected to reveal the new-name row llnew.
        popup.getContentView().findViewById(R.id.button).performClick();
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.llnew).getVisibility());
        ((EditText) popup.getContentView().findViewById(R.id.ed_text)).setText("Road \"trip\"");
        // The quoted name checks escaping: the table is expected as "Road ""trip""" in SQL,
        // holding Alpha, the song of row 0.
        popup.getContentView().findViewById(R.id.btndone).performClick();
        assertEquals("[Alpha]", playlistTitles("Road \"\"trip\"\"").toString());

        menu(1, 2);
        ListView playlists = latestPopup().getContentView().findViewById(R.id.ls);
        // The existing playlist is offered by its plain name, and picking it is expected to add
        // Beta to the same table.
        assertEquals(1, playlists.getAdapter().getCount());
        assertEquals("Road \"trip\"", playlists.getAdapter().getItem(0));
        pick(latestPopup(), R.id.ls, 0);
        assertEquals("[Alpha, Beta]", playlistTitles("Road \"\"trip\"\"").toString());
    }

    private ArrayList<String> details(int item) {
        menu(0, item);
        // The menu item is expected to start the details screen. Its intent is replayed into a new
        // details activity, whose list items are the title strings.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ListView songs = Robolectric.buildActivity(Myphoto_musicplayer_AlbumAndArtisDetailsActivity.class, intent)
                .setup().get().findViewById(R.id.list_songs);
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < songs.getAdapter().getCount(); i++) {
            titles.add((String) songs.getAdapter().getItem(i));
        }
        return titles;
    }

    @Test
    public void artistAndAlbumListOnlyTheirSongs() {
        // Item 3 is expected to list Ann's songs (artist 10), and item 4 the songs of album 100.
        assertEquals("[Alpha, Beta]", details(3).toString());
        assertEquals("[Alpha, Gamma]", details(4).toString());
    }

    @Test
    public void ringtoneEditorGetsTheSongsFile() {
        menu(1, 5);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Myphoto_musicplayer_RingdroidEditActivity.class.getName(), intent.getComponent().getClassName());
        // Item 5 is expected to open Myphoto_musicplayer_RingdroidEditActivity with Beta's file
        // path in the "was_get_content_intent" extra.
        assertEquals(beta.getPath(), intent.getStringExtra("was_get_content_intent"));
    }

    @Test
    public void deleteRemovesTheTrackAndItsFile() throws Exception {
        // The media store holds only the path, so the file is created here to make its deletion
        // visible.
        assertTrue(beta.createNewFile());
        menu(1, 6);
        assertFalse(beta.exists());
        assertEquals("[Alpha, Gamma]", titles().toString());
    }
}
