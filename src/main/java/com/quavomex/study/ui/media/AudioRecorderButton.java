/*
 * Turns an image view into a tap-to-toggle voice recorder: one tap starts a MediaRecorder writing
 * an AMR narrow-band file from the microphone, and the next tap stops it and reports the length
 * and path to the listener. While recording, a background thread ticks every 100 ms, adding to the
 * duration and posting a message whose handler redraws the icon from the current loudness. The
 * recording flag is shared by the click handler, that thread and the handler, and a recording that
 * reaches 60 seconds stops itself.
 */
package com.quavomex.study.ui.media;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.quavomex.study.R;
import com.quavomex.study.base.AppConfig;
import com.quavomex.study.util.DeviceUtils;
import com.quavomex.study.util.FileUtils;
import com.quavomex.study.util.Logger;

import java.io.File;
import java.io.IOException;

public class AudioRecorderButton implements View.OnClickListener {
    /**
     * Receives the length in milliseconds, counted in 100 ms ticks, and the absolute path of the
     * finished file.
     */
    public interface OnRecordFinishedListener {
        void onRecordFinished(long duration, String pathname);
    }

    private ImageView icon;
    /**
     * File of the current or most recent recording; each start deletes the old file and sets a new
     * one.
     */
    private File outputFile;
    /**
     * Milliseconds recorded so far, grown by 100 per tick of the polling thread, so it counts
     * completed ticks rather than reading a clock.
     */
    private long duration;
    /**
     * Written by the click handler and read by the polling thread to decide when to stop ticking.
     */
    private boolean recording = false;
    private MediaRecorder recorder;
    private static int samplingRate = 8000;//录音采样率
    private OnRecordFinishedListener listener;

    public AudioRecorderButton(ImageView icon, OnRecordFinishedListener l) {
        this.icon = icon;
        this.listener = l;
        icon.setOnClickListener(this);
    }

    /**
     * Handler() binds to the looper of the thread that builds this object, so icon updates run
     * there; message 0 sets the stopped icon, and message 1 picks a level icon and enforces the
     * time limit.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {                //停止录音
                icon.setImageResource(R.mipmap.icon_record_audio_stop);
            }
            if (msg.what == 1) {
                double amp = getAmplitude();
                if (icon != null) {
                    // Peak amplitude is mapped to ten levels: for example, 2500 falls in 2200 to
                    // 2999 and shows level 04, while 9000 and above shows 09.
                    if (amp < 600) {
                        icon.setImageResource(R.mipmap.icon_record_audio_00);
                    } else if (amp >= 600 && amp < 1200) {
                        icon.setImageResource(R.mipmap.icon_record_audio_01);
                    } else if (amp >= 1200 && amp < 1800) {
                        icon.setImageResource(R.mipmap.icon_record_audio_02);
                    } else if (amp >= 1800 && amp < 2200) {
                        icon.setImageResource(R.mipmap.icon_record_audio_03);
                    } else if (amp >= 2200 && amp < 3000) {
                        icon.setImageResource(R.mipmap.icon_record_audio_04);
                    } else if (amp >= 3000 && amp < 4000) {
                        icon.setImageResource(R.mipmap.icon_record_audio_05);
                    } else if (amp >= 4000 && amp < 5000) {
                        icon.setImageResource(R.mipmap.icon_record_audio_06);
                    } else if (amp >= 5000 && amp < 7000) {
                        icon.setImageResource(R.mipmap.icon_record_audio_07);
                    } else if (amp >= 7000 && amp < 9000) {
                        icon.setImageResource(R.mipmap.icon_record_audio_08);
                    } else {
                        icon.setImageResource(R.mipmap.icon_record_audio_09);
                    }
                    // 60000 ms is 600 ticks; stopping here ends the polling loop through the
                    // cleared flag and the null recorder.
                    if (duration >= 60000) {
                        recording = false;
                        stopRecording();
                    }
                }
            }
            super.handleMessage(msg);
        }
    };


    /**
     * MediaRecorder.getMaxAmplitude returns the peak since its previous call, so each tick sees
     * only about the last 100 ms; the result is 0 when no recorder exists.
     */
    public double getAmplitude() {
        if (recorder != null) {
            return recorder.getMaxAmplitude();
        } else {
            return 0;
        }

    }


    public void startRecording() {
        duration = 0;
        // A recorder kept from earlier is reused; stop and prepare failures set it to null, so a
        // fresh one is built after those.
        if (recorder == null) {
            recorder = new MediaRecorder();
        }

        // Source, then format, then encoder: MediaRecorder requires this order before
        // setOutputFile and prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 音频源 AudioSource 指定源为麦克风

        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB); // 输出格式 设置只有语音
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB); // 音频编码 设置只有语音

        // 设置采样率
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            recorder.setAudioSamplingRate(samplingRate);
        }
        // Deletes the previous recording's file; on the first start outputFile is still null, the
        // exception is caught, and nothing is removed.
        try {
            outputFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String name = "S" + DeviceUtils.getTimestampString();

        outputFile = FileUtils.getAudioFile(AppConfig.AUDIO_DIR, name);
        recorder.setOutputFile(outputFile.getAbsolutePath());// 文件输出
        // On prepare failure the recorder is released and the flag is cleared, so the next tap
        // starts a new recording instead of trying to stop.
        try {
            recorder.prepare();
        } catch (IOException e) {
            Logger.logDebug(e.toString());
            e.printStackTrace();
            recorder.release();
            recorder = null;
            recording = false;
            return;
        }
        recorder.start();
        // Capturing this recorder lets the loop end when a stop and a new start swap in another
        // recorder before the flag changes.
        final MediaRecorder current = recorder;

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (recording && recorder == current) {
                    try {
                        Thread.sleep(100);
                        duration += 100;
                        // Each tick asks the handler to redraw the level icon and check the time
                        // limit.
                        handler.sendEmptyMessage(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Does nothing when no recorder is active, so a second call after a stop has no effect.
     */
    public void stopRecording() {
        if (recorder != null) {
            // stop() right after start() throws: nothing was recorded, so nothing is reported.
            boolean recorded = true;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                Logger.logDebug(e.toString());
                recorded = false;
            }
            // The recorder is released whether or not stop succeeded, and nulling the field ends
            // the polling loop.
            recorder.release();
            recorder = null;
            recording = false;
            handler.sendEmptyMessage(0);

            // The reported duration is the tick count at the moment of stopping; for example, 37
            // ticks give 3700.
            if (listener != null && recorded) {
                listener.onRecordFinished(duration, outputFile.getAbsolutePath());
            }
        }
    }

    /** Ends a recording without reporting it, for a screen that goes away. */
    public void cancel() {
        // Clearing the listener first keeps stopRecording from reporting; it stays null, so
        // recordings started later are not reported either.
        listener = null;
        recording = false;
        stopRecording();
    }

    @Override
    public void onClick(View v) {
        // The flag is set before startRecording because the thread it launches loops only while
        // the flag is true.
        if (!recording) {
            recording = true;
            startRecording();
        } else {
            recording = false;
            stopRecording();
        }
    }
}
