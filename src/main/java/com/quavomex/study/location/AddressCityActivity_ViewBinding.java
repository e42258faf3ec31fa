/*
 * Binds AddressCityActivity's views from its content view: the title, toolbar, app bar, location
 * row, country row and list. Clicks on the two rows are routed to onViewClicked through debouncing
 * listeners. unbind() clears every field and detaches both listeners, which is why the two clicked
 * views are kept.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class AddressCityActivity_ViewBinding implements Unbinder
{
  private AddressCityActivity target;
  /**
   * These two views are kept only so that unbind() can remove the listeners set on them.
   */
  private View locationClickView;
  private View countryClickView;

  @UiThread
  public AddressCityActivity_ViewBinding(AddressCityActivity target, View source) {
    this.target = target;

    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    View view;
    // The view is looked up untyped and then cast, because the same instance also receives a click
    // listener below.
    view = Utils.findRequiredView(source, R.id.tev_location, "field 'tevLocation' and method 'onViewClicked'");
    target.tevLocation = Utils.castView(view, R.id.tev_location, "field 'tevLocation'", TextView.class);
    locationClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_country, "field 'tevCountry' and method 'onViewClicked'");
    target.tevCountry = Utils.castView(view, R.id.tev_country, "field 'tevCountry'", TextView.class);
    countryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressCityActivity target = this.target;
    if (target == null) {
      // target is set to null on the first call, so a second unbind() throws here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tevLocation = null;
    target.tevCountry = null;
    target.recyclerView = null;

    // Removing the listeners keeps taps from calling onViewClicked on an activity whose view
    // fields were just set to null.
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    countryClickView.setOnClickListener(null);
    countryClickView = null;
  }
}
