/*
 * assistActivity builds an instance that hooks a global layout listener on the first child of the
 * activity's content frame; on each layout pass the child's height is set to the bottom of the
 * visible display frame whenever that value has changed. The listener holds the instance, so the
 * caller need not keep it.
 */
package com.quavomex.study.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * In a full-screen window adjustResize does not shrink the content when the soft keyboard opens:
 * this fits the content to the visible part of the window instead.
 */
public class AndroidBug5497Workaround {
    private final View childOfContent;
    private final FrameLayout.LayoutParams layoutParams;
    private int usableHeightPrevious;

    /**
     * Call after setContentView: the content frame must already have a child, or getChildAt(0)
     * returns null and the constructor throws.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        layoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(visible);
        // The bottom edge is measured from the top of the screen, so it includes anything above
        // the content; e.g. a 1920-pixel screen with an 800-pixel keyboard gives 1120.
        int usableHeight = visible.bottom;
        // Comparing with the last value stops a loop: requestLayout triggers another layout pass,
        // which finds the same height and does nothing. The previous value starts at 0, so the
        // first pass always sets the height.
        if (usableHeight != usableHeightPrevious) {
            layoutParams.height = usableHeight;
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeight;
        }
    }
}
