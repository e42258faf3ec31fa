// Stand-in for utilcode 1.x's Utils (the served utilcode is AndroidX-only): keeps the application.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
