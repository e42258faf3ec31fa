// Stand-in for Baidu's map SDK camera move (Baidu's SDK is served by no registry here).
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
