/*
 * A full-screen dialog that lists exams for one special id, with pull-to-refresh, paging, keyword
 * search and multi-select, and imports the selected exams. onRefresh and onLoadMore fill the
 * shared items list, which SpecialExamAdapter2 displays; page and keyword are read by both
 * loaders. The select-all label and each ValueHolder's enabled flag hold the selection, and the
 * confirm button reads those flags. A successful import posts a SpecialExEventBus event and closes
 * the dialog. newInstance must be used, because onCreateView reads specialId from the arguments it
 * sets.
 */
package com.quavomex.study.study.special.ex;

import okhttp3.Response;
import okhttp3.Call;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quavomex.study.R;
import com.quavomex.study.base.ValueHolder;
import com.quavomex.study.bean.SpecialExCode;
import com.quavomex.study.bean.SpecialExEventBus;
import com.quavomex.study.bean.SpecialExItem;
import com.quavomex.study.bean.viewmodel.SpecialExamSelectViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 微课试卷导入对话框
 */
public class SpecialExamManagerDialog extends DialogFragment
        implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, OnRefreshListener {
    private Toolbar toolbar;
    private SmartRefreshLayout refreshLayout;
    private MultiStateView stateView;
    private RecyclerView recycler;
    private TextView selectAllView;
    private TextView goView;

    private String specialId;
    private SpecialExamAdapter2 adapter;
    /**
     * Each exam is wrapped in a ValueHolder whose enabled flag marks whether it is selected; the
     * adapter holds this same list.
     */
    private List<ValueHolder<SpecialExItem>> items = new ArrayList<>();
    /**
     * The next page number to request, shared by onRefresh and onLoadMore.
     */
    private int page = 1;
    /**
     * The keyword sent with every page request; an empty string means no filter.
     */
    private String keyword = "";

    public static SpecialExamManagerDialog newInstance(String specialId) {
        Bundle args = new Bundle();
        args.putString("specialId", specialId);
        SpecialExamManagerDialog dialog = new SpecialExamManagerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onActivityCreated, which puts the content
        // view into the dialog, because window features must be requested before content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.dialogWindowAnim);// 添加动画
        super.onActivityCreated(savedInstanceState);
        // On Lollipop and later the window draws the system bar backgrounds itself; on KitKat it
        // falls back to a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // With MATCH_PARENT in both directions, the dialog covers the whole screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This throws if the dialog was not built by newInstance, since the arguments would be
        // null.
        specialId = getArguments().getString("specialId");

        View v = inflater.inflate(R.layout.special_examination_manager_dialog, container, false);
        toolbar = v.findViewById(R.id.toolbar_login);
        refreshLayout = v.findViewById(R.id.list_refresh);
        stateView = v.findViewById(R.id.list_state);
        recycler = v.findViewById(R.id.list_recycler);
        selectAllView = v.findViewById(R.id.tev_select_all);
        goView = v.findViewById(R.id.tev_select_go);

        toolbar.setTitle("微课试卷导入");
        goView.setText("确认导入");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        toolbar.inflateMenu(R.menu.toolbar_search_menu);
        SearchView searchView = (SearchView) toolbar.findViewById(R.id.action_search_kl);
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The new keyword takes effect through a refresh, which starts again from page 1.
                // Returning false leaves the default SearchView handling in place.
                keyword = query;
                refreshLayout.autoRefresh();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the box resets keyword and reloads the unfiltered list.
                if ((newText == null || newText.length() == 0) && keyword.length() > 0) {
                    keyword = "";
                    refreshLayout.autoRefresh();
                }
                return false;
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // The casts select the listener overloads; the dialog itself serves as both the refresh
        // and the load-more listener.
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SpecialExamAdapter2(items);
        // The adapter reports when its rows become all selected or not; the label and its selected
        // state follow.
        adapter.setOnAllSelectedListener(new SpecialExamAdapter2.OnAllSelectedListener() {
            @Override
            public void onAllSelected(boolean selected) {
                selectAllView.setSelected(selected);
                selectAllView.setText(selectAllView.isSelected() ? "取消全选" : "全选");
            }
        });
        recycler.setAdapter(adapter);

        // Triggers onRefresh, which loads page 1 with the current keyword.
        refreshLayout.autoRefresh();

        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the label, then sets every row's enabled flag to match, so one tap
                // selects or clears all loaded rows.
                selectAllView.setSelected(!selectAllView.isSelected());
                selectAllView.setText(selectAllView.isSelected() ? "取消全选" : "全选");
                for (ValueHolder holder : items) {
                    holder.setEnabled(selectAllView.isSelected());
                }
                adapter.notifyDataSetChanged();
            }
        });
        goView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the ids of the enabled rows with commas. For example, selected ids 3 and 7
                // build "3,7,", the trailing comma is removed to give "3,7", and count is 2.
                StringBuilder builder = new StringBuilder();
                int count = 0;
                for (ValueHolder<SpecialExItem> holder : items) {
                    if (holder.isEnabled()) {
                        builder.append(holder.getValue().getId()).append(",");
                        ++count;
                    }
                }
                // An empty builder means that no row was selected.
                if (builder.toString().isEmpty()) {
                    Toast.makeText(getActivity(), "isEmpty", Toast.LENGTH_SHORT).show();
                } else {
                    builder.deleteCharAt(builder.length() - 1);
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.app_name)
                            .setMessage("确认导入 " + count + " 张试卷")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The request body is the JSON form of the special id and the
                                    // comma-joined exam ids.
                                    HttpClient.insertSpecialExam(this, new Gson().toJson(new SpecialExamSelectViewModel(specialId, builder.toString())), new ResponseCallback<SpecialExCode<String>>() {
                                        @Override
                                        public void onResult(Call call, boolean isSuccess, Response lastResponse, SpecialExCode<String> result) {
                                            if (isSuccess) {
                                                Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                                                // Subscribers to SpecialExEventBus, such as
                                                // SpecialExaminationFragment, reload their lists
                                                // when this event arrives.
                                                EventBus.getDefault().post(new SpecialExEventBus(200, result.getMsg()));
                                                dismiss();
                                            } else {
                                                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                }

            }
        });
        return v;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // page holds the next page to request. A refresh sends 1 and leaves 2, and any failure
        // restores the page from before the refresh.
        final int prevPage = page;
        page = 1;
        HttpClient.getMySpecialExams(SpecialExamManagerDialog.this, specialId, page++, keyword, new ResponseCallback<SpecialExCode<List<SpecialExItem>>>() {
            @Override
            public void onResult(Call call, boolean isSuccess, Response lastResponse, SpecialExCode<List<SpecialExItem>> result) {
                if (isSuccess) {
                    if (result.getCode() == 1) {
                        // Every exam is wrapped in a new ValueHolder, so selection marks on the
                        // previous holders are dropped along with them.
                        items.clear();
                        for (SpecialExItem i : result.getResult()) {
                            items.add(new ValueHolder<>(i));
                        }
                        adapter.notifyDataSetChanged();
                        if (items.size() == 0) {
                            stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        } else {
                            stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }
                    } else {
                        // On failure the rows already shown stay visible; the error view appears
                        // only when there is nothing else to show.
                        if (items.size() == 0) {
                            stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        page = prevPage;
                    }
                } else {
                    if (items.size() == 0) {
                        stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                    page = prevPage;
                }
                // The parameter shadows the field, so the field is named explicitly. Every path
                // reaches this call, which stops the header animation.
                SpecialExamManagerDialog.this.refreshLayout.finishRefresh();
            }
        });
    }

    // 上拉加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Sends the current page and then advances it. After a refresh, page is 2, so this request
        // sends 2 and leaves 3; an empty result or a failure steps back to 2, so the next pull
        // asks for page 2 again.
        HttpClient.getMySpecialExams(SpecialExamManagerDialog.this, specialId, page++, keyword, new ResponseCallback<SpecialExCode<List<SpecialExItem>>>() {
            @Override
            public void onResult(Call call, boolean isSuccess, Response lastResponse, SpecialExCode<List<SpecialExItem>> result) {
                if (isSuccess) {
                    if (result.getCode() == 1) {
                        // An empty page means there is no more data, so the counter is rolled back
                        // rather than advanced.
                        if (result.getResult().size() == 0) {
                            page--;
                        } else {
                            for (SpecialExItem i : result.getResult()) {
                                items.add(new ValueHolder<>(i));
                            }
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
                SpecialExamManagerDialog.this.refreshLayout.finishLoadMore();
            }
        });
    }
}
