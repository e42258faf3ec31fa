/*
 * Looks up the four views of HomeworkMainFrm by id in the given source view and assigns them to
 * its fields. unbind later sets those fields back to null.
 */
package com.quavomex.study.study.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class HomeworkMainFrm_ViewBinding implements Unbinder {
    private HomeworkMainFrm target;

    @UiThread
    public HomeworkMainFrm_ViewBinding(HomeworkMainFrm target, View source) {
        this.target = target;

        // ButterKnife throws if a view is missing or has a different type, so the layout must
        // contain all four ids.
        target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
        target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeworkMainFrm target = this.target;
        // Clearing the target makes a second unbind fail at once with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView1 = null;
        target.mTextView2 = null;
        target.mRv = null;
        target.mRefreshLayout = null;
    }
}
