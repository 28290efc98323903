/*
 * A SeekBar that is laid out, drawn and touched vertically, and that shows and sets the music
 * stream volume on a 0–100 scale. initialise must run before any touch or update, because it sets
 * the audio manager and listener that every later path uses. Touches turn the finger's Y position
 * into progress, write the matching stream volume and report the progress to the listener. The
 * nested receiver re-reads the system volume when a volume-change broadcast arrives.
 */
package bailey.myphoto.musicplayer.bailey_activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

public class Myphoto_musicplayer_VerticalVolumeSeekBar extends SeekBar 
{
	private AudioManager audioManager;
	private VolumeListener volumeListener;
	
    public Myphoto_musicplayer_VerticalVolumeSeekBar(Context context) 
    {
        super(context);
    }

    public Myphoto_musicplayer_VerticalVolumeSeekBar(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
    }

    public Myphoto_musicplayer_VerticalVolumeSeekBar(Context context, AttributeSet attrs, int defStyle) 
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        // Passes width and height to the parent swapped, so the SeekBar lays its track out along
        // the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Measures with the width and height specs swapped, then swaps the results back, so the
        // bar reports itself as tall and narrow.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c)
    {
        // Rotate the canvas so the horizontal bar is drawn vertically
        c.rotate(-90);
        // After the -90° rotation, the drawing would fall outside the view; shifting it by the
        // height brings it back into the visible area.
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) 
    {
        if (!isEnabled()) 
        {
            return false;
        }
 
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            {
                // Inverts Y so the top of the view is max and the bottom is 0. For example, with
                // max 100, height 400 and Y 100: 100 - (int)(100 * 100 / 400) = 75.
                int touchProgress = getMax() - (int) (getMax() * event.getY() / getHeight());
                setProgress(touchProgress);
                volumeListener.onVolumeFinishedDragging(getProgress());   
                // Maps 0-100 progress onto the stream's volume steps with truncation, e.g. 75 on
                // 15 steps gives 11.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, touchProgress * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / getMax(), 0);
                // Re-runs the size handling with the current dimensions, so the track and thumb
                // are laid out again at the new progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
            }
            // falls through to the release handling
 
            case MotionEvent.ACTION_UP:
            {
                int touchProgress = getMax() - (int) (getMax() * event.getY() / getHeight());
            	setProgress(touchProgress);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, touchProgress * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / getMax(), 0);
            	Log.i("Progress", getProgress()+"");
            	volumeListener.onVolumeFinishedDragging(getProgress());
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
            }
 
            case MotionEvent.ACTION_CANCEL:
                break;

            default:
                break;
        }
 
        return true;
    }
    
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) 
    {
        super.onInitializeAccessibilityEvent(event);
        // Reports this class name to accessibility services in place of the base SeekBar's name.
        event.setClassName(Myphoto_musicplayer_VerticalVolumeSeekBar.class.getName());
    }
 
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) 
    {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(Myphoto_musicplayer_VerticalVolumeSeekBar.class.getName());
    }

    @Override
    protected void onAttachedToWindow() 
    {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() 
    {
        super.onDetachedFromWindow();
    }
    
    public interface VolumeListener 
	{
		  void onVolumeStartedDragging();
		  void onVolumeFinishedDragging(int progress);
	}
    
    public void initialise(VolumeListener volumeListener)
    {
    	audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
		this.volumeListener = volumeListener;
		
		// Must come before the next line, because that line's scaling divides and multiplies by
		// getMax().
		setMax(100);
		
		// Scale the music stream's volume steps to the 0-100 progress range
		setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * getMax() / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		// Sends the starting progress to the listener straight away, so its display matches the
		// current volume.
		volumeListener.onVolumeFinishedDragging(getProgress());
    }
    
    public void updateVolumeProgress()
    {
    	// Scales the system volume to progress with integer division. For example, volume 7 of 15
    	// gives 7 * 100 / 15 = 46.
    	setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * getMax() / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    	onSizeChanged(getWidth(), getHeight(), 0, 0);
    	volumeListener.onVolumeFinishedDragging(getProgress());
    }
    
    public void updateVolumeProgress(int progress)
    {
    	setProgress(progress);
    	// Converts progress back to volume steps with truncation. For example, 46 on 15 steps
    	// gives 6, not 7.
    	audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / getMax(), 0);
    	Log.i("Progress", getProgress()+"");
    	volumeListener.onVolumeFinishedDragging(getProgress());
    	onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
    
    /**
     * Re-syncs the bar from the system volume on each broadcast it receives, so volume changes
     * made elsewhere show up here.
     */
    private BroadcastReceiver volumeReceiver = new BroadcastReceiver()
    {
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			updateVolumeProgress();
		}
    };
    
    private void registerVolumeReceiver()
    {
        getContext().registerReceiver(volumeReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
    }
    
    private void unregisterVolumeReceiver()
    {
    	getContext().unregisterReceiver(volumeReceiver);
    }
}
