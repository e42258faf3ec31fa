/*
 * Finds teachers near the device and pages through them as the user scrolls, restarting from page
 * 1 on start or on a swipe refresh. Every load goes through LocationHelper: scroll, refresh and
 * start only set the page in searchQuery and start a location request. The location callback then
 * writes the coordinates into searchQuery and sends searchTeachers. That request's callback keeps
 * the page current when the location arrives. NearbyTeacherCallback uses it to drop stale answers,
 * clear or append rows, and roll the page back on failure. Tapping the search area opens
 * FriendSearchTeacherActivity.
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
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.AddressLocation;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.viewmodel.StudySearchViewModel;
import com.quavomex.study.bean.viewmodel.TeacherStudyViewModel;
import com.quavomex.study.location.LocationHelper;
import com.quavomex.study.ui.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class FriendNearbyTeacherActivity extends BaseActivity implements ItemClickListener<TeacherStudyViewModel> {
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.edt_search_teacher)
    TextView edtSearchTeacher;
    @BindView(R.id.tev_nearby_teacher)
    TextView tevNearbyTeacher;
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
    /**
     * Created at the end of onCreate; the listeners read the field when they fire, not when they
     * are registered, so each checks it for null before starting.
     */
    private LocationHelper locationProvider;
    private FriendTeacherRecyclerAdapter adapter;
    /**
     * Carries the learning type, search key, page and coordinates for every search; its page is
     * the last page requested.
     */
    private StudySearchViewModel searchQuery = new StudySearchViewModel();
    /**
     * Holds 0 until onStart records the page reached; a failed page 1 restores whatever value is
     * stored here.
     */
    private int pageBeforeRefresh;
    private List<TeacherStudyViewModel> teachers = new ArrayList<TeacherStudyViewModel>();

    @Override
    protected String getTitleText() {
        return "寻找老师";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.friend_nearby_teacher_activity;
    }

    @Override
    public void onItemClick(TeacherStudyViewModel data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new FriendTeacherRecyclerAdapter(this, teachers, this);
        // The type is read from the user's config once here, so a later change there applies only
        // when this screen is created again.
        searchQuery.setType(UserConfig._LearnType());
        searchQuery.setKey("");
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!swipeLayout.isRefreshing()) {
                    if (!recyclerView.canScrollVertically(1)) {
                        if (dy > 0) {
                            // The page advances now, but the request waits for the location; for
                            // example, at page 2 the page becomes 3 and page 3 goes out once the
                            // location arrives.
                            searchQuery.setP(searchQuery.getP() + 1);
                            if (locationProvider != null) {
                                locationProvider.start();
                            }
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
                    pageBeforeRefresh = searchQuery.getP();
                    searchQuery.setP(1);
                    if (locationProvider != null) {
                        locationProvider.start();
                    }
                }
            }
        });
        // Each location result sends one search with the newest coordinates, so later pages use
        // where the device is at that moment, not where the first page was loaded.
        locationProvider = new LocationHelper(this, new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(AddressLocation location) {
                dismissLoading();
                searchQuery.setLongitude(location.getLongitude());
                searchQuery.setLatitude(location.getLatitude());
                // The page is read when the location arrives, not when the load was started; a
                // refresh in between makes this a page-1 request.
                HttpClient.searchTeachers(FriendNearbyTeacherActivity.this, searchQuery, new NearbyTeacherCallback(searchQuery.getP()));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starting the screen restarts the list from page 1, remembering the page reached in case
        // that reload fails.
        pageBeforeRefresh = searchQuery.getP();
        searchQuery.setP(1);
        if (locationProvider != null) {
            locationProvider.start();
        }
    }

    @OnClick({R.id.layout_search_teacher, R.id.tev_nearby_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_search_teacher:
                // The search area opens FriendSearchTeacherActivity on top of this screen;
                // returning runs onStart and reloads page 1.
                Intent intent = new Intent(this, FriendSearchTeacherActivity.class);
                startActivity(intent);
                break;
        }
    }

    private class NearbyTeacherCallback extends ResponseCallback<ArrayList<TeacherStudyViewModel>> {
        private final int page;

        NearbyTeacherCallback(int page) {
            this.page = page;
        }

        @Override
        public void onResult(Call call, boolean response, Response raw, ArrayList<TeacherStudyViewModel> data) {
            // For example, page 3 was requested and then a refresh reset the page to 1; 1 < 3, so
            // the late page-3 answer is dropped and the spinner is left for the page-1 answer.
            if (page > 1 && searchQuery.getP() < page) {
                // the list was restarted from page 1 after this request was sent
                return;
            }
            swipeLayout.setRefreshing(false);
            if (response) {
                // The page is the one sent with the request. Page 1 clears the list, and later
                // pages are appended.
                if (page == 1) {
                    teachers.clear();
                }
               // An empty later page adds nothing, and the rows already shown keep the empty
               // layout hidden.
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
                if (page == searchQuery.getP()) {
                    // a failed later page is asked for again; a failed page 1 keeps the old rows,
                    // so the next page follows them
                    searchQuery.setP(page > 1 ? page - 1 : pageBeforeRefresh);
                }
                // Worked through the rollback: a failed page 3 sets the page back to 2, so the
                // next bottom scroll asks for 3 again; a failed page 1 after a refresh from page 4
                // restores 4, so paging continues at 5.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
    }
}
