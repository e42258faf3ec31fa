/*
 * Shows one class page. The launch helpers put a class id and a mode flag into the Intent, and
 * onCreate reads them. It then fetches the class detail and, inside that callback, the student
 * list. Only after both arrive does populateViews fill the header and the teacher, article, exam
 * and student sections. The teacher and student grids share one avatar holder, the article and
 * exam lists share one text holder, and each item opens its own detail screen when tapped. The
 * join layout asks for confirmation and needs a stored user. It then posts the join request and
 * shows either a WeChat follow dialog or a plain alert, depending on the returned status.
 */
package com.quavomex.study.ui.organization;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.RankData;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.viewmodel.ExaminationListInfoViewModel;
import com.quavomex.study.bean.viewmodel.RankStudentViewModel;
import com.quavomex.study.helper.RoundBitmapTransformation;
import com.quavomex.study.ui.article.ArticleShowActivity;
import com.quavomex.study.ui.examination.ExaminationShowActivity;
import com.quavomex.study.ui.start.LoginActivity;
import com.quavomex.study.ui.user.UserShowActivity;
import com.quavomex.study.util.JsonUtils;
import com.quavomex.study.wxapi.WXPageAct;

import java.util.ArrayList;
import java.util.List;

public class OrgClassShowActivity extends BaseActivity {

    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected String getTitleText() {
        return "班级主页";
    }

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.layout_hope_class)
    LinearLayout layoutHopeClass;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    /**
     * Opens the page with flag 0, the default mode, in which the bottom layout stays visible.
     */
    public static void launch(Context context, int rankId) {
        launchWithFlag(context, rankId, 0);
    }

    /**
     * Flag 1 is the only value onCreate tests; it hides layoutBottom.
     */
    public static void launchForStudent(Context context, int rankId) {
        launchWithFlag(context, rankId, 1);
    }

    /**
     * Flag 2 is stored, but onCreate only checks for 1, so this page then behaves like one opened
     * through launch.
     */
    public static void launchForJoin(Context context, int rankId) {
        launchWithFlag(context, rankId, 2);
    }

    /**
     * The extra keys must match the strings onCreate reads; a missing id reads back as 0 and is
     * still sent in the request paths.
     */
    public static void launchWithFlag(Context context, int rankId, int flag) {
        Intent intent = new Intent(context, OrgClassShowActivity.class);
        intent.putExtra("OrgClassShowActivity.Key.Rank.Id", rankId);
        intent.putExtra("OrgClassShowActivity.Key.Flag", flag);
        context.startActivity(intent);
    }

    /**
     * Appended to all three request paths: the detail, student list and join endpoints.
     */
    private int rankId;

    /**
     * Holds the activity itself so the anonymous adapters, holders and dialogs can use it as their
     * Context.
     */
    private Context context;
    /**
     * Set by the first request's callback and null before it. populateViews dereferences it
     * without checks, so it must run only after that callback.
     */
    private RankData rankData;
    /**
     * The unfiltered student list from the second request; only the filter loop in onCreate reads
     * it.
     */
    private List<RankStudentViewModel> students;
    /**
     * Created up front so the filter loop can add to it directly; the student grid adapter reads
     * from it by position.
     */
    private List<RankStudentViewModel> activeStudents = new ArrayList<>();

    private int flag;

    @Override
    protected int getLayoutId() {
        return R.layout.organization_class_show_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The loading indicator stays up across both chained requests and is dismissed at the end
        // of populateViews.
        showLoading();
        context = this;

        // Both extras fall back to 0, which for the flag means the default mode.
        rankId = getIntent().getIntExtra("OrgClassShowActivity.Key.Rank.Id", 0);
        flag = getIntent().getIntExtra("OrgClassShowActivity.Key.Flag", 0);
        if (flag == 1) layoutBottom.setVisibility(View.GONE);

        // The header background is chosen by learn type; any type other than these two keeps the
        // layout's own background.
        if (UserConfig._LearnType() == UserConfig.UType_K12) layoutTop.setBackgroundResource(R.mipmap.tu01);
        if (UserConfig._LearnType() == UserConfig.UType_ORG) layoutTop.setBackgroundResource(R.mipmap.tu02);

        // The student request is started only inside this callback, so populateViews always runs
        // with rankData already set.
        HttpClient.getApi(this, "ranks/detail/" + rankId, new ResponseCallback<RankData>() {
            @Override
            public void onResult(Call call, boolean isFromCache, final Response response, RankData data) {
                rankData = data;
                setTitle(rankData.getOrganization().getName());

                HttpClient.getApi(this, "ranks/student/" + rankId, new ResponseCallback<ArrayList<RankStudentViewModel>>() {
                    @Override
                    public void onResult(Call call, boolean isFromCache, final Response response, ArrayList<RankStudentViewModel> data) {
                        students = data;
                        // only students with exam state 2 are shown in the grid
                        for (RankStudentViewModel student : students) {
                            // For example, three students with states 2, 0 and 2 produce a
                            // two-item grid.
                            if (student.getExamState() == 2) activeStudents.add(student);
                        }
                        // Called here, at the end of the inner callback, because it needs both
                        // rankData and activeStudents.
                        populateViews();
                    }
                });
            }
        });

    }

    /**
     * Fills the header text and then, for each of the four sections, attaches an adapter when its
     * list is non-null and non-empty. Otherwise it makes that section's layout visible. The
     * adapters read rankData and activeStudents directly, so item counts and bound items come from
     * the same list.
     */
    private void populateViews() {
        tevNameClass.setText(rankData.getRank().getName());
        // The counts come from the class record's own totals, not from the sizes of the fetched
        // teacher or student lists.
        tevSummaryClass.setText("老师：" + rankData.getRank().getTeacherCount() + "人  学生：" + rankData.getRank().getStudentCount() + "人");

        if (rankData.getTeacher() != null && rankData.getTeacher().size() > 0) {
            // Five columns per row; for example, seven teachers lay out as a row of five and a row
            // of two.
            recyclerTeacher.setLayoutManager(new GridLayoutManager(context, 5));
            recyclerTeacher.setAdapter(new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new AvatarItemHolder(getLayoutInflater().inflate(R.layout.rcv_item_rank_student_grid, parent, false));
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((AvatarItemHolder) holder).bindTeacher(rankData.getTeacher().get(position));
                }

                @Override
                public int getItemCount() {
                    return rankData.getTeacher().size();
                }
            });
        } else {
            layoutTeacher.setVisibility(View.VISIBLE);
        }

        if (rankData.getArticle() != null && rankData.getArticle().size() > 0) {
            recyclerArticle.setLayoutManager(new LinearLayoutManager(context));
            // Adds a divider line between article rows.
            recyclerArticle.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            recyclerArticle.setAdapter(new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new TextItemHolder(getLayoutInflater().inflate(R.layout.rcv_item_text, parent, false));
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((TextItemHolder) holder).bindArticle(rankData.getArticle().get(position));
                }

                @Override
                public int getItemCount() {
                    return rankData.getArticle().size();
                }
            });
        } else {
            layoutArticle.setVisibility(View.VISIBLE);
        }

        if (rankData.getExam() != null && rankData.getExam().size() > 0) {
            recyclerExamination.setLayoutManager(new LinearLayoutManager(context));
            // Adds a divider line between exam rows.
            recyclerExamination.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            recyclerExamination.setAdapter(new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new TextItemHolder(getLayoutInflater().inflate(R.layout.rcv_item_text, parent, false));
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((TextItemHolder) holder).bindExamination(rankData.getExam().get(position));
                }

                @Override
                public int getItemCount() {
                    return rankData.getExam().size();
                }
            });
        } else {
            layoutExamination.setVisibility(View.VISIBLE);
        }

        // Only the filtered students count here, so a class whose students all have other exam
        // states takes the else branch.
        if (activeStudents.size() > 0) {
            recyclerStudent.setLayoutManager(new GridLayoutManager(context, 5));
            recyclerStudent.setAdapter(new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new AvatarItemHolder(getLayoutInflater().inflate(R.layout.rcv_item_rank_student_grid, parent, false));
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((AvatarItemHolder) holder).bindStudent(activeStudents.get(position));
                }

                @Override
                public int getItemCount() {
                    return activeStudents.size();
                }
            });
        } else {
            layoutStudent.setVisibility(View.VISIBLE);
        }

        // The final step, ending the loading state that onCreate started.
        dismissLoading();
    }

    /**
     * Called through the debouncing click listener that the view binding class sets on
     * layout_hope_class.
     */
    @OnClick({R.id.layout_hope_class})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layout_hope_class) {
            // Nothing is sent until the user confirms in the first dialog.
            alertPositive("确认加入班级", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showLoading();

                    // No stored UserBean means no logged-in user. Loading is dismissed and a
                    // second dialog offers the login screen instead of sending the request.
                    if (UserBean.getObject(UserBean.class) == null) {
                        dismissLoading();
                        alertPositive("您尚未登录，加入班级需要登录账号！", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(OrgClassShowActivity.this, LoginActivity.class));
                            }
                        });
                    } else {
                        // Posts an empty body; the class is identified only by the id in the path.
                        HttpClient.postJsonPath(this, "ranks/join/" + rankId, "", new ResponseCallback<String>() {
                            @Override
                            public void onResult(Call call, boolean isFromCache, final Response response, String data) {
                                dismissLoading();
                                // A missing message becomes an empty string, and a missing status
                                // becomes -1, which falls into the plain-alert branch.
                                String msg = JsonUtils.getStringFromJson(data, "msg", "");
                                int status = JsonUtils.getIntFromJson(data, "status", -1);
                                // Status 0 or 2 shows the follow dialog with the server message as
                                // its lead line; any other status, for example 1 or -1, shows only
                                // the message.
                                if (status == 0 || status == 2) showWxFollowDialog(msg);
                                else alertPositive(msg, null);

                            }
                        });
                    }

                }
            });
        }
    }

    /**
     * Builds a custom dialog view from wx_page_alert, puts the server message above a fixed
     * instruction text, and loads a QR code image into it.
     */
    private void showWxFollowDialog(String msg) {
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.wx_page_alert, null);
        TextView tevTitle = root.findViewById(R.id.tev_title_wx_alert);
        ImageView imvWx = root.findViewById(R.id.imv_wx_alert);
        TextView tevMsg = root.findViewById(R.id.tev_msg_wx_alert);

        // Glide loads asynchronously, so the dialog may appear before the image is filled in.
        Glide.with(this).load("http://www.org.example/images/wx_qrcode.png").into(imvWx);
        tevTitle.setText(msg + "\n请关注并绑定微信公众号，能在第一时间获得审核结果和通知。");
        tevMsg.setText("1.关注(手机访问不能直接识别，请先截图)，使用微信的扫一扫的右上角的三个小点进入选择项目“从相册中选取二维码”即可关注。\n" +
                "2.绑定，进入微信公众号，点击第“应用”子菜单“绑定账号”，进入页面注册时的手机号码进行绑定。");

        // The positive button opens WXPageAct and then closes the dialog; the negative button has
        // no listener and only closes it.
        new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setView(root)
                .setPositiveButton("公众号关注", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(context, WXPageAct.class));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Used by both the teacher and student grids. Each bind method loads a rounded avatar, with
     * the default icon as placeholder and on error, sets the name, and replaces the click
     * listener.
     */
    private class AvatarItemHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;

        public AvatarItemHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.imv_image);
            nameView = (TextView) itemView.findViewById(R.id.tev_title);
        }

        /**
         * Opens the user page with the teacher's getId and 2 as the last argument.
         */
        public void bindTeacher(final RankData.TeacherBean teacher) {
            Glide.with(context)
                    .load(teacher.getAvatar())
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .transform(new RoundBitmapTransformation(context))
                            .placeholder(R.drawable.icon_default_avatar)
                            .error(R.drawable.icon_default_avatar))
                    .into(avatarView);
            nameView.setText(teacher.getRealName());

            // A new listener is set on every bind, so a recycled row always opens the person it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserShowActivity.start(context, teacher.getId(), 0, 2);
                }
            });
        }

        /**
         * Opens the user page with the student's getCustomerId, not getId, and 1 as the last
         * argument.
         */
        public void bindStudent(final RankStudentViewModel student) {
            Glide.with(context)
                    .load(student.getAvatar())
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .transform(new RoundBitmapTransformation(context))
                            .placeholder(R.drawable.icon_default_avatar)
                            .error(R.drawable.icon_default_avatar))
                    .into(avatarView);
            nameView.setText(student.getRealName());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserShowActivity.start(context, student.getCustomerId(), 0, 1);
                }
            });
        }
    }

    /**
     * Used by both the article and exam lists to show one line of text that opens the matching
     * detail page.
     */
    private class TextItemHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public TextItemHolder(View itemView) {
            super(itemView);
            // The item view itself is cast to TextView, so rcv_item_text must have a TextView as
            // its root or this cast throws.
            textView = (TextView) itemView;
            textView.setGravity(Gravity.START);
        }

        public void bindArticle(final RankData.ArticleBean article) {
            textView.setText(article.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the article id with an empty string as the third argument.
                    ArticleShowActivity.start(context, article.getId(), "");
                }
            });
        }

        public void bindExamination(final ExaminationListInfoViewModel examination) {
            textView.setText(examination.getTitle());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands over the whole exam model rather than only its id.
                    ExaminationShowActivity.start(context, examination);
                }
            });
        }
    }

    /**
     * Assigned by the view binding class when the activity binds, before onCreate uses them, even
     * though they are declared below the code that reads them.
     */
    @BindView(R.id.tev_name_class)
    TextView tevNameClass;
    @BindView(R.id.tev_summary_class)
    TextView tevSummaryClass;
    @BindView(R.id.layout_top)
    FrameLayout layoutTop;
    @BindView(R.id.recycler_teacher)
    RecyclerView recyclerTeacher;
    @BindView(R.id.recycler_article)
    RecyclerView recyclerArticle;
    @BindView(R.id.recycler_examination)
    RecyclerView recyclerExamination;
    @BindView(R.id.recycler_student)
    RecyclerView recyclerStudent;
    @BindView(R.id.layout_teacher)
    LinearLayout layoutTeacher;
    @BindView(R.id.layout_article)
    LinearLayout layoutArticle;
    @BindView(R.id.layout_examination)
    LinearLayout layoutExamination;
    @BindView(R.id.layout_student)
    LinearLayout layoutStudent;
}
