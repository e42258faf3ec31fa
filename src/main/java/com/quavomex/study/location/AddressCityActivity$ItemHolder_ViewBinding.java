/*
 * Wires one list row's title TextView into an ItemHolder when constructed, and clears that
 * reference again in unbind().
 */
package com.quavomex.study.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class AddressCityActivity$ItemHolder_ViewBinding implements Unbinder
{
  private AddressCityActivity.ItemHolder target;

  @UiThread
  public AddressCityActivity$ItemHolder_ViewBinding(AddressCityActivity.ItemHolder target, View source) {
    this.target = target;

    // This throws if the row layout has no view with this id, or if that view is not a TextView,
    // so a mismatched layout fails as soon as the row is bound.
    target.mTevTitleItem = Utils.findRequiredViewAsType(source, R.id.tev_title_item, "field 'mTevTitleItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressCityActivity.ItemHolder target = this.target;
    // target is nulled by the first unbind(), so a second call reaches this check and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTevTitleItem = null;
  }
}
