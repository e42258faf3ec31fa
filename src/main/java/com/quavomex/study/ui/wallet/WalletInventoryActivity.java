/*
 * Shows the user's transactions one page at a time from the "finance" endpoint. A single query
 * object carries the page number: onStart and a pull-to-refresh set it to 1, reaching the bottom
 * while scrolling down raises it by one, and each change is followed by loadFinance, which posts
 * the whole query as JSON. Responses update financeList, the same list the adapter holds, and
 * switch the empty layout between no data, hidden and network error.
 */
package com.quavomex.study.ui.wallet;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.viewmodel.FinanceViewModel;
import com.quavomex.study.bean.viewmodel.QueryFinanceViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.view.EmptyLayout;
import com.quavomex.study.util.JsonUtils;
import com.quavomex.study.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class WalletInventoryActivity extends BaseActivity implements ItemClickListener<FinanceViewModel>{
    private Context context;
    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tev_select_organization)
    TextView tevSelectOrganization;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.empty)
    EmptyLayout empty;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private InventoryListAdapter adapter;
    /**
     * Sent whole as the request body; its page number is the only field changed in this class.
     */
    private QueryFinanceViewModel query = new QueryFinanceViewModel();
    private List<FinanceViewModel> financeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_inventory_activity;
    }

    @Override
    protected String getTitleText() {
        return "交易清单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        //RecyclerView初始化
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new InventoryListAdapter(context, financeList, this);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // No page is requested while a refresh is running, so a reload of page 1 is not
                // mixed with an append.
                if (refresh.isRefreshing()) return;
                if (recyclerView.canScrollVertically(1)) {
                    // not bottom
                } else {
                    if (dy > 0) {
                        // bottom
                        query.setP(query.getP() + 1);
                        // Fires for every downward scroll event that ends at the bottom, so each
                        // such event asks for the next page.
                        loadFinance();
                    }
                }
            }
        });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads from page 1 only while the spinner is showing.
                if (refresh.isRefreshing()){
                    query.setP(1);
                    loadFinance();
                }
            }
        });
    }

    @OnClick(R.id.tev_select_organization)
    public void onViewClicked() {
    }

    private void loadFinance() {
        Gson gson = new Gson();
        String json = gson.toJson(query);
        // The page of this request is kept so the callback can tell whether the query has been
        // reset since.
        final int page = query.getP();
        HttpClient.postJsonPath(this, "finance", json, new ResponseCallback<String>() {
            @Override
            public void onResult(Call call, boolean success, Response response, String body) {
                // Stops the spinner for every response, including failed and dropped ones.
                refresh.setRefreshing(false);
                // Accepted only when the call succeeded and the body's status is 1; a missing
                // status reads as -1 and counts as failure.
                if (success && JsonUtils.getIntFromJson(body, "status", -1) == 1) {
                    String result = JsonUtils.getStringFromJson(body, "result", "");
                    List<FinanceViewModel> list = new GsonBuilder().serializeNulls().create().fromJson(result, new TypeToken<ArrayList<FinanceViewModel>>() {
                    }.getType());
                    // Page 1 replaces the rows and later pages append, so an empty later page
                    // leaves the list as it was.
                    // A later page asked for before a reload (the page number has gone back
                    // since) is dropped.
                    if (query.getP() < page) {
                        // Example: page 3 is requested, then a refresh sets the page to 1; when
                        // page 3 arrives, 1 < 3, so it is ignored.
                        return;
                    }
                    if (page == 1) {
                        financeList.clear();
                    }
                    financeList.addAll(list);
                    // Decided on the whole list, so an empty later page does not bring back the
                    // no-data view.
                    if (financeList.size() == 0) {
                        empty.setErrorType(EmptyLayout.NODATA);
                    } else {
                        empty.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Rows already shown stay in the list beneath the error view.
                    empty.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so returning to it reloads from the first
        // page.
        query.setP(1);
        loadFinance();
    }

    @Override
    public void onItemClick(FinanceViewModel item) {
        Logger.logDebug(item.toString() + "");
    }
}
