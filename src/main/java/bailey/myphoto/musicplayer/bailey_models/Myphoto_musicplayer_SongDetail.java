/*
 * Holds one track's media-store fields. The fields are public and are also read directly, as the
 * player and the playlist store do.
 */
package bailey.myphoto.musicplayer.bailey_models;

/**
 * One track of the device's media store, as the song list and the player use it.
 */
public class Myphoto_musicplayer_SongDetail {
    public long id;
    public long album_id;
    public long artist_id;
    public String title;
    public String artist;
    /**
     * Kept as the text of the media-store duration column, in milliseconds, for example "185000".
     */
    public String duration;
    /**
     * File path from the DATA column; the player uses it as its data source.
     */
    public String path;

    /**
     * The class defines no equals, so lists find a SongDetail by identity. To match the same
     * track, compare id.
     */
    public Myphoto_musicplayer_SongDetail(long id, long album_id, long artist_id, String title, String artist, String duration, String path) {
        this.id = id;
        this.album_id = album_id;
        this.artist_id = artist_id;
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public long getAlbum_id() {
        return album_id;
    }

    public long getArtist_id() {
        return artist_id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getDuration() {
        return duration;
    }
}
