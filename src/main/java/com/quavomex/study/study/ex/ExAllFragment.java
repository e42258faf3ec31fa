/*
 * Shows a paged, pull-to-refresh list of examinations filtered by grade and subject. onCreateView
 * builds one ExaminationQueryViewModel that two parts share: the filter popup listener writes
 * grade and subject ids into it, and AllExamAdapter.loadPage writes the page number and sends it
 * through HttpClient.recommendExaminations. Responses arrive in SubjectListCallback, which appends
 * to the items list the adapter was built on. It clears that list first when the swipe layout is
 * still marked refreshing. A refresh starts once when the view is created, and again after each
 * subject choice or swipe.
 */
package com.quavomex.study.study.ex;

import okhttp3.Response;
import okhttp3.Call;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.base.BaseRecyclerAdapter;
import com.quavomex.study.base.CommonViewHolder;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.viewmodel.AdultSubjectViewModel;
import com.quavomex.study.bean.viewmodel.ExaminationListInfoViewModel;
import com.quavomex.study.bean.viewmodel.ExaminationQueryViewModel;
import com.quavomex.study.bean.viewmodel.userme.GradeViewModel;
import com.quavomex.study.bean.viewmodel.userme.SubjectViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ImageLoader;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.examination.ExaminationShowActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements OnRefreshListener so the swipe gesture, the subject filter and the first load all go
 * through onRefresh.
 */
public class ExAllFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.textView1)
    TextView mTextView1;
    @BindView(R.id.tv_add_ex)
    TextView mTvAddEx;
    @BindView(R.id.textView2)
    TextView mTextView2;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    Unbinder unbinder;
    /**
     * Backing list handed to AllExamAdapter; the callback mutates it directly, so clear and
     * addData act on the same data the adapter shows.
     */
    private List<ExaminationListInfoViewModel> items = new ArrayList<>();
    private AllExamAdapter adapter;
    private SubjectListCallback subjectCallback;
    /**
     * A single query object is reused for every request, so filters and the page number persist
     * across loads until overwritten.
     */
    private ExaminationQueryViewModel examQuery;
    private SubjectSelectPopup examFilter;

    public static ExAllFragment newInstance(String param1) {
        Bundle args = new Bundle();
        ExAllFragment fragment = new ExAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before any of the view fields below are touched; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        mTextView1.setText("科目选择");
        mTextView2.setVisibility(View.INVISIBLE);
        mTvAddEx.setVisibility(View.GONE);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The query and callback are built before the adapter and before onRefresh, since loadPage
        // reads both.
        examQuery = new ExaminationQueryViewModel();
        subjectCallback = new SubjectListCallback();
        examQuery.setUtype(UserConfig._LearnType());
        // Every page request carries a size of 16.
        examQuery.setSize(16);
        adapter = new AllExamAdapter(mRv, items, R.layout.rev_ex_all_item);
        mRv.setAdapter(adapter);
        examFilter = new SubjectSelectPopup(getActivity(), mRv, UserConfig._LearnType());
        examFilter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object item) {
                // Picking a grade only stores its id and starts no reload, so the grade takes
                // effect with the next subject choice or swipe.
                if (item instanceof GradeViewModel) {
                    examQuery.setGradeId(((GradeViewModel) item).getGradeId());
                }

                if (item instanceof SubjectViewModel) {
                    examQuery.setSubjectId(((SubjectViewModel) item).getSubjectId());
                    onRefresh();
                }

                // Both subject view model types are handled the same way: the subject id is stored
                // and the list reloads from page one.
                if (item instanceof AdultSubjectViewModel) {
                    examQuery.setSubjectId(((AdultSubjectViewModel) item).getSubjectId());
                    onRefresh();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(this);
        // Starts the first load as soon as the view exists.
        onRefresh();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.textView1, R.id.textView2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView1:
                // Shows or hides the subject popup.
                examFilter.toggle();
                break;
            case R.id.textView2:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Marking the layout refreshing before asking the adapter to reload is what later tells
        // SubjectListCallback to clear the old items instead of appending.
        mRefreshLayout.setRefreshing(true);
        adapter.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ex_all_frm;
    }

    private class AllExamAdapter extends BaseRecyclerAdapter<ExaminationListInfoViewModel> {
        public AllExamAdapter(RecyclerView recyclerView, List<ExaminationListInfoViewModel> items, int layoutId) {
            super(recyclerView, items, layoutId);
        }

        @Override
        public void convert(CommonViewHolder holder, final ExaminationListInfoViewModel item) {
            if (item != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ExaminationShowActivity.start(getActivity(), item);
                    }
                });
                ImageView imageView = holder.findView(R.id.imv_avatar_ex);
                ImageLoader.load(item.getUserAvatar(), imageView);
                TextView title = holder.findView(R.id.tev_title_ex);
                title.setText(item.getTitle());
                TextView nickName = holder.findView(R.id.tev_nick_name_ex);
                nickName.setText(item.getUserName());
                // For a createAt of 86400 the Date gets (86400 - 28800) * 1000 = 57600000 ms,
                // which the formatter then renders as a yyyy-MM-dd day in the device's default
                // time zone.
                SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
                // shift the timestamp (seconds) back by 8 hours, then convert to milliseconds
                Date date = new Date(((item.getCreateAt() - 28800L) * 1000L));
                TextView createAt = holder.findView(R.id.tev_create_at_ex);
                createAt.setText(sdr.format(date));
            }
        }

        @Override
        public void loadPage(int p) {
            // The page number is written into the shared query, which still holds the last chosen
            // grade and subject ids.
            examQuery.setP(p);
            HttpClient.recommendExaminations(this, examQuery, subjectCallback);
        }
    }

    private class SubjectListCallback extends ResponseCallback<ArrayList<ExaminationListInfoViewModel>> {
        @Override
        public void onResult(Call call, boolean successful, Response response, ArrayList<ExaminationListInfoViewModel> data) {
            // After onDestroyView the binding has nulled mRefreshLayout, so a response arriving
            // later is dropped instead of touching released views.
            if (mRefreshLayout == null) {
                return;
            }
            if (successful) {
                // Only a refresh leaves the layout refreshing; responses for later pages skip the
                // clear and are appended.
                if (mRefreshLayout.isRefreshing()) {
                    items.clear();
                }
                mRefreshLayout.setRefreshing(false);
                adapter.addData(data);
            } else {
                // On failure the adapter shows a fixed message and the spinner is stopped so the
                // user can swipe again.
                adapter.showMessage("网络错误");
                mRefreshLayout.setRefreshing(false);
            }

        }
    }

}
