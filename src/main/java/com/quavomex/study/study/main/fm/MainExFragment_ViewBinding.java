/*
 * Binds and releases MainExFragment's tab layout and pager: the constructor, which
 * ButterKnife.bind reaches from onCreateView, looks each view up by id in the inflated view, and
 * unbind clears both fields.
 */
package com.quavomex.study.study.main.fm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class MainExFragment_ViewBinding implements Unbinder {
  private MainExFragment target;

  @UiThread
  public MainExFragment_ViewBinding(MainExFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks this id or the view has another type.
    target.tabLayoutExMain = Utils.findRequiredViewAsType(source, R.id.tab_layout_ex_main, "field 'tabLayoutExMain'", TabLayout.class);
    target.viewPagerExMain = Utils.findRequiredViewAsType(source, R.id.view_pager_ex_main, "field 'viewPagerExMain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainExFragment target = this.target;
    // A second unbind call is rejected because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutExMain = null;
    target.viewPagerExMain = null;
  }
}
