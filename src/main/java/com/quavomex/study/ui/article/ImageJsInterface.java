package com.quavomex.study.ui.article;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.quavomex.study.ui.media.PictureShowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridge the article page's script calls as "imagelistener": a tapped picture opens the picture
 * viewer on the article's image list, at the tapped one.
 */
public class ImageJsInterface {
    private Context context;
    private ArrayList<String> imageUrls;

    public ImageJsInterface(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls == null ? new ArrayList<String>() : new ArrayList<>(imageUrls);
    }

    @JavascriptInterface
    public void openImage(String src) {
        int index = imageUrls.indexOf(src);
        if (index < 0) {
            PictureShowActivity.startWithPicture(context, src);
        } else {
            PictureShowActivity.startAtIndex(context, imageUrls, index);
        }
    }
}
