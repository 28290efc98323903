/*
 * Checks two views under Robolectric. The crop screen is expected to show the bitmap held in the
 * base activity's static croppedImage. A touch on the vertical volume bar is expected to set its
 * progress, tell its listener and set the music stream volume. The bitmap is stored before the
 * crop activity is built.
 */
package bailey.myphoto.musicplayer.bailey_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.view.MotionEvent;

import bailey.myphoto.musicplayer.R;
import bailey.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The crop screen and the vertical volume bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    @Test
    public void cropScreenShowsTheCroppedImage() {
        // A 4 by 4 bitmap is enough, because the check below compares identity, not pixels.
        Myphoto_musicplayer_DMPlayerBaseActivity.croppedImage = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Myphoto_musicplayer_CropActivity crop = Robolectric.buildActivity(Myphoto_musicplayer_CropActivity.class).setup().get();
        CropImageView image = crop.findViewById(R.id.cropImageView);
        assertSame(Myphoto_musicplayer_DMPlayerBaseActivity.croppedImage, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void aTouchOnTheVolumeBarSetsTheStreamVolume() {
        Context context = RuntimeEnvironment.getApplication();
        final ArrayList<Integer> told = new ArrayList<>();
        Myphoto_musicplayer_VerticalVolumeSeekBar bar = new Myphoto_musicplayer_VerticalVolumeSeekBar(context);
        // Laying out the bar at 20 by 400 gives it a height for touch positions to be measured
        // against.
        bar.layout(0, 0, 20, 400);
        bar.initialise(new Myphoto_musicplayer_VerticalVolumeSeekBar.VolumeListener() {
            public void onVolumeStartedDragging() {
            }

            public void onVolumeFinishedDragging(int progress) {
                told.add(progress);
            }
        });
        // A touch at y=100, a quarter of the way down the 400-pixel bar, is expected to give
        // progress 75, to reach the listener, and to set the music stream to 11.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        assertEquals(75, bar.getProgress());
        assertEquals(Integer.valueOf(75), told.get(told.size() - 1));
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(11, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A device whose music stream has 30 steps: the top of the bar is the whole range.
        shadowOf(audio).setStreamMaxVolume(30);
        // y=0 is the top of the bar, so the stream is expected to reach its new maximum of 30.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        assertEquals(30, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
