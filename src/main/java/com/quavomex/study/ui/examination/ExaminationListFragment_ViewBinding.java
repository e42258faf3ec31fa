/*
 * Connects ExaminationListFragment's annotated fields to views found in a given root by id, and
 * routes clicks on the subject and status labels to onViewClicked. Each lookup is required: a
 * missing or wrongly typed view throws an error that names the field. The click listeners are
 * debounced, so rapid repeated taps are collapsed. unbind clears every field, detaches both
 * listeners and forgets the target. Calling it a second time throws IllegalStateException.
 */
package com.quavomex.study.ui.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;
import com.quavomex.study.ui.view.EmptyLayout;

public class ExaminationListFragment_ViewBinding implements Unbinder {
  private ExaminationListFragment target;

  private View viewSelectSubject;

  private View viewSelectComplete;

  @UiThread
  public ExaminationListFragment_ViewBinding(final ExaminationListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tev_select_subject, "field 'tevSelectSubject' and method 'onViewClicked'");
    target.tevSelectSubject = Utils.castView(view, R.id.tev_select_subject, "field 'tevSelectSubject'", TextView.class);
    // Kept so that unbind can detach the listener after the fragment's field is nulled.
    viewSelectSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_select_complete, "field 'tevSelectComplete' and method 'onViewClicked'");
    target.tevSelectComplete = Utils.castView(view, R.id.tev_select_complete, "field 'tevSelectComplete'", TextView.class);
    viewSelectComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerEx = Utils.findRequiredViewAsType(source, R.id.recycler_ex, "field 'recyclerEx'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.refreshEx = Utils.findRequiredViewAsType(source, R.id.refresh_ex, "field 'refreshEx'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationListFragment target = this.target;
    // The null target marks an earlier unbind, so a double unbind fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevSelectSubject = null;
    target.tevSelectComplete = null;
    target.recyclerEx = null;
    target.emptyLayout = null;
    target.refreshEx = null;

    // Detaching the listeners stops clicks on the old view from reaching the fragment after it has
    // been unbound.
    viewSelectSubject.setOnClickListener(null);
    viewSelectSubject = null;
    viewSelectComplete.setOnClickListener(null);
    viewSelectComplete = null;
  }
}
