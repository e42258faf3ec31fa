/*
 * Binds a WelcomeActivity's pager, indicator bar and four clickable controls from the source view
 * into the activity's fields, and sends each control's clicks to onViewClicked. The constructor
 * keeps a private reference to every clickable view. That way unbind, which may be called only
 * once, can null the activity's fields and still detach the listeners afterwards.
 */
package com.quavomex.study.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

/**
 * 引导页
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, where null marks the binding as already cleared.
     */
    private WelcomeActivity target;

    /**
     * Separate references to the click targets, independent of the activity fields that unbind
     * nulls first.
     */
    private View tevFinishWelcomeView;
    private View imvLeftWelcomeView;
    private View imvRightWelcomeView;
    private View tevEndWelcomeView;

    /**
     * Runs on the UI thread; an id missing from source, or of the wrong type, makes the lookup
     * throw with the quoted field name.
     */
    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;

        View view;
        // viewPager and layoutBar are only read by the activity, so they are fetched directly as
        // typed views with no listener.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.layoutBar = Utils.findRequiredViewAsType(source, R.id.layout_bar, "field 'layoutBar'", LinearLayout.class);
        // The skip text is looked up, cast and kept as one View, so the listener, the typed field
        // and unbind all share it.
        view = Utils.findRequiredView(source, R.id.tev_finish_welcome, "field 'tevFinishWelcome' and method 'onViewClicked'");
        target.tevFinishWelcome = Utils.castView(view, R.id.tev_finish_welcome, "field 'tevFinishWelcome'", TextView.class);
        tevFinishWelcomeView = view;
        // Debouncing filters rapid repeated clicks, so a double tap on an arrow moves the pager
        // once and skip opens the launch screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imv_left_welcome, "field 'imvLeftWelcome' and method 'onViewClicked'");
        target.imvLeftWelcome = Utils.castView(view, R.id.imv_left_welcome, "field 'imvLeftWelcome'", ImageView.class);
        imvLeftWelcomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imv_right_welcome, "field 'imvRightWelcome' and method 'onViewClicked'");
        target.imvRightWelcome = Utils.castView(view, R.id.imv_right_welcome, "field 'imvRightWelcome'", ImageView.class);
        imvRightWelcomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tev_end_welcome, "field 'tevEndWelcome' and method 'onViewClicked'");
        target.tevEndWelcome = Utils.castView(view, R.id.tev_end_welcome, "field 'tevEndWelcome'", TextView.class);
        tevEndWelcomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WelcomeActivity target = this.target;
        // A second call fails here with a clear message, instead of failing later on the view
        // references that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.layoutBar = null;
        target.tevFinishWelcome = null;
        target.imvLeftWelcome = null;
        target.imvRightWelcome = null;
        target.tevEndWelcome = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, and
        // through them the activity.
        tevFinishWelcomeView.setOnClickListener(null);
        tevFinishWelcomeView = null;
        imvLeftWelcomeView.setOnClickListener(null);
        imvLeftWelcomeView = null;
        imvRightWelcomeView.setOnClickListener(null);
        imvRightWelcomeView = null;
        tevEndWelcomeView.setOnClickListener(null);
        tevEndWelcomeView = null;
    }
}
