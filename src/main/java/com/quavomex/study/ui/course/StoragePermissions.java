/*
 * Runs the runtime permission flow for external-storage read and write on CourseAddVideoActivity.
 * requestStoragePermission opens the folder picker at once if both permissions are granted. If a
 * rationale should be shown, it passes a request object to the activity; otherwise it asks the
 * system with request code 1. handlePermissionResult takes the system's answer for code 1 and then
 * opens the picker, shows a settings prompt, or shows a denied message.
 */
package com.quavomex.study.ui.course;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class StoragePermissions {

  /**
   * Both permissions are checked and requested together; the picker opens only when every entry is
   * granted.
   */
  private static final String[] storagePermissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };

  static void requestStoragePermission(CourseAddVideoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
      target.setupFolderPicker();

    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
      target.showPermissionRationale(new WeakPermissionRequest(target));

    } else {
      ActivityCompat.requestPermissions(target, storagePermissions, 1);
    }
  }

  static void handlePermissionResult(CourseAddVideoActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      // Must match the request code passed to requestPermissions above and in proceed; any other
      // code is ignored.
      case 1:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.setupFolderPicker();

        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
          target.showSettingsPrompt();

        } else {
          target.showPermissionDenied();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Holds the activity weakly, so a pending rationale dialog does not keep a destroyed activity
   * alive; once it has been collected, proceed and cancel do nothing.
   */
  private static final class WeakPermissionRequest implements PermissionRequest {
    private final WeakReference<CourseAddVideoActivity> weakTarget;

    private WeakPermissionRequest(CourseAddVideoActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      CourseAddVideoActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, storagePermissions, 1);
    }

    @Override
    public void cancel() {
      CourseAddVideoActivity target = weakTarget.get();
      if (target == null) return;
      target.showPermissionDenied();
    }
  }
}
