/*
 * Fills the seven view fields of a consultation row holder from an inflated row: the asker's
 * avatar, name and time, the question, the answer link, the answer text and the answer time.
 * Unbind clears them again. Each lookup fails if the layout lacks the id or the view has another
 * type. Unbind nulls the stored holder first, so a second call throws IllegalStateException.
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

public class CourseConsultationRecyclerAdapter$ConsultationViewHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; the null check in unbind relies on this.
     */
    private CourseConsultationRecyclerAdapter.ConsultationViewHolder target;

    @UiThread
    public CourseConsultationRecyclerAdapter$ConsultationViewHolder_ViewBinding(CourseConsultationRecyclerAdapter.ConsultationViewHolder target, View source) {
        this.target = target;

        // The quoted field description goes into the exception message when a lookup fails, so a
        // renamed id or a changed widget type in the row layout shows up at bind time, naming the
        // field.
        target.imvAvatar = Utils.findRequiredViewAsType(source, R.id.imv_avatar, "field 'imvAvatar'", ImageView.class);
        target.tevName = Utils.findRequiredViewAsType(source, R.id.tev_name, "field 'tevName'", TextView.class);
        target.tevCreateAt = Utils.findRequiredViewAsType(source, R.id.tev_createAt, "field 'tevCreateAt'", TextView.class);
        target.tevConsultation = Utils.findRequiredViewAsType(source, R.id.tev_consultation, "field 'tevConsultation'", TextView.class);
        target.tevGoAnswer = Utils.findRequiredViewAsType(source, R.id.tev_go_answer, "field 'tevGoAnswer'", TextView.class);
        target.tevAnswer = Utils.findRequiredViewAsType(source, R.id.tev_answer, "field 'tevAnswer'", TextView.class);
        target.tevAnswerCreateAt = Utils.findRequiredViewAsType(source, R.id.tev_answer_createAt, "field 'tevAnswerCreateAt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseConsultationRecyclerAdapter.ConsultationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvAvatar = null;
        target.tevName = null;
        target.tevCreateAt = null;
        target.tevConsultation = null;
        target.tevGoAnswer = null;
        target.tevAnswer = null;
        target.tevAnswerCreateAt = null;
    }
}
