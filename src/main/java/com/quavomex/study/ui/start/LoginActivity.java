/*
 * Login and registration screen. It shows a password-login fragment or a registration fragment in
 * frame_layout, switched from the menu, and takes their results through the listener interfaces it
 * implements. Password login trades phone and password for a token. Registration first fetches a
 * client token and then posts a register request. SMS registration verifies the phone with the SMS
 * SDK page, asks whether the phone is known, and then either registers it or logs in with it. QQ
 * and WeChat login go through ShareSDK authorization, whose onComplete fills registerInfo and
 * starts an open-login request. A status-0 reply opens a registration screen chosen by learn type,
 * while a token reply is stored and opens the start screen. Each token reply is written to the
 * shared UserToken store before the next request in its chain.
 */
package com.quavomex.study.ui.start;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.gui.RegisterPage;

import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.NameValuePair;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.AppConfig;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.UserRegisterInfo;
import com.quavomex.study.bean.UserToken;
import com.quavomex.study.bean.viewmodel.userme.GradeViewModel;
import com.quavomex.study.util.JsonUtils;
import com.quavomex.study.util.Logger;
import com.quavomex.study.service.GetDataService;
import com.quavomex.study.study.start.StartLaunchActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * 登录注册界面
 */
public class LoginActivity extends BaseActivity implements PlatformActionListener,
    LoginLoginFragment.OnLoginEndListener, LoginRegisterFragment.OnRegisterEndListener {

  @BindView(R.id.layout_sms_login)
  LinearLayout layoutSmsLogin;
  @BindView(R.id.layout_qq_login)
  LinearLayout layoutQqLogin;
  @BindView(R.id.layout_wx_login)
  LinearLayout layoutWxLogin;
  @BindView(R.id.tev_register_login)
  TextView tevRegisterLogin;
  @BindView(R.id.tev_title)
  TextView tevTitle;
  @BindView(R.id.frame_layout)
  FrameLayout frameLayout;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.appBarLayout)
  AppBarLayout appBarLayout;
  /**
   * false shows the login fragment; it drives the title, the menu label and the bottom link text.
   */
  private boolean registerMode;
  private FragmentManager fragmentManager;
  /**
   * Keeps the activity reachable inside callbacks, where this refers to the callback object.
   */
  private Context context;
  /**
   * Built in onComplete from the platform profile and then given its open id; loginQq and
   * loginWechat read it, so they run only after it is set.
   */
  private UserRegisterInfo registerInfo;

  @Override
  protected int getLayoutId() {
    return R.layout.login_activity;
  }

  @Override
  protected String getTitleText() {
    // Read again after each toggle through refreshTitle.
    return registerMode ? "用户注册" : "用户登录";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    appBarLayout.setBackgroundColor(Color.TRANSPARENT);
    toolbar.setBackgroundColor(Color.TRANSPARENT);
    fragmentManager = getSupportFragmentManager();
    // Starts in login mode with no phone filled in.
    fragmentManager.beginTransaction().replace(
        R.id.frame_layout, LoginLoginFragment.newInstance("")).commit();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // One menu item whose title onPrepareOptionsMenu switches between register and login.
    menu.add(Menu.NONE, R.id.login_menu_action, Menu.NONE, "注册")
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // supportInvalidateOptionsMenu in toggleRegisterMode makes this run again, so the label always
    // offers the other mode.
    menu.findItem(R.id.login_menu_action).setTitle(registerMode ? "登录" : "注册");
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.login_menu_action) {
      toggleRegisterMode();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onLogin(String phone, String password) {
    showLoading("正在登陆");
    HttpClient.requestPasswordToken(this, new NameValuePair[]{
            new NameValuePair("username", phone),
            new NameValuePair("password", password)},
        new ResponseCallback<String>() {
          @Override
          public void onResult(Call call, boolean isSuccess, Response response,
              String result) {
            dismissLoading();
            if (isSuccess) {
              // A successful reply counts as a login only if it contains "token"; it is parsed
              // into UserToken and stored, and the start screen replaces this activity.
              if (result.contains("token")) {
                UserToken.setObject(
                    new com.google.gson.GsonBuilder().serializeNulls().create().fromJson(result, UserToken.class));
                startActivity(new Intent(context, StartLaunchActivity.class));
                finish();
              } else {
                showToast("账号或密码错误");
              }
            } else {
              showToast("网络错误，登陆失败");
            }
          }
        });
  }

  @Override
  public void onSwitchToRegister(String phone) {
    // RegisterPage runs the SMS verification UI. Its callback continues only on RESULT_COMPLETE,
    // where data is a map holding "country" and "phone".
    RegisterPage registerPage = new RegisterPage();
    registerPage.setRegisterCallback(
        new EventHandler() {
          @Override
          public void afterEvent(int event, int result, Object data) {
            if (result == SMSSDK.RESULT_COMPLETE) {
              HashMap<String, Object> phoneMap = (HashMap<String, Object>) data;
              String country = (String) phoneMap.get("country");
              final String phone = (String) phoneMap.get("phone");
              Logger.logDebug("country" + country);
              Logger.logDebug("phone" + phone);
              showLoading("正在注册");
              // Only the exact reply {"result":1} is taken as a new phone to register. Any other
              // reply logs in with the phone as both username and password, matching the password
              // this flow registers with.
              HttpClient.getApi(this, "user/check-phone?phone=" + phone,
                  new ResponseCallback<String>() {
                    @Override
                    public void onResult(Call call, boolean isSuccess, Response response,
                        String result) {
                      if (result.equals("{\"result\":1}")) {
                        showLoading("正在注册");
                        // A client token is fetched and stored before the register request is
                        // posted.
                        HttpClient.requestClientToken(this, new ResponseCallback<String>() {
                          @Override
                          public void onResult(Call call, boolean isSuccess, Response response,
                              String result) {
                            UserToken.setObject(
                                new com.google.gson.GsonBuilder().serializeNulls().create().fromJson(result, UserToken.class));
                            // Phone is used as nick, password and telephone, and the email is
                            // built from it.
                            String postJson = "{\"nick\":\"" + phone + "\","
                                + "\"password\":\"" + phone + "\","
                                + "\"telephone\":\"" + phone + "\","
                                + "\"email\":\"" + phone + "@users.example\"}";
                            HttpClient.postJsonPath(this, "user/register",
                                postJson, new ResponseCallback<String>() {
                                  @Override
                                  public void onResult(Call call, boolean isSuccess,
                                      Response response, String result) {
                                    dismissLoading();
                                    if (isSuccess) {
                                      // A reply carrying the duplicate-email message shows a
                                      // toast; one containing "nick" is taken as a created user
                                      // and opens RegisterInfoActivity for the phone.
                                      if (result.contains("邮箱已经被注册！")) {
                                        showToast("邮箱已被注册");
                                      } else if (result.contains("nick")) {
                                        RegisterInfoActivity.start(LoginActivity.this, phone);
                                        showToast("注册成功,请登录");
                                      } else {
                                        showToast("注册失败");
                                      }
                                    } else {
                                      showToast("注册失败");
                                    }
                                  }
                                });
                          }
                        });
                      } else {
                        onLogin(phone, phone);
                      }
                    }
                  });
            }
          }
        });
      // The page is shown at once; the callback above runs only after the user finishes
      // verification.
      registerPage.show(this);
  }

  /**
   * Without a successful reply containing "token", the flow stops with a toast; otherwise the
   * token is stored and registerUser posts the account.
   */
  @Override
  public void onRegister(final String phone, final String password) {
    showLoading("正在注册");
    HttpClient.requestClientToken(this, new ResponseCallback<String>() {
      @Override
      public void onResult(Call call, boolean isSuccess, Response response,
          String result) {
        if (!isSuccess || result == null || !result.contains("token")) {
          dismissLoading();
          showToast("网络错误，注册失败");
          return;
        }
        UserToken.setObject(
            new com.google.gson.GsonBuilder().serializeNulls().create().fromJson(result, UserToken.class));
        registerUser(phone, password);
      }
    });
  }

  private void registerUser(final String phone, String password) {
    // JSONObject.quote escapes and wraps each value; for example, a"b becomes "a\"b". The phone
    // doubles as nick and email.
    String postJson = "{\"nick\":" + JSONObject.quote(phone) + ","
        + "\"password\":" + JSONObject.quote(password) + ","
        + "\"email\":" + JSONObject.quote(phone) + "}";
    HttpClient.postJsonPath(this, "user/register",
        postJson, new ResponseCallback<String>() {
          @Override
          public void onResult(Call call, boolean isSuccess,
              Response response, String result) {
            dismissLoading();
            if (isSuccess) {
              if (result.contains("邮箱已经被注册！")) {
                showToast("邮箱已被注册");
              } else if (result.contains("nick")) {
                showToast("注册成功,请登录");
                // After registering, the login fragment is reloaded with the phone already filled
                // in.
                fragmentManager.beginTransaction().replace(
                    R.id.frame_layout, LoginLoginFragment.newInstance(phone)).commit();
              } else {
                showToast("注册失败");
              }
            } else {
              showToast("注册失败");
            }
          }
        });
  }

  @OnClick({R.id.layout_qq_login, R.id.layout_wx_login, R.id.layout_sms_login})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.layout_sms_login:
        startActivity(new Intent(context, SmsLoginActivity.class));
        break;
      case R.id.layout_qq_login:
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        loginThirdParty(qq);
        break;
      case R.id.layout_wx_login:
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        loginThirdParty(wx);
        break;
    }
  }

  /**
   * Flips the mode and then updates, in order, the fragment, the bottom link text, the title and
   * the menu. The register fragment is always new, and the login fragment starts with an empty
   * phone.
   */
  private void toggleRegisterMode() {
    registerMode = !registerMode;
    fragmentManager.beginTransaction().replace(
        R.id.frame_layout, registerMode ? new LoginRegisterFragment()
            : LoginLoginFragment.newInstance("")).commit();
    tevRegisterLogin.setText(registerMode ? "已有账号，现在去登录" : "没有账号，现在去注册");
    refreshTitle();
    supportInvalidateOptionsMenu();
  }

  /**
   * A client token is stored first and grade data is ensured, as on launch. A null platform stops
   * there.
   */
  private void loginThirdParty(final Platform platform) {
    showToast("正在加载第三方登录");
    HttpClient.requestClientToken(this, new ResponseCallback<String>() {
      @Override
      public void onResult(Call call, boolean isSuccess, Response response,
          String result) {
        UserToken.setObject(
            new com.google.gson.GsonBuilder().serializeNulls().create().fromJson(result, UserToken.class));
        try {
          List<GradeViewModel> grades = GradeViewModel.getGrades();
          if (grades.size() < 1) {
            GetDataService.startGetData(context);
          }
        } catch (Exception e) {
          e.printStackTrace();
          GetDataService.startGetData(context);
        }
        if (platform == null) {
          return;
        }
        if (platform.isAuthValid()) {
          // Any existing authorization is removed, so authorize asks the user again.
          platform.removeAccount(true);
        }
        platform.SSOSetting(false);
        // Routes onComplete, onError and onCancel to this activity.
        platform.setPlatformActionListener(LoginActivity.this);
        platform.authorize();
        //获取用户资料
        platform.showUser(null);
      }
    });
  }

  @Override
  public void onComplete(Platform platform, int i,
      HashMap<String, Object> hashMap) {
    // Only the user-info action is handled; other actions are ignored.
    if (i == Platform.ACTION_USER_INFOR) {
      PlatformDb platDB = platform.getDb();//获取数平台数据DB
      String nick = platDB.getUserName();
      String sex = platDB.getUserGender();
      String headImageUrl = platDB.getUserIcon();
      registerInfo = new UserRegisterInfo(
          "",
          nick,
          sex.equals("w") ? 0 : 1,
          headImageUrl
      );
      // For QQ the platform token is passed on so loginQq can look up the union id over HTTP; for
      // WeChat the union id comes directly from the callback map.
      if (platform.getName().equals(QQ.NAME)) {
        String token = platDB.getToken();
        loginQq(token);
      }
      if (platform.getName().equals(Wechat.NAME)) {
        String unionid = (String) hashMap.get("unionid");
        registerInfo.setOpenId(unionid);
        loginWechat();
      }
    }
  }

  @Override
  public void onError(Platform platform, int i, Throwable throwable) {
    if (throwable.toString().equals("cn.sharesdk.wechat.utils.WechatClientNotExistException")) {
      // ShareSDK callbacks are handled by posting the toast and dismissLoading to the main looper,
      // so they run on the UI thread whichever thread called back.
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          Toast.makeText(context, "尚未安装,请安装微信客户端", Toast.LENGTH_SHORT).show();
          dismissLoading();
        }
      });
    } else {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          Toast.makeText(context, "第三方登录失败", Toast.LENGTH_SHORT).show();
          dismissLoading();
        }
      });
    }
  }

  @Override
  public void onCancel(Platform platform, int i) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(context, "取消第三方登录", Toast.LENGTH_SHORT).show();
        dismissLoading();
      }
    });
  }

  /**
   * The loading dialog is posted to the main looper because this runs inside the platform
   * callback.
   */
  private void loginQq(String token) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        showLoading("正在使用QQ登录");
      }
    });
    String url = AppConfig.qqUrl + "oauth2.0/me?access_token="
        + token + "&unionid=1";
    HttpClient.getUrl(this, url, new ResponseCallback<String>() {
      @Override
      public void onResult(Call call, boolean isSuccess, Response response,
          String result) {
        // The reply is wrapped in a function-style call; this keeps the text from after the first
        // '(' up to one character before the last ')'. For example, cb( {"unionid":"u1"} ) leaves
        // {"unionid":"u1"} with a leading space, and unionid reads as "u1", or empty when absent.
        result = result.substring(result.indexOf('(') + 1, ( result.lastIndexOf(')' )) - 1 );
        String unionid = JsonUtils.getStringFromJson(result, "unionid", "");
        registerInfo.setOpenId(unionid);
        HttpClient.requestClientToken(this, new ResponseCallback<UserToken>() {
          @Override
          public void onResult(Call call, boolean isSuccess, Response response,
              UserToken userToken) {
            UserToken.setObject(userToken);
            // The open id goes in the path and the body is empty.
            HttpClient.postJsonPath(this, "openlogin/qq/"
                + registerInfo.getOpenId(), "", new ResponseCallback<String>() {
              @Override
              public void onResult(Call call, boolean isSuccess, Response response,
                  String result) {
                dismissLoading();
                // Only the exact reply {"status":0}, or a reply containing "token", passes;
                // anything else, including null, is a failure.
                if (!isSuccess || result == null || (!result.equals("{\"status\":0}")
                    && !result.contains("token"))) {
                  showToast("网络错误，登陆失败");
                  return;
                }
                // Status 0 opens the QQ registration screen for the K12 or ORG learn type; other
                // types open none, and this activity finishes either way.
                if (result.equals("{\"status\":0}")) {
                  if (UserConfig._LearnType() == UserConfig.UType_K12) {
                    RegisterK12User.startQqRegister(context, registerInfo);
                  }
                  if (UserConfig._LearnType() == UserConfig.UType_ORG) {
                    RegisterOrgUser.launchQqRegister(context, registerInfo);
                  }
                  finish();
                } else {
                  UserToken.setObject(
                      new com.google.gson.GsonBuilder().serializeNulls().create().fromJson(result, UserToken.class));
                  // A token reply is stored, and the start screen opens after a 100 ms delay, when
                  // this activity also finishes.
                  new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      startActivity(new Intent(context, StartLaunchActivity.class));
                      finish();
                    }
                  }, 100);
                }
              }
            });
          }
        });
      }
    });
  }

  /**
   * Same chain as loginQq without the union-id lookup, because onComplete already set the WeChat
   * open id.
   */
  private void loginWechat() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        showLoading("正在使用微信登录");
      }
    });
    HttpClient.requestClientToken(this, new ResponseCallback<UserToken>() {
      @Override
      public void onResult(Call call, boolean isSuccess, Response response,
          UserToken userToken) {
        UserToken.setObject(userToken);
        HttpClient.postJsonPath(this, "openlogin/wx/"
            + registerInfo.getOpenId(), "", new ResponseCallback<String>() {
          @Override
          public void onResult(Call call, boolean isSuccess, Response response,
              String result) {
            dismissLoading();
            if (!isSuccess || result == null || (!result.equals("{\"status\":0}")
                && !result.contains("token"))) {
              showToast("网络错误，登陆失败");
              return;
            }
            // Status 0 opens the WeChat registration screen for the current learn type and then
            // finishes.
            if (result.equals("{\"status\":0}")) {
              if (UserConfig._LearnType() == UserConfig.UType_K12) {
                RegisterK12User.startWxRegister(context, registerInfo);
              }
              if (UserConfig._LearnType() == UserConfig.UType_ORG) {
                RegisterOrgUser.launchWxRegister(context, registerInfo);
              }
              finish();
            } else {
              UserToken.setObject(
                  new com.google.gson.GsonBuilder().serializeNulls().create().fromJson(result, UserToken.class));
              new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                  startActivity(new Intent(context, StartLaunchActivity.class));
                  finish();
                }
              }, 100);
            }
          }
        });
      }
    });
  }
}
