/*
 * Fills and clears the two view fields of the course section holder: the section title text and
 * the nested list. The constructor looks up both ids in the row view and throws if either is
 * absent or has another class. unbind nulls both fields and throws if called twice.
 */
package com.quavomex.study.adaptera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class RecommendCourseRecyclerAdapter$RecommendCourseViewHolder_ViewBinding implements Unbinder {
    private RecommendCourseRecyclerAdapter.RecommendCourseViewHolder target;

    @UiThread
    public RecommendCourseRecyclerAdapter$RecommendCourseViewHolder_ViewBinding(RecommendCourseRecyclerAdapter.RecommendCourseViewHolder target, View source) {
        this.target = target;

        target.tevItemTitle = Utils.findRequiredViewAsType(source, R.id.tev_item_title, "field 'tevItemTitle'", TextView.class);
        // The nested grid list. The holder sets its layout manager right after this binding runs.
        target.revShowContent = Utils.findRequiredViewAsType(source, R.id.rev_show_content, "field 'revShowContent'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RecommendCourseRecyclerAdapter.RecommendCourseViewHolder target = this.target;
        // target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tevItemTitle = null;
        target.revShowContent = null;
    }
}
