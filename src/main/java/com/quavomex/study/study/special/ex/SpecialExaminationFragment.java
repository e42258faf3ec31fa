/*
 * A fragment that shows the paged exam list for one course's special id and opens an exam when its
 * row is tapped. Pull-to-refresh reloads page 1 and load-more appends the next page into the items
 * list that SpecialExamAdapter displays, with page tracking the next page to request. Managers
 * also see a button that opens an import dialog. Any SpecialExEventBus event, such as the one
 * posted after a successful import, reloads the list. The EventBus registration and the view
 * bindings are created in onCreateView and released in onDestroyView.
 */
package com.quavomex.study.study.special.ex;

import okhttp3.Response;
import okhttp3.Call;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.SpecialExCode;
import com.quavomex.study.bean.SpecialExEventBus;
import com.quavomex.study.bean.SpecialExItem;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.course.CourseShowActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微课-课程试卷列表
 */
public class SpecialExaminationFragment extends BaseFragment
        implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, OnRefreshListener {

    //region 基本属性和相关方法
    public static SpecialExaminationFragment newInstance(CourseCourseSmallViewModel course, boolean isManager) {
        // The course and the manager flag travel in the arguments, so they are available again
        // when the fragment is recreated.
        Bundle args = new Bundle();
        args.putParcelable("model", course);
        args.putBoolean("isManager", isManager);
        SpecialExaminationFragment fragment = new SpecialExaminationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tev_manage_list)
    TextView tevManageList;
    @BindView(R.id.list_refresh)
    SmartRefreshLayout listRefresh;
    @BindView(R.id.list_state)
    MultiStateView listState;
    @BindView(R.id.list_recycler)
    RecyclerView listRecycler;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.special_examination_fragment;
    }

    private CourseCourseSmallViewModel course;
    private boolean isManager;
    private int page = 1;
    /**
     * The adapter holds this same list, so the loaders change it and then notify the adapter.
     */
    private List<SpecialExItem> items = new ArrayList<>();
    private SpecialExamAdapter adapter;
    private SpecialExamManagerDialog2 managerDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with the unregister call in onDestroyView; both register and
        // unregister happen once per created view.
        EventBus.getDefault().register(this);
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The binding must complete before the view fields below are used.
        unbinder = ButterKnife.bind(this, root);

        course = getArguments().getParcelable("model");
        isManager = getArguments().getBoolean("isManager");

        // Only managers see the import button.
        tevManageList.setVisibility(isManager ? View.VISIBLE : View.GONE);

        listRefresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        listRefresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        listRefresh.setOnRefreshListener((OnRefreshListener) this);
        listRefresh.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);

        listRecycler.setHasFixedSize(false);
        listRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        listRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        adapter = new SpecialExamAdapter(items);
        adapter.setOnItemClickListener(new SpecialExamAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ((CourseShowActivity) getActivity()).openExamination(items.get(position));
            }
        });
        listRecycler.setAdapter(adapter);

        // Triggers onRefresh to load the first page.
        listRefresh.autoRefresh();

        // The dialog is created once per created view and shown again on each button tap.
        managerDialog = SpecialExamManagerDialog2.newInstance(course.getSpecialId());

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so late network callbacks must not run after this
        // point.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
    //endregion

    //region 接受更新消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpecialExEventBus message) {
        // Runs on the main thread, so it can touch the refresh layout directly. It restarts the
        // list from page 1.
        listRefresh.autoRefresh();
    }
    //endregion

    //region viewclick
    @OnClick(R.id.tev_manage_list)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tev_manage_list:
                // The tag names the dialog in the activity's fragment manager.
                managerDialog.show(getActivity().getSupportFragmentManager(), "ExaminationManagerDfm");
                break;
        }
    }
    //endregion

    //region 下拉刷新 上拉加载
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // page always holds the next page to request. A refresh sends page 1 and leaves page at 2.
        // Any failure restores the page it held before the refresh.
        final int previousPage = page;
        page = 1;
        HttpClient.getSpecialExaminations(SpecialExaminationFragment.this, course.getSpecialId(), page++, new ResponseCallback<SpecialExCode<List<SpecialExItem>>>() {
            @Override
            public void onResult(Call call, boolean isSuccess, Response lastResponse, SpecialExCode<List<SpecialExItem>> result) {
                if (isSuccess) {
                    if (result.getCode() == 1) {
                        items.clear();
                        // The page-1 results replace the whole list.
                        items.addAll(result.getResult());
                        adapter.notifyDataSetChanged();
                        if (items.size() == 0) {
                            listState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        } else {
                            listState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }
                    } else {
                        if (items.size() == 0) {
                            listState.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        page = previousPage;
                    }
                } else {
                    if (items.size() == 0) {
                        listState.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                    page = previousPage;
                }
                listRefresh.finishRefresh();
            }
        });
    }

    // 上拉加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Sends the current page and then advances it; an empty page or a failure steps back, so
        // the same page is asked for next time. For example, with page at 2, this request sends 2
        // and leaves 3, or returns to 2.
        HttpClient.getSpecialExaminations(SpecialExaminationFragment.this, course.getSpecialId(), page++, new ResponseCallback<SpecialExCode<List<SpecialExItem>>>() {
            @Override
            public void onResult(Call call, boolean isSuccess, Response lastResponse, SpecialExCode<List<SpecialExItem>> result) {
                if (isSuccess) {
                    if (result.getCode() == 1) {
                        if (result.getResult().size() == 0) {
                            page--;
                        } else {
                            items.addAll(result.getResult());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        page--;
                        Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    page--;
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
                // Called on every path so that the footer stops loading.
                listRefresh.finishLoadMore();
            }
        });
    }
    //endregion
}
