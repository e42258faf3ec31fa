package com.quavomex.study.ui.examination;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavomex.study.Await;
import com.quavomex.study.R;
import com.quavomex.study.bean.viewmodel.ExaminationListInfoViewModel;
import com.quavomex.study.bean.viewmodel.ExaminationQueryViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.study.main.MainMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Response;

/** What the exam and practice tests do on the app's screens: reach papers, rows and pages. */
public final class ExamScreens {

    /** The paper as the paper centre lists it to the signed-in user. */
    public static ExaminationListInfoViewModel paper(final String title) {
        ExaminationQueryViewModel query = new ExaminationQueryViewModel();
        query.setP(1);
        query.setSize(16);
        final AtomicReference<ArrayList<ExaminationListInfoViewModel>> papers = new AtomicReference<>();
        HttpClient.recommendExaminations(null, query, new ResponseCallback<ArrayList<ExaminationListInfoViewModel>>() {
            @Override
            public void onResult(Call call, boolean success, Response response, ArrayList<ExaminationListInfoViewModel> data) {
                papers.set(data);
            }
        });
        Await.until(() -> papers.get() != null);
        for (ExaminationListInfoViewModel paper : papers.get()) {
            if (paper.getTitle().equals(title)) return paper;
        }
        throw new AssertionError("no paper " + title);
    }

    /** Lays the list out and returns its row at the position, once the list has that many rows. */
    public static View row(final RecyclerView list, final int position) {
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of a list's rows (the text view of that id in each). */
    public static ArrayList<String> texts(RecyclerView list, int count, int textId) {
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            texts.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Builds and starts the screen that the activity started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The exam tab of the main screen, on its page of that type. */
    public static <T extends Fragment> T examTab(int position, Class<T> type) {
        MainMainActivity main = Robolectric.buildActivity(MainMainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_examination);
        ShadowLooper.idleMainLooper();
        ((ViewPager) main.findViewById(R.id.view_pager_ex_main)).setCurrentItem(position);
        return page(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getChildFragmentManager(), type);
    }

    /** The page fragment of that type showing the current pager item, once the activity has one. */
    public static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        return page(activity.getSupportFragmentManager(), type);
    }

    /** The page fragment of that type a pager of the fragment manager shows, once it has one. */
    public static <T extends Fragment> T page(final FragmentManager pages, final Class<T> type) {
        final AtomicReference<T> found = new AtomicReference<>();
        Await.until(() -> {
            for (Fragment fragment : pages.getFragments()) {
                if (type.isInstance(fragment) && fragment.getUserVisibleHint() && fragment.getView() != null) {
                    found.set(type.cast(fragment));
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    /** The HTML a web view was last given. */
    public static String html(WebView view) {
        ShadowLooper.idleMainLooper();
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The popup window shown last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
