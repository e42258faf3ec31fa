// Stand-in for Stetho (a debug tool whose jars the registry refuses): does nothing.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {
    public static void initializeWithDefaults(Context context) {
    }
}
