/*
 * Connects TrainingMainActivity's annotated fields and click handler to views in its layout, and
 * disconnects them. The constructor looks up seven views by id. The two filter labels also get a
 * debouncing listener that forwards to onViewClicked, and they are kept in fields so unbind can
 * detach those listeners. unbind clears the fields and views once; a second call throws.
 */
package com.quavomex.study.ui.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class TrainingMainActivity_ViewBinding implements Unbinder {
  private TrainingMainActivity target;

  /**
   * The two filter labels are kept here only so unbind can remove their click listeners.
   */
  private View subjectView;
  private View completeView;

  @UiThread
  public TrainingMainActivity_ViewBinding(final TrainingMainActivity target, View source) {
    this.target = target;

    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The view is found uncast first so it can receive the click listener; castView then checks
    // its type. The message names both the field and the method for the missing-view error.
    view = Utils.findRequiredView(source, R.id.tev_select_subject, "field 'tevSelectSubject' and method 'onViewClicked'");
    target.tevSelectSubject = Utils.castView(view, R.id.tev_select_subject, "field 'tevSelectSubject'", TextView.class);
    subjectView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // processed, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_select_complete, "field 'tevSelectComplete' and method 'onViewClicked'");
    target.tevSelectComplete = Utils.castView(view, R.id.tev_select_complete, "field 'tevSelectComplete'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerTraining = Utils.findRequiredViewAsType(source, R.id.recycler_training, "field 'recyclerTraining'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.refreshTraining = Utils.findRequiredViewAsType(source, R.id.refresh_training, "field 'refreshTraining'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingMainActivity target = this.target;
    // target is nulled just below, so a repeated unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.tevSelectSubject = null;
    target.tevSelectComplete = null;
    target.recyclerTraining = null;
    target.emptyLayout = null;
    target.refreshTraining = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes after unbind.
    subjectView.setOnClickListener(null);
    subjectView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
