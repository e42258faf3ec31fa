/*
 * ButterKnife view binding for TrainingListFragment. The constructor assigns the recycler, empty
 * layout and refresh layout from the inflated view. unbind clears those three fields and throws if
 * it is called a second time. The fragment binds in onCreateView and unbinds in onDestroyView.
 */
package com.quavomex.study.ui.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;
import com.quavomex.study.ui.view.EmptyLayout;

/**
 * 课程列表视图绑定
 */
public class TrainingListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind and checked there to catch a repeated unbind.
   */
  private TrainingListFragment target;

  @UiThread
  public TrainingListFragment_ViewBinding(TrainingListFragment target, View source) {
    this.target = target;

    target.recyclerContext = Utils.findRequiredViewAsType(source, R.id.recycler_context, "field 'recyclerContext'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContext = null;
    target.emptyLayout = null;
    target.swipeRefreshLayout = null;
  }
}
