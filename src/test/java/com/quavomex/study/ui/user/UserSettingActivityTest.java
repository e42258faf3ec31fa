/*
 * Checks logging out: a token and an empty user are stored, and the main and settings screens are
 * opened. Confirming the quit dialog should clear both stored values and finish the main screen at
 * once, and the settings screen only after 500 ms of idle time.
 */
package com.quavomex.study.ui.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.quavomex.study.BaseApplication;
import com.quavomex.study.R;
import com.quavomex.study.TestApp;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.UserToken;
import com.quavomex.study.study.main.MainMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void logOutClearsTheStoredUserAndTokenAndClosesTheMainScreen() {
        TestApp.passwordToken("student", "student123");
        // An empty UserBean is stored so that there is a stored user for logging out to clear.
        UserBean.setObject(new UserBean());
        MainMainActivity main = Robolectric.buildActivity(MainMainActivity.class).setup().get();

        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_quit_setting).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the logout work the dialog posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(BaseApplication.hasPreferences(UserToken.class));
        assertNull(UserBean.getObject(UserBean.class));
        assertTrue(main.isFinishing());
        // Settings closes on a delay, so the main looper's clock is advanced by 500 ms before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(settings.isFinishing());
    }
}
