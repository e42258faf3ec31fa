/*
 * Connects StartLaunchActivity's crType, zxxType and layoutType fields to views in its layout, and
 * forwards taps on the two images to onViewClicked through debouncing listeners. unbind reverses
 * this: it clears the fields, detaches the listeners and throws if called a second time.
 */
package com.quavomex.study.study.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class StartLaunchActivity_ViewBinding implements Unbinder {
  private StartLaunchActivity target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View crTypeView;
  private View zxxTypeView;

  @UiThread
  public StartLaunchActivity_ViewBinding(final StartLaunchActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so if cr_type is missing from the
    // layout, the error says what needed it.
    view = Utils.findRequiredView(source, R.id.cr_type, "field 'crType' and method 'onViewClicked'");
    target.crType = Utils.castView(view, R.id.cr_type, "field 'crType'", ImageView.class);
    crTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.zxx_type, "field 'zxxType' and method 'onViewClicked'");
    target.zxxType = Utils.castView(view, R.id.zxx_type, "field 'zxxType'", ImageView.class);
    zxxTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartLaunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crType = null;
    target.zxxType = null;
    target.layoutType = null;

    crTypeView.setOnClickListener(null);
    crTypeView = null;
    zxxTypeView.setOnClickListener(null);
    zxxTypeView = null;
  }
}
