/*
 * Connects UserShowActivity's annotated fields to views found by id under the source view and
 * routes clicks on the teacher layout to onViewClicked. Every lookup is required, so a missing id
 * or a view of another type fails the binding at construction. unbind reverses this: it clears
 * every field, detaches the one click listener, and allows only a single call.
 */
package com.quavomex.study.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class UserShowActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and that null marks the bindings as already cleared.
   */
  private UserShowActivity target;

  /**
   * A separate reference is kept so that unbind can still remove the listener after the target's
   * field has been cleared.
   */
  private View layoutHopeTeacherView;

  @UiThread
  public UserShowActivity_ViewBinding(final UserShowActivity target, View source) {
    this.target = target;

    View view;
    target.imvBgShowUser = Utils.findRequiredViewAsType(source, R.id.imv_bg_show_user, "field 'imvBgShowUser'", ImageView.class);
    target.tevAddressShowUser = Utils.findRequiredViewAsType(source, R.id.tev_address_show_user, "field 'tevAddressShowUser'", TextView.class);
    target.tevSchoolShowUser = Utils.findRequiredViewAsType(source, R.id.tev_school_show_user, "field 'tevSchoolShowUser'", TextView.class);
    target.imvSexShowUser = Utils.findRequiredViewAsType(source, R.id.imv_sex_show_user, "field 'imvSexShowUser'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tevNameShowUser = Utils.findRequiredViewAsType(source, R.id.tev_name_show_user, "field 'tevNameShowUser'", TextView.class);
    target.imvAvatarShowUser = Utils.findRequiredViewAsType(source, R.id.imv_avatar_show_user, "field 'imvAvatarShowUser'", ImageView.class);
    target.viewPagerShowUser = Utils.findRequiredViewAsType(source, R.id.view_pager_show_user, "field 'viewPagerShowUser'", ViewPager.class);
    // One lookup serves both the field and the click listener; the description names both for use
    // in the failure message.
    view = Utils.findRequiredView(source, R.id.layout_hope_teacher, "field 'layoutHopeTeacher' and method 'onViewClicked'");
    target.layoutHopeTeacher = Utils.castView(view, R.id.layout_hope_teacher, "field 'layoutHopeTeacher'", LinearLayout.class);
    layoutHopeTeacherView = view;
    // DebouncingOnClickListener drops repeated taps in quick succession, so one burst of taps
    // opens a single confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserShowActivity target = this.target;
    // A second call to unbind throws instead of clearing the views again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is detached first, so any later call to unbind takes the error path above.
    this.target = null;

    target.imvBgShowUser = null;
    target.tevAddressShowUser = null;
    target.tevSchoolShowUser = null;
    target.imvSexShowUser = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.tevNameShowUser = null;
    target.imvAvatarShowUser = null;
    target.viewPagerShowUser = null;
    target.layoutHopeTeacher = null;
    target.layoutBottom = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    layoutHopeTeacherView.setOnClickListener(null);
    layoutHopeTeacherView = null;
  }
}
