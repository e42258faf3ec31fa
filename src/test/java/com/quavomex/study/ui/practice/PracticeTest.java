/*
 * Robolectric tests of practising by knowledge point: the student picks one of their classes, the
 * knowledge points load, and a practice screen asks questions whose answers go to a local
 * database. The main test answers one question right and one wrong, destroys the practice screen,
 * reads the records through PracticeTopicAnswerDB, then starts the same practice again and checks
 * what was reset. The second test empties the class first and checks the message shown to a
 * student in no class. Each test starts the server and runs TestApp.firstStart before anything
 * else.
 */
package com.quavomex.study.ui.practice;

import static com.quavomex.study.TestApp.signIn;
import static com.quavomex.study.ui.examination.ExamScreens.html;
import static com.quavomex.study.ui.examination.ExamScreens.next;
import static com.quavomex.study.ui.examination.ExamScreens.page;
import static com.quavomex.study.ui.examination.ExamScreens.row;
import static com.quavomex.study.ui.examination.ExamScreens.text;
import static com.quavomex.study.ui.examination.ExamScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.quavomex.study.Await;
import com.quavomex.study.R;
import com.quavomex.study.TestApp;
import com.quavomex.study.bean.PracticeTopicAnswerDB;
import com.quavomex.study.ui.view.EmptyLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import stubserver.StubServer;

/** Practice by knowledge point inside the student's class, answers kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    /**
     * Set before each test and stopped after it.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = TestApp.startServer();
        TestApp.firstStart();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the first stored record for the question id; with none it throws
     * IndexOutOfBoundsException rather than returning null.
     */
    private static PracticeTopicAnswerDB stored(String questionId) {
        return PracticeTopicAnswerDB.queryPracticeTopicId(questionId).get(0);
    }

    @Test
    public void studentPractisesAKnowledgePointOfHisClassAndTheAnswersAreKept() {
        signIn("student", "student123");
        PracticeMainActivity main = Robolectric.buildActivity(PracticeMainActivity.class).setup().get();
        row((RecyclerView) main.findViewById(R.id.recycler_view_ranks), 0).performClick(); // 七年级一班
        RecyclerView points = main.findViewById(R.id.recycler_view_ex);
        Await.until(() -> points.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("有理数", "一元一次方程"), texts(points, 2, R.id.tev_title_item));
        // pulling the list down reloads the same knowledge points
        SwipeRefreshLayout pull = main.findViewById(R.id.sw_new);
        // The refresh gesture is not simulated, so the test turns refreshing on and calls the
        // layout's private listener by reflection; the wait below then ends only once the screen
        // has reloaded and turned refreshing off.
        pull.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        Await.until(() -> !pull.isRefreshing());
        assertEquals(Arrays.asList("有理数", "一元一次方程"), texts(points, 2, R.id.tev_title_item));

        row(points, 0).performClick();
        // The controller is kept so the screen can be destroyed later, before the stored answers
        // are read.
        ActivityController<PracticeShowActivity> practice = Robolectric.buildActivity(PracticeShowActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        PracticeTopicFragment first = page(practice.get(), PracticeTopicFragment.class);
        RecyclerView options = first.getView().findViewById(R.id.rev_options_topic);
        Await.until(() -> options.getAdapter() != null);
        assertTrue(html((WebView) first.getView().findViewById(R.id.wev_parent_topic)).contains("−3 的相反数是？"));
        // Row 1 is option B, the right answer, so the judgement and the resolution show at once.
        row(options, 1).findViewById(R.id.layout_option_select).performClick(); // B, right
        assertEquals("回答正确", text(first.getView(), R.id.tev_judge_answer));
        assertEquals(View.VISIBLE, first.getView().findViewById(R.id.layout_resolution_topic).getVisibility());

        practice.get().findViewById(R.id.next_tev).performClick();
        // Lets the pager's posted move run, so page returns the second question's fragment.
        ShadowLooper.idleMainLooper();
        PracticeTopicFragment second = page(practice.get(), PracticeTopicFragment.class);
        RecyclerView judge = second.getView().findViewById(R.id.rev_options_topic);
        Await.until(() -> judge.getAdapter() != null);
        // Row 0 of this true-or-false question is "false", stored as answer "0".
        row(judge, 0).findViewById(R.id.layout_option_select).performClick(); // false, wrong
        assertEquals("回答错误", text(second.getView(), R.id.tev_judge_answer));

        // The stored records are read only after the screen has gone through pause, stop and
        // destroy.
        practice.pause().stop().destroy();
        assertEquals("B", stored("1").getAnswer());
        assertEquals(1, stored("1").getRightCount());
        assertEquals("0", stored("2").getAnswer());
        assertEquals(0, stored("2").getRightCount());
        // The right answer gives question 1 a right count of 1; the wrong one leaves question 2 at
        // 0, while its answer count is 1.
        assertEquals(1, stored("2").getCount());

        // a new practice starts with the answers cleared, the marks kept
        row(points, 0).performClick();
        // Only starting the practice screen is needed: its intent is built and set up, and by then
        // the previous answer is null while the count of 1 remains.
        next(main, PracticeShowActivity.class);
        assertNull(stored("1").getAnswer());
        assertEquals(1, stored("1").getCount());
    }

    @Test
    public void aStudentInNoClassIsToldSo() {
        // Clears ranks index 0 (class 1) so the student belongs to no class when signing in.
        server.store().ranks.get(0).studentIds.clear();
        signIn("student", "student123");
        PracticeMainActivity main = Robolectric.buildActivity(PracticeMainActivity.class).setup().get();
        EmptyLayout empty = main.findViewById(R.id.empty_layout);
        Await.until(() -> "您未加入班级或正在审核加入中".equals(empty.messageView.getText().toString()));
        // The class list stays empty while the empty layout shows the message.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recycler_view_ranks)).getAdapter().getItemCount());
    }
}
