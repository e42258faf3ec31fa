/*
 * Fills the seven view fields of one student-row holder from its inflated item view, and clears
 * them again on unbind. The constructor looks up each id in the source view. It fails at once if a
 * view is missing or has another type, and it keeps the holder so unbind can null exactly the same
 * fields. unbind works once per binding: it empties the stored holder before clearing, so a second
 * call finds nothing and throws.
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

public class OrgClassStudentAct$StudentHolder_ViewBinding implements Unbinder {
  private OrgClassStudentAct.StudentHolder target;

  @UiThread
  public OrgClassStudentAct$StudentHolder_ViewBinding(OrgClassStudentAct.StudentHolder target,
      View source) {
    this.target = target;

    target.imvAvatar = Utils.findRequiredViewAsType(source, R.id.imv_avatar, "field 'imvAvatar'", ImageView.class);
    target.tevNick = Utils.findRequiredViewAsType(source, R.id.tev_nick, "field 'tevNick'", TextView.class);
    target.tevWx = Utils.findRequiredViewAsType(source, R.id.tev_wx, "field 'tevWx'", TextView.class);
    target.tevTelephone = Utils.findRequiredViewAsType(source, R.id.tev_telephone, "field 'tevTelephone'", TextView.class);
    target.tevExamination = Utils.findRequiredViewAsType(source, R.id.tev_examination, "field 'tevExamination'", TextView.class);
    target.tevHomework = Utils.findRequiredViewAsType(source, R.id.tev_homework, "field 'tevHomework'", TextView.class);
    target.imvSetting = Utils.findRequiredViewAsType(source, R.id.imv_setting, "field 'imvSetting'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgClassStudentAct.StudentHolder target = this.target;
    // Throwing here stops a binding from being cleared a second time after its holder was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvAvatar = null;
    target.tevNick = null;
    target.tevWx = null;
    target.tevTelephone = null;
    target.tevExamination = null;
    target.tevHomework = null;
    target.imvSetting = null;
  }
}
