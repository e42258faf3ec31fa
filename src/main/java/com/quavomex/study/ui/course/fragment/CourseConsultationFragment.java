/*
 * Shows a course's consultation questions as a paged, pull-to-refresh list and offers a button to
 * ask a new one. Loading works as in the comment list: page 1 on every start and refresh, and the
 * next page on a downward scroll to the bottom. Each ConsultationCallback keeps its page, so stale
 * results are dropped and empty or failed later pages roll the counter back. Asking needs a stored
 * user; without one, a dialog offers to open the login screen.
 */
package com.quavomex.study.ui.course.fragment;

import okhttp3.Response;
import okhttp3.Call;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.CourseConsultationViewModel;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.helper.DialogHelper;
import com.quavomex.study.ui.course.CourseAnswerActivity;
import com.quavomex.study.ui.course.adaptera.CourseConsultationRecyclerAdapter;
import com.quavomex.study.ui.start.LoginActivity;
import com.quavomex.study.ui.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseConsultationFragment extends BaseFragment {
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
     * Highest page requested so far, reset to 1 by onStart and refresh.
     */
    private int page = 1;
    private List<CourseConsultationViewModel> items = new ArrayList<>();
    private CourseConsultationRecyclerAdapter adapter;
    private CourseCourseSmallViewModel course;
    /**
     * Shared callback for page-1 loads; each later page gets a new one carrying its own page
     * number.
     */
    private ConsultationCallback callback;

    public static CourseConsultationFragment newInstance(CourseCourseSmallViewModel model, boolean isManager) {
        Bundle args = new Bundle();
        args.putParcelable("model", model);
        args.putBoolean("isManager", isManager);
        CourseConsultationFragment fragment = new CourseConsultationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public CourseConsultationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before revAllList and srl are used below.
        unbinder = ButterKnife.bind(this, v);
        this.course = getArguments().getParcelable("model");
        this.callback = new ConsultationCallback(1);
        revAllList.setHasFixedSize(false);
        revAllList.setLayoutManager(new LinearLayoutManager(getActivity()));
        revAllList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        revAllList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isBottom = !recyclerView.canScrollVertically(1);
                // Loads the next page only on a downward scroll that has reached the end, and not
                // while a refresh is showing.
                if (!srl.isRefreshing() && isBottom && dy > 0) {
                    // page advances before the request. The callback is given the page it
                    // requested.
                    page++;
                    HttpClient.getSpecialConsultation(this, course.getSpecialId(), page, new ConsultationCallback(page));
                }
            }
        });
        // The manager flag from the arguments goes straight to the adapter; the fragment itself
        // does not read it elsewhere.
        adapter = new CourseConsultationRecyclerAdapter(this, items, getArguments().getBoolean("isManager"));
        revAllList.setAdapter(adapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (srl.isRefreshing()) {
                    page = 1;
                    HttpClient.getSpecialConsultation(this, course.getSpecialId(), page, callback);
                }
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        // Every start reloads page 1, which replaces the list when the reply arrives.
        page = 1;
        HttpClient.getSpecialConsultation(this, course.getSpecialId(), page, callback);
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_consultation_fragment;
    }

    @OnClick(R.id.tev_go_consultation)
    public void onViewClicked() {
        // A null stored UserBean is treated as not logged in.
        if (UserBean.getObject(UserBean.class) == null) {
            DialogHelper.getConfirmDialog(CourseConsultationFragment.this.getActivity(), "尚未登录", "现在去登录账号？", true, "马上登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(CourseConsultationFragment.this.getActivity(), LoginActivity.class));
                }
            }, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).create().show();
        } else {
            // A logged-in user goes to CourseAnswerActivity through launchConsult, with this
            // course.
            CourseAnswerActivity.launchConsult(CourseConsultationFragment.this.getActivity(), course);
        }
    }

    private class ConsultationCallback extends ResponseCallback<ArrayList<CourseConsultationViewModel>> {
        private final int requestPage;

        ConsultationCallback(int requestPage) {
            this.requestPage = requestPage;
        }

        @Override
        public void onResult(Call call, boolean success, Response response, ArrayList<CourseConsultationViewModel> obj) {
            // Drops replies for pages beyond the counter, which are left over from before a
            // refresh or restart reset it to 1. For example, a late page-2 reply arriving after
            // page is back at 1 is ignored.
            if (requestPage > page) {
                return;
            }
            srl.setRefreshing(false);
            if (success) {
                // Page 1 clears the list so a refresh replaces it; later pages append.
                if (requestPage == 1) {
                    items.clear();
                } else if (obj.isEmpty() && requestPage == page) {
                    page--;
                }
                items.addAll(obj);
                if (items.size() == 0) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }

                adapter.notifyDataSetChanged();
            } else {
                // A failed later page is rolled back so it is retried; a failed page 1 leaves the
                // current items unchanged and shows the network error.
                if (requestPage > 1 && requestPage == page) {
                    page--;
                }
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
    }
}
