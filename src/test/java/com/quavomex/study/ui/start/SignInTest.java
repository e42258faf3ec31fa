/*
 * Robolectric tests of signing in and registering: by password, with a wrong password, through the
 * SMS code dialog, by email from the toolbar menu, and through WeChat or QQ with the account
 * picked by a system property. A tap goes through click, which runs the main looper so the next
 * tap is taken, and screens reached later are found by awaitStarted, which polls the application's
 * started intents while moving the looper's clock ahead. Results are checked on toasts, on the
 * refresh token in UserToken and on the users and third-party links in the server's store.
 * Third-party sign-ins of new accounts go through registerStudent on the registration screen.
 */
package com.quavomex.study.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.quavomex.study.Await;
import com.quavomex.study.R;
import com.quavomex.study.TestApp;
import com.quavomex.study.bean.UserToken;
import com.quavomex.study.study.main.MainMainActivity;
import com.quavomex.study.study.start.StartLaunchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.smssdk.SMSSDK;
import stubserver.SignInApi;
import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Set before each test and stopped after it.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
        // The properties select the third-party account; clearing them matters because
        // weChatSignInWithoutTheClientSaysItIsNotInstalled relies on the WeChat one being unset.
        System.clearProperty("mob.Wechat.user");
        System.clearProperty("mob.QQ.user");
    }

    /** The next screen started of this class (others started on the way are skipped). */
    private static Intent awaitStarted(Class<?> screen) {
        // A one-slot array so the lambda can set the result, since a lambda may only capture
        // effectively final locals.
        final Intent[] started = new Intent[1];
        Await.until(() -> {
            // screens open some after a result arrives (postDelayed)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Reads the application's queue, so a start from any screen is seen; each read takes
            // an intent off the queue, so one of another class is lost, not kept for a later call.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Once set, started[0] stays set, so the loop ends on that poll.
            if (next != null && screen.getName().equals(next.getComponent().getClassName())) started[0] = next;
            return started[0] != null;
        });
        return started[0];
    }

    /** A tap, and what it posts: ButterKnife takes no click until its re-enable has run. */
    private static void click(View view) {
        view.performClick();
        // Runs everything now due on the main looper, including the tap's re-enable, but not work
        // posted with a delay.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Builds a fresh login screen, so each call starts from empty fields.
     */
    private static LoginActivity signIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.getWindow().getDecorView(), R.id.edt_login_u, username);
        type(login.getWindow().getDecorView(), R.id.edt_login_p, password);
        click(login.findViewById(R.id.tev_login_login));
        return login;
    }

    /** Completes the profile on the registration screen a new third-party account is sent to: a student of grade 7. */
    private static void registerStudent(String name) {
        // The registration screen is built from the intent the sign-in flow started, so it carries
        // whatever extras the flow passed.
        RegisterK12User register = Robolectric.buildActivity(RegisterK12User.class, awaitStarted(RegisterK12User.class)).setup().get();
        click(register.findViewById(R.id.student_type));
        type(register.getWindow().getDecorView(), R.id.edt_name, name);
        ((RadioGroup) register.findViewById(R.id.radio_grade)).getChildAt(6).performClick();
        click(register.findViewById(R.id.tev_assign));
    }

    /**
     * Linear search of the store's users; returns the first with that telephone, or null.
     */
    private Store.User userWithPhone(String phone) {
        for (Store.User user : server.store().users) {
            if (phone.equals(user.telephone)) return user;
        }
        return null;
    }

    @Test
    public void passwordSignInReachesTheStartScreenAndThenTheMainScreen() {
        TestApp.firstStart();
        signIn("student", "student123");

        // The refresh token must already be stored when the start screen is launched; building
        // that screen then leads on to the main screen.
        Intent start = awaitStarted(StartLaunchActivity.class);
        assertNotNull(UserToken.getRefreshToken());
        Robolectric.buildActivity(StartLaunchActivity.class, start).setup();
        awaitStarted(MainMainActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheMessageAndStoresNoToken() {
        signIn("student", "wrong-password");

        Await.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused sign-in stores no refresh token.
        assertNull(UserToken.getRefreshToken());
    }

    @Test
    public void phoneRegistrationThroughTheSmsPageNeedsTheSentCodeThenSignsIn() {
        TestApp.firstStart();
        String phone = "13900000009";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View frame = login.findViewById(R.id.frame_layout);
        frame.findViewById(R.id.tev_register_login).performClick();
        // The register link opens an alert dialog whose text1 field takes the phone and text2 the
        // code; the neutral button sends the code.
        AlertDialog page = (AlertDialog) ShadowDialog.getLatestDialog();
        type(page.getWindow().getDecorView(), android.R.id.text1, phone);
        page.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Reads back the code the SMS library sent to that number with country code 86.
        String code = SMSSDK.sentCode("86", phone);

        // Picks a code sure to differ from the sent one: "1111" if the sent code is "0000", else
        // "0000".
        type(page.getWindow().getDecorView(), android.R.id.text2, code.equals("0000") ? "1111" : "0000");
        page.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the dialog open, so it can be corrected in place.
        assertTrue(page.isShowing());

        type(page.getWindow().getDecorView(), android.R.id.text2, code);
        page.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The right code creates the account and moves on to the profile screen.
        awaitStarted(RegisterInfoActivity.class);
        assertNotNull(userWithPhone(phone));

        // the phone is taken now: the SMS page signs in with it
        frame.findViewById(R.id.tev_register_login).performClick();
        page = (AlertDialog) ShadowDialog.getLatestDialog();
        type(page.getWindow().getDecorView(), android.R.id.text1, phone);
        page.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        type(page.getWindow().getDecorView(), android.R.id.text2, SMSSDK.sentCode("86", phone));
        page.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitStarted(StartLaunchActivity.class);
        assertNotNull(UserToken.getRefreshToken());
    }

    @Test
    public void emailRegistrationFromTheMenuCreatesTheAccountOnce() {
        TestApp.firstStart();
        // The first registration succeeds and the second, with the same email, is refused, which
        // the count below confirms.
        for (int attempt = 0; attempt < 2; attempt++) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // Moves the looper clock 100 ms so work the login screen posted at start has run
            // before the menu item is tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // the toolbar's "注册" item
            click(login.findViewById(R.id.login_menu_action));
            View root = login.getWindow().getDecorView();
            type(root, R.id.edt_register_u, "new.reader@users.example");
            type(root, R.id.edt_register_p, "reader123");
            type(root, R.id.edt_register_pp, "reader123");
            click(login.findViewById(R.id.tev_register_register));
            String expected = attempt == 0 ? "注册成功,请登录" : "邮箱已被注册";
            Await.until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        }
        int accounts = 0;
        for (Store.User user : server.store().users) {
            if ("new.reader@users.example".equals(user.email)) accounts++;
        }
        assertEquals(1, accounts);
    }

    @Test
    public void weChatSignInOfANewUserGoesThroughRegistration() {
        TestApp.firstStart();
        // An unknown union id, so the sign-in leads to registration.
        System.setProperty("mob.Wechat.user", "wx-union-new");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.layout_wx_login));

        registerStudent("赵小雨");

        awaitStarted(StartLaunchActivity.class);
        assertNotNull(UserToken.getRefreshToken());
        // The newest link record ties the union id to the account just created.
        SignInApi.OpenLogin link = server.store().openLogins.get(server.store().openLogins.size() - 1);
        assertEquals("wx-union-new", link.unionId);
        Store.User user = server.store().findUser(link.userId);
        assertEquals("赵小雨", user.realName);
        // userType 1 follows the student choice made in registerStudent.
        assertEquals(1, user.userType);
        assertEquals("7", user.gradeIds.get(0));
    }

    @Test
    public void weChatSignInOfAKnownUserSignsStraightIn() {
        TestApp.firstStart();
        // A union id the store already links to an account, so no registration screen appears.
        System.setProperty("mob.Wechat.user", "wx-union-student");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.layout_wx_login));

        awaitStarted(StartLaunchActivity.class);
        assertNotNull(UserToken.getRefreshToken());
    }

    @Test
    public void qqSignInOfANewAccountRegistersThenSignsStraightIn() {
        TestApp.firstStart();
        // An unknown QQ account, so the first sign-in registers.
        System.setProperty("mob.QQ.user", "0123456789ABCDEF0123456789ABCDEF");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.layout_qq_login));

        registerStudent("钱小林");

        Robolectric.buildActivity(StartLaunchActivity.class, awaitStarted(StartLaunchActivity.class)).setup();
        awaitStarted(MainMainActivity.class);
        SignInApi.OpenLogin link = server.store().openLogins.get(server.store().openLogins.size() - 1);
        assertEquals("qq", link.platform);
        assertEquals("钱小林", server.store().findUser(link.userId).realName);
        // Kept to show that the second sign-in with the same account adds no link record.
        int links = server.store().openLogins.size();

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.layout_qq_login));
        awaitStarted(StartLaunchActivity.class);
        assertNotNull(UserToken.getRefreshToken());
        assertEquals(links, server.store().openLogins.size());
    }

    @Test
    public void weChatSignInWithoutTheClientSaysItIsNotInstalled() {
        // No WeChat property is set here, so the sign-in reports the client as missing and the
        // login screen stays open.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.layout_wx_login));

        Await.until(() -> "尚未安装,请安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }
}
