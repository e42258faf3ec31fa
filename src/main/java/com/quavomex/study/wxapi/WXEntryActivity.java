/*
 * Receives messages that WeChat sends to this app through the share library's handler activity,
 * reopening the app or showing a message's extra text.
 */
package com.quavomex.study.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // A non-null message brings up the app's own launch activity; a null message does nothing.
        if (msg != null) {
            //调用初始化的包名获取Intent
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage
                    (getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Only app-extend messages are handled, and their extInfo text is shown in a short toast.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
