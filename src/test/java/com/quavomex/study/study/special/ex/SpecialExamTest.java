/*
 * Robolectric test in which a signed-in teacher attaches exam papers to a course and removes one,
 * against a stub server seeded with two papers. The test opens the course's special-exam list,
 * adds both papers through the add dialog, then removes one through the manager dialog. Each step
 * clicks the real views and then waits with settle until the rows it expects appear, because every
 * screen loads from the server asynchronously. The closing assertions check the visible list and
 * also the server's own record of attached exams.
 */
package com.quavomex.study.study.special.ex;

import static com.quavomex.study.TestApp.signIn;
import static com.quavomex.study.ui.course.CourseTeacherTest.collectRows;
import static com.quavomex.study.ui.course.CourseTeacherTest.openSeedCourse;
import static com.quavomex.study.ui.course.CourseTeacherTest.settle;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.quavomex.study.R;
import com.quavomex.study.TestApp;
import com.quavomex.study.ui.course.CourseShowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/** A teacher attaches exam papers to a course and removes them. */
@RunWith(RobolectricTestRunner.class)
public class SpecialExamTest {
    /**
     * Started fresh before each test and stopped after it, so each test begins with only the
     * papers seeded below.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = TestApp.startServer();
        for (String title : new String[]{"函数测验A", "函数测验B"}) {
            Store.Examination paper = new Store.Examination();
            // The id takes the title's fifth character: for "函数测验A", charAt(4) is 'A', so the two
            // papers get ids "90A" and "90B".
            paper.id = "90" + title.charAt(4);
            paper.title = title;
            paper.userId = 2;
            paper.status = 1;
            server.store().examinations.add(paper);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns an empty list while the fragment or its view does not exist yet, so settle
     * conditions can poll a dialog before it is shown without throwing.
     */
    private static List<View> rows(Fragment fragment, String name) {
        List<View> rows = new ArrayList<>();
        if (fragment != null && fragment.getView() != null) collectRows(fragment.getView(), R.id.cb_ex_special, name, rows);
        return rows;
    }

    /**
     * For each name, ticks the checkbox of the first matching row, then presses the select button
     * and confirms the alert it raises. A name with no row throws at get(0), so callers settle on
     * the rows first.
     */
    private static void tickAndConfirm(Fragment dialog, String... names) {
        for (String name : names) rows(dialog, name).get(0).findViewById(R.id.cb_ex_special).performClick();
        dialog.getView().findViewById(R.id.tev_select_go).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void twoAttachedPapersAreListedAndRemovingOneLeavesTheOther() {
        signIn("teacher", "teacher123");
        CourseShowActivity show = openSeedCourse(RuntimeEnvironment.getApplication());
        SpecialExaminationFragment exams = null;
        // Keeps the last SpecialExaminationFragment found; if there is none, exams stays null and
        // the click below fails.
        for (Fragment fragment : show.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SpecialExaminationFragment) exams = (SpecialExaminationFragment) fragment;
        }
        // A final copy, so the settle lambdas below can capture it.
        final SpecialExaminationFragment list = exams;
        list.tevManageList.performClick();
        settle(() -> show.getSupportFragmentManager().findFragmentByTag("ExaminationManagerDfm") != null);
        Fragment manager = show.getSupportFragmentManager().findFragmentByTag("ExaminationManagerDfm");
        ((Toolbar) manager.getView().findViewById(R.id.toolbar_login)).getMenu().performIdentifierAction(R.id.action_add_add, 0);
        // Waits for the second paper's row, so both papers are listed before any is ticked.
        settle(() -> rows(show.getSupportFragmentManager().findFragmentByTag("ExaminationAddDialog"), "函数测验B").size() == 1);

        tickAndConfirm(show.getSupportFragmentManager().findFragmentByTag("ExaminationAddDialog"), "函数测验A", "函数测验B");
        settle(() -> rows(list, "函数测验A").size() == 1 && rows(list, "函数测验B").size() == 1);
        // The manager must also list the newly attached paper before it can be ticked there.
        settle(() -> rows(manager, "函数测验A").size() == 1);

        tickAndConfirm(manager, "函数测验A");
        // Only paper A was removed, so the list and the server's store should each keep exactly
        // paper B.
        settle(() -> rows(list, "函数测验A").isEmpty());
        assertEquals(1, rows(list, "函数测验B").size());
        assertEquals(1, server.store().specialExams.size());
        assertEquals("函数测验B", server.store().specialExams.get(0).name);
    }
}
