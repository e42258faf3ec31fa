/*
 * Binds FriendMyTeacherActivity's annotated view fields to views found in the given root and sends
 * clicks on the find-teacher text to the activity's onViewClicked. The bound fields stay null
 * until this constructor has run. unbind nulls each of those fields and removes the click
 * listener, so the layout no longer refers to the activity.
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

public class FriendMyTeacherActivity_ViewBinding implements Unbinder {
  private FriendMyTeacherActivity target;

  private View viewTevFindTeacher;

  @UiThread
  public FriendMyTeacherActivity_ViewBinding(final FriendMyTeacherActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // This view is both a field and a click source, so it is found once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tev_find_teacher, "field 'tevFindTeacher' and method 'onViewClicked'");
    target.tevFindTeacher = Utils.castView(view, R.id.tev_find_teacher, "field 'tevFindTeacher'", TextView.class);
    viewTevFindTeacher = view;
    // Repeated quick clicks are dropped by the debouncing listener; the target method takes no
    // view, so nothing is passed along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendMyTeacherActivity target = this.target;
    // Calling unbind twice fails here, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tevFindTeacher = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.swipeLayout = null;

    // The activity's field is already null, so the saved view is used to remove the listener that
    // holds the activity.
    viewTevFindTeacher.setOnClickListener(null);
    viewTevFindTeacher = null;
  }
}
