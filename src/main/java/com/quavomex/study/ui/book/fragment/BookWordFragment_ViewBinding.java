/*
 * Assigns BookWordFragment's image, title, play button, seek bar and WebView fields from the
 * inflated view and sends play-button clicks to onViewClicked. unbind nulls the fields, detaches
 * the listener and throws on a second call, so it pairs with exactly one construction.
 */
package com.quavomex.study.ui.book.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class BookWordFragment_ViewBinding implements Unbinder {
  private BookWordFragment target;

  private View playWordView;

  @UiThread
  public BookWordFragment_ViewBinding(final BookWordFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field when the id is missing or the
    // view has another class.
    target.imvImageWord = Utils.findRequiredViewAsType(source, R.id.imv_image_word, "field 'imvImageWord'", ImageView.class);
    target.tevTitleWord = Utils.findRequiredViewAsType(source, R.id.tev_title_word, "field 'tevTitleWord'", TextView.class);
    // The play button is fetched once as a View and used for both the cast field and the listener.
    // The error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.but_play_word_frm, "field 'butPlayWordFrm' and method 'onViewClicked'");
    target.butPlayWordFrm = Utils.castView(view, R.id.but_play_word_frm, "field 'butPlayWordFrm'", ImageView.class);
    // Saved so that unbind can remove the listener after clearing the field.
    playWordView = view;
    // The debouncing listener ignores repeat clicks until the main thread has processed the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.seekBarPlayWordFrm = Utils.findRequiredViewAsType(source, R.id.seekBar_play_word_frm, "field 'seekBarPlayWordFrm'", SeekBar.class);
    target.wevContextWord = Utils.findRequiredViewAsType(source, R.id.wev_context_word, "field 'wevContextWord'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookWordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails the check above instead of
    // touching nulled state.
    this.target = null;

    target.imvImageWord = null;
    target.tevTitleWord = null;
    target.butPlayWordFrm = null;
    target.seekBarPlayWordFrm = null;
    target.wevContextWord = null;

    // The listener is detached through the saved view, because the button field is already null at
    // this point.
    playWordView.setOnClickListener(null);
    playWordView = null;
  }
}
