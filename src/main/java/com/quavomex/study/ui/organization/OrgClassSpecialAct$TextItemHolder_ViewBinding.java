/*
 * Wires the four row views of the activity's course item holder from an inflated row layout and
 * clears them again. The constructor looks up each view by id and casts it to the field's type,
 * and unbind resets those holder fields to null; the holder is kept in target between the two
 * calls.
 */
package com.quavomex.study.ui.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class OrgClassSpecialAct$TextItemHolder_ViewBinding implements Unbinder {
  private OrgClassSpecialAct.TextItemHolder target;

  @UiThread
  public OrgClassSpecialAct$TextItemHolder_ViewBinding(OrgClassSpecialAct.TextItemHolder target,
      View source) {
    this.target = target;

    target.selectImg = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'selectImg'", ImageView.class);
    target.selectTitle = Utils.findRequiredViewAsType(source, R.id.select_title, "field 'selectTitle'", TextView.class);
    target.selectText = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'selectText'", TextView.class);
    target.selectCheckbox = Utils.findRequiredViewAsType(source, R.id.select_checkbox, "field 'selectCheckbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgClassSpecialAct.TextItemHolder target = this.target;
    // A second unbind call finds target already null and fails, rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectImg = null;
    target.selectTitle = null;
    target.selectText = null;
    target.selectCheckbox = null;
  }
}
