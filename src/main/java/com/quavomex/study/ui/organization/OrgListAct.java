/*
 * Shows a paged, pull-to-refresh list of organisations for the value from UserConfig._LearnType(),
 * and opens a class list when a row is tapped. onStart and pull-to-refresh request page 1, and
 * scrolling to the bottom requests the next page. Every reply goes through one handler that reads
 * the page back from the request URL. page is the single shared cursor: requests raise or reset
 * it, and the handler drops replies beyond it and lowers it on failure. pageBeforeRefresh keeps
 * its value across a page-1 reload.
 */
package com.quavomex.study.ui.organization;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.viewmodel.OrganizationSmallViewModel;
import com.quavomex.study.ui.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 开课机构
 */
public class OrgListAct extends BaseActivity {
    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.empty)
    EmptyLayout empty;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private Context context;

    /**
     * 1-based page. It is reset to 1 by onStart and pull-to-refresh, raised by one on each
     * load-more, and lowered again when that load-more fails.
     */
    private int page = 1;
    /**
     * Value of page just before onStart or a refresh reset it to 1, restored if that page-1
     * request fails. Example: with pages 1 and 2 shown, a refresh stores 2, so a failed reload
     * puts page back to 2 and the next scroll asks for p=3.
     */
    private int pageBeforeRefresh = 1;

    private List<OrganizationSmallViewModel> organizations = new ArrayList<>();

    private OrgListAdapter adapter;

    private ResponseCallback<ArrayList<OrganizationSmallViewModel>> listCallback;

    private int learnType;

    @Override
    protected int getLayoutId() {
        return R.layout.organization_main_activity;
    }

    @Override
    protected String getTitleText() {
        return "机构";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        learnType = UserConfig._LearnType();
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new OrgListAdapter();
        recycler.setAdapter(adapter);

        // Stops the refresh spinner on every reply except a late one for a page beyond the current
        // one, which is ignored. On failure the rows stay as they were, a failed later page is
        // requested again on the next scroll, and the empty view changes to type 1.
        listCallback = new ResponseCallback<ArrayList<OrganizationSmallViewModel>>() {
            @Override
            public void onResult(Call call, boolean ok, Response res, ArrayList<OrganizationSmallViewModel> result) {
                // The page comes from the request itself, so the handler knows which request
                // answered even when several overlap; a URL ending p=3 gives 3. Every request URL
                // must carry p.
                int replyPage = Integer.parseInt(call.request().url().queryParameter("p"));
                // Example: a load-more for p=3 is in flight when a refresh sets page to 1; its
                // late reply has 3 > 1 and is dropped, so it cannot append to the reloaded list.
                if (replyPage > page) {
                    return;
                }
                refresh.setRefreshing(false);
                if (ok) {
                    // Only a successful page 1 clears the rows, so a failed reload keeps what was
                    // shown.
                    if (replyPage == 1) {
                        organizations.clear();
                    }
                    organizations.addAll(result);
                    if (organizations.size() == 0) {
                        empty.setErrorType(EmptyLayout.NODATA);
                    } else {
                        empty.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    if (replyPage > 1) {
                        // Example: when p=3 fails, page drops to 2 and the next bottom scroll asks
                        // for p=3 again.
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
                // Skipped while the refresh spinner shows, so a load-more cannot race the page-1
                // reload; otherwise reaching the bottom while moving down raises page and requests
                // it.
                if (!refresh.isRefreshing() && !recyclerView.canScrollVertically(1) && dy > 0) {
                    page += 1;
                    HttpClient.getApi(this, "organizations?type=" + learnType + "&name= &p=" + page, listCallback);
                }
            }
        });

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Proceeds only while the spinner is showing; the current page is saved for the
                // failure case before the reload.
                if (refresh.isRefreshing()) {
                    pageBeforeRefresh = page;
                    page = 1;
                    HttpClient.getApi(this, "organizations?type=" + learnType + "&name= &p=" + page, listCallback);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // learnType is read again on each start, so a value changed while the screen was hidden is
        // used; every start also reloads page 1.
        learnType = UserConfig._LearnType();
        pageBeforeRefresh = page;
        page = 1;
        HttpClient.getApi(this, "organizations?type=" + learnType + "&name= &p=" + page, listCallback);
    }

    /**
     * Adapter with one row type that reads organizations by position; it shows changes only after
     * notifyDataSetChanged.
     */
    private class OrgListAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return organizations.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rcv_item_org_list, parent, false);
            return new OrgListItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof OrgListItemHolder) {
                OrgListItemHolder orgListItemHolder = (OrgListItemHolder) holder;
                orgListItemHolder.bind(organizations.get(position), position);
            }
        }
    }


    class OrgListItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_image)
        ImageView imvImage;
        @BindView(R.id.tev_name)
        TextView tevName;
        @BindView(R.id.tev_status)
        TextView tevStatus;
        @BindView(R.id.imv_setting)
        ImageView imvSetting;

        public OrgListItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Loads the logo centre-cropped, with the star icon as placeholder and error image, sets
         * the name, and makes the whole row open the class list for this organisation's id.
         */
        public void bind(final OrganizationSmallViewModel organization, int position) {
            Glide.with(context)
                    .load(organization.getLogoUrl())
                    .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.ic_star_border_black_24dp).error(R.drawable.ic_star_border_black_24dp))
                    .into(imvImage);
            tevName.setText(organization.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        OrgClassListAct.start(context, organization.getOrganizationId());
                }
            });

        }
    }
}
