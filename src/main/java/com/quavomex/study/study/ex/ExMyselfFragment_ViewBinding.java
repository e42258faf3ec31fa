/*
 * Binds the fragment's three clickable labels, its list and its refresh layout by id within the
 * given root view, and routes label clicks to onViewClicked; unbind releases them once. The
 * fragment binds in onCreateView and unbinds in onDestroyView, so every field here is valid only
 * between those two calls.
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

public class ExMyselfFragment_ViewBinding implements Unbinder {
  private ExMyselfFragment target;

  private View viewTextView1;

  private View viewAddEx;

  private View viewTextView2;

  @UiThread
  public ExMyselfFragment_ViewBinding(final ExMyselfFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or has the wrong view type, so the layout must
    // hold all five views.
    view = Utils.findRequiredView(source, R.id.textView1, "field 'mTextView1' and method 'onViewClicked'");
    target.mTextView1 = Utils.castView(view, R.id.textView1, "field 'mTextView1'", TextView.class);
    viewTextView1 = view;
    // Debounced so a burst of rapid taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_ex, "field 'mTvAddEx' and method 'onViewClicked'");
    target.mTvAddEx = Utils.castView(view, R.id.tv_add_ex, "field 'mTvAddEx'", TextView.class);
    viewAddEx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView2, "field 'mTextView2' and method 'onViewClicked'");
    target.mTextView2 = Utils.castView(view, R.id.textView2, "field 'mTextView2'", TextView.class);
    viewTextView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExMyselfFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView1 = null;
    target.mTvAddEx = null;
    target.mTextView2 = null;
    target.mRv = null;
    // Nulling mRefreshLayout is what the fragment's list callback checks to drop late replies.
    target.mRefreshLayout = null;

    // Detaching the listeners stops these views from calling back into the fragment after
    // unbinding.
    viewTextView1.setOnClickListener(null);
    viewTextView1 = null;
    viewAddEx.setOnClickListener(null);
    viewAddEx = null;
    viewTextView2.setOnClickListener(null);
    viewTextView2 = null;
  }
}
