/*
 * Lists the students of one class and, when flag is set, adds pending and rejected tabs plus
 * per-row remove, approve and reject actions. onCreate wires an adapter over the shared students
 * list, a bottom-of-list scroll listener and one reply handler, then adds the tabs so that the
 * selected one triggers the first load. A tab change resets page to 1 and requests that tab's
 * state, forwarding the reply only if no newer tab was chosen; later pages go straight to the
 * shared handler and append. A successful row action removes the row and may select another tab,
 * which reloads it.
 */
package com.quavomex.study.ui.organization;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.quavomex.study.bean.viewmodel.RankAuditViewModel;
import com.quavomex.study.bean.viewmodel.RankStudentViewModel;
import com.quavomex.study.bean.viewmodel.RemoveRankViewModel;
import com.quavomex.study.util.Logger;
import com.quavomex.study.ui.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级学生列表
 */

public class OrgClassStudentAct extends BaseActivity implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.empty)
    EmptyLayout empty;
    /**
     * Set to this activity in onCreate before the adapter is attached, so rows bound later can
     * pass it to Glide and to their requests.
     */
    private Context activity;

    private static final String KEY_FLAG = "OrgClassStudentAct.Key.Flag";

    private static final String KEY_RankID = "OrgClassStudentAct.Key.rankId";

    /**
     * Launches the screen with flag and the class id under the two keys that onCreate reads back;
     * a missing flag reads as false and a missing id as 0.
     */
    public static void start(Context context, boolean flag, int rankId) {
        Intent intent = new Intent(context, OrgClassStudentAct.class);
        intent.putExtra(KEY_FLAG, flag);
        intent.putExtra(KEY_RankID, rankId);
        context.startActivity(intent);
    }

    /**
     * When true, three tabs are shown (pending, class students and rejected, at positions 0, 1 and
     * 2) and rows carry actions. When false, there is one class-student tab and rows only show
     * data.
     */
    private boolean flag;

    private int rankId;

    /**
     * Backing list for the adapter, shared by the paging handler and the row actions; the adapter
     * reads it directly, so a change shows only after notifyDataSetChanged.
     */
    private List<RankStudentViewModel> students = new ArrayList<>();

    /**
     * 1-based page of the current tab: onTabSelected sets it back to 1 and each load-more scroll
     * adds one before requesting, so the second bottom-reach on a tab asks for p=3.
     */
    private int page = 1;

    /**
     * Raised on every tab change, so that a page-1 reply for an earlier tab can be told apart.
     */
    private int tabGeneration;


    @Override
    protected int getLayoutId() {
        return R.layout.organization_class_student_show_activity;
    }

    @Override
    protected String getTitleText() {
        return "学生列表";
    }

    private ResponseCallback<ArrayList<RankStudentViewModel>> studentCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        flag = getIntent().getBooleanExtra(KEY_FLAG, false);
        rankId = getIntent().getIntExtra(KEY_RankID, 0);

        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        // One row type whose rows read students by position; the cast in onBindViewHolder holds
        // because this adapter only ever creates StudentHolder.
        recycler.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
                return new StudentHolder(getLayoutInflater().inflate(R.layout.rcv_item_organization_student, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
                StudentHolder studentHolder = (StudentHolder) holder;
                studentHolder.bind(students.get(i));
            }

            @Override
            public int getItemCount() {
                return students.size();
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot move further down, and dy >
                // 0 means the last move went downward, so reaching the bottom asks for the next
                // page; every scroll event meeting both conditions sends a request.
                if (!recyclerView.canScrollVertically(1) && dy > 0) {
                    page += 1;
                    // With flag set, adding one maps positions 0, 1 and 2 to states 1, 2 and 3,
                    // the same numbers onTabSelected derives from the labels; for example the
                    // rejected tab at position 2 requests state=3.
                    int state = tabLayout.getSelectedTabPosition();
                    Logger.logDebug("selectedTabPosition" + state);
                    // without the approval tabs the only tab lists the class students (state 2)
                    HttpClient.getApi(this, "ranks/student/" + rankId + "?p=" + page + "&size=16" + "&state=" + (flag ? state + 1 : 2), studentCallback);
                }
            }

        });
        // Shared handler for list replies: it replaces rows while page is 1 and appends otherwise,
        // then shows the no-data view if the list is empty and hides it if not. Example: a page-2
        // reply of 16 after 16 shown gives 32 rows.
        studentCallback = new ResponseCallback<ArrayList<RankStudentViewModel>>() {
            @Override
            public void onResult(Call call, boolean ok, Response res, ArrayList<RankStudentViewModel> result) {
                // A page-1 reply replaces whatever rows are present, so the first page of a tab
                // never stacks on another tab's list.
                if (page == 1) {
                    students.clear();
                }
                if (result.size() > 0) {
                    students.addAll(result);
                }
                if (students.size() > 0) {
                    empty.setErrorType(EmptyLayout.HIDE_LAYOUT);
                } else {
                    empty.setErrorType(EmptyLayout.NODATA);
                }
                recycler.getAdapter().notifyDataSetChanged();
            }
        };
        // The listener is added before the tabs so that adding a tab as selected calls
        // onTabSelected, which sends the first page-1 request; with the order reversed nothing
        // would load until the user picked a tab.
        tabLayout.addOnTabSelectedListener(this);

        // With flag set the pending tab goes first and is selected; the class-student tab is
        // selected instead only when it is the sole tab.
        if (flag) {
            tabLayout.addTab(tabLayout.newTab().setText("待审批学生"),flag);
        }

        tabLayout.addTab(tabLayout.newTab().setText("班级学生"),!flag);

        // The rejected tab goes last, at position 2, which the scroll state mapping and the row
        // actions' getTabAt(2) rely on.
        if (flag) {
            tabLayout.addTab(tabLayout.newTab().setText("审批未通过"));
        }

    }

    /**
     * Starts a fresh list for the chosen tab: clears the rows, returns page to 1, shows the
     * loading view and requests page 1 with the state matching the tab label.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        students.clear();
        page = 1;
        empty.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Label to state: class students give 2, pending 1 and rejected 3; any other label leaves
        // 0.
        int state = tab.getText().toString().equals("班级学生") ? 2 : 0;
        state = tab.getText().toString().equals("待审批学生") ? 1 : state;
        state = tab.getText().toString().equals("审批未通过") ? 3 : state;
        // Each selection takes a new number, and a reply is forwarded only if no later selection
        // happened. Example: picking pending makes generation 1, then picking rejected makes it 2;
        // the pending reply sees 1 ≠ 2 and is dropped, so it cannot overwrite the rejected list.
        final int generation = ++tabGeneration;
        HttpClient.getApi(this, "ranks/student/" + rankId + "?p=" + 1 + "&size=16" + "&state=" + state, new ResponseCallback<ArrayList<RankStudentViewModel>>() {
            @Override
            public void onResult(Call call, boolean ok, Response res, ArrayList<RankStudentViewModel> result) {
                if (generation == tabGeneration) {
                    studentCallback.onResult(call, ok, res, result);
                }
            }
        });
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }


    /**
     * Holds one student row; ButterKnife fills its seven view fields when the holder is built.
     */
    class StudentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_avatar)
        ImageView imvAvatar;
        @BindView(R.id.tev_nick)
        TextView tevNick;
        @BindView(R.id.tev_wx)
        TextView tevWx;
        @BindView(R.id.tev_telephone)
        TextView tevTelephone;
        @BindView(R.id.tev_examination)
        TextView tevExamination;
        @BindView(R.id.tev_homework)
        TextView tevHomework;
        @BindView(R.id.imv_setting)
        ImageView imvSetting;

        StudentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets the avatar (the default icon while loading or on error), name, phone and WeChat
         * binding note. It then picks the row's texts and click actions from getExamState: 2 for
         * class members, 1 for pending applicants and 3 for rejected ones. Actions are attached
         * only when flag is set.
         */
        public void bind(RankStudentViewModel student) {
            Glide.with(activity)
                    .load(student.getAvatar())
                    .apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.icon_default_avatar).placeholder(R.drawable.icon_default_avatar))
                    .into(imvAvatar);
            tevNick.setText(student.getRealName());
            tevTelephone.setText(student.getPhone());
            // The label shows the binding only when getWxmpid is non-empty.
            if (student.getWxmpid() != null && !student.getWxmpid().isEmpty()) {
                tevWx.setText("   (已绑定微信公众号)");
            } else {
                tevWx.setText("");
            }
            // Holders are reused for other students, so old click actions are removed first;
            // otherwise a recycled row could still act on the student it showed before.
            tevExamination.setOnClickListener(null);
            tevHomework.setOnClickListener(null);
            // A class member shows the exam count; with flag set the second label becomes a remove
            // action behind a confirmation dialog.
            if (student.getExamState() == 2) {
                tevExamination.setText("考试" + student.getExamNum() + " 次");
                if (flag) {
                    tevHomework.setText(" 移出");
                    tevHomework.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertPositive("确认移出 " + student.getRealName() + " 吗?", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showLoading();
                                    // The removal names the student's customer id and this
                                    // screen's rankId.
                                    HttpClient.removeRank(activity, new RemoveRankViewModel(student.getCustomerId(), rankId), new ResponseCallback<String>() {
                                        @Override
                                        public void onResult(Call call, boolean ok, Response res, String result) {
                                            dismissLoading();
                                            // Success means the reply text contains {"state":1}
                                            // exactly; any other reply leaves the row in place.
                                            if (result.contains("{\"state\":1}")) {
                                                students.remove(student);
                                                recycler.getAdapter().notifyDataSetChanged();
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            } else if (student.getExamState() == 1) {
                if (flag) {
                    tevExamination.setText("同意  ");
                    tevHomework.setText("拒接");
                    tevExamination.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();
                            // Approval sends 2, the same number the class-student tab queries, so
                            // an approved applicant moves out of the pending list.
                            HttpClient.auditRank(activity, new RankAuditViewModel(student.getCustomerRankContactId(), 2), new ResponseCallback<String>() {
                                @Override
                                public void onResult(Call call, boolean ok, Response res, String result) {
                                    dismissLoading();
                                    if (result.contains("{\"state\":1}")) {
                                        students.remove(student);
                                        recycler.getAdapter().notifyDataSetChanged();
                                        // Index 1 is the class-student tab, which exists because
                                        // this branch needs flag; selecting it runs onTabSelected
                                        // and reloads that list.
                                        tabLayout.getTabAt(1).select();
                                    }
                                }
                            });
                        }
                    });

                    tevHomework.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();
                            // Rejection sends 3, the state the rejected tab queries; on success
                            // the row is removed and tab 2 is selected, which reloads the rejected
                            // list.
                            HttpClient.auditRank(activity, new RankAuditViewModel(student.getCustomerRankContactId(), 3), new ResponseCallback<String>() {
                                @Override
                                public void onResult(Call call, boolean ok, Response res, String result) {
                                    if (result.contains("{\"state\":1}")) {
                                        students.remove(student);
                                        recycler.getAdapter().notifyDataSetChanged();
                                        tabLayout.getTabAt(2).select();
                                    }
                                    dismissLoading();
                                }
                            });
                        }
                    });
                }
            } else if (student.getExamState() == 3) {
                if (flag) {
                    // A rejected student can still be admitted with the same value 2 used for
                    // approval; the second label is blanked and has no action here.
                    tevExamination.setText("同意加入  ");
                    tevHomework.setText("");
                    tevExamination.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();
                            HttpClient.auditRank(activity, new RankAuditViewModel(student.getCustomerRankContactId(), 2), new ResponseCallback<String>() {
                                @Override
                                public void onResult(Call call, boolean ok, Response res, String result) {
                                    dismissLoading();
                                    if (result.contains("{\"state\":1}")) {
                                        students.remove(student);
                                        recycler.getAdapter().notifyDataSetChanged();
                                        tabLayout.getTabAt(1).select();
                                    }
                                }
                            });
                        }
                    });
                }
            }

        }
    }
}
