/*
 * Obtains one location fix from the location SDK client and hands it to a callback on the main
 * thread as an AddressLocation. The constructor sets up the client to return address, description
 * and POI data. start asks for updates, and the first usable result stops the client again. Null
 * and error results are only logged, leaving the client running for a later fix.
 */
package com.quavomex.study.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.quavomex.study.bean.AddressLocation;
import com.quavomex.study.util.Logger;

import java.util.List;

public class LocationHelper implements BDLocationListener {

    /**
     * Created with the application context, so the client does not hold on to the caller's
     * context.
     */
    private LocationClient client = null;

    private Context context;

    private LocationCallback callback;


    /**
     * Receives the resolved location on the main thread, once per usable fix.
     */
    public interface LocationCallback {
        void onLocationResult(AddressLocation addressLocation);
    }


    public LocationHelper(Context context, LocationCallback callback) {

        this.context = context;
        this.callback = callback;

        client = new LocationClient(context.getApplicationContext());

        client.registerLocationListener(this);

        LocationClientOption option = new LocationClientOption();

        // High-accuracy mode with gcj02 coordinates, so the latitude and longitude passed to the
        // callback are in that system.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");

        // Address, location description and POI list are requested because the result's address
        // fields and the log are built from them.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);

        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);

        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        client.setLocOption(option);
    }

    /**
     * Each start yields at most one delivered result, since a usable fix stops the client; call
     * start again for another.
     */
    public void start() {
        client.start();
    }

    /**
     * Stops updates without unregistering this listener, so start can be called again later.
     */
    public void stop() {
        client.stop();
    }


    @Override
    public void onReceiveLocation(final BDLocation location) {

        // A null or failed result returns before stop, so the client keeps running and can still
        // deliver a later fix.
        if (location == null) {
            Logger.logDebug("onReceiveLocation Error");
            return;
        }
        if (location.getLocType() == BDLocation.TypeServerError
                || location.getLocType() == BDLocation.TypeNetWorkException
                || location.getLocType() == BDLocation.TypeCriteriaException) {
            logLocation(location);
            return;
        }

        // Stopping before the callback makes each start a one-shot request, so later fixes are not
        // delivered.
        client.stop();
        logLocation(location);

        if (callback != null) {
            // Posting to the main looper runs the callback on the UI thread, whatever thread
            // delivered this fix.
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                // Only coordinates, country through district, the description and
                                // the accuracy radius are passed on; POI data goes only to the
                                // log.
                                callback.onLocationResult(
                                        new AddressLocation(location.getLatitude(), location.getLongitude(),
                                                location.getCountry(), location.getProvince(),
                                                location.getCity(), location.getDistrict(),
                                                location.getLocationDescribe(), location.getRadius()));
                            }
                        }
                    });
        }
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {
        // Only logged; hotspot messages do not affect the fix.
        Logger.logDebug(s + "\n" + i);
    }

    /**
     * Builds one multi-line debug message: common fields first, then extras chosen by result type,
     * then the location description and the POI list when there is one.
     */
    private void logLocation(BDLocation location) {
        StringBuffer sb = new StringBuffer(256);
        sb.append("time : " + location.getTime() + "\n");
        sb.append("error code : " + location.getLocType() + "\n");
        sb.append("latitude : " + location.getLatitude() + "\n");
        sb.append("longitude : " + location.getLongitude() + "\n");
        sb.append("radius : " + location.getRadius() + "\n");
        // Speed, satellite count, altitude and direction are logged only for GPS fixes.
        if (location.getLocType() == BDLocation.TypeGpsLocation) {
            sb.append("speed : " + location.getSpeed() + "\n");
            sb.append("satellite : " + location.getSatelliteNumber() + "\n");
            sb.append("altitude : " + location.getAltitude() + "\n");
            sb.append("direction : " + location.getDirection() + "\n");
            sb.append("addString : " + location.getAddrStr() + "\n");
            sb.append("describe : " + location.getLocationDescribe() + "\n");
            sb.append("gps定位成功\n");
        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
            sb.append("addString : " + location.getAddrStr() + "\n");
            sb.append("operators : " + location.getOperators() + "\n");
            sb.append("describe : " + location.getLocationDescribe() + "\n");

            sb.append("网络定位成功\n");
        } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
            sb.append("describe : 离线定位成功，离线定位结果也是有效的\n");
        } else if (location.getLocType() == BDLocation.TypeServerError) {
            sb.append("describe : ");
            sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因\n");
        } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
            sb.append("describe : ");
            sb.append("网络不同导致定位失败，请检查网络是否通畅\n");
        } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
            sb.append("describe : ");
            sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机\n");
        }
        sb.append("locationDescribe : \n");
        sb.append(location.getLocationDescribe());// 位置语义化信息
        List<Poi> list = location.getPoiList();// POI数据
        // A null POI list skips both the count and the entries rather than logging a size of zero.
        if (list != null) {
            sb.append("\npoiList size = : ");
            sb.append(list.size());
            for (Poi p : list) {
                sb.append("\npoi= : ");
                sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
            }
        }
        Logger.logDebug(sb.toString());
    }
}
