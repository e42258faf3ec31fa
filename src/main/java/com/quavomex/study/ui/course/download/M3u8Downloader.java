/*
 * Downloads the segments of an HLS playlist into a local folder with a small thread pool and
 * reports progress through a listener. start2 asks M3u8Loader for the parsed playlist. The
 * loader's onStart marks the task running, and its onSuccess hands the segment list to a
 * background thread that queues one download task per segment and waits for the pool to drain.
 * Pool threads, a one-second timer and the main-thread handler share the counters and the byte
 * total. stop() cancels the timer, clears running and interrupts the pool, and a completion
 * message is sent only if running is still set when the pool has terminated.
 */
package com.quavomex.study.ui.course.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hdl.m3u8.bean.OnM3U8InfoListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
* 这是一个下载m3u8视频的管理类
* */
public class M3u8Downloader {
    /**
     * Created for each download in downloadSegments. Its task calls onProgress once a second
     * directly from the timer's own thread, and it is cancelled on completion or in stop().
     */
    private Timer timer;
    // 文件储存路径
    private String savePath = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "Movies" + File.separator;
    private ExecutorService executor;
    private int completedCount = 0;
    private int totalCount = 0;
    /**
     * Stays 0 until three segments have been counted, then holds the length of the third one's
     * file, which is 0 if that download failed and its file was deleted. onDownloading receives it
     * as the total.
     */
    private long estimatedTotal = 0L;
    /**
     * Runs on the main looper, so onSuccess, onError and onDownloading reach the listener on the
     * UI thread, whichever worker posted the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COMPLETED:
                    if (timer != null) {
                        timer.cancel();
                    }
                    listener.onSuccess();
                    break;
                case MSG_ERROR:
                    listener.onError((Throwable) msg.obj);
                    break;
                case MSG_PROGRESS:
                    listener.onDownloading(estimatedTotal, totalCount, completedCount);
                    break;

            }
        }
    };
    // 已经下载的大小
    private long downloadedBytes = 0L;
    private com.hdl.m3u8.bean.OnDownloadListener listener;
    private boolean running = false;
    private String baseUrl = "0";
    /**
     * Number of segments downloaded at once, read each time a new pool is created.
     */
    private int threadCount = 3;
    private boolean verbose = true;
    /**
     * Milliseconds for each segment request: 30 minutes for a read to stall and 10 seconds to
     * connect.
     */
    private int readTimeout = 1000 * 60 * 30;
    private int connectTimeout = 1000 * 10;
    // 回调的消息常量
    private static final int MSG_COMPLETED = 1003;

    private static final int MSG_ERROR = 1001;

    private static final int MSG_PROGRESS = 1002;

    public M3u8Downloader(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * The callback is stored before the running check, so a call made while a task runs replaces
     * the listener, and the "Task running" error goes to the new one. reportError recognises that
     * message and leaves the running task going.
     */
    public void start2(String url, com.hdl.m3u8.bean.OnDownloadListener cb) {
        this.listener = cb;
        if (!isRunning()) {
            fetchAndDownload(url);
        } else {
            reportError(new Throwable("Task running"));
        }
    }

    public boolean isRunning() {
        return running;
    }

    private void fetchAndDownload(String url) {
        M3u8Loader.getInstance().fetchPlaylist(url, new OnM3U8InfoListener() {
            @Override
            public void onSuccess(final com.hdl.m3u8.bean.M3U8 playlist) {
                // M3u8Loader.parsePlaylist appends one trailing entry that holds the #EXT-X-KEY
                // text and the summed duration, not a segment; removing it leaves only segments to
                // download.
                playlist.getTsList().remove(playlist.getTsList().size() - 1);// 删除最后一项
                // downloadSegments returns as soon as its tasks are queued, and the wait below
                // would block the main thread that delivers this callback, so the work moves to
                // its own thread.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            downloadSegments(playlist);
                            if (executor != null) {
                                executor.shutdown();
                            }
                            // shutdown() lets queued tasks finish but accepts no more. Polling
                            // every 100 ms until isTerminated() is how this thread learns that
                            // every segment task has ended, with or without success.
                            while (executor != null && !executor.isTerminated()) {
                                Thread.sleep(100L);
                            }
                            // stop(), called directly or through reportError, clears running, so a
                            // stopped or failed task ends here without a success message.
                            if (running) {//判断该任务是否在运行
                                handler.sendEmptyMessage(MSG_COMPLETED);
                                running = false;
                            }
                        } catch (InterruptedException e) {
                            reportError(e);
                        }
                    }
                }.start();
            }

            @Override
            public void onStart() {
                listener.onStart();
                // M3u8Loader.fetchPlaylist calls onStart synchronously before its worker thread
                // starts, so running is already true when onSuccess later checks it.
                running = true;
            }

            @Override
            public void onError(Throwable e) {
                reportError(e);
            }
        });
    }

    /**
     * Resets the counters for this playlist, creates the save directory, a fresh pool and a timer,
     * then queues one task per segment. It returns without waiting for any of them.
     */
    private void downloadSegments(final com.hdl.m3u8.bean.M3U8 playlist) {
        final File saveDir = new File(savePath);
        // Request directory to save ts.
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        // Tracking segment count.
        totalCount = playlist.getTsList().size();
        completedCount = 0;
        downloadedBytes = 0L;
        // Remove previous executor if terminated.
        if (executor != null && executor.isTerminated()) {
            executor.shutdownNow();
            executor = null;
        }
        // A new pool is created on every call, so a change to threadCount takes effect on the next
        // download.
        executor = Executors.newFixedThreadPool(threadCount);
        // Start downloading.
        final String prefix = playlist.getBasepath();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                listener.onProgress(downloadedBytes);
            }
        }, 0, 1000);
        for (final com.hdl.m3u8.bean.M3U8Ts segment : playlist.getTsList()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The segment name is joined as written, folders included. The check below
                    // rejects any name whose canonical path leaves saveDir, such as "../../x.ts",
                    // and reporting that rejection stops the whole download.
                    File file = new File(saveDir + File.separator + segment.getFile());
                    if (!isInsideDir(saveDir, file)) {
                        reportError(new Throwable("Invalid segment name: " + segment.getFile()));
                        return;
                    }
                    // A file left from an earlier run is skipped, and that segment adds nothing to
                    // completedCount or to the progress messages.
                    if (!file.exists()) {
                        boolean finished = false;
                        InputStream inputStream = null;
                        FileOutputStream outputStream = null;
                        try {
                            // A segment given as a full URL is used as it is; a relative one
                            // is resolved against the playlist's folder. Its file keeps the
                            // name's folders under saveDir, where the local playlist looks.
                            URL url = new URL(new URL(prefix), segment.getFile());
                            file.getParentFile().mkdirs();
                            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                            urlConnection.setConnectTimeout(connectTimeout);
                            urlConnection.setReadTimeout(readTimeout);
                            // A non-200 status is reported as an error whose message is the code,
                            // which stops the whole download. Nothing is written to the file in
                            // that case.
                            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                                reportError(new Throwable(String.valueOf(urlConnection.getResponseCode())));
                            } else {
                                inputStream = urlConnection.getInputStream();
                                outputStream = new FileOutputStream(file);
                                int size;
                                // An 8 MiB buffer per task, so three threads hold up to 24 MiB at
                                // once.
                                byte[] buffer = new byte[1024 * 1024 * 8];
                                while ((size = inputStream.read(buffer)) != -1) {
                                    // Several pool threads add to downloadedBytes, so each update
                                    // is made under the downloader's lock.
                                    synchronized (M3u8Downloader.this) {
                                        downloadedBytes += size;
                                    }
                                    outputStream.write(buffer, 0, size);
                                }
                                finished = true;
                            }
                        } catch (MalformedURLException e) {
                            reportError(e);
                        } catch (IOException e) {
                            reportError(e);
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException ignored) {
                                }
                            }
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                        // Every failure path leaves finished false, so a partial file is removed.
                        // A later run then downloads that segment again instead of skipping it as
                        // existing.
                        if (!finished) {
                            file.delete();
                        }
                        // The count rises whether or not the download succeeded, so completedCount
                        // measures finished attempts.
                        synchronized (M3u8Downloader.this) {
                            completedCount++;
                            // 当为3时，将当前的文件大小作为m3u8总大小进行计算
                            if (completedCount == 3) {
                                estimatedTotal = file.length();
                            }
                        }
                        // One message is sent per counted segment. The handler reads the counters
                        // when it runs, so several quick messages may report the same values.
                        handler.sendEmptyMessage(MSG_PROGRESS);
                    }


                }
            });
        }


    }

    /**
     * Read when downloadSegments runs, so it applies to downloads whose playlist arrives after
     * this call.
     */
    public void setSavePath(String savePath) {
        this.savePath = savePath;

    }

    /**
     * Compares canonical paths, which resolve "..". A separator is appended to the base before the
     * prefix test: with base "/sd/Movies", a file at "/sd/Movies2/a.ts" is therefore not taken as
     * inside. If either path can't be resolved, the file counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = new File(dir + File.separator).getCanonicalPath();
            String path = file.getCanonicalPath();
            if (path.equals(base)) {
                return true;
            }
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            return path.startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Any error except the duplicate-start one stops the running task first. An error whose
     * message is "thread interrupted" stops it but posts nothing. All others reach onError on the
     * main thread.
     */
    private void reportError(Throwable e) {
        if (!"Task running".equals(e.getMessage())) {
            stop();
        }
        if ("thread interrupted".equals(e.getMessage())) {
            return;
        }
        Message message = handler.obtainMessage();
        message.obj = e;
        message.what = MSG_ERROR;
        handler.sendMessage(message);
    }

    /**
     * The timer is nulled after cancelling, so a repeated call skips it. shutdownNow interrupts
     * the pool threads and drops queued segments.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        running = false;
        if (executor != null) {
            executor.shutdownNow();
        }
    }
}
