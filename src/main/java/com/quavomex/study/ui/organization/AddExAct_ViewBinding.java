/*
 * Wires AddExAct's fields to its layout. The constructor finds each view by id and stores it in
 * the activity, throwing if a required one is missing or has the wrong type. Both select buttons
 * get a debounced click listener that hands the clicked view to onViewClicked, which switches on
 * its id. The two clickable views are kept here so unbind can detach their listeners.
 */
package com.quavomex.study.ui.organization;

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

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quavomex.study.R;

public class AddExAct_ViewBinding implements Unbinder {
  private AddExAct target;

  private View selectAllView;

  private View selectGoView;

  @UiThread
  public AddExAct_ViewBinding(final AddExAct target, View source) {
    this.target = target;

    target.mTevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'mTevTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.listRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'listRefresh'", SmartRefreshLayout.class);
    target.listState = Utils.findRequiredViewAsType(source, R.id.list_state, "field 'listState'", MultiStateView.class);
    target.listRecycler = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'listRecycler'", RecyclerView.class);
    // One lookup serves as both field and click source, and the description names both uses for
    // the exception message.
    View view = Utils.findRequiredView(source, R.id.tev_select_all, "field 'tevSelectAll' and method 'onViewClicked'");
    target.tevSelectAll = Utils.castView(view, R.id.tev_select_all, "field 'tevSelectAll'", TextView.class);
    selectAllView = view;
    // The debounced listener drops clicks that arrive before the main thread re-enables it, so a
    // quick double tap on confirm opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // view is reused for the second button, since the first is already kept in selectAllView.
    view = Utils.findRequiredView(source, R.id.tev_select_go, "field 'tevSelectGo' and method 'onViewClicked'");
    target.tevSelectGo = Utils.castView(view, R.id.tev_select_go, "field 'tevSelectGo'", TextView.class);
    selectGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AddExAct target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views that belong to its old layout.
    target.mTevTitle = null;
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.listRefresh = null;
    target.listState = null;
    target.listRecycler = null;
    target.tevSelectAll = null;
    target.tevSelectGo = null;

    // Detaching the listeners drops each view's reference to the activity.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    selectGoView.setOnClickListener(null);
    selectGoView = null;
  }
}
