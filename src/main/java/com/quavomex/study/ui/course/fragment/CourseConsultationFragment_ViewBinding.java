/*
 * Binds the views of a CourseConsultationFragment layout onto the fragment's fields and routes
 * clicks on the consultation text view to the fragment's onViewClicked. The constructor looks up
 * each required view by id inside the given source view and throws if an id is missing or the view
 * has another type. unbind then nulls those fields and detaches the click listener, and it may run
 * only once per binding.
 */
package com.quavomex.study.ui.course.fragment;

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

public class CourseConsultationFragment_ViewBinding implements Unbinder {
  private CourseConsultationFragment target;

  /**
   * Holds the clicked view so unbind can still detach its listener after the fragment's own field
   * has been set to null.
   */
  private View viewTevGoConsultation;

  @UiThread
  public CourseConsultationFragment_ViewBinding(final CourseConsultationFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tev_go_consultation, "field 'tevGoConsultation' and method 'onViewClicked'");
    target.tevGoConsultation = Utils.castView(view, R.id.tev_go_consultation, "field 'tevGoConsultation'", TextView.class);
    viewTevGoConsultation = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.revAllList = Utils.findRequiredViewAsType(source, R.id.rev_all_list, "field 'revAllList'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseConsultationFragment target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevGoConsultation = null;
    target.revAllList = null;
    target.emptyLayout = null;
    target.srl = null;

    // This listener holds the fragment, so clearing it lets the fragment be released while the
    // view lives on.
    viewTevGoConsultation.setOnClickListener(null);
    viewTevGoConsultation = null;
  }
}
