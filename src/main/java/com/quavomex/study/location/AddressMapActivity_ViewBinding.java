/*
 * Binds AddressMapActivity's views from its content view: the title, toolbar, app bar, map view,
 * center image, locate button and address list. The locate button gets a debouncing listener that
 * calls onViewClicked(). unbind() sets those fields to null, removes that listener and can run
 * only once.
 */
package com.quavomex.study.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.quavomex.study.R;

public class AddressMapActivity_ViewBinding implements Unbinder
{
  private AddressMapActivity target;
  /**
   * This view is kept only so that unbind() can detach the listener installed on it.
   */
  private View imvLocationClickView;

  @UiThread
  public AddressMapActivity_ViewBinding(AddressMapActivity target, View source) {
    this.target = target;

    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.imvCenter = Utils.findRequiredViewAsType(source, R.id.imv_center, "field 'imvCenter'", ImageView.class);
    View view;
    // The view is looked up untyped first so the same instance can receive the click listener
    // after the cast.
    view = Utils.findRequiredView(source, R.id.imv_location, "field 'imvLocation' and method 'onViewClicked'");
    target.imvLocation = Utils.castView(view, R.id.imv_location, "field 'imvLocation'", ImageView.class);
    imvLocationClickView = view;
    // Debouncing means that rapid taps restart location once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.recyclerViewAddress = Utils.findRequiredViewAsType(source, R.id.recyclerView_address, "field 'recyclerViewAddress'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressMapActivity target = this.target;
    // target is cleared on the first call, so calling unbind() twice throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.mapView = null;
    target.imvCenter = null;
    target.imvLocation = null;
    target.recyclerViewAddress = null;

    // Detaching the listener stops taps from reaching an activity whose view fields were just set
    // to null.
    imvLocationClickView.setOnClickListener(null);
    imvLocationClickView = null;
  }
}
