/*
 * Connects SpecialExaminationFragment's four view fields to views under a given root by id, and
 * wires the manage button's clicks to onViewClicked. Each lookup requires the view to exist and to
 * have the declared type; otherwise it throws. unbind clears the fields and detaches the click
 * listener, and it may run at most once.
 */
package com.quavomex.study.study.special.ex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quavomex.study.R;

public class SpecialExaminationFragment_ViewBinding implements Unbinder {
  private SpecialExaminationFragment target;

  private View clickedView;

  @UiThread
  public SpecialExaminationFragment_ViewBinding(final SpecialExaminationFragment target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click binding, and the description names both
    // for errors.
    view = Utils.findRequiredView(source, R.id.tev_manage_list, "field 'tevManageList' and method 'onViewClicked'");
    target.tevManageList = Utils.castView(view, R.id.tev_manage_list, "field 'tevManageList'", TextView.class);
    // The clicked view is kept so that unbind can remove its listener after the fragment's field
    // has been nulled.
    clickedView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps before passing a click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'listRefresh'", SmartRefreshLayout.class);
    target.listState = Utils.findRequiredViewAsType(source, R.id.list_state, "field 'listState'", MultiStateView.class);
    target.listRecycler = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'listRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialExaminationFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevManageList = null;
    target.listRefresh = null;
    target.listState = null;
    target.listRecycler = null;

    // Removing the listener stops the view from calling back into the fragment after unbind.
    clickedView.setOnClickListener(null);
    clickedView = null;


  }
}
