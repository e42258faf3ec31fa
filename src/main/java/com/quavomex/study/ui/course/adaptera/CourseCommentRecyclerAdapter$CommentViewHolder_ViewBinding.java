/*
 * Fills the four view fields of a comment row holder (avatar, name, time, comment text) from an
 * inflated row, and clears them again on unbind. Each lookup finds the view by id under the source
 * view and casts it to the field's type, failing if it is absent. Unbind nulls the stored holder
 * first, so a second call throws.
 */
package com.quavomex.study.ui.course.adaptera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class CourseCommentRecyclerAdapter$CommentViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled; set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private CourseCommentRecyclerAdapter.CommentViewHolder target;

    @UiThread
    public CourseCommentRecyclerAdapter$CommentViewHolder_ViewBinding(CourseCommentRecyclerAdapter.CommentViewHolder target, View source) {
        this.target = target;

        target.imvAvatar = Utils.findRequiredViewAsType(source, R.id.imv_avatar, "field 'imvAvatar'", ImageView.class);
        target.tevName = Utils.findRequiredViewAsType(source, R.id.tev_name, "field 'tevName'", TextView.class);
        target.tevCreateAt = Utils.findRequiredViewAsType(source, R.id.tev_createAt, "field 'tevCreateAt'", TextView.class);
        target.tevComment = Utils.findRequiredViewAsType(source, R.id.tev_comment, "field 'tevComment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseCommentRecyclerAdapter.CommentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvAvatar = null;
        target.tevName = null;
        target.tevCreateAt = null;
        target.tevComment = null;
    }
}
