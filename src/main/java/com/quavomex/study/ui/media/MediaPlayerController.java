/*
 * Wraps one MediaPlayer and keeps a SeekBar, and optionally two time labels and a
 * ProgressListener, in step with playback. A Timer thread checks the player every few
 * milliseconds. While it plays, the thread posts NOTIFY_PROGRESS to the Handler, which reads
 * position and duration and updates the views on the handler's thread. Stop and completion post
 * messages that reset them to zero. When userSeeking is on, dragging the bar seeks the player;
 * otherwise the drag is undone. Callers load a source, use the play controls, and end with
 * release.
 */
package com.quavomex.study.ui.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavomex.study.util.DeviceUtils;
import com.quavomex.study.util.Logger;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MediaPlayerController implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener {

    /**
     * One timer per controller; release cancels it, and a cancelled Timer cannot be scheduled
     * again.
     */
    private Timer timer = new Timer();

    private MediaPlayer player;
    private SeekBar seekBar;
    private TextView currentTimeText;
    private TextView durationText;

    /**
     * Last values read in NOTIFY_PROGRESS, in milliseconds; duration is also what the listener
     * gets after stop or completion.
     */
    private int duration;
    private int currentPosition;

    private ProgressListener progressListener;

    /**
     * Off by default, so a drag on the bar snaps back to seekStartProgress until
     * setUserSeeking(true) is called.
     */
    private boolean userSeeking = false;
    private int seekStartProgress = 0;

    private static final int NOTIFY_PROGRESS = 110;
    private static final int NOTIFY_STOP = 111;
    private static final int NOTIFY_COMPLETED = 120;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the controller, which must have one; all view updates go through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int code = msg.what;
            switch (code) {
                case NOTIFY_PROGRESS:
                    if (player == null) {
                        return;
                    }
                    currentPosition = player.getCurrentPosition();
                    duration = player.getDuration();
                    if (progressListener != null) {
                        progressListener.onProgress(MediaPlayerController.this, currentPosition, duration);
                    }

                    // map the current position onto the seek bar's range
                    if (duration > 0) {
                        // Example: max 100, position 30000 ms, duration 120000 ms gives 100 *
                        // 30000 / 120000 = 25. Multiplying before dividing keeps integer division
                        // from truncating to 0.
                        long pos = seekBar.getMax() * currentPosition / duration;
                        seekBar.setProgress((int) pos);
                        if (currentTimeText != null) {
                            currentTimeText.setText(DeviceUtils.formatDuration(currentPosition));
                        }
                    }
                    break;
                case NOTIFY_STOP:
                    // -1 as the current time tells the listener that playback stopped or ended.
                    if (progressListener != null) {
                        progressListener.onProgress(MediaPlayerController.this, -1, duration);
                    }
                    if (currentTimeText != null) {
                        currentTimeText.setText(DeviceUtils.formatDuration(0L));
                    }
                    seekBar.setProgress(0);
                    break;
                case NOTIFY_COMPLETED:
                    if (progressListener != null) {
                        progressListener.onProgress(MediaPlayerController.this, -1, duration);
                    }
                    if (currentTimeText != null) {
                        currentTimeText.setText(DeviceUtils.formatDuration(0L));
                    }
                    seekBar.setProgress(0);
                    break;
            }
        }
    };

    /**
     * Runs on the timer's own thread and only posts a message, so no view is touched there; while
     * paused or stopped nothing is posted.
     */
    TimerTask progressTask = new TimerTask() {
        @Override
        public void run() {
            if (player == null) {
                return;
            }
            if (player.isPlaying()) {
                handler.sendEmptyMessage(NOTIFY_PROGRESS);
            }
        }
    };

    /**
     * The SeekBar made here is never placed in a layout or given this controller as listener, so
     * the ProgressListener is the way to follow progress.
     */
    public MediaPlayerController(Context context) {
        seekBar = new SeekBar(context);
        try {
            player = new MediaPlayer();
            // 设置音频流类型
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 设置监听
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // First check at once, then every 5 ms; the three-view constructor uses 10 ms.
        timer.schedule(progressTask, 0, 5);
    }

    public MediaPlayerController(SeekBar seekBar) {
        this.seekBar = seekBar;
        try {
            player = new MediaPlayer();
            // 设置音频流类型
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 设置监听
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        timer.schedule(progressTask, 0, 5);
        this.seekBar.setOnSeekBarChangeListener(this);
    }

    public MediaPlayerController(SeekBar seekBar, TextView currentTimeText, TextView durationText) {
        this.seekBar = seekBar;
        this.currentTimeText = currentTimeText;
        this.durationText = durationText;
        try {
            player = new MediaPlayer();
            // 设置音频流类型
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 设置监听
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        timer.schedule(progressTask, 0, 10);
        this.seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Order matters. Cancelling the timer stops new posts, and removing queued messages drops
     * pending updates. Nulling the player makes any check still running return early. seekTo and
     * togglePlayPause need a player, so they must not be called after this.
     */
    public void release() {
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void setUserSeeking(boolean seekable) {
        this.userSeeking = seekable;
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        } else {
            Log.d("Player", "mediaPlayer is null");
            return false;
        }
    }

    /**
     * Resets and prepares the source synchronously, so this blocks until ready; onPrepared then
     * fills the duration label. Errors are only printed, leaving the player unprepared. Playback
     * starts only through resume or togglePlayPause.
     */
    public void load(String playUrl) {
        if (player == null) {
            Log.d("Player", "mediaPlayer==null");
        } else {
            Log.d("Player", "mediaPlayer!=null");
        }
        try {
            player.reset();
            // 设置播放源
            player.setDataSource(playUrl);
            player.prepare();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void seekTo(long seconds) {
        // The value goes unchanged to MediaPlayer.seekTo, which takes milliseconds.
        player.seekTo((int) seconds);
    }

    public void togglePlayPause() {
        if (this.player.isPlaying()) {
            this.player.pause();
        } else {
            this.player.start();
        }
    }

    public void pause() {
        if (this.player != null && this.player.isPlaying()) {
            this.player.pause();
        }
    }

    public void resume() {
        if (this.player != null && !this.player.isPlaying()) {
            this.player.start();
        }
    }

    public void stop() {
        if (this.player != null) {
            this.player.stop();
            // After stop and reset the player is idle, so load must run again before resume can
            // play anything.
            this.player.reset();
            handler.sendEmptyMessage(NOTIFY_STOP);
        }
    }

    /**
     * 下面是播放音频时候的一些方法
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.d("Player", "缓冲中");
        // 缓冲进度，用来更新SeekBar的第二进度，下载了内容，但是没有播放的位置
        if (seekBar != null) {
            // Percent 0 to 100 is used as is, which matches a bar whose max is 100.
            seekBar.setSecondaryProgress(percent);
        }
        // 更新时间显示
        if (percent == 100) {
            if (durationText != null) {
                Logger.logDebug("Duration" + player.getDuration());
                durationText.setText(DeviceUtils.formatDuration(player.getDuration()));
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (durationText != null) {
            durationText.setText(DeviceUtils.formatDuration(player.getDuration()));
        }
        Log.d("Player", "播放准备");
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d("Player", "播放结束");
        handler.sendEmptyMessage(NOTIFY_COMPLETED);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.d("Player", "onProgressChanged");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.d("Player", "onStartTrackingTouch");
        // Remembers the thumb position so onStopTrackingTouch can put it back when seeking is off.
        if (!userSeeking) {
            seekStartProgress = seekBar.getProgress();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.d("Player", "onStopTrackingTouch");
        if (userSeeking) {
            int progress = seekBar.getProgress();
            int duration = player.getDuration();
            int max = seekBar.getMax();
            // Example: duration 200000 ms, progress 25, max 100 seeks to 50000 ms.
            player.seekTo((duration * progress / max));
        } else {
            seekBar.setProgress(seekStartProgress);
        }
    }

    /**
     * currentTime and duration are in milliseconds; currentTime is -1 after stop or completion.
     */
    public interface ProgressListener {
        void onProgress(MediaPlayerController mediaPlayWrapper, int currentTime, int duration);
    }
}
