/*
 * Binds the homework list fragment's views into its fields and routes clicks on the subject and
 * completion filter texts to the fragment's onViewClicked. unbind reverses this once, clearing the
 * fields and detaching both listeners.
 */
package com.quavomex.study.ui.homework;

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

public class HomeworkListFragment_ViewBinding implements Unbinder {
  private HomeworkListFragment target;

  /**
   * The two clicked views are kept so unbind can detach their listeners after the fragment's
   * fields are nulled.
   */
  private View tevSelectSubjectView;

  private View tevSelectCompleteView;

  @UiThread
  public HomeworkListFragment_ViewBinding(HomeworkListFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, and the quoted text names the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.tev_select_subject, "field 'tevSelectSubject' and method 'onViewClicked'");
    target.tevSelectSubject = Utils.castView(view, R.id.tev_select_subject, "field 'tevSelectSubject'", TextView.class);
    tevSelectSubjectView = view;
    // Both filter texts share one fragment method, which receives the clicked view to tell them
    // apart; the debouncing base class drops repeat clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_select_complete, "field 'tevSelectComplete' and method 'onViewClicked'");
    target.tevSelectComplete = Utils.castView(view, R.id.tev_select_complete, "field 'tevSelectComplete'", TextView.class);
    tevSelectCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerHomework = Utils.findRequiredViewAsType(source, R.id.recycler_homework, "field 'recyclerHomework'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.refreshHomework = Utils.findRequiredViewAsType(source, R.id.refresh_homework, "field 'refreshHomework'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkListFragment target = this.target;
    // Nulling the target right after this check makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevSelectSubject = null;
    target.tevSelectComplete = null;
    target.recyclerHomework = null;
    target.emptyLayout = null;
    target.refreshHomework = null;

    tevSelectSubjectView.setOnClickListener(null);
    tevSelectSubjectView = null;
    tevSelectCompleteView.setOnClickListener(null);
    tevSelectCompleteView = null;
  }
}
