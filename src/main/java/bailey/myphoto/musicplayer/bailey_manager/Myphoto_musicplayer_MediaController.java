/*
 * Keeps one process-wide player and playlist. setPlaylist copies a list and starts the chosen
 * song, and the completion listener then moves current to the next index and plays it. addnxt and
 * addque edit that copy in place, so later songs follow the change. current is -1 until a song is
 * set, and getPlayingSongDetail returns null until then. storePlayList writes a song into the
 * table of the current playlist name.
 */
package bailey.myphoto.musicplayer.bailey_manager;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaPlayer;

import bailey.myphoto.musicplayer.bailey_dbhandler.Myphoto_musicplayer_DMPLayerDBHelper;
import bailey.myphoto.musicplayer.bailey_fragments.Myphoto_musicplayer_FragmentAllSongs;
import bailey.myphoto.musicplayer.bailey_models.Myphoto_musicplayer_SongDetail;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Plays the songs of the current playlist, one after the other, on one MediaPlayer.
 */
public class Myphoto_musicplayer_MediaController {
    private static Myphoto_musicplayer_MediaController instance;
    private ArrayList<Myphoto_musicplayer_SongDetail> playlist = new ArrayList<>();
    /**
     * Index in playlist of the song the player holds, or -1 when there is none.
     */
    private int current = -1;
    /**
     * True only from pauseAudio until the next resume or the next new song.
     */
    private boolean paused;
    private MediaPlayer player;

    public static synchronized Myphoto_musicplayer_MediaController getInstance() {
        if (instance == null) {
            instance = new Myphoto_musicplayer_MediaController();
        }
        return instance;
    }

    public Myphoto_musicplayer_SongDetail getPlayingSongDetail() {
        return current < 0 ? null : playlist.get(current);
    }

    public boolean isPlayingAudio(Myphoto_musicplayer_SongDetail song) {
        Myphoto_musicplayer_SongDetail playing = getPlayingSongDetail();
        // Songs match by media id, so two SongDetail objects for the same track count as the same
        // song.
        return playing != null && song != null && playing.id == song.id;
    }

    public boolean isAudioPaused() {
        return paused;
    }

    public void pauseAudio(Myphoto_musicplayer_SongDetail song) {
        // Only the current song can be paused; a call naming any other song does nothing.
        if (isPlayingAudio(song)) {
            player.pause();
            paused = true;
        }
    }

    /**
     * A copy of the list becomes the playlist and the song plays; a paused current song resumes.
     */
    public void setPlaylist(ArrayList<Myphoto_musicplayer_SongDetail> list, Myphoto_musicplayer_SongDetail song, int type, int id) {
        // This is read before the list is swapped. A tap on the paused current song continues it
        // from where it stopped instead of restarting it.
        boolean resume = paused && isPlayingAudio(song);
        // The copy keeps later changes to the caller's list from moving the play order.
        playlist = new ArrayList<>(list);
        // indexOf relies on equals, which SongDetail does not define, so song must be the very
        // object found in list.
        current = playlist.indexOf(song);
        if (resume) {
            player.start();
            paused = false;
        } else {
            playCurrent();
        }
    }

    private void playCurrent() {
        // The old player is released before a new one is made, so only one player holds the audio.
        if (player != null) {
            player.release();
        }
        paused = false;
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The last song ends without advancing and stays current. With four songs at index
                // 3, 4 < 4 is false.
                if (current + 1 < playlist.size()) {
                    current++;
                    playCurrent();
                }
            }
        });
        try {
            player.setDataSource(playlist.get(current).path);
            // prepare blocks until the file is ready, so start can follow at once.
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the song right after the current one.
     */
    public void addnxt(Myphoto_musicplayer_SongDetail song, int position) {
        // Inserting at current + 1 shifts the rest back by one. While Alpha plays [Alpha, Beta,
        // Gamma, Gamma], adding Beta gives [Alpha, Beta, Beta, Gamma, Gamma]. Duplicates are kept,
        // and position is not read.
        playlist.add(current + 1, song);
    }

    /**
     * Plays the song after the rest of the playlist.
     */
    public void addque(Myphoto_musicplayer_SongDetail song, int position) {
        // Appends even a song already in the list. position is not read.
        playlist.add(song);
    }

    /**
     * Stores the song in the playlist named by Myphoto_musicplayer_ApplicationDMPlayer.playname.
     */
    public void storePlayList(Context context, Myphoto_musicplayer_SongDetail song, int type) {
        // The keys match the columns of sqlForCreateFavoritePlay1, and that table must already
        // exist. SQLiteDatabase.insert returns -1 when the row cannot be written. context and type
        // are not read.
        ContentValues values = new ContentValues();
        values.put("song_id", song.id);
        values.put("album_id", song.album_id);
        values.put("artist_id", song.artist_id);
        values.put("title", song.title);
        values.put("artist", song.artist);
        values.put("duration", song.duration);
        values.put("path", song.path);
        Myphoto_musicplayer_FragmentAllSongs.db.insert(Myphoto_musicplayer_DMPLayerDBHelper.playlistTable(), null, values);
    }
}
