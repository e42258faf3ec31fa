/*
 * Shows the classes the user belongs to as a two-column grid and, once one is picked, a paged list
 * of that class's simulation exams with pull-to-refresh and load-more on scroll. onCreateView
 * requests the class list into CategoryCallback, which fills categories for RankAdapter. Tapping a
 * grid cell hides the grid, records categoryId, resets page to 1 and requests exams into the
 * shared ExamListCallback. The scroll listener, the refresh listener and that callback all share
 * page, pageBeforeRefresh and loadingMore; the callback appends to or replaces exams and sets the
 * empty-layout state. Tapping the class label clears the exams and shows the grid again.
 */
package com.quavomex.study.ui.examination;

import okhttp3.Response;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.viewmodel.ExaminationListInfoViewModel;
import com.quavomex.study.bean.viewmodel.ResourceCategoryExternalViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.view.EmptyLayout;
import com.quavomex.study.util.JsonUtils;
import com.quavomex.study.util.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ExaminationClassFragment extends BaseFragment implements ItemClickListener<ExaminationListInfoViewModel> {

    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are valid only between
     * those two calls.
     */
    Unbinder unbinder;

    /**
     * 选择班级
     */
    @BindView(R.id.tev_class)
    TextView tevClass;

    @BindView(R.id.recycler_view_ranks)
    RecyclerView recyclerViewRanks;

    @BindView(R.id.recycler_view_ex)
    RecyclerView recyclerViewEx;

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;



    @BindView(R.id.sw_new)
    SwipeRefreshLayout swNew;
    /**
     * Replaced wholesale by CategoryCallback with the parsed list; RankAdapter reads it by
     * position on each bind.
     */
    private List<ResourceCategoryExternalViewModel> categories = new ArrayList<>();
    /**
     * Shared with examListAdapter, so it is changed in place with clear and addAll rather than
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<ExaminationListInfoViewModel> exams = new ArrayList<>();
    private RankAdapter rankAdapter;
    private String categoryId;
    /**
     * 1-based number of the last exam page requested; the scroll listener increments it before
     * asking, and ExamListCallback rolls it back when a request fails.
     */
    private int page;
    /**
     * Page reached before a pull-to-refresh reset page to 1; it is restored if that refresh fails.
     */
    private int pageBeforeRefresh;
    /**
     * True while a load-more request is outstanding, so further scrolling does not send a second
     * one.
     */
    private boolean loadingMore;
    /**
     * One instance serves first-page, refresh and load-more requests, so it chooses between
     * replacing and appending from the current page value alone.
     */
    private ExamListCallback examListCallback;
    private ExaminationListRecyclerAdapter examListAdapter;

    public static ExaminationClassFragment newInstance() {
        Bundle args = new Bundle();
        ExaminationClassFragment fragment = new ExaminationClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.examination_class_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        recyclerViewRanks.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerViewRanks.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                // Column 0 (even pos) gets left 16 and right 8; column 1 gets left 8 and right 16.
                // The gap between columns is then 8 + 8 = 16 px, matching the outer edges.
                outRect.left = 16 - ((pos % 2) * (16 / 2));
                outRect.right = 16 * ((pos % 2) + 1) / 2;
                // Only the first row (positions 0 and 1) gets top spacing. Every item gets bottom
                // spacing, so rows also sit 16 px apart.
                if (pos < 2) {
                    outRect.top = 16;
                }
                outRect.bottom = 16;
            }
        });
        rankAdapter = new RankAdapter();
        recyclerViewRanks.setAdapter(rankAdapter);
        // The loading indicator is dismissed in CategoryCallback once the class list answer
        // arrives, whatever its status.
        showLoading();
        // 获取分组列表
        HttpClient.getMyRanks(this, new CategoryCallback());

        recyclerViewEx.setLayoutManager(new LinearLayoutManager(getActivity()));
        examListCallback = new ExamListCallback();

        examListAdapter = new ExaminationListRecyclerAdapter(exams, this);
        recyclerViewEx.setAdapter(examListAdapter);
        // 考试列表上拉加载
        recyclerViewEx.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Requests the next page only under four conditions: the user scrolls downward (dy
                // > 0), the list cannot scroll further down, no refresh is running and no
                // load-more is pending.
                if (!swNew.isRefreshing() && !loadingMore && !recyclerView.canScrollVertically(1) && dy > 0) {
                    loadingMore = true;
                    page++;
                    HttpClient.getSimulationExaminations(this, categoryId, page, examListCallback);
                }
            }
        });

        // 列表下拉刷新
        swNew.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swNew.isRefreshing()) {
                    // Remembers the current page so a failed refresh can restore it, letting later
                    // scrolling continue after the rows still on screen.
                    pageBeforeRefresh = page;
                    page = 1;
                    HttpClient.getSimulationExaminations(this, categoryId, page, examListCallback);
                } else {
                    swNew.setRefreshing(false);
                }

            }
        });
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onItemClick(ExaminationListInfoViewModel data) {
        Logger.logDebug("" + data.getId());
        ExaminationShowActivity.start(getActivity(),data);
    }

    @OnClick(R.id.tev_class)
    public void onViewClicked() {
        // Emptying the exam list and hiding the empty layout leaves only the class grid visible
        // until a class is picked again.
        exams.clear();
        examListAdapter.notifyDataSetChanged();
        recyclerViewRanks.setVisibility(View.VISIBLE);
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    private class RankAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.rcv_item_rank_grid, parent, false);
            return new RankViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof RankViewHolder) {
                final RankViewHolder rankHolder = (RankViewHolder) holder;
                rankHolder.nameText.setText(categories.get(position).getName());
                // Glide shows the default class image while the picture loads and also when it
                // fails to load.
                Glide
                        .with(getActivity())
                        .load(categories.get(position).getPicture())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.icon_class_default_img)
                                .error(R.mipmap.icon_class_default_img)
                        ).into(rankHolder.icon);
                rankHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerViewRanks.setVisibility(View.GONE);
                        tevClass.setText(categories.get(position).getName());
                        categoryId = categories.get(position).getId();
                        // Reset to 1 so ExamListCallback clears the previous class's exams instead
                        // of appending to them.
                        page = 1;
                        ExaminationClassFragment.this.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                        HttpClient.getSimulationExaminations(ExaminationClassFragment.this, categoryId, page, examListCallback);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }

    private class CategoryCallback extends ResponseCallback<String> {

        @Override
        public void onResult(okhttp3.Call call, boolean isSuccess, Response response, String data) {
            // A missing status yields -1 and falls through to the unknown-error state. A status of
            // 1 means success, and 0 carries a server message.
            int status = JsonUtils.getIntFromJson(data, "status", -1);
            if (status == 1) {
                String result = JsonUtils.getStringFromJson(data, "result", "");
                Type listType = new TypeToken<ArrayList<ResourceCategoryExternalViewModel>>() {
                }.getType();
                categories = new com.google.gson.GsonBuilder().serializeNulls().create().fromJson(result, listType);
                // An empty array shows the not-joined message; otherwise the empty layout is
                // hidden so the grid shows through.
                if (categories.size() == 0) {
                    emptyLayout.setErrorWithClick("您未加入班级或正在审核加入中", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
                rankAdapter.notifyDataSetChanged();

            } else if (status == 0) {
                // Shows the server's message field, or an empty string if it is absent; tapping
                // the layout does nothing.
                emptyLayout.setErrorWithClick(JsonUtils.getStringFromJson(data, "message", ""), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                emptyLayout.setErrorType(EmptyLayout.UNKNOWN_ERROR);
            }
            // Runs for every status, pairing with the showLoading() call in onCreateView.
            dismissLoading();
        }
    }

    private class ExamListCallback extends ResponseCallback<String> {
        @Override
        public void onResult(okhttp3.Call call, boolean isSuccess, Response response, String data) {
            // Both busy flags are cleared first, whatever the outcome, so the next refresh or
            // scroll can start a request.
            swNew.setRefreshing(false);
            loadingMore = false;
            // Unlike CategoryCallback, a missing status defaults to 0 here, so it is handled as a
            // server message rather than an unknown error.
            int status = JsonUtils.getIntFromJson(data, "status", 0);
            // For example, if page 3 fails, page becomes 2, so the next scroll asks for 3 again.
            // If a refresh fails after the user had reached page 4, page returns to 4.
            if (status != 1) {
                // A failed later page is asked for again; a failed page 1 keeps the old rows, so
                // the next page follows them.
                page = page > 1 ? page - 1 : pageBeforeRefresh;
            }
            if (status == 1) {
                String result = JsonUtils.getStringFromJson(data, "result", "");
                Type listType = new TypeToken<ArrayList<ExaminationListInfoViewModel>>() {
                }.getType();
                List<ExaminationListInfoViewModel> moreExams = new com.google.gson.GsonBuilder().serializeNulls().create().fromJson(result, listType);
                // Page 1 replaces the list, as on the first load of a class or a refresh; any
                // later page appends. NODATA shows only when the combined list is empty.
                if (page == 1) {
                    exams.clear();
                }
                exams.addAll(moreExams);
                if (exams.size() == 0) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
                examListAdapter.notifyDataSetChanged();
            } else if (status == 0) {
                emptyLayout.setErrorWithClick(JsonUtils.getStringFromJson(data, "message", ""), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.logDebug("onClick");
                    }
                });
            } else {
                emptyLayout.setErrorType(EmptyLayout.UNKNOWN_ERROR);
            }

        }
    }

    /**
     * Looks up the cell's image and name views once per inflated cell so binding only sets their
     * content.
     */
    private class RankViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameText;

        public RankViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.tev_class_img);
            nameText = (TextView) itemView.findViewById(R.id.tev_class_name);
        }
    }
}
