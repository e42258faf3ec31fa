/*
 * Binds five view fields of CombinationMainActivity to views found by id under the source view,
 * and clears them again. Each lookup fails, naming the quoted field, if the view is absent or has
 * another type. unbind nulls the stored target before the fields, so a second call throws
 * "Bindings already cleared."
 */
package com.quavomex.study.ui.course.combination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;
import com.quavomex.study.ui.view.EmptyLayout;

public class CombinationMainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on this.
   */
  private CombinationMainActivity target;

  @UiThread
  public CombinationMainActivity_ViewBinding(CombinationMainActivity target, View source) {
    this.target = target;

    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, 
        R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.revCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'revCourse'", RecyclerView.class);
    // The layout id empty maps to the field emptyLayout, and the quoted name reported on failure
    // is the field's name, not the id.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CombinationMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.revCourse = null;
    target.emptyLayout = null;
  }
}
