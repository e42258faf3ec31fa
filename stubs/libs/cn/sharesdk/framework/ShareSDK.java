// Stand-in for Mob ShareSDK's ShareSDK entry point (Mob's SDK is served by no registry here): hands out
// the sign-in platform of a name.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
