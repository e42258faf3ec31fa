/*
 * Offers a two-item dialog that sends the user to the gallery picker or to the in-app camera
 * screen, then turns the returned image into a cropped copy through the system crop action. The
 * activity gets each result in onActivityResult and passes it to cropFromResult or
 * cropRotatedFromResult. A gallery (777) or camera (778) result starts the crop with request 779
 * and yields an empty string. The later 779 result yields the cropped file's path. outputFile
 * carries the state between those two calls, so both must reach the same instance.
 */
package com.quavomex.study.ui.media;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.quavomex.study.base.AppConfig;
import com.quavomex.study.util.DeviceUtils;
import com.quavomex.study.util.FileUtils;

import java.io.File;

/**
 * 拍照，摄像的窗口
 */
public class ImagePickDialog {
    private Activity activity;
    private AlertDialog dialog;
    private DialogInterface.OnClickListener clickListener;
    /**
     * Destination of the crop started last; set just before the crop activity starts and read back
     * when its 779 result arrives.
     */
    private File outputFile;

    public ImagePickDialog(Activity activity) {
        this.activity = activity;

        // Item indexes follow the setItems array. 0 opens the gallery with request 777 and 1
        // starts the camera screen with request 778. Both results go to the activity, not to this
        // listener.
        clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {//相册选择
                    Intent intent = new Intent(android.content.Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    ImagePickDialog.this.activity.startActivityForResult(intent, 777);
                }
                if (which == 1) {//拍照
                    CameraRecorderActivity.start(ImagePickDialog.this.activity, 778);
                }
            }
        };

        // The cancel button has no listener, so it only closes the dialog.
        dialog = new AlertDialog.Builder(activity)
                .setTitle("请选择")
                .setItems(new String[]{"相册", "拍照"}, clickListener)
                .setNegativeButton("取消", null)
                .create();
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Two-pass handler with a 4:3 crop: a gallery or camera result starts the crop and returns an
     * empty string, and the crop result returns the saved path. An empty string also covers a null
     * intent, an unrelated request code or an empty source path.
     */
    public String cropFromResult(int requestCode, int resultCode, Intent data, String outputFileName) {
        // 779: result of the crop request
        if (data != null && requestCode == 779) {
            // outputFile is set only when a crop is launched; if another instance made that launch,
            // the cropped file is unknown here and nothing is returned.
            if (outputFile == null) {
                return "";
            }
            return outputFile.getAbsolutePath();
        }

        String originalPath = "";
        //相机的数据
        if (data != null && requestCode == 778) {//拍照
            originalPath = data.getStringExtra("CameraRecorderActivity.Extra.PATH");
        }
        //相册的数据
        if (data != null && requestCode == 777) {//选择图片
            // The gallery returns a content URI. Querying its DATA column gives the file path on
            // disk, which the crop intent then wraps as a file URI.
            Uri uri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor actualimagecursor = activity.getContentResolver().query(uri, proj, null, null, null);
            actualimagecursor.moveToFirst();
            int actual_image_column_index = actualimagecursor.getColumnIndex(proj[0]);
            originalPath = actualimagecursor.getString(actual_image_column_index);
            actualimagecursor.close();
        }

        if (originalPath == null || originalPath.length() == 0) {
            return "";
        }

        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(originalPath)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 3);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        // return-data is false, so the crop writes to this file instead of sending bitmap data
        // back.
        outputFile = FileUtils.getImageFile(AppConfig.IMAGE_DIR, outputFileName);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));

        activity.startActivityForResult(intent, 779);

        // Empty here means the crop is under way; the path comes with the 779 result.
        return "";
    }

    /**
     * 处理从相册，相机裁剪的请求结果，返回裁剪后图片的地址
     */
    public String cropRotatedFromResult(int requestCode, int resultCode, Intent data, String outputFileName) {
        if (data != null && requestCode == 779) {
            if (outputFile == null) {
                return "";
            }
            return outputFile.getAbsolutePath();
        }

        // Unlike cropFromResult, the source stays a URI. DeviceUtils turns camera paths into one
        // and gallery URIs are used as given. The read grant lets the crop activity open it.
        Uri contentUri = null;//原始图片的内容URI

        //相机的数据
        if (data != null && requestCode == 778) {//拍照
            String path = data.getStringExtra("CameraRecorderActivity.Extra.PATH");
            contentUri = DeviceUtils.getUriForFile(activity, path);
        }
        //相册的数据
        if (data != null && requestCode == 777) {//选择图片
            contentUri = data.getData();
        }

        if (contentUri == null) {
            return "";
        }

        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(contentUri, "image/*");
        intent.putExtra("crop", "true");
        // Square crop, against 4:3 in cropFromResult.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        String fileNameSuffix = "";
        int rotation = 0;
        if (data == null) {
            rotation = 0;
        } else {
            rotation = data.getIntExtra("CameraRecorderActivity.Extra.ROTATION", 0);
        }
        // The rotation from the camera screen goes into the file name: name "avatar" with rotation
        // 90 gives "avatar_90". Gallery results have no such extra and get "_0".
        fileNameSuffix = "_" + rotation;
        outputFile = FileUtils.getImageFile(DeviceUtils.getPicturesDir(), outputFileName + fileNameSuffix);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));

        activity.startActivityForResult(intent, 779);

        return "";
    }
}
