/*
 * Robolectric tests that drive the organisation and class screens against a server started for
 * each test, then check both the views and the server's store. Each test signs in, reaches a
 * screen by tapping rows, menu items and dialogs through the OrgScreens helpers, and waits with
 * Await.until for data that loads asynchronously. The helpers here add a pending join request,
 * open an entry of a class's manage menu, or open a class's student list directly. The tests
 * assume the store's first two ranks are classes 1 and 2, with user 1 as the student and user 2 as
 * the teacher.
 */
package com.quavomex.study.ui.organization;

import static com.quavomex.study.TestApp.signIn;
import static com.quavomex.study.ui.examination.ExamScreens.examTab;
import static com.quavomex.study.ui.examination.ExamScreens.texts;
import static com.quavomex.study.ui.organization.OrgScreens.confirm;
import static com.quavomex.study.ui.organization.OrgScreens.next;
import static com.quavomex.study.ui.organization.OrgScreens.pick;
import static com.quavomex.study.ui.organization.OrgScreens.row;
import static com.quavomex.study.ui.organization.OrgScreens.shownAlert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavomex.study.Await;
import com.quavomex.study.R;
import com.quavomex.study.TestApp;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.study.ex.ExClassFragment;
import com.quavomex.study.ui.course.CourseAddActivity;
import com.quavomex.study.ui.course.CourseTeacherTest;
import com.quavomex.study.ui.view.EmptyLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import stubserver.Store;
import stubserver.StubServer;

/** Organisations and classes, seen by a student and managed by the class teacher. */
@RunWith(RobolectricTestRunner.class)
public class OrgClassTest {
    /**
     * Set in startServer before each test and stopped in stopServer after it; tests read and seed
     * its store directly.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = TestApp.startServer();
        TestApp.k12();
    }

    @After
    public void stopServer() {
        // Stops the server this test started, so the next test's startServer begins again.
        server.stop();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if no view
     * has that id under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The user "student" (1) has asked to join class 2 ("七年级二班"). */
    private void studentAsksToJoinClassTwo() {
        // Seeds the request directly in the store rather than through the app, so the teacher
        // tests start with one pending row.
        Store.RankContact contact = new Store.RankContact();
        contact.id = 1;
        contact.rankId = 2;
        contact.userId = 1;
        // State 1 is the value the student's own join request keeps in
        // studentFindsAClassOfAnOrganisationAndAsksToJoin; rejection turns it into 3.
        contact.state = 1;
        server.store().rankContacts.add(contact);
    }

    /** The screen an item of a class's manage menu opens, from "my classes" (row 0: class 1, row 1: class 2). */
    private <T extends Activity> T manage(OrgClassMyselfAct mine, int row, int item, Class<T> screen) {
        // The settings icon opens a list dialog, pick chooses the entry, and next fails unless the
        // started screen is of the expected class. Items used below: 0 opens the students, 1 the
        // papers, 2 the micro-courses and 3 a notice.
        row(mine.findViewById(R.id.recycler), row).findViewById(R.id.imv_setting).performClick();
        pick(item);
        return next(mine, screen);
    }

    /**
     * Starts the list from a bare host activity instead of going through "my classes" and its
     * menu; rankId 2 shows class 2's pending request.
     */
    private OrgClassStudentAct studentsOf(int rankId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrgClassStudentAct.start(host, true, rankId);
        return next(host, OrgClassStudentAct.class);
    }

    @Test
    public void studentFindsAClassOfAnOrganisationAndAsksToJoin() {
        signIn("student", "student123");
        OrgListAct organisations = Robolectric.buildActivity(OrgListAct.class).setup().get();
        View school = row(organisations.findViewById(R.id.recycler), 0);
        assertEquals("示例学校", text(school, R.id.tev_name));
        school.performClick();
        OrgClassListAct classes = next(organisations, OrgClassListAct.class);
        View second = row(classes.findViewById(R.id.recycler), 1);
        assertEquals("七年级二班", text(second, R.id.tev_name));
        second.performClick();
        OrgClassShowActivity page = next(classes, OrgClassShowActivity.class);
        // The class page fills its name only after its request returns, so the test waits for the
        // text instead of reading it at once.
        Await.until(() -> "七年级二班".equals(text(page.getWindow().getDecorView(), R.id.tev_name_class)));

        page.findViewById(R.id.layout_hope_class).performClick();
        // The first alert asks for confirmation; the result alert only appears after the request
        // completes, hence the second wait.
        confirm();
        Await.until(() -> shownAlert() != null && shownAlert().findViewById(R.id.tev_title_wx_alert) != null);
        assertTrue(text(shownAlert().getWindow().getDecorView(), R.id.tev_title_wx_alert).startsWith("申请已提交"));
        // No request is seeded in this test, so index 0 is the one the tap created; it stays at
        // state 1, and ranks index 1 (class 2) gains no member yet.
        assertEquals(1, server.store().rankContacts.get(0).state);
        assertFalse(server.store().ranks.get(1).studentIds.contains(1));
    }

    @Test
    public void classTeacherApprovesAPendingStudent() {
        studentAsksToJoinClassTwo();
        signIn("teacher", "teacher123");
        OrgClassMyselfAct mine = Robolectric.buildActivity(OrgClassMyselfAct.class).setup().get();
        // Row 1 is class 2, the class with the seeded request; menu item 0 opens its student list.
        OrgClassStudentAct students = manage(mine, 1, 0, OrgClassStudentAct.class);
        RecyclerView list = students.findViewById(R.id.recycler);
        View pending = row(list, 0);
        assertEquals("王小明", text(pending, R.id.tev_nick));

        // In a pending row the view with this id is the approve action; the screen then moves to
        // tab 1, the members, where the approved student's row shows an exam count.
        pending.findViewById(R.id.tev_examination).performClick();
        TabLayout tabs = students.findViewById(R.id.tab_layout);
        // Both conditions are waited for together because the tab switches before the member list
        // has reloaded.
        Await.until(() -> tabs.getSelectedTabPosition() == 1 && list.getAdapter().getItemCount() == 1);
        assertEquals("考试0 次", text(row(list, 0), R.id.tev_examination));
        assertTrue(server.store().ranks.get(1).studentIds.contains(1));
    }

    @Test
    public void rejectedStudentIsNotAMember() {
        studentAsksToJoinClassTwo();
        signIn("teacher", "teacher123");
        OrgClassStudentAct students = studentsOf(2);
        RecyclerView list = students.findViewById(R.id.recycler);
        // In a pending row the view with this id rejects the request; the screen then moves to tab
        // 2, the rejected students.
        row(list, 0).findViewById(R.id.tev_homework).performClick();

        TabLayout tabs = students.findViewById(R.id.tab_layout);
        Await.until(() -> tabs.getSelectedTabPosition() == 2 && list.getAdapter().getItemCount() == 1);
        // The expected text keeps its two trailing spaces, because assertEquals compares the whole
        // string.
        assertEquals("同意加入  ", text(row(list, 0), R.id.tev_examination));
        assertEquals(3, server.store().rankContacts.get(0).state);
        assertFalse(server.store().ranks.get(1).studentIds.contains(1));
    }

    @Test
    public void classTeacherRemovesAStudent() {
        signIn("teacher", "teacher123");
        OrgClassStudentAct students = studentsOf(1);
        EmptyLayout empty = students.findViewById(R.id.empty);
        // Class 1 has no pending requests, so the first tab's load ends empty; waiting for NODATA
        // keeps that load from landing after the switch to tab 1.
        Await.until(() -> empty.getErrorState() == EmptyLayout.NODATA);
        TabLayout tabs = students.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        RecyclerView list = students.findViewById(R.id.recycler);
        View member = row(list, 0);
        // The label has a leading space and must match exactly.
        assertEquals(" 移出", text(member, R.id.tev_homework));

        member.findViewById(R.id.tev_homework).performClick();
        confirm();
        Await.until(() -> list.getAdapter().getItemCount() == 0);
        // Ranks index 0 is class 1; the list being empty shows the removed student was its only
        // member.
        assertTrue(server.store().ranks.get(0).studentIds.isEmpty());
    }

    @Test
    public void classTeacherRemovesAPaperFromTheClassAndAddsOne() {
        signIn("teacher", "teacher123");
        OrgClassMyselfAct mine = Robolectric.buildActivity(OrgClassMyselfAct.class).setup().get();
        row(mine.findViewById(R.id.recycler), 0).findViewById(R.id.imv_setting).performClick();
        pick(1);
        // The controller is kept so the screen can be paused and stopped while the add screen is
        // in front, and later restarted and resumed.
        ActivityController<EditExAct> screen = Robolectric.buildActivity(EditExAct.class, shadowOf(mine).getNextStartedActivity()).setup();
        EditExAct edit = screen.get();
        RecyclerView papers = edit.findViewById(R.id.list_recycler);
        assertEquals("七年级数学课堂练习", text(row(papers, 0), R.id.cb_ex_special));
        TextView selectAll = edit.findViewById(R.id.tev_select_all);
        selectAll.performClick();
        // ButterKnife takes the next tap once the main looper ran
        ShadowLooper.idleMainLooper();
        edit.findViewById(R.id.tev_select_go).performClick();
        confirm();
        // Select-all followed by the delete action removes every paper of the class, so the list
        // empties and the store holds no class papers.
        Await.until(() -> papers.getAdapter().getItemCount() == 0);
        assertTrue(server.store().rankExams.isEmpty());
        // After the delete, the select-all control goes back to its select-all label.
        assertEquals("全选", selectAll.getText().toString());

        shadowOf(edit).clickMenuItem(R.id.action_add_add);
        // Mimics the edit screen being covered by the add screen, as on a device.
        screen.pause().stop();
        AddExAct add = next(edit, AddExAct.class);
        RecyclerView offered = add.findViewById(R.id.list_recycler);
        String added = text(row(offered, 0), R.id.cb_ex_special);
        row(offered, 0).findViewById(R.id.cb_ex_special).performClick();
        add.findViewById(R.id.tev_select_go).performClick();
        confirm();
        // The add screen closes itself once the confirmed request has succeeded.
        Await.until(add::isFinishing);
        // Resuming makes the edit screen reload, so it now lists only the one paper just added.
        screen.restart().resume();
        Await.until(() -> papers.getAdapter().getItemCount() == 1);
        assertEquals(added, text(row(papers, 0), R.id.cb_ex_special));
        selectAll.performClick();
        // Select-all ticks the checkbox of every row, here the single remaining row.
        assertTrue(((CompoundButton) row(papers, 0).findViewById(R.id.cb_ex_special)).isChecked());

        TestApp.firstStart(); // the main screen's lists
        signIn("student", "student123");
        RecyclerView shown = examTab(0, ExClassFragment.class).getView().findViewById(R.id.rv);
        // The student's class exam tab reports two adapter items, and reading one title with texts
        // must yield exactly the added paper.
        Await.until(() -> shown.getAdapter().getItemCount() == 2);
        assertEquals(Collections.singletonList(added), texts(shown, 1, R.id.tev_title_ex));
    }

    @Test
    public void classTeacherOpensAMicroCourseToTheClass() {
        signIn("teacher", "teacher123");
        OrgClassMyselfAct mine = Robolectric.buildActivity(OrgClassMyselfAct.class).setup().get();
        // Row 0 is class 1 and menu item 2 opens its micro-courses.
        OrgClassSpecialAct specials = manage(mine, 0, 2, OrgClassSpecialAct.class);
        View course = row(specials.findViewById(R.id.recycler), 0);
        Store.Special special = null;
        // Finds the stored course whose name matches the first row's title; the last match wins,
        // and with no match special stays null and the assertion below fails with
        // NullPointerException.
        for (Store.Special each : server.store().specials) {
            if (each.name.equals(text(course, R.id.select_title))) special = each;
        }
        // User 2 is the signed-in teacher, so the listed course is one of the teacher's own.
        assertEquals(2, special.userId);

        course.findViewById(R.id.select_checkbox).performClick();
        // A copy the lambda below may capture, since special is reassigned in the loop and so is
        // not effectively final.
        Store.Special opened = special;
        // rankid is a string on the course, set to the class id once ticking the box has reached
        // the server.
        Await.until(() -> "1".equals(opened.rankid));
        // the class's students now join it free, and the screen shows it ticked when opened again
        assertEquals(java.util.Collections.singletonList(1), opened.freeRankIds);
        // Reopening the screen from the menu checks that the tick is read back from the server,
        // not kept in the old screen.
        OrgClassSpecialAct again = manage(mine, 0, 2, OrgClassSpecialAct.class);
        assertTrue(((android.widget.CheckBox) row(again.findViewById(R.id.recycler), 0).findViewById(R.id.select_checkbox)).isChecked());

        // editing the course, which sends no classes, keeps them
        CourseAddActivity.startEdit(again, new Gson().fromJson("{\"specialId\":\"" + opened.specialId
                + "\",\"name\":\"" + opened.name + "\",\"imageUrl\":\"special/cover.jpg\"}", CourseCourseSmallViewModel.class));
        CourseAddActivity edit = next(again, CourseAddActivity.class);
        // Waits until the edit screen has loaded the course and filled its title before
        // publishing.
        CourseTeacherTest.settle(() -> ((TextView) edit.findViewById(R.id.edt_title_add)).length() > 0);
        edit.findViewById(R.id.layout_publish_course).performClick();
        Await.until(edit::isFinishing);
        assertEquals(Collections.singletonList(1), opened.freeRankIds);
    }

    @Test
    public void classTeacherSendsANotice() {
        signIn("teacher", "teacher123");
        OrgClassMyselfAct mine = Robolectric.buildActivity(OrgClassMyselfAct.class).setup().get();
        // Row 0 is class 1 and menu item 3 opens the notice form.
        AddClassMsgAct notice = manage(mine, 0, 3, AddClassMsgAct.class);
        ((EditText) notice.findViewById(R.id.edt_title_msg)).setText("家长会通知");
        ((EditText) notice.findViewById(R.id.edt_remark_msg)).setText("周五下午三点开家长会");
        notice.findViewById(R.id.layout_publish_msg).performClick();

        // The alert appears only after the server has answered, so the notice is in the store by
        // then.
        Await.until(() -> shownAlert() != null);
        Store.Notice sent = server.store().notices.get(0);
        assertEquals("家长会通知", sent.title);
        assertEquals("周五下午三点开家长会", sent.remark);
        assertEquals(1, sent.orgId);
        confirm();
        // confirm idles the main looper after pressing the button, so the screen's finish has
        // already run here.
        assertTrue(notice.isFinishing());
    }
}
