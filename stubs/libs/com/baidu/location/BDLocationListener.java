// Stand-in for Baidu's location SDK listener (Baidu's SDK is served by no registry here).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String message, int code);
}
