/*
 * Fills the ItemHolder's title TextView from the item view and releases it again. The constructor
 * looks up tev_title_item as a required TextView and stores it on the holder. unbind clears the
 * holder's field, and a second call is rejected.
 */
package com.quavomex.study.ui.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class PracticeListRecyclerAdapter$ItemHolder_ViewBinding implements Unbinder {
  private PracticeListRecyclerAdapter.ItemHolder target;

  @UiThread
  public PracticeListRecyclerAdapter$ItemHolder_ViewBinding(PracticeListRecyclerAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.mTevTitleItem = Utils.findRequiredViewAsType(source, R.id.tev_title_item, "field 'mTevTitleItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeListRecyclerAdapter.ItemHolder target = this.target;
    // The target is cleared before the field, so a repeated unbind throws IllegalStateException
    // instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTevTitleItem = null;
  }
}
