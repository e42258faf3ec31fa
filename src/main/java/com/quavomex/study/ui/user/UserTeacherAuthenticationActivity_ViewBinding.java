/*
 * Connects UserTeacherAuthenticationActivity's title, toolbar, app bar and image fields to views
 * found by id under the source view. It also sends image clicks to onViewClicked, which opens the
 * picker. A missing id or a view of the wrong type fails the binding. unbind clears the fields and
 * the listener, and may run only once.
 */
package com.quavomex.study.ui.user;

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

public class UserTeacherAuthenticationActivity_ViewBinding implements Unbinder {
  private UserTeacherAuthenticationActivity target;

  /**
   * This keeps the clicked view so that unbind can detach its listener after imvImage is cleared.
   */
  private View imvImageView;

  @UiThread
  public UserTeacherAuthenticationActivity_ViewBinding(
      final UserTeacherAuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_image, "field 'imvImage' and method 'onViewClicked'");
    target.imvImage = Utils.castView(view, R.id.imv_image, "field 'imvImage'", ImageView.class);
    imvImageView = view;
    // Debouncing keeps a double tap from opening the picker dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTeacherAuthenticationActivity target = this.target;
    // The cleared target marks an earlier unbind, and a repeat call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.imvImage = null;

    // Removing the listener releases the view's reference to the activity.
    imvImageView.setOnClickListener(null);
    imvImageView = null;
  }
}
