/*
 * Binds the activity's view fields by id inside a given root view and sends clicks on both select
 * labels to onViewClicked; unbind undoes this once. The constructor must run after the layout
 * holding every listed id is inflated, because each lookup is required.
 */
package com.quavomex.study.study.ex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;
import com.quavomex.study.ui.view.EmptyLayout;

public class ExMainActivity_ViewBinding implements Unbinder {
  private ExMainActivity target;

  /**
   * Held only so unbind can detach the click listener from this view.
   */
  private View viewSelectSubject;

  private View viewSelectComplete;

  @UiThread
  public ExMainActivity_ViewBinding(final ExMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change that drops or retypes one of these views fails at bind time.
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tev_select_subject, "field 'tevSelectSubject' and method 'onViewClicked'");
    target.tevSelectSubject = Utils.castView(view, R.id.tev_select_subject, "field 'tevSelectSubject'", TextView.class);
    viewSelectSubject = view;
    // The debouncing listener drops rapid repeat clicks before onViewClicked sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_select_complete, "field 'tevSelectComplete' and method 'onViewClicked'");
    target.tevSelectComplete = Utils.castView(view, R.id.tev_select_complete, "field 'tevSelectComplete'", TextView.class);
    viewSelectComplete = view;
    // Both labels share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerEx = Utils.findRequiredViewAsType(source, R.id.recycler_ex, "field 'recyclerEx'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.refreshEx = Utils.findRequiredViewAsType(source, R.id.refresh_ex, "field 'refreshEx'", SwipeRefreshLayout.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExMainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tevSelectSubject = null;
    target.tevSelectComplete = null;
    target.recyclerEx = null;
    target.emptyLayout = null;
    target.refreshEx = null;
    target.spinner1 = null;
    target.spinner2 = null;

    // Listeners are removed as well as the fields nulled, so these views stop holding references
    // back to the activity.
    viewSelectSubject.setOnClickListener(null);
    viewSelectSubject = null;
    viewSelectComplete.setOnClickListener(null);
    viewSelectComplete = null;
  }
}
