/*
 * Drives the friend screens as a signed-in student or teacher against a stub server started fresh
 * for each test. Tests seed rows into server.store() before opening a screen, then poll the UI and
 * the same store objects with Await.until until the expected state shows up. The static helpers
 * lay out list rows so their views exist, and they click through the dialog that is showing at the
 * moment. Signing in again within one test switches the user, so a request made as the student can
 * be checked from the teacher's screens.
 */
package com.quavomex.study.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.quavomex.study.Await;
import com.quavomex.study.R;
import com.quavomex.study.TestApp;
import com.quavomex.study.ui.user.UserProfileTest;
import com.quavomex.study.ui.user.UserShowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Store;
import stubserver.StubServer;

/** Finding a teacher, becoming a teacher's student, the teacher's groups. */
@RunWith(RobolectricTestRunner.class)
public class FriendTeacherTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        // Runs queued main-thread work before the server stops, so callbacks still posted from the
        // test run while the stub server is up.
        ShadowLooper.idleMainLooper();
        // The device location is static, so it is cleared here to keep the location set by the
        // nearby test from leaking into later tests.
        LocationClient.setLocation(null);
        server.stop();
    }

    @Test
    public void studentSearchesTeachersByNameAndOpensTheOneFound() {
        TestApp.signIn("student", "student123");
        FriendSearchTeacherActivity activity = Robolectric.buildActivity(FriendSearchTeacherActivity.class).setup().get();

        activity.searchView.setQuery("张", true);
        Await.until(() -> activity.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, activity.layoutSearchTip.getVisibility());
        View row = row(activity.recyclerView, 0);
        assertEquals("张伟", text(row, R.id.tev_name));
        // This test sets no device location, and the distance cell is expected to stay empty.
        assertEquals("", text(row, R.id.tev_distance));

        row.performClick();
        // Robolectric records the click's intent instead of starting the next screen; the test
        // checks the target class and its "id" extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("id", 0));
    }

    @Test
    public void nearbyTeachersAreOrderedByDistanceFromTheDevice() {
        TestApp.signIn("student", "student123");
        LocationClient.setLocation(new BDLocation(39.98, 116.30, "中国", "北京市", "北京市", "海淀区", "中关村"));
        FriendNearbyTeacherActivity activity = Robolectric.buildActivity(FriendNearbyTeacherActivity.class).setup().get();

        Await.until(() -> activity.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals("张伟", text(row(activity.recyclerView, 0), R.id.tev_name));
        assertEquals("距离 1400 米", text(row(activity.recyclerView, 0), R.id.tev_distance));
        assertEquals("李华", text(row(activity.recyclerView, 1), R.id.tev_name));
        assertEquals("距离 11507 米", text(row(activity.recyclerView, 1), R.id.tev_distance));
    }

    @Test
    public void studentAsksToBecomeTheTeachersStudentAndTheTeacherSeesThem() {
        TestApp.signIn("student", "student123");
        FriendMyTeacherActivity mine = Robolectric.buildActivity(FriendMyTeacherActivity.class).setup().get();
        // Waits for the empty layout to reach error state 2 before the profile page is opened from
        // this activity.
        Await.until(() -> mine.emptyLayout.getErrorState() == 2);
        UserShowActivity.start(mine, 2, 0, 2);
        // The intent captured from start() is used to build the profile screen, because
        // Robolectric never launches it on its own.
        UserShowActivity page = Robolectric.buildActivity(UserShowActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();

        UserProfileTest.tap(page.findViewById(R.id.layout_hope_teacher));
        positive();
        // The instanceof test runs first, so the cast inside message() is only made once an
        // AlertDialog is the latest dialog.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "拜师成功".equals(message((AlertDialog) ShadowDialog.getLatestDialog())));
        // A second instance is built so the list loads again after the request; the first instance
        // loaded before the request existed.
        FriendMyTeacherActivity again = Robolectric.buildActivity(FriendMyTeacherActivity.class).setup().get();
        Await.until(() -> again.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("李华", text(row(again.recyclerView, 0), R.id.tev_name));

        TestApp.signIn("teacher", "teacher123");
        FriendMyStudentActivity students = Robolectric.buildActivity(FriendMyStudentActivity.class).setup().get();
        // Waits for both the row count and the size text, since the group row can appear before it
        // shows its member count.
        Await.until(() -> students.rcvContent.getAdapter().getItemCount() == 1
                && "1 人".equals(text(row(students.rcvContent, 0), R.id.tev_group_size)));
        RecyclerView inner = expand(students.rcvContent, 0);
        assertEquals("王小明", text(row(inner, 0), R.id.tev_group_name));
    }

    @Test
    public void teacherCreatesAGroupMovesTheStudentRenamesAndDeletesIt() {
        // Seeds a contact linking teacher 2 and student 1. The test keeps this reference and later
        // waits on its groupId, so the store is expected to update this same object.
        Store.Contact contact = new Store.Contact();
        contact.contactId = 1;
        contact.teacherId = 2;
        contact.studentId = 1;
        server.store().contacts.add(contact);
        TestApp.signIn("teacher", "teacher123");
        FriendMyStudentActivity activity = Robolectric.buildActivity(FriendMyStudentActivity.class).setup().get();
        // Before any group is created the list has one row; the new group shows up as row 1.
        Await.until(() -> activity.rcvContent.getAdapter().getItemCount() == 1);

        UserProfileTest.tap(activity.tevAddGroup);
        edit("一组");
        Await.until(() -> activity.rcvContent.getAdapter().getItemCount() == 2);
        // The store holds no other groups here, so the first entry is the group just created.
        int groupId = server.store().studentGroups.get(0).groupId;

        RecyclerView inner = expand(activity.rcvContent, 0);
        Await.until(() -> inner.getAdapter() != null && inner.getAdapter().getItemCount() == 1);
        // Tapping the size label on the student row opens a list dialog; item 1 moves the student
        // into the new group.
        row(inner, 0).findViewById(R.id.tev_group_size).performClick();
        choose(1);
        Await.until(() -> contact.groupId == groupId && "1 人".equals(text(row(activity.rcvContent, 1), R.id.tev_group_size)));

        // A long click on a group row opens a list dialog where item 1 leads to the name dialog
        // and item 2 to a delete confirmation.
        row(activity.rcvContent, 1).performLongClick();
        choose(1);
        edit("二组");
        Await.until(() -> "二组".equals(server.store().studentGroups.get(0).name)
                && "二组".equals(text(row(activity.rcvContent, 1), R.id.tev_group_name)));

        row(activity.rcvContent, 1).performLongClick();
        choose(2);
        positive();
        Await.until(() -> activity.rcvContent.getAdapter().getItemCount() == 1);
        assertTrue(server.store().studentGroups.isEmpty());
        // Deleting the group resets the contact's groupId to 0 and removes the group from the
        // store.
        assertEquals(0, contact.groupId);
    }

    @Test
    public void renamingAFreeGroupKeepsItFree() {
        Store.StudentGroup group = new Store.StudentGroup();
        group.groupId = 1;
        group.teacherId = 2;
        group.name = "一组";
        // The group is seeded with isFree set to 1, and a rename must leave that flag at 1.
        group.isFree = 1;
        server.store().studentGroups.add(group);
        TestApp.signIn("teacher", "teacher123");
        FriendMyStudentActivity activity = Robolectric.buildActivity(FriendMyStudentActivity.class).setup().get();
        Await.until(() -> activity.rcvContent.getAdapter().getItemCount() == 2);

        row(activity.rcvContent, 1).performLongClick();
        choose(1);
        edit("二组");
        Await.until(() -> "二组".equals(group.name) && "二组".equals(text(row(activity.rcvContent, 1), R.id.tev_group_name)));
        assertEquals(1, group.isFree);
    }

    /** The row at the position, laid out. */
    static View row(RecyclerView list, int position) {
        // The list is measured 1080 px wide and up to 1920 px high, then laid out, so view holders
        // exist; a position outside that area has no holder and the call fails with a null
        // pointer.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens a group row and returns its student list once the students have arrived. */
    private static RecyclerView expand(RecyclerView groups, int position) {
        // The inner list comes from the group row, and the click that expands the row is sent only
        // after the adapter is set.
        View row = row(groups, position);
        RecyclerView inner = row.findViewById(R.id.recycler_view_student);
        Await.until(() -> inner.getAdapter() != null);
        row.performClick();
        return inner;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        // Returns null when the dialog has no message view, so a wait that compares the message
        // keeps polling.
        return message == null ? null : message.getText().toString();
    }

    private static void positive() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void choose(int item) {
        // The position is passed as the item id as well; the view is null because none is needed.
        dialog().getListView().performItemClick(null, item, item);
    }

    /** Types the name into the group dialog and confirms it. */
    private static void edit(String name) {
        ((EditText) dialog().findViewById(R.id.edt_name)).setText(name);
        // The positive button confirms the name that setText has just typed.
        positive();
    }
}
