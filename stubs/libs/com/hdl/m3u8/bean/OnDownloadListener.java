// Stand-in for the m3u8 library's OnDownloadListener (huangdali m3u8 v2, served by no registry here): what
// downloading a playlist's segments reports.
package com.hdl.m3u8.bean;

public interface OnDownloadListener {
    void onStart();

    void onError(Throwable throwable);

    void onProgress(long curLength);

    void onDownloading(long itemFileSize, int totalTs, int curTs);

    void onSuccess();
}
