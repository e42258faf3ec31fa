/*
 * Binds the single title text view of an adapter row holder, looking it up by id under the row
 * view, and clears it again on unbind.
 */
package com.quavomex.study.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class AddressTextRecyclerAdapter$ItemHolder_ViewBinding implements Unbinder {
  private AddressTextRecyclerAdapter.ItemHolder target;

  @UiThread
  public AddressTextRecyclerAdapter$ItemHolder_ViewBinding(AddressTextRecyclerAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.mTevTitleItem = Utils.findRequiredViewAsType(source, R.id.tev_title_item, "field 'mTevTitleItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressTextRecyclerAdapter.ItemHolder target = this.target;
    // A second unbind throws here because the first call already set target to null, so a row
    // holder cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTevTitleItem = null;
  }
}
