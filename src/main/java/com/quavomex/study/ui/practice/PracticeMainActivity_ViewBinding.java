/*
 * Connects PracticeMainActivity's annotated view fields to views found under the given root and
 * routes taps on tev_class to onViewClicked. Each lookup is required, so construction fails if an
 * id is missing or the view has another type; the layout must be in place first. unbind undoes
 * this by nulling every field and removing the click listener. It works only once; a second call
 * throws.
 */
package com.quavomex.study.ui.practice;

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

public class PracticeMainActivity_ViewBinding implements Unbinder {
  private PracticeMainActivity target;

  /**
   * Kept apart from target.tevClass so unbind can still remove the listener after the activity's
   * field is cleared.
   */
  private View viewTevClass;

  @UiThread
  public PracticeMainActivity_ViewBinding(final PracticeMainActivity target, View source) {
    this.target = target;

    View view;
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // Looked up once as a plain View, then cast, so the same view serves as the field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.tev_class, "field 'tevClass' and method 'onViewClicked'");
    target.tevClass = Utils.castView(view, R.id.tev_class, "field 'tevClass'", TextView.class);
    viewTevClass = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.recyclerViewEx = Utils.findRequiredViewAsType(source, R.id.recycler_view_ex, "field 'recyclerViewEx'", RecyclerView.class);
    target.recyclerViewRanks = Utils.findRequiredViewAsType(source, R.id.recycler_view_ranks, "field 'recyclerViewRanks'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.swNew = Utils.findRequiredViewAsType(source, R.id.sw_new, "field 'swNew'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeMainActivity target = this.target;
    // The target is cleared first, so a repeated unbind throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tevClass = null;
    target.recyclerViewEx = null;
    target.recyclerViewRanks = null;
    target.emptyLayout = null;
    target.swNew = null;

    // Done through the kept reference, since target.tevClass was already set to null above.
    viewTevClass.setOnClickListener(null);
    viewTevClass = null;
  }
}
