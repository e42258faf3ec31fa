/*
 * Shows the payment screen for one order and starts a WeChat payment for it. start stores the
 * order under the extra key "orderModel", and onCreate reads it back from that key. onCreate then
 * shows a loading indicator, asks the server for prepay data for the order tag, fills the order
 * views and registers the WeChat API. The prepay string is kept in wxPayInfo, and the pay button
 * later turns it into a PayReq for the WeChat app; the screen closes as soon as that request is
 * sent.
 */
package com.quavomex.study.ui.wallet;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.base.AppConfig;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.WXPayQuery;
import com.quavomex.study.bean.viewmodel.OrderViewModel;
import com.quavomex.study.util.JsonUtils;
import com.quavomex.study.util.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 支付
 */

public class WalletPayActivity extends BaseActivity {

    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tev_order_tag)
    TextView tevOrderTag;
    @BindView(R.id.tev_pay_name)
    TextView tevPayName;
    @BindView(R.id.tev_pay_size)
    TextView tevPaySize;
    @BindView(R.id.tev_pay_price)
    TextView tevPayPrice;
    @BindView(R.id.tev_pay_total)
    TextView tevPayTotal;
    @BindView(R.id.tev_pay_balance)
    TextView tevPayBalance;
    @BindView(R.id.imv_pay_account)
    ImageView imvPayAccount;
    @BindView(R.id.llt_pay_account)
    LinearLayout lltPayAccount;
    @BindView(R.id.imv_pay_wx)
    ImageView imvPayWx;
    @BindView(R.id.llt_pay_wx)
    LinearLayout lltPayWx;
    @BindView(R.id.tev_pay_pay)
    TextView tevPayPay;
    /**
     * Holds this activity; onClick uses it for the toast shown when prepay data is missing.
     */
    private Context context;
    private OrderViewModel orderModel;
    /**
     * The default of 1 matches the row that onCreate marks selected; only the value 1 leads to a
     * payment request in onClick.
     */
    private int payType = 1; // 0账户余额 1微信支付
    /**
     * Stays null until the payorder reply has status 1, so the pay button checks it for null or
     * empty before use.
     */
    private String wxPayInfo;

    /**
     * OrderViewModel must be Parcelable because onCreate reads it with getParcelableExtra, and the
     * key used here must match the key used there.
     */
    public static void start(Context context, OrderViewModel orderModel) {
        Intent intent = new Intent(context, WalletPayActivity.class);
        intent.putExtra("orderModel", orderModel);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_pay_activity;
    }

    @Override
    protected String getTitleText() {
        return "支付订单";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // dismissLoading runs in the callback whatever the status, so a failed reply leaves the
        // screen usable but with wxPayInfo still null.
        showLoading();

        Intent intent = getIntent();
        orderModel = intent.getParcelableExtra("orderModel");
        // Without the extra there is no request, no views are filled and wxApi is never created.
        if (orderModel != null) {
            // Posts an empty body to special/payorder/ followed by the order tag, for example
            // special/payorder/A100 for tag A100.
            HttpClient.postJsonPath(this, "special/payorder/" + orderModel.getOrderTag(), "", new ResponseCallback<String>() {
                @Override
                public void onResult(Call call, boolean isCache, Response response, String rsp) {
                    // A reply without a status reads as 0, so a malformed reply counts as a
                    // failure and is not stored.
                    int status = JsonUtils.getIntFromJson(rsp, "status", 0);
                    if (status == 1) {
                        wxPayInfo = JsonUtils.getStringFromJson(rsp, "result", "");
                    }

                    dismissLoading();
                }
            });
            // The API is registered with the app id here so that sendReq in onClick can reach the
            // WeChat app.
            wxApi = WXAPIFactory.createWXAPI(this, AppConfig.appId);
            wxApi.registerApp(AppConfig.appId);

            tevOrderTag.setText(orderModel.getOrderTag());
            // Assumes the order has at least one item, and shows only the first item's title.
            tevPayName.setText(orderModel.getItems().get(0).getTitle());
            tevPayPrice.setText(orderModel.getTotal() + "");
            tevPayTotal.setText("￥" + orderModel.getTotal() + "元");
            // Keeps the visible selection in step with the default payType of 1.
            lltPayWx.setSelected(true); // 默认使用微信支付

            UserBean userBean = UserBean.getObject(UserBean.class);
            // The balance comes from the locally stored UserBean, not from the payorder reply.
            tevPayBalance.setText("可用余额：" + userBean.getLearnCion());
        }
    }

    private IWXAPI wxApi;

    /**
     * The two method rows toggle their selected state against each other, and the pay button acts
     * on the current payType.
     */
    @OnClick({R.id.llt_pay_account, R.id.llt_pay_wx, R.id.tev_pay_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llt_pay_account:
                payType = 0;
                lltPayAccount.setSelected(true);
                lltPayWx.setSelected(false);
                break;

            case R.id.llt_pay_wx:
                payType = 1;
                lltPayAccount.setSelected(false);
                lltPayWx.setSelected(true);
                break;

            case R.id.tev_pay_pay:
                if (payType == 1) {
                    // Missing or empty prepay data gives a toast and keeps the screen open.
                    if (wxPayInfo != null && !wxPayInfo.isEmpty()) {
                        WXPayQuery wxPayQuery = new WXPayQuery(wxPayInfo);
                        Logger.logDebug(wxPayQuery.toString());
                        PayReq request = new PayReq();
                        request.appId = wxPayQuery.getAppid();
                        request.partnerId = wxPayQuery.getPartnerid();
                        request.prepayId = wxPayQuery.getPrepayid();
                        request.packageValue = wxPayQuery.getPackageValue();
                        request.nonceStr = wxPayQuery.getNoncestr();
                        request.timeStamp = wxPayQuery.getTimestamp();
                        request.sign = wxPayQuery.getSign();
                        Logger.logDebug(request.toString());
                        wxApi.sendReq(request);
                        // The screen closes right after the request is sent, so no payment result
                        // is handled in this activity.
                        finish();
                    } else {
                        Toast.makeText(context, "未获得预付款", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }
}
