// Stand-in for Baidu's map SDK initializer (Baidu's SDK is served by no registry here). A device and
// host service that is not rebuilt: it remembers the coordinate type and does nothing else.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }
}
