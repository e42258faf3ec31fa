/*
 * Shows the details of one exam paper taken from a view model in the launching intent, then asks
 * the server whether the current user may use the paper and adjusts the action labels and visible
 * layouts to the answer. onCreate fills the static fields, loads the stored user into currentUser
 * and starts the permission request, whose callback sets hasAuth. onViewClicked reads both fields
 * to choose between a login prompt, a purchase message, opening ExaminationPageActivity in mode 0,
 * 1 or 2, or asking the server to add the paper. A click before the permission reply arrives sees
 * hasAuth still false.
 */
package com.quavomex.study.ui.examination;

import okhttp3.Response;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.base.ShareUtils;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.ExaminationListInfoViewModel;
import com.quavomex.study.helper.DialogHelper;
import com.quavomex.study.helper.RoundBitmapTransformation;
import com.quavomex.study.ui.start.LoginActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ExaminationShowActivity extends BaseActivity {

    /**
     * False until the permission reply says otherwise; read by onViewClicked.
     */
    private boolean hasAuth;
    /**
     * Null means no stored user, which the click handler treats as not logged in.
     */
    private UserBean currentUser;
    private ExaminationListInfoViewModel viewModel;
    /**
     * Kept so the anonymous dialog listeners in onViewClicked can start activities from this
     * screen.
     */
    private Context context;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tev_title_test)
    TextView tevTitleTest;
    @BindView(R.id.tev_time_test)
    TextView tevTimeTest;
    @BindView(R.id.tev_score_test)
    TextView tevScoreTest;
    @BindView(R.id.tev_price_test)
    TextView tevPriceTest;
    @BindView(R.id.imv_avatar_ex)
    ImageView imvAvatarEx;
    @BindView(R.id.tev_nick_name_ex)
    TextView tevNickNameEx;
    @BindView(R.id.tev_create_at_ex)
    TextView tevCreateAtEx;
    @BindView(R.id.tev_todo_ex)
    TextView tevTodoEx;
    @BindView(R.id.layout_todo_ex)
    LinearLayout layoutTodoEx;
    @BindView(R.id.tev_total_score_ex)
    TextView tevTotalScoreEx;
    @BindView(R.id.tev_compare_ex)
    TextView tevCompareEx;
    @BindView(R.id.layout_add_ex)
    LinearLayout layoutAddEx;
    @BindView(R.id.layout_compare_ex)
    LinearLayout layoutCompareEx;


    /**
     * The extra key must match the one read in onCreate; without it viewModel is null and onCreate
     * fails at its first use.
     */
    public static void start(Context context, ExaminationListInfoViewModel viewModel) {
        Intent starter = new Intent(context, ExaminationShowActivity.class);
        starter.putExtra("ExaminationShowActivity.Extra.ViewModel", viewModel);
        context.startActivity(starter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every path through the permission callback below ends in dismissLoading, including the
        // early return for a missing user.
        showLoading();
        context = this;
        viewModel = getIntent().getParcelableExtra("ExaminationShowActivity.Extra.ViewModel");
        Glide.with(this)
                .load(viewModel.getUserAvatar())
                .apply(new RequestOptions().error(R.drawable.icon_default_avatar).placeholder(R.drawable.icon_default_avatar).transform(new RoundBitmapTransformation(this)))
                .into(imvAvatarEx);
        tevTitleTest.setText(viewModel.getTitle());
        tevTimeTest.setText(viewModel.getTestTime() + " 分钟");
        tevScoreTest.setText(viewModel.getTotalScore() + " 分");
        tevPriceTest.setText(viewModel.getTestPrice() + " 学币");
        // A price of 0 replaces the price text with the free label.
        if (viewModel.getTestPrice() == 0) {
            tevPriceTest.setText("免费");
        }
        tevNickNameEx.setText(viewModel.getUserName());
        // createAt is read as seconds: 8 × 3600 = 28800 s are subtracted before converting to
        // milliseconds, e.g. 1000000 becomes (1000000 − 28800) × 1000 = 971200000 ms. The long
        // literal keeps the arithmetic in long, so the millisecond value cannot overflow an int.
        Date date = new Date((viewModel.getCreateAt() - 8 * 3600L) * 1000);
        // The pattern keeps only the date, formatted in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        tevCreateAtEx.setText(format.format(date));
        currentUser = UserBean.getObject(UserBean.class);
        HttpClient.getExamUserPower(this, viewModel.getId(), new ResponseCallback<String>() {
            @Override
            public void onResult(okhttp3.Call call, boolean resultOk, Response response, String o) {
                // Any occurrence of "true" in the response body counts as permission.
                hasAuth = o.contains("true");
                // Without permission, the action reads as unavailable, adding is hidden and the
                // action layout is made unclickable.
                if (!hasAuth) {
                    tevTodoEx.setText("暂无权限");
                    layoutAddEx.setVisibility(View.GONE);
                    layoutTodoEx.setClickable(false);
                } else {
                    if (currentUser == null) {
                        dismissLoading();
                        return;
                    }
                    // A type-2 user viewing a free paper made by someone else sees the add layout
                    // unless hasCheck is 1.
                    if (currentUser.getUserType() == 2 && viewModel.getTestPrice() == 0) {
                        //如果不是添加者
                        if (viewModel.getUserId() != currentUser.getUserId()) {
                            layoutAddEx.setVisibility(viewModel.getHasCheck() == 1 ? View.GONE : View.VISIBLE);
                        }
                    }
                    // A type-1 user with statusType 2 gets the previous score, the compare layout
                    // and a retake label; every other user type gets the view-paper label.
                    if (currentUser.getUserType() == 1) {
                        if (viewModel.getStatusType() == 2) {
                            tevTotalScoreEx.setText("上次得分" + viewModel.getTotalScore());
                            layoutCompareEx.setVisibility(View.VISIBLE);
                            tevTodoEx.setText("重新考试");
                        }

                    } else {
                        tevTodoEx.setText("查看试卷");
                    }
                }
                dismissLoading();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.do_share_action, 0, "分享")
                .setIcon(R.drawable.ic_share_black_24dp)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.do_share_action) {
            // Shares the pageKey when it is non-empty, otherwise a link built from the paper id;
            // the image falls back to a fixed logo when the avatar is null or empty.
            String website = viewModel.getPageKey() != null && !viewModel.getPageKey().isEmpty() ? viewModel.getPageKey() : "http://www.study.example/examinations/showexamination/" + viewModel.getId();
            String title = viewModel.getTitle();
            String userName = viewModel.getUserName();
            String webImage = viewModel.getUserAvatar() != null && !viewModel.getUserAvatar().equals("") ? viewModel.getUserAvatar() : "http://www.study.example/images/logo_d003a.png";
            ShareUtils.shareContent(this, website, title, webImage, userName);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getTitleText() {
        return "试卷";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.examination_show_activity;
    }

    @OnClick({R.id.layout_todo_ex, R.id.tev_compare_ex, R.id.layout_add_ex})
    public void onViewClicked(View view) {
        // A free paper with no stored user always opens the login dialog, whatever view was
        // clicked: continuing opens the paper in mode 0, the other button opens LoginActivity.
        if (viewModel.getTestPrice() == 0 && currentUser == null) {
            DialogHelper.getConfirmDialog(this, "您尚未登录", "未登录只能查看试卷试题，无法作答和查看答案", true, "继续查看试卷", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ExaminationPageActivity.start(context, viewModel, 0);
                }
            }, "马上登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }).create().show();
        } else {
            switch (view.getId()) {
                case R.id.layout_todo_ex:
                    // A paid paper without permission still opens in mode 1 when statusType is 2;
                    // otherwise only a purchase message is shown.
                    if (viewModel.getTestPrice() != 0 && !hasAuth) {
                        if (viewModel.getStatusType() == 2) {
                            ExaminationPageActivity.start(this, viewModel, 1);
                        } else {
                            showMessage("收费试卷需要购买");
                        }
                    } else {
                        // Here the user is null only for a paid paper with permission, since the
                        // free case was handled above. Type 2 opens mode 0 and keeps this screen;
                        // other types open mode 1 and finish it.
                        if (currentUser == null) {
                            startActivity(new Intent(this, LoginActivity.class));
                        } else if (currentUser.getUserType() == 2) {
                            ExaminationPageActivity.start(this, viewModel, 0);
                        } else {
                            ExaminationPageActivity.start(this, viewModel, 1);
                            finish();
                        }
                    }
                    break;
                case R.id.tev_compare_ex:
                    // Mode 2 is also what the report screen's compare button uses; finish drops
                    // this screen from the back stack.
                    ExaminationPageActivity.start(this, viewModel, 2);
                    finish();
                    break;
                case R.id.layout_add_ex:
                    // Made unclickable until the reply arrives, so repeated taps do not send
                    // several add requests; it is re-enabled on any result, and only success shows
                    // a message.
                    layoutAddEx.setClickable(false);
                    HttpClient.addSystemPaper(this, viewModel.getId(), new ResponseCallback<String>() {
                        @Override
                        public void onResult(okhttp3.Call call, boolean resultOk, Response response, String o) {
                            layoutAddEx.setClickable(true);
                            if (resultOk) {
                                showMessage("添加试卷成功");
                            }
                        }
                    });
                    break;
            }
        }
    }
}
