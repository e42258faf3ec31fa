package com.quavomex.study.study.start;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Asks for storage write access before StartLaunchActivity downloads an upgrade, and routes every
 * result back to that activity.
 */
final class StartLaunchActivityPermissionsDispatcher {

  private static final String[] storagePermissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };

  static void startWithPermissionCheck(StartLaunchActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
      target.upgradeApp();

    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
      target.showStorageRationale(new WeakPermissionRequest(target));

    } else {
      ActivityCompat.requestPermissions(target, storagePermissions, 2);
    }
  }

  static void onRequestPermissionsResult(StartLaunchActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 2:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.upgradeApp();

        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
          target.showSettingsRedirect();

        } else {
          target.showStorageDenied();
        }
        break;
      default:
        break;
    }
  }

  private static final class WeakPermissionRequest implements PermissionRequest {
    private final WeakReference<StartLaunchActivity> weakTarget;

    private WeakPermissionRequest(StartLaunchActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      StartLaunchActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, storagePermissions, 2);
    }

    @Override
    public void cancel() {
      StartLaunchActivity target = weakTarget.get();
      if (target == null) return;
      target.showStorageDenied();
    }
  }
}
