/*
 * Hosts the song-list fragment and a now-playing line, and opens the equalizer when its button is
 * pressed. Other code shows the current song by calling loadSongsDetails.
 */
package bailey.myphoto.musicplayer.bailey_activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import bailey.myphoto.musicplayer.R;
import bailey.myphoto.musicplayer.bailey_fragments.Myphoto_musicplayer_FragmentAllSongs;
import bailey.myphoto.musicplayer.bailey_fragments.Myphoto_musicplayer_FragmentEqualizer;
import bailey.myphoto.musicplayer.bailey_models.Myphoto_musicplayer_SongDetail;

/**
 * The main screen: the now-playing line, the equalizer button and the song list.
 */
public class Myphoto_musicplayer_DMPlayerBaseActivity extends FragmentActivity {

    /**
     * The image that Myphoto_musicplayer_CropActivity shows.
     */
    public static Bitmap croppedImage;

    /**
     * Set in onCreate, so loadSongsDetails must not be called before the activity has been
     * created.
     */
    private TextView txtNowPlaying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmplayerbase);
        txtNowPlaying = findViewById(R.id.txt_nowplaying);
        findViewById(R.id.btn_equalizer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Myphoto_musicplayer_DMPlayerBaseActivity.this, Myphoto_musicplayer_FragmentEqualizer.class));
            }
        });
        // The fragment is added only on first creation. After a recreate, the fragment manager
        // restores the fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, new Myphoto_musicplayer_FragmentAllSongs()).commit();
        }
    }

    public void loadSongsDetails(Myphoto_musicplayer_SongDetail mDetail) {
        // Formats the line as title, dash, artist, for example "Alpha - Ann".
        txtNowPlaying.setText(mDetail.getTitle() + " - " + mDetail.getArtist());
    }
}
