// Stand-in for com.image.loader.ImageRequests, Glide's generated API under a custom name (no published
// library): with(context) hands on to Glide, so with(..).load(..).into(..) is Glide's own chain.
package com.image.loader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class ImageRequests {
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
