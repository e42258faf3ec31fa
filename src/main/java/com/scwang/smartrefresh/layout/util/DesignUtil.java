/*
 * Links a refresh layout to a CoordinatorLayout content view: nested scrolling is turned off, and
 * each AppBarLayout directly inside reports its expanded and collapsed state to the listener
 * whenever its offset changes.
 */
package com.scwang.smartrefresh.layout.util;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class DesignUtil {
    public static void checkCoordinatorLayout(View child, RefreshKernel kernel, final CoordinatorLayoutListener listener) {
        // Any Throwable from the check or the wiring is swallowed, so the caller carries on
        // without the link.
        try {
            if (child instanceof CoordinatorLayout) {
                kernel.getRefreshLayout().setEnableNestedScroll(false);
                wrapperCoordinatorLayout((ViewGroup) child, kernel.getRefreshLayout(), listener);
            }
        } catch (Throwable ignored) {
        }
    }

    private static void wrapperCoordinatorLayout(ViewGroup coordinatorLayout, final RefreshLayout state, final CoordinatorLayoutListener listener) {
        // Only direct children are checked, from last to first; an AppBarLayout nested deeper gets
        // no listener.
        for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
            View child = coordinatorLayout.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // First flag is true when the bar is fully expanded (offset 0). Second
                        // needs state.isEnableLoadMore() and a full collapse: a range of 200 with offset -200
                        // gives 0.
                        listener.update(verticalOffset >= 0, state.isEnableLoadMore() && appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
                    }
                });
            }
        }
    }

}
