/*
 * A named gallery folder that collects its images through addImage, starting from an empty list
 * when none is given.
 */
package com.quavomex.study.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A gallery folder and its images.
 */
public class MediaFolder {
    private String name;
    private ArrayList<MediaImage> images;

    public MediaFolder(String name) {
        this(name, new ArrayList<MediaImage>());
    }

    public MediaFolder(String name, ArrayList<MediaImage> images) {
        this.name = name;
        this.images = images;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so changes made through it change the folder.
     */
    public List<MediaImage> getImages() {
        return images;
    }

    public void addImage(MediaImage image) {
        images.add(image);
    }
}
