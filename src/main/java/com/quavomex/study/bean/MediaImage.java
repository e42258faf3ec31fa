/*
 * A device image with a path, an add time and a name; only the path has a getter.
 */
package com.quavomex.study.bean;

public class MediaImage {
    private String path;
    private long dateAdded;
    private String name;

    public MediaImage(String path, long dateAdded, String name) {
        this.path = path;
        this.dateAdded = dateAdded;
        this.name = name;
    }

    public String getPath() {
        return path;
    }
}
