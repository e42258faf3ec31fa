// Stand-in for the m3u8 library's OnM3U8InfoListener (huangdali m3u8 v2, served by no registry here): what
// loading a playlist reports.
package com.hdl.m3u8.bean;

public interface OnM3U8InfoListener {
    void onStart();

    void onError(Throwable throwable);

    void onSuccess(M3U8 m3u8);
}
