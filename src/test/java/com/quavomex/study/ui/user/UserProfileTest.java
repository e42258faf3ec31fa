/*
 * Drives the user screens under Robolectric against a stub server that is started before each test
 * and stopped after it. Each change is checked twice: once in the locally stored UserBean and once
 * in the server's store. Robolectric records started activities but does not launch them, so a
 * test reads the launched intent with next and builds the following activity from it. The helpers
 * tap, dialog, pick, pickAndCropPhoto and shown cover the steps the tests repeat, and Await.until
 * waits for results that arrive later.
 */
package com.quavomex.study.ui.user;

import static com.quavomex.study.TestApp.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavomex.study.Await;
import com.quavomex.study.R;
import com.quavomex.study.TestApp;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.userme.GradeViewModel;
import com.quavomex.study.location.AddressCityActivity;
import com.quavomex.study.location.AddressSchoolActivity;
import com.quavomex.study.study.main.MainMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import stubserver.FileApi;
import stubserver.StubServer;

/** My profile, regions and schools, avatar and verification photos, a user's page. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        // Pending main-thread work from the test runs here, while the server is still up and
        // before the location is reset.
        ShadowLooper.idleMainLooper();
        // LocationClient holds its location statically, so it is cleared here; otherwise a
        // location set in one test would carry into the next.
        LocationClient.setLocation(null);
        server.stop();
    }

    @Test
    public void schoolWebsiteOpensTheSiteOfTheUsersOrganisation() {
        signIn("student", "student123");
        TestApp.k12();
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab is switched.
        MainMainActivity main = Robolectric.buildActivity(MainMainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_myself);
        // The tab switch posts its work to the main thread, so the looper is idled before a view
        // on that tab is clicked.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.layout_web_school_myself).performClick();
        // getNextStartedActivity removes the intent it returns, so a second call would not see
        // this one again.
        assertEquals(Uri.parse("http://school.example"), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void editingRealNameAndGradeUpdatesTheServerAndTheStoredUser() {
        signIn("student", "student123");
        // Round-tripping through Gson turns the store's grade records into GradeViewModel objects
        // by matching JSON field names.
        List<GradeViewModel> grades = new Gson().fromJson(new Gson().toJson(server.store().grades),
                new TypeToken<List<GradeViewModel>>() {}.getType());
        // The grade list is set statically before the activity is built, because the grade dialog
        // reads its choices from it.
        GradeViewModel.setGrades(grades);
        UserMainActivity activity = Robolectric.buildActivity(UserMainActivity.class).setup().get();

        tap(activity.layoutRealNameUser);
        ((EditText) dialog().findViewById(R.id.edt_title)).setText("王小华");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The name is saved by a server call that finishes later, so the test waits for the label
        // before checking the bean and user 1 in the store.
        Await.until(() -> "王小华".equals(activity.tevRealNameUser.getText().toString()));
        assertEquals("王小华", UserBean.getObject(UserBean.class).getRealName());
        assertEquals("王小华", server.store().findUser(1).realName);

        tap(activity.layoutGradeUser);
        // Position 7 is the eighth entry in the list; the assertions expect its label to be 八年级
        // and its id to be "8".
        dialog().getListView().performItemClick(null, 7, 7);
        Await.until(() -> "八年级".equals(activity.tevGradeUser.getText().toString()));
        assertEquals("8", UserBean.getObject(UserBean.class).getGradeId());
        assertEquals("8", server.store().findUser(1).gradeIds.get(0));
    }

    @Test
    public void pickingProvinceCityAreaThenSchoolSavesThemToTheUser() {
        signIn("student", "student123");
        UserMainActivity main = Robolectric.buildActivity(UserMainActivity.class).setup().get();
        tap(main.layoutAddressUser);
        // The city page is built from the intent the profile screen launched, so it gets the same
        // extras the app passed.
        AddressCityActivity city = Robolectric.buildActivity(AddressCityActivity.class, next(main)).setup().get();

        tap(city.findViewById(R.id.tev_country));
        // Each level opens the next picker page through its own intent, so the result of one pick
        // feeds the next.
        Activity provinces = pick(next(city), "北京市");
        Activity cities = pick(next(provinces), "北京市");
        Activity areas = pick(next(cities), "海淀区");
        // Choosing an area saves it and closes the page, so a finishing page means the save has
        // been made.
        Await.until(areas::isFinishing);
        assertEquals("海淀区", UserBean.getObject(UserBean.class).getAreaName());
        assertEquals("110108", server.store().findUser(1).areaId);

        // A fresh profile screen is built so that it reads the saved address during setup.
        main = Robolectric.buildActivity(UserMainActivity.class).setup().get();
        // The label shows the province and the city separated by two spaces.
        assertEquals("北京市  北京市", main.tevAddressUser.getText().toString());
        tap(main.layoutSchoolUser);
        Activity schools = pick(next(main), "海淀外国语学校");
        Await.until(schools::isFinishing);
        assertEquals("海淀外国语学校", UserBean.getObject(UserBean.class).getSchoolName());
        assertEquals("3", server.store().findUser(1).schoolId);
    }

    @Test
    public void aLocatedAreaIsOfferedOnlyWhenTheServerKnowsIt() {
        signIn("student", "student123");
        // Haidian is an area the stub server knows, so the located label becomes a clickable
        // shortcut.
        LocationClient.setLocation(new BDLocation(39.98, 116.30, "中国", "北京市", "北京市", "海淀区", "中关村"));
        AddressCityActivity known = Robolectric.buildActivity(AddressCityActivity.class).setup().get();
        TextView located = known.findViewById(R.id.tev_location);
        Await.until(() -> located.getText().toString().endsWith("海淀区"));
        tap(located);
        Await.until(known::isFinishing);
        assertEquals("110108", server.store().findUser(1).areaId);

        // Qingpu is not in the server's areas, so the label shows a notice and stops taking
        // clicks.
        LocationClient.setLocation(new BDLocation(31.0, 121.0, "中国", "上海市", "上海市", "青浦区", ""));
        AddressCityActivity unknown = Robolectric.buildActivity(AddressCityActivity.class).setup().get();
        TextView notFound = unknown.findViewById(R.id.tev_location);
        // The test waits on clickability rather than on text, because that change marks the end of
        // the lookup.
        Await.until(() -> !notFound.isClickable());
        assertEquals("地区信息尚未收录,请使用地区选择.", notFound.getText().toString());
    }

    @Test
    public void teacherTurnsLocationSharingOffThenOnAtTheDevicesPosition() {
        // The teacher is user 2 in the store and starts with location sharing on.
        signIn("teacher", "teacher123");
        UserMainActivity main = Robolectric.buildActivity(UserMainActivity.class).setup().get();
        assertEquals("已打开", main.tevOpenLocationUser.getText().toString());

        tap(main.layoutOpenLocationUser);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> "已关闭".equals(main.tevOpenLocationUser.getText().toString()));
        assertFalse(server.store().findUser(2).openLocation);

        // The location is set before sharing is turned back on, because the server then receives
        // this position and its address detail.
        LocationClient.setLocation(new BDLocation(39.95, 116.35, "中国", "北京市", "北京市", "西城区", "西直门"));
        tap(main.layoutOpenLocationUser);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> "已打开".equals(main.tevOpenLocationUser.getText().toString()));
        assertTrue(UserBean.getObject(UserBean.class).isOpenLocation());
        // The delta of 1e-9 allows for floating-point error when comparing doubles.
        assertEquals(39.95, server.store().findUser(2).latitude, 1e-9);
        assertEquals("西直门", server.store().findUser(2).addressDetail);
    }

    @Test
    public void uploadingAnAvatarAndAVerificationPhoto() throws IOException {
        // Robolectric reports external storage as mounted here, so the photo flow has storage to
        // write to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.store().findUser(2).teacherStatus = 0;
        signIn("teacher", "teacher123");
        UserMainActivity main = Robolectric.buildActivity(UserMainActivity.class).setup().get();

        tap(main.layoutAvatarUser);
        pickAndCropPhoto(main);
        // Only the prefix is fixed, so the comparison uses startsWith and the rest of the file
        // name is free.
        String avatar = FileApi.url(server, "avatar/2/");
        Await.until(() -> UserBean.getObject(UserBean.class).getAvatar().startsWith(avatar));
        assertTrue(server.store().findUser(2).avatar.startsWith(avatar));

        tap(main.layoutUserTypeUser);
        UserTeacherAuthenticationActivity verify =
                Robolectric.buildActivity(UserTeacherAuthenticationActivity.class, next(main)).setup().get();
        tap(verify.imvImage);
        pickAndCropPhoto(verify);
        // The verification photo is stored under a relative path, while the avatar is a full URL
        // from FileApi.
        Await.until(() -> UserBean.getObject(UserBean.class).getIdentification().startsWith("verification/2/"));
        assertEquals(UserBean.getObject(UserBean.class).getIdentification(), server.store().findUser(2).identification);
    }

    @Test
    public void aUsersPageShowsTheirArticlesAndCourses() {
        signIn("teacher", "teacher123");
        UserMyselfActivity myself = Robolectric.buildActivity(UserMyselfActivity.class).setup().get();
        tap(myself.findViewById(R.id.layout_course_myself));
        Intent open = next(myself);
        // The click hands the user page an index of 3 as an extra.
        assertEquals(3, open.getIntExtra("index", 0));
        UserShowActivity page = Robolectric.buildActivity(UserShowActivity.class, open).setup().get();

        // The name, school and address come from the server's record for the teacher, so the test
        // waits for the first of them.
        Await.until(() -> "李华".equals(page.tevNameShowUser.getText().toString()));
        assertEquals("北京市第一中学", page.tevSchoolShowUser.getText().toString());
        assertEquals("北京市东城区", page.tevAddressShowUser.getText().toString());
        // shown searches the pager's whole view tree, so an article title and a course title are
        // each found on whichever page shows them.
        Await.until(() -> shown(page.viewPagerShowUser, "一次函数入门"));
        Await.until(() -> shown(page.viewPagerShowUser, "春天的校园"));
    }

    /**
     * Taps a view as a user does, a moment after the last tap: the app's work on the main thread has run,
     * and with it ButterKnife's post that takes clicks again.
     */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    private static AlertDialog dialog() {
        // The cast fails if the latest dialog is not a support AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static Intent next(Activity activity) {
        // This returns null when the activity launched nothing new, and callers would then fail on
        // the null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens a picker page and taps the row with the name, once the page's list has arrived. */
    private static Activity pick(Intent intent, String name) {
        // Every picker level, including the school list, is the same AddressSchoolActivity, only
        // with a different intent.
        assertEquals(AddressSchoolActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AddressSchoolActivity> controller = Robolectric.buildActivity(AddressSchoolActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        // The adapter is set only once the list has arrived from the server, so there are no rows
        // before then.
        Await.until(() -> list.getAdapter() != null);
        // A RecyclerView creates its rows only during layout, so the list is laid out by hand at
        // 1080 px wide and at most 4000 px tall. Only rows that fit within that height can be
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tev_title_item)).getText().toString())) {
                row.performClick();
                // The picker is returned so that the caller can read the intent it launched or
                // wait for it to finish.
                return controller.get();
            }
        }
        // The error is also raised when the name exists but lies below the laid-out height.
        throw new AssertionError(name + " not listed");
    }

    /** Chooses the gallery in the picker dialog, picks a photo, and returns the crop the app asked for. */
    private static void pickAndCropPhoto(Activity activity) throws IOException {
        // Item 0 of the source dialog is the gallery.
        dialog().getListView().performItemClick(null, 0, 0);
        Intent gallery = next(activity);
        // The gallery result carries a content URI, and the app answers it by starting a crop.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = next(activity);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The app names the crop's output file in EXTRA_OUTPUT, so a few bytes are written there
        // to give the upload a file.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // The crop result carries an empty intent, because the app reads the image from the output
        // path it chose.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    /** Whether any list on the pages shows the text. */
    private static boolean shown(View view, String text) {
        // Each RecyclerView met during the walk is laid out first, so that its rows exist as
        // children.
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, 1080, view.getMeasuredHeight());
        }
        // The match is exact and case-sensitive against the whole text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shown(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
