// Stand-in for Baidu's map SDK camera move factory (Baidu's SDK is served by no registry here).
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
