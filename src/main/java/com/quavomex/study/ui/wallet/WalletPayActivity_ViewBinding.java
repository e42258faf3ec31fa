/*
 * Connects WalletPayActivity's annotated fields to views in the source layout and sends clicks on
 * the two payment-method rows and the pay button to target.onClick. The constructor looks up each
 * view by id, fails if one is missing or has the wrong type, and keeps the three clickable views
 * so that unbind can detach their listeners. unbind works once: it clears the target's view fields
 * and listeners, so the activity holds no views after teardown.
 */
package com.quavomex.study.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

/**
 * 支付
 */

public class WalletPayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, and a null value marks the binding as already cleared.
     */
    private WalletPayActivity target;

    /**
     * Kept apart from the target's fields so the listeners can still be removed after those fields
     * are set to null.
     */
    private View viewLltPayAccount;
    private View viewLltPayWx;
    private View viewTevPayPay;

    /**
     * The source is the root view, and it must contain every id used below; the constructor is
     * marked to run on the UI thread.
     */
    @UiThread
    public WalletPayActivity_ViewBinding(final WalletPayActivity target, View source) {
        this.target = target;

        View view;
        target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.tevOrderTag = Utils.findRequiredViewAsType(source, R.id.tev_order_tag, "field 'tevOrderTag'", TextView.class);
        target.tevPayName = Utils.findRequiredViewAsType(source, R.id.tev_pay_name, "field 'tevPayName'", TextView.class);
        target.tevPaySize = Utils.findRequiredViewAsType(source, R.id.tev_pay_size, "field 'tevPaySize'", TextView.class);
        target.tevPayPrice = Utils.findRequiredViewAsType(source, R.id.tev_pay_price, "field 'tevPayPrice'", TextView.class);
        target.tevPayTotal = Utils.findRequiredViewAsType(source, R.id.tev_pay_total, "field 'tevPayTotal'", TextView.class);
        target.tevPayBalance = Utils.findRequiredViewAsType(source, R.id.tev_pay_balance, "field 'tevPayBalance'", TextView.class);
        target.imvPayAccount = Utils.findRequiredViewAsType(source, R.id.imv_pay_account, "field 'imvPayAccount'", ImageView.class);
        // The description names both the field and the method, so a missing view reports which
        // binding needed it.
        view = Utils.findRequiredView(source, R.id.llt_pay_account, "field 'lltPayAccount' and method 'onClick'");
        target.lltPayAccount = Utils.castView(view, R.id.llt_pay_account, "field 'lltPayAccount'", LinearLayout.class);
        viewLltPayAccount = view;
        // The debouncing listener filters rapid repeat clicks before calling doClick, which guards
        // the pay button against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imvPayWx = Utils.findRequiredViewAsType(source, R.id.imv_pay_wx, "field 'imvPayWx'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llt_pay_wx, "field 'lltPayWx' and method 'onClick'");
        target.lltPayWx = Utils.castView(view, R.id.llt_pay_wx, "field 'lltPayWx'", LinearLayout.class);
        viewLltPayWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tev_pay_pay, "field 'tevPayPay' and method 'onClick'");
        target.tevPayPay = Utils.castView(view, R.id.tev_pay_pay, "field 'tevPayPay'", TextView.class);
        viewTevPayPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletPayActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means any later call fails the check above.
        this.target = null;

        target.tevTitle = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.tevOrderTag = null;
        target.tevPayName = null;
        target.tevPaySize = null;
        target.tevPayPrice = null;
        target.tevPayTotal = null;
        target.tevPayBalance = null;
        target.imvPayAccount = null;
        target.lltPayAccount = null;
        target.imvPayWx = null;
        target.lltPayWx = null;
        target.tevPayPay = null;

        // Removing the listeners drops the views' references to the activity, which the anonymous
        // listeners hold through target.
        viewLltPayAccount.setOnClickListener(null);
        viewLltPayAccount = null;
        viewLltPayWx.setOnClickListener(null);
        viewLltPayWx = null;
        viewTevPayPay.setOnClickListener(null);
        viewTevPayPay = null;
    }
}
