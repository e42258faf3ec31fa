// Stand-in for Mob ShareSDK's PlatformDb: what a platform knows of its signed-in account.
package cn.sharesdk.framework;

public class PlatformDb {
    String userName;
    String userGender;
    String userIcon;
    String token;

    public String getUserName() {
        return userName;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getToken() {
        return token;
    }
}
