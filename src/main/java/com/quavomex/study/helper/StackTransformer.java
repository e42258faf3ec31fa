/*
 * Makes ViewPager pages look stacked. A page to the right of the current one has its scroll offset
 * cancelled, so it stays under the current page while it grows. A page going left slides at half
 * speed, shrinks and tilts. nineoldandroids ViewHelper sets the view properties.
 */
package com.quavomex.study.helper;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * 创建一堆页面
 */
public class StackTransformer implements ViewPager.PageTransformer {
    private static final float DEFAULT_MIN_SCALE = 0.95f;
    private static final float DEFAULT_ROTATION = 45f;
    private static final float DEFAULT_TRANSLATION_X = 0.5F;

    @Override
    public void transformPage(View page, float position) {
        float translationX = position < 0 ?
                page.getWidth() * position * DEFAULT_TRANSLATION_X + 0F :
                -page.getWidth() * position;
        ViewHelper.setTranslationX(page, translationX);

        float translationY = position < 0 ? 0F : -page.getWidth() * (1 - DEFAULT_MIN_SCALE) * position;
        ViewHelper.setTranslationY(page, translationY);

        float scaleFactor = position < 0 ?
                1 + position :
                1 - position;
        ViewHelper.setScaleX(page, scaleFactor * (1 - DEFAULT_MIN_SCALE) + DEFAULT_MIN_SCALE);
        ViewHelper.setScaleY(page, scaleFactor * (1 - DEFAULT_MIN_SCALE) + DEFAULT_MIN_SCALE);

        // Only pages moving left rotate: position -0.5 gives -22.5 degrees, with a scale of 0.5 *
        // 0.05 + 0.95 = 0.975.
        float rotation = position < 0 ? position * DEFAULT_ROTATION : 0;
        ViewHelper.setRotation(page, rotation);
    }
}
