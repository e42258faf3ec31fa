/*
 * Decides at launch where the user goes next, and runs the in-app upgrade. onCreate checks stored
 * preferences. With no UserConfig it fetches a client token and opens WelcomeActivity; otherwise
 * it makes sure a UserToken exists and calls checkVersion. checkVersion either offers an upgrade
 * or calls loadExternalUser, which restores the signed-in user and opens MainMainActivity, or
 * reveals layoutType so the user picks a learner type through onViewClicked. An accepted upgrade
 * is kept in pendingVersion until upgradeApp passes it to downloadApk, which installs the file
 * only if hasSameSignature matches the running app's certificates.
 */
package com.quavomex.study.study.start;

import okhttp3.Response;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.blankj.utilcode.util.AppUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.quavomex.study.BaseApplication;
import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.UserToken;
import com.quavomex.study.bean.viewmodel.VersionViewModel;
import com.quavomex.study.bean.viewmodel.userme.UserExternalViewModel;
import com.quavomex.study.util.DeviceUtils;
import com.quavomex.study.util.Logger;
import com.quavomex.study.helper.DialogHelper;
import com.quavomex.study.study.main.MainMainActivity;
import com.quavomex.study.ui.start.WelcomeActivity;

import java.io.File;
import java.util.Arrays;

import permissions.dispatcher.PermissionRequest;

public class StartLaunchActivity extends BaseActivity {
    @BindView(R.id.cr_type)
    ImageView crType;
    @BindView(R.id.zxx_type)
    ImageView zxxType;
    @BindView(R.id.layout_type)
    LinearLayout layoutType;

    /**
     * Set to this activity in onCreate; the anonymous callbacks use it as the Context for dialogs,
     * Glide and intents.
     */
    private Context context;
    /**
     * Installed version code, read once in onCreate; every UserConfig built in this class carries
     * it.
     */
    private int versionCode;
    /**
     * Version offer the user agreed to install. It is set only in the upgrade dialog's positive
     * handler and read by upgradeApp, so it stays null until that button is pressed.
     */
    private VersionViewModel pendingVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.s_start_launch_activity;
    }

    @Override
    protected String getTitleText() {
        return "启动";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        versionCode = DeviceUtils.getVersionCode(this);
        // Loads the two learner-type images with fitCenter scaling; they sit in layoutType, which
        // the paths below make visible when the user must choose a type.
        Glide.with(context).load(R.mipmap.bg_learn_org).apply(new RequestOptions().fitCenter()).into(crType);
        Glide.with(context).load(R.mipmap.bg_learn_school).apply(new RequestOptions().fitCenter()).into(zxxType);

        // A missing UserConfig is the first-run case: fetch a client token, store it, then open
        // WelcomeActivity and finish this screen so Back does not return here.
        if (!BaseApplication.hasPreferences(UserConfig.class)) {
            HttpClient.requestClientToken(this, new ResponseCallback<UserToken>() {
                @Override
                public void onResult(okhttp3.Call call, boolean success, Response response, UserToken data) {
                    UserToken.setObject(data);
                    startActivity(new Intent(context, WelcomeActivity.class));
                    finish();
                }
            });
        } else {
            // Config exists but no token is stored: fetch a fresh client token and clear the
            // stored UserBean before running the version check.
            if (!BaseApplication.hasPreferences(UserToken.class)) {
                HttpClient.requestClientToken(this, new ResponseCallback<UserToken>() {
                    @Override
                    public void onResult(okhttp3.Call call, boolean success, Response response, UserToken data) {
                        UserToken.setObject(data);
                        BaseApplication.clearPreferences(UserBean.class);
                        checkVersion();
                    }
                });
            } else {
                checkVersion();
            }
        }
    }

    /**
     * Asks for the latest version and compares its sort value with the installed version code. For
     * example, sort 12 against an installed code of 11 shows the upgrade dialog, while 11 or lower
     * goes straight to loadExternalUser.
     */
    private void checkVersion() {
        HttpClient.getVersion(this, 0, new ResponseCallback<VersionViewModel>() {
            @Override
            public void onResult(okhttp3.Call call, boolean success, Response response, final VersionViewModel data) {
                // Any status other than 200 counts as a failed check. A new client token replaces
                // the stored one, the UserBean is cleared and the learner-type choice is shown, so
                // loadExternalUser is skipped.
                if (response.code() == 200) {
                    if (data.getSort() > DeviceUtils.getVersionCode(context)) {
                        DialogHelper.getConfirmDialog(context, "发现新版本" + data.getVersion(), data.getMessage(), false, "升级", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Stored before the permission check because upgradeApp reads
                                // pendingVersion instead of taking the offer as an argument.
                                pendingVersion = data;
                                StartLaunchActivityPermissionsDispatcher.startWithPermissionCheck(StartLaunchActivity.this);
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // A getMust value of 1 marks a required upgrade, so declining
                                // closes this screen; any other value lets the user continue on
                                // the installed version.
                                if (data.getMust() == 1) {
                                    finish();
                                } else {
                                    loadExternalUser();
                                }
                            }
                        }).create().show();
                    } else {
                        loadExternalUser();
                    }
                } else {
                    HttpClient.requestClientToken(this, new ResponseCallback<UserToken>() {
                        @Override
                        public void onResult(okhttp3.Call call, boolean success, Response response, UserToken data) {
                            UserToken.setObject(data);
                            BaseApplication.clearPreferences(UserBean.class);
                            layoutType.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    private void loadExternalUser() {
        // Without a refresh token there is no signed-in user to restore, so only the learner-type
        // choice is shown and no request is sent.
        if (UserToken.getRefreshToken() == null || UserToken.getRefreshToken().isEmpty()) {
            layoutType.setVisibility(View.VISIBLE);
            return;
        }

        HttpClient.getUserMe(this, new ResponseCallback<UserExternalViewModel>() {
            @Override
            public void onResult(okhttp3.Call call, boolean success, Response response, UserExternalViewModel data) {
                if (response.isSuccessful()) {
                    UserBean userBean = UserExternalViewModel.ToUserBean(data);
                    UserBean.setObject(userBean);
                    // The learner type comes from the standard value: above 999 gives UType_ORG,
                    // anything else gives UType_K12. For example, 1000 gives UType_ORG and 999
                    // gives UType_K12.
                    int utype = (userBean.getStandardValue() > 999) ? UserConfig.UType_ORG : UserConfig.UType_K12;
                    UserConfig config = new UserConfig(versionCode, utype);
                    // The previous config, if one exists, is read before it is replaced so that
                    // its hide-location-tip choice carries over to the new config.
                    UserConfig _config = UserConfig.getObject(UserConfig.class);
                    if (_config != null) config.setHideLocationTip(_config.isHideLocationTip());
                    UserConfig.setObject(config);

                    // A profile with no real name cannot continue. After the non-cancelable
                    // notice, the stored token and user record are cleared and the screen closes.
                    if (userBean.getRealName() == null) {
                        new AlertDialog.Builder(context).setTitle("温馨提示").setMessage("您的注册信息未完善，请在网站完善后使用APP").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                BaseApplication.clearPreferences(UserToken.class);
                                BaseApplication.clearPreferences(UserBean.class);
                                finish();
                            }
                        }).create().show();
                    } else {
                        BaseApplication.getInstance().finishAllActivities();
                        startActivity(new Intent(context, MainMainActivity.class));
                        finish();
                    }
                } else {
                    // A failed profile request ends the session: the message tells the user so,
                    // the user record is dropped, a new client token is stored and the
                    // learner-type choice is shown.
                    showMessage("您长时间未登录或者您在其他端登录了账号");
                    BaseApplication.clearPreferences(UserBean.class);
                    HttpClient.requestClientToken(this, new ResponseCallback<UserToken>() {
                        @Override
                        public void onResult(okhttp3.Call call, boolean success, Response response, UserToken data) {
                            UserToken.setObject(data);
                            layoutType.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    /**
     * Created anew by each downloadApk call and dismissed by the completed or error callback; the
     * paused and warn callbacks leave it showing.
     */
    private ProgressDialog progressDialog;

    /**
     * Shows a non-cancelable progress dialog and downloads url to a file in the download directory
     * named from the app name and version. When the download completes, the file is installed only
     * if its signatures match.
     */
    private void downloadApk(String url, String version) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("在线升级");
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);
        // A max of 100 holds only until the first progress callback replaces it with the total
        // byte count.
        progressDialog.setMax(100);
        progressDialog.setMessage("正在下载...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The path joins the download directory string, app name, version and ".apk" with no
        // separator added here; for example, version 2.1 gives a name ending in "2.1.apk".
        final File apkFile = new File(DeviceUtils.getDownloadDir() + AppUtils.getAppName() + version + ".apk");
        FileDownloader.getImpl().create(url).setPath(apkFile.getAbsolutePath()).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Logger.logDebug("pending" + soFarBytes + "-" + totalBytes);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Logger.logDebug("progress" + soFarBytes + "-" + totalBytes);
                progressDialog.setMessage(task.getSpeed() + " kb/s 正在下载...");
                // Progress is counted in bytes. For a 5,000,000-byte file, max becomes 5,000,000
                // on the first callback, and 2,500,000 bytes so far fills half the bar.
                if (progressDialog.getMax() != totalBytes) {
                    progressDialog.setMax(totalBytes);
                }
                progressDialog.setProgress(soFarBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                Logger.logDebug("completed");
                progressDialog.dismiss();
                // The downloaded package is installed only when its signing certificates match the
                // running app's; otherwise the file is deleted and the user is asked to retry
                // later.
                if (hasSameSignature(apkFile.getAbsolutePath())) {
                    // The second argument is the file provider authority used to hand the package
                    // file to the system installer.
                    AppUtils.installApp(task.getTargetFilePath(), "com.quavomex.study.fileProvider");
                } else {
                    apkFile.delete();
                    showMessage("安装包校验失败，请稍后重试");
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Logger.logDebug("paused");
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Logger.logDebug("error");
                // On error the dialog closes and a message is shown; no retry is started here.
                progressDialog.dismiss();
                showMessage("下载失败，请稍后重试");
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                Logger.logDebug("warn");
            }
        }).start();
    }

    /**
     * Either image stores a UserConfig with the chosen type and the installed version code, shows
     * loading, and after 500 ms opens MainMainActivity.
     */
    @OnClick({R.id.cr_type, R.id.zxx_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cr_type:
                UserConfig.setObject(new UserConfig(versionCode, UserConfig.UType_ORG));
                showLoading();
                // The config is saved before the delay, so it is already stored when the Runnable
                // finishes the other activities and opens MainMainActivity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        BaseApplication.getInstance().finishAllActivities();
                        startActivity(new Intent(context, MainMainActivity.class));
                        finish();
                    }
                }, 500);
                break;
            case R.id.zxx_type:
                showLoading();
                UserConfig.setObject(new UserConfig(versionCode, UserConfig.UType_K12));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        BaseApplication.getInstance().finishAllActivities();
                        startActivity(new Intent(context, MainMainActivity.class));
                        finish();
                    }
                }, 500);
                break;
        }
    }

    /**
     * Requires pendingVersion to have been set by the upgrade dialog's positive button; it passes
     * that offer's file address and version to downloadApk.
     */
    void upgradeApp() {
        downloadApk(pendingVersion.getFileAddress(), pendingVersion.getVersion());
    }

    /**
     * Compares the archive's signing certificates with those of this installed package. Returns
     * false when the archive cannot be parsed, carries no signatures, or the lookup of this
     * package fails.
     */
    private boolean hasSameSignature(String apkPath) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] own = installed.signatures;
            // Arrays.equals needs the same count and order, with each Signature compared by its
            // encoded bytes; one extra or reordered certificate gives false.
            return own != null && Arrays.equals(own, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Passes the grant results on to StartLaunchActivityPermissionsDispatcher, which started the
     * request from the upgrade dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StartLaunchActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Explains why write access is needed. The positive button lets the pending permission request
     * go ahead; any other button cancels it.
     */
    void showStorageRationale(final PermissionRequest request) {
        alertPositive("升级App，我们需要文件写入权限，请在权限弹窗中选择同意。", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    request.proceed();
                } else {
                    request.cancel();
                }
            }
        });
    }

    /**
     * Without write access no upgrade can run, so either button of this notice closes the screen.
     */
    void showStorageDenied() {
        alertPositive("你没有同意文件写入权限，无法升级使用APP",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            finish();
                        } else {
                            finish();
                        }
                    }
                });
    }

    /**
     * The positive button opens this app's details page in system settings with request code 11 so
     * access can be granted there; any other button closes the screen.
     */
    void showSettingsRedirect() {
        alertPositive("升级App，我们需要文件写入权限，否则，你将无法正常使用本应用",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivityForResult(intent, 11);
                        } else {
                            finish();
                        }
                    }
                });
    }
}
