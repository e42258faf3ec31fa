/*
 * Connects the views of an inflated ExAllFragment layout to its annotated fields and click
 * handler, then disconnects them on unbind. The constructor looks up each required id in the
 * source view, writes it into the fragment's package-visible fields, and wires textView1 and
 * textView2 to onViewClicked. unbind clears those fields and listeners so the fragment holds no
 * views after its view is destroyed.
 */
package com.quavomex.study.study.ex;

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

public class ExAllFragment_ViewBinding implements Unbinder {
    private ExAllFragment target;

    /**
     * Kept so unbind can detach the click listener installed on this view.
     */
    private View textView1View;

    private View textView2View;

    @UiThread
    public ExAllFragment_ViewBinding(final ExAllFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, naming the field and
        // method in its message.
        view = Utils.findRequiredView(source, R.id.textView1, "field 'mTextView1' and method 'onViewClicked'");
        target.mTextView1 = Utils.castView(view, R.id.textView1, "field 'mTextView1'", TextView.class);
        textView1View = view;
        // DebouncingOnClickListener drops a click that follows another before the first has been
        // handled, then forwards to the fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvAddEx = Utils.findRequiredViewAsType(source, R.id.tv_add_ex, "field 'mTvAddEx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textView2, "field 'mTextView2' and method 'onViewClicked'");
        target.mTextView2 = Utils.castView(view, R.id.textView2, "field 'mTextView2'", TextView.class);
        textView2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExAllFragment target = this.target;
        // target doubles as the bound flag, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields is what the fragment's response callback tests to detect a destroyed
        // view.
        target.mTextView1 = null;
        target.mTvAddEx = null;
        target.mTextView2 = null;
        target.mRv = null;
        target.mRefreshLayout = null;

        textView1View.setOnClickListener(null);
        textView1View = null;
        textView2View.setOnClickListener(null);
        textView2View = null;
    }
}
