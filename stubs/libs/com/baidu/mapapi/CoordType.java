// Stand-in for Baidu's map SDK coordinate types (Baidu's SDK is served by no registry here).
package com.baidu.mapapi;

public enum CoordType {
    GCJ02, BD09LL
}
