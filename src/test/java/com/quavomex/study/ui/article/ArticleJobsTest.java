/*
 * Robolectric tests of the article screens on the discovery tab against the stub server: reading
 * the feed, a guest's add action, writing with a photo, editing, failed saves and uploads, and
 * deleting. Helpers bring the main screen to a discovery page and find that page among the
 * discovery tab's child fragments. Other helpers open a feed row and run the upload service by
 * hand, because a started service does not run on its own here. Publishing only starts
 * ArticleUpdateService. Its outcome shows after runStartedService, in the store, the lists,
 * toasts, broadcasts and notifications.
 */
package com.quavomex.study.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.quavomex.study.Await;
import com.quavomex.study.R;
import com.quavomex.study.TestApp;
import com.quavomex.study.service.ArticleUpdateService;
import com.quavomex.study.study.main.MainMainActivity;
import com.quavomex.study.study.main.fm.DiscoveryMainFragment;
import com.quavomex.study.ui.organization.OrgScreens;
import com.quavomex.study.ui.start.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.Arrays;

import stubserver.Store;
import stubserver.StubServer;

/** The discovery tab's feed, reading, writing, editing and deleting an article. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {
    /**
     * Started before each test and stopped after it; some tests stop it early to make requests
     * fail.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = TestApp.startServer();
        // Every test runs with a K12 configuration, which decides which articles the feed shows.
        TestApp.k12();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The main screen on its discovery tab, turned to the page (0 "随便看看", 1 "我的文章"). */
    private MainMainActivity discovery(int page) {
        // Selecting the tab, then idling, lets the discovery fragment and its pager attach before
        // the page is turned.
        MainMainActivity main = Robolectric.buildActivity(MainMainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_discovery);
        ShadowLooper.idleMainLooper();
        ((ViewPager) main.findViewById(R.id.view_pager_content)).setCurrentItem(page);
        // Measures and lays out the whole window at a fixed 1080 by 1920, so the lists have a size
        // and can lay out their rows.
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Runs work the layout pass posted, such as the pages' first loads.
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static <T extends Fragment> T page(MainMainActivity main, Class<T> type) {
        // Only pages inside the discovery tab are searched; if none matches, an AssertionError
        // names the missing type.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof DiscoveryMainFragment)) continue;
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page)) return type.cast(page);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the article in row of the feed. */
    private ArticleShowActivity open(MainMainActivity main, int row) {
        // Clicks the feed row, then waits until the opened article's title is filled, which means
        // its content has loaded.
        RecyclerView feed = page(main, ArticleListFragment.class).getView().findViewById(R.id.recycler_view);
        OrgScreens.row(feed, row).performClick();
        final ArticleShowActivity show = OrgScreens.next(main, ArticleShowActivity.class);
        Await.until(() -> ((TextView) show.findViewById(R.id.tev_title_article)).length() > 0);
        return show;
    }

    /** Runs the upload service the screen started, as the system would. */
    private static void runStartedService() {
        // Takes the next started service intent from the shadow's queue; each publish starts one,
        // and each call consumes it.
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // handleIntent runs the upload on the test thread, so its requests are made before this
        // returns.
        Robolectric.buildIntentService(ArticleUpdateService.class, update).create().handleIntent();
    }

    @Test
    public void theFeedListsTheServersArticlesAndOpensOne() {
        TestApp.signIn("student", "student123");
        MainMainActivity main = discovery(0);
        final RecyclerView feed = page(main, ArticleListFragment.class).getView().findViewById(R.id.recycler_view);
        // the school feed, newest first; the adult learners' article is not in it
        Await.until(() -> feed.getAdapter().getItemCount() == 2);
        assertEquals("周末去爬山", text(OrgScreens.row(feed, 0), R.id.tev_article_title));
        assertEquals("春天的校园", text(OrgScreens.row(feed, 1), R.id.tev_article_title));

        // Row 1 holds the older school article.
        ArticleShowActivity show = open(main, 1);
        assertEquals("春天的校园", text(show.getWindow().getDecorView(), R.id.tev_title_article));
        assertEquals("李华", text(show.getWindow().getDecorView(), R.id.tev_article_nick_name));
        WebView content = show.findViewById(R.id.wev_content_article);
        // The article's body is loaded into the web view with loadDataWithBaseURL, not from a URL.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("春天来了，校园里的花都开了。"));
    }

    @Test
    public void aGuestsAddActionLeadsToSignIn() {
        // No sign-in here, so the user is a guest.
        MainMainActivity main = discovery(0);
        shadowOf(main).clickMenuItem(R.id.add_menu_action);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void writingAnArticleWithAPictureSavesItAndItAppearsInMyArticles() throws Exception {
        TestApp.signIn("student", "student123");
        MainMainActivity main = discovery(1);
        final View mine = page(main, com.quavomex.study.ui.article.frm.ArticleMyselfFrm.class).getView();
        // no article yet: the page offers to write one
        Await.until(() -> mine.findViewById(R.id.layout_publish_article) != null);
        mine.findViewById(R.id.layout_publish_article).performClick();
        ArticleAddActivity add = OrgScreens.next(main, ArticleAddActivity.class);
        WebView editor = add.findViewById(R.id.edt_content_add);
        WebViewClient editorPage = shadowOf(editor).getWebViewClient();
        // The editor page's load is reported by hand, since the web view here loads nothing.
        editorPage.onPageFinished(editor, "file:///android_asset/editor.html");
        ((EditText) add.findViewById(R.id.edt_title_add)).setText("我的第一篇文章");

        // a photo from the camera, cropped: the camera and the crop screen hand back files
        add.findViewById(R.id.layout_picture_add).performClick();
        OrgScreens.pick(1);
        // The picture action started an activity for a result; the test answers it with a file it
        // writes itself.
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        File photo = new File(add.getCacheDir(), "photo.png");
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff};
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(picture);
        }
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("CameraRecorderActivity.Extra.PATH", photo.getPath()));
        // After the camera result the screen starts a crop step with an output Uri; with no crop
        // screen running, the test writes the file there.
        Intent crop = shadowOf(add).getNextStartedActivityForResult().intent;
        String cropped = ((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // The output's directory may not exist yet.
        new File(cropped).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            out.write(picture);
        }
        shadowOf(add).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // On the crop result the screen inserts the cropped file's path into the editor by script.
        assertTrue(shadowOf(editor).getLastEvaluatedJavascript().contains("RE.insertImage('" + cropped + "'"));
        // the editor page reports what it now holds (URI-encoded by its script)
        editorPage.shouldOverrideUrlLoading(editor, "re-callback://" + URLEncoder.encode(
                "<p>春游</p><img src=\"" + cropped + "\" alt=\"image\">", "UTF-8").replace("+", "%20"));

        // Publishing with the picture still pointing at a local file.
        shadowOf(add).clickMenuItem(R.id.action_publish);
        // The screen closes at once; saving and uploading are left to the service.
        assertTrue(add.isFinishing());
        runStartedService();

        final RecyclerView list = mine.findViewById(R.id.recycler_view);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("我的第一篇文章", text(OrgScreens.row(list, 0), R.id.tev_article_title));
        // The newly saved article is the last one in the store's list.
        Store.Article saved = server.store().articles.get(server.store().articles.size() - 1);
        assertEquals(1, saved.imageList.size());
        // the content points at the uploaded copy, no longer at the file on the phone
        assertTrue(saved.content.contains("<img src=\"" + saved.imageList.get(0) + "\""));
        // The local path was replaced by the uploaded address.
        assertFalse(saved.content.contains(cropped));
    }

    @Test
    public void editingAnArticleWithoutPicturesChangesIt() {
        TestApp.signIn("teacher", "teacher123");
        MainMainActivity main = discovery(0);
        // Row 0 is the teacher's newest article, whose title is "周末去爬山".
        ArticleShowActivity show = open(main, 0);
        shadowOf(show).clickMenuItem(R.id.action_edit);
        ArticleAddActivity edit = OrgScreens.next(show, ArticleAddActivity.class);
        EditText title = edit.findViewById(R.id.edt_title_add);
        assertEquals("周末去爬山", title.getText().toString());
        title.setText("周末去爬香山");
        shadowOf(edit).clickMenuItem(R.id.action_publish);
        runStartedService();

        final RecyclerView feed = page(main, ArticleListFragment.class).getView().findViewById(R.id.recycler_view);
        Await.until(() -> "周末去爬香山".equals(text(OrgScreens.row(feed, 0), R.id.tev_article_title)));
        // Editing updated the existing article rather than adding one, and its untouched content
        // came back unchanged.
        assertEquals(3, server.store().articles.size());
        assertEquals("<p>周末和同学们去爬山。</p>", server.store().articles.get(1).content);
    }

    /** The teacher's newest article, opened from the feed for editing and retitled. */
    private ArticleAddActivity retitleNewest(String title) {
        // Signs in as the teacher, opens the feed's first row and starts editing it; callers
        // publish it themselves.
        TestApp.signIn("teacher", "teacher123");
        MainMainActivity main = discovery(0);
        ArticleShowActivity show = open(main, 0);
        shadowOf(show).clickMenuItem(R.id.action_edit);
        ArticleAddActivity edit = OrgScreens.next(show, ArticleAddActivity.class);
        ((EditText) edit.findViewById(R.id.edt_title_add)).setText(title);
        return edit;
    }

    @Test
    public void editingAnArticleKeepsItsPictureAndVideoServedOverHttps() {
        // Gives the article at index 1, the one edited below, a picture and a video that are
        // already remote, before it is opened.
        Store.Article hike = server.store().articles.get(1);
        hike.content = "<p>周末和同学们去爬山。</p><img src=\"https://img.example/hill.png\">";
        hike.video = "https://video.example/hill.mp4";
        shadowOf(retitleNewest("周末去爬香山")).clickMenuItem(R.id.action_publish);
        runStartedService();

        // Polls the store's own object, which the server updates in place when the edit is saved.
        Await.until(() -> "周末去爬香山".equals(hike.title));
        assertEquals("https://video.example/hill.mp4", hike.video);
        // The remote picture stays listed as it is, with no upload.
        assertEquals(Arrays.asList("https://img.example/hill.png"), hike.imageList);
        assertTrue(hike.content.contains("<img src=\"https://img.example/hill.png\">"));
    }

    @Test
    public void anArticleTheServerCannotSaveIsReportedAsNotPublished() {
        ArticleAddActivity edit = retitleNewest("周末去爬香山");
        // Stopped after the edit screen has loaded, so only the save request fails.
        server.stop();
        shadowOf(edit).clickMenuItem(R.id.action_publish);
        runStartedService();

        // Waits for any publish toast, then requires the failure text. No broadcast was sent and
        // no notification is left.
        Await.until(() -> ShadowToast.getTextOfLatestToast().startsWith("发表文章"));
        assertEquals("发表文章失败", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        assertEquals(0, shadowOf((NotificationManager) edit.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void aPictureThatCannotBeUploadedIsReportedAndTheNotificationGoes() throws Exception {
        // A local picture in the article's content makes publishing try an upload first, which
        // fails once the server is stopped.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hill.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        server.store().articles.get(1).content = "<p>周末和同学们去爬山。</p><img src=\"" + photo.getPath() + "\">";
        ArticleAddActivity edit = retitleNewest("周末去爬香山");
        server.stop();
        shadowOf(edit).clickMenuItem(R.id.action_publish);
        runStartedService();

        Await.until(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // The upload notification is removed after the failure.
        assertEquals(0, shadowOf((NotificationManager) edit.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void deletingAnArticleRemovesItFromTheFeed() {
        TestApp.signIn("teacher", "teacher123");
        MainMainActivity main = discovery(0);
        // Row 1 is the older article; deleting it asks for confirmation and then closes the
        // screen.
        ArticleShowActivity show = open(main, 1);
        shadowOf(show).clickMenuItem(R.id.action_delete);
        OrgScreens.confirm();
        Await.until(show::isFinishing);

        final RecyclerView feed = page(main, ArticleListFragment.class).getView().findViewById(R.id.recycler_view);
        // Only the newer article remains in the feed.
        Await.until(() -> feed.getAdapter().getItemCount() == 1);
        assertEquals("周末去爬山", text(OrgScreens.row(feed, 0), R.id.tev_article_title));
    }
}
