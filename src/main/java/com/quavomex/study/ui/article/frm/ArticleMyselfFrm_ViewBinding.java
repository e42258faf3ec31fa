/*
 * Sets ArticleMyselfFrm's recyclerView, emptyLayout and swipeRefreshLayout fields from views found
 * by id in the inflated layout, and nulls them again on unbind. ButterKnife.bind in the fragment's
 * onCreateView produces this Unbinder, and onDestroyView calls its unbind.
 */
package com.quavomex.study.ui.article.frm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;
import com.quavomex.study.ui.view.EmptyLayout;

public class ArticleMyselfFrm_ViewBinding implements Unbinder {
  private ArticleMyselfFrm target;

  @UiThread
  public ArticleMyselfFrm_ViewBinding(ArticleMyselfFrm target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the quoted field name goes
    // into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleMyselfFrm target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyLayout = null;
    target.swipeRefreshLayout = null;
  }
}
