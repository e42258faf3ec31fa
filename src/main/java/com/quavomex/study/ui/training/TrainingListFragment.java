/*
 * Shows a paginated list of courses with pull-to-refresh and opens a course's detail screen when
 * an item is tapped. Loading happens only when the flag argument is 0. Page 1 is fetched on each
 * start and on refresh, and the next page is fetched when a downward scroll reaches the bottom.
 * One shared callback handles every response: it replaces the list for page 1, appends for later
 * pages and switches the empty layout. The list object is shared with the adapter, so changes
 * appear after notifyDataSetChanged.
 */
package com.quavomex.study.ui.training;

import okhttp3.Response;
import okhttp3.Call;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.viewmodel.CourseSmallViewModel;
import com.quavomex.study.ui.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class TrainingListFragment extends BaseFragment
        implements ItemClickListener<CourseSmallViewModel> {
    @BindView(R.id.recycler_context)
    RecyclerView recyclerContext;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    Unbinder unbinder;
    /**
     * Page number of the most recent request, stepped back when a next-page request fails. It
     * starts at 1 and resets to 1 on start and on pull-to-refresh.
     */
    private int pageNo=1;
    /**
     * True while a next-page request is in flight. It blocks further bottom-of-list requests and
     * tells the callback to step pageNo back on failure.
     */
    private boolean loadingMore;
    /**
     * This same instance is handed to the adapter, so it must be changed in place and never
     * reassigned.
     */
    private List<CourseSmallViewModel> courses =new ArrayList<>();
    private TrainingListRecyclerAdapter adapter;
    private static final String KEY1 ="TrainingListFragment.KEY.FLAG ";
    private static final String KEY2 ="TrainingListFragment.KEY.ID ";
    /**
     * Read from the arguments only when flag is 0; passed as the course id on every list request.
     */
    private int courseId;
    /**
     * Only 0 turns on loading; any other value leaves the list empty.
     */
    private int flag;
    private CourseListCallback listCallback;

    /**
     * Puts flag and course id into the arguments, which onCreateView reads back.
     */
    public static TrainingListFragment newInstance(int flag, int courseId) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY1, flag);
        bundle.putInt(KEY2, courseId);
        TrainingListFragment surveyListFragment = new TrainingListFragment();
        surveyListFragment.setArguments(bundle);
        return surveyListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.training_list_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        flag=getArguments().getInt(KEY1);
        if(flag==0) {
            courseId = getArguments().getInt(KEY2);
        }
        listCallback = new CourseListCallback();
        recyclerContext.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TrainingListRecyclerAdapter(recyclerContext,courses,this);
        recyclerContext.setAdapter(adapter);
        recyclerContext.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A next page is requested only when no refresh is running, the list cannot scroll
                // further down, the gesture moved down and no next page is already loading.
                if (!swipeRefreshLayout.isRefreshing()) {
                    if (!recyclerView.canScrollVertically(1)) {
                        if (dy > 0 && !loadingMore) {
                            pageNo++;
                            if (flag==0) {
                                loadingMore = true;
                                HttpClient.getCourse(this, courseId,
                                        "", pageNo, listCallback);
                            }
                        }
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only a refresh that is actually showing resets to page 1.
                if (swipeRefreshLayout.isRefreshing()) {
                    pageNo=1;
                    if(flag==0) {
                        HttpClient.getCourse(this, courseId, "", pageNo, listCallback);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloads page 1 on every start, replacing the list.
        if (flag == 0) {
            pageNo = 1;
            HttpClient.getCourse(this, courseId, "", pageNo, listCallback);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Shared by the start, refresh and next-page requests. It always stops the refresh spinner and
     * clears loadingMore at the end.
     */
    private class CourseListCallback extends ResponseCallback<ArrayList<CourseSmallViewModel>> {

        @Override
        public void onResult(Call call, boolean isSuc, Response response, ArrayList<CourseSmallViewModel> data) {
            swipeRefreshLayout.setRefreshing(false);
            if (isSuc) {
                // Page 1 replaces the list and later pages append: a second page of 10 after 10
                // loaded rows gives 20 rows.
                if (pageNo == 1) {
                    courses.clear();
                }
                courses.addAll(data);
                // NODATA shows only when the combined list is empty, so an empty later page keeps
                // the rows already shown.
                if (courses.size() == 0) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
                adapter.notifyDataSetChanged();
            } else {
                // On failure the existing items are kept, the empty layout switches to type 1,
                // and a failed next page can be requested again.
                if (loadingMore) {
                    pageNo--;
                }
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
            loadingMore = false;
        }
    }

    @Override
    public void onItemClick (CourseSmallViewModel course) {
        TrainingShowActivity.start(getActivity(), course);
    }
}
