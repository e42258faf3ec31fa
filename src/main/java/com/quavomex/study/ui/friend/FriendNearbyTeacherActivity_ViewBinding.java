/*
 * Binds FriendNearbyTeacherActivity's annotated view fields to views found in the given root and
 * wires two click sources to the activity's onViewClicked. One is the nearby-teacher text, which
 * is also a field; the other is the search area, which gets only a listener. The bound fields stay
 * null until this constructor has run. unbind nulls each field it set and removes both listeners,
 * so no view keeps the activity.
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

public class FriendNearbyTeacherActivity_ViewBinding implements Unbinder {
  private FriendNearbyTeacherActivity target;

  private View viewTevNearbyTeacher;

  private View viewLayoutSearchTeacher;

  @UiThread
  public FriendNearbyTeacherActivity_ViewBinding(final FriendNearbyTeacherActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.edtSearchTeacher = Utils.findRequiredViewAsType(source, R.id.edt_search_teacher, "field 'edtSearchTeacher'", TextView.class);
    // Found once, cast for the field, and kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tev_nearby_teacher, "field 'tevNearbyTeacher' and method 'onViewClicked'");
    target.tevNearbyTeacher = Utils.castView(view, R.id.tev_nearby_teacher, "field 'tevNearbyTeacher'", TextView.class);
    viewTevNearbyTeacher = view;
    // Repeated quick clicks are dropped before the clicked view reaches onViewClicked, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // No field is declared for the search area, so the view is kept only so unbind can clear its
    // listener; a missing id still throws here.
    view = Utils.findRequiredView(source, R.id.layout_search_teacher, "method 'onViewClicked'");
    viewLayoutSearchTeacher = view;
    // Both click sources share one handler, so the view's id is what tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendNearbyTeacherActivity target = this.target;
    // A second unbind fails here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.edtSearchTeacher = null;
    target.tevNearbyTeacher = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.swipeLayout = null;

    // The saved views are used because the activity's fields are already null; removing the
    // listeners drops the anonymous classes that hold the activity.
    viewTevNearbyTeacher.setOnClickListener(null);
    viewTevNearbyTeacher = null;
    viewLayoutSearchTeacher.setOnClickListener(null);
    viewLayoutSearchTeacher = null;
  }
}
