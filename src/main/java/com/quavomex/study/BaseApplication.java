/*
 * Sets up the process-wide application object: on start it records the main-thread handler,
 * looper, thread and thread id, logs device details, initialises the utility, debugging, map and
 * download libraries, and makes sure the app's file, video, audio, image and PDF folders exist. It
 * also keeps a stack of activities that callers register and remove so all of them can be finished
 * at once. It gives static access to per-class SharedPreferences files through the stored
 * instance.
 */
package com.quavomex.study;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.dreamtobe.filedownloader.OkHttp3Connection;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.facebook.stetho.Stetho;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.mob.MobApplication;
import com.quavomex.study.base.AppConfig;
import com.quavomex.study.util.DeviceUtils;

import java.io.File;
import java.util.Stack;

public class BaseApplication extends MobApplication {
    /**
     * Set in onCreate and read by getInstance, which every static preference helper here goes
     * through.
     */
    private static BaseApplication mApplication;


    //存放Activity方便退出
    private Stack<Activity> activityStack = new Stack<>();


    /**
     * Returns the instance recorded by onCreate; only when onCreate has not run yet does it
     * construct one with new. The preference helpers below call getSharedPreferences on the
     * result, so they rely on the instance that onCreate recorded.
     */
    public static synchronized BaseApplication getInstance() {
        if (null == mApplication) {
            mApplication = new BaseApplication();
        }
        return mApplication;
    }
    private static Handler mainHandler = null;
    private static Looper mainLooper   = null;
    private static Thread mainThread   = null;
    private static int  mainThreadId = 0;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after super so classes in secondary dex files can be loaded before onCreate
        // and the library setup inside it.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        // onCreate runs on the main thread, so this no-argument Handler binds to the main looper.
        mainHandler = new Handler();
        mainLooper = getMainLooper();
        mainThread = Thread.currentThread();
        mainThreadId = android.os.Process.myTid();
        Log.d("BaseApplication", "BaseApplication---onCreate()");
        logDeviceInfo();
        Utils.init(this);

        Stetho.initializeWithDefaults(this);


        //初始化百度地图 SDK 的 context 信息，传入 ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        //使用国测局坐标（GCJ02）
        SDKInitializer.setCoordType(CoordType.GCJ02);


        //初始化下载器
        FileDownloader.init(this, new DownloadMgrInitialParams.InitCustomMaker()
                .connectionCreator(new OkHttp3Connection.Creator()));


        // Each path comes from AppConfig; mkdirs also creates missing parent folders, and its
        // boolean result is not read.
        File fileDir = new File(AppConfig.FILE_DIR);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File videoDir = new File(AppConfig.VIDEO_DIR);
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        File audioDir = new File(AppConfig.AUDIO_DIR);
        if (!audioDir.exists()) {
            audioDir.mkdirs();
        }
        File imgDir = new File(AppConfig.IMAGE_DIR);
        if (!imgDir.exists()) {
            imgDir.mkdirs();
        }
        File pdfDir = new File(AppConfig.PDF_DIR);
        if (!pdfDir.exists()) {
            pdfDir.mkdirs();
        }
    }

    /**
     * 输出设备信息
     */
    private void logDeviceInfo() {
        // Builds one multi-line string so the whole report goes out as a single debug log entry.
        StringBuffer deviceInfo = new StringBuffer()
                .append("OS        :" + android.os.Build.VERSION.RELEASE + "(" + android.os.Build.VERSION.SDK_INT + ")\n")
                .append("NowTime   :" + DeviceUtils.getTimestampString() + "\n")
                .append("ApkVersion:" + DeviceUtils.getVersionName(this) + "(" + DeviceUtils.getVersionCode(this) + ")\n")
                .append("Screen(px):" + DeviceUtils.getScreenWidth(this) + "*" + DeviceUtils.getScreenHeight(this) + "\n")
                .append("Screen(dp):" + DeviceUtils.getScreenWidthDp(this) + "*" + DeviceUtils.getScreenHeightDp(this) + "\n")
                .append("DensityDpi:" + DeviceUtils.getScreenDensityDpi(this) + "(" + DeviceUtils.getScreenDensity(this) + ")\n");
        Log.d("BaseApplication", deviceInfo.toString());
    }

    public static BaseApplication getApp() {
        return getInstance();
    }

    /**
     * An activity leaves the stack when it is destroyed, or when finishAllActivities empties it.
     */
    public void addActivity(Activity a) {
        // Guards against a null stack before the push; the field itself starts out non-null.
        if (null == activityStack) {
            activityStack = new Stack<>();
        }
        activityStack.add(a);
    }

    public void removeActivity(Activity a) {
        activityStack.remove(a);
    }

    public void finishAllActivities() {
        // Finishes each registered activity by index up to the size read here, skipping null
        // entries, then empties the stack so no activity stays referenced.
        int len = activityStack.size();
        for (int i = 0; i < len; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }


    //************************* 配置文件相关 *************************//

    public static SharedPreferences getPreferences(Class<?> clz) {
        getInstance();
        // The file name is the class's full name, so a class com.quavomex.study.Foo uses the
        // private file com.quavomex.study.Foo.
        return getPreferencesByName(clz.getName());
    }
    public static SharedPreferences getPreferencesByName(String pfName) {
        return getInstance().getSharedPreferences(pfName, Context.MODE_PRIVATE);
    }
    public static boolean hasPreferences(Class<?> clz) {
        getInstance();
        // Looks for a key equal to the class's simple name inside the file named by its full name:
        // for a class a.b.Foo, the key Foo in file a.b.Foo.
        return getPreferences(clz).contains(clz.getSimpleName());
    }
    public static boolean clearPreferences(Class<?> clz) {
        getInstance();
        // Removes every key from that class's file; commit writes synchronously and returns
        // whether the write succeeded.
        return getPreferences(clz).edit().clear().commit();
    }

}
