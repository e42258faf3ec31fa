/*
 * Lists the teachers linked to the current user, pages through queryTeachers as the user scrolls,
 * and restarts from page 1 on start or a swipe refresh. The page number lives in the shared query
 * object. Scroll, refresh and start change it, and loadTeachers fixes the page current at send
 * time in each request's callback. TeacherListCallback compares that page with the live one to
 * drop answers from an abandoned run, to clear or append rows, and to roll the page back when a
 * request fails. A button opens FriendNearbyTeacherActivity.
 */
package com.quavomex.study.ui.friend;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.viewmodel.StudyQueryViewModel;
import com.quavomex.study.bean.viewmodel.TeacherStudyViewModel;
import com.quavomex.study.ui.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class FriendMyTeacherActivity extends BaseActivity implements ItemClickListener<TeacherStudyViewModel> {
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tev_find_teacher)
    TextView tevFindTeacher;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tev_title)
    TextView tevTitle;
    private FriendTeacherRecyclerAdapter adapter;
    /**
     * Holds the paging state; its page is the last page requested, not the last one received.
     */
    private StudyQueryViewModel query = new StudyQueryViewModel();
    /**
     * Page the list had reached before a restart from page 1, so a failed page 1 can return to it
     * and keep paging after the rows still shown.
     */
    private int pageBeforeRefresh = 1;
    /**
     * The adapter holds this same list, so it is only ever cleared and appended to.
     */
    private List<TeacherStudyViewModel> teachers = new ArrayList<TeacherStudyViewModel>();

    @Override
    protected String getTitleText() {
        return "我的老师";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.friend_my_teacher_activity;
    }

    @Override
    public void onItemClick(TeacherStudyViewModel data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set once here and kept for every request this screen sends.
        query.setUsed(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new FriendTeacherRecyclerAdapter(this, teachers, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A page loads only when the user drags further down while already at the bottom
                // and no refresh is running; for example, at page 2 the page becomes 3 and page 3
                // is requested.
                if (!swipeLayout.isRefreshing()) {
                    if (!recyclerView.canScrollVertically(1)) {
                        if (dy > 0) {
                            query.setP(query.getP() + 1);
                            loadTeachers();
                        }
                    }
                }
            }
        });
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swipeLayout.isRefreshing()) {
                    // The page reached so far is saved before the reset so a failed reload can
                    // restore it.
                    pageBeforeRefresh = query.getP();
                    query.setP(1);
                    loadTeachers();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starting the screen restarts the list from page 1, remembering the page reached in case
        // that reload fails.
        pageBeforeRefresh = query.getP();
        query.setP(1);
        loadTeachers();
    }

    private void loadTeachers() {
        // The page is read here and fixed in the callback, so later changes to query do not change
        // which page this answer counts as.
        HttpClient.queryTeachers(this, query, new TeacherListCallback(query.getP()));
    }

    @OnClick(R.id.tev_find_teacher)
    public void onViewClicked() {
        // The current screen stays underneath; coming back runs onStart, which reloads page 1.
        startActivity(new Intent(this, FriendNearbyTeacherActivity.class));
    }

    private class TeacherListCallback extends ResponseCallback<ArrayList<TeacherStudyViewModel>> {
        private final int page;

        TeacherListCallback(int page) {
            this.page = page;
        }

        @Override
        public void onResult(Call call, boolean response, Response raw, ArrayList<TeacherStudyViewModel> data) {
            // For example, page 4 was requested and then a refresh reset the page to 1; 1 < 4, so
            // the late page-4 answer is dropped and the spinner is left for the page-1 answer.
            if (page > 1 && query.getP() < page) {
                // the list was restarted from page 1 after this request was sent
                return;
            }
            swipeLayout.setRefreshing(false);
            if (response) {
                // The page is the one recorded when the request was sent.
                if (page == 1) {
                    teachers.clear();
                }
                // Pages after the first are appended below the rows already shown.
                teachers.addAll(data);
                if (teachers.size() == 0) {
                    // nothing to show
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                } else {
                    // hide the empty layout
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
                adapter.notifyDataSetChanged();
            } else {
                // request failed
                if (page == query.getP()) {
                    // a failed later page is asked for again; a failed page 1 keeps the old rows,
                    // so the next page follows them
                    query.setP(page > 1 ? page - 1 : pageBeforeRefresh);
                }
                // Worked through the rollback: a failed page 4 leaves the page at 3, so the next
                // bottom scroll asks for 4 again; a failed page 1 after a refresh from page 5
                // restores 5, so the next scroll asks for 6.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
    }
}
