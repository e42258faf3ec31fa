/*
 * Searches micro-courses by keyword or subject and shows paged results with pull-to-refresh and
 * load-on-scroll. One shared queryModel carries the page number, key and subject id. Each trigger
 * (submit, refresh, scroll to bottom, starting subject) adjusts it and calls loadCourses, which
 * sends it through HttpClient.querySpecials. SearchResultCallback replaces the list on page 1 and
 * appends on later pages, and steps the page back on failure. Subject chips fill in the query and
 * submit it, and a subjectId extra starts a search at once.
 */
package com.quavomex.study.ui.course;

import okhttp3.Response;
import okhttp3.Call;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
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
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.bean.viewmodel.SpecialQueryViewModel;
import com.quavomex.study.bean.viewmodel.userme.SubjectViewModel;
import com.quavomex.study.ui.course.adaptera.CourseListRecyclerAdapter;
import com.quavomex.study.ui.view.EmptyLayout;
import com.quavomex.study.ui.view.WordWrapLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseSearchActivity extends BaseActivity
    implements SearchView.OnQueryTextListener, ItemClickListener<CourseCourseSmallViewModel> {

  @BindView(R.id.searchView) SearchView searchView;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.appBarLayout) AppBarLayout appBarLayout;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.empty_layout) EmptyLayout emptyLayout;
  @BindView(R.id.swipe_layout) SwipeRefreshLayout swipeLayout;
  @BindView(R.id.tev_search_tip1) TextView tevSearchTip1;
  @BindView(R.id.tev_search_tip2) TextView tevSearchTip2;
  @BindView(R.id.layout_history) WordWrapLayout layoutHistory;
  @BindView(R.id.layout_search_tip) FrameLayout layoutSearchTip;

  private CourseListRecyclerAdapter courseAdapter;
  /**
   * Reused for every request, so a key or subjectId stays in place across later searches until it
   * is overwritten; for example, a subject given at start still applies to later keyword submits.
   */
  private SpecialQueryViewModel queryModel = new SpecialQueryViewModel();
  /**
   * The same list instance is handed to the adapter, so changing it and calling
   * notifyDataSetChanged updates the screen.
   */
  private List<CourseCourseSmallViewModel> searchResults = new ArrayList<>();
  private String subjectId;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    subjectId = getIntent().getStringExtra("subjectId");
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    courseAdapter = new CourseListRecyclerAdapter(this, searchResults);
    recyclerView.setAdapter(courseAdapter);

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Skips paging while a pull-to-refresh is running.
        if (!swipeLayout.isRefreshing()) {
          // The list cannot scroll further down while the user is still scrolling down, so it is
          // at the bottom: the page goes up by one and the next page is requested.
          if (!recyclerView.canScrollVertically(1) && dy > 0) {
            queryModel.setP(queryModel.getP() + 1);
            loadCourses();
          }
        }
      }
    });

    swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Resets to page 1 so the callback clears the old results instead of appending to them.
        if (swipeLayout.isRefreshing()) {
          queryModel.setP(1);
          loadCourses();
        }
      }
    });

    setupSearchView();

    List<SubjectViewModel> subjects = SubjectViewModel.getSubjects();
    for (int i = 0; i < subjects.size(); i++) {
      TextView tev = new TextView(this);
      tev.setBackgroundResource(R.drawable.bg_btn_selector_shape04);
      tev.setTextColor(Color.BLACK);
      tev.setText(subjects.get(i).getName());
      tev.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
      tev.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          String msg = ((TextView) v).getText().toString();
          // Passing true submits the query, which runs onQueryTextSubmit with the subject name as
          // the new key.
          searchView.setQuery(msg, true);
        }
      });

      layoutHistory.addView(tev);
    }

    // With a subject, results load at once; without one, the search field gets focus and the tip
    // shows until a result arrives.
    if (subjectId != null && !subjectId.isEmpty()) {
      queryModel.setP(1);
      queryModel.setSubjectId(subjectId);
      loadCourses();
    } else {
      searchView.requestFocusFromTouch();
      layoutSearchTip.setVisibility(View.VISIBLE);
    }
  }

  private void setupSearchView() {
    searchView.setIconifiedByDefault(true);
    searchView.setSubmitButtonEnabled(true);
    searchView.setOnQueryTextListener(this);
    // Expands the field even though it is iconified by default, then drops the focus it would
    // otherwise take.
    searchView.onActionViewExpanded();
    searchView.setFocusable(true);
    searchView.clearFocus();
  }

  private void loadCourses() {
    HttpClient.querySpecials(this, queryModel, new SearchResultCallback());
  }

  @Override public boolean onQueryTextSubmit(String query) {
    queryModel.setKey(query);
    // A new key always starts from page 1, so the callback replaces earlier results.
    queryModel.setP(1);
    loadCourses();
    // Returning false lets SearchView carry out its default submit handling as well.
    return false;
  }

  @Override public boolean onQueryTextChange(String newText) {
    // Only emptied text brings the tip back; any other change leaves it as it is.
    if (newText.isEmpty()) layoutSearchTip.setVisibility(View.VISIBLE);
    return false;
  }

  @Override protected int getLayoutId() {
    return R.layout.course_search_activity;
  }

  @Override protected String getTitleText() {
    return "寻找微课";
  }

  @Override
  public void onItemClick(CourseCourseSmallViewModel viewModel) {

  }

  private class SearchResultCallback extends ResponseCallback<ArrayList<CourseCourseSmallViewModel>> {

    @Override
    public void onResult(Call call, boolean isSuccessful, Response response, ArrayList<CourseCourseSmallViewModel> result) {
      swipeLayout.setRefreshing(false);
      layoutSearchTip.setVisibility(View.GONE);
      if (isSuccessful) {
        // Page 1 replaces the list; for example, p = 3 appends to the results of pages 1 and 2.
        if (queryModel.getP() == 1) {
          searchResults.clear();
        }
        searchResults.addAll(result);
        // Covers both an empty first page and an empty list after appending nothing.
        if (searchResults.size() == 0) {
          emptyLayout.setErrorType(EmptyLayout.NODATA);
        } else {
          emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        courseAdapter.notifyDataSetChanged();
      } else {
        // Undoes the scroll increment so the next bottom scroll asks for the same page again: a
        // failed p = 3 goes back to 2, and the retry requests 3. Page 1 never drops below 1.
        if (queryModel.getP() > 1) {
          queryModel.setP(queryModel.getP() - 1);
        }
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
      }
    }
  }
}
