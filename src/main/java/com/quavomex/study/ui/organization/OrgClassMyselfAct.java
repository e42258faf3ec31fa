/*
 * Shows the current user's classes as a paged, pull-to-refresh list, where a row can open a class
 * or a management menu. onStart picks one of three states from the stored user: with no user it
 * shows a login prompt, with an org id of 0 it shows a no-class message, and otherwise it requests
 * page 1. Pull-to-refresh reloads page 1 and scrolling to the bottom requests the next page. Both
 * share one callback that replaces or appends rows in rankList, updates the empty layout and steps
 * page back when a later page fails. The adapter and row holder read rankList, user and context
 * from the activity.
 */
package com.quavomex.study.ui.organization;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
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
import butterknife.OnClick;

import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.RankSimpleViewModel;
import com.quavomex.study.ui.start.LoginActivity;
import com.quavomex.study.ui.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class OrgClassMyselfAct extends BaseActivity {

    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tev_org_all_class)
    TextView tevOrgAllClass;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.empty)
    EmptyLayout empty;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private Context context;
    private UserBean user;

    /**
     * The 1-based page of the latest request. It is incremented before a load-more request,
     * decremented again if that request fails, and reset to 1 on refresh and in onStart.
     */
    private int page = 1;
    /**
     * True while a request started by onStart or load-more is outstanding. It blocks further
     * load-more requests until the callback clears it.
     */
    private boolean loading;
    /**
     * The rows the adapter shows. It is cleared only when a page-1 result arrives; every other
     * successful result is appended.
     */
    private List<RankSimpleViewModel> rankList = new ArrayList<>();
    private ClassListAdapter adapter;
    /**
     * One callback serves every page request, so what it does depends on the value of page when
     * the response arrives.
     */
    private ResponseCallback<ArrayList<RankSimpleViewModel>> rankCallback;

    /**
     * Intent extra key for the boolean passed to start. onCreate reads it into loginFlag.
     */
    private static String loginExtraKey = "OrgClassMyselfAct.Key.Login";
    private boolean loginFlag;

    public static void start(Context context, boolean isLogin) {
        Intent starter = new Intent(context, OrgClassMyselfAct.class);
        starter.putExtra(loginExtraKey, isLogin);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to false when the intent carries no such extra.
        loginFlag = getIntent().getBooleanExtra(loginExtraKey, false);

        context = this;

        // Also re-read in onStart. bindData and onViewClicked use whichever value was read last.
        user = UserBean.getObject(UserBean.class);

        // RecyclerView
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.addItemDecoration(new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL));
        adapter = new ClassListAdapter();
        recycler.setAdapter(adapter);

        // Callback of classes list
        rankCallback = new ResponseCallback<ArrayList<RankSimpleViewModel>>() {

            @Override
            public void onResult(Call call, boolean isSuccess, Response response,
                                 ArrayList<RankSimpleViewModel> viewModels) {
                // Any response, success or failure, stops the refresh spinner and allows load-more
                // again.
                refresh.setRefreshing(false);
                loading = false;
                if (isSuccess) {
                    // Page 1 replaces the list and later pages append to it. For example, a
                    // refresh that returns 10 rows after 30 were shown leaves 10.
                    if (page == 1) {
                        rankList.clear();
                    }
                    rankList.addAll(viewModels);
                    // If the combined list is empty the no-data state shows; otherwise the empty
                    // layout is hidden.
                    if (rankList.size() == 0) {
                        empty.setErrorType(EmptyLayout.NODATA);
                    } else {
                        empty.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Rolls back the failed page so the next scroll retries it. For example, a
                    // failed request for page 3 leaves page at 2, and the next load-more asks for
                    // 3 again. Page 1 is never decremented.
                    if (page > 1) {
                        page--;
                    }
                    empty.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }
        };
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // No load-more runs during a pull-to-refresh, because both requests share page and
                // the callback decides between clearing and appending by its value.
                if (refresh.isRefreshing()) {
                    return;
                }
                // Load the next page when scrolled down to the bottom
                if (!recyclerView.canScrollVertically(1) && dy > 0 && !loading) {
                    loading = true;
                    page++;
                    HttpClient.getApi(this, "ranks/myranks/?p=" + page, rankCallback);
                }
            }
        });

        // SwipeRefreshLayout
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refresh.isRefreshing()) {
                    // Resetting page to 1 makes the callback replace the list instead of appending
                    // to it.
                    page = 1;
                    HttpClient.getApi(this, "ranks/myranks/?p=" + page, rankCallback);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-read on every start, so the state chosen below follows the currently stored user.
        user = UserBean.getObject(UserBean.class);
        // With no stored user, a custom view in the empty layout opens LoginActivity, refresh is
        // disabled and no request is made.
        if (user == null) {
            View emptyView =
                    getLayoutInflater().inflate(R.layout.view_empty_layout_article_login, empty, false);
            emptyView.findViewById(R.id.layout_publish_article).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(context, LoginActivity.class));
                }
            });
            empty.setMessage("");
            empty.showCustomView(emptyView, 2);
            refresh.setEnabled(false);
            tevOrgAllClass.setText("所有机构");
        } else if (user.getOrgId() == 0) {
            empty.setErrorType(EmptyLayout.NODATA);
            empty.setMessage("您还没有加入班级");
            refresh.setEnabled(false);
            tevOrgAllClass.setText("所有机构");
        } else {
            refresh.setEnabled(true);
            // Setting loading before the request stops a scroll event from starting load-more
            // until this page-1 result arrives.
            loading = true;
            page = 1;
            HttpClient.getApi(this, "ranks/myranks/?p=" + page, rankCallback);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.org_class_myself;
    }

    @Override
    protected String getTitleText() {
        return "我的班级";
    }

    /**
     * An untyped adapter over rankList in which every row is a MyselfClassListItemHolder.
     */
    private class ClassListAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return rankList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rcv_item_myself_class, parent, false);
            return new MyselfClassListItemHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyselfClassListItemHolder) {
                ((MyselfClassListItemHolder) holder).bindData(rankList.get(position), position);
            }
        }
    }

    /**
     * A non-static inner class, so it can read the activity's context and user and call showToast.
     */
    class MyselfClassListItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_image)
        ImageView imvImage;
        @BindView(R.id.tev_name)
        TextView tevName;
        @BindView(R.id.tev_status)
        TextView tevStatus;
        @BindView(R.id.imv_setting)
        ImageView imvSetting;

        public MyselfClassListItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets every view and listener on each call, because RecyclerView reuses holders for
         * different rows.
         */
        public void bindData(final RankSimpleViewModel model, int position) {
            tevName.setText(model.getName());
            // The click target is chosen in this order: hasGestionis of 1 first, then
            // joinRankState of 2, and otherwise the plain launch.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (model.getHasGestionis() == 1) {
                        OrgClassShowActivity.launchForJoin(context, model.getRankId());
                    } else if (model.getJoinRankState() == 2) {
                        OrgClassShowActivity.launchForStudent(context, model.getRankId());
                    } else {
                        OrgClassShowActivity.launch(context, model.getRankId());
                    }
                }
            });
            // joinRankState values 1 and 2 get their own labels. Any other value, including 0,
            // gets the third label.
            if (model.getJoinRankState() == 1) {
                tevStatus.setText("等待审核");
            } else if (model.getJoinRankState() == 2) {
                tevStatus.setText("已加入");
            } else {
                tevStatus.setText("审核未通过");
            }
            tevStatus.setVisibility(View.VISIBLE);
            // The settings icon shows only for a row with joinRankState 2 when the user's type is
            // 2. Otherwise it is hidden, so a reused holder does not keep a visible icon from an
            // earlier row.
            if (model.getJoinRankState() == 2 && user.getUserType() == 2) {
                imvSetting.setVisibility(View.VISIBLE);
                final String[] items = new String[]{"班级学生审核", "班级试卷管理", "班级微课管理", "微信公众号消息推送"};
                imvSetting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Disabled until the dialog is dismissed, so repeated taps cannot open
                        // several dialogs. The dismiss listener makes it clickable again.
                        imvSetting.setClickable(false);
                        AlertDialog.Builder alert = new AlertDialog.Builder(context);
                        final AlertDialog dialog = alert
                                .setTitle(model.getName())
                                .setItems(items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int n) {
                                        dialogInterface.dismiss();
                                        // n is the index into items, so cases 0 to 3 match the
                                        // four menu entries in order. Case 0 also requires
                                        // hasGestionis to be non-zero.
                                        switch (n) {
                                            case 0:
                                                if (model.getHasGestionis() == 0) {
                                                    showToast("您不是该班班主任暂不能管理学生");
                                                } else {
                                                    OrgClassStudentAct.start(context, true, model.getRankId());
                                                }
                                                break;
                                            case 1:
                                                EditExAct.start(context, true, model.getRankId());
                                                break;
                                            case 2:
                                                OrgClassSpecialAct.start(context, true, model.getRankId());
                                                break;
                                            case 3:
                                                // Passes the whole model rather than only its rank
                                                // id.
                                                AddClassMsgAct.start(context, true, model);
                                                break;
                                        }
                                    }
                                })
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        imvSetting.setClickable(true);
                                    }
                                })
                                .setNegativeButton("取消", null).create();
                        dialog.show();
                    }
                });
            } else {
                imvSetting.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.tev_org_all_class)
    public void onViewClicked() {
        // With no user or an org id of 0, the header link opens the organization list; otherwise
        // it opens the class list of the user's organization.
        if (user == null || user.getOrgId() == 0) {
            startActivity(new Intent(this, OrgListAct.class));
        } else {
            OrgClassListAct.start(this, user.getOrgId());
        }
    }
}
