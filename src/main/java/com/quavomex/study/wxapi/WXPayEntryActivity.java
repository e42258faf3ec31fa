/*
 * Receives the outcome of a WeChat payment and reports it in a toast. onCreate and onNewIntent
 * each pass the incoming intent to the WeChat API, which calls back onResp with the result. onResp
 * logs the intent, shows success, cancel or failure for pay responses, and then closes the
 * activity.
 */
package com.quavomex.study.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.quavomex.study.base.AppConfig;
import com.quavomex.study.util.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 支付回调
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private Context context;
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // Uses the same app id that the payment request was registered with, and this activity is
        // the handler passed below.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.appId, false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in onResp return the newest intent rather than the one the
        // activity was created with.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Bundle bundle = getIntent().getExtras();
        Logger.logDebug(getIntent().toString());
        Logger.logDebug(bundle.toString());
        Logger.logDebug("onPayFinish, errCode = " + resp.errCode);
        // Responses of other types skip the toast but still close the activity.
        if (resp.getType() ==  ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
            } else if (resp.errCode == -2) {
                Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }

        // The activity finishes on every response, so it never stays on screen.
        finish();
    }
}
