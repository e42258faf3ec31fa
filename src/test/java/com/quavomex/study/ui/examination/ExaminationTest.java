/*
 * Exercises the exam screens under Robolectric against a stub server: the paper centre, my papers,
 * a paper's show screen, the answering pages, the report and the compare view. Tests sign in as
 * the student or the teacher, reach each screen through the ExamScreens helpers, and check texts,
 * visibility and what the stub store kept. Each test gets a fresh server and first-start state
 * from startServer, and stopServer stops it. Network replies are awaited with Await.until and
 * posted main-thread work is run with ShadowLooper.idleMainLooper; the last test also reads
 * HttpClient's OkHttp dispatcher to see when requests are in flight.
 */
package com.quavomex.study.ui.examination;

import static com.quavomex.study.TestApp.signIn;
import static com.quavomex.study.ui.examination.ExamScreens.examTab;
import static com.quavomex.study.ui.examination.ExamScreens.html;
import static com.quavomex.study.ui.examination.ExamScreens.next;
import static com.quavomex.study.ui.examination.ExamScreens.page;
import static com.quavomex.study.ui.examination.ExamScreens.paper;
import static com.quavomex.study.ui.examination.ExamScreens.popup;
import static com.quavomex.study.ui.examination.ExamScreens.row;
import static com.quavomex.study.ui.examination.ExamScreens.text;
import static com.quavomex.study.ui.examination.ExamScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.quavomex.study.Await;
import com.quavomex.study.R;
import com.quavomex.study.TestApp;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.study.ex.ExAllFragment;
import com.quavomex.study.study.ex.ExMyselfFragment;
import com.quavomex.study.study.ex.ExaminationAddDialog;
import com.quavomex.study.ui.examination.fragment.ExaminationPageSelectFragment;
import com.quavomex.study.ui.user.UserShowActivity;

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

import java.lang.reflect.Field;
import java.util.Arrays;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import stubserver.Store;
import stubserver.StubServer;

/** The paper centre, my papers, taking a paper, its report and the compare view. */
@RunWith(RobolectricTestRunner.class)
public class ExaminationTest {
    /**
     * Fresh for each test; its store() is seeded with extra papers and read back for saved exam
     * results.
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
     * The fragment must already have its view, since the lookup goes through getView().
     */
    private static RecyclerView list(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /**
     * Reads HttpClient's private okHttpClient field by reflection to reach its Dispatcher, whose
     * runningCallsCount shows whether any request is still in flight; if the field cannot be read,
     * the test fails with an AssertionError.
     */
    private static Dispatcher httpCalls() {
        try {
            Field client = HttpClient.class.getDeclaredField("okHttpClient");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(HttpClient.getInstance())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static ExaminationShowActivity show(String title) {
        // A bare host activity starts the show screen, so next() can build ExaminationShowActivity
        // from the intent that was recorded.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExaminationShowActivity.start(host, paper(title));
        ExaminationShowActivity show = next(host, ExaminationShowActivity.class);
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loading dialog, until userpower answers
        return show;
    }

    @Test
    public void paperCentreListsRecommendedPapersOfTheChosenGradeAndSubject() {
        signIn("student", "student123");
        // Tab position 1 holds the paper centre; 4 adapter items are awaited and the titles of the
        // first three rows are read in display order.
        ExAllFragment centre = examTab(1, ExAllFragment.class);
        RecyclerView papers = list(centre, R.id.rv);
        Await.until(() -> papers.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("八年级物理期中卷", "七年级英语小测", "七年级数学单元测试"), texts(papers, 3, R.id.tev_title_ex));
        assertEquals(View.GONE, centre.getView().findViewById(R.id.tv_add_ex).getVisibility()); // 我的试卷's button

        // textView1 opens the filter popup. Picking the first grade row and the second subject row
        // narrows the list, which is then awaited at 2 items with one title read.
        centre.getView().findViewById(R.id.textView1).performClick();
        PopupWindow filter = popup();
        View grades = filter.getContentView().findViewById(R.id.recycler_view00);
        row((RecyclerView) grades, 0).performClick(); // 七年级
        row((RecyclerView) filter.getContentView().findViewById(R.id.recycler_view01), 1).performClick(); // 数学
        Await.until(() -> papers.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("七年级数学单元测试"), texts(papers, 1, R.id.tev_title_ex));
    }

    @Test
    public void teacherAddsAPaperOfThePaperCentreToMyPapers() {
        // The teacher's my-papers page (tab position 2) starts at 3 items with two titles; adding
        // a paper must raise it to 4, with the new title placed between the other two.
        signIn("teacher", "teacher123");
        ExMyselfFragment mine = examTab(2, ExMyselfFragment.class);
        RecyclerView papers = list(mine, R.id.rv);
        Await.until(() -> papers.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("七年级数学课堂练习", "七年级数学单元测试"), texts(papers, 2, R.id.tev_title_ex));

        mine.getView().findViewById(R.id.tv_add_ex).performClick();
        // Idling commits the dialog transaction, so the add dialog can be found by its fragment
        // tag.
        ShadowLooper.idleMainLooper();
        ExaminationAddDialog add = (ExaminationAddDialog) mine.getFragmentManager().findFragmentByTag("ExAddDialogFrm");
        RecyclerView offered = list(add, R.id.rcv_add_ex);
        Await.until(() -> offered.getAdapter().getItemCount() == 4);
        row(offered, 1).performClick(); // 七年级英语小测, by another teacher
        ExaminationShowActivity show = next(mine.getActivity(), ExaminationShowActivity.class);
        // The add button shows only after the show screen's request returns; the success toast is
        // awaited before the list is refreshed.
        Await.until(() -> show.findViewById(R.id.layout_add_ex).getVisibility() == View.VISIBLE);
        show.findViewById(R.id.layout_add_ex).performClick();
        Await.until(() -> "添加试卷成功".equals(ShadowToast.getTextOfLatestToast()));

        // Called directly to reload my papers from the server.
        mine.onRefresh();
        Await.until(() -> papers.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("七年级数学课堂练习", "七年级英语小测", "七年级数学单元测试"), texts(papers, 3, R.id.tev_title_ex));
    }

    @Test
    public void studentTakesAPaperAndTheReportCountsTheRightAnswers() {
        signIn("student", "student123");
        ExaminationShowActivity show = show("七年级数学单元测试");
        // The do-it layout starts ExaminationPageActivity, whose first visible page holds the
        // single-choice question.
        show.findViewById(R.id.layout_todo_ex).performClick();
        ExaminationPageActivity exam = next(show, ExaminationPageActivity.class);

        ExaminationPageSelectFragment single = page(exam, ExaminationPageSelectFragment.class);
        assertTrue(html((WebView) single.getView().findViewById(R.id.wev_parent)).contains("1 + 1 = ?"));
        row((RecyclerView) single.getView().findViewById(R.id.rev_options), 1).performClick(); // B, right
        exam.findViewById(R.id.layout_next).performClick();
        // Idling lets the pager finish switching, so page() finds the newly visible fragment.
        ShadowLooper.idleMainLooper();
        ExaminationPageSelectFragment judge = page(exam, ExaminationPageSelectFragment.class);
        assertTrue(html((WebView) judge.getView().findViewById(R.id.wev_parent)).contains("0 是偶数"));
        row((RecyclerView) judge.getView().findViewById(R.id.rev_options), 0).performClick(); // false, wrong
        // After four more taps on next, the latest popup is the answer sheet; submitting warns
        // that 3 questions are unanswered, and confirming sends the result.
        for (int i = 0; i < 4; i++) {
            exam.findViewById(R.id.layout_next).performClick();
            ShadowLooper.idleMainLooper();
        }
        PopupWindow sheet = popup();
        sheet.getContentView().findViewById(R.id.tev_submit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(confirm.getWindow().getDecorView(), android.R.id.message).contains("还有 3 道题未做"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The report starts only after the submission's reply, so its start is awaited.
        Await.until(() -> shadowOf(exam).peekNextStartedActivity() != null);

        ExaminationReportActivity report = next(exam, ExaminationReportActivity.class);
        // The report counts 3 questions with 1 right, the single choice, and no right judgments; 1
        // of 3 is shown as 33%.
        assertEquals("3", text(report, R.id.tev_total));
        assertEquals("1", text(report, R.id.tev_right));
        assertEquals("1", text(report, R.id.tev_right_s));
        assertEquals("0", text(report, R.id.tev_right_j));
        assertEquals("33%", text(report, R.id.tev_accuracy_total));
        // The last result kept by the stub is for paper 1, with total score 5 and 1 right answer.
        Store.ExamResult kept = server.store().examResults.get(server.store().examResults.size() - 1);
        assertEquals("1", kept.examinationId);
        assertEquals(5f, kept.totalScore, 0f);
        assertEquals(1, kept.right);
    }

    @Test
    public void compareModeShowsTheStoredAnswersMarked() {
        signIn("student", "student123");
        ExaminationShowActivity show = show("七年级英语小测");
        // The compare row shows once the stored attempt has loaded, along with the last score of
        // 5.
        Await.until(() -> show.findViewById(R.id.layout_compare_ex).getVisibility() == View.VISIBLE);
        assertEquals("上次得分5", text(show, R.id.tev_total_score_ex));
        show.findViewById(R.id.tev_compare_ex).performClick();
        ExaminationPageActivity compare = next(show, ExaminationPageActivity.class);

        // The first page marks the stored answer A as right and the second marks 正确 as wrong, each
        // quoted in the resolution HTML.
        ExaminationPageSelectFragment first = page(compare, ExaminationPageSelectFragment.class);
        assertEquals("回答正确", text(first.getView(), R.id.tev_answer));
        assertTrue(html((WebView) first.getView().findViewById(R.id.wev_resolution)).contains("你的答案：<font color='#FF6600'>  A"));
        compare.findViewById(R.id.layout_next).performClick();
        ShadowLooper.idleMainLooper();
        ExaminationPageSelectFragment second = page(compare, ExaminationPageSelectFragment.class);
        assertEquals("回答错误", text(second.getView(), R.id.tev_answer));
        assertTrue(html((WebView) second.getView().findViewById(R.id.wev_resolution)).contains("你的答案：<font color='#FF6600'>  正确"));
    }

    @Test
    public void aPaidPaperTheStudentDoesNotHaveIsRefused() {
        signIn("student", "student123");
        ExaminationShowActivity show = show("八年级物理期中卷");
        // For a paid paper the student lacks, the do-it button shows the no-permission text and is
        // not clickable, and the add button stays gone.
        Await.until(() -> "暂无权限".equals(text(show, R.id.tev_todo_ex)));
        assertFalse(show.findViewById(R.id.layout_todo_ex).isClickable());
        assertEquals(View.GONE, show.findViewById(R.id.layout_add_ex).getVisibility());
    }

    @Test
    public void aListRestartedAtPageOneAndScrolledOnBeforeItsReplyShowsEachPaperOnce() {
        for (int i = 0; i < 8; i++) { // with his two papers, two pages of 8
            // Each extra paper gets its own id, title and createAt, and userId 3 matches the
            // profile opened below.
            Store.Examination paper = new Store.Examination();
            paper.id = "p" + i;
            paper.title = "练习" + i;
            paper.createAt = 1800000000 + i;
            paper.userId = 3;
            paper.status = 1;
            server.store().examinations.add(paper);
        }
        signIn("teacher", "teacher123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserShowActivity.class).putExtra("id", 3);
        UserShowActivity user = Robolectric.buildActivity(UserShowActivity.class, open).setup().get();
        // The profile's second fragment is taken to be the paper list.
        ExaminationListFragment papers = (ExaminationListFragment) user.getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = list(papers, R.id.recycler_ex);
        Dispatcher calls = httpCalls();
        // Waits for the first page of 8 with no request in flight, so what follows starts from an
        // idle client.
        Await.until(() -> list.getAdapter().getItemCount() == 8 && calls.runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();

        papers.onStart(); // back on the page: page 1 is asked for again
        while (calls.runningCallsCount() > 0) Thread.yield(); // its reply waits on the main thread
        // A 300-pixel-high layout gives the list room to scroll, so the large scroll reaches the
        // bottom while page 1's reply is still waiting.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 100000); // the bottom: page 2 is asked for
        Await.until(() -> list.getAdapter().getItemCount() >= 10);
        // After both replies have run, the list must hold exactly 10 items, each paper once; a
        // page-1 reply added on top of page 2 would make the count larger.
        ShadowLooper.idleMainLooper();
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
