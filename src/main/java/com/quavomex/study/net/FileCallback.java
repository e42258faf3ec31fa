package com.quavomex.study.net;

import com.quavomex.study.util.DeviceUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A download written to getDirectory()/getFileName(), with progress and the result on the main thread.
 */
public abstract class FileCallback {
    private String fileName;

    public FileCallback(String fileName) {
        this.fileName = fileName;
    }

    public String getDirectory() {
        return DeviceUtils.getDownloadDir();
    }

    public String getFileName() {
        return fileName;
    }

    public abstract void onProgress(long bytesDone, long bytesTotal, float fraction, long bytesPerSecond);

    public abstract void onResult(Call call, boolean success, Response response, File file);
}
