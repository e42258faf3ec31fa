// Stand-in for MobSDK's MobApplication (Mob's SDK is served by no registry here). The real class sets up
// MobSDK for sharing, SMS and third-party sign-in, host services that are not rebuilt: this one is the
// plain Application that BaseApplication extends.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}
