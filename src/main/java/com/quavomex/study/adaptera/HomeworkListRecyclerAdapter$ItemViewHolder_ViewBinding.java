/*
 * Fills the fourteen view fields of the homework row holder from its inflated row view, and clears
 * them again. The constructor looks up each id in the source view and keeps the holder. It throws
 * if any view is missing or has another class. unbind then nulls the same fields and refuses a
 * second call.
 */
package com.quavomex.study.adaptera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class HomeworkListRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. It becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private HomeworkListRecyclerAdapter.ItemViewHolder target;

    @UiThread
    public HomeworkListRecyclerAdapter$ItemViewHolder_ViewBinding(HomeworkListRecyclerAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.tevSubjectHomework = Utils.findRequiredViewAsType(source, R.id.tev_subject_homework, "field 'tevSubjectHomework'", TextView.class);
        target.tevStatusHomework = Utils.findRequiredViewAsType(source, R.id.tev_status_homework, "field 'tevStatusHomework'", TextView.class);
        target.imvAvatarHomework = Utils.findRequiredViewAsType(source, R.id.imv_avatar_homework, "field 'imvAvatarHomework'", ImageView.class);
        target.tevNickNameHomework = Utils.findRequiredViewAsType(source, R.id.tev_nick_name_homework, "field 'tevNickNameHomework'", TextView.class);
        target.tevFinishHomework = Utils.findRequiredViewAsType(source, R.id.tev_finish_homework, "field 'tevFinishHomework'", TextView.class);
        target.layoutOnlyShow = Utils.findRequiredViewAsType(source, R.id.layout_only_show, "field 'layoutOnlyShow'", LinearLayout.class);
        target.layoutTeacherHomework = Utils.findRequiredViewAsType(source, R.id.layout_teacher_homework, "field 'layoutTeacherHomework'", LinearLayout.class);
        target.tevCreateAtHomework = Utils.findRequiredViewAsType(source, R.id.tev_create_at_homework, "field 'tevCreateAtHomework'", TextView.class);
        target.layoutDefaultType = Utils.findRequiredViewAsType(source, R.id.layout_default_type, "field 'layoutDefaultType'", FrameLayout.class);
        target.layoutPictureType = Utils.findRequiredViewAsType(source, R.id.layout_picture_type, "field 'layoutPictureType'", FrameLayout.class);
        target.layoutVideoType = Utils.findRequiredViewAsType(source, R.id.layout_video_type, "field 'layoutVideoType'", FrameLayout.class);
        target.tevTitleHomework = Utils.findRequiredViewAsType(source, R.id.tev_title_homework, "field 'tevTitleHomework'", TextView.class);
        target.tevTimeHomework = Utils.findRequiredViewAsType(source, R.id.tev_time_homework, "field 'tevTimeHomework'", TextView.class);
        target.tevTargetHomework = Utils.findRequiredViewAsType(source, R.id.tev_target_homework, "field 'tevTargetHomework'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeworkListRecyclerAdapter.ItemViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped first, so this binder keeps no reference to the holder afterward.
        this.target = null;

        // Nulling the fields releases the row views. Any later bind() on this holder would then
        // reach null views.
        target.tevSubjectHomework = null;
        target.tevStatusHomework = null;
        target.imvAvatarHomework = null;
        target.tevNickNameHomework = null;
        target.tevFinishHomework = null;
        target.layoutOnlyShow = null;
        target.layoutTeacherHomework = null;
        target.tevCreateAtHomework = null;
        target.layoutDefaultType = null;
        target.layoutPictureType = null;
        target.layoutVideoType = null;
        target.tevTitleHomework = null;
        target.tevTimeHomework = null;
        target.tevTargetHomework = null;
    }
}
