/*
 * Binds the activity's title, toolbar, app bar, list and two text buttons to views found in its
 * layout, and releases them on unbind. The constructor must run before any of those fields is
 * read, because it is what assigns them. Each lookup is required, so a layout missing one of these
 * ids fails here rather than later.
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
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class OrgClassSpecialAct_ViewBinding implements Unbinder {
  private OrgClassSpecialAct target;

  @UiThread
  public OrgClassSpecialAct_ViewBinding(OrgClassSpecialAct target, View source) {
    this.target = target;

    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tevSelectAll = Utils.findRequiredViewAsType(source, R.id.tev_select_all, "field 'tevSelectAll'", TextView.class);
    target.tevSelectGo = Utils.findRequiredViewAsType(source, R.id.tev_select_go, "field 'tevSelectGo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgClassSpecialAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above and throw.
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.recycler = null;
    target.tevSelectAll = null;
    target.tevSelectGo = null;
  }
}
