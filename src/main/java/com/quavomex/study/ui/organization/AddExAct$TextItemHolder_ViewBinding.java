/*
 * Binds the single checkbox of AddExAct's list row: the constructor finds cb_ex_special in the row
 * view and stores it in the holder, and unbind nulls it, throwing if called a second time.
 */
package com.quavomex.study.ui.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class AddExAct$TextItemHolder_ViewBinding implements Unbinder {
  private AddExAct.TextItemHolder target;

  @UiThread
  public AddExAct$TextItemHolder_ViewBinding(AddExAct.TextItemHolder target, View source) {
    this.target = target;

    target.cbExSpecial = Utils.findRequiredViewAsType(source, R.id.cb_ex_special, "field 'cbExSpecial'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AddExAct.TextItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbExSpecial = null;
  }
}
