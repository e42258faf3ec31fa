/*
 * Wires the five views of one training list row into an ItemViewHolder's fields, and clears them
 * again on unbind. The constructor looks up each view by id under the row's root view and casts it
 * to its field's type. unbind nulls the fields and can succeed only once.
 */
package com.quavomex.study.ui.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class TrainingListRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TrainingListRecyclerAdapter.ItemViewHolder target;

  @UiThread
  public TrainingListRecyclerAdapter$ItemViewHolder_ViewBinding(TrainingListRecyclerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view has
    // another type. The quoted field name appears in that error.
    target.imvImgTraining = Utils.findRequiredViewAsType(source, R.id.imv_img_training, "field 'imvImgTraining'", ImageView.class);
    target.tevTitleTraining = Utils.findRequiredViewAsType(source, R.id.tev_title_training, "field 'tevTitleTraining'", TextView.class);
    target.tevPriceTraining = Utils.findRequiredViewAsType(source, R.id.tev_price_training, "field 'tevPriceTraining'", TextView.class);
    target.tevDistanceTraining = Utils.findRequiredViewAsType(source, R.id.tev_distance_training, "field 'tevDistanceTraining'", TextView.class);
    target.tevLocationTraining = Utils.findRequiredViewAsType(source, R.id.tev_location_training, "field 'tevLocationTraining'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingListRecyclerAdapter.ItemViewHolder target = this.target;
    // target is nulled just below, so a second unbind call always ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvImgTraining = null;
    target.tevTitleTraining = null;
    target.tevPriceTraining = null;
    target.tevDistanceTraining = null;
    target.tevLocationTraining = null;
  }
}
