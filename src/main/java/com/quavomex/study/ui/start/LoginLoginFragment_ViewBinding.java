/*
 * Binds the two login input fields and the login button of a LoginLoginFragment, and routes
 * debounced button taps to its no-argument onViewClicked. unbind clears those fields and the
 * button's listener, and may be called only once.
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

public class LoginLoginFragment_ViewBinding implements Unbinder {
  private LoginLoginFragment target;

  /**
   * Held so unbind can detach the click listener from the button.
   */
  private View viewTevLoginLogin;

  @UiThread
  public LoginLoginFragment_ViewBinding(final LoginLoginFragment target, View source) {
    this.target = target;

    View view;
    target.edtLoginU = Utils.findRequiredViewAsType(source, R.id.edt_login_u, "field 'edtLoginU'", EditText.class);
    target.edtLoginP = Utils.findRequiredViewAsType(source, R.id.edt_login_p, "field 'edtLoginP'", EditText.class);
    // Fails with an exception naming this field and method if the layout has no such id; castView
    // then requires the view to be a TextView.
    view = Utils.findRequiredView(source, R.id.tev_login_login, "field 'tevLoginLogin' and method 'onViewClicked'");
    target.tevLoginLogin = Utils.castView(view, R.id.tev_login_login, "field 'tevLoginLogin'", TextView.class);
    viewTevLoginLogin = view;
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
    LoginLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLoginU = null;
    target.edtLoginP = null;
    target.tevLoginLogin = null;

    viewTevLoginLogin.setOnClickListener(null);
    viewTevLoginLogin = null;
  }
}
