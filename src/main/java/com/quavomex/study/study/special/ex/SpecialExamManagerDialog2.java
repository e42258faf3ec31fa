/*
 * Lists the exams of one special page by page, lets the user tick rows, and sends the ticked ids
 * in one remove request. Pull-to-refresh calls onRefresh, which reloads from page 1 and replaces
 * the shared items list; pulling up calls onLoadMore, which appends the next page; both keep the
 * page field in step with what was loaded. The adapter and the select-all button both write the
 * enabled flags in that same list, and the confirm button reads them. The fragment registers with
 * EventBus in onCreateView and unregisters in onDestroyView, and any SpecialExEventBus it receives
 * in between reloads the list.
 */
package com.quavomex.study.study.special.ex;

import okhttp3.Call;
import okhttp3.Response;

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
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.ValueHolder;
import com.quavomex.study.bean.SpecialExCode;
import com.quavomex.study.bean.SpecialExEventBus;
import com.quavomex.study.bean.SpecialExItem;
import com.quavomex.study.bean.viewmodel.SpecialExamSelectViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Full-screen dialog that lists the exams of one special and removes the ticked ones in a single
 * request. It is passed to refreshLayout as both listener interfaces, so onRefresh and onLoadMore
 * below are its two load callbacks.
 */
public class SpecialExamManagerDialog2 extends DialogFragment implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    private Toolbar toolbar;
    private SmartRefreshLayout refreshLayout;
    private MultiStateView stateView;
    private RecyclerView recycler;
    private TextView selectAllView;
    private TextView goView;
    private SpecialExamAdapter2 adapter;
    /**
     * Created once per view with the same specialId and shown from the toolbar menu; its show call
     * uses the activity's fragment manager, not this fragment's.
     */
    private SpecialExamManagerDialog addDialog;
    /**
     * Shared by reference with the adapter, so it has to be changed in place with clear and add
     * rather than replaced, or the adapter would keep showing the old list.
     */
    private List<ValueHolder<SpecialExItem>> items = new ArrayList<>();
    /**
     * The page number the next request will send. Each request increments it, and every failure
     * puts it back to its value from before that request.
     */
    private int page = 1;
    private String specialId;

    public static SpecialExamManagerDialog2 newInstance(String specialId) {
        Bundle args = new Bundle();
        args.putString("specialId",specialId);
        SpecialExamManagerDialog2 fragment = new SpecialExamManagerDialog2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, which
        // DialogFragment does in super.onActivityCreated, so these two calls come first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        super.onActivityCreated(savedInstanceState);
        // On API 21 and up the window clears fullscreen and draws its own system bar backgrounds;
        // on 19 and 20 the status bar is made translucent instead; older versions get neither.
        if (Build.VERSION.SDK_INT >= 21) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The white background and the MATCH_PARENT width and height make the dialog fill the
        // screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//宽高
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set only by newInstance.
        specialId = getArguments().getString("specialId");

        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.special_examination_manager_dialog, container, false);
        toolbar = view.findViewById(R.id.toolbar_login);
        refreshLayout = view.findViewById(R.id.list_refresh);
        stateView = view.findViewById(R.id.list_state);
        recycler = view.findViewById(R.id.list_recycler);
        selectAllView = view.findViewById(R.id.tev_select_all);
        goView = view.findViewById(R.id.tev_select_go);
        toolbar.setTitle("微课试卷管理");
        goView.setText("确认移除");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        toolbar.inflateMenu(R.menu.add_menu);
        addDialog = SpecialExamManagerDialog.newInstance(specialId);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                addDialog.show(getActivity().getSupportFragmentManager(), "ExaminationAddDialog");
                return false;
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // The casts pick which listener setter receives this object.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SpecialExamAdapter2(items);
        adapter.setOnAllSelectedListener(new SpecialExamAdapter2.OnAllSelectedListener() {
            @Override
            public void onAllSelected(boolean isAll) {
                selectAllView.setSelected(isAll);
                selectAllView.setText(selectAllView.isSelected() ? "取消全选" : "全选");
            }
        });
        recycler.setAdapter(adapter);

        // Starts the first load through the refresh listener set above; the adapter is already
        // attached, so the response can notify it.
        refreshLayout.autoRefresh();

        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with the button unselected, a click selects it, shows the cancel text
                // and enables every item; a second click clears them all.
                selectAllView.setSelected(!selectAllView.isSelected());
                selectAllView.setText(selectAllView.isSelected() ? "取消全选" : "全选");
                for (ValueHolder item : items) {
                    item.setEnabled(selectAllView.isSelected());
                }
                // Rebinding redraws every checkbox; bindItem detaches its listener before
                // setChecked, so this bulk change does not call the all-selected listener once per
                // row.
                adapter.notifyDataSetChanged();
            }
        });
        goView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final StringBuilder builder = new StringBuilder();
                int i = 0;
                // Collects each ticked id followed by a comma, and counts them in i for the
                // confirm message.
                for (ValueHolder<SpecialExItem> item : items) {
                    if (item.isEnabled()) {
                        builder.append(item.getValue().getId());
                        builder.append(",");
                        i++;
                    }
                }
                // An empty builder means no row was ticked.
                if (builder.toString().isEmpty()) {
                    Toast.makeText(getActivity(), "您没有选中试卷", Toast.LENGTH_SHORT).show();
                } else {
                    // Drops the trailing comma: ticked ids 7 and 9 build "7,9," and leave "7,9".
                    builder.deleteCharAt(builder.length() - 1);
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.app_name)
                            .setMessage("确认移出 " + i + " 张试卷")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The request body is the JSON of the special id together with
                                    // the comma-joined id string; the first argument is this click
                                    // listener, not the fragment.
                                    HttpClient.removeSpecialExam(this, new Gson().toJson(new SpecialExamSelectViewModel(specialId, builder.toString())), new ResponseCallback<SpecialExCode<String>>() {
                                        @Override
                                        public void onResult(Call call, boolean isSucceed, Response response, SpecialExCode<String> result) {
                                            // On success a SpecialExEventBus with code 200 is
                                            // posted and the dialog closes; on failure only a
                                            // toast is shown and the ticks stay as they were.
                                            if (isSucceed) {
                                                Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                                                EventBus.getDefault().post(new SpecialExEventBus(200, result.getMsg()));
                                                SpecialExamManagerDialog2.this.dismiss();
                                            } else {
                                                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create().show();
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any SpecialExEventBus received while registered reloads the list from page 1, handled on the
     * main thread since it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpecialExEventBus event) {
        refreshLayout.autoRefresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shows a toast for action_add_add and passes every item, that one included, on to the
        // superclass.
        int menuItemId = item.getItemId();
        switch (menuItemId) {
            case R.id.action_add_add:
                Toast.makeText(getActivity(), "添加", Toast.LENGTH_SHORT).show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // Example: after pages 1 to 3 have loaded, page is 4; the request below sends 1 and leaves
        // page at 2, while previousPage keeps the 4 for the failure paths.
        final int previousPage = page;
        page = 1;
        HttpClient.getSpecialExaminations(this, specialId, page++, new ResponseCallback<SpecialExCode<List<SpecialExItem>>>() {
            @Override
            public void onResult(Call call, boolean isSucceed, Response response, SpecialExCode<List<SpecialExItem>> result) {
                if (isSucceed) {
                    // A code of 1 marks a successful result; the list is replaced in place, and
                    // the state view shows empty or content by its new size.
                    if (result.getCode() == 1) {
                        items.clear();
                        for (SpecialExItem item : result.getResult()) {
                            items.add(new ValueHolder<>(item));
                        }
                        adapter.notifyDataSetChanged();
                        if (items.size() == 0) {
                            stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        } else {
                            stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }
                    } else {
                        // The error view replaces the list only when no rows are shown, so a
                        // failed reload keeps the old rows on screen.
                        if (items.size() == 0) {
                            stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        // Restores the page number from before the reload, so appends continue
                        // after the rows still shown.
                        page = previousPage;
                    }
                } else {
                    if (items.size() == 0) {
                        stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                    page = previousPage;
                }
                // finishRefresh runs on every path, so the header is released whatever the
                // outcome.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Clears the footer's no-more-data mark left by an earlier load, then requests the current
     * page and moves page one ahead.
     */
    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {

        ((ClassicsFooter) (this.refreshLayout.getRefreshFooter())).setNoMoreData(false);
        HttpClient.getSpecialExaminations(this, specialId, page++, new ResponseCallback<SpecialExCode<List<SpecialExItem>>>() {
            @Override
            public void onResult(Call call, boolean isSucceed, Response response, SpecialExCode<List<SpecialExItem>> result) {
                if (isSucceed) {
                    if (result.getCode() == 1) {
                        // Example: page 3 is sent and page becomes 4; an empty page sets it back
                        // to 3 and marks the footer as having no more data, so the next pull asks
                        // for page 3 again.
                        if (result.getResult().size() == 0) {
                            page--;
                            ((ClassicsFooter) (SpecialExamManagerDialog2.this.refreshLayout.getRefreshFooter())).setNoMoreData(true);
                        } else {
                            for (SpecialExItem item : result.getResult()) {
                                items.add(new ValueHolder<>(item));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An error code or a failed call also undoes the increment, so the same
                        // page is requested next time.
                        page--;
                        Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    page--;
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
                // finishLoadMore runs on every path, so the footer is released whatever the
                // outcome.
                refreshLayout.finishLoadMore();
            }
        });
    }
}
