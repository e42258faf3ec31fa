/*
 * Fills the four view fields of one organisation row holder (logo, name, status and settings icon)
 * from its item view, and nulls them on unbind. Lookups fail at once on a missing id or a view of
 * another type. unbind empties the stored holder first, so a second call throws.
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

public class OrgListAct$OrgListItemHolder_ViewBinding implements Unbinder {
  private OrgListAct.OrgListItemHolder target;

  @UiThread
  public OrgListAct$OrgListItemHolder_ViewBinding(OrgListAct.OrgListItemHolder target,
      View source) {
    this.target = target;

    target.imvImage = Utils.findRequiredViewAsType(source, R.id.imv_image, "field 'imvImage'", ImageView.class);
    target.tevName = Utils.findRequiredViewAsType(source, R.id.tev_name, "field 'tevName'", TextView.class);
    target.tevStatus = Utils.findRequiredViewAsType(source, R.id.tev_status, "field 'tevStatus'", TextView.class);
    target.imvSetting = Utils.findRequiredViewAsType(source, R.id.imv_setting, "field 'imvSetting'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgListAct.OrgListItemHolder target = this.target;
    // Reaching the throw means this binding was already unbound once before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvImage = null;
    target.tevName = null;
    target.tevStatus = null;
    target.imvSetting = null;
  }
}
