/*
 * Wires a CourseVideoFragment to its inflated layout. The constructor looks up six views by id and
 * stores them in the fragment's fields. It also attaches click handlers to the manage and sort
 * labels, and both handlers forward to the fragment's single onViewClicked(View). unbind() clears
 * those fields and detaches both handlers, and it works only once per binding.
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

public class CourseVideoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind() sets it to null; a null value is how a second unbind() call is detected.
   */
  private CourseVideoFragment target;

  /**
   * Kept apart from the fragment's field so unbind() can still detach the listener after
   * target.tevManageList has been nulled.
   */
  private View viewTevManageList;

  private View viewTevSortList;

  @UiThread
  public CourseVideoFragment_ViewBinding(final CourseVideoFragment target, View source) {
    this.target = target;

    View view;
    target.tevNumberList = Utils.findRequiredViewAsType(source, R.id.tev_number_list, "field 'tevNumberList'", TextView.class);
    // The description string names the field and method in the exception raised when the id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.tev_manage_list, "field 'tevManageList' and method 'onViewClicked'");
    target.tevManageList = Utils.castView(view, R.id.tev_manage_list, "field 'tevManageList'", TextView.class);
    viewTevManageList = view;
    // The debouncing listener drops rapid repeat taps. Both labels pass the tapped view, so the
    // fragment can tell manage from sort.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_sort_list, "field 'tevSortList' and method 'onViewClicked'");
    target.tevSortList = Utils.castView(view, R.id.tev_sort_list, "field 'tevSortList'", TextView.class);
    viewTevSortList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.revAllList = Utils.findRequiredViewAsType(source, R.id.rev_all_list, "field 'revAllList'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVideoFragment target = this.target;
    // A second call finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevNumberList = null;
    target.tevManageList = null;
    target.tevSortList = null;
    target.revAllList = null;
    target.emptyLayout = null;
    target.srl = null;

    viewTevManageList.setOnClickListener(null);
    viewTevManageList = null;
    viewTevSortList.setOnClickListener(null);
    viewTevSortList = null;
  }
}
