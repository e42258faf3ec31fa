/*
 * Fills and clears the single title text field of the study-select row holder. The constructor
 * throws if the row view has no text view with that id. unbind nulls the field and throws on a
 * second call.
 */
package com.quavomex.study.adaptera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class StudySelectAdapter$StudySelectItemHolder_ViewBinding implements Unbinder {
    private StudySelectAdapter.StudySelectItemHolder target;

    @UiThread
    public StudySelectAdapter$StudySelectItemHolder_ViewBinding(StudySelectAdapter.StudySelectItemHolder target, View source) {
        this.target = target;

        // The quoted field name appears only in the error for a missing or mistyped view.
        target.mTevTitleItem = Utils.findRequiredViewAsType(source, R.id.tev_title_item, "field 'mTevTitleItem'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StudySelectAdapter.StudySelectItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTevTitleItem = null;
    }
}
