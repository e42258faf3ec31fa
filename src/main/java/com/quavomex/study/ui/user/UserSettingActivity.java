/*
 * Settings screen that shows the app version name, opens the store page for rating, checks the
 * server for a newer version, and signs the user out in two ways. Switching accounts clears the
 * stored user, waits half a second, requests a new client token and closes this screen. Quitting
 * clears both the token and the user, finishes the main screen and then, after the same delay,
 * this one. The click handlers are reached through the generated binding, so their names and ids
 * must stay in step with it.
 */
package com.quavomex.study.ui.user;

import okhttp3.Response;
import okhttp3.Call;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavomex.study.BaseApplication;
import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.UserToken;
import com.quavomex.study.bean.viewmodel.VersionViewModel;
import com.quavomex.study.util.DeviceUtils;
import com.quavomex.study.helper.DialogHelper;
import com.quavomex.study.study.main.MainMainActivity;
import com.quavomex.study.study.start.StartLaunchActivity;

/**
 * 设置
 */
public class UserSettingActivity extends BaseActivity {

    /**
     * Set in onCreate and used inside callbacks, where this refers to the anonymous class; any
     * read before onCreate sees null.
     */
    private Context context;

    @BindView(R.id.tev_title)
    TextView tevTitle;//标题
    @BindView(R.id.toolbar)
    Toolbar toolbar;//工具条

    @BindView(R.id.layout_cache_setting)
    FrameLayout layoutCacheSetting;//清除缓存
    @BindView(R.id.tev_cache_setting)
    TextView tevCacheSetting;

    @BindView(R.id.layout_swap_setting)
    FrameLayout layoutSwapSetting;//切换账号

    @BindView(R.id.layout_about_setting)
    FrameLayout layoutAboutSetting;//关于我们

    @BindView(R.id.layout_question_setting)
    FrameLayout layoutQuestionSetting;//常见问题

    @BindView(R.id.layout_score_setting)
    FrameLayout layoutScoreSetting;

    @BindView(R.id.layout_update_setting)
    FrameLayout layoutUpdateSetting;//检查更新
    @BindView(R.id.tev_update_setting)
    TextView tevUpdateSetting;//检查更新

    @BindView(R.id.layout_quit_setting)
    FrameLayout layoutQuitSetting;//退出

    @Override
    protected int getLayoutId() {
        return R.layout.user_setting_activity;
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        // The row shows the version name, while the update check below compares the version code.
        tevUpdateSetting.setText(DeviceUtils.getVersionName(this));

    }

    /**
     * 清除缓存
     */
    @OnClick(R.id.layout_cache_setting)
    public void onLayoutCacheSettingClicked() {
    }

    /**
     * 切换账号
     */
    @OnClick(R.id.layout_swap_setting)
    public void onLayoutSwapSettingClicked() {
        // Everything below runs only from the dialog's positive-button listener.
        alertPositive("确认退出当前账号?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                showLoading();

                // 清除用户数据
                BaseApplication.clearPreferences(UserBean.class);

                // 延迟结束
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The 500 ms delay keeps the loading indicator visible first; the token
                        // request that follows runs without it.
                        dismissLoading();

                        // 重新获取客户端令牌
                        HttpClient.requestClientToken(this, new ResponseCallback<UserToken>() {
                            @Override
                            public void onResult(Call call, boolean success, Response response, UserToken userToken) {

                                // Stores the token the callback delivers without checking success,
                                // then shows the message and closes this screen.
                                UserToken.setObject(userToken);
                                UserSettingActivity.this.showMessage("已退出账号");

                                finish();
                            }
                        });

                    }
                }, 500);

            }
        });
    }

    /**
     * 关于我们
     */
    @OnClick(R.id.layout_about_setting)
    public void onLayoutAboutSettingClicked() {
    }

    /**
     * 常见问题
     */
    @OnClick(R.id.layout_question_setting)
    public void onLayoutQuestionSettingClicked() {
    }

    /**
     * 去评分
     */
    @OnClick(R.id.layout_score_setting)
    public void onLayoutScoreSettingClicked() {

        // An installed app store handles the market scheme. If no store is installed,
        // startActivity throws ActivityNotFoundException and a toast is shown instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Opens the store page as a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "未发现应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 检查更新
     */
    @OnClick(R.id.layout_update_setting)
    public void onLayoutUpdateSettingClicked() {

        // The indicator is dismissed at the start of the callback, before the result is examined.
        showLoading("正在检查更新");

        // 请求版本信息
        HttpClient.getVersion(this, 0, new ResponseCallback<VersionViewModel>() {
            @Override
            public void onResult(Call call, boolean success, Response response, VersionViewModel versionViewModel) {

                dismissLoading();

                // 没有版本信息
                if (versionViewModel == null) {
                    alert("已经是最新版的");
                    return;
                }

                // 本地版本低于服务器版本
                if (versionViewModel != null && versionViewModel.getSort() > DeviceUtils.getVersionCode(context)) {

                    // 弹出对话框
                    DialogHelper.getConfirmDialog(
                            context, "发现新版本", versionViewModel.getMessage(), false,
                            "升级", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // 打开启动页
                                    Intent intent = new Intent(UserSettingActivity.this, StartLaunchActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }, "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }
                    ).create().show();

                } else {
                    alert("已经是最新版的");
                }

            }
        });
    }

    /**
     * 退出
     */
    @OnClick(R.id.layout_quit_setting)
    public void onLayoutQuitSettingClicked() {

        alertPositive("确认退出账号，并关闭应用？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                showLoading();

                // 清除用户相关数据
                BaseApplication.clearPreferences(UserToken.class);
                BaseApplication.clearPreferences(UserBean.class);

                // Finishes the main screen through its static instance before this screen finishes
                // after the delay, so both screens close.
                MainMainActivity.instance.finish();

                // 延迟结束
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        finish();
                    }
                }, 500);

            }
        });
    }

}
