// Stand-in for Baidu's search SDK geocoder (Baidu's SDK and its geocoding host are served by no registry
// here). The places near a position are a setting: GeoCoder.setPlaces(latitude, longitude, places) (a
// test's call). reverseGeoCode answers on the main thread with the places set for that position, or with
// none when nothing is set there.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeoCoder {
    private static final Map<String, List<PoiInfo>> places = new HashMap<>();

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    /** The places the geocoder finds at this position from now on; null or empty: none. */
    public static void setPlaces(double latitude, double longitude, List<PoiInfo> list) {
        if (list == null || list.isEmpty()) places.remove(key(latitude, longitude));
        else places.put(key(latitude, longitude), new ArrayList<>(list));
    }

    private static String key(double latitude, double longitude) {
        return String.format(java.util.Locale.US, "%.6f,%.6f", latitude, longitude);
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option.location == null) return false;
        List<PoiInfo> found = places.get(key(option.location.latitude, option.location.longitude));
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(
                found == null ? new ArrayList<PoiInfo>() : new ArrayList<>(found));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    /** Releases the geocoder: replies still pending are dropped. */
    public void destroy() {
        listener = null;
    }
}
