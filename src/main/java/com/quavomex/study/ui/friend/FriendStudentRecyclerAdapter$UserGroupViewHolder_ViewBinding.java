/*
 * Butter Knife binding for the row holder of FriendStudentRecyclerAdapter. It finds the expand
 * icon, the name and size labels and the nested student list under the row view, and assigns them
 * to the holder's fields, failing if any id is missing. unbind nulls them once and throws if
 * called again.
 */
package com.quavomex.study.ui.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class FriendStudentRecyclerAdapter$UserGroupViewHolder_ViewBinding implements Unbinder {
  private FriendStudentRecyclerAdapter.UserGroupViewHolder target;

  @UiThread
  public FriendStudentRecyclerAdapter$UserGroupViewHolder_ViewBinding(
      FriendStudentRecyclerAdapter.UserGroupViewHolder target, View source) {
    this.target = target;

    // Student rows built by the nested adapter reuse this holder and layout, so the same four
    // views are bound there too.
    target.imvExpand = Utils.findRequiredViewAsType(source, R.id.imv_expand, "field 'imvExpand'", ImageView.class);
    target.tevGroupName = Utils.findRequiredViewAsType(source, R.id.tev_group_name, "field 'tevGroupName'", TextView.class);
    target.tevGroupSize = Utils.findRequiredViewAsType(source, R.id.tev_group_size, "field 'tevGroupSize'", TextView.class);
    target.recyclerViewStudent = Utils.findRequiredViewAsType(source, R.id.recycler_view_student, "field 'recyclerViewStudent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendStudentRecyclerAdapter.UserGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvExpand = null;
    target.tevGroupName = null;
    target.tevGroupSize = null;
    target.recyclerViewStudent = null;
  }
}
