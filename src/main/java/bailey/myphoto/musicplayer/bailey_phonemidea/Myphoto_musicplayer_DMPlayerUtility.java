/*
 * Formats track lengths for display.
 */
package bailey.myphoto.musicplayer.bailey_phonemidea;

import java.util.Locale;

public class Myphoto_musicplayer_DMPlayerUtility {

    /**
     * Milliseconds as "m:ss", e.g. 185000 gives "3:05".
     */
    public static String getAudioDuration(long duration) {
        // Integer division drops the leftover milliseconds: 59999 gives 59 seconds, shown as
        // "0:59". Minutes are not capped, so 3600000 gives "60:00".
        long seconds = duration / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
