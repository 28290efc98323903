/*
 * A vertical bar for one equalizer band. A touch maps its height to a progress of 0 to 100 and
 * reports the progress and band to the listener. initialise must run before any touch or any call
 * to updateVolumeProgress, since both of them call the listener.
 */
package bailey.myphoto.musicplayer.bailey_activities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A band bar of the equalizer: drawn and measured as the volume bar, it tells its listener its
 * band and progress instead of setting the volume.
 */
public class Myphoto_musicplayer_VerticalEquilizerSeekBar extends Myphoto_musicplayer_VerticalVolumeSeekBar {
    private EquilizerListener equilizerListener;
    /**
     * The band index is passed back unchanged with every report, so one listener can serve several
     * bars.
     */
    private int band;

    public Myphoto_musicplayer_VerticalEquilizerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface EquilizerListener {
        void onEquilizerFinishedDragging(int value, int band, boolean fromuser);
    }

    public void initialise(EquilizerListener equilizerListener, int band) {
        this.equilizerListener = equilizerListener;
        this.band = band;
        // A maximum of 100 makes the progress a percentage of the bar.
        setMax(100);
    }

    public void updateVolumeProgress(boolean fromuser) {
        // Touches pass true for fromuser, and code that sets the bar itself can pass false.
        equilizerListener.onEquilizerFinishedDragging(getProgress(), band, fromuser);
    }

    /**
     * A locked bar (not clickable) ignores touches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar, or one made unclickable, returns false so the touch goes elsewhere.
        if (!isEnabled() || !isClickable()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The top of the bar is the maximum. On a 400-pixel bar, a touch at y=100 gives
                // 100 - 25 = 75, and y=0 gives 100. setProgress clamps touches past either end to
                // the range 0 to 100.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                updateVolumeProgress(true);
                break;
            default:
                break;
        }
        // Consuming the touch keeps the rest of the gesture coming to this bar.
        return true;
    }
}
