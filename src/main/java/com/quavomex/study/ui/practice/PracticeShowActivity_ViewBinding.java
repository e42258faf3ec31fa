/*
 * Connects PracticeShowActivity's annotated fields and click handler to the views under a given
 * root view, using ButterKnife's Utils helpers. The constructor looks up each view by id, which
 * throws if a required view is absent or of the wrong type, and stores it on the target. It also
 * sends clicks on the four bottom-bar views through debouncing listeners to onViewClicked. unbind
 * reverses this by clearing every field and listener, and it may be called only once.
 */
package com.quavomex.study.ui.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class PracticeShowActivity_ViewBinding implements Unbinder {
  /**
   * The target is kept so unbind can clear its fields; setting it to null marks the bindings as
   * cleared.
   */
  private PracticeShowActivity target;

  /**
   * The four clickable views are held here so unbind can remove their listeners after the target's
   * fields have been set to null.
   */
  private View previousTevView;

  private View showLltView;

  private View showResolutionView;

  private View nextTevView;

  @UiThread
  public PracticeShowActivity_ViewBinding(final PracticeShowActivity target, View source) {
    this.target = target;

    View view;
    // The description string only names the field in the exception thrown when the view is missing
    // or has the wrong type.
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tlTop = Utils.findRequiredViewAsType(source, R.id.tl_top, "field 'tlTop'", TabLayout.class);
    target.practiceVp = Utils.findRequiredViewAsType(source, R.id.practice_vp, "field 'practiceVp'", ViewPager.class);
    // The lookup and the cast are separate steps because the same view is needed both for the
    // typed field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.previous_tev, "field 'previousTev' and method 'onViewClicked'");
    target.previousTev = Utils.castView(view, R.id.previous_tev, "field 'previousTev'", TextView.class);
    previousTevView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // does not move two pages or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share onViewClicked, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.conTev = Utils.findRequiredViewAsType(source, R.id.con_tev, "field 'conTev'", TextView.class);
    target.allTev = Utils.findRequiredViewAsType(source, R.id.all_tev, "field 'allTev'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_llt, "field 'showLlt' and method 'onViewClicked'");
    target.showLlt = Utils.castView(view, R.id.show_llt, "field 'showLlt'", LinearLayout.class);
    showLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_resolution, "field 'showResolution' and method 'onViewClicked'");
    target.showResolution = Utils.castView(view, R.id.show_resolution, "field 'showResolution'", TextView.class);
    showResolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_tev, "field 'nextTev' and method 'onViewClicked'");
    target.nextTev = Utils.castView(view, R.id.next_tev, "field 'nextTev'", TextView.class);
    nextTevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.practiceShowLayout = Utils.findRequiredViewAsType(source, R.id.practice_show_layout, "field 'practiceShowLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeShowActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so the binding counts as cleared before any field is
    // touched.
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tlTop = null;
    target.practiceVp = null;
    target.previousTev = null;
    target.conTev = null;
    target.allTev = null;
    target.showLlt = null;
    target.showResolution = null;
    target.nextTev = null;
    target.practiceShowLayout = null;

    // Removing the listeners stops the views from reaching the activity through their click
    // handlers after unbinding.
    previousTevView.setOnClickListener(null);
    previousTevView = null;
    showLltView.setOnClickListener(null);
    showLltView = null;
    showResolutionView.setOnClickListener(null);
    showResolutionView = null;
    nextTevView.setOnClickListener(null);
    nextTevView = null;
  }
}
