package com.scwang.smartrefresh.layout.e;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;

public class d {
    /**
     * Only a CoordinatorLayout child is handled. Any Throwable, errors included, is swallowed so
     * this call never fails.
     */
    public static void a(View child, i kernel, final a_2 listener) {
        try {
            if (child instanceof CoordinatorLayout) {
                kernel.a().b(false);
                a((ViewGroup) child, kernel.a(), listener);
            }
        } catch (Throwable ignored) {
        }
    }

    private static void a(ViewGroup coordinatorLayout, final j state, final a_2 listener) {
        // Adds a listener to every direct AppBarLayout child, not just the first one found.
        for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
            View child = coordinatorLayout.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // First flag is true when the bar is fully expanded (offset 0). Second
                        // needs state.l() and a full collapse: a range of 200 with offset -200
                        // gives 0.
                        listener.a(verticalOffset >= 0, state.l() && appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
                    }
                });
            }
        }
    }

}
