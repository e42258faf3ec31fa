/*
 * Places children left to right and starts a new row when the next child would pass the available
 * width. onMeasure sets 20 px side and 10 px top/bottom padding on each child and measures it
 * unconstrained. It then reports the row count times the row height. onLayout repeats the wrapping
 * with the measured sizes and its own 20 px gaps. Each row's height is taken from the current
 * child, so rows line up only when the children share a height.
 */
package com.quavomex.study.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 单词换行Layout
 *
 */
public class WordWrapLayout extends ViewGroup {

    public WordWrapLayout(Context context) {
        super(context);
    }

    public WordWrapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WordWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //行
        int lineCount = 1;
        int left, top, right, bottom;

        int childCount = this.getChildCount();
        int maxWidth = r - l;
        int paddingLR = 20;
        int paddingTB = 20;
        // Running right edge of the current row, including the gap before the next child.
        int totalWidth = paddingLR;

        View child;
        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();

            int itemW = width + paddingLR;
            totalWidth += itemW;

            // With maxWidth 300 and 120 px children: the first gives 160, the second 300 (not
            // above 300, so it stays), the third 440, which wraps and restarts at 140.
            if (totalWidth > maxWidth) {
                lineCount++;
                totalWidth = itemW;
            }
            // Bottom is the row number times (height + 20), so row 2 with 40 px children gives
            // bottom 120 and top 80.
            bottom = lineCount * (height + paddingTB);
            top = bottom - height;
            // The first child ends 20 px before totalWidth, for example right 140 and left 20;
            // later children end exactly at totalWidth.
            if (i == 0) {
                right = totalWidth - paddingLR;
                left = right - width;
            } else {
                right = totalWidth;
                left = right - width;
            }
            child.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mHeight = 0;

        int lineCount = 1;
        int paddingLR = 20;
        int paddingTB = 10;
        int totalWidth = paddingLR;
        // Twice the side gap is subtracted to get the wrapping width, which is also reported as
        // the measured width, ignoring the spec mode.
        int maxDeviationWidth = MeasureSpec.getSize(widthMeasureSpec) - 2 * paddingLR;

        int childcount = this.getChildCount();
        View child;
        for (int i = 0; i < childcount; i++) {
            child = getChildAt(i);
            child.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
            // measure(0, 0) passes UNSPECIFIED with size 0, so each child reports its natural size
            // regardless of this group's width.
            child.measure(0, 0);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();

            totalWidth += width + paddingLR;

            if (totalWidth > maxDeviationWidth) {
                lineCount++;
                totalWidth = width + paddingLR;
            }
            // Height is the row count times (child height + 20), using the last child's height.
            mHeight = lineCount * (height + 2 * paddingTB);
        }

        this.setMeasuredDimension(maxDeviationWidth, mHeight);
    }
}
