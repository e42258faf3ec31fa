/*
 * Drives the textbook screens end to end under Robolectric against a stub server started fresh for
 * each test and stopped after it. The study tab opens the book screen, a shelf pick loads chapter
 * pages, and chapter rows open the click-read, word-card, song and picture screens. Helpers lay
 * windows out at a fixed size, wait for pager adapters to change and find fragments by their
 * arguments. Media players are faked, and every created player's shadow is collected in players so
 * a test can find the one a tap started. All tests but the last call TestApp.k12 and sign in
 * before opening a screen.
 */
package com.quavomex.study.ui.book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavomex.study.Await;
import com.quavomex.study.R;
import com.quavomex.study.TestApp;
import com.quavomex.study.bean.viewmodel.ResourceCategoryExternalViewModel;
import com.quavomex.study.bean.viewmodel.TextDetailViewModel;
import com.quavomex.study.study.main.MainMainActivity;
import com.quavomex.study.ui.book.activity.BookClickReadActivity;
import com.quavomex.study.ui.book.activity.BookMp3Activity;
import com.quavomex.study.ui.book.activity.BookWordActivity;
import com.quavomex.study.ui.book.view.LyricView;
import com.quavomex.study.ui.media.PictureShowActivity;
import com.quavomex.study.ui.organization.OrgScreens;
import com.quavomex.study.ui.start.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.FileApi;
import stubserver.StubServer;

/** Textbooks on the study tab; click-read, word cards, songs with lyrics; courseware. */
@RunWith(RobolectricTestRunner.class)
public class BookJobsTest {
    private StubServer server;
    /**
     * Filled by the create listener set in startServer. JUnit builds a new test instance for each
     * test, so players from earlier tests never appear here.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void startServer() {
        server = TestApp.startServer();
        // the device plays whatever audio it is given, six seconds long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        // Records every player the app creates, in creation order, so the click-read test can scan
        // them for the one that started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void stopServer() {
        // startServer gives each test its own server, and @After runs even when the test fails, so
        // no server outlives its test.
        server.stop();
    }

    /**
     * Measures and lays out the whole window at exactly 1080 by 1920, then runs pending
     * main-looper work. After this, pager pages and list rows are attached and sized before a test
     * looks them up.
     */
    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    private static String text(View view, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has the id.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The main screen on its study tab. */
    private static MainMainActivity studyTab() {
        // setup runs create, start and resume. Idling the looper after the tab switch lets the
        // switch finish before buttons are looked up.
        MainMainActivity main = Robolectric.buildActivity(MainMainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_study);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The screen that the study tab's button opens, for the signed-in user. */
    private static ActivityController<BookMainActivity> fromStudyTab(int button) {
        MainMainActivity main = studyTab();
        main.findViewById(button).performClick();
        // Takes the intent the click started and removes it. The assert checks that the button led
        // to the book screen and not, for example, to login.
        Intent books = shadowOf(main).getNextStartedActivity();
        assertEquals(BookMainActivity.class.getName(), books.getComponent().getClassName());
        // Robolectric does not launch started activities itself, so the same intent is replayed
        // into a fresh BookMainActivity.
        return Robolectric.buildActivity(BookMainActivity.class, books).setup();
    }

    /** Picks the book in the drawer and waits for its chapters. */
    private static ViewPager pickBook(BookMainActivity books, final String name) {
        ViewPager chapters = books.findViewById(R.id.viewpager_book_activity);
        // Must be created before the click. That way it records the old adapter, and changed turns
        // true only once the picked book's chapters replace it.
        PagerAdapterWatch watch = new PagerAdapterWatch(chapters);
        final RecyclerView shelf = books.findViewById(R.id.book_recycler_view);
        // Waits until the shelf's first row shows the book's name. Only row 0 is checked, so the
        // wanted book must come first in the drawer.
        Await.until(() -> name.equals(text(OrgScreens.row(shelf, 0), R.id.title_item_category)));
        OrgScreens.row(shelf, 0).performClick();
        Await.until(watch::changed);
        return chapters;
    }

    /** Tells when the pager got a new adapter. */
    private static class PagerAdapterWatch {
        final ViewPager pager;
        /**
         * The adapter seen at construction, which may be null.
         */
        final Object before;

        PagerAdapterWatch(ViewPager pager) {
            this.pager = pager;
            this.before = pager.getAdapter();
        }

        boolean changed() {
            // A null adapter means no chapters yet. Comparing by identity means any newly set
            // adapter counts, even one holding the same chapters.
            return pager.getAdapter() != null && pager.getAdapter() != before;
        }
    }

    /** The list of the chapter's page, once laid out. */
    private static RecyclerView chapterList(BookMainActivity books, String chapterId) {
        // Lays the window out first so the pager has created its chapter fragments and their views
        // exist.
        layout(books);
        for (Fragment page : books.getSupportFragmentManager().getFragments()) {
            // Matches by the id of the model in the fragment's "data" argument, so the lookup does
            // not depend on the fragment's place in the manager's list. Fragments of other types
            // are skipped before their arguments are read.
            if (page instanceof BookChapterFragment && chapterId.equals(
                    ((ResourceCategoryExternalViewModel) page.getArguments().getSerializable("data")).getId())) {
                return page.getView().findViewById(R.id.recyclerView);
            }
        }
        // Reached when no attached chapter page carries that id, for example a page the pager has
        // not created yet.
        throw new AssertionError("no page of " + chapterId);
    }

    /** The view of the page showing the text's page with that id, once laid out. */
    private static View page(FragmentActivity activity, String detailId) {
        layout(activity);
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Fragments with no arguments or no "model" parcelable yield null and are skipped
            // rather than failing.
            TextDetailViewModel model = page.getArguments() == null ? null : page.getArguments().getParcelable("model");
            if (model != null && detailId.equals(model.getDetailId())) return page.getView();
        }
        throw new AssertionError("no page " + detailId);
    }

    private static <T extends Activity> T open(Class<T> screen, String textId) {
        // Each text screen reads the text's id from the "id" extra, the same extra the chapter row
        // put on the intent checked in the first test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", textId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void choosingSubjectAndBookListsChaptersAndTheLastChoiceIsRemembered() {
        TestApp.k12();
        TestApp.signIn("student", "student123");
        // The controller is kept so the screen can later be paused, stopped and destroyed.
        ActivityController<BookMainActivity> screen = fromStudyTab(R.id.btn_book);
        BookMainActivity books = screen.get();
        // English comes first; the drawer offers its books of the student's grade
        ViewPager chapters = pickBook(books, "英语 七年级上册");
        // a unit with sections is listed as its sections
        assertEquals(3, chapters.getAdapter().getCount());
        // The bar names the current page, so the pager starts on the first chapter.
        assertEquals("Unit 1 Section A", text(books.getWindow().getDecorView(), R.id.tev_select_chapter));
        RecyclerView texts = chapterList(books, "en7-u1a");
        // Row 2 is the chapter's third text. Clicking it must start the click-read screen carrying
        // that text's id.
        View pictureBook = OrgScreens.row(texts, 2);
        assertEquals("Picture Book", text(pictureBook, R.id.tev_title_item));
        pictureBook.performClick();
        Intent read = shadowOf(books).getNextStartedActivity();
        assertEquals(BookClickReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("t-read", read.getStringExtra("id"));
        // Moving to page 2 of 3 must retitle the bar to that chapter.
        chapters.setCurrentItem(2);
        assertEquals("Unit 2 Colours", text(books.getWindow().getDecorView(), R.id.tev_select_chapter));

        BottomNavigationView subjects = books.findViewById(R.id.navigation);
        // Switching subject needs a new drawer pick. The Chinese book has a single chapter.
        subjects.setSelectedItemId(R.id.navigation_chinese);
        assertEquals(1, pickBook(books, "语文 七年级上册").getAdapter().getCount());
        // back on English: its book comes back at the chapter left, without the drawer
        PagerAdapterWatch watch = new PagerAdapterWatch(chapters);
        subjects.setSelectedItemId(R.id.navigation_english);
        Await.until(watch::changed);
        assertEquals(2, chapters.getCurrentItem());

        // the next visit starts where this one ended
        Intent again = books.getIntent();
        // The first screen is fully torn down before the second is built, so the second starts as
        // a new instance.
        screen.pause().stop().destroy();
        // Built from the same intent as the first visit, and no book is picked this time.
        BookMainActivity next = Robolectric.buildActivity(BookMainActivity.class, again).setup().get();
        ViewPager restored = next.findViewById(R.id.viewpager_book_activity);
        // Without a drawer pick, the pager gets its adapter from the remembered choice alone.
        Await.until(() -> restored.getAdapter() != null);
        assertEquals(2, restored.getCurrentItem());
        assertEquals("Unit 2 Colours", text(next.getWindow().getDecorView(), R.id.tev_select_chapter));
    }

    @Test
    public void aClickReadPageShowsItsPictureAndTappingAHotAreaPlaysItsAudio() {
        TestApp.k12();
        TestApp.signIn("student", "student123");
        // t-read is the text id the first test found on the Picture Book row.
        BookClickReadActivity read = open(BookClickReadActivity.class, "t-read");
        // Waits for the pager's adapter so its page fragments can exist before page looks for
        // them.
        Await.until(() -> ((ViewPager) read.findViewById(R.id.viewpager_word_book)).getAdapter() != null);
        final View page = page(read, "d-r1").findViewById(R.id.layout_image_click_read);
        // the page's picture (400 x 300) fills the screen's width
        Await.until(() -> page.getBackground() != null);
        ViewGroup.LayoutParams size = page.getLayoutParams();
        // Checks the 4:3 ratio without division. A 400 x 300 picture scaled to width w has height
        // 3w/4, so a width of 1080 gives 810, and 1080 * 3 == 810 * 4.
        assertEquals(size.width * 3, size.height * 4);

        // the right half is the second hot area
        long now = SystemClock.uptimeMillis();
        // Touches at three quarters of the width and half the height, the middle of the right
        // half. Only ACTION_DOWN is sent, so the page must react to the down event alone.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, size.width * 3 / 4f, size.height / 2f, 0));
        ShadowMediaPlayer playing = null;
        // Keeps the last started player in creation order. If none started, playing stays null and
        // the assert below fails.
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) playing = player;
        }
        // Both sides are data sources built the same way, so the player must have been handed the
        // served file's URL.
        assertEquals(DataSource.toDataSource(FileApi.url(server, "book/goodbye.wav")), playing.getDataSource());
    }

    @Test
    public void wordCardsPageThrough() {
        TestApp.k12();
        TestApp.signIn("student", "student123");
        BookWordActivity words = open(BookWordActivity.class, "t-words");
        final ViewPager pager = words.findViewById(R.id.viewpager_word_book);
        Await.until(() -> pager.getAdapter() != null);
        // The total label shows how many cards the text has.
        assertEquals("2", text(words.getWindow().getDecorView(), R.id.tev_all_word));
        assertEquals("apple", text(page(words, "d-w1"), R.id.tev_title_word));
        pager.setCurrentItem(1);
        // After paging to index 1, the current-card label counts from one and shows 2.
        assertEquals("2", text(words.getWindow().getDecorView(), R.id.tev_com_word));
        assertEquals("banana", text(page(words, "d-w2"), R.id.tev_title_word));
    }

    @Test
    public void aSongShowsTheLyricLineOfThePlayingPosition() {
        TestApp.k12();
        TestApp.signIn("student", "student123");
        BookMp3Activity song = open(BookMp3Activity.class, "t-song");
        final LyricView lyrics = song.findViewById(R.id.lyric_view);
        // Waits until all three lyric lines are parsed before pressing play.
        Await.until(() -> lyrics.getSentenceEntities().size() == 3);
        assertEquals("Hello Song", text(song.getWindow().getDecorView(), R.id.tev_title_mp3));
        song.findViewById(R.id.imv_play_play).performClick();
        // Advances the fake clock three seconds. The media info makes every source six seconds
        // long, so playback is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Index 1 is the second line, so its time must lie within the first three seconds of the
        // song.
        Await.until(() -> lyrics.getIndex() == 1);
        assertEquals("How are you", lyrics.getSentenceEntities().get(lyrics.getIndex()).getLyricTitle());
    }

    @Test
    public void lyricsThatOpenWithATimedLineKeepItAndTimeLinesToTheHundredth() {
        // Replaces the served lyric file before the screen loads it, so this song's first line
        // starts at [00:00.00].
        FileApi.save(server, "book/song.lrc", "[00:00.00]Hello, hello\n[00:02.50]How are you\n".getBytes(StandardCharsets.UTF_8));
        TestApp.k12();
        TestApp.signIn("student", "student123");
        final LyricView lyrics = open(BookMp3Activity.class, "t-song").findViewById(R.id.lyric_view);
        Await.until(() -> lyrics.getSentenceEntities().size() == 2);
        assertEquals("Hello, hello", lyrics.getSentenceEntities().get(0).getLyricTitle());
        // [00:02.50] gives 2 * 1000 + 50 * 10 = 2500 ms, because the digits after the point count
        // hundredths.
        assertEquals(2500, lyrics.getSentenceEntities().get(1).getLyricTime());
    }

    @Test
    public void coursewareOfAChapterOpensAsPictures() {
        TestApp.k12();
        TestApp.signIn("teacher", "teacher123");
        // A teacher reaches the same book screen through the resource button.
        BookMainActivity books = fromStudyTab(R.id.btn_resource).get();
        pickBook(books, "英语 七年级上册");
        // Row 0 of the first chapter is the courseware entry.
        View courseware = OrgScreens.row(chapterList(books, "en7-u1a"), 0);
        assertEquals("Unit 1 课件", text(courseware, R.id.tev_title_item));
        courseware.performClick();
        // Peeking waits for the start without taking the intent, so the next line can still read
        // it.
        Await.until(() -> shadowOf(books).peekNextStartedActivity() != null);
        Intent pictures = shadowOf(books).getNextStartedActivity();
        assertEquals(PictureShowActivity.class.getName(), pictures.getComponent().getClassName());
        // Both picture URLs must arrive in this order, under the extra key the picture screen
        // reads.
        assertEquals(Arrays.asList(FileApi.url(server, "book/page.png"), FileApi.url(server, "book/cover.png")),
                pictures.getStringArrayListExtra("PictureShowActivity.Extra.Pictures"));
    }

    @Test
    public void signedOutTheStudyTabLeadsToLogin() {
        // No k12 call and no sign-in, so the user is signed out.
        MainMainActivity main = studyTab();
        main.findViewById(R.id.btn_book).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
