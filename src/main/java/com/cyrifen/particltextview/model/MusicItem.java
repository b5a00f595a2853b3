/*
 * Carries one device track's fields for the music list. Title and artist become the row's text,
 * albumArt is a file path decoded for the row image, and path names the audio file.
 */
package com.cyrifen.particltextview.model;

/**
 * A music file found on the device.
 */
public class MusicItem {
    private int id;
    private String title;
    private String artist;
    private String path;
    private int duration;
    /**
     * Empty or null when the track has no art; the adapter then leaves the row image hidden.
     */
    private String albumArt;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getAlbumArt() {
        return albumArt;
    }

    public void setAlbumArt(String albumArt) {
        this.albumArt = albumArt;
    }
}
