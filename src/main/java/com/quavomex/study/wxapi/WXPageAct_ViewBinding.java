/*
 * Connects WXPageAct's annotated fields to views in the source layout and sends clicks on the QR
 * image and the account name to target.onViewClicked. Each view is looked up by id, and a missing
 * view or a wrong type fails the binding at once. The two clickable views are kept so that unbind
 * can remove their listeners after clearing the activity's view fields; a second unbind call
 * throws.
 */
package com.quavomex.study.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

/**
 * 微信公众号
 */

public class WXPageAct_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, and that null value is what the second-call check looks for.
     */
    private WXPageAct target;

    /**
     * These fields keep the views that have listeners, so the listeners can be detached after the
     * target's fields are cleared.
     */
    private View viewImvWx;
    private View viewTevWx;

    /**
     * The source view must hold all five ids; the constructor is marked to run on the UI thread.
     */
    @UiThread
    public WXPageAct_ViewBinding(final WXPageAct target, View source) {
        this.target = target;

        View view;
        target.mTevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'mTevTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        // The image gets a click listener even though onViewClicked has no case for it.
        view = Utils.findRequiredView(source, R.id.imv_wx, "field 'mImvWx' and method 'onViewClicked'");
        target.mImvWx = Utils.castView(view, R.id.imv_wx, "field 'mImvWx'", ImageView.class);
        viewImvWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tev_wx, "field 'mTevWx' and method 'onViewClicked'");
        target.mTevWx = Utils.castView(view, R.id.tev_wx, "field 'mTevWx'", TextView.class);
        viewTevWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WXPageAct target = this.target;
        // The binding can be cleared only once, and a repeat call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTevTitle = null;
        target.mToolbar = null;
        target.mAppBarLayout = null;
        target.mImvWx = null;
        target.mTevWx = null;

        // Detaching the listeners breaks the views' reference to the activity held by the
        // anonymous listeners.
        viewImvWx.setOnClickListener(null);
        viewImvWx = null;
        viewTevWx.setOnClickListener(null);
        viewTevWx = null;
    }
}
