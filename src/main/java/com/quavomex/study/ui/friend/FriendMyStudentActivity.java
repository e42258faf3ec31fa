/*
 * Shows the teacher's student groups in a pull-to-refresh list and lets the user start a new
 * group. The activity owns the groups list and passes that same list object to
 * FriendStudentRecyclerAdapter, so results are written into it in place and then the adapter is
 * notified. The teacher/mygroup request goes out on every onStart and on a swipe refresh.
 * GroupListCallback stops the spinner, replaces the list contents and switches the empty layout
 * between no data, hidden and network error.
 */
package com.quavomex.study.ui.friend;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.viewmodel.StudentGroupViewModel;
import com.quavomex.study.ui.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class FriendMyStudentActivity extends BaseActivity {
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tev_add_group)
    TextView tevAddGroup;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tev_title)
    TextView tevTitle;
    /**
     * Set to the activity itself in onCreate and read only when the layout manager is built.
     */
    private Context context;
    private FriendStudentRecyclerAdapter adapter;
    /**
     * The adapter holds this same list, so it must be cleared and refilled, never reassigned, or
     * the adapter would keep drawing the old rows.
     */
    private List<StudentGroupViewModel> groups = new ArrayList<StudentGroupViewModel>();

    @Override
    protected String getTitleText() {
        return "我的学生";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.friend_my_student_activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        rcvContent.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built over the still-empty list; rows appear only after a response fills
        // it and notifyDataSetChanged runs.
        adapter = new FriendStudentRecyclerAdapter(this, groups);

        rcvContent.setAdapter(adapter);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request goes out only while the layout is showing its spinner, and the
                // callback is what turns that spinner off again.
                if (refresh.isRefreshing()) {
                    HttpClient.getApi(this, "teacher/mygroup", new GroupListCallback());
                }
            }
        });
    }

    @Override
    protected void onStart() {
        // This runs on every return to the foreground, so the groups are fetched again each time
        // the screen becomes visible, not only on first creation.
        HttpClient.getApi(this, "teacher/mygroup", new GroupListCallback());
        super.onStart();
    }

    @OnClick({R.id.tev_add_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tev_add_group:
                // Opens the adapter's group edit dialog with a new group model rather than an
                // existing one; the dialog itself lives in the adapter.
                adapter.showEditGroupDialog(false, new StudentGroupViewModel("新建分组", 1));
                break;
        }
    }

    private class GroupListCallback extends ResponseCallback<ArrayList<StudentGroupViewModel>> {

        @Override
        public void onResult(Call call, boolean response, Response raw, ArrayList<StudentGroupViewModel> data) {
            // The spinner is stopped before the outcome is checked, so it ends on both success and
            // failure.
            refresh.setRefreshing(false);
            if (response) {
                // This screen does no paging, so each successful response replaces every row shown
                // before.
                groups.clear();
                groups.addAll(data);
                if (groups.size() == 0) {
                    // nothing to show
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                } else {
                    // hide the empty layout
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
                adapter.notifyDataSetChanged();
            } else {
                // request failed
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
    }
}
