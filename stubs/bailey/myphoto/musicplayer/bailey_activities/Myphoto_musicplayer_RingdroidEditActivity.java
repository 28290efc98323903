package bailey.myphoto.musicplayer.bailey_activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the ringtone editor (audio decoding, waveform, markers, saving), which is not
 * rebuilt here: it shows the path of the file it was given.
 */
public class Myphoto_musicplayer_RingdroidEditActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView path = new TextView(this);
        path.setText(getIntent().getStringExtra("was_get_content_intent"));
        setContentView(path);
    }
}
