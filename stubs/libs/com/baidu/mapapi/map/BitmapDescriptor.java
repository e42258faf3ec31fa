// Stand-in for Baidu's map SDK marker image (Baidu's SDK is served by no registry here).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
