/*
 * Callbacks for a tap, four swipe directions, and horizontal or vertical scrolls that pass the
 * event and the distance moved.
 */
package bailey.myphoto.musicplayer.bailey_activities;

import android.view.MotionEvent;

interface Myphoto_musicplayer_MyGestureEventsListener 
{
    void onTap();
    void onSwipeTop();
    void onSwipeBottom();
    void onSwipeLeft();
    void onSwipeRight();
    void onHorizontalScroll(MotionEvent event, float delta);
    void onVerticalScroll(MotionEvent event, float delta);
}
