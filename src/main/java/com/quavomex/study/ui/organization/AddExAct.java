/*
 * Lists papers page by page from HttpClient.getNotInRank for one class id. The user ticks them one
 * by one or all at once, and after a confirmation dialog the ticked ids go to
 * HttpClient.insertExamToRank. Each paper sits in a ValueHolder whose enabled flag is its tick,
 * and the items list is shared by the adapter, the select-all button and the submit step. A
 * refresh restarts at page 1 and replaces the list, while load-more appends the next page. load,
 * submit, done, verb and question are package-level and can be overridden or reassigned to change
 * what the screen lists and sends.
 */
package com.quavomex.study.ui.organization;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.base.ValueHolder;
import com.quavomex.study.bean.viewmodel.ExaminationListInfoViewModel;
import com.quavomex.study.bean.viewmodel.IdListViewModel;
import com.quavomex.study.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AddExAct extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    private Context context;

    /**
     * One holder per listed paper, in the order received. Adapter positions index straight into
     * this list.
     */
    private List<ValueHolder<ExaminationListInfoViewModel>> items = new ArrayList<>();
    private ExamAdapter adapter;

    private boolean flag;
    /**
     * Class id from the intent, 0 when the extra is absent. It is sent with every page request and
     * with the submitted ids.
     */
    int rankId;
    /**
     * Number of the next page to request. Each load passes the current value and then increments
     * it, so after a refresh loads page 1 this reads 2.
     */
    private int page = 1;
    /**
     * Search text sent with every page request, where empty means no filter. The search view sets
     * it and then triggers a refresh.
     */
    private String keyword = "";
    /** What the button does to the ticked papers, and the question that confirms it (EditExAct: removing). */
    String verb = "添加", question = "确认添加到班级吗?";

    @BindView(R.id.tev_title)
    TextView mTevTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.list_refresh)
    SmartRefreshLayout listRefresh;
    @BindView(R.id.list_state)
    MultiStateView listState;
    @BindView(R.id.list_recycler)
    RecyclerView listRecycler;
    @BindView(R.id.tev_select_all)
    TextView tevSelectAll;
    @BindView(R.id.tev_select_go)
    TextView tevSelectGo;

    /**
     * The keys must match the ones onCreate reads.
     */
    public static void start(Context context, boolean flag, int rankId) {
        Intent intent = new Intent(context, AddExAct.class);
        intent.putExtra("AddExAct.Key.Flag", flag);
        intent.putExtra("AddExAct.Key.rankId", rankId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.org_class_add_ex_act;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        flag = getIntent().getBooleanExtra("AddExAct.Key.Flag", false);
        rankId = getIntent().getIntExtra("AddExAct.Key.rankId", 0);

        // Field initializers have already set verb when onCreate runs, so a different verb gives a
        // matching button label.
        tevSelectGo.setText("确认" + verb);

        listRecycler.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        listRefresh.setRefreshHeader(new ClassicsHeader(context));
        listRefresh.setRefreshFooter(new ClassicsFooter(context));
        // The activity itself handles both pull-to-refresh and load-more.
        listRefresh.setOnRefreshListener(this);
        listRefresh.setOnLoadMoreListener((OnLoadMoreListener) this);

        listRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ExamAdapter();
        listRecycler.setAdapter(adapter);

        // autoRefresh plays the refresh header and calls onRefresh, which makes the first page
        // request.
        listRefresh.autoRefresh();
    }

    // Loads the next page
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        ((ClassicsFooter) listRefresh.getRefreshFooter()).setNoMoreData(false);

        // Worked example: with page at 2 after a refresh, this requests page 2 and leaves page at
        // 3. If that page comes back empty or fails, page-- sets it back to 2, so the next
        // load-more asks for page 2 again.
        load(page++, new ResponseCallback<String>() {
            @Override
            public void onResult(Call call, boolean isSuccess, Response resultResponse, String body) {
                if (isSuccess) {
                    String json = JsonUtils.getStringFromJson(body, "list", "");
                    Type type = new TypeToken<ArrayList<ExaminationListInfoViewModel>>() {
                    }.getType();
                    List<ExaminationListInfoViewModel> data = new GsonBuilder().serializeNulls().create().fromJson(json, type);

                    // An empty page marks the end of the list, and the footer shows its
                    // no-more-data state. The first line of the next load-more clears that state
                    // again.
                    if (data.size() == 0) {
                        page--;
                        ((ClassicsFooter) listRefresh.getRefreshFooter()).setNoMoreData(true);
                    } else {
                        for (ExaminationListInfoViewModel model : data) {
                            items.add(new ValueHolder<>(model));
                        }
                        // New papers are appended, so earlier pages and their ticks stay.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    page--;
                    showToast("网络请求失败");
                }
                // Ends the footer's loading state on every path, success or failure.
                listRefresh.finishLoadMore();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // With page at 5, this requests page 1 and leaves page at 2. On failure page goes back to
        // 5 and the old list is kept, so load-more continues after the old list's end.
        final int prevPage = page;
        page = 1;
        load(page++, new ResponseCallback<String>() {
            @Override
            public void onResult(Call call, boolean isSuccess, Response resultResponse, String body) {
                if (isSuccess) {
                    String json = JsonUtils.getStringFromJson(body, "list", "");
                    Type type = new TypeToken<ArrayList<ExaminationListInfoViewModel>>() {
                    }.getType();
                    List<ExaminationListInfoViewModel> data = new GsonBuilder().serializeNulls().create().fromJson(json, type);
                    // The old list is dropped only once a reply has succeeded.
                    items.clear();
                    // The reloaded papers come unticked, and so does select-all.
                    tevSelectAll.setSelected(false);
                    tevSelectAll.setText("全选");
                    for (ExaminationListInfoViewModel model : data) {
                        items.add(new ValueHolder<>(model));
                    }
                    adapter.notifyDataSetChanged();
                    // The state view switches between the empty view and the list, based on the
                    // papers just received.
                    if (items.size() == 0)
                        listState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    else
                        listState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } else {
                    // The error view replaces only an empty list. With papers already shown, the
                    // toast alone reports the failure.
                    if (items.size() == 0) listState.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    showToast("网络请求失败");
                    page = prevPage;
                }
                listRefresh.finishRefresh();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_search_menu, menu);


        SearchView mSearchView = (SearchView) menu.findItem(R.id.action_search_kl).getActionView();
        mSearchView.setSubmitButtonEnabled(true);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The new keyword takes effect through onRefresh, which reloads from page 1.
                // Returning false leaves the SearchView its default handling.
                keyword = query;
                listRefresh.autoRefresh();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the box resets the keyword and reloads the unfiltered list.
                if ((newText == null || newText.length() == 0) && keyword.length() > 0) {
                    keyword = "";
                    listRefresh.autoRefresh();
                }
                return false;
            }
        });

        return true;
    }

    @OnClick({R.id.tev_select_all, R.id.tev_select_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tev_select_all:

                // Toggling select-all makes its new state the tick of every loaded item, and the
                // label follows that state.
                tevSelectAll.setSelected(!tevSelectAll.isSelected());
                tevSelectAll.setText(tevSelectAll.isSelected() ? "取消全选" : "全选");
                for (ValueHolder<ExaminationListInfoViewModel> item : items) {
                    item.setEnabled(tevSelectAll.isSelected());
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tev_select_go:
                int count = 0;

                final List<String> ids = new ArrayList<>();
                ids.clear();
                StringBuffer sb = new StringBuffer("已选择了\n");
                // Walks the items in list order, collecting titles for the dialog text and ids for
                // the request, so count always equals ids.size().
                for (ValueHolder<ExaminationListInfoViewModel> item : items) {
                    if (item.isEnabled()) {
                        sb.append(item.getValue().getTitle() + "\n");
                        count++;
                        ids.add(item.getValue().getId());
                    }
                }
                sb.append("共" + count + "张试卷，" + question);

                // With nothing ticked, only a toast appears: no dialog and no request.
                if (count == 0) showToast("您没有选中试卷");
                else
                    alertPositive(sb.toString(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLoading("正在" + verb);

                            // ids is final so the dialog listener can capture it. The request
                            // carries the ticked ids together with rankId.
                            IdListViewModel model = new IdListViewModel(ids, rankId);

                            submit(model, new ResponseCallback<String>() {
                                @Override
                                public void onResult(Call call, boolean isSuccess, Response resultResponse, String body) {
                                    dismissLoading();
                                    // Success is read from the body text rather than from
                                    // isSuccess. Only a body containing that exact status
                                    // substring counts, and any other reply shows the failure
                                    // toast and leaves the screen open.
                                    if (body.contains("{\"status\":1}")) {
                                        showToast(verb + "成功");
                                        // In this class done closes the screen without reloading
                                        // the list.
                                        done();
                                    } else {
                                        showToast(verb + "失败");
                                    }
                                }
                            });

                        }
                    });
                break;
        }
    }

    @Override
    protected String getTitleText() {
        return "添加试卷到班级";
    }

    /** Loads a page of the listed papers: the papers not in the class. */
    void load(int page, ResponseCallback<String> callback) {
        HttpClient.getNotInRank(this, rankId, page, keyword, callback);
    }

    /** Sends the ticked papers: into the class. */
    void submit(IdListViewModel model, ResponseCallback<String> callback) {
        HttpClient.insertExamToRank(context, model, callback);
    }

    /** After a sent change: the screen closes. */
    void done() {
        finish();
    }

    private class ExamAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_examination_rcv_item, parent, false);
            return new TextItemHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            TextItemHolder itemHolder = (TextItemHolder) holder;
            itemHolder.cbExSpecial.setText(items.get(position).getValue().getTitle());
            // The listener is removed before setChecked. Otherwise a recycled row's old listener,
            // bound to another position, would fire when this item's tick is restored.
            itemHolder.cbExSpecial.setOnCheckedChangeListener(null);
            itemHolder.cbExSpecial.setChecked(items.get(position).isEnabled());

            itemHolder.cbExSpecial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The tick goes into the item at the position captured when the row was bound.
                    items.get(position).setEnabled(isChecked);

                    // al ends true only if every item is ticked, because the first unticked item
                    // sets it false and nothing sets it back. For example, with one unticked paper
                    // among 10 it is false, and select-all shows as off.
                    boolean al = true;
                    for (ValueHolder holder : items) {
                        if (al && holder.isEnabled()) al = true;
                        else {
                            al = false;
                        }
                    }
                    AddExAct.this.tevSelectAll.setSelected(al);
                    AddExAct.this.tevSelectAll.setText(AddExAct.this.tevSelectAll.isSelected() ? "取消全选" : "全选");

                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    class TextItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_ex_special)
        CheckBox cbExSpecial;

        /**
         * ButterKnife.bind fills cbExSpecial through the holder's binding class, so the row needs
         * a view with that id.
         */
        TextItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
