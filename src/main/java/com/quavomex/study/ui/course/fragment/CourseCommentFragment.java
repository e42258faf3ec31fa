/*
 * Shows a course's comments as a paged, pull-to-refresh list. Page 1 is requested each time the
 * fragment starts and on refresh, and a downward scroll to the bottom requests the next page. Each
 * CommentCallback remembers its page, so results for a page the user has moved back from are
 * dropped, and an empty or failed later page rolls the counter back. The host activity must
 * implement OnCommentListener, which receives clicks on the consultation button.
 */
package com.quavomex.study.ui.course.fragment;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.viewmodel.CourseCommentViewModel;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.ui.course.adaptera.CourseCommentRecyclerAdapter;
import com.quavomex.study.ui.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseCommentFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.tev_go_consultation)
    TextView tevGoConsultation;
    @BindView(R.id.rev_all_list)
    RecyclerView revAllList;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * Shared callback for the page-1 loads from onStart and refresh; later pages get their own
     * callback.
     */
    private CommentCallback commentCallback;
    private CourseCommentRecyclerAdapter adapter;
    private CourseCourseSmallViewModel course;
    /**
     * Highest page requested so far, reset to 1 by onStart and refresh.
     */
    private int page = 1;
    private boolean manager;
    private List<CourseCommentViewModel> comments = new ArrayList<>();
    private OnCommentListener listener;

    public static CourseCommentFragment newInstance(CourseCourseSmallViewModel model, boolean isManager) {
        Bundle args = new Bundle();
        args.putParcelable("model", model);
        args.putBoolean("isManager", isManager);
        CourseCommentFragment fragment = new CourseCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public CourseCommentFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checked at attach time, so a host without the listener fails at once instead of on the
        // first click.
        if (context instanceof OnCommentListener)
            listener = (OnCommentListener) context;
        else
            throw new RuntimeException(context.toString() + " must implement OnCommentListener");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Must run before the views are used below, because it fills revAllList, srl and the other
        // bound fields.
        unbinder = ButterKnife.bind(this, v);
        this.course = getArguments().getParcelable("model");
        this.manager = getArguments().getBoolean("isManager");
        this.commentCallback = new CommentCallback(1);
        revAllList.setHasFixedSize(false);
        revAllList.setLayoutManager(new LinearLayoutManager(getActivity()));
        revAllList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        revAllList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list can't move further down. dy > 0
                // limits loading to downward scrolls, and no page is requested while a refresh is
                // showing.
                boolean isBottom = !recyclerView.canScrollVertically(1);
                if (!srl.isRefreshing() && isBottom && dy > 0) {
                    // page advances before the request. The callback keeps the page it was
                    // created for.
                    page++;
                    HttpClient.getSpecialComments(this, course.getSpecialId(), page, new CommentCallback(page));
                }
            }
        });

        adapter = new CourseCommentRecyclerAdapter(this, comments);
        revAllList.setAdapter(adapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (srl.isRefreshing()) {
                    page = 1;
                    HttpClient.getSpecialComments(this, course.getSpecialId(), page, commentCallback);
                }
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        // Coming back to the fragment reloads page 1, which clears and replaces the list when it
        // arrives.
        page = 1;
        HttpClient.getSpecialComments(this, course.getSpecialId(), page, commentCallback);
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_comment_fragment;
    }

    @OnClick(R.id.tev_go_consultation)
    public void onViewClicked() {
        if (listener != null) {
            listener.onGoConsultation();
        }
    }

    private class CommentCallback extends ResponseCallback<ArrayList<CourseCommentViewModel>> {
        private final int requestPage;

        CommentCallback(int requestPage) {
            this.requestPage = requestPage;
        }

        @Override
        public void onResult(Call call, boolean success, Response response, ArrayList<CourseCommentViewModel> obj) {
            // A page beyond the current counter is left over from before a reset. For example,
            // with pages 1–3 loaded the user refreshes, so page is 1; a late page-3 reply then has
            // requestPage 3 > 1 and is ignored.
            if (requestPage > page) {
                return;
            }
            srl.setRefreshing(false);
            if (success) {
                // Page 1 replaces the list, and later pages append to it.
                if (requestPage == 1) {
                    comments.clear();
                } else if (obj.isEmpty() && page == requestPage) {
                    page--;
                }
                comments.addAll(obj);
                if (comments.size() == 0) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }

                adapter.notifyDataSetChanged();
            } else {
                // A failed later page is rolled back the same way so the next scroll retries it. A
                // failed page 1 leaves the current list unchanged while the network error is
                // shown.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
    }

    /**
     * Implemented by the host activity, as onAttach requires.
     */
    public interface OnCommentListener {
        void onGoConsultation();
    }
}
