/*
 * Scales ViewPager pages down to 0.85 as they move away from the centre and shifts the scaling
 * pivot with the offset. Here position is the page's offset in page widths: 0 is centred, -1 is
 * one page to the left and 1 is one page to the right.
 */
package com.quavomex.study.helper;

import android.support.v4.view.ViewPager;
import android.view.View;

/***
 * 将页面从中心缩放1.0×到中间的值
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {
    public static final float DEFAULT_CENTER = 0.5f;
    private static final float DEFAULT_MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {

        int pageWidth = page.getWidth();

        float pageCenter = page.getHeight() / 2;
        // 以Y轴上的中心为支点缩放
        page.setPivotY(pageCenter);
        // 以X轴上的中心为支点缩放
        page.setPivotX(pageWidth / 2);

        if (position < -1) { // [-Infinity,-1)
            // 页面离开左屏幕
            page.setScaleX(DEFAULT_MIN_SCALE);
            page.setScaleY(DEFAULT_MIN_SCALE);
            // 向左移动
            page.setPivotX(pageWidth);
        } else if (position <= 1) { // [-1,1]   -----位于屏幕时
            if (position < 0) { // [-1,0]
                // 首先缩小页面并将其向右移动
                float scaleFactor = (1 + position) * (1 - DEFAULT_MIN_SCALE) + DEFAULT_MIN_SCALE;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                float horizontalOffset = pageWidth * (DEFAULT_CENTER + (-position * (1 - DEFAULT_CENTER)));
                page.setPivotX(horizontalOffset);
            } else { // (0,1]
                // 我们是一路上右移并缩小
                float scaleFactor = (1 - position) * (1 - DEFAULT_MIN_SCALE) + DEFAULT_MIN_SCALE;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // This mirrors the left case: at 0.5 the scale is again 0.925 and the pivot moves
                // to 0.25 of the width, reaching 0 at position 1.
                float horizontalOffset = pageWidth * ((1 - position) * DEFAULT_CENTER);
                page.setPivotX(horizontalOffset);
            }
        } else {
            // (1,+Infinity]
            // 此页面已离开右屏幕
            page.setPivotX(0);
            page.setScaleX(DEFAULT_MIN_SCALE);
            page.setScaleY(DEFAULT_MIN_SCALE);
        }
    }
}
