/*
 * Connects an ExaminationClassFragment to its layout. The constructor fetches the class label,
 * both recycler views, the empty layout and the refresh container by id into the fragment's
 * fields. Taps on the class label are routed to onViewClicked(). unbind() clears those fields and
 * the label's listener, and it throws if called a second time.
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

public class ExaminationClassFragment_ViewBinding implements Unbinder {
  private ExaminationClassFragment target;

  /**
   * Retained apart from target.tevClass so unbind() can remove the listener after that field is
   * nulled.
   */
  private View viewTevClass;

  @UiThread
  public ExaminationClassFragment_ViewBinding(final ExaminationClassFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception raised when the id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.tev_class, "field 'tevClass' and method 'onViewClicked'");
    target.tevClass = Utils.castView(view, R.id.tev_class, "field 'tevClass'", TextView.class);
    viewTevClass = view;
    // Debounced so quick repeated taps on the class label trigger onViewClicked() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.recyclerViewRanks = Utils.findRequiredViewAsType(source, R.id.recycler_view_ranks, "field 'recyclerViewRanks'", RecyclerView.class);
    target.recyclerViewEx = Utils.findRequiredViewAsType(source, R.id.recycler_view_ex, "field 'recyclerViewEx'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.swNew = Utils.findRequiredViewAsType(source, R.id.sw_new, "field 'swNew'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevClass = null;
    target.recyclerViewRanks = null;
    target.recyclerViewEx = null;
    target.emptyLayout = null;
    target.swNew = null;

    viewTevClass.setOnClickListener(null);
    viewTevClass = null;
  }
}
