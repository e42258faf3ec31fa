/*
 * Shows a course's released videos in a full-screen dialog and starts CourseDownlandService for a
 * tapped video. The course comes from the arguments set in newInstance, and the list is fetched
 * through HttpClient. The fragment subscribes to the default EventBus from view creation until
 * onDestroy to receive SpecialDownloadEvents. These events drive the downloading flag, which
 * allows one download at a time per fragment instance, and update the matching row through
 * DownloadAdapter.
 */
package com.quavomex.study.ui.course.download;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.quavomex.study.R;
import com.quavomex.study.bean.SpecialDownloadEvent;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.bean.viewmodel.CourseVideoSmallViewModel;
import com.quavomex.study.callback.IndexedCallback;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class DownloadDialogFragment extends DialogFragment {
    private Toolbar toolbar;
    private TextView titleView;
    private TextView pushView;
    private TextView selectAllView;
    private RecyclerView recyclerView;
    private List<CourseVideoSmallViewModel> videos = new ArrayList<>();
    private DownloadAdapter adapter;
    private CourseCourseSmallViewModel course;
    /**
     * True from the tap that starts the service until an event reports 101 or -1. While it is
     * true, further taps only show a wait message.
     */
    private boolean downloading = false;

    /**
     * Stores the course under "model", the key that onCreateView reads back. Arguments survive
     * fragment re-creation, which fields set from outside do not.
     */
    public static DownloadDialogFragment newInstance(CourseCourseSmallViewModel courseSmallViewModel) {
        Bundle args = new Bundle();
        DownloadDialogFragment frg = new DownloadDialogFragment();
        args.putParcelable("model", courseSmallViewModel);
        frg.setArguments(args);
        return frg;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.course_video_downland_dialog_frm, container, false);
        // Paired with the unregister in onDestroy, so events are received for the rest of the
        // fragment's life once the view exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        titleView = (TextView) view.findViewById(R.id.tev_title);
        pushView = (TextView) view.findViewById(R.id.tev_push_cda);
        selectAllView = (TextView) view.findViewById(R.id.tev_select_all_cda);
        recyclerView = (RecyclerView) view.findViewById(R.id.rcv_download_course);
        //课程值
        course = getArguments().getParcelable("model");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        titleView.setText(course.getName());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DownloadAdapter(getActivity(), videos);
        adapter.setClickListener(new IndexedCallback<TextView>() {
            @Override
            public void onItemAt(TextView view, final int index) {
                // The start is delayed 500 ms on the main thread. The fragment can be detached
                // during that wait, which is why getActivity is checked.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        // The flag is checked and set here, and cleared only by an event carrying
                        // 101 or -1.
                        if (downloading) {
                            Toast.makeText(getActivity(), "已有1个下载任务,请等待...", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "开始下载" + videos.get(index).getName(), Toast.LENGTH_SHORT).show();
                            downloading = true;
                            CourseDownlandService.startDownload(getActivity(), course, videos.get(index));
                            // The dialog closes as soon as the service has been started.
                            dismiss();
                        }
                    }
                }, 500);
            }
        });
        recyclerView.setAdapter(adapter);
        HttpClient.getSpecialVideos(this, course.getSpecialId(), new DialogVideoListCallback());
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        pushView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return view;
    }

    /**
     * Delivered on the main thread, so it may touch views. Events are matched first by the
     * course's special id and then by video id against the current list; events for other courses
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpecialDownloadEvent event) {
        if (course.getSpecialId().equals(event.getSpecialModel().getSpecialId())) {
            for (int index = 0; index < videos.size(); index++) {
                if (event.getVideoModel().getVideoId().equals(videos.get(index).getVideoId())) {
                    // Null when the row is not currently laid out, for example when it is scrolled
                    // off screen; progress is then not drawn for that row.
                    DownloadAdapter.VideoViewHolder viewholder = (DownloadAdapter.VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
                    //进度101表示下载完成，-1表示下载失败
                    if (event.getProgres() == 101) {
                        downloading = false;
                        // Rebinding the row reruns DownloadAdapter.bind, whose file check switches
                        // the label to the downloaded state.
                        adapter.notifyItemChanged(index);
                    } else if (event.getProgres() == -1) {
                        downloading = false;
                        Toast.makeText(getActivity(), "下载任务失败", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other value is a percent. For example, an event with 37 shows 37% in
                        // the row and disables its tap.
                        downloading = true;
                        if (viewholder != null) {
                            viewholder.showProgress(event.getProgres());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d("DownlandDialogFrm", "onActivityCreated: ");
        // requestFeature must run before super.onActivityCreated, which sets the dialog's content
        // view; requesting a window feature after content has been added throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        super.onActivityCreated(savedInstanceState);
        // From API 21 the window draws its own system bar backgrounds. API 19 and 20 get a
        // translucent status bar instead, and older versions get neither.
        if (Build.VERSION.SDK_INT >= 21) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // A white background stretched to fill the screen makes the dialog look like a full page.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items added by the host before adding a single, always-visible confirm
        // action.
        menu.clear();
        menu.add(0, R.id.wallet_main_action, 0, "确认")
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    private class DialogVideoListCallback extends ResponseCallback<ArrayList<CourseVideoSmallViewModel>> {
        @Override
        public void onResult(Call call, boolean isSuccess, Response response, ArrayList<CourseVideoSmallViewModel> data) {
            // Unreleased videos are removed through the iterator. The list is then replaced rather
            // than appended to, so a repeated result does not duplicate rows.
            Iterator<CourseVideoSmallViewModel> iterator = data.iterator();
            while (iterator.hasNext()) {
                CourseVideoSmallViewModel m = iterator.next();
                if (!m.isrelease()) {
                    iterator.remove();
                }
            }
            videos.clear();
            videos.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

}
