/*
 * Shows a paged, pull-to-refresh list of homework items and loads each page from the server
 * through one shared callback. The flag argument picks the source: 0 fetches by an id argument and
 * a page number, while 1 posts the whole query model as JSON and needs a logged-in user. The query
 * model's page number is the shared state. onStart and pull-to-refresh reset it to 1 after saving
 * the old value, and scrolling to the bottom advances it. The callback replaces or appends rows
 * depending on the page, and rolls the page back when a request fails. Views must be bound in
 * onCreateView before onStart runs the first load.
 */
package com.quavomex.study.ui.homework;

import okhttp3.Call;
import okhttp3.Response;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.google.gson.Gson;
import com.quavomex.study.R;
import com.quavomex.study.adaptera.HomeworkListRecyclerAdapter;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.HomeWorkQueryViewModel;
import com.quavomex.study.bean.viewmodel.HomeworkViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.study.homework.HomeworkTeacherPageAct;
import com.quavomex.study.ui.start.LoginActivity;
import com.quavomex.study.ui.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeworkListFragment extends BaseFragment implements ItemClickListener<HomeworkViewModel> {

    /**
     * Builds a list with no id argument; a flag-0 list made this way reads the id as 0, the
     * default Bundle.getInt returns for a missing key.
     */
    public static HomeworkListFragment newInstance(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FLAG, flag);
        HomeworkListFragment fragment = new HomeworkListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The id is read only when flag is 0, where it is sent with each page request.
     */
    public static HomeworkListFragment newInstanceWithId(int flag, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FLAG, flag);
        bundle.putInt(KEY_ID, id);
        HomeworkListFragment fragment = new HomeworkListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private static final String KEY_FLAG = "HomeworkListFragment.KEY.FLAG ";
    private static final String KEY_ID = "HomeworkListFragment.KEY.ID ";
    Unbinder unbinder;
    private int flag;
    private HomeWorkQueryViewModel queryViewModel;
    /**
     * Page number before the last reset to 1, restored if that page-1 request fails so that later
     * scrolling continues after the rows still shown.
     */
    private int pageBeforeRefresh = 1;
    private UserBean user;
    /**
     * Backing list shared with the adapter; the callback changes it in place and then notifies the
     * adapter, so it must not be swapped for a new list.
     */
    private List<HomeworkViewModel> homeworkList = new ArrayList<>();
    private HomeworkListRecyclerAdapter adapter;
    private HomeworkListCallback callback;
    @BindView(R.id.tev_select_subject)
    TextView tevSelectSubject;
    @BindView(R.id.tev_select_complete)
    TextView tevSelectComplete;
    @BindView(R.id.recycler_homework)
    RecyclerView recyclerHomework;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.refresh_homework)
    SwipeRefreshLayout refreshHomework;


    @Override
    protected int getLayoutId() {
        return R.layout.homework_main_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        flag = getArguments().getInt(KEY_FLAG);//fragment的类型

        queryViewModel = new HomeWorkQueryViewModel();
        user = UserBean.getObject(UserBean.class);
        callback = new HomeworkListCallback();

        // Loads the next page when a downward scroll reaches the bottom while no refresh is
        // running. The page number is advanced before the request, so the request already carries
        // it, and the callback undoes the step if the request fails.
        recyclerHomework.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!refreshHomework.isRefreshing() && !refreshHomework.isRefreshing() && !recyclerView.canScrollVertically(1) && dy > 0) {
                    queryViewModel.setP(queryViewModel.getP() + 1);
                    if (flag == 0) {
                        HttpClient.getHomeworks(this, getArguments().getInt(KEY_ID), queryViewModel.getP(), callback);
                    }
                    if (flag == 1) {
                        HttpClient.postHomeworks(this, new Gson().toJson(queryViewModel), callback);
                    }
                }
            }
        });

        refreshHomework.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshHomework.isRefreshing()) {
                    // Example: at page 3 a pull saves 3 and requests page 1; if that fails the
                    // callback puts back 3, so the next scroll asks for page 4.
                    pageBeforeRefresh = queryViewModel.getP();
                    queryViewModel.setP(1);
                    if (flag == 0) {
                        HttpClient.getHomeworks(this, getArguments().getInt(KEY_ID), queryViewModel.getP(), callback);
                    }
                    if (flag == 1) {
                        HttpClient.postHomeworks(this, new Gson().toJson(queryViewModel), callback);
                    }
                }
            }
        });
        // Without a logged-in user the adapter gets type 2, while the query model's type keeps
        // whatever HomeWorkQueryViewModel starts with.
        int type = 2;
        if (user != null) {
            type = user.getUserType();
            queryViewModel.setType(type);
        }
        recyclerHomework.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The second argument tells the adapter whether this is the flag-0 list.
        adapter = new HomeworkListRecyclerAdapter(recyclerHomework, flag == 0, type, homeworkList, this);
        recyclerHomework.setAdapter(adapter);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every return to the screen starts again from page 1, saving the current page in case
        // that request fails.
        pageBeforeRefresh = queryViewModel.getP();
        queryViewModel.setP(1);
        user = UserBean.getObject(UserBean.class);
        // A flag-1 list without a user shows a login prompt in the empty layout instead of
        // loading, and pull-to-refresh is disabled so it cannot send a request either.
        if (flag == 1 && user == null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.view_empty_layout_article_login, emptyLayout, false);
            view.findViewById(R.id.layout_publish_article).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            });
            emptyLayout.showCustomView(view, 2);
            emptyLayout.setMessage("");
            refreshHomework.setEnabled(false);
        } else {
            refreshHomework.setEnabled(true);
            if (flag == 0) {
                // The subject and completion filters are hidden for the flag-0 list only.
                tevSelectSubject.setVisibility(View.GONE);
                tevSelectComplete.setVisibility(View.GONE);
                HttpClient.getHomeworks(this, getArguments().getInt(KEY_ID), queryViewModel.getP(), callback);
            }
            if (flag == 1) {
                HttpClient.postHomeworks(this, new Gson().toJson(queryViewModel), callback);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tev_select_subject, R.id.tev_select_complete})
    public void onViewClicked(View view) {
        view.getId();
    }

    @Override
    public void onItemClick(HomeworkViewModel model) {
        // Any flag other than 0 opens the show activity, matching the split used for loading.
        if (flag == 0) {
            HomeworkTeacherPageAct.start(getActivity(), model);
        } else {
            HomeworkShowActivity.start(getActivity(), model);
        }
    }

    private class HomeworkListCallback extends ResponseCallback<ArrayList<HomeworkViewModel>> {

        @Override
        public void onResult(Call call, boolean success, Response response, ArrayList<HomeworkViewModel> data) {
            // Runs on both success and failure, stopping the refresh spinner and clearing the
            // refreshing state that otherwise blocks the scroll loader.
            refreshHomework.setRefreshing(false);
            if (success) {
                // Page 1 replaces the rows and any later page appends. Example: two pages of 10
                // give 20 rows, and a refresh that returns 5 leaves 5.
                if (queryViewModel.getP() == 1) {
                    homeworkList.clear();
                }
                homeworkList.addAll(data);
                // The empty state is judged on the whole list, so an empty later page keeps the
                // rows already shown.
                if (homeworkList.size() == 0) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
                adapter.notifyDataSetChanged();
            } else {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                // Stepping back after a failed later page means the next bottom scroll asks for
                // the same page again.
                if (queryViewModel.getP() > 1) {
                    queryViewModel.setP(queryViewModel.getP() - 1);
                } else {
                    // A failed page 1 keeps the old rows, so the next page follows them.
                    queryViewModel.setP(pageBeforeRefresh);
                }
            }
        }

    }
}
