/*
 * Robolectric tests of the app's start-up path against the stub server. They cover a first run
 * through the guide and type chooser, a stored sign-in, a mandatory and an accepted upgrade, and
 * the main screen's home tab for a school and an adult user. Where the app relies on the system,
 * such as running a started service, binding FileDownloader's service or mounted storage, the
 * tests play the host's part themselves. Asynchronous work is awaited with Await.until, and the
 * main looper's clock is moved by hand only where delayed work must run.
 */
package com.quavomex.study.study.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.quavomex.study.Await;
import com.quavomex.study.R;
import com.quavomex.study.TestApp;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.UserToken;
import com.quavomex.study.bean.viewmodel.userme.GradeViewModel;
import com.quavomex.study.service.GetDataService;
import com.quavomex.study.study.main.MainMainActivity;
import com.quavomex.study.ui.start.WelcomeActivity;
import com.quavomex.study.util.DeviceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import stubserver.FileApi;
import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartLaunchActivityTest {
    /**
     * Started before each test and stopped after it, so each test's changes to the store stay
     * within that test.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The activity the given one started next, once it has started one. */
    private static Intent nextStarted(Activity activity) {
        // A one-element array lets the polling lambda keep the intent it took. Each poll takes the
        // next started intent from the shadow's queue, so the first non-null one must be kept as
        // soon as it appears.
        final Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstRunShowsTheGuideCachesTheListsAndLeadsThroughTheTypeChooserToTheMainScreen() {
        // A launch with no stored token or configuration counts as a first run.
        StartLaunchActivity launch = Robolectric.buildActivity(StartLaunchActivity.class).setup().get();
        Intent guide = nextStarted(launch);
        assertEquals(WelcomeActivity.class.getName(), guide.getComponent().getClassName());
        // The launch screen has already obtained an access token by the time it moves on to the
        // guide.
        assertFalse(UserToken.getAccessToken().isEmpty());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, guide).setup().get();
        // the host runs the service the guide starts
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GetDataService.class.getName(), service.getComponent().getClassName());
        // handleIntent runs the service's work synchronously on the test thread; the wait below
        // covers its callbacks.
        Robolectric.buildIntentService(GetDataService.class, service).create().handleIntent();
        // Once the service has saved the user configuration, the grade list must already be cached
        // too.
        Await.until(() -> UserConfig.getObject(UserConfig.class) != null);
        assertFalse(GradeViewModel.getGrades().isEmpty());

        welcome.findViewById(R.id.tev_end_welcome).performClick();
        // The guide's end button starts the launch screen again; that second launch shows the
        // learner-type chooser.
        StartLaunchActivity again = Robolectric.buildActivity(StartLaunchActivity.class, nextStarted(welcome)).setup().get();
        Await.until(() -> again.findViewById(R.id.layout_type).getVisibility() == View.VISIBLE);

        again.findViewById(R.id.zxx_type).performClick();
        // Moves the main looper's clock on by 600 ms, so work posted with a delay after the click
        // runs before the next activity is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(MainMainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        // Choosing that type stores K12 as the learn type.
        assertEquals(UserConfig.UType_K12, UserConfig._LearnType());
    }

    @Test
    public void aStoredSignInGoesStraightToTheMainScreen() {
        // A password token and a K12 configuration stored beforehand make the launch skip the
        // guide and the chooser.
        TestApp.passwordToken("student", "student123");
        TestApp.k12();

        StartLaunchActivity launch = Robolectric.buildActivity(StartLaunchActivity.class).setup().get();
        assertEquals(MainMainActivity.class.getName(), nextStarted(launch).getComponent().getClassName());
        // The launch also cached the signed-in user's profile from the stub server.
        assertEquals("王小明", com.quavomex.study.bean.UserBean.getObject(com.quavomex.study.bean.UserBean.class).getRealName());
    }

    @Test
    public void aNewerMandatoryVersionPromptsTheUpgradeAndDecliningClosesTheApp() {
        // The version entry is made newer (sort 2, version "2.0") and mandatory (must 1), so the
        // launch raises the upgrade prompt.
        Store.Version version = server.store().versions.get("0");
        version.sort = 2;
        version.must = 1;
        version.version = "2.0";
        TestApp.k12();
        TestApp.clientToken();

        StartLaunchActivity launch = Robolectric.buildActivity(StartLaunchActivity.class).setup().get();
        Await.until(() -> ShadowDialog.getLatestDialog() != null);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button declines the upgrade; idling lets the resulting finish run before
        // the check.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launch.isFinishing());
    }

    @Test
    public void anAcceptedUpgradeDownloadsTheArchiveAndRefusesAnUnsignedOne() {
        Store.Version version = server.store().versions.get("0");
        version.sort = 2;
        version.version = "2.0";
        // The stored archive is plain text rather than a real package, so the check after download
        // has to reject it.
        version.fileAddress = FileApi.save(server, "study-2.0.apk", "not an apk".getBytes());
        TestApp.k12();
        TestApp.clientToken();
        // the host's part: storage mounted and writable, and FileDownloader's service bound in process
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers the binder of FileDownloader's service for this component, so the app's
        // bindService call gets it in-process.
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), Robolectric
                .buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));

        Robolectric.buildActivity(StartLaunchActivity.class).setup();
        Await.until(() -> ShadowDialog.getLatestDialog() != null);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // FileDownloader hands its callbacks to the main thread in 10 ms batches, so the clock moves on too
        Await.until(() -> {
            // Each poll moves the clock on 10 ms, matching the batch interval, so queued callbacks
            // are delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return "安装包校验失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast());
        });
        // The rejected archive, named from the download directory, the app name and "2.0.apk",
        // must not be left on disk.
        assertFalse(new File(DeviceUtils.getDownloadDir() + AppUtils.getAppName() + "2.0.apk").exists());
    }

    @Test
    public void theHomeTabShowsTheServersRecommendedItemsAndArticles() {
        TestApp.k12();
        TestApp.clientToken();

        // A K12 user with a client token only, which is a guest, opens the main screen directly.
        MainMainActivity main = Robolectric.buildActivity(MainMainActivity.class).setup().get();
        TextView special = main.findViewById(R.id.tev_home_bar_ad_special);
        // The special label is shown only once the recommended items have loaded.
        Await.until(special::isShown);
        assertFalse(special.getText().toString().isEmpty());
        assertEquals("作 业", ((TextView) main.findViewById(R.id.tev_home_bar_1)).getText().toString());
        RecyclerView articles = main.findViewById(R.id.rcv_article_home);
        // The adapter is set only after the articles arrive, so the count is checked only then.
        Await.until(() -> articles.getAdapter() != null);
        assertTrue(articles.getAdapter().getItemCount() > 0);
        // The activity has set its static instance by the end of setup.
        assertNotNull(MainMainActivity.instance);
    }

    @Test
    public void anAdultLearnersStudyBarSwitchesTheMainScreenToTheStudyTab() {
        // An adult-learner configuration, so the first bar entry is the study entry.
        UserConfig.setObject(new UserConfig(1, UserConfig.UType_ORG));
        TestApp.clientToken();

        MainMainActivity main = Robolectric.buildActivity(MainMainActivity.class).setup().get();
        // Clicking the first bar entry switches the bottom navigation; idling lets the switch and
        // the title change run.
        main.findViewById(R.id.layout_home_bar_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_study,
                ((android.support.design.widget.BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
        assertEquals("学习", ((TextView) main.findViewById(R.id.tev_title)).getText().toString());
    }
}
