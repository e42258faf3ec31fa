package com.quavomex.study.ui.media;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager of PictureShowActivity. Its pages are zoomable PhotoViews; a pinch that ends while the
 * pager is intercepting makes ViewPager's touch handling throw "pointerIndex out of range", which is
 * swallowed here so that paging and zooming go on.
 */
public class PictureViewPager extends ViewPager {
    public PictureViewPager(Context context) {
        super(context);
    }

    public PictureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
