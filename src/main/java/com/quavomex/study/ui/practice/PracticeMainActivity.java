/*
 * Practice screen with two lists: a two-column grid of the user's classes and, after a class is
 * tapped, a list of that class's knowledge items. Without a stored UserBean, it shows a login
 * prompt in the empty layout and turns off pull-to-refresh. Otherwise getMyRanks fills the grid
 * through ClassListCallback. Tapping a class hides the grid, stores classId, sets pageIndex to 1
 * and asks getKnowledge, whose reply ExerciseListCallback puts into knowledgeList. Scrolling to
 * the bottom asks for further pages. Tapping tev_class empties the list and shows the grid again.
 * Which list pull-to-refresh reloads depends on whether the grid is visible.
 */
package com.quavomex.study.ui.practice;

import okhttp3.Response;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.ExaminationListInfoViewModel;
import com.quavomex.study.bean.viewmodel.KnowledgeViewModel;
import com.quavomex.study.bean.viewmodel.ResourceCategoryExternalViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.util.JsonUtils;
import com.quavomex.study.util.Logger;
import com.quavomex.study.ui.start.LoginActivity;
import com.quavomex.study.ui.view.EmptyLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PracticeMainActivity extends BaseActivity implements ItemClickListener<ExaminationListInfoViewModel> {

    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tev_class)
    TextView tevClass;
    @BindView(R.id.recycler_view_ex)
    RecyclerView recyclerViewEx;
    @BindView(R.id.recycler_view_ranks)
    RecyclerView recyclerViewRanks;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.sw_new)
    SwipeRefreshLayout swNew;

    /**
     * Adapters and callbacks are created only when a user is present; in the logged-out branch
     * tevClass is hidden, so their users are not reached.
     */
    private PracticeListRecyclerAdapter exerciseAdapter;
    private ClassRankAdapter rankAdapter;

    private ExerciseListCallback listCallback;
    private ClassListCallback categoryCallback;

    /**
     * Replaced wholesale by each ClassListCallback reply; ClassRankAdapter reads this field on
     * every call, so reassignment needs no handoff.
     */
    private List<ResourceCategoryExternalViewModel> categories = new ArrayList<>();
    /**
     * The same instance is passed to exerciseAdapter, so it is only cleared or appended to, never
     * reassigned.
     */
    private List<KnowledgeViewModel> knowledgeList = new ArrayList<>();
    /**
     * A value of 1 makes the next ExerciseListCallback reply replace the rows; any other value
     * makes it append.
     */
    private int pageIndex;
    /**
     * Null until a class is tapped.
     */
    private String classId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (UserBean.getObject(UserBean.class) == null) {
            tevClass.setVisibility(View.GONE);
            swNew.setEnabled(false);

            // Inflated against emptyLayout for layout params without attaching it, then handed to
            // showCustomView, which places it.
            View img = getLayoutInflater().inflate(R.layout.view_empty_layout_article_login,
                    emptyLayout, false);

            img.findViewById(R.id.layout_publish_article).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PracticeMainActivity.this.startActivity(new Intent(PracticeMainActivity.this, LoginActivity.class));
                }
            });

            emptyLayout.showCustomView(img, 2);
            emptyLayout.setMessage("");
        } else {

            // Two columns, so for example five classes fill three rows, the last holding one tile.
            recyclerViewRanks.setLayoutManager(new GridLayoutManager(this, 2));
            categoryCallback = new ClassListCallback();
            rankAdapter = new ClassRankAdapter();
            recyclerViewRanks.setAdapter(rankAdapter);
            HttpClient.getMyRanks(this, categoryCallback);

            recyclerViewEx.setLayoutManager(new LinearLayoutManager(this));
            recyclerViewEx.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            listCallback = new ExerciseListCallback();
            exerciseAdapter = new PracticeListRecyclerAdapter(knowledgeList, this);
            recyclerViewEx.setAdapter(exerciseAdapter);

            // A refresh while the grid is visible reloads the class list; otherwise it reloads
            // page 1 of the chosen class. Each callback stops the spinner when its reply arrives.
            swNew.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (swNew.isRefreshing()) {
                        if (recyclerViewRanks.getVisibility() == View.VISIBLE) {
                            HttpClient.getMyRanks(this, categoryCallback);
                        } else {
                            // Resetting to page 1 makes ExerciseListCallback clear the old rows
                            // before adding new ones; the rows are the class's knowledge points,
                            // as in the first load.
                            pageIndex = 1;
                            HttpClient.getKnowledge(this, classId, listCallback);
                        }
                    } else {
                        swNew.setRefreshing(false);
                    }
                }
            });

            // Reaching the bottom of the grid while scrolling down asks for the classes again;
            // ClassListCallback replaces categories rather than appending.
            recyclerViewRanks.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //这里的canScrollVertically(1)表示：是否可以RecyclerView是否还被可以向下翻动,返回true表示还可以向下翻动
                    if (!recyclerView.canScrollVertically(1) && dy > 0) {
                        //如果不能向下翻动，且Y轴是在滑动状态（dy>0）
                        HttpClient.getMyRanks(this, categoryCallback);
                    }
                }
            });

            // Load more for the exercise list is skipped during a refresh. For example, after a
            // class tap pageIndex is 1; the first bottom scroll asks for page 2, and its reply is
            // appended because pageIndex is no longer 1.
            recyclerViewEx.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //这里的canScrollVertically(1)表示：是否可以RecyclerView是否还被可以向下翻动,返回true表示还可以向下翻动
                    if (!swNew.isRefreshing() && !recyclerView.canScrollVertically(1) && dy > 0) {
                        //如果不能向下翻动，且Y轴是在滑动状态（dy>0）
                        //请求服务器
                        pageIndex++;
                        HttpClient.getSimulationExaminations(this, classId, pageIndex, listCallback);
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.practice_main_activity;
    }

    @Override
    protected String getTitleText() {
        return "练习题库";
    }

    @OnClick({R.id.tev_class})
    public void onViewClicked() {
        // Only acts while the grid is hidden. Clearing the list and notifying removes the old
        // class's rows before the grid returns. classId and pageIndex keep their values until the
        // next class tap.
        if (recyclerViewRanks.getVisibility() == View.GONE) {
            knowledgeList.clear();
            exerciseAdapter.notifyDataSetChanged();
            recyclerViewRanks.setVisibility(View.VISIBLE);
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
    }

    @Override
    public void onItemClick(ExaminationListInfoViewModel item) {

    }


    /**
     * Handles the class list reply. A missing status reads as -1 and falls to UNKNOWN_ERROR.
     * Status 1 parses "result" into categories. Status 0 shows the server's "message" text.
     */
    private class ClassListCallback extends ResponseCallback<String> {
        @Override
        public void onResult(okhttp3.Call call, boolean isCache, Response response, String responseString) {
            swNew.setRefreshing(false);
            int status = JsonUtils.getIntFromJson(responseString, "status", -1);
            if (status == 1) {
                String result = JsonUtils.getStringFromJson(responseString, "result", "");
                Type type = new com.google.gson.reflect.TypeToken<ArrayList<ResourceCategoryExternalViewModel>>() {}.getType();
                categories = (List) new com.google.gson.GsonBuilder().serializeNulls().create().fromJson(result, type);

                // An empty class list shows a notice in the empty layout whose click only logs; a
                // non-empty one hides the layout.
                if (categories.size() == 0) {
                    emptyLayout.setErrorWithClick("您未加入班级或正在审核加入中", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Logger.logDebug("onClick");
                        }
                    });
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }

                rankAdapter.notifyDataSetChanged();
            } else if (status == 0) {
                emptyLayout.setErrorWithClick(JsonUtils.getStringFromJson(responseString, "message", ""), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.logDebug("onClick");
                    }
                });
            } else {
                emptyLayout.setErrorType(EmptyLayout.UNKNOWN_ERROR);
            }
        }
    }

    /**
     * Handles pages of knowledge items. Here a missing status defaults to 0, unlike
     * ClassListCallback's -1, so it lands in the message branch with an empty message.
     */
    private class ExerciseListCallback extends ResponseCallback<String> {
        @Override
        public void onResult(okhttp3.Call call, boolean isCache, Response response, String responseString) {
            swNew.setRefreshing(false);
            int status = JsonUtils.getIntFromJson(responseString, "status", 0);
            if (status == 1) {
                String result = JsonUtils.getStringFromJson(responseString, "result", "");
                Type type = new com.google.gson.reflect.TypeToken<ArrayList<KnowledgeViewModel>>() {}.getType();
                List<KnowledgeViewModel> data = (List) new com.google.gson.GsonBuilder().serializeNulls().create().fromJson(result, type);

                // Page 1 replaces the previous rows, from a refresh or from a newly chosen class.
                if (pageIndex == 1) {
                    knowledgeList.clear();
                }

                knowledgeList.addAll(data);

                // Checked on the whole list after appending, so an empty later page keeps the
                // existing rows and hides the empty layout.
                if (knowledgeList.size() == 0) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }

                exerciseAdapter.notifyDataSetChanged();
            } else if (status == 0) {
                emptyLayout.setErrorWithClick(JsonUtils.getStringFromJson(responseString, "message", ""), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.logDebug("onClick");
                    }
                });
            } else {
                emptyLayout.setErrorType(EmptyLayout.UNKNOWN_ERROR);
            }
        }
    }


    /**
     * Reads categories by position on every call, so it follows each reassignment made by
     * ClassListCallback.
     */
    private class ClassRankAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.rcv_item_rank_grid, parent, false);
            ClassViewHolder vh = new ClassViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ClassViewHolder) {
                //获取图片
                ClassViewHolder classViewHolder = (ClassViewHolder) holder;
                classViewHolder.classNameView.setText(categories.get(position).getName());
                // A failed picture load shows the default class image instead.
                Glide.with(PracticeMainActivity.this)
                        .load(categories.get(position).getPicture())
                        .apply(new RequestOptions().error(R.mipmap.icon_class_default_img))
                        .into(classViewHolder.classImage);

                classViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerViewRanks.setVisibility(View.GONE);

                        tevClass.setText(categories.get(position).getName());
                        // classId is kept for refresh (getKnowledge again) and load more
                        // (getSimulationExaminations). All replies go to listCallback.
                        classId = categories.get(position).getId();

                        // Page 1 makes the reply replace any rows from a class chosen before;
                        // NETWORK_LOADING stays until ExerciseListCallback sets a final state.
                        pageIndex = 1;
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                        HttpClient.getKnowledge(PracticeMainActivity.this, categories.get(position).getId(), listCallback);

                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }


    }

    /**
     * Looks its two views up by id in the constructor rather than through ButterKnife binding.
     */
    private class ClassViewHolder extends RecyclerView.ViewHolder {
        ImageView classImage;
        TextView classNameView;

        public ClassViewHolder(View v) {
            super(v);

            classImage = (ImageView) v.findViewById(R.id.tev_class_img);
            classNameView = (TextView) v.findViewById(R.id.tev_class_name);
        }
    }

}
