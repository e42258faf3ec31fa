/*
 * Chooses where the app goes at start-up. It reads the stored access token and sends an empty
 * token to the welcome screen and the value "quit" to the login screen; otherwise it asks the
 * server about a newer version. A non-null version reply shows a confirm dialog. Its upgrade
 * button downloads the package with a progress dialog and hands the file to the system installer;
 * its cancel button ends the activity for a mandatory update or carries on. Carrying on means
 * loadUserInfo, which may start the background data service and then fetches the current user,
 * falling back to login on failure.
 */
package com.quavomex.study.ui.start;

import okhttp3.Response;
import okhttp3.Call;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;

import com.quavomex.study.R;
import com.quavomex.study.net.FileCallback;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.UserToken;
import com.quavomex.study.bean.viewmodel.VersionViewModel;
import com.quavomex.study.bean.viewmodel.userme.GradeViewModel;
import com.quavomex.study.bean.viewmodel.userme.UserExternalViewModel;
import com.quavomex.study.helper.DialogHelper;
import com.quavomex.study.service.GetDataService;
import com.quavomex.study.util.DeviceUtils;

import java.io.File;
import java.util.List;

public class LaunchActivity extends BaseActivity {

  /**
   * Set by the version callback and read later by the dialog buttons and upgradeApp; null means no
   * newer version.
   */
  private VersionViewModel versionInfo;
  /**
   * Created in upgradeApp, updated by download progress and dismissed when the download ends.
   */
  private ProgressDialog progressDialog;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    String token = UserToken.getAccessToken();

    // Each early branch calls finish so that Back does not return to this launch screen.
    if (token.isEmpty()) {
      startActivity(new Intent(this, WelcomeActivity.class));
      finish();
      return;
    }
    if (token.equals("quit")) {
      startActivity(new Intent(this, LoginActivity.class));
      finish();
      return;
    }
    // The installed version code is sent so the server can decide whether a newer build exists.
    HttpClient.getVersion(this, DeviceUtils.getVersionCode(this),
        new ResponseCallback<VersionViewModel>() {
          @Override
          public void onResult(Call call, boolean isSucc, Response response,
              VersionViewModel ret) {
            versionInfo = ret;
            // Any null reply skips the dialog and goes straight to loading the user.
            if (versionInfo == null) {
              loadUserInfo();
            } else {
              DialogHelper
                  .getConfirmDialog(LaunchActivity.this, "发现新版本",
                      versionInfo.getMessage(), false, "升级",
                      new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                          upgradeApp(versionInfo.getFileAddress());
                        }
                      }, "取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                          // getMust equal to 1 closes the app on cancel instead of letting the
                          // user continue on the old version.
                          if (versionInfo.getMust() == 1) { // true
                            finish();
                          } else {
                            loadUserInfo();
                          }
                        }
                      }).create().show();
            }
          }
        });
  }

  /**
   * address is the download location taken from the version reply.
   */
  private void upgradeApp(String address) {
    progressDialog = new ProgressDialog(LaunchActivity.this);
    progressDialog.setTitle("在线升级");
    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    progressDialog.setProgress(0);
    progressDialog.setMax(100);
    progressDialog.setMessage("正在下载...");
    // 设置点击对话框后不会消失
    progressDialog.setCancelable(false);
    progressDialog.show();
    HttpClient.downloadFile(LaunchActivity.this, address,
        new FileCallback(getPackageName() + versionInfo.getVersion() + ".apk") {

          @Override
          public void onResult(Call call, boolean isSucc, Response response, File file) {
            // The dialog is dismissed and the activity finishes whether or not the download
            // succeeded.
            progressDialog.dismiss();
            if (isSucc) {
              // ACTION_VIEW with the package-archive MIME type passes the file to the system
              // installer; NEW_TASK lets it open in a task of its own.
              Intent intent = new Intent(Intent.ACTION_VIEW);
              intent.setDataAndType(Uri.fromFile(file),
                  "application/vnd.android.package-archive");
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              startActivity(intent);
            }
            finish();
          }

          @Override
          public void onProgress(long total, long current, float rate,
              long networkSpeed) {
            // Integer division turns bytes per second into kb/s; for example, 153600 shows as 150.
            progressDialog.setMessage(networkSpeed / 1024 + " kb/s " + "正在下载...");
            // rate is scaled to the 0–100 range set by setMax; for example, 0.425 becomes 42.
            progressDialog.setProgress((int) (rate * 100));
          }
        });
  }

  private void loadUserInfo() {
    // An empty grade list, or any exception while reading it, starts the data service; the user
    // request below is sent in every case.
    try {
      List<GradeViewModel> grades = GradeViewModel.getGrades();
      if (grades.size() < 1) {
        GetDataService.startGetData(this);
      }
    } catch (Exception e) {
      e.printStackTrace();
      GetDataService.startGetData(this);
    }
    HttpClient.getUserMe(LaunchActivity.this,
        new ResponseCallback<UserExternalViewModel>() {
          @Override
          public void onResult(Call call, boolean isSucc, Response response,
              UserExternalViewModel external) {
            if (isSucc) {
              // The reply is converted and stored globally before onUserInfoLoaded sees it.
              UserBean user = UserExternalViewModel.ToUserBean(external);
              UserBean.setObject(user);
              onUserInfoLoaded(user);
            } else {
              // Any failed user request sends the user back to login.
              startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
              finish();
            }
          }
        });
  }

  /**
   * Receives the user after UserBean.setObject has stored it.
   */
  private void onUserInfoLoaded(UserBean user) {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.launch_activity;
  }

  @Override
  protected String getTitleText() {
    return "";
  }

}
