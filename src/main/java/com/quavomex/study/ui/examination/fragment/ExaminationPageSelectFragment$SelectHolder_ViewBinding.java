/*
 * Connects the four views of one option row to a SelectHolder and later detaches them; the
 * constructor fills the holder's fields and unbind clears them.
 */
package com.quavomex.study.ui.examination.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class ExaminationPageSelectFragment$SelectHolder_ViewBinding implements Unbinder {
  private ExaminationPageSelectFragment.SelectHolder target;

  @UiThread
  public ExaminationPageSelectFragment$SelectHolder_ViewBinding(ExaminationPageSelectFragment.SelectHolder target,
      View source) {
    this.target = target;

    // Each lookup needs a view with this id and view type inside source; the quoted field name
    // only labels the error raised when it is absent.
    target.imvSelect = Utils.findRequiredViewAsType(source, R.id.imv_select, "field 'imvSelect'", ImageView.class);
    target.tevSelect = Utils.findRequiredViewAsType(source, R.id.tev_select, "field 'tevSelect'", TextView.class);
    target.wevSelect = Utils.findRequiredViewAsType(source, R.id.wev_select, "field 'wevSelect'", WebView.class);
    target.layoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'layoutSelect'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationPageSelectFragment.SelectHolder target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvSelect = null;
    target.tevSelect = null;
    target.wevSelect = null;
    target.layoutSelect = null;
  }
}
