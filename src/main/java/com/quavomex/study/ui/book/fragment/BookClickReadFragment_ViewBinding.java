/*
 * Binds BookClickReadFragment's empty layout, type button and image layout from the inflated view
 * and forwards button clicks to onViewClicked. unbind clears the fields and the button's listener
 * and refuses a second call.
 */
package com.quavomex.study.ui.book.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;
import com.quavomex.study.ui.view.EmptyLayout;

public class BookClickReadFragment_ViewBinding implements Unbinder {
  private BookClickReadFragment target;

  private View typeClickReadView;

  @UiThread
  public BookClickReadFragment_ViewBinding(final BookClickReadFragment target, View source) {
    this.target = target;

    View view;
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    // The button is found once as a View, so the same object receives the cast field and the
    // listener. A missing id reports both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_type_click_read, "field 'btnTypeClickRead' and method 'onViewClicked'");
    target.btnTypeClickRead = Utils.castView(view, R.id.btn_type_click_read, "field 'btnTypeClickRead'", Button.class);
    // Saved so that unbind can detach the listener after the target reference is gone.
    typeClickReadView = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.layoutImageClickRead = Utils.findRequiredViewAsType(source, R.id.layout_image_click_read, "field 'layoutImageClickRead'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookClickReadFragment target = this.target;
    // The target is nulled on the first call, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.btnTypeClickRead = null;
    target.layoutImageClickRead = null;

    // The listener is removed through the saved view, because the field was just set to null.
    typeClickReadView.setOnClickListener(null);
    typeClickReadView = null;
  }
}
