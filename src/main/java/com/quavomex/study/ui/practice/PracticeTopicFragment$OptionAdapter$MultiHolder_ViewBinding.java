/*
 * Binds the multiple-choice option row's three views into a MultiHolder and releases them again.
 * The constructor looks each view up by id in the given row view. unbind nulls the fields and can
 * run only once per binding.
 */
package com.quavomex.study.ui.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class PracticeTopicFragment$OptionAdapter$MultiHolder_ViewBinding implements Unbinder {
  private PracticeTopicFragment.OptionAdapter.MultiHolder target;

  @UiThread
  public PracticeTopicFragment$OptionAdapter$MultiHolder_ViewBinding(
      PracticeTopicFragment.OptionAdapter.MultiHolder target, View source) {
    this.target = target;

    // If an id is absent or the view has another type, ButterKnife fails here with an error naming
    // the field.
    target.tevOptionSelect = Utils.findRequiredViewAsType(source, R.id.tev_option_select, "field 'tevOptionSelect'", TextView.class);
    target.wevOptionSelect = Utils.findRequiredViewAsType(source, R.id.wev_option_select, "field 'wevOptionSelect'", WebView.class);
    target.layoutOptionSelect = Utils.findRequiredViewAsType(source, R.id.layout_option_select, "field 'layoutOptionSelect'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeTopicFragment.OptionAdapter.MultiHolder target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevOptionSelect = null;
    target.wevOptionSelect = null;
    target.layoutOptionSelect = null;
  }
}
