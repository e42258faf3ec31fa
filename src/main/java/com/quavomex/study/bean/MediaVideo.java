/*
 * A device video with its id, descriptive text, MIME type, file path, size and duration. Once
 * built, it exposes only the title, path and size.
 */
package com.quavomex.study.bean;

public class MediaVideo {
    private int id;
    private String title;
    private String album;
    private String artist;
    private String displayName;
    private String mimeType;
    private String path;
    private long size;
    private long duration;

    /**
     * The arguments are positional and many are strings, so the call's order must match the
     * parameter list exactly.
     */
    public MediaVideo(int id, String title, String album, String artist, String displayName, String mimeType, String path, long size, long duration) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.path = path;
        this.size = size;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
