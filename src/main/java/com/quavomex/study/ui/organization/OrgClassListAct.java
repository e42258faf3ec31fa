/*
 * Shows one organization's classes in a RecyclerView fed page by page: onStart and pull-to-refresh
 * request page 1, scrolling to the bottom requests the next page, and one shared callback merges
 * every reply into rankList. page, pageBeforeRefresh and loading are the shared state: page is the
 * last page requested, pageBeforeRefresh saves it so that a failed reload can put it back, and
 * loading blocks overlapping next-page requests. Each row shows the class's name and the user's
 * join state, and a tap opens OrgClassShowActivity for that class.
 */
package com.quavomex.study.ui.organization;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.viewmodel.RankSimpleViewModel;
import com.quavomex.study.ui.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The classes of one organization, loaded page by page from "ranks/org/{orgId}?p=N". A class opens
 * its page, where the user can ask to join it.
 */
public class OrgClassListAct extends BaseActivity {

    private static final String KEY_ORG_ID = "OrgClassListAct.Key.OrgId";

    private RecyclerView recycler;
    private EmptyLayout empty;
    private SwipeRefreshLayout refresh;

    /**
     * 0 when the extra is missing.
     */
    private int orgId;
    /**
     * Last page requested; a scroll request raises it, and a reload or a failure sets it back.
     */
    private int page = 1;
    /**
     * page as it stood before the last reload, restored if that reload fails.
     */
    private int pageBeforeRefresh = 1;
    /**
     * Set when a next-page request goes out and cleared by the callback.
     */
    private boolean loading;
    private List<RankSimpleViewModel> rankList = new ArrayList<>();
    private ResponseCallback<ArrayList<RankSimpleViewModel>> rankCallback;

    public static void start(Context context, int orgId) {
        Intent starter = new Intent(context, OrgClassListAct.class);
        starter.putExtra(KEY_ORG_ID, orgId);
        context.startActivity(starter);
    }

    @Override
    protected String getTitleText() {
        return "机构班级";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.organization_main_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orgId = getIntent().getIntExtra(KEY_ORG_ID, 0);
        recycler = findViewById(R.id.recycler);
        empty = findViewById(R.id.empty);
        refresh = findViewById(R.id.refresh);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycler.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.rcv_item_myself_class, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindRank(holder.itemView, rankList.get(position));
            }

            @Override
            public int getItemCount() {
                return rankList.size();
            }
        });

        // Page 1 replaces the list, later pages are appended.
        rankCallback = new ResponseCallback<ArrayList<RankSimpleViewModel>>() {
            @Override
            public void onResult(Call call, boolean isSuccess, Response response, ArrayList<RankSimpleViewModel> viewModels) {
                // The page comes from the reply's own request URL; every request built here
                // carries p.
                int replyPage = Integer.parseInt(call.request().url().queryParameter("p"));
                // A reply for a page beyond the current one is stale, for example page reached 3,
                // a reload reset it to 1, and the page-3 reply then arrives: 3 > 1, so it is
                // dropped.
                if (replyPage > page) {
                    return;
                }
                loading = false;
                refresh.setRefreshing(false);
                if (isSuccess) {
                    // Page 1 replaces the list and later pages are appended.
                    if (replyPage == 1) {
                        rankList.clear();
                    }
                    rankList.addAll(viewModels);
                    // The empty layout shows "no data" only when the merged list is empty.
                    empty.setErrorType(rankList.size() == 0 ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
                    recycler.getAdapter().notifyDataSetChanged();
                } else {
                    if (replyPage > 1) {
                        // A failed later page steps back, for example a failed page 4 sets page to
                        // 3, so the next scroll asks for 4 again.
                        page = replyPage - 1;
                    } else {
                        // A failed page 1 keeps the old rows, so the next page follows them.
                        page = pageBeforeRefresh;
                    }
                    empty.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }
        };
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Asks for a new page only when no request or refresh is running, the list cannot
                // scroll further down, and the user is scrolling down.
                if (!loading && !refresh.isRefreshing() && !recyclerView.canScrollVertically(1) && dy > 0) {
                    loading = true;
                    page++;
                    HttpClient.getApi(this, "ranks/org/" + orgId + "?p=" + page, rankCallback);
                }
            }
        });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Saves the current page so a failed reload can restore it.
                pageBeforeRefresh = page;
                page = 1;
                HttpClient.getApi(this, "ranks/org/" + orgId + "?p=" + page, rankCallback);
            }
        });
    }

    /**
     * Reloads page 1 whenever the screen shows again, so a join asked for on the class page shows
     * here as pending.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Same save-and-reset as a pull-to-refresh, so a failed reload keeps the paging position.
        pageBeforeRefresh = page;
        page = 1;
        HttpClient.getApi(this, "ranks/org/" + orgId + "?p=" + page, rankCallback);
    }

    private void bindRank(View itemView, final RankSimpleViewModel model) {
        ((TextView) itemView.findViewById(R.id.tev_name)).setText(model.getName());
        TextView tevStatus = itemView.findViewById(R.id.tev_status);
        // 0 means the user has not asked to join this class.
        if (model.getJoinRankState() == 1) {
            tevStatus.setText("等待审核");
        } else if (model.getJoinRankState() == 2) {
            tevStatus.setText("已加入");
        } else if (model.getJoinRankState() == 3) {
            tevStatus.setText("审核未通过");
        } else {
            // Any other state shows the class's student count.
            tevStatus.setText(model.getStudentCount() + "名学生");
        }
        // The settings icon of the shared row layout is hidden here.
        itemView.findViewById(R.id.imv_setting).setVisibility(View.GONE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the class page by rankId; onStart reloads this list when the user returns.
                OrgClassShowActivity.launch(OrgClassListAct.this, model.getRankId());
            }
        });
    }
}
