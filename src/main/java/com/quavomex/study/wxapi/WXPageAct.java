/*
 * Shows the official account page, with a QR code image and an account name the user can copy.
 * Clicking the name copies it to the clipboard, tells the user, and tries to open WeChat's
 * launcher screen so they can paste and search there. If WeChat cannot be started, a message is
 * shown instead.
 */
package com.quavomex.study.wxapi;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;

/**
 * 微信公众号
 */

public class WXPageAct extends BaseActivity {

    @BindView(R.id.tev_title)
    TextView mTevTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.imv_wx)
    ImageView mImvWx;
    @BindView(R.id.tev_wx)
    TextView mTevWx;

    @Override
    protected int getLayoutId() {
        return R.layout.wx_page_act;
    }

    @Override
    protected String getTitleText() {
        return "微信公众号";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The QR code is fetched over the network into the image view, so it needs network access
        // to appear.
        Glide.with(this).load("http://www.app-host.example/images/wx_qrcode.png").into(mImvWx);
    }

    /**
     * Both views are wired to this method, but only tev_wx has a case, so a click on the image
     * falls to default and does nothing.
     */
    @OnClick({ R.id.imv_wx, R.id.tev_wx })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tev_wx:
                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text replaces whatever was already on the clipboard.
                cmb.setText("示例公众号");
                Toast.makeText(this, "复制成功，跳转到微信上粘贴搜索", Toast.LENGTH_LONG).show();

                try{
                    Intent intent = new Intent("android.intent.action.MAIN");
                    ComponentName cn = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    // NEW_TASK starts WeChat in its own task rather than on top of this app's
                    // stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cn);
                    startActivity(intent);
                }catch(ActivityNotFoundException ex){
                    showMessage("检查到您手机没有安装微信，请安装后使用该功能");
                }
                break;
            default:
                break;
        }
    }
}
