/*
 * Captures one still picture or one video with the legacy android.hardware.Camera API and hands
 * the file's path and rotation back through setResult. onCreate picks the mode from the flag
 * extra, registers the surface callback and asks for camera, audio and storage permissions through
 * CameraPermissionHelper, with openCameraWithPermission opening the camera once they are held.
 * Preview needs both an open camera and a live surface, so openCameraWithPermission and
 * surfaceCreated each call startPreview, and whichever comes last actually starts it. A recording
 * borrows the camera: startRecording unlocks it for MediaRecorder, and stopRecording releases the
 * recorder and locks it again. onPause discards any recording and releases the camera, and
 * onRestart reopens it.
 */
package com.quavomex.study.ui.media;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavomex.study.R;
import com.quavomex.study.base.AppConfig;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.helper.CameraHelper;
import com.quavomex.study.util.DeviceUtils;
import com.quavomex.study.util.FileUtils;
import com.quavomex.study.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

/**
 * 拍照，录像。"CameraRecorderActivity.Extra.FLAG" 1 records a video, 2 (the default) takes a
 * picture. The result carries the file in "CameraRecorderActivity.Extra.PATH" and the degrees it is
 * to be turned to stand upright in "CameraRecorderActivity.Extra.ROTATION".
 */
public class CameraRecorderActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * Recording cap in seconds (10 minutes); it is the progress bar's maximum, and the chronometer
     * tick stops and delivers the video once it is reached.
     */
    private static final int MAX_VIDEO_SECONDS = 600;

    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    @BindView(R.id.flash_swap)
    ImageView flashSwap;
    @BindView(R.id.camera_swap)
    ImageView cameraSwap;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.progress_short_video)
    ArticleRecorderProgressBar progressShortVideo;
    @BindView(R.id.video_time)
    Chronometer videoTime;
    @BindView(R.id.tev_short_video)
    TextView tevShortVideo;
    @BindView(R.id.imv_picture)
    ImageView imvPicture;
    @BindView(R.id.imv_long_video)
    ImageView imvLongVideo;
    @BindView(R.id.tev_back)
    TextView tevBack;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    /**
     * 1 selects video and 2 selects picture; any other value hides both capture buttons and keeps
     * the picture prompt text.
     */
    private int flag;
    /**
     * Index passed to Camera.open, cycled by swapCamera over Camera.getNumberOfCameras().
     */
    private int cameraId = 0;
    /**
     * Null whenever no camera is held; most actions return early on null, and onRestart reopens
     * only when it is null.
     */
    private Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed; startPreview does nothing while it is
     * false.
     */
    private boolean surfaceReady;
    /**
     * Tracks whether the torch is on so toggleFlash knows which mode to ask for; swapCamera clears
     * it for the newly opened camera.
     */
    private boolean flashOn;
    /**
     * Degrees returned in the ROTATION extra, computed in openCameraWithPermission from the
     * display orientation and the lens facing.
     */
    private int rotation;
    /**
     * Non-null exactly while a recording runs, so the click handler, the tick listener, onPause
     * and swapCamera all use it as the recording flag.
     */
    private MediaRecorder recorder;
    /**
     * Target of the current recording; stopRecording deletes it unless it is delivered.
     */
    private File videoFile;

    /**
     * 拍一张照片
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CameraRecorderActivity.class);
        // This entry point always asks for picture mode.
        intent.putExtra("CameraRecorderActivity.Extra.FLAG", 2);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.media_camera_recorder_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to picture mode.
        flag = getIntent().getIntExtra("CameraRecorderActivity.Extra.FLAG", 2);
        imvPicture.setVisibility(flag == 2 ? View.VISIBLE : View.GONE);
        imvLongVideo.setVisibility(flag == 1 ? View.VISIBLE : View.GONE);
        tevShortVideo.setText(flag == 1 ? "轻触开始录像" : "轻触拍照");
        progressShortVideo.setMax(MAX_VIDEO_SECONDS);
        videoTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Whole seconds since the base set in startRecording, for example base 10000 ms
                // and now 25500 ms give 15.
                int seconds = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
                progressShortVideo.setProgress(seconds);
                // stopRecording dereferences recorder, so the null check keeps a tick that arrives
                // after stopping from reaching it.
                if (seconds >= MAX_VIDEO_SECONDS && recorder != null) {
                    stopRecording(true);
                }
            }
        });
        // The surface callbacks drive surfaceReady and restart the preview when the surface comes
        // back.
        surfaceView.getHolder().addCallback(this);
        // openCameraWithPermission runs from here once camera, audio and storage permissions are
        // held.
        CameraPermissionHelper.startCameraWithPermissionCheck(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onPause released the camera; coming back opens it again
        if (camera == null) {
            CameraPermissionHelper.startCameraWithPermissionCheck(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A recording cut off by leaving the screen is discarded; this must run before
        // releaseCamera because stopRecording calls camera.lock().
        if (recorder != null) {
            stopRecording(false);
        }
        releaseCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CameraPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 相机、录音和存储权限都已获得：打开摄像头
     */
    void openCameraWithPermission() {
        // Without any camera the method stops here and camera stays null, so every later action is
        // a no-op.
        if (Camera.getNumberOfCameras() < 1) {
            alertFinish("未发现摄像头");
            return;
        }
        try {
            // Camera.open throws a RuntimeException when the camera is in use or unavailable.
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            alertFinish("无法打开摄像头");
            return;
        }
        int displayOrientation = CameraHelper.getCameraDisplayOrientation(this, cameraId, camera);
        camera.setDisplayOrientation(displayOrientation);
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Back cameras use the display orientation as is; front cameras use its inverse, for
        // example 270 gives (360 - 270) % 360 = 90, and the % 360 keeps 0 at 0 rather than 360.
        rotation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - displayOrientation) % 360 : displayOrientation;
        // If the surface is not ready yet this does nothing, and surfaceCreated starts the preview
        // later.
        startPreview();
    }

    void showRationale(final PermissionRequest request) {
        alertPositive("拍照和录像需要相机、录音和存储权限，请在权限弹窗中选择同意。", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming the dialog lets the permission request go on to the system prompt.
                request.proceed();
            }
        });
    }

    void showPermissionDeniedDialog() {
        alertFinish("未同意相机、录音和存储权限，无法拍照和录像");
    }

    void showSettingsDialog() {
        alertPositive("需要相机、录音和存储权限，请在设置中打开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's details page in system settings, where the user can grant the
                // permissions by hand.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.flash_swap, R.id.camera_swap, R.id.imv_picture, R.id.imv_long_video, R.id.tev_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flash_swap:
                toggleFlash();
                break;
            case R.id.camera_swap:
                swapCamera();
                break;
            case R.id.imv_picture:
                takePicture();
                break;
            case R.id.imv_long_video:
                // The video button toggles: the first tap starts a recording and the next stops
                // and delivers it.
                if (recorder == null) {
                    startRecording();
                } else {
                    stopRecording(true);
                }
                break;
            case R.id.tev_back:
                // Cancelling returns no data.
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    private void startPreview() {
        // Both conditions are needed; openCameraWithPermission and surfaceCreated both call here,
        // and the one that runs last starts the preview.
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            // A failure is only logged and the preview stays off.
            Logger.logDebug(e.toString());
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // Setting camera to null afterwards turns later actions into no-ops and tells
            // onRestart to reopen.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void toggleFlash() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Torch mode keeps the light on continuously, for preview and recording alike, rather than
        // only firing at capture.
        String mode = flashOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH;
        List<String> modes = parameters.getSupportedFlashModes();
        // getSupportedFlashModes returns null for a camera without a flash; flashOn flips only
        // after this check, so an unsupported request leaves the state unchanged.
        if (modes == null || !modes.contains(mode)) {
            showToast("该摄像头没有闪光灯");
            return;
        }
        flashOn = !flashOn;
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }

    private void swapCamera() {
        // Swapping is refused while recording, since the recorder holds the unlocked camera, and
        // when there is only one camera.
        if (camera == null || recorder != null || Camera.getNumberOfCameras() < 2) {
            return;
        }
        releaseCamera();
        flashOn = false;
        // Cycles through the cameras, for example with two of them 0 goes to 1 and 1 back to 0.
        cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
        // Reopening recomputes the display orientation and rotation for the new camera and
        // restarts the preview.
        openCameraWithPermission();
    }

    private void takePicture() {
        if (camera == null) {
            return;
        }
        // Disabled so that a second tap cannot start another capture before the callback; success
        // finishes the activity, and only the failure path enables it again.
        imvPicture.setEnabled(false);
        // Only the JPEG callback is given; the preview stops after a picture is taken, which is
        // why the failure path restarts it.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // A null file means no picture file could be made, and that is turned into the
                // same IOException path as a write failure.
                File file = FileUtils.getImageFile(AppConfig.IMAGE_DIR, "P" + DeviceUtils.getTimestampString());
                try {
                    if (file == null) {
                        throw new IOException("no picture file");
                    }
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        out.write(data);
                    } finally {
                        // Closing in finally releases the stream even when the write fails.
                        out.close();
                    }
                    finishWithResult(file);
                } catch (IOException e) {
                    Logger.logDebug(e.toString());
                    showToast("照片保存失败");
                    imvPicture.setEnabled(true);
                    startPreview();
                }
            }
        });
    }

    private void startRecording() {
        if (camera == null) {
            return;
        }
        // Named with a V prefix and a timestamp; a null file stops here, before the camera is
        // unlocked.
        videoFile = FileUtils.getVideoFile(AppConfig.VIDEO_DIR, "V" + DeviceUtils.getTimestampString());
        if (videoFile == null) {
            showToast("视频保存失败");
            return;
        }
        // The camera must be unlocked before setCamera so that MediaRecorder can use it;
        // stopRecording locks it again.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        // MediaRecorder needs its sources set before the output format, and the encoders and sizes
        // after it, so this order of setters matters.
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoSize(640, 480);
        // The bit rate is 1024 * 1024 = 1,048,576 bits per second for the fixed 640x480 size.
        recorder.setVideoEncodingBitRate(1024 * 1024);
        recorder.setOutputFile(videoFile.getAbsolutePath());
        recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Logger.logDebug(e.toString());
            // stopRecording(false) releases the recorder, locks the camera, deletes the empty file
            // and resets the controls; a stop() that throws here is caught inside it.
            stopRecording(false);
            showToast("无法录像");
            return;
        }
        // The base is set to now so the tick listener counts from 0.
        videoTime.setBase(SystemClock.elapsedRealtime());
        videoTime.setVisibility(View.VISIBLE);
        videoTime.start();
        progressShortVideo.setProgress(0);
        progressShortVideo.setVisibility(View.VISIBLE);
        tevShortVideo.setText("轻触停止录像");
    }

    /**
     * Stops the recording; with deliver, a finished video is handed back to the caller, otherwise
     * it is deleted.
     */
    private void stopRecording(boolean deliver) {
        // The chronometer stops first, so no further tick reaches the cap check while the recorder
        // is torn down.
        videoTime.stop();
        boolean recorded = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() right after start() throws: nothing was recorded
            recorded = false;
        }
        recorder.release();
        recorder = null;
        // Locking returns the camera to this activity for preview and pictures.
        camera.lock();
        // A video is handed back only when asked and only when stop() succeeded; otherwise the
        // file is deleted and the controls return to the idle state.
        if (deliver && recorded) {
            finishWithResult(videoFile);
        } else {
            videoFile.delete();
            videoTime.setVisibility(View.INVISIBLE);
            progressShortVideo.setVisibility(View.INVISIBLE);
            tevShortVideo.setText("轻触开始录像");
        }
    }

    private void finishWithResult(File file) {
        Intent data = new Intent();
        data.putExtra("CameraRecorderActivity.Extra.PATH", file.getAbsolutePath());
        // Both modes share this result; the rotation is the one computed when the current camera
        // was opened.
        data.putExtra("CameraRecorderActivity.Extra.ROTATION", rotation);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // If the camera is already open the preview starts now; otherwise openCameraWithPermission
        // starts it.
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            // The preview stops with the surface, but the camera stays held until onPause releases
            // it.
            camera.stopPreview();
        }
    }
}
