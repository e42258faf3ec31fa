/*
 * Drives HttpClient against a StubServer started afresh for each test and stopped after it.
 * Sign-in follows the app's order: a client token first, then a password token. The password
 * token's raw body is parsed into UserToken only when it contains "token". Callbacks record their
 * data, success flag and thread into a Result, and Await pumps the main looper until done is set.
 * The cases cover user/me after sign-in, a retry after the server expires access tokens, a refused
 * password, and a refused download.
 */
package com.quavomex.study.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Looper;

import com.google.gson.Gson;
import com.quavomex.study.Await;
import com.quavomex.study.TestApp;
import com.quavomex.study.base.AppConfig;
import com.quavomex.study.bean.UserToken;
import com.quavomex.study.bean.viewmodel.userme.UserExternalViewModel;
import com.quavomex.study.util.DeviceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Response;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    /**
     * Created in startServer and stopped in stopServer, so no test sees another's server or data.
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

    /** What a callback got, and whether it ran on the main thread. */
    static class Result<T> extends AtomicReference<T> {
        /**
         * Set inside callbacks and read by the polling lambdas; volatile makes each write visible
         * whichever thread the callback runs on.
         */
        volatile boolean done;
        volatile boolean success;
        volatile boolean onMainThread;
    }

    private Result<String> signIn(String username, String password) {
        TestApp.clientToken();
        // A client token carries an access token but no refresh token; the password token supplies
        // the refresh token later.
        assertFalse(UserToken.getAccessToken().isEmpty());
        assertTrue(UserToken.getRefreshToken() == null || UserToken.getRefreshToken().isEmpty());

        final Result<String> body = new Result<>();
        HttpClient.requestPasswordToken(null, new NameValuePair[]{new NameValuePair("username", username),
                new NameValuePair("password", password)}, new ResponseCallback<String>() {
            @Override
            public void onResult(Call call, boolean success, Response response, String data) {
                body.set(data);
                body.done = true;
            }
        });
        Await.until(() -> body.done);
        // A refused password gives a body without "token", so the client token stays stored.
        if (body.get().contains("token")) {
            UserToken.setObject(new Gson().fromJson(body.get(), UserToken.class));
        }
        return body;
    }

    private Result<UserExternalViewModel> userMe() {
        final Result<UserExternalViewModel> me = new Result<>();
        HttpClient.getUserMe(null, new ResponseCallback<UserExternalViewModel>() {
            @Override
            public void onResult(Call call, boolean success, Response response, UserExternalViewModel data) {
                me.set(data);
                me.success = success;
                // Robolectric runs the test on the main looper's thread, so true means the result
                // was delivered through the main looper.
                me.onMainThread = Looper.myLooper() == Looper.getMainLooper();
                me.done = true;
            }
        });
        Await.until(() -> me.done);
        return me;
    }

    @Test
    public void clientTokenThenPasswordSignInThenUserMe() {
        signIn("student", "student123");
        assertNotNull(UserToken.getRefreshToken());

        Result<UserExternalViewModel> me = userMe();
        assertTrue(me.success);
        assertTrue(me.onMainThread);
        assertEquals("王小明", me.get().getRealName());
        assertEquals(1, UserExternalViewModel.ToUserBean(me.get()).getUserId());
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheRequestRetried() {
        signIn("teacher", "teacher123");
        String oldAccess = UserToken.getAccessToken();
        // The server now rejects the current access token, so user/me must get a new one with the
        // stored refresh token and repeat the call. The test sees a successful result and a
        // changed access token.
        server.expireAccessTokens();

        Result<UserExternalViewModel> me = userMe();
        assertTrue(me.success);
        assertEquals("李华", me.get().getRealName());
        assertNotEquals(oldAccess, UserToken.getAccessToken());
    }

    @Test
    public void wrongPasswordGivesABodyWithoutAToken() {
        Result<String> body = signIn("student", "wrong");
        assertFalse(body.get().contains("token"));
        // the client token stays; no user is signed in, so user/me fails without a refresh token
        Result<UserExternalViewModel> me = userMe();
        assertFalse(me.success);
        // On failure the callback gets null data.
        assertSame(null, me.get());
    }

    @Test
    public void aDownloadTheServerRefusesFailsAndLeavesNoFile() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final Result<File> file = new Result<>();
        HttpClient.downloadFile(null, AppConfig.baseUrl + "no/such/update.apk", new FileCallback("update.apk") {
            @Override
            public void onProgress(long bytesDone, long bytesTotal, float fraction, long bytesPerSecond) {
            }

            @Override
            public void onResult(Call call, boolean success, Response response, File data) {
                file.success = success;
                file.done = true;
            }
        });
        Await.until(() -> file.done);
        assertFalse(file.success);
        // The name given to FileCallback must not exist in DeviceUtils.getDownloadDir() after the
        // failed download.
        assertFalse(new File(DeviceUtils.getDownloadDir(), "update.apk").exists());
    }
}
