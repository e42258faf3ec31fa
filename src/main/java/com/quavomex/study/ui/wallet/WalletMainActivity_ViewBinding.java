/*
 * Binds the wallet home screen's header views, avatar and balance by id. It then looks up each of
 * five action text views, casts it to TextView, keeps it in a private field and sets a debouncing
 * listener that passes the clicked view to the activity's single onViewClicked. unbind clears the
 * activity's fields, removes all five listeners and drops every reference, throwing if the binding
 * was already cleared.
 */
package com.quavomex.study.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class WalletMainActivity_ViewBinding implements Unbinder {
  private WalletMainActivity target;

  /**
   * Each of these five fields holds the view a listener was set on, so unbind can remove it
   * without another lookup.
   */
  private View rechargeView;

  private View withdrawView;

  private View tipView;

  private View questionView;

  private View explainView;

  @UiThread
  public WalletMainActivity_ViewBinding(final WalletMainActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is absent or the view has another
    // type, so the layout must contain all ten ids.
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.imvAvatar = Utils.findRequiredViewAsType(source, R.id.imv_avatar, "field 'imvAvatar'", ImageView.class);
    target.tevLearnCoin = Utils.findRequiredViewAsType(source, R.id.tev_learn_coin, "field 'tevLearnCoin'", TextView.class);
    // One local is reused for each of the five click targets; each is stored in its own field
    // before the next lookup overwrites it.
    View view;
    // The message names both the field and the method, so a missing id is reported against both.
    view = Utils.findRequiredView(source, R.id.tev_recharge, "field 'tevRecharge' and method 'onViewClicked'");
    target.tevRecharge = Utils.castView(view, R.id.tev_recharge, "field 'tevRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so the one handler can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_withdraw, "field 'tevWithdraw' and method 'onViewClicked'");
    target.tevWithdraw = Utils.castView(view, R.id.tev_withdraw, "field 'tevWithdraw'", TextView.class);
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_tip, "field 'tevTip' and method 'onViewClicked'");
    target.tevTip = Utils.castView(view, R.id.tev_tip, "field 'tevTip'", TextView.class);
    tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_question, "field 'tevQuestion' and method 'onViewClicked'");
    target.tevQuestion = Utils.castView(view, R.id.tev_question, "field 'tevQuestion'", TextView.class);
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_explain, "field 'tevExplain' and method 'onViewClicked'");
    target.tevExplain = Utils.castView(view, R.id.tev_explain, "field 'tevExplain'", TextView.class);
    explainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call hits the check above and throws.
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.imvAvatar = null;
    target.tevLearnCoin = null;
    target.tevRecharge = null;
    target.tevWithdraw = null;
    target.tevTip = null;
    target.tevQuestion = null;
    target.tevExplain = null;

    // The views are reached through this class's own references, which stay set after the
    // activity's fields are nulled above.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    tipView.setOnClickListener(null);
    tipView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    explainView.setOnClickListener(null);
    explainView = null;
  }
}
