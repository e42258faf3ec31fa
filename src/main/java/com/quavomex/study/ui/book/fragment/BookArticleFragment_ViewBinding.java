/*
 * Looks up BookArticleFragment's title TextView and content WebView in the inflated layout and
 * assigns them to its fields. unbind clears both fields and the target, and a second call throws.
 */
package com.quavomex.study.ui.book.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class BookArticleFragment_ViewBinding implements Unbinder {
  private BookArticleFragment target;

  @UiThread
  public BookArticleFragment_ViewBinding(BookArticleFragment target, View source) {
    this.target = target;

    // A required lookup fails with a message naming the field when the id is missing or the view
    // has another class.
    target.tevTitleArticle = Utils.findRequiredViewAsType(source, R.id.tev_title_article, "field 'tevTitleArticle'", TextView.class);
    target.wevContextArticle = Utils.findRequiredViewAsType(source, R.id.wev_context_article, "field 'wevContextArticle'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookArticleFragment target = this.target;
    // The target is cleared on the first call, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitleArticle = null;
    target.wevContextArticle = null;
  }
}
