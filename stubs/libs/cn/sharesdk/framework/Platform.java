// Stand-in for Mob ShareSDK's Platform (QQ / WeChat sign-in; Mob's SDK is served by no registry here).
// There is no QQ or WeChat client on this machine: the account a platform signs in with is a setting,
// the system properties "mob.<name>.user" (WeChat: the unionid; QQ: the access token, 32 hex digits), "mob.<name>.nick",
// "mob.<name>.gender" (m/f) and "mob.<name>.icon", which a test may set. With no account set the platform
// reports that its client is not installed, as the real one does on a phone without it.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db = new PlatformDb();
    private boolean authValid;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return authValid;
    }

    public void removeAccount(boolean removeCookie) {
        authValid = false;
        db = new PlatformDb();
    }

    public void SSOSetting(boolean disableSSO) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in with the account of the setting, or reports the client missing. */
    public void authorize() {
        String user = setting("user");
        if (user == null || user.isEmpty()) {
            if (listener != null) listener.onError(this, ACTION_AUTHORIZING, clientMissing());
            return;
        }
        authValid = true;
        db.token = user;
        if (listener != null) listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
    }

    /** The signed-in account's profile; nothing when authorize() failed (it has reported why). */
    public void showUser(String account) {
        if (!authValid) return;
        String user = setting("user");
        db.userName = setting("nick");
        db.userGender = setting("gender") == null ? "m" : setting("gender");
        db.userIcon = setting("icon");
        HashMap<String, Object> data = new HashMap<>();
        data.put("nickname", db.userName);
        data.put("headimgurl", db.userIcon);
        if ("Wechat".equals(name)) data.put("unionid", user);
        if (listener != null) listener.onComplete(this, ACTION_USER_INFOR, data);
    }

    private String setting(String key) {
        return System.getProperty("mob." + name + "." + key);
    }

    private Throwable clientMissing() {
        return "Wechat".equals(name) ? new cn.sharesdk.wechat.utils.WechatClientNotExistException()
                : new IllegalStateException(name + " client not installed");
    }
}
