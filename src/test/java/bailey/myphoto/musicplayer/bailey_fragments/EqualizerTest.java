/*
 * Drives the equalizer screen through Robolectric the way a user reaches it: the main activity is
 * built, its equalizer button is clicked, and the intent that click starts is used to build the
 * equalizer activity. Helpers click a menu row and choose an item from the popup list, and render
 * the five band bars as text so one assertion checks both their levels and their lock state. The
 * tests cover presets, reset, saving to the "MyPrefs" preferences and restoring them on reopen,
 * the bass and volume bars, and touch on a band bar. Each test opens a fresh screen, and the save
 * test relies on the preferences persisting until its second open().
 */
package bailey.myphoto.musicplayer.bailey_fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import bailey.myphoto.musicplayer.R;
import bailey.myphoto.musicplayer.bailey_activities.Myphoto_musicplayer_DMPlayerBaseActivity;
import bailey.myphoto.musicplayer.bailey_activities.Myphoto_musicplayer_VerticalEquilizerSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The equalizer screen, opened from the main screen as a user opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {

    private static Myphoto_musicplayer_FragmentEqualizer open() {
        // setup() drives the activity through create, start and resume, so the equalizer button
        // exists and can be clicked.
        Myphoto_musicplayer_DMPlayerBaseActivity main = Robolectric.buildActivity(Myphoto_musicplayer_DMPlayerBaseActivity.class).setup().get();
        main.findViewById(R.id.btn_equalizer).performClick();
        // The click's intent is captured rather than launched, and building the equalizer from it
        // gives that activity whatever extras the main screen put on it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        Myphoto_musicplayer_FragmentEqualizer screen = Robolectric.buildActivity(Myphoto_musicplayer_FragmentEqualizer.class, intent).setup().get();
        // Runs the main-looper work the screen queued during setup, so its views are settled
        // before any assertion reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void pick(Myphoto_musicplayer_FragmentEqualizer screen, int menu, int item) {
        screen.findViewById(menu).performClick();
        // popupEditText is a static field, so the list is taken from whichever popup the click
        // just opened; pick must always click before reading it.
        ListView list = Myphoto_musicplayer_FragmentEqualizer.popupEditText.getContentView().findViewById(R.id.lsmenu);
        // Items are chosen by position in the list; in the preset menu 8 is Pop, 9 Rock and 10
        // Manual, as the first test asserts.
        list.performItemClick(null, item, 0);
    }

    private static String bars(Myphoto_musicplayer_FragmentEqualizer screen) {
        Myphoto_musicplayer_VerticalEquilizerSeekBar[] bars = {screen.bandSeekBar1, screen.bandSeekBar2,
                screen.bandSeekBar3, screen.bandSeekBar4, screen.bandSeekBar5};
        StringBuilder text = new StringBuilder();
        for (Myphoto_musicplayer_VerticalEquilizerSeekBar bar : bars) {
            // An unclickable bar gets an x after its progress, so "43x" means locked at 43; trim
            // drops the trailing space.
            text.append(bar.getProgress()).append(bar.isClickable() ? " " : "x ");
        }
        return text.toString().trim();
    }

    @Test
    public void presetsSetTheBarsAndLockThemManualUnlocks() {
        Myphoto_musicplayer_FragmentEqualizer screen = open();
        assertEquals("Manual", screen.presetText.getText().toString());
        pick(screen, R.id.rl_manual, 8);
        assertEquals("Pop", screen.presetText.getText().toString());
        // A preset moves all five bars and locks every one of them.
        assertEquals("43x 63x 83x 90x 63x", bars(screen));
        pick(screen, R.id.rl_manual, 9);
        assertEquals("Rock", screen.presetText.getText().toString());
        pick(screen, R.id.rl_manual, 10);
        assertEquals("Manual", screen.presetText.getText().toString());
        // Returning to Manual keeps Pop's levels but unlocks the bars.
        assertEquals("43 63 83 90 63", bars(screen));
        pick(screen, R.id.rlreverb, 3);
        assertEquals("Large Room", screen.reverbtext.getText().toString());
    }

    @Test
    public void resetGivesFlat() {
        Myphoto_musicplayer_FragmentEqualizer screen = open();
        // Item 0 is picked first, so the test shows that reset replaces the label with Flat and
        // locks all bars at 50.
        pick(screen, R.id.rl_manual, 0);
        screen.findViewById(R.id.reset).performClick();
        assertEquals("Flat", screen.presetText.getText().toString());
        assertEquals("50x 50x 50x 50x 50x", bars(screen));
    }

    @Test
    public void saveIsRestoredWhenTheScreenOpensAgain() {
        Myphoto_musicplayer_FragmentEqualizer screen = open();
        pick(screen, R.id.rl_manual, 4);
        pick(screen, R.id.rlreverb, 2);
        screen.basssk.setProgress(30);
        screen.eqToggle.setChecked(false);
        screen.findViewById(R.id.save).performClick();
        // Save also finishes the screen, and by then the values are in MyPrefs, e.g. e1 holds
        // Folk's first band, 84.
        assertTrue(screen.isFinishing());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);
        assertEquals(84, prefs.getInt("e1", 0));
        assertEquals("Folk", prefs.getString("pt", ""));

        // A new activity reads the saved preferences back; unlike a freshly picked preset, the
        // restored Folk bars come back unlocked, and the bass level reaches the effect as well as
        // the bar.
        Myphoto_musicplayer_FragmentEqualizer again = open();
        assertEquals("Folk", again.presetText.getText().toString());
        assertEquals("Medium Room", again.reverbtext.getText().toString());
        assertEquals("84 70 44 70 84", bars(again));
        assertEquals(30, again.basssk.getProgress());
        assertEquals(30, again.bassBoostEffect.getRoundedStrength());
        assertFalse(again.eqToggle.isChecked());
    }

    @Test
    public void bassAndVolumeBarsReachTheEffectAndTheStream() {
        Myphoto_musicplayer_FragmentEqualizer screen = open();
        screen.basssk.setProgress(40);
        assertEquals(40, screen.bassBoostEffect.getRoundedStrength());
        AudioManager audio = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setStreamMaxVolume(30);
        // With a stream maximum of 30, a full bar at 100 is expected to set the music stream to
        // 30.
        screen.volumesk.setProgress(100);
        assertEquals(30, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private static void touch(Myphoto_musicplayer_VerticalEquilizerSeekBar bar, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // A single touch at x 1 and the given y, stamped with the current time for both down and
        // event time.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, y, 0));
    }

    @Test
    public void aTouchOnAnUnlockedBandBarSetsItsBand() {
        Myphoto_musicplayer_FragmentEqualizer screen = open();
        // The device's band range; the host's effect has none.
        screen.min_level = -1500;
        screen.max_level = 1500;
        Myphoto_musicplayer_VerticalEquilizerSeekBar bar = screen.bandSeekBar2;
        // A touch a quarter of the way down should give progress 75, and over -1500..1500 that
        // maps to -1500 + 0.75 × 3000 = 750 on band index 1, the second bar, while band 2 stays at
        // 0.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getHeight() / 4f);
        assertEquals(75, bar.getProgress());
        assertEquals(750, screen.equalizerEffect.getBandLevel((short) 1));
        assertEquals(0, screen.equalizerEffect.getBandLevel((short) 2));

        pick(screen, R.id.rl_manual, 3);
        touch(bar, MotionEvent.ACTION_DOWN, bar.getHeight() / 4f);
        // Once preset 3 has locked the bars, the same touch leaves this one at 50 instead of 75.
        assertEquals(50, bar.getProgress());
    }
}
