/*
 * Fills the five views of one examination row holder (avatar, nickname, creation date, setting
 * icon and title) from the row's root view. Every view is required: if any is missing or has
 * another type, binding fails with a message naming the field. unbind nulls all five fields and
 * drops the target. A second unbind throws IllegalStateException.
 */
package com.quavomex.study.ui.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class ExaminationListRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ExaminationListRecyclerAdapter.ItemViewHolder target;

  @UiThread
  public ExaminationListRecyclerAdapter$ItemViewHolder_ViewBinding(ExaminationListRecyclerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.imvAvatarEx = Utils.findRequiredViewAsType(source, R.id.imv_avatar_ex, "field 'imvAvatarEx'", ImageView.class);
    target.tevNickNameEx = Utils.findRequiredViewAsType(source, R.id.tev_nick_name_ex, "field 'tevNickNameEx'", TextView.class);
    target.tevCreateAtEx = Utils.findRequiredViewAsType(source, R.id.tev_create_at_ex, "field 'tevCreateAtEx'", TextView.class);
    target.imvSettingEx = Utils.findRequiredViewAsType(source, R.id.imv_setting_ex, "field 'imvSettingEx'", ImageView.class);
    target.tevTitleEx = Utils.findRequiredViewAsType(source, R.id.tev_title_ex, "field 'tevTitleEx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationListRecyclerAdapter.ItemViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvAvatarEx = null;
    target.tevNickNameEx = null;
    target.tevCreateAtEx = null;
    target.imvSettingEx = null;
    target.tevTitleEx = null;
  }
}
