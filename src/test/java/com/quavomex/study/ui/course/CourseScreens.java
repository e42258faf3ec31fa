package com.quavomex.study.ui.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavomex.study.Await;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

/** What the learner's course tests share: reading and driving the app's screens. */
final class CourseScreens {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The course as the app's lists hand it on. */
    static Intent course(StubServer server, String specialId) {
        for (Store.Special special : server.store().specials) {
            if (special.specialId.equals(specialId)) {
                return new Intent(app(), CourseShowActivity.class).putExtra("model",
                        new Gson().fromJson(StubServer.GSON.toJson(special), CourseCourseSmallViewModel.class));
            }
        }
        throw new AssertionError(specialId);
    }

    static <T extends Activity> T show(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(() -> true);
        return activity;
    }

    /** Runs the main looper with the clock moving (layout, delays) until the condition holds. */
    static void settle(BooleanSupplier condition) {
        Await.until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** The activity that the screen started last, once it has. */
    static Intent started(Activity activity) {
        final Intent[] next = new Intent[1];
        settle(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The shown view with the text in any window (popups and dialogs too), the newest window first. */
    static TextView window(String text) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app().getSystemService(Application.WINDOW_SERVICE))).getViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            TextView found = find(windows.get(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the view showing the text in any window, once shown. */
    static void tap(String text) {
        settle(() -> window(text) != null);
        click(window(text));
    }

    /** Clicks the view, or the row or button holding it. */
    static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
