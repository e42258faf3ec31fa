/*
 * Connects the report activity's annotated fields to views found by id under a root view, and
 * routes clicks on the back and compare views to its onViewClicked. The constructor fills every
 * field and attaches debounced listeners. unbind reverses that exactly once, nulling each field
 * and detaching the listeners, and a second call throws.
 */
package com.quavomex.study.ui.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class ExaminationReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ExaminationReportActivity target;

  /**
   * Clickable views are kept here as well as on the target, so unbind can still detach their
   * listeners after the target's fields are cleared.
   */
  private View viewTevBack;

  private View viewTevCompare;

  /**
   * Must run on the main thread; source is the root searched for each id.
   */
  @UiThread
  public ExaminationReportActivity_ViewBinding(final ExaminationReportActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tevAccuracyTotal = Utils.findRequiredViewAsType(source, R.id.tev_accuracy_total, "field 'tevAccuracyTotal'", TextView.class);
    target.tevTotal = Utils.findRequiredViewAsType(source, R.id.tev_total, "field 'tevTotal'", TextView.class);
    target.tevRight = Utils.findRequiredViewAsType(source, R.id.tev_right, "field 'tevRight'", TextView.class);
    target.tevTotalS = Utils.findRequiredViewAsType(source, R.id.tev_total_s, "field 'tevTotalS'", TextView.class);
    target.tevRightS = Utils.findRequiredViewAsType(source, R.id.tev_right_s, "field 'tevRightS'", TextView.class);
    target.tevAccuracyTotalS = Utils.findRequiredViewAsType(source, R.id.tev_accuracy_total_s, "field 'tevAccuracyTotalS'", TextView.class);
    target.tevTotalM = Utils.findRequiredViewAsType(source, R.id.tev_total_m, "field 'tevTotalM'", TextView.class);
    target.tevRightM = Utils.findRequiredViewAsType(source, R.id.tev_right_m, "field 'tevRightM'", TextView.class);
    target.tevAccuracyTotalM = Utils.findRequiredViewAsType(source, R.id.tev_accuracy_total_m, "field 'tevAccuracyTotalM'", TextView.class);
    target.tevTotalJ = Utils.findRequiredViewAsType(source, R.id.tev_total_j, "field 'tevTotalJ'", TextView.class);
    target.tevRightJ = Utils.findRequiredViewAsType(source, R.id.tev_right_j, "field 'tevRightJ'", TextView.class);
    target.tevAccuracyTotalJ = Utils.findRequiredViewAsType(source, R.id.tev_accuracy_total_j, "field 'tevAccuracyTotalJ'", TextView.class);
    target.imvAccuracyImage = Utils.findRequiredViewAsType(source, R.id.imv_accuracy_image, "field 'imvAccuracyImage'", ImageView.class);
    target.tevSlogan = Utils.findRequiredViewAsType(source, R.id.tev_slogan, "field 'tevSlogan'", TextView.class);
    // Views that are both stored and clicked are found and cast in two steps, so the same instance
    // gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tev_back, "field 'tevBack' and method 'onViewClicked'");
    target.tevBack = Utils.castView(view, R.id.tev_back, "field 'tevBack'", TextView.class);
    viewTevBack = view;
    // DebouncingOnClickListener ignores any debounced click that arrives before the main loop has
    // run once after a handled click, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_compare, "field 'tevCompare' and method 'onViewClicked'");
    target.tevCompare = Utils.castView(view, R.id.tev_compare, "field 'tevCompare'", TextView.class);
    viewTevCompare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tevAccuracyTotal = null;
    target.tevTotal = null;
    target.tevRight = null;
    target.tevTotalS = null;
    target.tevRightS = null;
    target.tevAccuracyTotalS = null;
    target.tevTotalM = null;
    target.tevRightM = null;
    target.tevAccuracyTotalM = null;
    target.tevTotalJ = null;
    target.tevRightJ = null;
    target.tevAccuracyTotalJ = null;
    target.imvAccuracyImage = null;
    target.tevSlogan = null;
    target.tevBack = null;
    target.tevCompare = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding the
    // activity.
    viewTevBack.setOnClickListener(null);
    viewTevBack = null;
    viewTevCompare.setOnClickListener(null);
    viewTevCompare = null;
  }
}
