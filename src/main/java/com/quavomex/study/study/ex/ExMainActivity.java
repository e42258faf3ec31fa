/*
 * Shows a paged list of recommended exams and reloads it whenever the subject filter, a
 * pull-to-refresh or an end-of-list scroll changes the shared query object. Every request posts
 * the whole query as JSON to the same path and hands the reply to ExMainListCallback, which reads
 * the query's current page to decide whether to replace or append rows. Page number and subject
 * live only in that one query field, so each trigger must set them before serializing. A reply is
 * merged using whatever page value the query holds when it arrives. Grade choices only chain to
 * the subject spinner and never reach the query.
 */
package com.quavomex.study.study.ex;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.viewmodel.AdultSubjectViewModel;
import com.quavomex.study.bean.viewmodel.ExaminationListInfoViewModel;
import com.quavomex.study.bean.viewmodel.ExaminationQueryViewModel;
import com.quavomex.study.bean.viewmodel.userme.GradeViewModel;
import com.quavomex.study.bean.viewmodel.userme.SubjectViewModel;
import com.quavomex.study.ui.examination.ExaminationListRecyclerAdapter;
import com.quavomex.study.ui.examination.ExaminationShowActivity;
import com.quavomex.study.ui.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Exam list screen that pages through "examinations/recommend" with one shared query. Picks from
 * the subject popup and taps on list rows both arrive through onItemClick.
 */
public class ExMainActivity extends BaseActivity implements ItemClickListener {

    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tev_select_subject)
    TextView tevSelectSubject;
    @BindView(R.id.tev_select_complete)
    TextView tevSelectComplete;
    @BindView(R.id.recycler_ex)
    RecyclerView recyclerEx;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.refresh_ex)
    SwipeRefreshLayout refreshEx;
    @BindView(R.id.spinner1)
    Spinner spinner1;
    @BindView(R.id.spinner2)
    Spinner spinner2;

    /**
     * Backing list shared with the adapter; the callback mutates it in place and then notifies the
     * adapter, so it must not be reassigned.
     */
    private List<ExaminationListInfoViewModel> examinations = new ArrayList<>();
    private ExaminationListRecyclerAdapter adapter;
    private Context context;
    /**
     * Single request state reused by every trigger; the page and subject set here are read back by
     * the callback to choose between replacing and appending.
     */
    private ExaminationQueryViewModel query = new ExaminationQueryViewModel();

    private List<GradeViewModel> grades;
    private List<SubjectViewModel> subjects;
    private List<AdultSubjectViewModel> adultSubjects;
    private SubjectSelectPopup subjectPicker;
    /**
     * False until the grade spinner's first selection callback has been swallowed; after that
     * every grade pick forwards to the subject spinner.
     */
    private boolean gradeInitialSelectionSeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        UserConfig user = UserConfig.getObject(UserConfig.class);
        // The user type is copied into the query once, so a later change to the stored config is
        // not seen by this screen.
        query.setUtype(user.getuType());
        recyclerEx.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ExaminationListRecyclerAdapter(examinations, this);
        recyclerEx.setAdapter(adapter);
        recyclerEx.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // load the next page once the list is scrolled down to its end
                if (!refreshEx.isRefreshing()) {
                    // Needs both no room left to scroll down and a downward drag (dy > 0), so
                    // reaching the end by scrolling up or by layout does not page. Example: on
                    // page 1, a drag that hits the bottom sets page 2 and posts; the next bottom
                    // hit posts page 3.
                    if (!recyclerView.canScrollVertically(1) && dy > 0) {
                        query.setP(query.getP() + 1);
                        HttpClient.postJsonPath(this, "examinations/recommend",
                                new Gson().toJson(query), new ExMainListCallback());
                    }
                }
            }
        });

        refreshEx.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the callback clear the list before adding the reply.
                if (refreshEx.isRefreshing()) {
                    query.setP(1);
                    HttpClient.postJsonPath(this, "examinations/recommend",
                            new Gson().toJson(query), new ExMainListCallback());
                }
            }
        });

        grades = GradeViewModel.getGrades();
        subjects = SubjectViewModel.getSubjects();
        adultSubjects = AdultSubjectViewModel.getAdultSubjects();
        List<String> list1 = new ArrayList<>();
        for (GradeViewModel item : grades) {
            list1.add(item.getName());
        }
        spinner1.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list1));
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The first call is the spinner's initial selection after layout, not a user pick.
                if (!gradeInitialSelectionSeen) {
                    gradeInitialSelectionSeen = true;
                    return;
                }
                // Grade picks don't change the query; they only open the subject spinner's
                // dropdown so the user chooses a subject next.
                spinner2.performClick();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        List<String> list2 = new ArrayList<>();
        for (SubjectViewModel item : subjects) {
            list2.add(item.getName());
        }
        spinner2.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list2));
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // This spinner has no first-call guard, so its initial selection after layout also
            // sets the first subject and sends a page-1 request.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Subject ids come from the same list that filled this adapter, so position i
                // indexes subjects directly.
                query.setSubjectId(subjects.get(i).getSubjectId());
                query.setP(1);
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                HttpClient.postJsonPath(this, "examinations/recommend",
                        new Gson().toJson(query), new ExMainListCallback());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The popup is anchored to the refresh layout and given the user type; its picks arrive at
        // onItemClick through setListener.
        subjectPicker = new SubjectSelectPopup(this, refreshEx, user.getuType());
        subjectPicker.setListener(this);
    }

    @OnClick({R.id.tev_select_subject, R.id.tev_select_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tev_select_subject:
                // The popup is opened or closed here, and its picks come back through
                // onItemClick.
                subjectPicker.toggle();
                break;
        }
    }

    @Override
    public void onItemClick(Object item) {
        // Routes by runtime type: list rows open the detail screen, while either subject kind from
        // the popup resets paging to 1, shows the loading state, labels the selector and reloads.
        // An item of any other type, such as a grade, is ignored here.
        if (item instanceof ExaminationListInfoViewModel) {
            ExaminationListInfoViewModel examination = (ExaminationListInfoViewModel) item;
            ExaminationShowActivity.start(context, examination);
        }
        if (item instanceof SubjectViewModel) {
            SubjectViewModel subject = (SubjectViewModel) item;
            query.setSubjectId(subject.getSubjectId());
            query.setP(1);
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            tevSelectSubject.setText(subject.getName());
            HttpClient.postJsonPath(this, "examinations/recommend",
                    new Gson().toJson(query), new ExMainListCallback());
        }
        if (item instanceof AdultSubjectViewModel) {
            AdultSubjectViewModel subject = (AdultSubjectViewModel) item;
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            tevSelectSubject.setText(subject.getName());
            query.setSubjectId(subject.getSubjectId());
            query.setP(1);
            HttpClient.postJsonPath(this, "examinations/recommend",
                    new Gson().toJson(query), new ExMainListCallback());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ex_main_activity;
    }

    @Override
    protected String getTitleText() {
        return "试卷中心";
    }

    private class ExMainListCallback extends ResponseCallback<ArrayList<ExaminationListInfoViewModel>> {
        @Override
        public void onResult(Call call, boolean success, Response response, ArrayList<ExaminationListInfoViewModel> datas) {
            // Refreshing is stopped before checking success so the indicator also stops on
            // failures.
            refreshEx.setRefreshing(false);
            if (success) {
                // Page 1 means a fresh query from refresh or a subject change, so old rows are
                // dropped; later pages append. The page is read at reply time, so a trigger that
                // resets it in between changes how this reply is merged.
                if (query.getP() == 1) {
                    examinations.clear();
                }
                examinations.addAll(datas);
                // Emptiness is judged on the merged list, so an empty later page keeps the
                // existing rows visible.
                if (examinations.size() == 0) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
                adapter.notifyDataSetChanged();
            } else {
                // On failure the list and the page counter are left as they were, so an
                // incremented page is not rolled back.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
    }
}
