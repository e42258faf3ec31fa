/*
 * Lists the current user's articles in a paged RecyclerView, with pull-to-refresh, an empty-state
 * view and a login prompt. onCreateView binds the views, registers on the default EventBus, fixes
 * the query filters and requests page 1. Scrolling to the bottom requests the next page, while a
 * refresh or a LoadEvent goes back to page 1. Every request gets a new ArticleListCallback that
 * records query.p when it is created and sets the shared loading flag. A response whose page no
 * longer equals query.p is dropped, so only the latest request fills the articles list the adapter
 * reads.
 */
package com.quavomex.study.ui.article.frm;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavomex.study.BaseApplication;
import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.LoadEvent;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.viewmodel.ArticleExternaViewModel;
import com.quavomex.study.bean.viewmodel.ArticleQueryViewModel;
import com.quavomex.study.util.Logger;
import com.quavomex.study.ui.article.ArticleAddActivity;
import com.quavomex.study.ui.article.adapter.MyselfArticleAdapter;
import com.quavomex.study.ui.start.LoginActivity;
import com.quavomex.study.ui.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的帖子
 */
public class ArticleMyselfFrm extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * One query object is shared by every request; after onCreateView sets the filters, only its
     * page number changes.
     */
    private ArticleQueryViewModel query = new ArticleQueryViewModel();
    /**
     * The adapter is built over this same list instance, so callbacks change it in place and then
     * notify the adapter instead of replacing it.
     */
    private List<ArticleExternaViewModel> articles = new ArrayList<>();
    private MyselfArticleAdapter adapter;
    private Context context;
    Unbinder unbinder;
    /**
     * True from the creation of an ArticleListCallback until a current response arrives; while
     * true, the scroll listener does not ask for another page.
     */
    private boolean loading;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static ArticleMyselfFrm newInstance() {
        Bundle arg = new Bundle();
        ArticleMyselfFrm frm = new ArticleMyselfFrm();
        frm.setArguments(arg);
        return frm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so each view lifetime registers once;
        // EventBus rejects a second registration of the same subscriber.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        context = getActivity();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyselfArticleAdapter(context, articles);
        recyclerView.setAdapter(adapter);

        // Set once before the first request; later requests only change the page.
        query.setUsed(1);
        query.setUtype(UserConfig._LearnType());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A next page is requested only when no request is pending, no refresh is running,
                // the list moves down (dy > 0) and cannot scroll further down; at p = 2 this asks
                // for page 3.
                if (!loading && !swipeRefreshLayout.isRefreshing() && !recyclerView.canScrollVertically(1) && dy > 0) {
                    // The page must be advanced before the callback is constructed, because the
                    // callback captures query.p when it is created.
                    query.setP(query.getP() + 1);
                    HttpClient.queryArticles(this, query, new ArticleListCallback());
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swipeRefreshLayout.isRefreshing()) {
                    // Resets to page 1 before the callback is created, so a later page still in
                    // flight no longer matches query.p and its response is ignored.
                    query.setP(1);
                    HttpClient.queryArticles(this, query, new ArticleListCallback());
                }
            }
        });

        // Initial load; page 1 also makes the callback clear the list before adding.
        query.setP(1);
        HttpClient.queryArticles(this, query, new ArticleListCallback());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no stored UserBean preferences, the empty layout shows a prompt that opens
        // LoginActivity and pull-to-refresh is disabled; the callback also stops before touching
        // the list in this case.
        if (!BaseApplication.hasPreferences(UserBean.class)) {
            View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_empty_layout_article_login, emptyLayout, false);
            emptyView.findViewById(R.id.layout_publish_article).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            });
            emptyLayout.showCustomView(emptyView, 2);
            emptyLayout.setMessage("");
            swipeRefreshLayout.setEnabled(false);
        } else {
            swipeRefreshLayout.setEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoadEvent event) {
        Logger.logDebug("onMessageEvent：" + event.getMessage());
        // Delivered on the main thread; reloads from page 1, which replaces the list with the
        // first page.
        query.setP(1);
        HttpClient.queryArticles(this, query, new ArticleListCallback());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.article_fragment;
    }

    /**
     * Keeps the page the request was sent for, and ignores the response if query.p has moved on.
     */
    private class ArticleListCallback extends ResponseCallback<ArrayList<ArticleExternaViewModel>> {
        /**
         * Initialized when the callback is created, so it records the page that this request is
         * for.
         */
        private final int page = query.getP();

        /**
         * Marks a request as in flight; only a response whose page still matches query.p clears
         * it.
         */
        ArticleListCallback() {
            loading = true;
        }

        @Override
        public void onResult(Call call, boolean success, Response response, ArrayList<ArticleExternaViewModel> result) {
            // A stale response is dropped without clearing loading, for example when a refresh
            // reset p to 1 while page 3 was loading; the newer callback clears it.
            if (page != query.getP()) {
                return;
            }
            loading = false;
            swipeRefreshLayout.setRefreshing(false);
            // Stops before changing the list when no user is stored, which leaves the login prompt
            // from onStart in place.
            if (!BaseApplication.hasPreferences(UserBean.class)) {
                return;
            }
            if (success) {
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    articles.clear();
                }
                if (result.size() > 0) {
                    articles.addAll(result);
                } else if (page > 1) {
                    // An empty later page steps query.p back, so the next bottom scroll asks for
                    // the same page again: an empty page 4 sets p to 3, and scrolling then
                    // requests 4 once more.
                    query.setP(page - 1);
                }

                // The empty view depends on the whole list, not on this page, so an empty page 3
                // keeps the earlier items on screen.
                if (articles.size() > 0) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                } else {
                    View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_empty_layout_article_none, emptyLayout, false);
                    emptyView.findViewById(R.id.layout_publish_article).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArticleAddActivity.startAdd(getActivity());
                        }
                    });
                    emptyLayout.showCustomView(emptyView, 2);
                }
                adapter.notifyDataSetChanged();
            } else {
                // On failure the list and query.p stay as they were, and the network error layout
                // is shown.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
    }
}
