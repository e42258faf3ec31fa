/*
 * Fetches an HLS playlist over HTTP and parses it into segment entries. fetchPlaylist calls
 * onStart on the caller's thread and parses on a new thread. It then posts the result or error,
 * paired with that caller's own callback, to a main-looper handler, which invokes onSuccess or
 * onError. When parsePlaylist meets a line naming another playlist, it parses that one instead.
 * Every playlist it returns ends with an extra entry carrying the key line and the total duration.
 */
package com.quavomex.study.ui.course.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.hdl.m3u8.bean.OnM3U8InfoListener;
import com.quavomex.study.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/*
*这是一个加载m3u8视频的管理类
* */
public class M3u8Loader {

    private static M3u8Loader instance;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Each message carries the callback of the fetch it answers, paired with the result.
            Pair<OnM3U8InfoListener, Object> result = (Pair<OnM3U8InfoListener, Object>) msg.obj;
            switch (msg.what) {
                case MSG_ERROR:
                    result.first.onError((Throwable) result.second);
                    break;
                case MSG_PLAYLIST:
                    result.first.onSuccess((com.hdl.m3u8.bean.M3U8) result.second);
                    break;
            }
        }
    };
    private static final int MSG_ERROR = 1101;

    private static final int MSG_PLAYLIST = 1102;

    private M3u8Loader() {
    }

    /**
     * There is one shared instance. Each fetchPlaylist delivers to its own callback, even while
     * another fetch is still in flight.
     */
    public static M3u8Loader getInstance() {
        // Locking on the class keeps two threads that ask at once from creating two instances.
        synchronized (M3u8Loader.class) {
            if (instance == null) {
                instance = new M3u8Loader();
            }
        }
        return instance;
    }

    /**
     * Get playlist.
     */
    public synchronized void fetchPlaylist(final String url, final OnM3U8InfoListener callback) {
        // Runs on the calling thread before the worker starts.
        callback.onStart();
        new Thread() {
            @Override
            public void run() {
                try {
                    com.hdl.m3u8.bean.M3U8 playlist = parsePlaylist(url);
                    sendPlaylist(callback, playlist);
                } catch (IOException e) {
                    sendError(callback, e);
                }
            }
        }.start();
    }

    /**
     * Blocks on network I/O, so it must not run on the main thread.
     */
    public static com.hdl.m3u8.bean.M3U8 parsePlaylist(String url) throws IOException {
        // Create HTTP connection.
        HttpURLConnection urlConnection;
        BufferedReader reader;
        String line;
        URL target = new URL(url);
        urlConnection = (HttpURLConnection) target.openConnection();
        // Check return code.
        if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            // getURL() gives the address after any redirect the connection followed, so relative
            // names resolve against where the playlist was actually served.
            String realUrl = urlConnection.getURL().toString();
            reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

            String prefix = realUrl.substring(0, realUrl.lastIndexOf("/") + 1);
            com.hdl.m3u8.bean.M3U8 playlist = new com.hdl.m3u8.bean.M3U8();
            playlist.setBasepath(prefix);
            float duration = 0;
            float total = 0;
            String key = "";
            while ((line = reader.readLine()) != null) {
                // line start with # is tag line, otherwise is plain text line.
                if (line.startsWith("#")) {
                    if (line.startsWith("#EXT-X-KEY:")) {
                        // Keeps the attribute text after the 11-character "#EXT-X-KEY:"; if
                        // several key lines appear, the last one wins.
                        key = line.substring(11);
                    }
                    if (line.startsWith("#EXTINF:")) {
                        // Drops the 8-character tag and everything from the first comma, so
                        // "#EXTINF:9.5," and "#EXTINF:9.5,Title" give 9.5.
                        String value = line.substring(8);
                        if (value.contains(",")) {
                            value = value.substring(0, value.indexOf(","));
                        }
                        // duration applies to the next segment line, and total sums all of them.
                        duration = Float.parseFloat(value);
                        total += duration;
                    }
                } else if (line.endsWith("m3u8")) {
                    // A line ending in "m3u8" names another playlist. It is resolved against
                    // prefix and its parse result is returned in place of this one, so lines after
                    // it are not read.
                    return parsePlaylist(new URL(new URL(prefix), line).toString());
                } else {
                    // plain line is a segment name
                    playlist.addTs(new com.hdl.m3u8.bean.M3U8Ts(line, duration));
                    // The reset gives a segment without its own #EXTINF a duration of 0.
                    duration = 0;
                }
            }
            Logger.logDebug(key + "  " + total);
            // This entry is not a segment; M3u8Downloader removes the last item before
            // downloading.
            playlist.addTs(new com.hdl.m3u8.bean.M3U8Ts(key, total));
            reader.close();
            return playlist;
        } else {
            // A non-200 response is an error, like a failed connection.
            throw new IOException("HTTP " + urlConnection.getResponseCode() + " " + url);
        }
    }

    private void sendError(OnM3U8InfoListener callback, Throwable throwable) {
        Message message = handler.obtainMessage();
        message.obj = Pair.create(callback, throwable);
        message.what = MSG_ERROR;
        handler.sendMessage(message);
    }

    private void sendPlaylist(OnM3U8InfoListener callback, com.hdl.m3u8.bean.M3U8 playlist) {
        Message message = handler.obtainMessage();
        message.obj = Pair.create(callback, playlist);
        message.what = MSG_PLAYLIST;
        handler.sendMessage(message);
    }
}
