package com.quavomex.study;

import android.content.Intent;

import com.google.gson.Gson;
import com.quavomex.study.base.AppConfig;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.UserToken;
import com.quavomex.study.bean.viewmodel.userme.UserExternalViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.NameValuePair;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.service.GetDataService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Response;
import stubserver.StubServer;

/** What the tests share: the stand-in server, and the app's first start and sign-in, done as the app does them. */
public final class TestApp {

    /** Starts the stand-in server on a free port and points the app at it (and at its stand-in for QQ's API). */
    public static StubServer startServer() {
        StubServer server = StubServer.start(0);
        AppConfig.baseUrl = server.baseUrl();
        AppConfig.qqUrl = server.baseUrl();
        return server;
    }

    /** A client token, stored as the launcher stores it. */
    public static void clientToken() {
        final AtomicBoolean done = new AtomicBoolean();
        HttpClient.requestClientToken(null, new ResponseCallback<UserToken>() {
            @Override
            public void onResult(Call call, boolean success, Response response, UserToken data) {
                UserToken.setObject(data);
                done.set(true);
            }
        });
        Await.until(done::get);
    }

    /** The password token alone (the raw body), stored as the sign-in screen stores it. */
    public static void passwordToken(String username, String password) {
        final AtomicBoolean done = new AtomicBoolean();
        HttpClient.requestPasswordToken(null, new NameValuePair[]{new NameValuePair("username", username),
                new NameValuePair("password", password)}, new ResponseCallback<String>() {
            @Override
            public void onResult(Call call, boolean success, Response response, String data) {
                UserToken.setObject(new Gson().fromJson(data, UserToken.class));
                done.set(true);
            }
        });
        Await.until(done::get);
    }

    /** Signs in as the app does: a password token, then user/me stored as the UserBean. */
    public static void signIn(String username, String password) {
        passwordToken(username, password);
        final AtomicBoolean done = new AtomicBoolean();
        HttpClient.getUserMe(null, new ResponseCallback<UserExternalViewModel>() {
            @Override
            public void onResult(Call call, boolean success, Response response, UserExternalViewModel me) {
                UserBean.setObject(UserExternalViewModel.ToUserBean(me));
                done.set(true);
            }
        });
        Await.until(done::get);
    }

    /** What a launched app has: a client token, the grade and subject tables (GetDataService, which stores
     * the UserConfig last), and a K12 learner picked in the launcher's type chooser. */
    public static void firstStart() {
        clientToken();
        BaseApplication.clearPreferences(UserConfig.class);
        Intent lists = new Intent(RuntimeEnvironment.getApplication(), GetDataService.class)
                .setAction("service.GetDataService.action.GetData");
        Robolectric.buildIntentService(GetDataService.class, lists).create().handleIntent();
        Await.until(() -> UserConfig.getObject(UserConfig.class) != null);
        k12();
    }

    /** A K12 learner, as the launcher's type chooser stores it. */
    public static void k12() {
        UserConfig.setObject(new UserConfig(1, UserConfig.UType_K12));
    }
}
