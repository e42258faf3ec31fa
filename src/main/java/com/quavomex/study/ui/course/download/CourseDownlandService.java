/*
 * Downloads one course video in the background and reports progress both in a notification and as
 * SpecialDownloadEvents on the default EventBus. A static helper packs the course and video into
 * an intent, and the service handles one intent at a time on its worker thread. For each intent it
 * first caches the video's playlist and key file, then hands the stream to M3u8Downloader. The
 * fields are set at the start of each intent and are read by the helper methods and the downloader
 * listener. downloadFileFailed carries errors from the cache steps back to onHandleIntent.
 */
package com.quavomex.study.ui.course.download;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.Log;

import com.quavomex.study.R;
import com.quavomex.study.base.AppConfig;
import com.quavomex.study.bean.SpecialDownloadEvent;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.bean.viewmodel.CourseVideoSmallViewModel;
import com.quavomex.study.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class CourseDownlandService extends IntentService {

    /**
     * The action string and extra keys set here must match the ones onHandleIntent reads; an
     * intent with any other action is ignored there.
     */
    public static void startDownload(Context context, CourseCourseSmallViewModel specialModel, CourseVideoSmallViewModel videoModel) {
        Intent intent = new Intent(context, CourseDownlandService.class);
        intent.setAction("CourseDownlandService.action.downland");
        //传递课程值
        intent.putExtra("specialModel", specialModel);
        //传递视频值
        intent.putExtra("videoModel", videoModel);
        context.startService(intent);
    }

    public CourseDownlandService() {
        super("CourseDownlandService");
    }

    /**
     * Set for each intent in onHandleIntent and read later by updateProgress and the downloader
     * callbacks, so they describe the job currently being handled.
     */
    private CourseCourseSmallViewModel specialModel;
    private CourseVideoSmallViewModel videoModel;
    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Reset to false before each job. downloadFile sets it when a fetch fails with an I/O error,
     * and onHandleIntent checks it after both cache steps.
     */
    private boolean downloadFileFailed;

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            if ("CourseDownlandService.action.downland".equals(intent.getAction())) {
                specialModel = intent.getParcelableExtra("specialModel");
                videoModel = intent.getParcelableExtra("videoModel");
                // Every later notify and cancel reuses id 6561, so each update replaces this
                // "connecting" notification instead of adding another one.
                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                Notification.Builder b = new Notification.Builder(this)
                        .setSmallIcon(R.mipmap.org_logo_00000)
                        .setTicker("正在下载  " + videoModel.getName())
                        .setContentTitle(specialModel.getName())
                        .setContentText("正在链接视频《" + videoModel.getName() + "》")
                        .setOngoing(true);
                // Notification.Builder.build() exists only from API 16; older releases use the
                // deprecated getNotification().
                if (Build.VERSION.SDK_INT >= 16) {
                    notification = b.build();
                } else {
                    notification = b.getNotification();
                }
                notificationManager.notify(6561, notification);
                // The playlist must be cached before downloadKey runs, because downloadKey reads
                // the key URI out of that cached file.
                downloadFileFailed = false;
                downloadFile(videoModel.getVideoId() + ".m3u8", videoModel.getPlayUrl());
                downloadKey(videoModel);
                // A failure in either cache step removes the notification, posts progress -1 and
                // skips the video download entirely.
                if (downloadFileFailed) {
                    notificationManager.cancel(6561);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new SpecialDownloadEvent(specialModel, videoModel, -1, "下载错误"));
                    return;
                }
                downloadVideo(videoModel);
            }
        }
    }

    /**
     * Takes the text between the first pair of quotes on the first #EXT-X-KEY line of the cached
     * playlist as the key URL. For a line #EXT-X-KEY:METHOD=AES-128,URI="abc", splitting on the
     * quote character gives ["#EXT-X-KEY:METHOD=AES-128,URI=", "abc"], so key becomes abc. Read
     * errors are only logged.
     */
    private void downloadKey(CourseVideoSmallViewModel videoModel) {
        String key = "";
        File file = new File(getCacheDir(), videoModel.getVideoId() + ".m3u8");
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.startsWith("#EXT-X-KEY:")) {
                    Logger.logDebug(line);
                    String[] array = line.split("\"");
                    if (array.length > 1) {
                        key = array[1];
                    }
                    // Only the first key line is used; any later key lines in the playlist are
                    // never read.
                    break;
                }
            }
            bufferedReader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.logDebug("downlandM3U8KeyFile");
        downloadFile(videoModel.getVideoId() + ".key", key);
    }


    /**
     * Saves the response body under the given name in the app cache directory. If the file already
     * exists it is reused without a request, so a video whose playlist and key are cached is not
     * fetched again. Only a 200 response is written to disk. I/O errors delete the partial file
     * and set downloadFileFailed.
     */
    private void downloadFile(String name, String url) {
        File file = new File(getCacheDir(), name);
        if (!file.exists()) {
            try {
                URL mapUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) mapUrl.openConnection();
                try {
                    // The connect timeout is 10 seconds, and the read timeout is 1000*60*30 ms,
                    // which is 30 minutes.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(1000 * 60 * 30);
                    int resCode = connection.getResponseCode();
                    if (resCode == 200) {
                        InputStream inputStream = connection.getInputStream();
                        try {
                            FileOutputStream ops = new FileOutputStream(file);
                            try {
                                // Read buffer of 1024*1024*8 bytes (8 MB), allocated anew on each
                                // call.
                                byte[] buffList = new byte[1024 * 1024 * 8];
                                int len;
                                while ((len = inputStream.read(buffList)) != -1) {
                                    ops.write(buffList, 0, len);
                                }
                            } finally {
                                ops.close();
                            }
                        } finally {
                            inputStream.close();
                        }
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // The partial file must be deleted, because otherwise the existence check above
                // would treat it as a complete cache hit on the next attempt.
                file.delete();
                downloadFileFailed = true;
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
                downloadFileFailed = true;
            }
        }
        Logger.logDebug("downlandFile");
    }

    /**
     * Hands the play URL to M3u8Downloader with a save path of the download directory plus a dot
     * and the video id. DownloadAdapter checks this same path to mark a video as downloaded. The
     * listener turns the downloader's callbacks into notification updates and
     * SpecialDownloadEvents.
     */
    private void downloadVideo(CourseVideoSmallViewModel videoModel) {
        M3u8Downloader downloader = new M3u8Downloader(videoModel.getVideoId());
        File downloadedFile = new File(AppConfig.downloadDir + "/." + videoModel.getVideoId());
        if (!downloadedFile.getParentFile().exists()) {
            downloadedFile.getParentFile().mkdirs();
        }
        downloader.setSavePath(downloadedFile.getAbsolutePath());
        downloader.start2(videoModel.getPlayUrl(), new com.hdl.m3u8.bean.OnDownloadListener() {
            @Override
            public void onProgress(long speed) {
            }

            @Override
            public void onStart() {
                updateProgress(0, true);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("CourseDownlandService", "onError: " + e.getMessage());
                notificationManager.cancel(6561);
                // CourseDownlandService.this.videoModel names the field, because the parameter of
                // the same name shadows it; here both refer to the same object.
                org.greenrobot.eventbus.EventBus.getDefault().post(new SpecialDownloadEvent(specialModel, CourseDownlandService.this.videoModel, -1, "下载错误"));
            }

            @Override
            public void onDownloading(long totalDuration, int totalSegment, int segmentIndex) {
                Log.d("CourseDownlandService", "onDownloading: " + totalDuration + "--" + totalSegment + "--" + segmentIndex);
                // Integer percent of segments done: segmentIndex 3 of totalSegment 8 gives 300/8 =
                // 37.
                int progres = segmentIndex * 100 / totalSegment;
                updateProgress(progres, true);
                org.greenrobot.eventbus.EventBus.getDefault().post(new SpecialDownloadEvent(specialModel, CourseDownlandService.this.videoModel, progres, "正在下载"));
            }

            @Override
            public void onSuccess() {
                notificationManager.cancel(6561);
                //进度101表示下载完成
                org.greenrobot.eventbus.EventBus.getDefault().post(new SpecialDownloadEvent(specialModel, CourseDownlandService.this.videoModel, 101, "下载成功"));
            }
        });
    }

    /**
     * Rebuilds the notification with the percent in its text and posts it under the same id, which
     * replaces the previous notification in place.
     */
    private void updateProgress(int progres, boolean isOnly) {
        Notification.Builder b = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.org_logo_00000)
                .setTicker("正在下载  " + videoModel.getName())
                .setContentTitle(specialModel.getName())
                .setContentText(progres + "%正在下载《" + videoModel.getName() + "》");
        if (Build.VERSION.SDK_INT >= 16) {
            notification = b.build();
        } else {
            notification = b.getNotification();
        }
        notificationManager.notify(6561, notification);
    }
}
