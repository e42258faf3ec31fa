/*
 * Binds the three registration input fields and the register button of a LoginRegisterFragment,
 * and forwards debounced button taps to its onViewClicked. Every view is looked up in the
 * constructor, so a missing id or a wrong widget type fails immediately, and unbind reverses the
 * binding exactly once.
 */
package com.quavomex.study.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class LoginRegisterFragment_ViewBinding implements Unbinder {
  private LoginRegisterFragment target;

  /**
   * Only the button gets a listener, so it is the only view kept for detaching in unbind.
   */
  private View viewTevRegisterRegister;

  @UiThread
  public LoginRegisterFragment_ViewBinding(final LoginRegisterFragment target, View source) {
    this.target = target;

    View view;
    target.edtRegisterU = Utils.findRequiredViewAsType(source, R.id.edt_register_u, "field 'edtRegisterU'", EditText.class);
    target.edtRegisterP = Utils.findRequiredViewAsType(source, R.id.edt_register_p, "field 'edtRegisterP'", EditText.class);
    target.edtRegisterPp = Utils.findRequiredViewAsType(source, R.id.edt_register_pp, "field 'edtRegisterPp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tev_register_register, "field 'tevRegisterRegister' and method 'onViewClicked'");
    target.tevRegisterRegister = Utils.castView(view, R.id.tev_register_register, "field 'tevRegisterRegister'", TextView.class);
    viewTevRegisterRegister = view;
    // The debouncing listener collapses rapid repeated taps into one validation run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRegisterFragment target = this.target;
    // Setting target to null first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtRegisterU = null;
    target.edtRegisterP = null;
    target.edtRegisterPp = null;
    target.tevRegisterRegister = null;

    viewTevRegisterRegister.setOnClickListener(null);
    viewTevRegisterRegister = null;
  }
}
