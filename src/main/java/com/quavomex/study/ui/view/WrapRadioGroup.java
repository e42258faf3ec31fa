/*
 * Lays out a RadioGroup's buttons left to right and wraps them onto new rows, with spacing given
 * in dp and converted to pixels. onMeasure and onLayout walk the visible children with the same
 * running-width rule, so the rows counted for the height match where children are placed. GONE
 * children are skipped in both passes. Both spacings default to 5 dp. setWidthP and setHeightP
 * only store new values, which take effect at the next measure and layout.
 */
package com.quavomex.study.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class WrapRadioGroup extends RadioGroup {

    private int horizontalSpacing;
    private int verticalSpacing;

    public WrapRadioGroup(Context context) {
        super(context);
        initSpacing();
    }

    public WrapRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpacing();
    }

    private void initSpacing() {
        setWidthP(5);
        setHeightP(5);
    }

    /**
     * 设置水平间距
     */
    public void setWidthP(int widthP) {
        // dp to px rounded to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8.
        horizontalSpacing = (int) (widthP * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置垂直间距
     */
    public void setHeightP(int heightP) {
        verticalSpacing = (int) (heightP * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The running width starts with a 10 px left margin; 30 is the height reported when no
        // child is visible.
        int linewidth = 10;
        int mHeight = 30;
        int cCount = getChildCount();
        int line = 0;
        for (int index = 0; index < cCount; index++) {
            View cView = getChildAt(index);
            if (cView.getVisibility() != View.GONE) {
                cView.measure(0, 0);
                int cWidth = cView.getMeasuredWidth();
                int cHeight = cView.getMeasuredHeight();
                linewidth += cWidth + horizontalSpacing;
                mHeight = (verticalSpacing + cHeight) + (verticalSpacing + cHeight) * line;
                if (linewidth > mWidth) {
                    // The first child never starts a new row, even when it alone is wider than the
                    // group.
                    if (index != 0) {
                        line++;
                    }
                    // A child at least as wide as the group counts as mWidth - 30 wide when the
                    // new row's width is computed.
                    if (cWidth >= mWidth) {
                        cWidth = mWidth - 30;
                    }
                    // After a wrap the running width is the child's width plus two spacings, its
                    // right edge on the new row; for 80 px and spacing 10 that is 100.
                    linewidth = cWidth + horizontalSpacing * 2;
                    mHeight = (verticalSpacing + cHeight) + (verticalSpacing + cHeight) * line;
                }
            }
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int mWidth = r - l;
        //左上右下
        int cl = 10, ct = 0, cr = 0, cb = 0;
        int cCount = getChildCount();
        int line = 0;
        for (int index = 0; index < cCount; index++) {
            View cView = getChildAt(index);
            if (cView.getVisibility() != View.GONE) {
                int cWidth = cView.getMeasuredWidth();
                int cHeight = cView.getMeasuredHeight();
                cl += cWidth + horizontalSpacing;
                ct = (verticalSpacing + cHeight) + (verticalSpacing + cHeight) * line;
                if (cl > mWidth) {
                    if (index != 0) {
                        line++;
                    }
                    if (cWidth >= mWidth) {
                        cWidth = mWidth - 30;
                    }
                    cl = cWidth + horizontalSpacing * 2;
                    ct = (verticalSpacing + cHeight) + (verticalSpacing + cHeight) * line;
                }
                cr = cl;
                cb = ct;
                // For an oversized child, with mWidth 300, spacing 10 and width 320, cWidth
                // becomes 270 and cl 290, so it is laid out from 20 to 290.
                cView.layout(cl - cWidth, ct - cHeight, cr, cb);
            }
        }
    }
}
