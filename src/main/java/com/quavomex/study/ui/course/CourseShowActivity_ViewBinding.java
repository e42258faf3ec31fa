/*
 * Binds CourseShowActivity's view fields to the views in a source view and routes clicks on three
 * of them to the activity's onViewClicked. Plain fields go through findRequiredViewAsType. The
 * three clickable views are found with findRequiredView, cast into their fields, and kept in this
 * class's own fields so unbind can remove their listeners later. unbind runs once: it nulls
 * target, clears every view field, then detaches and drops the three listeners.
 */
package com.quavomex.study.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

import tv.danmaku.ijk.media.player.view.IjkVideoViewPlayer;

public class CourseShowActivity_ViewBinding implements Unbinder {
  private CourseShowActivity target;

  /**
   * Kept only so unbind can reach these views again and detach their click listeners.
   */
  private View imvPlayCourseView;
  private View tevM1View;
  private View tevM2View;

  @UiThread
  public CourseShowActivity_ViewBinding(CourseShowActivity target, View source) {
    this.target = target;

    target.videoViewPlayCourse = Utils.findRequiredViewAsType(source, R.id.video_view_play_course, "field 'videoViewPlayCourse'", IjkVideoViewPlayer.class);
    target.imvVideoImage = Utils.findRequiredViewAsType(source, R.id.imv_bg_show_course, "field 'imvVideoImage'", ImageView.class);
    View view;
    // The raw view is needed both for the field and for the listener, so it is looked up first and
    // cast afterwards. The description names both the field and the method, for the failure
    // message.
    view = Utils.findRequiredView(source, R.id.imv_play_course, "field 'imvPlayCourse' and method 'onViewClicked'");
    target.imvPlayCourse = Utils.castView(view, R.id.imv_play_course, "field 'imvPlayCourse'", ImageView.class);
    imvPlayCourseView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on a later
    // main-thread pass, so a fast double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view along, since all three listeners call the same onViewClicked and
        // it must tell them apart.
        target.onViewClicked(clickedView);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPagerShowCourse = Utils.findRequiredViewAsType(source, R.id.view_pager_show_course, "field 'viewPagerShowCourse'", ViewPager.class);
    // Same find, cast, keep and listen steps as for imvPlayCourse.
    view = Utils.findRequiredView(source, R.id.tev_m1, "field 'tevM1' and method 'onViewClicked'");
    target.tevM1 = Utils.castView(view, R.id.tev_m1, "field 'tevM1'", TextView.class);
    tevM1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Third click source; it too routes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tev_m2, "field 'tevM2' and method 'onViewClicked'");
    target.tevM2 = Utils.castView(view, R.id.tev_m2, "field 'tevM2'", TextView.class);
    tevM2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutPlayCourse = Utils.findRequiredViewAsType(source, R.id.layout_play_course, "field 'layoutPlayCourse'", RelativeLayout.class);
    // No cast here: the field is bound as a plain View.
    target.viewToolbarGradient = Utils.findRequiredView(source, R.id.view_toolbar_gradient, "field 'viewToolbarGradient'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseShowActivity target = this.target;
    // A second unbind throws, which also prevents calling setOnClickListener on the views nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoViewPlayCourse = null;
    target.imvVideoImage = null;
    target.imvPlayCourse = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.viewPagerShowCourse = null;
    target.tevM1 = null;
    target.tevM2 = null;
    target.layoutPlayCourse = null;
    target.viewToolbarGradient = null;

    // Removing the listeners keeps these views from calling into the activity after unbind.
    imvPlayCourseView.setOnClickListener(null);
    imvPlayCourseView = null;
    tevM1View.setOnClickListener(null);
    tevM1View = null;
    tevM2View.setOnClickListener(null);
    tevM2View = null;
  }
}
