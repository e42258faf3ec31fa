/*
 * Lists examinations for the classes the user belongs to, one tab per class, with paging and
 * pull-to-refresh. Each onStart fetches the class categories through CategoryCallback, which
 * rebuilds the tabs. Selecting a tab stores that class's id in classId and triggers onRefresh, and
 * ClassExamAdapter.loadPage sends classId with the page number to
 * HttpClient.getSimulationExaminations. ExamListCallback parses the JSON body and appends to the
 * items list the adapter shows, clearing it first on a refresh. The categories list and the tab
 * order must stay aligned, since tab positions index into it.
 */
package com.quavomex.study.study.ex;

import okhttp3.Response;
import okhttp3.Call;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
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
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.base.BaseRecyclerAdapter;
import com.quavomex.study.base.CommonViewHolder;
import com.quavomex.study.bean.viewmodel.ExaminationListInfoViewModel;
import com.quavomex.study.bean.viewmodel.ResourceCategoryExternalViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ImageLoader;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.examination.ExaminationShowActivity;
import com.quavomex.study.util.JsonUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExClassFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tab_layout_ex_class)
    TabLayout mTabLayoutExClass;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    Unbinder unbinder;
    /**
     * Replaced wholesale by CategoryCallback; its order matches the tabs, so a tab's position is
     * its index here.
     */
    private List<ResourceCategoryExternalViewModel> categories = new ArrayList<>();
    private List<ExaminationListInfoViewModel> items = new ArrayList<>();
    private ClassExamAdapter adapter;
    private ExamListCallback listCallback;
    /**
     * Id of the selected class; it is null until a tab is selected and is read on every page load.
     */
    private String classId;

    public static ExClassFragment newInstance() {
        Bundle args = new Bundle();
        ExClassFragment fragment = new ExClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // The listener is attached before any tab exists, so the tabs added later in
        // CategoryCallback reach onTabSelected.
        mTabLayoutExClass.addOnTabSelectedListener(this);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        adapter = new ClassExamAdapter(mRv, items, R.layout.rev_ex_all_item);
        mRv.setAdapter(adapter);
        listCallback = new ExamListCallback();
        // No load starts here; the first list load waits for a tab to be selected.
        mRefreshLayout.setOnRefreshListener(this);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment refetches the classes and rebuilds the
        // tabs; the loading indicator is dismissed at the end of CategoryCallback.
        showLoading();
        HttpClient.getMyRanks(this, new CategoryCallback());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        mRefreshLayout.setRefreshing(true);
        adapter.refresh();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int p = tab.getPosition();
        // Example: with categories [A, B], tapping the second tab gives position 1, and classId
        // becomes B's id.
        classId = categories.get(p).getId();
        onRefresh();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ex_class_frm;
    }

    private class CategoryCallback extends ResponseCallback<String> {

        @Override
        public void onResult(Call call, boolean successful, Response response, String data) {
            // A missing or unreadable status defaults to -1 and falls to the last branch, whereas
            // 0 gets the no-class message.
            int status = JsonUtils.getIntFromJson(data, "status", -1);
            if (status == 1) {
                String result = JsonUtils.getStringFromJson(data, "result", "");
                Type listType = new TypeToken<ArrayList<ResourceCategoryExternalViewModel>>() {
                }.getType();
                // The result field holds the list as a JSON string, which is parsed a second time
                // into typed view models.
                categories = new com.google.gson.GsonBuilder().serializeNulls().create().fromJson(result, listType);
                // Old tabs are removed first so repeated onStart calls don't duplicate them;
                // adding the first tab to the empty TabLayout selects it, which calls
                // onTabSelected and starts the first list load.
                mTabLayoutExClass.removeAllTabs();
                if (categories.size() > 0) {
                    for (ResourceCategoryExternalViewModel i : categories
                            ) {
                        mTabLayoutExClass.addTab(mTabLayoutExClass.newTab().setText(i.getName()));
                    }
                }else {
                    // An empty class list is reported with the same message as status 0.
                    adapter.showMessage("您未加入班级或正在审核加入班级中");
                }
            } else if (status == 0) {
                adapter.showMessage("您未加入班级或正在审核加入班级中");
            } else {
                adapter.showMessage("网络错误");
            }
            // Reached on every branch, closing the indicator opened in onStart.
            dismissLoading();
        }
    }

    private class ClassExamAdapter extends BaseRecyclerAdapter<ExaminationListInfoViewModel> {
        public ClassExamAdapter(RecyclerView recyclerView, List<ExaminationListInfoViewModel> items, int layoutId) {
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
                // Same date rule as in ExAllFragment: a createAt of 115200 becomes (115200 -
                // 28800) * 1000 = 86400000 ms before formatting as yyyy-MM-dd.
                SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
                // shift the timestamp (seconds) back by 8 hours, then convert to milliseconds
                Date date = new Date(((item.getCreateAt() - 28800L) * 1000L));
                TextView createAt = holder.findView(R.id.tev_create_at_ex);
                createAt.setText(sdr.format(date));
            }
        }

        @Override
        public void loadPage(int p) {
            // The class id and page are passed straight to the request; classId is whichever tab
            // was last selected.
            HttpClient.getSimulationExaminations(this, classId, p, listCallback);
        }
    }

    private class ExamListCallback extends ResponseCallback<String> {

        @Override
        public void onResult(Call call, boolean successful, Response response, String data) {
            // A null field means unbind has run, so responses after the view is destroyed are
            // ignored.
            if (mRefreshLayout == null) {
                return;
            }
            // The status field in the body decides the outcome, not the successful flag; a missing
            // status defaults to 0 and takes the error branch.
            int status = JsonUtils.getIntFromJson(data, "status", 0);

                if (status == 1) {
                    String result = JsonUtils.getStringFromJson(data, "result", "");
                    Type listType = new TypeToken<ArrayList<ExaminationListInfoViewModel>>() {
                    }.getType();
                    List<ExaminationListInfoViewModel> ex = new com.google.gson.GsonBuilder().serializeNulls().create().fromJson(result, listType);
                    // Still refreshing means this response answers onRefresh, so old items are
                    // cleared; page loads append instead.
                    if (mRefreshLayout.isRefreshing()) {
                        items.clear();
                    }
                    mRefreshLayout.setRefreshing(false);
                    adapter.addData(ex);
                } else {
                    adapter.showMessage("网络错误");
                    mRefreshLayout.setRefreshing(false);
            }

        }
    }
}
