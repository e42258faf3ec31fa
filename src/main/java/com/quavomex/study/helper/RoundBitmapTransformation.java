/*
 * Glide applies transform to each loaded bitmap: a positive corner radius selects rounded corners,
 * otherwise the picture is circle-cropped and, if borderWidth is positive, a stroke is painted
 * inside its edge. The three settings also feed the disk cache key, equals and hashCode, so Glide
 * caches and reuses results per distinct setting.
 */
package com.quavomex.study.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Cuts a picture round (avatars), optionally with a ring of borderWidth in borderColor; or, given a
 * corner radius in dp, rounds its corners.
 */
public class RoundBitmapTransformation extends BitmapTransformation {
    private final int cornerRadius;
    private final float borderWidth;
    private final int borderColor;

    public RoundBitmapTransformation(Context context) {
        this(context, 0f, 0);
    }

    public RoundBitmapTransformation(Context context, int radiusDp) {
        // Converts dp to pixels with the display density, e.g. 8 dp at density 2.75 gives 22 px; a
        // radius that rounds to 0 or below falls back to the circle crop in transform.
        this.cornerRadius = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
        this.borderWidth = 0f;
        this.borderColor = 0;
    }

    public RoundBitmapTransformation(Context context, float borderWidth, int borderColor) {
        this.cornerRadius = 0;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (cornerRadius > 0) {
            return TransformationUtils.roundedCorners(pool, toTransform, cornerRadius);
        }
        Bitmap round = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        if (borderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            float half = round.getWidth() / 2f;
            // A stroke is centred on its path, so the radius is pulled in by half the width to
            // keep the ring inside the bitmap: a 100-pixel wide bitmap with a 4-pixel border draws
            // radius 48, the stroke covering 46 to 50.
            new Canvas(round).drawCircle(half, half, half - borderWidth / 2, paint);
        }
        return round;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // E.g. the one-argument constructor gives "RoundBitmapTransformation0,0.0,0"; any change
        // of setting alters the key, so images cached under another setting are not reused.
        messageDigest.update(("RoundBitmapTransformation" + cornerRadius + "," + borderWidth + "," + borderColor)
                .getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundBitmapTransformation && ((RoundBitmapTransformation) o).cornerRadius == cornerRadius
                && ((RoundBitmapTransformation) o).borderWidth == borderWidth
                && ((RoundBitmapTransformation) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return ("RoundBitmapTransformation" + cornerRadius + "," + borderWidth + "," + borderColor).hashCode();
    }
}
