/*
 * Binds the seven view fields of a video row holder to views found by id under the row's root
 * view, and clears them again. The constructor fills each field through findRequiredViewAsType,
 * which fails if the id is missing or the view has another type. unbind clears the stored holder
 * reference before nulling the fields, so a second unbind call throws instead of running again.
 */
package com.quavomex.study.ui.course.adaptera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class CourseVideoRecyclerAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is how a repeated unbind call is detected.
   */
  private CourseVideoRecyclerAdapter.VideoViewHolder target;

  @UiThread
  public CourseVideoRecyclerAdapter$VideoViewHolder_ViewBinding(
      CourseVideoRecyclerAdapter.VideoViewHolder target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the view is absent or is not an
    // ImageView.
    target.imvImageVideo = Utils.findRequiredViewAsType(source, 
        R.id.imv_image_video, "field 'imvImageVideo'", ImageView.class);
    target.tevNameVideo = Utils.findRequiredViewAsType(source, R.id.tev_name_video, "field 'tevNameVideo'", TextView.class);
    target.tevIntroductionVideo = Utils.findRequiredViewAsType(source, 
        R.id.tev_introduction_video, "field 'tevIntroductionVideo'", TextView.class);
    target.layoutFreeVideo = Utils.findRequiredViewAsType(source, 
        R.id.layout_free_video, "field 'layoutFreeVideo'", LinearLayout.class);
    target.layoutLoginVideo = Utils.findRequiredViewAsType(source, 
        R.id.layout_login_video, "field 'layoutLoginVideo'", LinearLayout.class);
    target.layoutBuyVideo = Utils.findRequiredViewAsType(source, 
        R.id.layout_buy_video, "field 'layoutBuyVideo'", LinearLayout.class);
    target.imvManager = Utils.findRequiredViewAsType(source, R.id.imv_manager, "field 'imvManager'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVideoRecyclerAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the null check above rejects any later call.
    this.target = null;

    target.imvImageVideo = null;
    target.tevNameVideo = null;
    target.tevIntroductionVideo = null;
    target.layoutFreeVideo = null;
    target.layoutLoginVideo = null;
    target.layoutBuyVideo = null;
    target.imvManager = null;
  }
}
