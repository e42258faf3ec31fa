/*
 * Binds the recycler, state view and refresh layout of the course list layout onto
 * CourseListFragment's fields and nulls them on unbind. Binding throws at once if the layout lacks
 * one of these ids or holds a view of another type.
 */
package com.quavomex.study.ui.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quavomex.study.R;

public class CourseListFragment_ViewBinding implements Unbinder {
  private CourseListFragment target;

  @UiThread
  public CourseListFragment_ViewBinding(CourseListFragment target, View source) {
    this.target = target;

    // The three lookups are independent, so their order does not matter. Any one that fails aborts
    // the whole binding.
    target.listRecycler = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'listRecycler'", RecyclerView.class);
    target.listState = Utils.findRequiredViewAsType(source, R.id.list_state, "field 'listState'", MultiStateView.class);
    target.listRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'listRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListFragment target = this.target;
    // Only the first unbind proceeds, because it clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRecycler = null;
    target.listState = null;
    target.listRefresh = null;
  }
}
