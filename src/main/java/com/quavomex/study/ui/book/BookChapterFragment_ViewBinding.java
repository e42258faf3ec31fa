/*
 * Sets BookChapterFragment's imvChapter, tabLayout, recyclerView and emptyLayout from views found
 * by id in the fragment's layout, and nulls all four on unbind. The fragment keeps the Unbinder
 * returned by ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package com.quavomex.study.ui.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;
import com.quavomex.study.ui.view.EmptyLayout;
import com.quavomex.study.ui.view.RoundImageView;

public class BookChapterFragment_ViewBinding implements Unbinder {
  private BookChapterFragment target;

  @UiThread
  public BookChapterFragment_ViewBinding(BookChapterFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, and names the field
    // in the message.
    target.imvChapter = Utils.findRequiredViewAsType(source, R.id.imv_chapter, "field 'imvChapter'", RoundImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // This layout's id is recyclerView, not the recycler_view used by the article list layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookChapterFragment target = this.target;
    // Unbinding twice throws; target is cleared before the fields, so the binding keeps no
    // reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvChapter = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
  }
}
