/*
 * Runs a teacher's course work through real activities under Robolectric, against a fresh stub
 * server for each test. It covers creating and publishing a course with a cover, the free course
 * limit, uploading and editing videos through the update service, and unpublishing then deleting a
 * video. One test covers a student's bought courses. Results are checked in the server's store and
 * in list rows found by their text. Robolectric does not run started intent services itself, so
 * each test takes the started service's intent and runs it with buildIntentService.
 */
package com.quavomex.study.ui.course;

import static com.quavomex.study.TestApp.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavomex.study.Await;
import com.quavomex.study.R;
import com.quavomex.study.TestApp;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.bean.viewmodel.CourseVideoSmallViewModel;
import com.quavomex.study.service.CourseVideoUpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.Store;
import stubserver.StubServer;

/** A teacher's micro-courses, their videos, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class CourseTeacherTest {
    private StubServer server;
    /**
     * The application that screens and services are started from. Its record of started intents is
     * read through shadowOf(app).
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper with the clock moving, so views are laid out, until the condition holds. */
    public static void settle(java.util.function.BooleanSupplier condition) {
        Await.until(() -> {
            // Each poll advances the main looper 20 ms of clock, so delayed posts run as time
            // passes.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** The rows of the lists a screen shows whose view textId shows the text. */
    public static List<View> rows(Activity activity, int textId, String text) {
        List<View> rows = new ArrayList<>();
        collectRows(activity.getWindow().getDecorView(), textId, text, rows);
        return rows;
    }

    /**
     * Walks the tree recursively. A matching row is added and not searched further; every other
     * child is walked into, so rows of nested lists are found too.
     */
    public static void collectRows(View view, int textId, String text, List<View> rows) {
        if (!(view instanceof android.view.ViewGroup)) return;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Only direct children of a RecyclerView are tested as rows. findViewById checks the
            // child itself and all its descendants.
            TextView label = view instanceof RecyclerView ? child.findViewById(textId) : null;
            if (label != null && text.equals(label.getText().toString())) rows.add(child);
            else collectRows(child, textId, text, rows);
        }
    }

    private Store.Special special(String name) {
        for (Store.Special special : server.store().specials) {
            if (special.name.equals(name)) return special;
        }
        // Null when no special has that name, and the caller then fails on first use.
        return null;
    }

    @Test
    public void teacherCreatesCourseWithCoverItIsUnpublishedThenPublished() throws Exception {
        signIn("teacher", "teacher123");
        CourseAddActivity add = Robolectric.buildActivity(CourseAddActivity.class, new Intent(app, CourseAddActivity.class)).setup().get();
        // Waits for the screen's first dialog to close before typing.
        settle(() -> !ShadowDialog.getLatestDialog().isShowing());
        add.edtTitleAdd.setText("二次函数");
        add.edtMoneyAdd.setText("0");

        // the cover: a camera picture, then the crop writes the file the screen uploads
        add.onActivityResult(778, Activity.RESULT_OK, new Intent().putExtra("CameraRecorderActivity.Extra.PATH", "/sdcard/DCIM/shot.jpg"));
        // Reads the file path the screen asked the crop step to write to.
        Uri output = shadowOf(add).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File cover = new File(output.getPath());
        // The parent directory may not exist yet, so it is created before writing.
        cover.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // Only a few bytes are written. Their content is not checked, only uploaded.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        // The crop is reported done only after the file exists, because the screen uploads that
        // file.
        add.onActivityResult(779, Activity.RESULT_OK, new Intent());
        add.layoutPublishCourse.performClick();
        // The screen finishes once the course is saved.
        settle(add::isFinishing);
        assertEquals("创建视频集成功", ShadowToast.getTextOfLatestToast());
        Store.Special created = special("二次函数");
        // A new course starts unpublished.
        assertFalse(created.isrelease);
        // The cover was uploaded to the server's picture files and keeps the local file's name at
        // its end. The assert message shows the URL on failure.
        assertTrue(created.imageUrl, created.imageUrl.startsWith("http://localhost:" + server.port() + "/files/special/picture/")
                && created.imageUrl.endsWith(cover.getName()));
        // The local cover file is gone after the upload.
        assertFalse(cover.exists());

        CourseMyselfActivity mine = Robolectric.buildActivity(CourseMyselfActivity.class).setup().get();
        // The first tab lists published courses. The seed course is there; the new one is not.
        settle(() -> rows(mine, R.id.tev_name_course, "一次函数入门").size() == 1);
        assertTrue(rows(mine, R.id.tev_name_course, "二次函数").isEmpty());
        // Tab 1 lists the unpublished courses.
        mine.tabLayout.getTabAt(1).select();
        settle(() -> rows(mine, R.id.tev_name_course, "二次函数").size() == 1);
        // The release switch on the new course's row publishes it in the store.
        rows(mine, R.id.tev_name_course, "二次函数").get(0).findViewById(R.id.switch_course_release).performClick();
        settle(() -> created.isrelease);
        mine.tabLayout.getTabAt(0).select();
        // Each poll scrolls the published list to its last item, because rows finds only rows that
        // are laid out.
        settle(() -> {
            RecyclerView published = mine.findViewById(R.id.list_recycler);
            published.scrollToPosition(published.getAdapter().getItemCount() - 1);
            return rows(mine, R.id.tev_name_course, "二次函数").size() == 1;
        });
    }

    @Test
    public void studentSeesTheCoursesBought() {
        // A released course of user 2, bought by user 1 through an order at status 2 that holds
        // its id.
        Store.Special bought = new Store.Special();
        bought.specialId = "77";
        bought.name = "已购微课";
        bought.userId = 2;
        bought.isrelease = true;
        server.store().specials.add(bought);
        Store.Order order = new Store.Order();
        order.userId = 1;
        order.status = 2;
        order.specialIds.add("77");
        server.store().orders.add(order);
        signIn("student", "student123");
        CourseMyselfActivity mine = Robolectric.buildActivity(CourseMyselfActivity.class).setup().get();
        settle(() -> rows(mine, R.id.tev_name_course, "已购微课").size() == 1);
        // The student's list holds the bought course but not the seed course.
        assertTrue(rows(mine, R.id.tev_name_course, "一次函数入门").isEmpty());
    }

    @Test
    public void teacherOverTheFreeLimitIsTold() {
        // Counts the courses user 2 already has in the seeded store.
        int mine = 0;
        for (Store.Special special : server.store().specials) {
            if (special.userId == 2) mine++;
        }
        // Tops user 2 up to five courses. With two seeded, this adds 微课2 to 微课4 with ids 102 to
        // 104; with five or more, it adds none.
        for (; mine < 5; mine++) {
            Store.Special more = new Store.Special();
            more.specialId = String.valueOf(100 + mine);
            more.name = "微课" + mine;
            more.userId = 2;
            server.store().specials.add(more);
        }
        signIn("teacher", "teacher123");
        // Opening the add screen alone triggers the check, with no fields filled.
        Robolectric.buildActivity(CourseAddActivity.class, new Intent(app, CourseAddActivity.class)).setup();
        // Waits for an AlertDialog specifically, since the latest dialog may first be of another
        // kind.
        settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // The dialog's message names the limit of 5.
        assertEquals("免费发布的微课已达5个，不能再发布新微课", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    /** Publishes a new video of the seed course through the add-video screen; returns the service's intent. */
    private Intent publishVideo(String title, File video) throws Exception {
        // startForCourse only starts an activity. The next line turns that intent into a real
        // screen.
        CourseAddVideoActivity.startForCourse(app, new Gson().fromJson("{\"specialId\":\"1\",\"name\":\"一次函数入门\"}", CourseCourseSmallViewModel.class));
        CourseAddVideoActivity add = Robolectric.buildActivity(CourseAddVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The course name showing is the sign the screen has read its course.
        settle(() -> "一次函数入门".equals(add.tevCourseAdd.getText().toString()));
        add.edtTitleAdd.setText(title);
        // The lock label opens a list dialog, and item 1 is picked. The upload test later finds
        // this as watchWay 1.
        add.tevLockAdd.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Lets the choice reach the screen before the video is attached.
        ShadowLooper.idleMainLooper();

        // The video file holds 4096 zero bytes. It must exist before the result below names its
        // path.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        // Request code 1 with the recorder's path attaches the file as the new video.
        add.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("CameraRecorderActivity.Extra.PATH", video.getPath()));
        add.layoutPublishCourse.performClick();
        ShadowLooper.idleMainLooper();
        // The screen closes at once, while the upload itself runs in the service whose intent is
        // returned.
        assertTrue(add.isFinishing());
        // Takes the service intent from the app's record without running it.
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void uploadedVideoJoinsTheCourseAndTheProgressReachesMyCourses() throws Exception {
        signIn("teacher", "teacher123");
        // My courses is opened before the upload so its progress layout can be checked after the
        // service ends.
        CourseMyselfActivity mine = Robolectric.buildActivity(CourseMyselfActivity.class).setup().get();
        Intent upload = publishVideo("第二课 函数图像", new File(app.getCacheDir(), "lesson2.mp4"));
        // handleIntent runs the service's work on the test thread.
        Robolectric.buildIntentService(CourseVideoUpdateService.class, upload).create().handleIntent();
        settle(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // After success the progress layout is hidden again.
        assertEquals(View.GONE, mine.layoutUpdate.getVisibility());
        Store.SpecialVideo added = server.store().specialVideos.get(server.store().specialVideos.size() - 1);
        assertEquals("第二课 函数图像", added.name);
        // specailId is the store's field; the video joined seed course 1.
        assertEquals("1", added.specailId);
        assertEquals(1, added.watchWay);
        // Stored under the server's video files, with the local file name after an underscore at
        // the end.
        assertTrue(added.fileUrl, added.fileUrl.contains("/files/special/video/") && added.fileUrl.endsWith("_lesson2.mp4"));
    }

    @Test
    public void failedUploadLetsMyCoursesStartAnother() throws Exception {
        signIn("teacher", "teacher123");
        CourseMyselfActivity mine = Robolectric.buildActivity(CourseMyselfActivity.class).setup().get();
        Intent upload = publishVideo("第三课", new File(app.getCacheDir(), "lesson3.mp4"));
        // Expiring the tokens before the service runs makes its request fail.
        server.expireAccessTokens();
        Robolectric.buildIntentService(CourseVideoUpdateService.class, upload).create().handleIntent();
        settle(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        // Failure also hides the progress layout.
        assertEquals(View.GONE, mine.layoutUpdate.getVisibility());
        // After the failure, the add-video action still starts a new upload screen.
        shadowOf(mine).clickMenuItem(R.id.action_add_video);
        assertEquals(CourseAddVideoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editingAVideosInfoLeavesMyCoursesFreeToUpload() {
        signIn("teacher", "teacher123");
        CourseMyselfActivity mine = Robolectric.buildActivity(CourseMyselfActivity.class).setup().get();
        // Opens the edit form for the seed video with its current values.
        CourseAddVideoActivity.startForVideo(app, new Gson().fromJson("{\"videoId\":\"1\",\"specailId\":\"1\",\"name\":\"第一课\",\"watchWay\":1}", CourseVideoSmallViewModel.class));
        CourseAddVideoActivity edit = Robolectric.buildActivity(CourseAddVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        settle(() -> "一次函数入门".equals(edit.tevCourseAdd.getText().toString()));
        // Publishing unchanged values still sends the edit through the service.
        edit.layoutPublishCourse.performClick();
        Robolectric.buildIntentService(CourseVideoUpdateService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        settle(() -> "视频信息编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, mine.layoutUpdate.getVisibility());
        // Another upload can still start after the edit.
        shadowOf(mine).clickMenuItem(R.id.action_add_video);
        assertEquals(CourseAddVideoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The course screen of the seed course "一次函数入门" (owned by the teacher). */
    public static CourseShowActivity openSeedCourse(Application app) {
        CourseCourseSmallViewModel course = new Gson().fromJson("{\"specialId\":\"1\",\"name\":\"一次函数入门\",\"userId\":2}", CourseCourseSmallViewModel.class);
        return Robolectric.buildActivity(CourseShowActivity.class, new Intent(app, CourseShowActivity.class).putExtra("model", course)).setup().get();
    }

    /** Picks the item of the list dialog showing now, then presses the positive button of the dialog it opens. */
    private static void chooseAndConfirm(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void ownerUnpublishesThenDeletesAVideo() {
        signIn("teacher", "teacher123");
        CourseShowActivity show = openSeedCourse(app);
        // Waits for the video row to appear first.
        settle(() -> !rows(show, R.id.tev_name_video, "第一课 什么是函数").isEmpty());
        // The manage toggle shows each row's manager icon.
        show.findViewById(R.id.tev_manage_list).performClick();
        // Holds the stored video object so its fields can be checked after each action.
        Store.SpecialVideo video = server.store().specialVideos.get(0);
        settle(() -> rows(show, R.id.tev_name_video, "第一课 什么是函数").get(0).findViewById(R.id.imv_manager).isShown());

        rows(show, R.id.tev_name_video, "第一课 什么是函数").get(0).findViewById(R.id.imv_manager).performClick();
        // chooseAndConfirm clicks list item 0, to unpublish, then reads the latest dialog again.
        // By then the latest dialog is the confirm dialog the click opened, not the list.
        chooseAndConfirm(0);
        settle(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(video.isrelease);

        // The row's name now carries the unpublished prefix, so it is looked up by the new text.
        rows(show, R.id.tev_name_video, "【未发布】第一课 什么是函数").get(0).findViewById(R.id.imv_manager).performClick();
        // Item 2 deletes the video.
        chooseAndConfirm(2);
        settle(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.store().specialVideos.contains(video));
        // The row leaves the list after the deletion.
        settle(() -> rows(show, R.id.tev_name_video, "【未发布】第一课 什么是函数").isEmpty());
    }
}
