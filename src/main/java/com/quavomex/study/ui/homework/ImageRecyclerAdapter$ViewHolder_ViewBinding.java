/*
 * Binds the two image views of one image-list row to its view holder, and clears them in unbind().
 * Each holder creates one of these when it is constructed.
 */
package com.quavomex.study.ui.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class ImageRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageRecyclerAdapter.ViewHolder target;

  @UiThread
  public ImageRecyclerAdapter$ViewHolder_ViewBinding(ImageRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the row layout lacks the id or the view is
    // not an ImageView.
    target.imvImage = Utils.findRequiredViewAsType(source, R.id.imv_image, "field 'imvImage'", ImageView.class);
    target.imvDeleteImage = Utils.findRequiredViewAsType(source, R.id.imv_delete_image, "field 'imvDeleteImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target makes a second unbind() throw rather than pass silently.
    this.target = null;

    target.imvImage = null;
    target.imvDeleteImage = null;
  }
}
