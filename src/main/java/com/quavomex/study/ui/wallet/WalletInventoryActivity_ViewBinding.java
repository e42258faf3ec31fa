/*
 * Binds the transaction screen's title, toolbar, app bar, organization selector, list, empty
 * layout and refresh layout into the activity's fields by id, and routes clicks on the
 * organization selector to onViewClicked. unbind nulls every field, detaches that click listener
 * and drops the activity reference, throwing if called twice.
 */
package com.quavomex.study.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;
import com.quavomex.study.ui.view.EmptyLayout;

public class WalletInventoryActivity_ViewBinding implements Unbinder {
  private WalletInventoryActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View selectOrganizationView;

  @UiThread
  public WalletInventoryActivity_ViewBinding(final WalletInventoryActivity target, View source) {
    this.target = target;

    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    View view;
    // Looked up as a plain View first because the same view both fills the field and gets the
    // listener; the cast then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tev_select_organization, "field 'tevSelectOrganization' and method 'onViewClicked'");
    target.tevSelectOrganization = Utils.castView(view, R.id.tev_select_organization, "field 'tevSelectOrganization'", TextView.class);
    selectOrganizationView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the main thread has
    // run again, then forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletInventoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tevSelectOrganization = null;
    target.recycler = null;
    target.empty = null;
    target.refresh = null;

    // Removing the listener stops later clicks from reaching the activity once its fields are
    // gone.
    selectOrganizationView.setOnClickListener(null);
    selectOrganizationView = null;
  }
}
