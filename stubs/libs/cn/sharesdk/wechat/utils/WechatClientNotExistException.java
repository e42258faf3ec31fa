// Stand-in for Mob ShareSDK's WechatClientNotExistException: WeChat sign-in without a WeChat client.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
}
