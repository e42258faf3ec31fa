/*
 * Searches teachers by keyword and shows the results page by page. A submitted query, a tap on a
 * subject label, a pull-to-refresh and a scroll to the list's end each set the page field of the
 * shared StudySearchViewModel and then call loadTeachers. loadTeachers marks a load as running and
 * sends the model to HttpClient.searchTeachers with a new callback. Only the callback stored last
 * in currentCallback applies its reply: it fills or extends the teachers list the adapter shows
 * and switches the empty layout. The loading flag and the refresh spinner stop scroll paging while
 * another load runs.
 */
package com.quavomex.study.ui.friend;

import okhttp3.Response;
import okhttp3.Call;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.viewmodel.StudySearchViewModel;
import com.quavomex.study.bean.viewmodel.TeacherStudyViewModel;
import com.quavomex.study.bean.viewmodel.userme.SubjectViewModel;
import com.quavomex.study.ui.view.EmptyLayout;
import com.quavomex.study.ui.view.WordWrapLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the query listener of the search box and as the item-click listener given to the teacher
 * adapter.
 */
public class FriendSearchTeacherActivity extends BaseActivity implements SearchView.OnQueryTextListener, ItemClickListener<TeacherStudyViewModel> {

    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tev_search_tip1)
    TextView tevSearchTip1;
    @BindView(R.id.tev_search_tip2)
    TextView tevSearchTip2;
    @BindView(R.id.layout_history)
    WordWrapLayout layoutHistory;
    @BindView(R.id.layout_search_tip)
    FrameLayout layoutSearchTip;

    private FriendTeacherRecyclerAdapter teacherAdapter;
    /**
     * Keyword and page sent with every search; p is a 1-based page that callers change before each
     * request and that the callback rolls back when the request fails.
     */
    private StudySearchViewModel searchModel = new StudySearchViewModel();
    /**
     * Same list object the adapter was built with; the callback clears and fills it in place and
     * then notifies the adapter, so it must not be reassigned.
     */
    private List<TeacherStudyViewModel> teachers = new ArrayList<>();
    /**
     * Callback of the newest request; replies reaching any other callback are dropped by an
     * identity check.
     */
    private SearchTeacherCallback currentCallback;
    /**
     * Page reached before a pull-to-refresh reset p to 1, restored if that refresh fails.
     */
    private int pageBeforeRefresh;
    /**
     * True from loadTeachers until the current callback returns; only the scroll listener reads
     * it.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.friend_search_teacher_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        teacherAdapter = new FriendTeacherRecyclerAdapter(this, teachers, this);
        recyclerView.setAdapter(teacherAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load the next page once the list is scrolled down to its end
                if (!loading && !swipeLayout.isRefreshing() && !recyclerView.canScrollVertically(1) && dy > 0) {
                    // Skipped while a pull-to-refresh or another load runs, and dy > 0 keeps the
                    // end-of-list check from firing on upward scrolls. p is bumped before the
                    // request, so the request asks for p > 1 and the callback appends.
                    searchModel.setP(searchModel.getP() + 1);
                    loadTeachers();
                }
            }
        });
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Acts only while the spinner shows, and saves the current page first. Example:
                // with pages 1 to 3 loaded, p is 3; the refresh sets p to 1, and if it fails p
                // goes back to 3, so the next scroll asks for page 4.
                if (swipeLayout.isRefreshing()) {
                    pageBeforeRefresh = searchModel.getP();
                    searchModel.setP(1);
                    loadTeachers();
                }
            }
        });

        setupSearchView();
        // One gray 16sp label per subject name is added to the wrapping layout under the search
        // box.
        List<SubjectViewModel> subjectList = SubjectViewModel.getSubjects();
        for (int i = 0; i < subjectList.size(); i++) {
            TextView textView = new TextView(this);
            textView.setTextColor(ContextCompat.getColor(this, R.color.gray99));
            textView.setText(subjectList.get(i).getName());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String key = ((TextView) v).getText().toString();
                    // Submitting through setQuery runs onQueryTextSubmit, so a tap searches that
                    // subject name from page 1.
                    searchView.setQuery(key, true);
                }
            });
            layoutHistory.addView(textView);
        }
    }

    /**
     * Opens the search box fully at start and then clears the focus that expanding gave it; the
     * submit button and this activity's listener handle searches.
     */
    private void setupSearchView() {
        searchView.setIconifiedByDefault(true);
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(this);
        searchView.onActionViewExpanded();
        searchView.clearFocus();
    }

    /**
     * Callers must set p first, because the new callback reads p when it is created. Making it
     * current means that a reply to any earlier request is ignored.
     */
    private void loadTeachers() {
        loading = true;
        currentCallback = new SearchTeacherCallback();
        HttpClient.searchTeachers(FriendSearchTeacherActivity.this, searchModel, currentCallback);
    }

    @Override
    protected String getTitleText() {
        return "寻找老师";
    }

    @Override
    public void onItemClick(TeacherStudyViewModel item) {

    }


    /**
     * Handles the latest page response; superseded responses are ignored. It always stops the
     * spinner and hides the tip layout, even on failure. Page 1 replaces the list and later pages
     * append.
     */
    private class SearchTeacherCallback extends ResponseCallback<ArrayList<TeacherStudyViewModel>> {
        /**
         * Page this request asked for, read once when loadTeachers builds the callback.
         */
        private final int page = searchModel.getP();

        @Override
        public void onResult(Call call, boolean bSucceed, Response response, ArrayList<TeacherStudyViewModel> object) {
            if (this != currentCallback) {
                return;
            }
            loading = false;
            swipeLayout.setRefreshing(false);
            layoutSearchTip.setVisibility(View.GONE);
            if (bSucceed) {
                if (page == 1) {
                    teachers.clear();
                }
                teachers.addAll(object);
                // The no-data state appears only when the combined list is empty, so an empty
                // later page keeps the rows already shown.
                if (teachers.size() == 0) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }

                teacherAdapter.notifyDataSetChanged();
            } else {
                // Undoes the bump made before the request, so the same page is asked for again.
                // Example: a failed page 3 sets p back to 2, and the next scroll to the end
                // requests page 3 again.
                if (page > 1) {
                    searchModel.setP(page - 1);
                } else {
                    // A failed page 1 keeps the old rows, so the next page follows them.
                    searchModel.setP(pageBeforeRefresh);
                }
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A new keyword always starts at page 1, so its reply replaces the list. Returning false
        // lets the SearchView run its default submit handling as well.
        searchModel.setKey(query);
        searchModel.setP(1);
        loadTeachers();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Emptying the text shows the subject tip layout again, and the next reply hides it.
        // Non-empty text leaves the layout as it is.
        if (newText.isEmpty()) {
            layoutSearchTip.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
