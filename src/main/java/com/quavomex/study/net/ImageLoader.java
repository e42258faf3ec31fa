package com.quavomex.study.net;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture (a URL, or a local image or video file, whose first frame is shown) into a view.
 */
public class ImageLoader {

    public static void load(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
