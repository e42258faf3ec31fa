/*
 * Computes the clockwise rotation to give the camera preview so it appears upright, combining the
 * sensor's mounting angle from Camera.CameraInfo with the current screen rotation.
 */
package com.quavomex.study.helper;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

public class CameraHelper {
    /**
     * 获取摄像机显示方向
     *
     * @param activity   activity 组件
     * @param cameraId   摄像机ID
     * @param mCamera    摄像机对象
     */
    public static int getCameraDisplayOrientation(Activity activity, int cameraId, Camera mCamera) {
        // 获取摄像机信息
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        // 手机屏幕的旋转角度：0-竖屏，1-横屏，2-反向竖屏，3-反向横屏
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

        // 初始化参数
        int degrees = 0;
        // Any rotation value outside the four constants leaves degrees at 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        // 初始化显示结果
        int result;

        // Front cameras are mirrored, so the angles are added and the sum is then reversed:
        // orientation 270 at rotation 0 gives 270, then (360 - 270) % 360 = 90. A back camera at
        // orientation 90 with rotation 90 gives (90 - 90 + 360) % 360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // 获取摄像机初始角度（相对自然竖屏时）, 用初始角度-相对角度=真实角度
            result = (info.orientation + degrees) % 360;
            // 调整差值
            result = (360 - result) % 360;
        } else {
            // 获取摄像机初始角度（相对自然竖屏时） 用初始角度-相对角度=真实角度
            result = (info.orientation - degrees + 360) % 360;
        }

        return result;
    }

}
