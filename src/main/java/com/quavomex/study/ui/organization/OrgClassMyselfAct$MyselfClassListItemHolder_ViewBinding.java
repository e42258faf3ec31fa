/*
 * Looks up the four views of one class-list row inside the row's root view and assigns them to the
 * holder's fields, then clears those fields again when unbind is called.
 */
package com.quavomex.study.ui.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class OrgClassMyselfAct$MyselfClassListItemHolder_ViewBinding implements Unbinder {
  private OrgClassMyselfAct.MyselfClassListItemHolder target;

  @UiThread
  public OrgClassMyselfAct$MyselfClassListItemHolder_ViewBinding(OrgClassMyselfAct.MyselfClassListItemHolder target,
                                                                 View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the requested type, and the
    // message names the field.
    target.imvImage = Utils.findRequiredViewAsType(source, R.id.imv_image, "field 'imvImage'", ImageView.class);
    target.tevName = Utils.findRequiredViewAsType(source, R.id.tev_name, "field 'tevName'", TextView.class);
    target.tevStatus = Utils.findRequiredViewAsType(source, R.id.tev_status, "field 'tevStatus'", TextView.class);
    target.imvSetting = Utils.findRequiredViewAsType(source, R.id.imv_setting, "field 'imvSetting'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgClassMyselfAct.MyselfClassListItemHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvImage = null;
    target.tevName = null;
    target.tevStatus = null;
    target.imvSetting = null;
  }
}
