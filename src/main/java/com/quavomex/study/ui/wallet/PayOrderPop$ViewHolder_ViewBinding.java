/*
 * Finds the pay popup's cancel and poster images and its title, price and pay text views by id in
 * the inflated layout, and writes them into the popup's holder; unbind nulls them and the holder
 * reference, and throws if called a second time.
 */
package com.quavomex.study.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class PayOrderPop$ViewHolder_ViewBinding implements Unbinder {
  private PayOrderPop.ViewHolder target;

  @UiThread
  public PayOrderPop$ViewHolder_ViewBinding(PayOrderPop.ViewHolder target, View source) {
    this.target = target;

    // These two ids must point to ImageViews and the next three to TextViews, or the lookup fails
    // with the quoted field name in its message.
    target.mTevPayCancel = Utils.findRequiredViewAsType(source, R.id.tev_pay_cancel, "field 'mTevPayCancel'", ImageView.class);
    target.mTevPayImage = Utils.findRequiredViewAsType(source, R.id.tev_pay_image, "field 'mTevPayImage'", ImageView.class);
    target.mTevPayTotal = Utils.findRequiredViewAsType(source, R.id.tev_pay_total, "field 'mTevPayTotal'", TextView.class);
    target.mTevPayPrice = Utils.findRequiredViewAsType(source, R.id.tev_pay_price, "field 'mTevPayPrice'", TextView.class);
    target.mTevPayPay = Utils.findRequiredViewAsType(source, R.id.tev_pay_pay, "field 'mTevPayPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderPop.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTevPayCancel = null;
    target.mTevPayImage = null;
    target.mTevPayTotal = null;
    target.mTevPayPrice = null;
    target.mTevPayPay = null;
  }
}
