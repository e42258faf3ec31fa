/*
 * Binds FriendMyStudentActivity's annotated view fields to views found in the given root and
 * routes clicks on the add-group text to the activity's onClick. The bound fields stay null until
 * this constructor has run. unbind reverses the work: it nulls every field the constructor set and
 * removes the click listener, so the views no longer hold the activity.
 */
package com.quavomex.study.ui.friend;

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

public class FriendMyStudentActivity_ViewBinding implements Unbinder {
  private FriendMyStudentActivity target;

  private View viewTevAddGroup;

  @UiThread
  public FriendMyStudentActivity_ViewBinding(final FriendMyStudentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // This view is needed both as a field and as a click source, so it is found once, then cast
    // for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tev_add_group, "field 'tevAddGroup' and method 'onClick'");
    target.tevAddGroup = Utils.castView(view, R.id.tev_add_group, "field 'tevAddGroup'", TextView.class);
    viewTevAddGroup = view;
    // The debouncing listener drops rapid repeat clicks, then passes the clicked view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendMyStudentActivity target = this.target;
    // A second call fails here instead of doing nothing, because the target reference was already
    // cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tevAddGroup = null;
    target.rcvContent = null;
    target.emptyLayout = null;
    target.refresh = null;

    // The view is kept in its own field because the activity's field was nulled above; removing
    // the listener drops the anonymous class that holds the activity.
    viewTevAddGroup.setOnClickListener(null);
    viewTevAddGroup = null;
  }
}
