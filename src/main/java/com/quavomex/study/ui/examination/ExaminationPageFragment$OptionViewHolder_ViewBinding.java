/*
 * Connects an option row's holder to its five child views and later releases them. The constructor
 * looks up each view in the given row by resource id with a required, typed lookup. A missing or
 * wrongly typed view therefore fails right there, with the quoted field name in the error. unbind
 * then nulls those fields again.
 */
package com.quavomex.study.ui.examination;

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

public class ExaminationPageFragment$OptionViewHolder_ViewBinding implements Unbinder {
  private ExaminationPageFragment.OptionViewHolder target;

  @UiThread
  public ExaminationPageFragment$OptionViewHolder_ViewBinding(
      ExaminationPageFragment.OptionViewHolder target, View source) {
    this.target = target;

    target.tevOptionSelect = Utils.findRequiredViewAsType(source, R.id.tev_option_select, "field 'tevOptionSelect'", TextView.class);
    target.wevOptionSelect = Utils.findRequiredViewAsType(source, R.id.wev_option_select, "field 'wevOptionSelect'", WebView.class);
    target.layoutOptionSelect = Utils.findRequiredViewAsType(source, R.id.layout_option_select, "field 'layoutOptionSelect'", FrameLayout.class);
    target.layoutOptionText = Utils.findRequiredViewAsType(source, R.id.layout_option_text, "field 'layoutOptionText'", FrameLayout.class);
    target.edtOptionText = Utils.findRequiredViewAsType(source, R.id.edt_option_text, "field 'edtOptionText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationPageFragment.OptionViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind hits this check and throws, so
    // each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the holder's view fields are null, so code that still holds the holder must not
    // use them.
    target.tevOptionSelect = null;
    target.wevOptionSelect = null;
    target.layoutOptionSelect = null;
    target.layoutOptionText = null;
    target.edtOptionText = null;
  }
}
