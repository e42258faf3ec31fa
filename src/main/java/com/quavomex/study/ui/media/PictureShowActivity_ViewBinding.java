/*
 * Connects PictureShowActivity's fields to views in its layout and makes clicks on the previous,
 * show and next views call onViewClicked, the same ids its @OnClick annotation lists. Lookups
 * happen in the constructor, which fails if any view is missing or of the wrong type. unbind
 * reverses the binding: it nulls every field, removes the three listeners, and throws if called
 * again.
 */
package com.quavomex.study.ui.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class PictureShowActivity_ViewBinding implements Unbinder {
    private PictureShowActivity target;

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View tevPreviousView;
    private View layoutShowView;
    private View tevNextView;

    @UiThread
    public PictureShowActivity_ViewBinding(final PictureShowActivity target, View source) {
        this.target = target;

        // The activity uses these fields right after super.onCreate, so this constructor must have
        // run by then.
        target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        // The cast fails here if the layout declares another class than PictureViewPager.
        target.pictureViewpager = Utils.findRequiredViewAsType(source, R.id.picture_viewpager, "field 'pictureViewpager'", PictureViewPager.class);
        target.layoutIndicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'layoutIndicator'", LinearLayout.class);
        View tevPrevious = Utils.findRequiredView(source, R.id.tev_previous, "field 'tevPrevious' and method 'onViewClicked'");
        target.tevPrevious = Utils.castView(tevPrevious, R.id.tev_previous, "field 'tevPrevious'", TextView.class);
        tevPreviousView = tevPrevious;
        // Clicks are debounced, so a second click before the listener re-enables is dropped; a
        // double tap on next therefore moves one page.
        tevPrevious.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed along, and onViewClicked switches on its id.
                target.onViewClicked(p0);
            }
        });
        target.tevCon = Utils.findRequiredViewAsType(source, R.id.tev_con, "field 'tevCon'", TextView.class);
        target.tevAll = Utils.findRequiredViewAsType(source, R.id.tev_all, "field 'tevAll'", TextView.class);
        View layoutShow = Utils.findRequiredView(source, R.id.layout_show, "field 'layoutShow' and method 'onViewClicked'");
        target.layoutShow = Utils.castView(layoutShow, R.id.layout_show, "field 'layoutShow'", LinearLayout.class);
        layoutShowView = layoutShow;
        layoutShow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tevNext = Utils.findRequiredView(source, R.id.tev_next, "field 'tevNext' and method 'onViewClicked'");
        target.tevNext = Utils.castView(tevNext, R.id.tev_next, "field 'tevNext'", TextView.class);
        tevNextView = tevNext;
        tevNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutControl = Utils.findRequiredViewAsType(source, R.id.layout_control, "field 'layoutControl'", LinearLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PictureShowActivity target = this.target;
        // A second unbind throws here, because the target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tevTitle = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.pictureViewpager = null;
        target.layoutIndicator = null;
        target.tevPrevious = null;
        target.tevCon = null;
        target.tevAll = null;
        target.layoutShow = null;
        target.tevNext = null;
        target.layoutControl = null;
        target.frameLayout = null;

        // Removing the listeners drops their references to the activity.
        tevPreviousView.setOnClickListener(null);
        tevPreviousView = null;
        layoutShowView.setOnClickListener(null);
        layoutShowView = null;
        tevNextView.setOnClickListener(null);
        tevNextView = null;
    }
}
