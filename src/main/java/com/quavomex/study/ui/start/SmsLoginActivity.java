/*
 * Logs a user in with a phone number and an SMS code through the SMSSDK library, then exchanges
 * the verified number for an app token. Tapping tev_get_code requests a code for country code 86
 * and starts a one-second countdown while the button stays unclickable; tapping tev_register_sms
 * submits the typed code. SMSSDK reports both outcomes to the EventHandler registered in onCreate
 * and unregistered in onDestroy. That handler moves to the main thread and requests a password
 * token. It then either stores the token and opens StartLaunchActivity or sends an unknown number
 * to RegisterInfoActivity.
 */
package com.quavomex.study.ui.start;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.GsonBuilder;
import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.NameValuePair;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserToken;
import com.quavomex.study.study.start.StartLaunchActivity;
import com.quavomex.study.util.Logger;

import java.util.HashMap;

public class SmsLoginActivity extends BaseActivity {

    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tev_get_code)
    TextView tevGetCode;
    @BindView(R.id.check_box_agree)
    CheckBox checkBoxAgree;
    @BindView(R.id.tev_agree)
    TextView tevAgree;
    @BindView(R.id.tev_register_sms)
    TextView tevRegisterSms;

    /**
     * Kept in a field so that onDestroy unregisters the same instance that onCreate registered.
     */
    private EventHandler eventHandler;
    /**
     * Reset to 60 on every code request and decremented once per tick by countdownTask.
     */
    private int countdownSeconds = 60; //验证的等待时间
    private int retryIntervalMs = 1000;//倒计时刷新间隔（毫秒）
    private Context context;

    private Handler handler = new Handler();
    /**
     * Each tick first reschedules itself, then shows the remaining seconds and decrements.
     * Starting at 60, the tick at 1 s shows 60 and leaves 59, and the tick at 60 s shows 1 and
     * leaves 0. The tick at 61 s restores the label and clickability without rescheduling, which
     * ends the loop.
     */
    private Runnable countdownTask = new Runnable() {
        public void run() {
            try {
                if (countdownSeconds < 1) {
                    tevGetCode.setText("点击获得");
                    tevGetCode.setClickable(true);
                } else {
                    handler.postDelayed(this, retryIntervalMs);
                    tevGetCode.setText("请稍等(" + Integer.toString(countdownSeconds--) + "s)");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.login_sms_activity;
    }

    @Override
    protected String getTitleText() {
        return "短信登录";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Colour value 0 is fully transparent, so both bars lose their background.
        appBarLayout.setBackgroundColor(0);
        toolbar.setBackgroundColor(0);

        //短信验证码事件回调，界面操作需切回主线程
        eventHandler = new EventHandler() {
            public void afterEvent(int event, int result, Object data) {
                super.afterEvent(event, result, data);
                if (result == SMSSDK.RESULT_COMPLETE) {
                    //回调完成

                    //提交验证码成功
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        // For a submitted code, SMSSDK passes a HashMap holding the verified
                        // country and phone, and these are used instead of the text fields.
                        @SuppressWarnings("unchecked")
                        HashMap<String, Object> phoneMap = (HashMap<String, Object>) data;
                        final String country = (String) phoneMap.get("country");
                        final String phone = (String) phoneMap.get("phone");
                        Logger.logDebugWithTag(TAG, "提交验证码成功--country=" + country + "--phone" + phone);
                        Logger.logDebugWithTag(TAG, result + "提交验证码成功" + data.toString());

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                showLoading("正在登录");
                                // The verified phone is sent as both the username and the password
                                // field of the token request.
                                HttpClient.requestPasswordToken(this, new NameValuePair[] {
                                                new NameValuePair("username", phone),
                                                new NameValuePair("password", phone)},
                                        new ResponseCallback<String>() {
                                            @Override
                                            public void onResult(Call call, boolean success, Response response, String data) {
                                                dismissLoading();
                                                // There are three outcomes. A body with "token" logs
                                                // the user in. A successful call without it opens
                                                // RegisterInfoActivity with the phone. A failed call
                                                // only shows a toast.
                                                if (success && data.contains("token")) {
                                                    UserToken token = new GsonBuilder().serializeNulls()
                                                            .create().fromJson(data, UserToken.class);
                                                    UserToken.setObject(token);
                                                    // Finishing after starting the next screen keeps
                                                    // this login screen off the back stack.
                                                    startActivity(new Intent(context, StartLaunchActivity.class));
                                                    finish();
                                                } else if (success) {
                                                    RegisterInfoActivity.start(context, phone);
                                                } else {
                                                    showToast("登录失败");
                                                }
                                            }
                                        });
                            }
                        });

                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        //获取验证码成功
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                showToast("已发送验证码");
                            }
                        });
                        Logger.logDebugWithTag(TAG, result + "获取验证码成功" + data.toString());
                    } else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
                        Logger.logDebugWithTag(TAG, result + "国家列表" + data.toString());
                    }
                } else {
                    ((Throwable) data).printStackTrace();
                    // On a failed event, data is cast to Throwable and its text is shown after the
                    // generic wrong-code message.
                    final String str = data.toString();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            showToast("验证码不正确,请重新输出");
                            showToast(str);
                        }
                    });
                }
            }
        };
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending ticks keeps countdownTask from updating tevGetCode after the screen is
        // destroyed.
        handler.removeCallbacks(countdownTask);

        //注销事件处理
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    @OnClick({R.id.tev_get_code, R.id.check_box_agree, R.id.tev_register_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The check box is a click target, but its checked state is not read anywhere in this
            // class.
            case R.id.check_box_agree:
                break;

            //获取验证码按钮
            case R.id.tev_get_code:

                // A blank phone only shows a toast; no countdown starts and no code is requested.
                if (!edtPhone.getText().toString().trim().isEmpty()) {
                    showLoading("正在发送验证码");
                    //防止重复点击，先设置不可点击
                    tevGetCode.setClickable(false);
                    // Restarts from 60 on each request; the first visible tick comes one
                    // retryIntervalMs later.
                    countdownSeconds = 60;
                    handler.postDelayed(countdownTask, retryIntervalMs);
                    //请求获取验证码,国家号码，手机号码
                    SMSSDK.getVerificationCode("86", edtPhone.getText().toString().trim());
                } else {
                    showToast("手机号不能为空");
                }
                break;

            //点击登录
            case R.id.tev_register_sms:
                // Both fields must be non-blank. Login then continues only when SMSSDK reports
                // EVENT_SUBMIT_VERIFICATION_CODE to eventHandler.
                if (!edtPhone.getText().toString().trim().isEmpty()) {
                    if (!edtCode.getText().toString().trim().isEmpty()) {
                        SMSSDK.submitVerificationCode("86", edtPhone.getText().toString().trim(), edtCode.getText().toString().trim());
                    } else {
                        showToast("验证码不能为空");
                    }
                } else {
                    showToast("手机号不能为空");
                }
                break;
        }
    }
}
