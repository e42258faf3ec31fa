package com.quavomex.study.base;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class ShareUtils {
    /**
     * @param url         分享对象的链接，同时用作标题链接和网站地址
     * @param title       标题，同时用作网站名称
     * @param imageUrl    图片地址
     * @param text        文本描述
     */
    public static void shareContent(Context context, String url, String title,
                                    String imageUrl, String text) {
        // A new OnekeyShare is built on each call, so no settings carry over between shares.
        OnekeyShare oks = new OnekeyShare();
        // 标题
        oks.setTitle(title);
        // The same url fills the title link, the share link and the site link.
        oks.setTitleUrl(url);

        oks.setText(text);
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.setSite(title);
        oks.setSiteUrl(url);
        // 显示分享对话框
        oks.show(context);
    }
}
