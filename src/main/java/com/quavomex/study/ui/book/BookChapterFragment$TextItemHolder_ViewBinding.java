/*
 * Sets the mTevTitleItem TextView of a BookChapterFragment.TextItemHolder from the row view by id,
 * and clears it on unbind; TextItemHolder's constructor binds each row this way.
 */
package com.quavomex.study.ui.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class BookChapterFragment$TextItemHolder_ViewBinding implements Unbinder {
  private BookChapterFragment.TextItemHolder target;

  @UiThread
  public BookChapterFragment$TextItemHolder_ViewBinding(BookChapterFragment.TextItemHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or holds a view that is not a TextView.
    target.mTevTitleItem = Utils.findRequiredViewAsType(source, R.id.tev_title_item, "field 'mTevTitleItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookChapterFragment.TextItemHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTevTitleItem = null;
  }
}
