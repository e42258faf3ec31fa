/*
 * Binds the tab layout, list and swipe layout of an inflated ExClassFragment view to its fields,
 * failing if any required id is absent. unbind nulls those fields, and the fragment's list
 * callback relies on the null swipe layout to ignore late responses.
 */
package com.quavomex.study.study.ex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class ExClassFragment_ViewBinding implements Unbinder {
    private ExClassFragment target;

    @UiThread
    public ExClassFragment_ViewBinding(ExClassFragment target, View source) {
        this.target = target;

        target.mTabLayoutExClass = Utils.findRequiredViewAsType(source, R.id.tab_layout_ex_class, "field 'mTabLayoutExClass'", TabLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExClassFragment target = this.target;
        // target doubles as the bound flag, so a repeated unbind throws here instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayoutExClass = null;
        target.mRv = null;
        target.mRefreshLayout = null;
    }
}
