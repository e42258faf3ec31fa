/*
 * Connects BookWordActivity's annotated view fields to views found in the given source view and
 * routes back-image clicks to onViewClicked. unbind reverses this and may run only once after the
 * constructor.
 */
package com.quavomex.study.ui.book.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class BookWordActivity_ViewBinding implements Unbinder {
  private BookWordActivity target;

  private View backWordView;

  @UiThread
  public BookWordActivity_ViewBinding(final BookWordActivity target, View source) {
    this.target = target;

    View view;
    target.viewpagerWordBook = Utils.findRequiredViewAsType(source, R.id.viewpager_word_book, "field 'viewpagerWordBook'", ViewPager.class);
    // The back image is looked up once as a plain View, so the same object serves the cast field
    // and the click listener. A missing id raises an error that names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.imv_back_word, "field 'imvBackWord' and method 'onViewClicked'");
    target.imvBackWord = Utils.castView(view, R.id.imv_back_word, "field 'imvBackWord'", ImageView.class);
    // Saved so that unbind can still reach the view after the target reference has been cleared.
    backWordView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.progressBarWord = Utils.findRequiredViewAsType(source, R.id.progressBar_word, "field 'progressBarWord'", ProgressBar.class);
    target.tevComWord = Utils.findRequiredViewAsType(source, R.id.tev_com_word, "field 'tevComWord'", TextView.class);
    target.tevAllWord = Utils.findRequiredViewAsType(source, R.id.tev_all_word, "field 'tevAllWord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookWordActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerWordBook = null;
    target.imvBackWord = null;
    target.progressBarWord = null;
    target.tevComWord = null;
    target.tevAllWord = null;

    // The listener is removed through the saved view, because the target's field was just set to
    // null.
    backWordView.setOnClickListener(null);
    backWordView = null;
  }
}
