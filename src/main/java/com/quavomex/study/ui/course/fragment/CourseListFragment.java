/*
 * Shows a paged course list inside a SmartRefreshLayout, with pull-to-refresh and load-more. flag
 * picks the source: 2 posts to special/getmybuy, 1 fetches unreleased specials, and any other
 * value fetches the specials for targetId. page is the next page to request. onRefresh restarts at
 * page 1 through RefreshCallback, which replaces the list, and onLoadMore asks for the next page
 * through LoadMoreCallback, which appends to it. Both callbacks share courses, which backs the
 * adapter, and they switch the MultiStateView between content, empty and error states.
 */
package com.quavomex.study.ui.course.fragment;

import okhttp3.Response;
import okhttp3.Call;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.course.CourseAddActivity;
import com.quavomex.study.ui.course.adaptera.CourseListRecyclerAdapter;
import com.quavomex.study.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseListFragment extends BaseFragment implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    Unbinder unbinder;
    @BindView(R.id.list_recycler)
    RecyclerView listRecycler;
    @BindView(R.id.list_state)
    MultiStateView listState;
    @BindView(R.id.list_refresh)
    SmartRefreshLayout listRefresh;
    /**
     * Advanced when a request is sent, not when it succeeds. The callbacks step it back when a
     * load-more returns nothing or a request fails.
     */
    private int page = 1;
    /**
     * Lets a failed refresh put page back where load-more had reached, since the old items stay on
     * screen.
     */
    private int pageBeforeRefresh = 1;
    private List<CourseCourseSmallViewModel> courses = new ArrayList<>();
    private CourseListRecyclerAdapter adapter;
    /**
     * flag selects the data source in loadCourses. targetId is used only for the default source
     * and for the own-list test in the empty state.
     */
    private int flag = 0, targetId;

    @Override
    protected int getLayoutId() {
        return R.layout.course_list_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // These keys end with a space and must match the keys in newInstance character for
        // character. Otherwise getInt returns 0, and flag 0 is the default source.
        flag = getArguments().getInt("CourseListFragment.KEY.FLAG ");
        targetId = getArguments().getInt("CourseListFragment.KEY.ID ");
        listRefresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        listRefresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        // The casts name the interface each setter takes; the fragment is registered
        // under both interfaces.
        listRefresh.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        // Both listeners are this fragment, so refresh and load-more share page and courses and
        // run one after the other on the main thread.
        listRefresh.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
        listRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        listRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        adapter = new CourseListRecyclerAdapter(getActivity(), courses);
        listRecycler.setAdapter(adapter);
        // Starts the first load by running onRefresh, so page 1 arrives through RefreshCallback.
        listRefresh.autoRefresh();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loadCourses(int page, ResponseCallback<String> callback) {
        if (flag == 2) {
            // The body is built by hand, for example page 3 gives {"p":3,"size":8}. The other two
            // sources take the page as an argument instead.
            HttpClient.postJsonPath(this, "special/getmybuy", "{\"p\":" + page + ",\"size\":8}", callback);
        } else if (flag == 1) {
            HttpClient.getUnreleasedSpecials(this, "", page, callback);
        } else {
            HttpClient.getSpecial(this, targetId, "", page, callback);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The post-increment sends the current value and then advances it. With page at 2, this
        // requests page 2 and leaves page at 3, ready for the next scroll.
        loadCourses(page++, new LoadMoreCallback());
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageBeforeRefresh = page;
        page = 1;
        // Requests page 1 and leaves page at 2, so the next load-more continues from the second
        // page.
        loadCourses(page++, new RefreshCallback());
    }

    /**
     * Appends a fetched page to courses, and ends the footer's loading state however the request
     * turned out.
     */
    private class LoadMoreCallback extends ResponseCallback<String> {
        @Override
        public void onResult(Call call, boolean isSuccess, Response response, String result) {
            if (isSuccess) {
                // Responses for flag 2 carry the array under "result", and the other sources carry
                // it under "list". A missing key gives the default empty string.
                String jsonResult = flag == 2 ? JsonUtils.getStringFromJson(result, "result", "") : JsonUtils.getStringFromJson(result, "list", "");
                List<CourseCourseSmallViewModel> data = new com.google.gson.GsonBuilder().serializeNulls().create().fromJson(jsonResult, new TypeToken<ArrayList<CourseCourseSmallViewModel>>() {
                }.getType());
                // An empty page means nothing more to show. Decrementing cancels the advance made
                // in onLoadMore, so the next scroll asks for the same page again.
                if (data.size() == 0) {
                    page--;
                } else {
                    courses.addAll(data);
                    adapter.notifyDataSetChanged();
                }

                // Empty only when nothing has loaded at all. The list for flag 0 whose targetId
                // equals the signed-in user's id gets an empty view whose publish button opens
                // CourseAddActivity, and every other list gets the plain base_empty_view.
                if (courses.size() == 0) {
                    UserBean user = UserBean.getObject(UserBean.class);
                    if (flag == 0 && user != null && targetId == user.getUserId()) {
                        View view = getActivity().getLayoutInflater().inflate(R.layout.view_empty_layout_course_none, listState, false);
                        view.findViewById(R.id.layout_publish_course).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CourseAddActivity.start(getActivity());
                            }
                        });
                        listState.setViewForState(view, MultiStateView.VIEW_STATE_EMPTY);
                        listState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    } else {
                        listState.setViewForState(R.layout.base_empty_view, MultiStateView.VIEW_STATE_EMPTY);
                        listState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }
                } else {
                    listState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
            } else {
                // Already listed items are kept on failure. The error state replaces them only
                // when nothing was shown, and the toast appears in both cases.
                if (courses.size() == 0)
                    listState.setViewState(MultiStateView.VIEW_STATE_ERROR);
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                // Takes back the advance made in onLoadMore, so a retry asks for the same page.
                page--;
            }
            listRefresh.finishLoadMore();
        }
    }

    /**
     * Replaces courses with page 1 of the current source and chooses the same states as
     * LoadMoreCallback. It ends the header's refreshing state on every path.
     */
    private class RefreshCallback extends ResponseCallback<String> {
        @Override
        public void onResult(Call call, boolean isSuccess, Response response, String result) {
            if (isSuccess) {
                String jsonResult = flag == 2 ? JsonUtils.getStringFromJson(result, "result", "") : JsonUtils.getStringFromJson(result, "list", "");
                List<CourseCourseSmallViewModel> data = new com.google.gson.GsonBuilder().serializeNulls().create().fromJson(jsonResult, new TypeToken<ArrayList<CourseCourseSmallViewModel>>() {
                }.getType());
                // Clearing before adding makes a refresh replace the list rather than extend it.
                courses.clear();
                courses.addAll(data);
                adapter.notifyDataSetChanged();

                if (courses.size() == 0) {
                    UserBean user = UserBean.getObject(UserBean.class);
                    if (flag == 0 && user != null && targetId == user.getUserId()) {
                        View view = getActivity().getLayoutInflater().inflate(R.layout.view_empty_layout_course_none, listState, false);
                        view.findViewById(R.id.layout_publish_course).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CourseAddActivity.start(getActivity());
                            }
                        });
                        listState.setViewForState(view, MultiStateView.VIEW_STATE_EMPTY);
                        listState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    } else {
                        listState.setViewForState(R.layout.base_empty_view, MultiStateView.VIEW_STATE_EMPTY);
                        listState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }
                } else {
                    listState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
            } else {
                if (courses.size() == 0)
                    listState.setViewState(MultiStateView.VIEW_STATE_ERROR);
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                // After a failed refresh page goes back to its value before the refresh, so the
                // next load-more continues after the items still shown.
                page = pageBeforeRefresh;
            }
            // Called on success and on failure, so the header never stays stuck refreshing.
            listRefresh.finishRefresh();
        }
    }

    /**
     * flag and targetId travel in the arguments so they survive the fragment being recreated, and
     * onCreateView reads them back.
     */
    public static CourseListFragment newInstance(int flag, int targetId) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("CourseListFragment.KEY.FLAG ", flag);
        bundle.putInt("CourseListFragment.KEY.ID ", targetId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
