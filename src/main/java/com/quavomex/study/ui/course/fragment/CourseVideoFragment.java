/*
 * Lists the videos of one course and shows download progress on their rows. The course model and
 * isManager come from the arguments that newInstance writes. onStart and a swipe refresh each
 * clear the list and fetch the videos through VideoListCallback, which filters them, passes the
 * first to the hosting CourseShowActivity and updates the count and empty layout. The fragment is
 * registered on EventBus from onCreateView to onDestroyView, so SpecialDownloadEvents reach it
 * only while its views are bound. Several paths cast the host activity to CourseShowActivity.
 */
package com.quavomex.study.ui.course.fragment;

import okhttp3.Response;
import okhttp3.Call;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.SpecialDownloadEvent;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.bean.viewmodel.CourseVideoSmallViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.course.CourseShowActivity;
import com.quavomex.study.ui.course.adaptera.CourseVideoRecyclerAdapter;
import com.quavomex.study.ui.view.EmptyLayout;
import com.quavomex.study.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseVideoFragment extends BaseFragment {

    @BindView(R.id.tev_number_list)
    TextView tevNumberList;
    @BindView(R.id.tev_sort_list)
    TextView tevSortList;
    @BindView(R.id.rev_all_list)
    RecyclerView revAllList;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.tev_manage_list)
    TextView tevManageList;
    Unbinder unbinder;
    private List<CourseVideoSmallViewModel> videos = new ArrayList<>();
    private CourseVideoRecyclerAdapter adapter;
    private CourseCourseSmallViewModel model;
    /**
     * When true, the manage button is shown instead of the sort button, unreleased videos are kept
     * in the list, and the adapter is told it serves a manager.
     */
    private boolean isManager = false;

    @Override
    protected int getLayoutId() {
        return R.layout.course_video_fragment;
    }

    /**
     * Runs on the main thread, so it may touch views. It acts only when the event's special id
     * equals this course's id, and then only on the rows whose video id matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpecialDownloadEvent event) {
        Logger.logDebug("onMessageEvent：" + event.getMessage());
        if (model.getSpecialId().equals(event.getSpecialModel().getSpecialId())) {
            for (int i = 0; i < videos.size(); i++) {
                if (event.getVideoModel().getVideoId().equals(videos.get(i).getVideoId())) {
                    // Returns null for a row that is not laid out on screen. Only the plain
                    // progress branch needs the holder, so the other two cases still work for
                    // off-screen rows.
                    CourseVideoRecyclerAdapter.VideoViewHolder holder = (CourseVideoRecyclerAdapter.VideoViewHolder) revAllList.findViewHolderForAdapterPosition(i);
                    // A value of 101 redraws the row through the adapter, and -1 shows a failure
                    // toast. Any other value is drawn straight onto the visible holder without
                    // rebinding the row.
                    if (event.getProgres() == 101) {
                        adapter.notifyItemChanged(i);
                    } else if (event.getProgres() == -1) {
                        Toast.makeText(getActivity(), "下载任务失败", Toast.LENGTH_SHORT).show();
                    } else if (holder != null) {
                        // the row may be off screen and have no holder
                        holder.showDownloadProgress(event.getVideoModel(), event.getProgres());
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events never reach views that have
        // already been unbound.
        EventBus.getDefault().register(this);
        model = getArguments().getParcelable("model");
        isManager = getArguments().getBoolean("isManager");
        revAllList.setHasFixedSize(false);
        revAllList.setLayoutManager(new LinearLayoutManager(getActivity()));
        revAllList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // The adapter shares the videos list, so each clear, add or reverse of videos must be
        // followed by a notify call.
        adapter = new CourseVideoRecyclerAdapter(this, videos, model.getPrice(), model.getImageUrl(), isManager);
        revAllList.setAdapter(adapter);
        tevManageList.setVisibility(isManager ? View.VISIBLE : View.GONE);
        tevSortList.setVisibility(isManager ? View.GONE : View.VISIBLE);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Acts only while the spinner is showing. Before the request it clears the rows so
                // stale videos are not shown meanwhile.
                if (srl.isRefreshing()) {
                    videos.clear();
                    adapter.notifyDataSetChanged();
                    // Here this is the anonymous listener rather than the fragment, unlike the
                    // identical request made in onStart.
                    HttpClient.getSpecialVideos(this, model.getSpecialId(), new VideoListCallback());
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        // Reloads each time the fragment starts, for example when the user comes back from another
        // screen. The list is cleared first so old rows do not show while the request runs.
        videos.clear();
        adapter.notifyDataSetChanged();
        HttpClient.getSpecialVideos(this, model.getSpecialId(), new VideoListCallback());
        super.onStart();
    }

    /**
     * The sort button hands the work to CourseShowActivity, and the manage button toggles the
     * adapter's manage mode.
     */
    @OnClick({R.id.tev_manage_list, R.id.tev_sort_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tev_manage_list:
                if (adapter != null)
                    adapter.toggleManageMode();
                break;
            case R.id.tev_sort_list:
                ((CourseShowActivity) getActivity()).onSortListClicked();
                break;
        }
    }

    /**
     * Reverses the current list in place, so [a, b, c] becomes [c, b, a]. A second call restores
     * the server order until the next reload.
     */
    public void reverseList() {
        Collections.reverse(videos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    public static CourseVideoFragment newInstance(CourseCourseSmallViewModel model, boolean isManager) {
        CourseVideoFragment fragment = new CourseVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", model);
        bundle.putBoolean("isManager", isManager);
        fragment.setArguments(bundle);
        return fragment;
    }

    private class VideoListCallback extends ResponseCallback<ArrayList<CourseVideoSmallViewModel>> {

        @Override
        public void onResult(Call call, boolean isSuccess, Response response, ArrayList<CourseVideoSmallViewModel> result) {
            // Runs before isSuccess is checked. For non-managers it removes every video whose
            // isrelease is false, so a result of 5 with 2 unreleased leaves 3.
            for (Iterator<CourseVideoSmallViewModel> iterator = result.iterator(); iterator.hasNext(); ) {
                CourseVideoSmallViewModel model = iterator.next();
                if (!isManager) {
                    if (!model.isrelease()) {
                        iterator.remove();
                    }
                }
            }
            // An empty list makes get(0) throw, and the catch then passes null to loadVideo. An
            // exception thrown inside the first loadVideo call also lands here and causes a second
            // call with null.
            try {
                ((CourseShowActivity) getActivity()).loadVideo(result.get(0));
            } catch (Exception e) {
                ((CourseShowActivity) getActivity()).loadVideo(null);
            }
            // Stopped before either branch, so the spinner ends on both success and failure.
            srl.setRefreshing(false);
            if (isSuccess) {
                videos.clear();
                videos.addAll(result);
                // Counts the list after filtering, so a non-manager who got 3 of 5 videos sees
                // 视频数量:3 and no empty layout.
                if (result.size() == 0) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
                tevNumberList.setText("视频数量:" + result.size());
                adapter.notifyDataSetChanged();
            } else {
                // The rows were already cleared before the request, so a failure leaves the list
                // empty with the network error layout over it.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
    }
}
