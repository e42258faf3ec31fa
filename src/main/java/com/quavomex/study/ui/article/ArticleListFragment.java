/*
 * Shows a scrolling list of articles in one of the modes chosen by the TYPE_KEY argument, loads
 * them through HttpClient and puts the results into a shared list that the recycler adapter
 * displays. Mode 0 fetches by the category id stored under ID_KEY, modes 1 and 2 send queryModel
 * with different fields set, and mode 3 only shows a prompt that opens the login screen.
 * Pull-to-refresh, reaching the bottom of the list, onStart and a LoadEvent posted on the EventBus
 * all issue requests, and every request made in this class passes ArticleListCallback. The P value
 * in queryModel at reply time decides whether a reply replaces the list (P is 1) or is appended to
 * it.
 */
package com.quavomex.study.ui.article;

import okhttp3.Call;
import okhttp3.Response;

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

import com.quavomex.study.R;
import com.quavomex.study.adaptera.ArticleListRecyclerAdapter;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.LoadEvent;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.viewmodel.ArticleExternaViewModel;
import com.quavomex.study.bean.viewmodel.ArticleQueryViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.start.LoginActivity;
import com.quavomex.study.ui.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleListFragment extends BaseFragment {

  /**
   * Stores both values in the arguments bundle; ID_KEY is read only in mode 0, where every request
   * reads it again from the arguments.
   */
  public static ArticleListFragment newInstance(int type, int categoryId) {
    Bundle args = new Bundle();
    args.putInt(TYPE_KEY, type);
    args.putInt(ID_KEY, categoryId);
    ArticleListFragment fragment = new ArticleListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public static final String ID_KEY = "ui.article.ArticleListFragment.key.id";
  public static final String TYPE_KEY = "ui.article.ArticleListFragment.key.flag";

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.empty_layout)
  EmptyLayout emptyLayout;

   /**
    * Returned by ButterKnife.bind and released in onDestroyView.
    */
   Unbinder unbinder;

  /**
   * Copied from TYPE_KEY in onCreateView; the code checks 0, 1, 2 and 3, and any other value takes
   * the query path with no extra field set.
   */
  private int mode;
  private Context context;

  /**
   * Request state shared by every load path; its P value is reset to 1 for a fresh load and raised
   * by one for each load at the bottom of the list.
   */
  private ArticleQueryViewModel queryModel = new ArticleQueryViewModel();
  /**
   * Owned here and handed to the adapter, so the callback edits this list in place and then
   * notifies the adapter instead of replacing the list.
   */
  private List<ArticleExternaViewModel> articles = new ArrayList<>();
  private ArticleListRecyclerAdapter adapter;
  private ArticleListCallback callback;

  public static ArticleListFragment newInstance(int type) {
    Bundle args = new Bundle();
    ArticleListFragment fragment = new ArticleListFragment();
    args.putInt(TYPE_KEY, type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.article_fragment;
  }

  /**
   * True while a load at the bottom of the list is in flight; it blocks further scroll-triggered
   * requests until ArticleListCallback clears it.
   */
  private boolean loading = false;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    // Registered each time the view is created and unregistered in onDestroyView, so events arrive
    // only while the view exists.
    EventBus.getDefault().register(this);
    context = getActivity();

    mode = getArguments().getInt(TYPE_KEY);

    // Mode 3 sets up no callback, adapter or listeners and disables refresh; onStart and
    // onMessageEvent both return early for this mode, so nothing uses the null callback.
    if (mode == 3) {
      View errorView =
          getActivity().getLayoutInflater().inflate(R.layout.view_empty_layout_article_login, emptyLayout,
              false);
      errorView.findViewById(R.id.layout_publish_article).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          startActivity(new Intent(getActivity(), LoginActivity.class));
        }
      });

      emptyLayout.showCustomView(errorView, 2);
      emptyLayout.setMessage("");

      swipeRefreshLayout.setEnabled(false);
    } else {
      int categoryId = 0;
      if (mode == 0) {
        categoryId = getArguments().getInt(ID_KEY);
      }

      // Mode 2 sets utype from UserConfig._LearnType() and recommend to 0, and mode 1 sets used to
      // 1; these values stay on queryModel for all later requests.
      if (mode == 2) {
        queryModel.setUtype(UserConfig._LearnType());
        queryModel.setRecommend(0);
      }
      if (mode == 1) {
        queryModel.setUsed(1);
      }
      callback = new ArticleListCallback();

      recyclerView.setLayoutManager(new LinearLayoutManager(context));
      adapter = new ArticleListRecyclerAdapter(context, articles, mode);
      recyclerView.setAdapter(adapter);

      recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
          // A load starts only when neither a refresh nor an earlier load is running.
          if (!swipeRefreshLayout.isRefreshing() && !loading) {
            // canScrollVertically(1) is false at the bottom of the list, and dy > 0 limits this to
            // downward scrolls, so a scroll callback with no downward movement does not start a
            // load.
            if (!recyclerView.canScrollVertically(1)
                && dy > 0) { //1:检查是否可以向下滚动，-1:检查是否可以向上滚动
              loading = true;
              // For example, after a first load at P 1, reaching the bottom sends P 2, and the
              // reply is appended instead of replacing the list.
              queryModel.setP(queryModel.getP() + 1);

              if (mode == 0) {
                HttpClient.getArticle(this, getArguments().getInt(ID_KEY), queryModel.getP(), callback);
              } else {
                HttpClient.queryArticles(this, queryModel, callback);
              }
            }
          }
        }
      });

      swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override public void onRefresh() {
          if (swipeRefreshLayout.isRefreshing()) {
            // Resetting P to 1 makes the reply replace the whole list.
            queryModel.setP(1);
            if (mode == 0) {
              HttpClient.getArticle(this, getArguments().getInt(ID_KEY), queryModel.getP(), callback);
            } else {
              HttpClient.queryArticles(this, queryModel, callback);
            }
          }
        }
      });
    }

    // Mode 2 loads once here, while modes 0 and 1 load in onStart, which reloads them each time
    // the fragment is started again.
    if (mode == 2) {
      queryModel.setP(1); //首次加载最新的
      HttpClient.queryArticles(this, queryModel, callback);
    }
    return view;
  }

  @Override public void onStart() {
    super.onStart();
    if (mode == 2) {
      return;
    }
    if (mode == 3) {
      return;
    }
    queryModel.setP(1); //首次加载最新的
    if (mode == 0) {
      HttpClient.getArticle(this, getArguments().getInt(ID_KEY), queryModel.getP(), callback);
    } else {
      HttpClient.queryArticles(this, queryModel, callback);
    }
  }

  private class ArticleListCallback
      extends ResponseCallback<ArrayList<ArticleExternaViewModel>> {

    @Override public void onResult(Call call, boolean success, Response response,
        ArrayList<ArticleExternaViewModel> data) {
      // Cleared on both success and failure, so a failed load at the bottom does not block later
      // ones.
      loading = false;
      swipeRefreshLayout.setRefreshing(false);
      if (success) {
        // Only a reply that arrives while P is 1 clears the list; replies at a higher P are
        // appended.
        if (queryModel.getP() == 1) {
          articles.clear();
        }
        articles.addAll(data);

        // An empty list shows a prompt: any mode other than 0 gets a view whose button opens the
        // add-article screen, and mode 0 gets the plain no-data state.
        if (articles.size() == 0) {

          if (mode != 0) {
            View errorView =
                getActivity().getLayoutInflater().inflate(R.layout.view_empty_layout_article_none, emptyLayout,
                    false);
            errorView.findViewById(R.id.layout_publish_article).setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                ArticleAddActivity.startAdd(getActivity());
              }
            });

            emptyLayout.showCustomView(errorView, 2);
          } else {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
          }
        } else {
          emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        adapter.notifyDataSetChanged();
      } else {
        // On failure the list and adapter are left as they were, and only the network-error state
        // is shown.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
      }
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Unregistering before unbind stops events from reaching a handler whose views are about to be
    // cleared.
    EventBus.getDefault().unregister(this);
    unbinder.unbind();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(LoadEvent event) {
    if (mode == 3) {
      return;
    }
    if (mode == 0) {
      queryModel.setP(1); //加载最新的
      HttpClient.getArticle(this, getArguments().getInt(ID_KEY), queryModel.getP(), callback);
      return;
    }
    if (mode == 2) {
      queryModel.setP(1); //加载最新的
    }
    // Mode 1 sets used to 1 again before querying, and mode 2 keeps the fields set in
    // onCreateView.
    if (mode == 1) {
      queryModel.setP(1); //加载最新的
      queryModel.setUsed(1);
    }
    HttpClient.queryArticles(this, queryModel, callback);
  }

}
