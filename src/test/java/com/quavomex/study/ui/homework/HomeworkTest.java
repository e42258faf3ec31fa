/*
 * Drives the homework screens for teachers and students in K-12 mode against a stub server started
 * fresh for each test. A teacher picks a kind from the add menu, fills in the add screen and
 * publishes, and the tests then read the stored work back through lastWork(). A student opens a
 * work seeded in the store, answers its question pages, submits, and then reopens it to see the
 * verdicts. Taps go through click(), which idles the main looper so that a view tapped twice takes
 * both taps.
 */
package com.quavomex.study.ui.homework;

import static com.quavomex.study.TestApp.signIn;
import static com.quavomex.study.ui.organization.OrgScreens.confirm;
import static com.quavomex.study.ui.organization.OrgScreens.next;
import static com.quavomex.study.ui.organization.OrgScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.quavomex.study.Await;
import com.quavomex.study.R;
import com.quavomex.study.TestApp;
import com.quavomex.study.ui.book.BookMainActivity;
import com.quavomex.study.ui.homework.fragment.HwPageSelectFragment;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.HomeworkApi;
import stubserver.StubServer;

/** Teachers assign homework; students do textbook homework and check it. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = TestApp.startServer();
        // Puts the app into K-12 mode before any test signs in.
        TestApp.k12();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private HomeworkApi.TeacherWork lastWork() {
        // Published works are appended to the store, so the last entry is the one just created.
        return server.store().teacherWorks.get(server.store().teacherWorks.size() - 1);
    }

    /** "添加" on the homework screen, then one of the popup's choices. */
    private static void add(HomeworkMainActivity main, int choice) {
        // The menu action opens a popup in the toolbar helper's content view, and choice is the id
        // of the option tapped inside it.
        shadowOf(main).clickMenuItem(R.id.add_menu_action);
        main.toolbarHelper.getContentView().findViewById(choice).performClick();
    }

    /** A tap on a view bound by ButterKnife, whose next tap counts only once the main looper ran. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks the first class, types the title and publishes. */
    private static void publish(HomeworkAddActivity add, String title) {
        // Waits for two children in the class area and for the groups to load; the first child is
        // the first class.
        Await.until(() -> add.layoutRanksAdd.getChildCount() == 2 && add.groupsLoaded);
        add.layoutRanksAdd.getChildAt(0).performClick();
        add.edtTitleAdd.setText(title);
        click(add.layoutPublishHomework);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tev_title_homework)).getText().toString();
    }

    @Test
    public void teacherAssignsTextbookHomeworkToAClassWithADeadline() throws Exception {
        signIn("teacher", "teacher123");
        HomeworkMainActivity main = Robolectric.buildActivity(HomeworkMainActivity.class).setup().get();
        add(main, R.id.layout_default);
        // The textbook choice opens the book screen, but the test skips the chapter screens and
        // starts the question page directly with system work "sys-1".
        assertEquals(BookMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // a chapter's homework row (BookChapterFragment) opens its questions to publish
        HomeworkPageActivity.startWithPublish(main, "sys-1", true);
        HomeworkPageActivity page = next(main, HomeworkPageActivity.class);
        Await.until(() -> page.viewPager.getAdapter() != null);
        // Two taps on next move past the questions and open the add screen.
        click(page.layoutNext);
        click(page.layoutNext);
        HomeworkAddActivity add = next(page, HomeworkAddActivity.class);

        click(add.tevTimeAdd);
        // DatePicker months count from zero, so updateDate(2030, 5, 1) selects 1 June and shows as
        // "2030/06/01".
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2030, 5, 1);
        ((TimePicker) picker.findViewById(R.id.time_picker)).setHour(12);
        ((TimePicker) picker.findViewById(R.id.time_picker)).setMinute(30);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2030/06/01 12:30", add.tevTimeAdd.getText().toString());
        publish(add, "Unit 1 课本作业");
        Await.until(add::isFinishing);
        assertEquals("作业发布成功", ShadowToast.getTextOfLatestToast());

        HomeworkApi.TeacherWork work = lastWork();
        // answerType is 0 for textbook work here, 1 for photo work and 2 for audio work in the
        // next test.
        assertEquals(0, work.answerType);
        assertEquals("sys-1", work.systemWorkId);
        // The first class holds only student 1.
        assertEquals(Collections.singletonList(1), work.studentIds);
        // noon stays noon (not 00:30)
        assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm").parse("2030/06/01 12:30").getTime() / 1000, work.lastSubmitAt);

        HomeworkMainActivity list = Robolectric.buildActivity(HomeworkMainActivity.class).setup().get();
        // A fresh list screen is built, and the work just published is expected in the top row.
        assertEquals("Unit 1 课本作业", title((RecyclerView) list.findViewById(R.id.recycler_homework), 0));
    }

    @Test
    public void teacherAssignsPhotoAndAudioHomework() {
        signIn("teacher", "teacher123");
        HomeworkMainActivity main = Robolectric.buildActivity(HomeworkMainActivity.class).setup().get();
        add(main, R.id.layout_picture);
        HomeworkAddActivity photo = next(main, HomeworkAddActivity.class);
        publish(photo, "画一幅画");
        Await.until(photo::isFinishing);
        assertEquals(1, lastWork().answerType);
        add(main, R.id.layout_video);
        HomeworkAddActivity audio = next(main, HomeworkAddActivity.class);
        publish(audio, "背诵课文");
        Await.until(audio::isFinishing);
        assertEquals(2, lastWork().answerType);
        assertEquals(Collections.singletonList(1), lastWork().studentIds);
        // Photo and audio works carry no system work id.
        assertNull(lastWork().systemWorkId);
    }

    @Test
    public void emptyTitleIsRefused() {
        signIn("teacher", "teacher123");
        HomeworkMainActivity main = Robolectric.buildActivity(HomeworkMainActivity.class).setup().get();
        add(main, R.id.layout_picture);
        HomeworkAddActivity add = next(main, HomeworkAddActivity.class);
        // A title of only spaces counts as empty.
        publish(add, "  ");
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // The store still holds just its two starting works, so nothing was published.
        assertEquals(2, server.store().teacherWorks.size());
    }

    /** The view of the question page at the index. */
    private static View question(HomeworkPageActivity page, int index) {
        List<View> pages = new ArrayList<>();
        // Only question-page fragments are kept, in the order the fragment manager holds them, and
        // index counts within that list.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HwPageSelectFragment) pages.add(fragment.getView());
        }
        return pages.get(index);
    }

    /** The answer check a question page shows ("回答正确"/"回答错误"). */
    private static String verdict(HomeworkPageActivity page, int index) {
        return ((TextView) question(page, index).findViewById(R.id.tev_answer)).getText().toString();
    }

    /** Taps an option of the question shown now. */
    private static void choose(HomeworkPageActivity page, int option) {
        // The current pager item picks the question on screen, because off-screen pages also keep
        // fragments.
        RecyclerView options = question(page, page.viewPager.getCurrentItem()).findViewById(R.id.rev_options);
        row(options, option).findViewById(R.id.layout_select).performClick();
    }

    @Test
    public void studentDoesTextbookHomeworkAndChecksWhichAnswersWereRight() {
        // Seeds a textbook work from teacher 2 assigned to student 1; it is the first of the three
        // titles the student sees.
        HomeworkApi.TeacherWork work = new HomeworkApi.TeacherWork();
        work.teacherWorkId = "3";
        work.teacherId = 2;
        work.name = "Unit 1 课本作业";
        work.systemWorkId = "sys-1";
        work.subjectId = "3";
        work.lastSubmitAt = 1900000000;
        work.studentIds = Arrays.asList(1);
        server.store().teacherWorks.add(work);
        signIn("student", "student123");

        HomeworkMainActivity main = Robolectric.buildActivity(HomeworkMainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_homework);
        assertEquals(Arrays.asList("Unit 1 课本作业", "朗读 Unit 1 课文", "拍下你的手抄报"),
                Arrays.asList(title(list, 0), title(list, 1), title(list, 2)));
        row(list, 0).performClick();
        HomeworkShowActivity show = next(main, HomeworkShowActivity.class);
        // Before any submission the action reads "去完成"; after submitting it reads "查看作答".
        assertEquals("去完成", show.tevTodoHomework.getText().toString());
        show.layoutTodoHomework.performClick();
        HomeworkPageActivity doing = next(show, HomeworkPageActivity.class);
        Await.until(() -> doing.viewPager.getAdapter() != null);
        // Idling lets the pager create its fragment views before question() reads them.
        ShadowLooper.idleMainLooper();
        // Option 0 is chosen on both questions; the final next tap shows the popup that holds the
        // submit button.
        choose(doing, 0);
        click(doing.layoutNext);
        choose(doing, 0);
        click(doing.layoutNext);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tev_submit).performClick();
        confirm();
        Await.until(doing::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // One of the two answers is right, so accuracy is 1 of 2, which is 50, and the verdicts
        // below show the first right and the second wrong.
        assertEquals(50, server.store().homeworkSubmissions.get(1).accuracy);

        HomeworkMainActivity again = Robolectric.buildActivity(HomeworkMainActivity.class).setup().get();
        row((RecyclerView) again.findViewById(R.id.recycler_homework), 0).performClick();
        HomeworkShowActivity done = next(again, HomeworkShowActivity.class);
        assertEquals("查看作答", done.tevTodoHomework.getText().toString());
        done.layoutTodoHomework.performClick();
        HomeworkPageActivity checking = next(done, HomeworkPageActivity.class);
        Await.until(() -> checking.viewPager.getAdapter() != null);
        ShadowLooper.idleMainLooper();
        assertEquals("回答正确", verdict(checking, 0));
        assertEquals("回答错误", verdict(checking, 1));
    }
}
