/*
 * Butter Knife view binding for FriendSearchTeacherActivity. The constructor looks up each
 * annotated view id under the given root view and stores the view in the matching field of the
 * activity, and unbind clears those fields later. Utils.findRequiredViewAsType fails when an id is
 * absent or the view has another type, and names the field in its message. Each binding object
 * serves one activity: after unbind its target is null, so a second unbind throws.
 */
package com.quavomex.study.ui.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;
import com.quavomex.study.ui.view.EmptyLayout;
import com.quavomex.study.ui.view.WordWrapLayout;

public class FriendSearchTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; null after unbind.
   */
  private FriendSearchTeacherActivity target;

  /**
   * Must run on the UI thread once the layout is inflated, because every view is read from source.
   */
  @UiThread
  public FriendSearchTeacherActivity_ViewBinding(FriendSearchTeacherActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tevSearchTip1 = Utils.findRequiredViewAsType(source, R.id.tev_search_tip1, "field 'tevSearchTip1'", TextView.class);
    target.tevSearchTip2 = Utils.findRequiredViewAsType(source, R.id.tev_search_tip2, "field 'tevSearchTip2'", TextView.class);
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layoutHistory'", WordWrapLayout.class);
    target.layoutSearchTip = Utils.findRequiredViewAsType(source, R.id.layout_search_tip, "field 'layoutSearchTip'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendSearchTeacherActivity target = this.target;
    // Makes unbind a one-time call: a repeated call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the activity holding no reference to its views.
    target.searchView = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.swipeLayout = null;
    target.tevSearchTip1 = null;
    target.tevSearchTip2 = null;
    target.layoutHistory = null;
    target.layoutSearchTip = null;
  }
}
