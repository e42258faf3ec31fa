/*
 * Connects the picker activity's annotated view fields to the views in its layout and clears them
 * again. The constructor looks up each id under the source view and stores the cast result in the
 * activity's package-visible fields. A missing or wrongly typed view fails at that point rather
 * than later. unbind nulls those fields.
 */
package com.quavomex.study.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class AddressSchoolActivity_ViewBinding implements Unbinder {
  private AddressSchoolActivity target;

  @UiThread
  public AddressSchoolActivity_ViewBinding(AddressSchoolActivity target, View source) {
    this.target = target;

    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tevString = Utils.findRequiredViewAsType(source, R.id.tev_string, "field 'tevString'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSchoolActivity target = this.target;
    // Because target is cleared before the fields, a second unbind call reaches this check and
    // throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tevString = null;
    target.recyclerView = null;
  }
}
