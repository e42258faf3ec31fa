/*
 * Downloads a lyric text file over HTTP on a background thread, decodes it, and turns each
 * "[time]text" line into a LyricContent holding the time in milliseconds and the text.
 * doInBackground passes the URL to readLyrics, which reads the first bytes to choose a charset,
 * splits each line and calls parseTime. onPostExecute then hands the list to the listener on the
 * main thread. Entries are appended to one list field, so running readLyrics twice on the same
 * instance adds to the earlier results; on an IO error the entries read so far are returned.
 */
package com.quavomex.study.ui.book.view;

import android.os.AsyncTask;

import com.quavomex.study.bean.LyricContent;
import com.quavomex.study.util.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class LyricLoader extends AsyncTask<String, Integer, List<LyricContent>> {

    //监听器
    private LyricLoadListener listener;

    //歌词实体
    private List<LyricContent> lyricContents = new ArrayList<>();
    /**
     * Set by readLyrics to the name of the charset it detected.
     */
    private String encoding;

    public LyricLoader(LyricLoadListener listener) {
        encoding = null;
        this.listener = listener;
    }
    //异步 读取歌词
    @Override
    protected List<LyricContent> doInBackground(String... strings) {
        // Only the first string is used, as the URL of the lyric file.
        return readLyrics(strings);
    }

    @Override
    protected void onPostExecute(List<LyricContent> lc) {
        //耗时析构完毕 回调
        notifyListener(lc);
    }

    /**
     * 读取歌词
     */
    protected List<LyricContent> readLyrics(String... fileName) {
        BufferedInputStream txtStream = null;
        try {
            //建立网络连接
            URL url = new URL(fileName[0]);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            txtStream = new BufferedInputStream(conn.getInputStream());

            //获取文件的前两个字节，以判断文件编码格式
            txtStream.mark(2);
            // The two bytes form a big-endian value, so bytes FF FE give 0xFFFE; a stream that
            // ends early makes read return -1, and the negative result falls to the default case.
            int flag = (txtStream.read() << 8) + txtStream.read();
            //转换编码模式
            BufferedReader br;
            switch (flag) {
                case 0xFFFE:
                    //Unicode
                    encoding = "Unicode";
                    br = new BufferedReader(new InputStreamReader(txtStream, "utf-16le"));
                    break;
                case 0xEFBB:
                    //utf-8 bom
                    encoding = "UTF-8";
                    // The UTF-8 marker is three bytes long, so its third byte is discarded here to
                    // keep it out of the decoded text.
                    txtStream.read();
                    br = new BufferedReader(new InputStreamReader(txtStream, "utf-8"));
                    break;
                case 0xFEFF:
                    //utf16be有bom
                    encoding = "UTF-16BE";
                    br = new BufferedReader(new InputStreamReader(txtStream, "utf-16be"));
                    break;
                case 0xFFFF:
                    //utf16le
                    encoding = "UTF-16LE";
                    br = new BufferedReader(new InputStreamReader(txtStream, "utf-16le"));
                    break;
                default:
                    //GBK
                    encoding = "GBK";
                    // With no marker found, this rewinds to the mark so the two sniffed bytes are
                    // decoded as text; the other cases leave their marker bytes consumed.
                    txtStream.reset();
                    br = new BufferedReader(new InputStreamReader(txtStream, "GBK"));
            }

            //读取歌词具体行
            String line = null;
            while ((line = br.readLine()) != null) {
                //截取歌词时间和内容
                String[] arrLine = line.replace("[", "").replace("]", "@").split("@");
                // Lines with nothing after the closing bracket, such as a header tag "[ti:Title]",
                // split into one element and are skipped.
                if (arrLine.length > 1) {
                    //数据整合为实体
                    LyricContent content = new LyricContent();
                    content.setLyricTitle(arrLine[1]);
                    content.setLyricTime(parseTime(arrLine[0]));
                    lyricContents.add(content);
                }
            }
        } catch (FileNotFoundException e) {
            Logger.logDebug("没有歌词文件,请下载！");
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            Logger.logDebug("编码格式转换错误！");
            e.printStackTrace();
        } catch (IOException e) {
            Logger.logDebug("没有读取到歌词");
            e.printStackTrace();
        } finally {
            if (txtStream != null) {
                try {
                    txtStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // May be empty or partial if reading failed before or during the loop.
        return lyricContents;
    }

    /**
     * 通知监听器，读取完毕
     */
    protected void notifyListener(List<LyricContent> lc) {
        super.onPostExecute(lc);
        // With no listener the loaded list is simply dropped.
        if (listener != null) {
            listener.onLyricsLoaded(lc);
        }
    }

    /**
     * 歌词转换毫秒
     */
    public int parseTime(String time) {
        // Both separators become "@", so "01:02.50" splits into 1, 2 and 50, giving
        // (1*60+2)*1000+500 = 62500. The input needs at least three numeric fields.
        time = time.replace(":", ".");
        time = time.replace(".", "@");
        String[] timeArr = time.split("@");

        // The fraction is padded with "00" and cut to three digits, so "5" becomes 500 ms and
        // "123" stays 123 ms.
        int currentTime = (Integer.parseInt(timeArr[0]) * 60 + Integer.parseInt(timeArr[1])) * 1000 + Integer.parseInt((timeArr[2] + "00").substring(0, 3));

        return currentTime;
    }

    /**
     * 监听接口
     */
    public interface LyricLoadListener {
        void onLyricsLoaded(List<LyricContent> lyricEntities);
    }
}
