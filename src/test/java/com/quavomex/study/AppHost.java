/*
 * Drives the app from its launcher under Robolectric until nothing new has started for four
 * seconds, then reports the screen it rests on. An optional sign-in first stores a user token and
 * a K12 UserConfig, so the launcher's flow sees a signed-in user. Each loop turn drains the main
 * looper. It then runs a started service in place, or builds the started activity, which becomes
 * the screen whose started intents are checked next. The last screen's visible texts go to
 * standard output, and its decor view is drawn into a PNG file.
 */
package com.quavomex.study;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.UserToken;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.NameValuePair;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.study.start.StartLaunchActivity;
import com.quavomex.study.util.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The start (README): the host's part for the app under Robolectric. It launches the app's launcher,
 * starts each activity and runs each service the app asks for, until the app's own flow rests on a
 * screen; then prints that screen (activity, visible texts) and saves a screenshot. Not a test: run by
 * scripts/start.sh (-Dtest=AppHost) against the stand-in server at -Dstudy.baseUrl.
 * -Dstudy.signIn=user:password signs in first, as the sign-in screen does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        // study.signIn holds user:password. The split limit of 2 keeps a password that contains a
        // colon in one piece.
        String signIn = System.getProperty("study.signIn");
        if (signIn != null && !signIn.isEmpty()) {
            signIn(signIn.split(":", 2));
        }
        Activity current = Robolectric.buildActivity(StartLaunchActivity.class).setup().get();
        // quietSince is reset whenever a service or activity starts, so the loop ends only after
        // 4000 ms in which neither has been started.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 4000) {
            ShadowLooper.idleMainLooper();
            // Services are taken from the application's queue, but activities only from the
            // current screen's queue.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (service != null) {
                runService(service);
                quietSince = System.currentTimeMillis();
            } else if (next != null) {
                // The started intent is passed on so the new activity sees its extras; setup takes
                // it through create, start, resume and makes it visible.
                current = Robolectric.buildActivity(activityClass(next), next).setup().get();
                quietSince = System.currentTimeMillis();
            } else {
                // Real time has to pass for HTTP results, which reach the app through the main
                // looper.
                Thread.sleep(20);
            }
        }
        // One more drain so posted work and layout settle before the screen is read.
        ShadowLooper.idleMainLooper();
        System.out.println("Screen: " + current.getClass().getName());
        View root = current.getWindow().getDecorView();
        printTexts(root);
        // The path comes from study.screenshot, with target/start/screen.png as the default;
        // mkdirs creates the parent folders on a first run.
        File png = new File(System.getProperty("study.screenshot", "target/start/screen.png"));
        png.getParentFile().mkdirs();
        // Math.max(1, ...) keeps the bitmap at least 1×1, because createBitmap rejects a zero
        // width or height from a view that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Posts the username and password for a password token, then pumps the main looper until the
     * callback has run. On success with a body containing "token", the body is parsed into the
     * stored UserToken and a K12 UserConfig carrying the app's version code is stored. Otherwise
     * the body is printed and nothing is stored.
     */
    private static void signIn(String[] userAndPassword) {
        // A one-element array lets the anonymous callback set a flag that the lambda passed to
        // Await reads.
        final boolean[] done = new boolean[1];
        HttpClient.requestPasswordToken(null, new NameValuePair[]{new NameValuePair("username", userAndPassword[0]),
                new NameValuePair("password", userAndPassword[1])}, new ResponseCallback<String>() {
            @Override
            public void onResult(Call call, boolean success, Response response, String data) {
                if (success && data.contains("token")) {
                    UserToken.setObject(new Gson().fromJson(data, UserToken.class));
                    UserConfig.setObject(new UserConfig(DeviceUtils.getVersionCode(RuntimeEnvironment.getApplication()),
                            UserConfig.UType_K12));
                } else {
                    System.out.println("Sign-in refused: " + data);
                }
                done[0] = true;
            }
        });
        Await.until(() -> done[0]);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Resolves the explicit component of the started intent to the activity class to build.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    private static void runService(Intent intent) throws ClassNotFoundException {
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        // IntentService subclasses do their work through handleIntent on this thread. Other
        // services get onStartCommand with flags 0 and start id 1.
        if (IntentService.class.isAssignableFrom(type)) {
            Robolectric.buildIntentService((Class<? extends IntentService>) type, intent).create().handleIntent();
        } else {
            Robolectric.buildService((Class<? extends Service>) type, intent).create().startCommand(0, 1);
        }
    }

    /**
     * Walks the tree depth first, in child order, printing each visible TextView that has text. A
     * view that is not VISIBLE is skipped together with all its children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
