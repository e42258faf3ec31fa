/*
 * Looks up the three text views of an inventory row by id in the given row view and stores them in
 * the holder's fields; unbind clears them and the stored holder, so the binding can be undone
 * once.
 */
package com.quavomex.study.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class InventoryListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private InventoryListAdapter.ItemViewHolder target;

  @UiThread
  public InventoryListAdapter$ItemViewHolder_ViewBinding(InventoryListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is only used to name the field in the error raised when the id is
    // absent or the view is not a TextView.
    target.tevName = Utils.findRequiredViewAsType(source, R.id.tev_name, "field 'tevName'", TextView.class);
    target.tevTime = Utils.findRequiredViewAsType(source, R.id.tev_time, "field 'tevTime'", TextView.class);
    target.tevPic = Utils.findRequiredViewAsType(source, R.id.tev_pic, "field 'tevPic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryListAdapter.ItemViewHolder target = this.target;
    // A second unbind finds the holder already null and throws rather than clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevName = null;
    target.tevTime = null;
    target.tevPic = null;
  }
}
