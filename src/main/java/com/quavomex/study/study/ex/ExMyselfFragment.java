/*
 * Lists exams for the current user in pages, filtered by a status chosen from a dialog and a
 * subject chosen from a popup. One query object, built in onCreateView, carries user type, learn
 * type, page size, status and subject. The adapter's loadPage stamps the page number onto it and
 * sends it through HttpClient.queryExaminations. Replies land in ExMyselfListCallback, which
 * treats a running refresh indicator as the signal to replace rather than append rows. Filter
 * changes and pull-to-refresh all go through onRefresh, so they share that replace path.
 */
package com.quavomex.study.study.ex;

import okhttp3.Response;
import okhttp3.Call;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ImageLoader;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.base.BaseRecyclerAdapter;
import com.quavomex.study.base.CommonViewHolder;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.type.ExStatusType;
import com.quavomex.study.bean.viewmodel.AdultSubjectViewModel;
import com.quavomex.study.bean.viewmodel.ExaminationListInfoViewModel;
import com.quavomex.study.bean.viewmodel.ExaminationQueryViewModel;
import com.quavomex.study.bean.viewmodel.userme.GradeViewModel;
import com.quavomex.study.bean.viewmodel.userme.SubjectViewModel;
import com.quavomex.study.ui.examination.ExaminationShowActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExMyselfFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.textView1) TextView mTextView1;
    @BindView(R.id.tv_add_ex) TextView mTvAddEx;
    @BindView(R.id.textView2) TextView mTextView2;
    @BindView(R.id.rv) RecyclerView mRv;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout mRefreshLayout;
    Unbinder unbinder;
    private List<ExaminationListInfoViewModel> exams = new ArrayList<>();
    private ExamAdapter adapter;
    private ExaminationQueryViewModel query;
    private ExMyselfListCallback listCallback;
    private UserBean user;
    private String[] statusTypes;
    private SubjectSelectPopup subjectPicker;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static ExMyselfFragment newInstance(String param1) {
        Bundle args = new Bundle();
        ExMyselfFragment fragment = new ExMyselfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Read on each view creation; its user type picks the add button's visibility, the status
        // list and which status field the dialog sets.
        user = UserBean.getObject(UserBean.class);
        mTextView1.setText(ExStatusType.StudentType[0]);
        // Only user type 2 gets the add button; INVISIBLE keeps its layout space for everyone
        // else.
        if (user.getUserType() == 2) {
            mTvAddEx.setVisibility(View.VISIBLE);
        } else {
            mTvAddEx.setVisibility(View.INVISIBLE);
        }
        mTextView2.setText("科目选择");
        // The subject label starts hidden with GONE, so it takes no space.
        mTextView2.setVisibility(View.GONE);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayout.VERTICAL));
        query = new ExaminationQueryViewModel();
        listCallback = new ExMyselfListCallback();
        query.setType(user.getUserType());
        query.setUtype(UserConfig._LearnType());
        // Each request asks for 16 rows per page.
        query.setSize(16);
        adapter = new ExamAdapter(mRv, exams, R.layout.rev_ex_all_item);
        mRv.setAdapter(adapter);
        subjectPicker = new SubjectSelectPopup(getActivity(), mRv, UserConfig._LearnType());
        // Grade picks only store a grade id and wait. Subject picks of either kind store the
        // subject id and reload from the start through onRefresh, which then carries the stored
        // grade too.
        subjectPicker.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object item) {
                if (item instanceof GradeViewModel) {
                    GradeViewModel grade = (GradeViewModel) item;
                    query.setGradeId(grade.getGradeId());
                }
                if (item instanceof SubjectViewModel) {
                    SubjectViewModel subject = (SubjectViewModel) item;
                    query.setSubjectId(subject.getSubjectId());
                    onRefresh();
                }
                if (item instanceof AdultSubjectViewModel) {
                    AdultSubjectViewModel subject = (AdultSubjectViewModel) item;
                    query.setSubjectId(subject.getSubjectId());
                    onRefresh();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(this);
        // Loads the first data once the query and adapter exist; calling it earlier would reach a
        // null adapter.
        onRefresh();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the list callback checks mRefreshLayout for null, so replies
        // arriving after this are dropped.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_add_ex, R.id.textView1, R.id.textView2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_ex:
                ExaminationAddDialog.newInstance().show(getFragmentManager(), "ExAddDialogFrm");
                break;
            case R.id.textView1:
                // Status labels depend on user type and are re-read on every tap.
                statusTypes = ExStatusType.getStatusType(user.getUserType());
                int which = 0;
                // Preselects the entry whose label matches the current text. If none matches, the
                // first entry stays checked, and with duplicate labels the last match wins.
                // Example: a label equal to statusTypes[2] gives which = 2.
                for (int i = 0; i < statusTypes.length; i++) {
                    if (statusTypes[i].equals(mTextView1.getText().toString())) {
                        which = i;
                    }
                }
                new AlertDialog.Builder(getActivity()).setTitle("请选择").setSingleChoiceItems(statusTypes, which, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Type 1 users filter by statusType and type 2 by status; for any other
                        // type the query is unchanged, but the label still updates and the list
                        // reloads.
                        if (user.getUserType() == 1) {
                            query.setStatusType(which);
                        }
                        if (user.getUserType() == 2) {
                            query.setStatus(which);
                        }
                        mTextView1.setText(statusTypes[which]);
                        onRefresh();
                    }
                }).setNegativeButton("取消", null).create().show();
                break;
            case R.id.textView2:
                subjectPicker.toggle();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The indicator is set before refreshing because the callback treats a running indicator
        // as the cue to clear old rows.
        mRefreshLayout.setRefreshing(true);
        adapter.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ex_all_frm;
    }

    private class ExamAdapter extends BaseRecyclerAdapter<ExaminationListInfoViewModel> {
        public ExamAdapter(RecyclerView recyclerView, List<ExaminationListInfoViewModel> data, int layoutId) {
            super(recyclerView, data, layoutId);
        }

        @Override
        public void convert(CommonViewHolder holder, final ExaminationListInfoViewModel item) {
            if (item != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // item is final in convert, so each row's listener opens the exam that row
                        // was last bound with.
                        ExaminationShowActivity.start(getActivity(), item);
                    }
                });
                ImageView imageView = (ImageView) holder.findView(R.id.imv_avatar_ex);
                ImageLoader.load(item.getUserAvatar(), imageView);
                TextView textView = (TextView) holder.findView(R.id.tev_title_ex);
                textView.setText(item.getTitle());
                TextView textView2 = (TextView) holder.findView(R.id.tev_nick_name_ex);
                textView2.setText(item.getUserName());
                // A new formatter is made per bound row, and it prints in the device's default
                // time zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // creation time is in seconds; shifted back eight hours before formatting
                long dd = item.getCreateAt();
                // The L suffixes keep the arithmetic in long, so large second counts don't
                // overflow int when multiplied by 1000. Example: createAt 86400 gives (86400 -
                // 28800) * 1000 = 57,600,000 ms.
                Date dt = new Date((dd - 28800L) * 1000L);
                TextView textView3 = (TextView) holder.findView(R.id.tev_create_at_ex);
                textView3.setText(format.format(dt));
            }
        }

        @Override
        public void loadPage(int p) {
            // The page number is written into the shared query just before the call, so the
            // request carries whichever page the adapter asked for.
            query.setP(p);
            HttpClient.queryExaminations(this, query, listCallback);
        }
    }

    private class ExMyselfListCallback extends ResponseCallback<ArrayList<ExaminationListInfoViewModel>> {
        @Override
        public void onResult(Call call, boolean success, Response response, ArrayList<ExaminationListInfoViewModel> datas) {
            // Null means the view was unbound in onDestroyView, so the reply is dropped instead of
            // touching released views.
            if (mRefreshLayout == null) {
                return;
            }
            if (success) {
                // Clearing must come before setRefreshing(false); in the reverse order a refresh
                // would append to the old rows instead of replacing them.
                if (mRefreshLayout.isRefreshing()) {
                    exams.clear();
                }
                mRefreshLayout.setRefreshing(false);
                adapter.addData(datas);
            } else {
                // On failure the existing rows stay and only a message is shown.
                adapter.showMessage("网络错误");
                mRefreshLayout.setRefreshing(false);
            }
        }
    }
}
