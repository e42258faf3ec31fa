/*
 * Connects ExaminationMainActivity's title, toolbar, tab layout and pager fields to views found by
 * id in the given root. Each view is required, and a missing or wrongly typed one fails with the
 * field name. unbind nulls all four fields and forgets the target, and a second unbind throws
 * IllegalStateException.
 */
package com.quavomex.study.ui.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class ExaminationMainActivity_ViewBinding implements Unbinder {
  private ExaminationMainActivity target;

  @UiThread
  public ExaminationMainActivity_ViewBinding(ExaminationMainActivity target, View source) {
    this.target = target;

    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayoutExaminationMain = Utils.findRequiredViewAsType(source, R.id.tab_layout_examination_main, "field 'tabLayoutExaminationMain'", TabLayout.class);
    target.viewPagerExaminationMain = Utils.findRequiredViewAsType(source, R.id.view_pager_examination_main, "field 'viewPagerExaminationMain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.tabLayoutExaminationMain = null;
    target.viewPagerExaminationMain = null;
  }
}
