/*
 * Connects CourseCommentFragment's annotated fields to views in the inflated layout and routes
 * clicks on the consultation button to onViewClicked. The fragment calls unbind from
 * onDestroyView; it nulls those fields and removes the click listener, and a second call throws.
 */
package com.quavomex.study.ui.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;
import com.quavomex.study.ui.view.EmptyLayout;

public class CourseCommentFragment_ViewBinding implements Unbinder {
    private CourseCommentFragment target;

    /**
     * Kept so that unbind can remove the click listener from this view.
     */
    private View viewTevGoConsultation;

    @UiThread
    public CourseCommentFragment_ViewBinding(final CourseCommentFragment target, View source) {
        this.target = target;

        View view;
        // The description text goes into the exception thrown when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.tev_go_consultation, "field 'tevGoConsultation' and method 'onViewClicked'");
        target.tevGoConsultation = Utils.castView(view, R.id.tev_go_consultation, "field 'tevGoConsultation'", TextView.class);
        viewTevGoConsultation = view;
        // Repeated rapid taps are filtered before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.revAllList = Utils.findRequiredViewAsType(source, R.id.rev_all_list, "field 'revAllList'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseCommentFragment target = this.target;
        // target is cleared right after this check, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tevGoConsultation = null;
        target.revAllList = null;
        target.emptyLayout = null;
        target.srl = null;

        viewTevGoConsultation.setOnClickListener(null);
        viewTevGoConsultation = null;

    }
}
