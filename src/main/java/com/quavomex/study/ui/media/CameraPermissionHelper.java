package com.quavomex.study.ui.media;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Camera recording needs camera, audio and storage permissions together. All three are asked for
 * under request code 0.
 */
final class CameraPermissionHelper {
  private static final String[] PERMISSIONS = { "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};
  private static final int REQUEST_STARTCAMERA = 0;

  static void startCameraWithPermissionCheck(CameraRecorderActivity target) {
    // All three held opens the camera. If the system wants a rationale, one is shown first.
    // Otherwise the permissions are requested directly.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
      // All required permissions are held: open the camera.
      target.openCameraWithPermission();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
      // Explain to the user why the permissions are needed before asking again.
      target.showRationale(new CameraPermissionRequest(target));
    } else {
      // Request the permissions directly.
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_STARTCAMERA);
    }
  }

  /**
   * Handles the result of the camera, audio and storage permission request.
   */
  static void onRequestPermissionsResult(CameraRecorderActivity target, int requestCode, int[] grantResults) {
    // Only request code 0 is handled. Any other code is ignored.
    switch (requestCode) {
      case REQUEST_STARTCAMERA:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          // All permissions have been granted.
          target.openCameraWithPermission();
        } else {
          if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            // Permission request was denied.
            target.showPermissionDeniedDialog();
          } else {
            // Permission request was denied and never ask again is checked
            target.showSettingsDialog();
          }
        }
    }
  }

  private static final class CameraPermissionRequest implements PermissionRequest {
    /**
     * A weak reference, so a pending rationale does not keep a finished activity alive. proceed()
     * and cancel() do nothing once it is gone.
     */
    private final WeakReference<CameraRecorderActivity> activityRef;

    private CameraPermissionRequest(CameraRecorderActivity target) {
      this.activityRef = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      CameraRecorderActivity target = activityRef.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_STARTCAMERA);
    }

    @Override
    public void cancel() {
      CameraRecorderActivity target = activityRef.get();
      if (target == null) return;
      target.showPermissionDeniedDialog();
    }
  }
}
