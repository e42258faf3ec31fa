// Stand-in for Mob ShareSDK's WXAppExtendObject: an app-defined payload of a WeChat message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
