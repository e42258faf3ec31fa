/*
 * Binds the login screen's title bar, content frame, register text and three login option layouts
 * to fields on a LoginActivity, and routes taps on those three layouts to its onViewClicked(View).
 * The constructor does every lookup up front, so a missing id or a view of the wrong type fails at
 * bind time rather than at first use. The views that get a click listener are also kept here, so
 * unbind can detach their listeners and clear every target field.
 */
package com.quavomex.study.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewLayoutQqLogin;

  private View viewLayoutWxLogin;

  private View viewLayoutSmsLogin;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.tevRegisterLogin = Utils.findRequiredViewAsType(source, R.id.tev_register_login, "field 'tevRegisterLogin'", TextView.class);
    // The description string goes into the error message if the id is absent; the same view serves
    // as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.layout_qq_login, "field 'layoutQqLogin' and method 'onViewClicked'");
    target.layoutQqLogin = Utils.castView(view, R.id.layout_qq_login, "field 'layoutQqLogin'", LinearLayout.class);
    viewLayoutQqLogin = view;
    // All three layouts share one handler, so onViewClicked must tell them apart by the id of the
    // view it receives; the debouncing listener collapses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wx_login, "field 'layoutWxLogin' and method 'onViewClicked'");
    target.layoutWxLogin = Utils.castView(view, R.id.layout_wx_login, "field 'layoutWxLogin'", LinearLayout.class);
    viewLayoutWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sms_login, "field 'layoutSmsLogin' and method 'onViewClicked'");
    target.layoutSmsLogin = Utils.castView(view, R.id.layout_sms_login, "field 'layoutSmsLogin'", LinearLayout.class);
    viewLayoutSmsLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails here instead of reaching the already-null listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.frameLayout = null;
    target.tevRegisterLogin = null;
    target.layoutQqLogin = null;
    target.layoutWxLogin = null;
    target.layoutSmsLogin = null;

    viewLayoutQqLogin.setOnClickListener(null);
    viewLayoutQqLogin = null;
    viewLayoutWxLogin.setOnClickListener(null);
    viewLayoutWxLogin = null;
    viewLayoutSmsLogin.setOnClickListener(null);
    viewLayoutSmsLogin = null;
  }
}
