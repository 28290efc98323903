/*
 * Reads the "lastposition" int from the private "MusicPreferance" preferences, and gives 0 when
 * nothing was stored.
 */
package bailey.myphoto.musicplayer.bailey_manager;

import android.content.Context;

public class Myphoto_musicplayer_MusicPreferance {

    public static int getLastPosition(Context context) {
        return context.getSharedPreferences("MusicPreferance", Context.MODE_PRIVATE).getInt("lastposition", 0);
    }
}
