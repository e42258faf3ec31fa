/*
 * Robolectric tests of offline training courses: the nearby list and a course page, enrolment
 * accepted or refused, and a teacher publishing, editing and deleting a course. Before each test
 * the server starts, TestApp.k12 runs and a fixed device location is set through LocationClient;
 * after it the location and the places set on GeoCoder are cleared again. The publish test feeds
 * activity results by hand to the camera, crop and map steps of the add screen. show opens a
 * course page from a bare host activity and waits until it shows the stored title, and course
 * reads the store's record for checks.
 */
package com.quavomex.study.ui.training;

import static com.quavomex.study.TestApp.signIn;
import static com.quavomex.study.ui.organization.OrgScreens.confirm;
import static com.quavomex.study.ui.organization.OrgScreens.next;
import static com.quavomex.study.ui.organization.OrgScreens.pick;
import static com.quavomex.study.ui.organization.OrgScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.quavomex.study.Await;
import com.quavomex.study.R;
import com.quavomex.study.TestApp;
import com.quavomex.study.bean.viewmodel.CourseSmallViewModel;
import com.quavomex.study.location.AddressMapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import jp.wasabeef.richeditor.RichEditor;
import stubserver.Store;
import stubserver.StubServer;

/** Offline training courses, browsed and enrolled in, published, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {
    /**
     * Set before each test and stopped after it.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = TestApp.startServer();
        TestApp.k12();
        // Same coordinates as those passed to GeoCoder.setPlaces in the publish test, so the map
        // search near this position finds the place given there.
        LocationClient.setLocation(new BDLocation(39.90, 116.40, "中国", "北京市", "北京市", "东城区", "天安门附近"));
    }

    @After
    public void stopServer() {
        server.stop();
        LocationClient.setLocation(null);
        // Clears the places for the same coordinates as set in the publish test.
        GeoCoder.setPlaces(39.90, 116.40, null);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Linear search by course id; null once a course is deleted, which teacherDeletesACourse
     * relies on.
     */
    private Store.Course course(String courseId) {
        for (Store.Course course : server.store().courses) {
            if (course.courseId.equals(courseId)) return course;
        }
        return null;
    }

    /** The course's page, loaded. */
    private TrainingShowActivity show(String courseId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseSmallViewModel course = new CourseSmallViewModel();
        course.setCourseId(courseId);
        TrainingShowActivity.start(host, course);
        TrainingShowActivity show = next(host, TrainingShowActivity.class);
        // Compares with the store's title, so the wait ends only when the page has loaded this
        // course; an unknown id makes course return null and the wait fail with
        // NullPointerException.
        Await.until(() -> course(courseId).title.equals(text(show, R.id.tev_title_training)));
        return show;
    }

    @Test
    public void nearbyCoursesAreListedNearestFirstAndOneOpens() {
        signIn("student", "student123");
        TrainingMainActivity main = Robolectric.buildActivity(TrainingMainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_training);
        // More than three courses are waited for, but only the first three rows' order is checked.
        Await.until(() -> list.getAdapter().getItemCount() > 3);
        assertEquals("初中数学提高班", text(row(list, 0), R.id.tev_title_training));
        // The first row is the one nearest the set location, with its distance in metres.
        assertEquals("距离 1111 米", text(row(list, 0), R.id.tev_distance_training));
        assertEquals("少儿书法班", text(row(list, 1), R.id.tev_title_training));
        assertEquals("英语口语班", text(row(list, 2), R.id.tev_title_training));

        row(list, 0).performClick();
        TrainingShowActivity show = next(main, TrainingShowActivity.class);
        Await.until(() -> "初中数学提高班".equals(text(show, R.id.tev_title_training)));
        assertEquals("1200元", text(show, R.id.tev_training_money));
        assertEquals("前门大街2号", text(show, R.id.tev_training_location));
    }

    @Test
    public void enrolmentWithNameAndPhoneIsRecorded() {
        signIn("student", "student123");
        TrainingShowActivity show = show("1");
        type(show, R.id.edt_add_training_name, "张三");
        type(show, R.id.edt_training_phone, "13900000000");
        show.findViewById(R.id.tev_add_training).performClick();

        // The toast comes after the server answers, so the enrolment is in the store by then.
        Await.until(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        Store.Enrolment enrolment = server.store().enrolments.get(0);
        assertEquals("1", enrolment.courseId);
        assertEquals("张三", enrolment.userName);
        assertEquals("13900000000", enrolment.phone);
    }

    @Test
    public void enrolmentWithoutPhoneIsRefused() {
        signIn("student", "student123");
        TrainingShowActivity show = show("1");
        type(show, R.id.edt_add_training_name, "张三");
        show.findViewById(R.id.tev_add_training).performClick();

        // Read with no wait: the missing phone is caught by the screen when tapped, before any
        // request.
        assertEquals("未填写手机号码", ShadowToast.getTextOfLatestToast());
        // Runs anything the tap posted, so an enrolment sent anyway would show in the store.
        ShadowLooper.idleMainLooper();
        assertTrue(server.store().enrolments.isEmpty());
    }

    @Test
    public void teacherPublishesACourseWithACoverAndAnAddressPickedOnTheMap() throws Exception {
        GeoCoder.setPlaces(39.90, 116.40, Collections.singletonList(new PoiInfo("市图书馆", "东大街1号", new LatLng(39.91, 116.41))));
        signIn("teacher", "teacher123");
        TrainingMainActivity main = Robolectric.buildActivity(TrainingMainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_add_training);
        TrainingAddActivity add = next(main, TrainingAddActivity.class);
        // Waits for both the address from the device location and the loaded subject section
        // before filling the form.
        Await.until(() -> "天安门附近".equals(text(add, R.id.tev_address_add))
                && add.findViewById(R.id.layout_subject_add).getVisibility() == View.VISIBLE);
        type(add, R.id.edt_title_add, "周末书法课");
        type(add, R.id.edt_introduction_add, "李华");
        type(add, R.id.edt_start_add, "每周六");
        type(add, R.id.edt_time_add, "2个月");
        type(add, R.id.edt_money_add, "500元");
        ((RichEditor) add.findViewById(R.id.edt_content_add)).setHtml("<p>从握笔开始</p>");

        // the cover: a photo from the camera, then cropped
        add.findViewById(R.id.imv_img_add).performClick();
        // Item 1 of the cover dialog starts the camera screen for a result.
        pick(1);
        ShadowActivity.IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
        File photo = File.createTempFile("photo", ".jpg");
        // Returns the temp file's path as the camera's result, under the extra key the add screen
        // reads.
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("CameraRecorderActivity.Extra.PATH", photo.getPath()));
        ShadowActivity.IntentForResult crop = shadowOf(add).getNextStartedActivityForResult();
        // The camera result starts a crop step with request code 779; an OK result with an empty
        // intent completes it.
        assertEquals(779, crop.requestCode);
        shadowOf(add).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        // the address: the first place the map finds near the position
        add.findViewById(R.id.tev_address_add).performClick();
        // The map screen is built from the intent the add screen started for a result, so its
        // result goes back to the same request.
        Intent mapRequest = shadowOf(add).getNextStartedActivityForResult().intent;
        AddressMapActivity map = Robolectric.buildActivity(AddressMapActivity.class, mapRequest).setup().get();
        row(map.findViewById(R.id.recyclerView_address), 0).performClick();
        shadowOf(map).clickMenuItem(R.id.map_select_action);
        // The map screen's result code and intent are handed to the add screen by hand, as
        // Robolectric does not deliver them on its own.
        shadowOf(add).receiveResult(mapRequest, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("东大街1号", text(add, R.id.tev_address_add));

        add.findViewById(R.id.layout_publish_training).performClick();
        Await.until(add::isFinishing);
        assertEquals("创建课程成功", ShadowToast.getTextOfLatestToast());
        // The newest course is the one just published; user 2 is the signed-in teacher.
        Store.Course published = server.store().courses.get(server.store().courses.size() - 1);
        assertEquals("周末书法课", published.title);
        assertEquals(2, published.userId);
        assertEquals("东大街1号", published.addressDetail);
        // The latitude comes from the picked place, 39.91, not from the device location, 39.90.
        assertEquals(39.91, published.latitude, 1e-9);
        assertTrue(published.imageAdd.startsWith("course/2/"));
        // The cover's path is under the teacher's folder, and the store holds an uploaded file
        // under that exact key.
        assertTrue(server.store().files.containsKey(published.imageAdd));
    }

    @Test
    public void teacherEditsTheCoursePrice() {
        signIn("teacher", "teacher123");
        TrainingShowActivity show = show("1");
        shadowOf(show).clickMenuItem(R.id.action_edit);
        TrainingAddActivity edit = next(show, TrainingAddActivity.class);
        // Waits until the form shows the course's current price, proving it loaded for editing.
        Await.until(() -> "800元".equals(text(edit, R.id.edt_money_add))
                && edit.findViewById(R.id.layout_subject_add).getVisibility() == View.VISIBLE);
        type(edit, R.id.edt_money_add, "900元");
        edit.findViewById(R.id.layout_publish_training).performClick();

        Await.until(edit::isFinishing);
        assertEquals("修改课程成功", ShadowToast.getTextOfLatestToast());
        assertEquals("900元", course("1").money);
        // The title is unchanged, so saving the edit keeps the fields that were not touched.
        assertEquals("少儿书法班", course("1").title);
    }

    @Test
    public void teacherDeletesACourse() {
        signIn("teacher", "teacher123");
        TrainingShowActivity show = show("3");
        shadowOf(show).clickMenuItem(R.id.action_delete);
        // The delete menu item asks first; the course goes only after the positive button.
        confirm();

        Await.until(show::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(course("3"));
    }

    @Test
    public void studentMayNotPublish() {
        signIn("student", "student123");
        TrainingAddActivity add = Robolectric.buildActivity(TrainingAddActivity.class).setup().get();
        // A student opening the add screen gets an alert, and confirming it closes the screen.
        confirm();
        assertTrue(add.isFinishing());
    }
}
