/*
 * Looks up the four views of an option row by resource id and stores them in the holder's fields,
 * then clears those fields on unbind. Each lookup needs a view of the given type with that id
 * inside source. unbind drops its own reference to the holder before clearing the fields, so a
 * second unbind finds null and throws.
 */
package com.quavomex.study.ui.homework.fragment;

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

public class HwPageSelectFragment$SelectHolder_ViewBinding implements Unbinder {
  private HwPageSelectFragment.SelectHolder target;

  @UiThread
  public HwPageSelectFragment$SelectHolder_ViewBinding(HwPageSelectFragment.SelectHolder target,
      View source) {
    this.target = target;

    target.imvSelect = Utils.findRequiredViewAsType(source, R.id.imv_select, "field 'imvSelect'", ImageView.class);
    target.tevSelect = Utils.findRequiredViewAsType(source, R.id.tev_select, "field 'tevSelect'", TextView.class);
    target.wevSelect = Utils.findRequiredViewAsType(source, R.id.wev_select, "field 'wevSelect'", WebView.class);
    target.layoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'layoutSelect'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HwPageSelectFragment.SelectHolder target = this.target;
    // A null target means unbind already ran, so repeating it fails with this exception rather
    // than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvSelect = null;
    target.tevSelect = null;
    target.wevSelect = null;
    target.layoutSelect = null;
  }
}
