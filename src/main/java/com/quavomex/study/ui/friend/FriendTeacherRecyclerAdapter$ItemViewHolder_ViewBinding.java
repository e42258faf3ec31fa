/*
 * Wires the row views of one friend-teacher list item into the holder's fields and clears them
 * again. The constructor runs once when the holder is bound, and unbind may be called only once
 * afterward.
 */
package com.quavomex.study.ui.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class FriendTeacherRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled; unbind sets this to null, which is how a second unbind is
     * detected.
     */
    private FriendTeacherRecyclerAdapter.ItemViewHolder target;

    @UiThread
    public FriendTeacherRecyclerAdapter$ItemViewHolder_ViewBinding(FriendTeacherRecyclerAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field if the id is absent from the row
        // layout or the view is not of the requested type. A layout change that drops one of these
        // ids therefore breaks row creation.
        target.imvAvatar = Utils.findRequiredViewAsType(source, R.id.imv_avatar, "field 'imvAvatar'", ImageView.class);
        target.tevName = Utils.findRequiredViewAsType(source, R.id.tev_name, "field 'tevName'", TextView.class);
        target.tevAddress = Utils.findRequiredViewAsType(source, R.id.tev_address, "field 'tevAddress'", TextView.class);
        target.tevSchool = Utils.findRequiredViewAsType(source, R.id.tev_school, "field 'tevSchool'", TextView.class);
        target.tevGrade = Utils.findRequiredViewAsType(source, R.id.tev_grade, "field 'tevGrade'", TextView.class);
        target.tevSubject = Utils.findRequiredViewAsType(source, R.id.tev_subject, "field 'tevSubject'", TextView.class);
        target.tevDistance = Utils.findRequiredViewAsType(source, R.id.tev_distance, "field 'tevDistance'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FriendTeacherRecyclerAdapter.ItemViewHolder target = this.target;
        // A second call finds the target already cleared and throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvAvatar = null;
        target.tevName = null;
        target.tevAddress = null;
        target.tevSchool = null;
        target.tevGrade = null;
        target.tevSubject = null;
        target.tevDistance = null;
    }
}
