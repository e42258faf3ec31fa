/*
 * Binds the six views of the course detail layout onto CourseDetailFragment's fields and clears
 * them again on unbind. No listeners are attached, so unbinding only nulls fields.
 */
package com.quavomex.study.ui.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class CourseDetailFragment_ViewBinding implements Unbinder {
  private CourseDetailFragment target;

  @UiThread
  public CourseDetailFragment_ViewBinding(CourseDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing from source or the view is not of the
    // expected class. A layout change therefore fails here rather than as a null field later.
    target.tevTitleDetail = Utils.findRequiredViewAsType(source, R.id.tev_title_detail, "field 'tevTitleDetail'", TextView.class);
    target.tevPriceDetail = Utils.findRequiredViewAsType(source, R.id.tev_price_detail, "field 'tevPriceDetail'", TextView.class);
    target.llCombination = Utils.findRequiredViewAsType(source, R.id.ll_combination, "field 'llCombination'", LinearLayout.class);
    target.imvAvatarDetail = Utils.findRequiredViewAsType(source, R.id.imv_avatar_detail, "field 'imvAvatarDetail'", ImageView.class);
    target.tevNameDetail = Utils.findRequiredViewAsType(source, R.id.tev_name_detail, "field 'tevNameDetail'", TextView.class);
    target.tevIntroductionDetail = Utils.findRequiredViewAsType(source, R.id.tev_introduction_detail, "field 'tevIntroductionDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailFragment target = this.target;
    // target becomes null after the first unbind, so a repeated call is rejected here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment drop its views once its view hierarchy is destroyed.
    target.tevTitleDetail = null;
    target.tevPriceDetail = null;
    target.llCombination = null;
    target.imvAvatarDetail = null;
    target.tevNameDetail = null;
    target.tevIntroductionDetail = null;
  }
}
