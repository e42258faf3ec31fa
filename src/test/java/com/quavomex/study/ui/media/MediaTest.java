/*
 * Checks three media screens: picking a gallery picture that comes back cropped, paging through
 * the picture viewer, and taking a picture with the camera recorder. The picker test routes each
 * result through Host, whose onActivityResult passes it to the picker, so the picker starts the
 * crop and then returns the cropped file's path. The other tests build their screen from an intent
 * and read its text views or its result intent. click() runs the main looper after each tap so
 * that repeated taps are all taken.
 */
package com.quavomex.study.ui.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.quavomex.study.R;
import com.quavomex.study.base.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /** A screen that takes a picture the way the app's screens do: results go back to the picker. */
    public static class Host extends AppCompatActivity {
        /**
         * Set by the test after setup and before any result arrives, because onActivityResult
         * dereferences it.
         */
        ImagePickDialog picker;
        String picture;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Stays null until a result arrives; for the crop result it holds the cropped file
            // path built from the name "C1".
            picture = picker.cropFromResult(requestCode, resultCode, data, "C1");
        }
    }

    /** A tap, and what it posts: ButterKnife takes no click until its re-enable has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPictureChosenFromTheGalleryComesBackCropped() throws IOException {
        // Inserts a MediaStore row to get a real DATA path, then writes three bytes so the file
        // the picker resolves actually exists.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor row = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File photo = new File(row.getString(0));
        row.close();
        photo.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{1, 2, 3});
        out.close();

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.picker = new ImagePickDialog(host);
        host.picker.show();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // List item 0 starts the gallery pick with request code 777.
        dialog.getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(777, pick.requestCode);
        // Delivering the result calls Host.onActivityResult, which makes the picker start the crop
        // with request code 779.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        ShadowActivity.IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(779, crop.requestCode);
        // The crop runs on the file behind the content uri, not on the uri itself.
        assertEquals(photo.getAbsolutePath(), crop.intent.getData().getPath());
        String output = ((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        shadowOf(host).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The returned path matches the crop's output extra and lies in AppConfig.IMAGE_DIR as
        // C1.jpg.
        assertEquals(output, host.picture);
        assertEquals(new File(AppConfig.IMAGE_DIR, "C1.jpg").getAbsolutePath(), host.picture);
    }

    @Test
    public void theViewerPagesThroughTheList() {
        ArrayList<String> pictures = new ArrayList<>();
        // Twelve pictures are opened at index 10, which the counter shows one-based as "11" of
        // "12".
        for (int i = 0; i < 12; i++) pictures.add("/sdcard/p" + i + ".jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureShowActivity.class)
                .putStringArrayListExtra("PictureShowActivity.Extra.Pictures", pictures)
                .putExtra("PictureShowActivity.Extra.Con", 10);
        PictureShowActivity viewer = Robolectric.buildActivity(PictureShowActivity.class, intent).setup().get();
        TextView current = viewer.findViewById(R.id.tev_con);
        assertEquals("11", current.getText().toString());
        assertEquals("12", ((TextView) viewer.findViewById(R.id.tev_all)).getText().toString());

        click(viewer.findViewById(R.id.tev_next));
        // The first tap moves to index 11, shown as "12"; the second tap stays there because it is
        // the last picture.
        click(viewer.findViewById(R.id.tev_next));
        assertEquals("12", current.getText().toString());
        click(viewer.findViewById(R.id.tev_previous));
        // One tap back returns from index 11 to index 10, shown as "11".
        assertEquals(10, viewer.pictureViewpager.getCurrentItem());
        assertEquals("11", current.getText().toString());
    }

    @Test
    public void theRecorderReturnsThePictureItTook() {
        // Registers a back camera with orientation 90, which the recorder reports back as the
        // rotation extra.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        // The permissions are granted up front so the recorder opens without asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
        Activity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CameraRecorderActivity.start(caller, 778);
        // The recorder intent is captured from the caller and used to build the recorder, since
        // Robolectric does not launch it.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();

        CameraRecorderActivity recorder = Robolectric.buildActivity(CameraRecorderActivity.class, request.intent).setup().get();
        // The capture tap sets RESULT_OK with the saved file's path and rotation, then finishes
        // the recorder.
        click(recorder.findViewById(R.id.imv_picture));

        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        Intent result = shadowOf(recorder).getResultIntent();
        assertTrue(new File(result.getStringExtra("CameraRecorderActivity.Extra.PATH")).isFile());
        assertEquals(90, result.getIntExtra("CameraRecorderActivity.Extra.ROTATION", -1));
        assertTrue(recorder.isFinishing());
    }
}
