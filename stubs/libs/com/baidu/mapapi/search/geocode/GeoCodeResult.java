// Stand-in for Baidu's search SDK forward geocoding result (Baidu's SDK is served by no registry here);
// the app asks only for reverse geocoding, so none is ever made.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
