// Stand-in for Baidu's location SDK client (Baidu's SDK and its positioning service are served by no
// registry here). The device's position is a setting: LocationClient.setLocation(...) (a test's call) or
// else the system property "baidu.location" = "lat,lng[,country,province,city,district,describe]". Each
// start() hands that fix to the listeners once on the main thread; with no setting there is no fix and
// nothing is delivered.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation setting;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    /** The position the device reports from now on; null: no fix. */
    public static void setLocation(BDLocation location) {
        setting = location;
    }

    static BDLocation currentFix() {
        if (setting != null) return setting;
        String property = System.getProperty("baidu.location");
        return property == null || property.trim().isEmpty() ? null : BDLocation.parse(property);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        final BDLocation fix = currentFix();
        if (fix == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
