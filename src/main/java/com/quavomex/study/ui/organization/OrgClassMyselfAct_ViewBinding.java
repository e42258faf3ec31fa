/*
 * Binds seven views of the screen into the activity's fields and sends clicks on the
 * tev_org_all_class view to onViewClicked. unbind reverses both and may run only once.
 */
package com.quavomex.study.ui.organization;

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

public class OrgClassMyselfAct_ViewBinding implements Unbinder {
  private OrgClassMyselfAct target;

  /**
   * Kept apart from the target's field, so unbind can still detach the click listener after the
   * target's fields are nulled.
   */
  private View tevOrgAllClassView;

  @UiThread
  public OrgClassMyselfAct_ViewBinding(final OrgClassMyselfAct target, View source) {
    this.target = target;

    View view;
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // Found as a plain View first, because the same view both fills a field and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tev_org_all_class, "field 'tevOrgAllClass' and method 'onViewClicked'");
    target.tevOrgAllClass = Utils.castView(view, R.id.tev_org_all_class, "field 'tevOrgAllClass'", TextView.class);
    tevOrgAllClassView = view;
    // ButterKnife's debouncing listener forwards taps to the activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    OrgClassMyselfAct target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tevOrgAllClass = null;
    target.recycler = null;
    target.empty = null;
    target.refresh = null;

    // Removing the listener drops its reference to the activity, together with the stored view.
    tevOrgAllClassView.setOnClickListener(null);
    tevOrgAllClassView = null;
  }
}
