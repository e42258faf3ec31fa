/*
 * Shows one paged list of examinations, whose source depends on the flag argument: a user-related
 * query, a recommendation query, or a list fetched by id. onCreateView builds one shared query
 * object, then wires the scroll, pull-to-refresh, subject and status controls so that each changes
 * the query's filters or page and calls loadExaminations. onStart restarts from page 1 on every
 * start. Every request gets its own callback, which remembers its page. That page decides whether
 * the response replaces the rows, appends to them, is dropped as outdated, or rolls the page back
 * after a failure.
 */
package com.quavomex.study.ui.examination;

import okhttp3.Response;
import okhttp3.Call;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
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
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.type.ExStatusType;
import com.quavomex.study.bean.viewmodel.AdultSubjectViewModel;
import com.quavomex.study.bean.viewmodel.ExaminationListInfoViewModel;
import com.quavomex.study.bean.viewmodel.ExaminationQueryViewModel;
import com.quavomex.study.bean.viewmodel.userme.GradeViewModel;
import com.quavomex.study.bean.viewmodel.userme.SubjectViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.study.ex.SubjectSelectPopup;
import com.quavomex.study.ui.start.LoginActivity;
import com.quavomex.study.ui.start.OrgHolder;
import com.quavomex.study.ui.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * ListType : 1-> 与我相关
 * ListType : 2-> 随便看看
 * 其他 : 按 id 加载试卷列表
 */
public class ExaminationListFragment extends BaseFragment implements ItemClickListener<ExaminationListInfoViewModel> {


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
    Unbinder unbinder;
    /**
     * Read once from the arguments: 1 and 2 pick their own endpoints, and any other value loads by
     * id. It also decides which filter labels are visible and whether the login prompt may appear.
     */
    private int listType;
    private ExaminationListRecyclerAdapter adapter;
    private List<ExaminationListInfoViewModel> items = new ArrayList<>();
    /**
     * Replaced on each load; older callbacks still receive their responses and filter themselves
     * by page.
     */
    private ExaminationListCallback loadCallback;
    /**
     * Mutable request state (page, subject, grade, status) shared by every listener and by each
     * callback.
     */
    private ExaminationQueryViewModel query;
    /**
     * Page to fall back to if a restart from page 1 fails, so that paging continues after the rows
     * still on screen.
     */
    private int pageBeforeRefresh;
    private String statusNames[];
    private UserBean user;
    private SubjectSelectPopup examFilter;
    private List<SubjectViewModel> subjects;
    private OrgHolder subjectPicker;

    public static ExaminationListFragment newInstance(int flag) {
        Bundle args = new Bundle();
        // The key ends in a space, so every read of this argument must use exactly the same
        // string.
        args.putInt("ExaminationListFragment.KEY.FLAG ", flag);
        ExaminationListFragment fragment = new ExaminationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The id is only read when the flag is neither 1 nor 2; it is stored under a key that also
     * ends in a space.
     */
    public static ExaminationListFragment newInstanceWithId(int flag, int id) {
        Bundle args = new Bundle();
        args.putInt("ExaminationListFragment.KEY.FLAG ", flag);
        args.putInt("ExaminationListFragment.KEY.ID ", id);
        ExaminationListFragment fragment = new ExaminationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        listType = getArguments().getInt("ExaminationListFragment.KEY.FLAG ");

        user = UserBean.getObject(UserBean.class);
        // Because && binds tighter than ||, the picker is built when the user exists with a
        // standard value above 999, or whenever the learn type equals UType_ORG, even with no
        // user.
        if (user != null && user.getStandardValue() > 999
                || UserConfig._LearnType() == UserConfig.UType_ORG
                ) {
            subjectPicker = new OrgHolder(getActivity(), view, new ItemClickListener() {
                @Override
                public void onItemClick(Object o) {
                    if (o instanceof AdultSubjectViewModel) {
                        // A picked subject restarts at page 1 and empties the rows at once, so
                        // only the new subject's rows appear once page 1 arrives.
                        query.setP(1);
                        query.setSubjectId(((AdultSubjectViewModel) o).getSubjectId());
                        items.clear();
                        adapter.notifyDataSetChanged();
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                        loadExaminations();
                        tevSelectSubject.setText(((AdultSubjectViewModel) o).getName());
                    }
                }
            });
        }
        subjects = SubjectViewModel.getSubjects();
        SubjectViewModel all = new SubjectViewModel("",
                tevSelectSubject.getText().toString(), 0, 0);
        subjects.add(0, all);

        // The query must exist before the listeners below and before onStart, which all read it;
        // each load makes its own callback.
        query = new ExaminationQueryViewModel();
        if (user != null) {
            query.setType(user.getUserType());
            query.setUtype(UserConfig._LearnType());

            // User type 2 is bound to its own subject. Otherwise the first tab starts with the
            // first student status label and status type 0, so the label and the query agree.
            if (user.getUserType() == 2) {
                query.setSubjectId(user.getSubjectId());
            } else if (listType == 1) {
                tevSelectComplete.setText(ExStatusType.StudentType[0]);
                query.setStatusType(0);
            }
        } else {
            // With no logged-in user, only the stored learn type is sent.
            UserConfig config = UserConfig.getObject(UserConfig.class);
            query.setUtype(config.getuType());
        }


        recyclerEx.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ExaminationListRecyclerAdapter(items, this);
        recyclerEx.setAdapter(adapter);

        recyclerEx.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // No paging while a refresh is running, otherwise a page-2 request could race the
                // page-1 reload.
                if (refreshEx.isRefreshing()) return;
                // A next page is asked for only when the list cannot scroll further down and the
                // gesture moved downward (dy > 0). Example: at page 2, a drag past the end sets
                // page 3 and loads it.
                if (recyclerView.canScrollVertically(1) || dy <= 0) return;
                query.setP(query.getP()+1);
                loadExaminations();
            }
        });

        refreshEx.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Runs only while the refresh spinner is showing. The current page is saved before
                // resetting to 1, so a failed reload can restore it.
                if (refreshEx.isRefreshing()) {
                    pageBeforeRefresh = query.getP();
                    query.setP(1);
                    loadExaminations();
                }
            }
        });

        examFilter = new SubjectSelectPopup(getActivity(), refreshEx, UserConfig._LearnType());
        examFilter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object o) {
                // Picking a grade only stores it; the next subject pick sends it with the reload.
                if (o instanceof GradeViewModel) {
                    query.setGradeId(((GradeViewModel) o).getGradeId());
                }
                if (o instanceof SubjectViewModel) {
                    // Unlike the picker built above, this keeps the old rows until page 1
                    // succeeds, when the callback clears them.
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    query.setP(1);
                    query.setSubjectId(((SubjectViewModel) o).getSubjectId());
                    loadExaminations();
                }
                if (o instanceof AdultSubjectViewModel) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    query.setP(1);
                    query.setSubjectId(((AdultSubjectViewModel) o).getSubjectId());
                    loadExaminations();
                }

            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads page 1 and remembers the previous page, like a pull-to-refresh.
        pageBeforeRefresh = query.getP();
        query.setP(1);
        loadExaminations();
    }

    private void loadExaminations() {
        // Created before the request so that it captures the page just set on the query.
        loadCallback = new ExaminationListCallback();
        if (listType == 1) {
            tevSelectSubject.setVisibility(View.VISIBLE);
            tevSelectComplete.setVisibility(View.VISIBLE);
            HttpClient.queryExaminations(this, query, loadCallback);
        } else if (listType == 2) {
            tevSelectSubject.setVisibility(View.VISIBLE);
            tevSelectComplete.setVisibility(View.GONE);
            HttpClient.recommendExaminations(this, query, loadCallback);
        } else {
            tevSelectSubject.setVisibility(View.GONE);
            tevSelectComplete.setVisibility(View.GONE);
            // Uses only the stored id and the page; the subject, grade and status filters are not
            // sent here.
            HttpClient.getCustomerExaminations(this,
                    getArguments().getInt("ExaminationListFragment.KEY.ID "),
                    query.getP(),
                    loadCallback);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.examination_list_fragment;
    }


    @Override
    public void onItemClick(ExaminationListInfoViewModel item) {
        ExaminationShowActivity.start(getActivity(), item);
    }

    @OnClick({R.id.tev_select_subject, R.id.tev_select_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tev_select_subject:
                if (user != null && user.getStandardValue() > 999
                        || UserConfig._LearnType() == UserConfig.UType_ORG
                        ) {
                    examFilter.toggle();
                } else {
                    examFilter.toggle();
                }
                break;
            case R.id.tev_select_complete:
                if (user == null) break;
                // The status labels depend on the user type. The dialog preselects the label
                // matching the current text; if none matches, it uses index 0, and the last match
                // wins.
                statusNames = ExStatusType.getStatusType(user.getUserType());
                int select = 0;
                for (int i = 0; i < statusNames.length; i++) {
                    if (statusNames[i].equals(tevSelectComplete.getText().toString())) {
                        select = i;
                    }
                }
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle("请选择")
                        .setSingleChoiceItems(statusNames, select, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                query.setP(1);
                                // The chosen index is sent as the status type for user type 1 and
                                // as the status for user type 2. For other types, neither is set,
                                // but the list still reloads from page 1.
                                if (user.getUserType() == 1) {
                                    query.setStatusType(which);
                                }
                                if (user.getUserType() == 2) {
                                    query.setStatus(which);
                                }
                                items.clear();
                                adapter.notifyDataSetChanged();
                                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                                loadExaminations();
                                tevSelectComplete.setText(statusNames[which]);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create();
                dialog.show();
                break;
        }
    }

    /**
     * One callback per request, for first loads, refreshes and later pages; the page it was sent
     * for tells them apart.
     */
    private class ExaminationListCallback extends ResponseCallback<ArrayList<ExaminationListInfoViewModel>> {
        /**
         * Set when the callback is constructed, so it holds the page this request was sent for,
         * not the page current at reply time.
         */
        private final int page = query.getP();

        @Override
        public void onResult(Call call, boolean isSuccessful, Response response, ArrayList<ExaminationListInfoViewModel> examinationList) {
            // the list was restarted from page 1 after this request was sent
            if (page > 1 && query.getP() < page) return;
            refreshEx.setRefreshing(false);
            if (isSuccessful) {
                // A page-1 reply replaces all rows, and later pages are appended. An empty page-1
                // reply therefore shows the no-data layout.
                if (page == 1) items.clear();
                items.addAll(examinationList);
                if (items.size() == 0) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
                adapter.notifyDataSetChanged();
            } else {
                // On failure the existing rows are kept and not re-notified. Only a failure of the
                // newest page steps the page back.
                if (page == query.getP()) {
                    if (page > 1) query.setP(page - 1);
                    else query.setP(pageBeforeRefresh);
                }
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            // 未登录时在空布局中显示登录入口
            if (listType == 1 && user == null) {
                tevSelectSubject.setVisibility(View.GONE);
                tevSelectComplete.setVisibility(View.GONE);

                // This is done after every reply, success or failure, so the login entry replaces
                // whatever state the empty layout had just been given.
                View login_view = getActivity().getLayoutInflater().inflate(R.layout.view_empty_layout_article_login, emptyLayout, false);
                login_view.findViewById(R.id.layout_publish_article).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                });
                emptyLayout.showCustomView(login_view, 2);
                emptyLayout.setMessage("");
            }
        }
    }

}
