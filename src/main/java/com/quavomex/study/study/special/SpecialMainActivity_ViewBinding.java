/*
 * Connects SpecialMainActivity's four view fields to views under a given root by id, and clears
 * them again on unbind. Each lookup requires the view to exist and to have the declared type; a
 * missing or mistyped view throws, and the description string names the field in the error. The
 * constructor must run before the activity reads its fields, and unbind must run at most once.
 */
package com.quavomex.study.study.special;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SpecialMainActivity_ViewBinding implements Unbinder {
  private SpecialMainActivity target;

  @UiThread
  public SpecialMainActivity_ViewBinding(SpecialMainActivity target, View source) {
    // The target is kept so that unbind can later clear the same object's fields.
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.baseIndicator, "field 'indicator'", MagicIndicator.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.flSpecialMain = Utils.findRequiredViewAsType(source, R.id.frameLayoutMain, "field 'flSpecialMain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialMainActivity target = this.target;
    // A second unbind finds target already null and throws. Nulling target before clearing the
    // fields is what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.flSpecialMain = null;
  }
}
