/*
 * Runs the homework screens end to end against a StubServer, signing in as student or teacher
 * through TestApp and opening screens by clicking list rows. Students take photos through
 * CameraRecorderActivity and record audio on the to-do screen. Their hand-ins land in the server's
 * store, and teacher screens then list them, play them, review them and draw on them. Camera,
 * microphone, media players and permissions come from Robolectric shadows. Permissions are granted
 * or denied per test, players are captured as they are created, and activity results are handed
 * back with receiveResult. Some tests put a submission or teacher work straight into the store
 * before signing in.
 */
package com.quavomex.study.study.homework;

import static com.quavomex.study.TestApp.signIn;
import static com.quavomex.study.ui.organization.OrgScreens.next;
import static com.quavomex.study.ui.organization.OrgScreens.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quavomex.study.Await;
import com.quavomex.study.R;
import com.quavomex.study.TestApp;
import com.quavomex.study.base.AppConfig;
import com.quavomex.study.ui.homework.HomeworkDrawActivity;
import com.quavomex.study.ui.homework.HomeworkMainActivity;
import com.quavomex.study.ui.homework.HomeworkShowActivity;
import com.quavomex.study.ui.media.AudioRecorderButton;
import com.quavomex.study.ui.media.CameraRecorderActivity;
import com.quavomex.study.ui.media.PictureShowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.HomeworkApi;
import stubserver.StubServer;

/** Photo and audio homework, handed in; teachers review and annotate. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeworkReviewTest {
    /**
     * A new server for each test; tests read and change server.store() directly.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = TestApp.startServer();
        // Every test runs as a K12 learner without going through the launcher's chooser.
        TestApp.k12();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The homework centre with its list loaded (the main screen has no tab for it: it sits in the homework screen's frame). */
    private static RecyclerView homeworkCentre(HomeworkMainActivity host, int rows) {
        // commitNow attaches the fragment at once, so R.id.rv can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new HomeworkMainFrm()).commitNow();
        RecyclerView list = host.findViewById(R.id.rv);
        // The adapter holds one item more than the homework count; with 2 homework the list is
        // loaded at 3 items.
        Await.until(() -> list.getAdapter().getItemCount() == rows + 1);
        return list;
    }

    private static String text(View root, int id) {
        // The view with this id has to be a TextView, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void studentSeesPhotoAndAudioHomeworkToDoAndWhatWasHandedIn() {
        signIn("student", "student123");
        HomeworkMainActivity host = Robolectric.buildActivity(HomeworkMainActivity.class).setup().get();
        RecyclerView list = homeworkCentre(host, 2);
        assertEquals("未做", text(row(list, 0), R.id.tevFinishStatus));
        assertEquals("完成", text(row(list, 1), R.id.tevFinishStatus));

        row(list, 0).performClick();
        HomeworkStudentTodoActivity todo = next(host, HomeworkStudentTodoActivity.class);
        assertEquals("朗读 Unit 1 课文", text(todo.getWindow().getDecorView(), R.id.tevHomeworkTitle));
        assertNotNull(todo.findViewById(R.id.imv_video_recorder));

        row(list, 1).performClick();
        HomeworkStudentItemActivity handedIn = next(host, HomeworkStudentItemActivity.class);
        RecyclerView pictures = handedIn.findViewById(R.id.rcvFinishPicture);
        // The adapter is set only once the hand-in has loaded, so its presence is what the test
        // waits for.
        Await.until(() -> pictures.getAdapter() != null);
        assertEquals(1, pictures.getAdapter().getItemCount());
        assertEquals("王小明", text(handedIn.getWindow().getDecorView(), R.id.tevStudentName));
    }

    /** The teacher's page of a homework (0 the audio, 1 the photo homework), from the homework centre. */
    private static HomeworkTeacherPageAct teacherPage(int position) {
        // Signing in replaces whatever token the test already held, so a student flow run before
        // this one does not carry over.
        signIn("teacher", "teacher123");
        HomeworkMainActivity host = Robolectric.buildActivity(HomeworkMainActivity.class).setup().get();
        RecyclerView list = homeworkCentre(host, 2);
        row(list, position).performClick();
        return next(host, HomeworkTeacherPageAct.class);
    }

    /** The student's to-do screen of a homework (0 the audio, 1 the photo homework), from the homework centre. */
    private static ActivityController<HomeworkStudentTodoActivity> todo(int position) {
        signIn("student", "student123");
        HomeworkMainActivity host = Robolectric.buildActivity(HomeworkMainActivity.class).setup().get();
        row(homeworkCentre(host, 2), position).performClick();
        // Builds the to-do screen from the intent the host started and returns the controller, so
        // callers can take the activity or later pause, stop and destroy it.
        return Robolectric.buildActivity(HomeworkStudentTodoActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    @Test
    public void studentHandsInPhotosAndTheTeachersReviewListsThem() throws Exception {
        // Starting from an empty submission list makes get(0) below this student's hand-in.
        server.store().homeworkSubmissions.clear();
        // A camera is registered and camera, audio and storage permissions are granted before the
        // to-do screen opens.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
        HomeworkStudentTodoActivity todo = todo(1).get();
        RecyclerView grid = todo.findViewById(R.id.rcvAddPicture);
        // Two photos are taken, each through its own CameraRecorderActivity built from the intent
        // the grid started for a result.
        for (int taken = 0; taken < 2; taken++) {
            // the add cell, after the pictures taken so far
            row(grid, taken).performClick();
            ShadowActivity.IntentForResult camera = shadowOf(todo).getNextStartedActivityForResult();
            CameraRecorderActivity recorder = Robolectric.buildActivity(CameraRecorderActivity.class, camera.intent).setup().get();
            recorder.findViewById(R.id.imv_picture).performClick();
            // Lets the capture's posted work finish before the recorder's result is read.
            ShadowLooper.idleMainLooper();
            // the camera names its pictures by the second
            Thread.sleep(1000);
            // The recorder's result code and intent are handed back by hand, because activities
            // built separately do not pass results to each other.
            shadowOf(todo).receiveResult(camera.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        }
        // Two photos plus the add cell make 3 items.
        assertEquals(3, grid.getAdapter().getItemCount());
        todo.findViewById(R.id.tevPostPicture).performClick();
        // The to-do screen finishes once the hand-in is accepted; only then are the toast and the
        // started hand-in screen checked.
        Await.until(todo::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        HomeworkStudentItemActivity handedIn = next(todo, HomeworkStudentItemActivity.class);
        RecyclerView pictures = handedIn.findViewById(R.id.rcvFinishPicture);
        Await.until(() -> pictures.getAdapter() != null);
        assertEquals(2, pictures.getAdapter().getItemCount());

        HomeworkTeacherPageAct page = teacherPage(1);
        assertEquals("已完成1人", text(page.getWindow().getDecorView(), R.id.tevFinishNum));
        RecyclerView students = page.findViewById(R.id.rcvFinishStudents);
        Await.until(() -> students.getAdapter().getItemCount() == 2);
        assertEquals(2, ((RecyclerView) row(students, 0).findViewById(R.id.rcvPictures)).getAdapter().getItemCount());
        for (String picture : server.store().homeworkSubmissions.get(0).imgList) {
            // Each stored image URL is cut after "/files/" (7 characters), and the rest must be a
            // key in the server's file store, which shows the pictures themselves were uploaded.
            assertTrue(server.store().files.containsKey(picture.substring(picture.indexOf("/files/") + 7)));
        }
    }

    /** The player that plays now. */
    private static ShadowMediaPlayer playing(List<ShadowMediaPlayer> players) {
        // Keeps the last captured player in the STARTED state, or null when none has started.
        ShadowMediaPlayer playing = null;
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) playing = player;
        }
        return playing;
    }

    @Test
    public void studentRecordsAudioHomeworkAndTheTeachersReviewPlaysIt() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every data source reports a 6000 ms duration and no preparation delay, so players can
        // prepare and start under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        // Collects each player's shadow as the app creates it, in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        HomeworkStudentTodoActivity todo = todo(0).get();
        View record = todo.findViewById(R.id.imv_video_recorder);
        // The first click starts recording into a new file under AUDIO_DIR; the second click,
        // after that file is overwritten, stops and hands it in.
        record.performClick();
        // what the microphone gives, written to the recorder's file (the newest)
        File recording = Collections.max(Arrays.asList(new File(AppConfig.AUDIO_DIR).listFiles()), Comparator.comparing(File::lastModified));
        // These bytes replace whatever the recorder wrote, and the same bytes are expected back
        // from the server's store after the upload.
        byte[] voice = "#!AMR\n voice".getBytes("UTF-8");
        Files.write(recording.toPath(), voice);
        record.performClick();
        // Waiting for the toast puts the play click after the upload has finished.
        Await.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        todo.findViewById(R.id.imv_play_video).performClick();
        // The student's player plays the local recording, matched by its data source.
        assertEquals(DataSource.toDataSource(recording.getAbsolutePath()), playing(players).getDataSource());
        todo.finish();

        HomeworkTeacherPageAct page = teacherPage(0);
        assertEquals("已完成1人", text(page.getWindow().getDecorView(), R.id.tevFinishNum));
        RecyclerView students = page.findViewById(R.id.rcvFinishStudents);
        Await.until(() -> students.getAdapter().getItemCount() == 2);
        row(students, 0).findViewById(R.id.imvPlay).performClick();
        // Index 1 is where this hand-in is expected in the store's list.
        String address = server.store().homeworkSubmissions.get(1).videoAddress;
        assertEquals(DataSource.toDataSource(address), playing(players).getDataSource());
        // The store keeps files Base64-encoded under the part of the address after "/files/";
        // decoding must give back exactly the bytes written to the recording.
        assertArrayEquals(voice, Base64.getDecoder().decode(server.store().files.get(address.substring(address.indexOf("/files/") + 7))));
    }

    private static int recordings() {
        // list returns null while the directory does not exist, which counts as 0 recordings.
        String[] files = new File(AppConfig.AUDIO_DIR).list();
        return files == null ? 0 : files.length;
    }

    @Test
    public void aStudentWhoLeavesWhileRecordingHandsNothingInAndARefusedMicrophoneRecordsNothing() throws Exception {
        // Counting first lets the check hold whatever submissions the store starts with.
        int handedIn = server.store().homeworkSubmissions.size();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        ActivityController<HomeworkStudentTodoActivity> screen = todo(0);
        Fragment audio = screen.get().getSupportFragmentManager().findFragmentById(R.id.frm_layout_todo);
        screen.get().findViewById(R.id.imv_video_recorder).performClick();
        // Reflection reaches the fragment's private recorder and its duration, so the limit can be
        // passed without waiting in real time.
        Field recorder = audio.getClass().getDeclaredField("audioRecorder");
        Field duration = AudioRecorderButton.class.getDeclaredField("duration");
        recorder.setAccessible(true);
        duration.setAccessible(true);
        // The screen is torn down while recording is still running; the duration is forced only
        // afterwards, so any stop that follows must not hand anything in.
        screen.pause().stop().destroy();
        // the recorder's clock, past its 60 s stop
        duration.setLong(recorder.get(audio), 60000);
        // Gives other threads 300 ms, then drains what they posted to the main looper, before the
        // submissions are counted.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(handedIn, server.store().homeworkSubmissions.size());

        // With the microphone permission denied, clicking record only asks for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.RECORD_AUDIO");
        int recorded = recordings();
        HomeworkStudentTodoActivity todo = todo(0).get();
        todo.findViewById(R.id.imv_video_recorder).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(todo).getLastRequestedPermission();
        assertArrayEquals(new String[]{"android.permission.RECORD_AUDIO"}, asked.requestedPermissions);
        // The request is answered as denied by hand, and the number of files in AUDIO_DIR must
        // stay the same.
        todo.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(recorded, recordings());
    }

    /** Student 1's hand-in of a teacher's homework, stored as the server got it. */
    private HomeworkApi.Submission handedIn(String teacherWorkId) {
        HomeworkApi.Submission done = new HomeworkApi.Submission();
        // The id is the teacher work id followed by "-1-2"; for teacher work "2" it is "2-1-2".
        done.doHomeWorkInfoId = teacherWorkId + "-1-2";
        done.teacherWorkId = teacherWorkId;
        done.userId = 1;
        // The list holds this same object, so fields the caller sets on it later, such as
        // videoAddress, are what the server serves, and reviews the server records can be read off
        // it.
        server.store().homeworkSubmissions.add(done);
        return done;
    }

    /** 添加点评 on the first finished student's row, then the review written and sent, shown under the row. */
    private static void review(RecyclerView students, String text) {
        row(students, 0).findViewById(R.id.tevAddComment).performClick();
        // the dialog calls up the keyboard 200 ms after it opens
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.edt_reply)).setText(text);
        reply.findViewById(R.id.tev_submit).performClick();
        // Waits until the row's comment view contains the review text.
        Await.until(() -> text(row(students, 0), R.id.tevComment).contains(text));
    }

    @Test
    public void teacherWritesAReviewOfAnAudioHandInAndTheStudentReadsIt() {
        // Teacher work "2" gets a hand-in whose audio address is set by hand.
        handedIn("2").videoAddress = "homework/photo.png";
        signIn("teacher", "teacher123");
        HomeworkMainActivity host = Robolectric.buildActivity(HomeworkMainActivity.class).setup().get();
        // This uses the main screen's own recycler_homework list, whose row 0 opens
        // HomeworkShowActivity rather than the centre's teacher page.
        row((RecyclerView) host.findViewById(R.id.recycler_homework), 0).performClick();
        HomeworkShowActivity page = next(host, HomeworkShowActivity.class);
        RecyclerView students = page.findViewById(R.id.recycler_view_finish);
        Await.until(() -> students.getAdapter().getItemCount() == 2);

        review(students, "读得很流利");

        // Signing in as the student replaces the teacher's token; the student's view of the same
        // homework must then show the review.
        signIn("student", "student123");
        HomeworkMainActivity mine = Robolectric.buildActivity(HomeworkMainActivity.class).setup().get();
        row((RecyclerView) mine.findViewById(R.id.recycler_homework), 0).performClick();
        HomeworkShowActivity handedIn = next(mine, HomeworkShowActivity.class);
        Await.until(() -> "老师点评：读得很流利".equals(text(handedIn.getWindow().getDecorView(), R.id.tev_homework_comment)));
    }

    @Test
    public void teacherOpensAHomeworkAndSeesWhoHandedIn() {
        HomeworkTeacherPageAct page = teacherPage(1);
        RecyclerView students = page.findViewById(R.id.rcvFinishStudents);
        Await.until(() -> students.getAdapter().getItemCount() == 2);
        assertEquals("王小明", text(row(students, 0), R.id.tevName));
        // That finished student's row lists 1 picture.
        assertEquals(1, ((RecyclerView) row(students, 0).findViewById(R.id.rcvPictures)).getAdapter().getItemCount());
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, with meta state 0; x and y are in the view's own
        // coordinates.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** The review of the first student who handed in, whose photo the viewer's "批阅" has picked for drawing. */
    private static HomeworkTeacherAddDrawAct reviewFirstPhoto() {
        HomeworkTeacherPageAct page = teacherPage(1);
        RecyclerView students = page.findViewById(R.id.rcvFinishStudents);
        Await.until(() -> students.getAdapter().getItemCount() == 2);
        // Opens the first finished student, then opens that student's first photo in the viewer.
        // The viewer's menu item sets its result, which is handed back to the review screen;
        // callers take the drawing screen it starts for a result.
        row(students, 0).performClick();
        HomeworkTeacherAddDrawAct review = next(page, HomeworkTeacherAddDrawAct.class);
        row((RecyclerView) review.findViewById(R.id.rcvFinishStudents), 0).performClick();
        ShadowActivity.IntentForResult preview = shadowOf(review).getNextStartedActivityForResult();
        PictureShowActivity viewer = Robolectric.buildActivity(PictureShowActivity.class, preview.intent).setup().get();
        shadowOf(viewer).clickMenuItem(R.id.wallet_main_action);
        shadowOf(review).receiveResult(preview.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        return review;
    }

    @Test
    public void teacherDrawsOnAHandedInPhotoAndTheAnnotatedPictureBecomesTheReview() {
        HomeworkTeacherAddDrawAct review = reviewFirstPhoto();
        ShadowActivity.IntentForResult drawing = shadowOf(review).getNextStartedActivityForResult();
        HomeworkDrawActivity draw = Robolectric.buildActivity(HomeworkDrawActivity.class, drawing.intent).setup().get();
        ViewGroup canvas = draw.findViewById(R.id.drawContainer);
        // The drawing view is added to drawContainer after the picture loads, and a width above 0
        // means it has been laid out.
        Await.until(() -> canvas.getChildCount() == 1 && canvas.getChildAt(0).getWidth() > 0);
        View graffiti = canvas.getChildAt(0);
        // Switches to freehand before the strokes are drawn.
        draw.findViewById(R.id.drawHandWrite).performClick();
        float middle = graffiti.getHeight() / 2f;
        // Five strokes at the middle plus −6, −3, 0, +3 and +6 px: down at 20% of the width, a
        // move at 50%, and up at 80%.
        for (int line = -2; line <= 2; line++) {
            touch(graffiti, MotionEvent.ACTION_DOWN, graffiti.getWidth() * 0.2f, middle + line * 3);
            touch(graffiti, MotionEvent.ACTION_MOVE, graffiti.getWidth() * 0.5f, middle + line * 3);
            touch(graffiti, MotionEvent.ACTION_UP, graffiti.getWidth() * 0.8f, middle + line * 3);
        }
        // Saving sets RESULT_OK and a result intent, which is delivered to the review screen by
        // hand.
        draw.findViewById(R.id.drawSave).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(draw).getResultCode());
        shadowOf(review).receiveResult(drawing.intent, Activity.RESULT_OK, shadowOf(draw).getResultIntent());

        shadowOf(review).clickMenuItem(R.id.add_menu_action);
        // The menu action starts HomeworkDrawUpdateService, which is run here in place; the test
        // then waits for the server to mark the hand-in reviewed.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(HomeworkDrawUpdateService.class, upload).create().handleIntent();
        HomeworkApi.Submission handedIn = server.store().homeworkSubmissions.get(0);
        Await.until(() -> handedIn.isReview == 1);

        assertEquals(1, handedIn.imgReviews.size());
        String name = handedIn.imgReviews.get(0).substring(handedIn.imgReviews.get(0).indexOf("/files/") + 7);
        byte[] jpeg = Base64.getDecoder().decode(server.store().files.get(name));
        Bitmap annotated = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The annotated picture is 48×32, so the scan below follows row y = 16 (half of 32) from x
        // = 12 to 35, the middle half of the 48-pixel width.
        assertEquals(Arrays.asList(48, 32), Arrays.asList(annotated.getWidth(), annotated.getHeight()));
        boolean red = false;
        for (int x = 12; x < 36; x++) {
            int pixel = annotated.getPixel(x, 16);
            // A pixel counts as red when its red channel exceeds both green and blue by more than
            // 80; one such pixel on the row is enough.
            red |= Color.red(pixel) - Color.green(pixel) > 80 && Color.red(pixel) - Color.blue(pixel) > 80;
        }
        assertTrue(red);
    }

    @Test
    public void aReviewPictureThatCannotBeUploadedIsReportedAndTheNotificationGoes() throws Exception {
        HomeworkTeacherAddDrawAct review = reviewFirstPhoto();
        // the drawing screen hands back the annotated picture as a file
        File annotated = new File(review.getCacheDir(), "annotated.jpg");
        // The result skips the drawing screen: the path of a small file written here is passed
        // under key_image_path.
        Files.write(annotated.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        shadowOf(review).receiveResult(shadowOf(review).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("key_image_path", annotated.getPath()));
        shadowOf(review).clickMenuItem(R.id.add_menu_action);

        // Stopping the server before the service runs makes the upload fail.
        server.stop();
        Robolectric.buildIntentService(HomeworkDrawUpdateService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().handleIntent();
        ShadowLooper.idleMainLooper();
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // After the failure no notification is left in the notification manager.
        assertEquals(0, shadowOf((NotificationManager) review.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void teacherWritesAReviewOfAHandedInTextbookHomework() {
        // A third teacher work, with a systemWorkId and assigned to student 1, makes three
        // homework in the centre; the review written from row 0 must land on this work's hand-in.
        HomeworkApi.TeacherWork work = new HomeworkApi.TeacherWork();
        work.teacherWorkId = "3";
        work.teacherId = 2;
        work.name = "Unit 1 课本作业";
        work.systemWorkId = "sys-1";
        work.studentIds = Arrays.asList(1);
        server.store().teacherWorks.add(work);
        HomeworkApi.Submission done = handedIn("3");
        signIn("teacher", "teacher123");
        HomeworkMainActivity host = Robolectric.buildActivity(HomeworkMainActivity.class).setup().get();
        row(homeworkCentre(host, 3), 0).performClick();
        HomeworkTeacherPageAct page = next(host, HomeworkTeacherPageAct.class);
        RecyclerView students = page.findViewById(R.id.rcvFinishStudents);
        Await.until(() -> students.getAdapter().getItemCount() == 2);

        review(students, "书写很工整");
        // done is the same object the store holds, so the review the server recorded can be read
        // off it.
        assertEquals("书写很工整", done.reviews.get(0).content);
    }
}
