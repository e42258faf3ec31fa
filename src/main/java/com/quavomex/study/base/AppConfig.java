package com.quavomex.study.base;

import android.os.Environment;

import java.io.File;

/**
 * Deployment settings: the address of the app's server and the app's directories on external storage.
 */
public class AppConfig {
    /**
     * API root with a trailing "/": every path is appended to it. It points at this machine; the system
     * property "study.baseUrl" or an assignment sets another.
     */
    public static String baseUrl = System.getProperty("study.baseUrl", "http://localhost:8080/api/");

    /**
     * QQ's open API root with a trailing "/", where QQ sign-in asks for the account's unionid; the system
     * property "study.qqUrl" or an assignment sets another.
     */
    public static String qqUrl = System.getProperty("study.qqUrl", "https://graph.qq.com/");

    /**
     * The app's OAuth2 client, sent with every token request.
     */
    public static String clientId = System.getProperty("study.clientId", "study-android");
    public static String clientSecret = System.getProperty("study.clientSecret", "study-secret");

    public static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "quavomex";
    public static final String FILE_DIR = rootDir + File.separator + "File";
    public static final String VIDEO_DIR = rootDir + File.separator + "Video";
    public static final String AUDIO_DIR = rootDir + File.separator + "Audio";
    public static final String IMAGE_DIR = rootDir + File.separator + "Image";
    public static final String PDF_DIR = rootDir + File.separator + "Pdf";

    /**
     * The app's WeChat Open Platform id (WeChat pay), a setting like baseUrl.
     */
    public static String appId = System.getProperty("study.wxAppId", "wx0000000000000000");
    /**
     * Offline course videos: downloads put a video's segments in downloadDir/.videoId, and playback
     * looks for them under fileCachePath, so both name the same folder.
     */
    public static final String downloadDir = VIDEO_DIR;
    public static final String fileCachePath = downloadDir;
}
