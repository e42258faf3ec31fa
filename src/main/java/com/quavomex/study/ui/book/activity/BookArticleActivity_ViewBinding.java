/*
 * Connects BookArticleActivity's bound fields to the views in its layout and sends taps on the
 * back icon to onViewClicked. unbind undoes every link. Each lookup requires the view to exist
 * with the expected type, so a layout missing one of these ids fails at bind time, with the quoted
 * field description in the error message.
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

public class BookArticleActivity_ViewBinding implements Unbinder {
  private BookArticleActivity target;

  /**
   * Held only so that unbind can detach the click listener from the back icon.
   */
  private View viewImvBackWord;

  @UiThread
  public BookArticleActivity_ViewBinding(final BookArticleActivity target, View source) {
    this.target = target;

    View view;
    // Fails with "field 'viewpagerWordBook'" in the message if the id is absent or is not a
    // ViewPager.
    target.viewpagerWordBook = Utils.findRequiredViewAsType(source, R.id.viewpager_word_book, "field 'viewpagerWordBook'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imv_back_word, "field 'imvBackWord' and method 'onViewClicked'");
    target.imvBackWord = Utils.castView(view, R.id.imv_back_word, "field 'imvBackWord'", ImageView.class);
    viewImvBackWord = view;
    // The debouncing listener drops clicks that arrive too soon after a handled one, so a quick
    // double tap calls finish once.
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
    BookArticleActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerWordBook = null;
    target.imvBackWord = null;
    target.progressBarWord = null;
    target.tevComWord = null;
    target.tevAllWord = null;

    // Clearing the listener removes the anonymous class's hold on the activity through the
    // captured target.
    viewImvBackWord.setOnClickListener(null);
    viewImvBackWord = null;
  }
}
