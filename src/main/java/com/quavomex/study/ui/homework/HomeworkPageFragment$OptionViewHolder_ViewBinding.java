/*
 * Connects the five views of one option row to an option holder's fields, and later releases them.
 * The constructor finds each view by resource ID under the given source view and casts it to the
 * field's type. unbind first drops its own reference to the holder and then clears every field, so
 * a second call finds no holder and throws.
 */
package com.quavomex.study.ui.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class HomeworkPageFragment$OptionViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private HomeworkPageFragment.OptionViewHolder target;

  @UiThread
  public HomeworkPageFragment$OptionViewHolder_ViewBinding(HomeworkPageFragment.OptionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. A missing ID, or a view of a different type, makes the helper
    // throw, and the quoted field name appears in the message.
    target.tevOptionSelect = Utils.findRequiredViewAsType(source, R.id.tev_option_select, "field 'tevOptionSelect'", TextView.class);
    target.wevOptionSelect = Utils.findRequiredViewAsType(source, R.id.wev_option_select, "field 'wevOptionSelect'", WebView.class);
    target.layoutOptionSelect = Utils.findRequiredViewAsType(source, R.id.layout_option_select, "field 'layoutOptionSelect'", FrameLayout.class);
    target.layoutOptionText = Utils.findRequiredViewAsType(source, R.id.layout_option_text, "field 'layoutOptionText'", FrameLayout.class);
    target.edtOptionText = Utils.findRequiredViewAsType(source, R.id.edt_option_text, "field 'edtOptionText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkPageFragment.OptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the state check above fails on
    // any later call.
    this.target = null;

    target.tevOptionSelect = null;
    target.wevOptionSelect = null;
    target.layoutOptionSelect = null;
    target.layoutOptionText = null;
    target.edtOptionText = null;
  }
}
