/*
 * Completes a sign-up begun through a WeChat or QQ login. The two static launchers start the
 * screen with a flag (1 or 2) and a UserRegisterInfo; onCreate reads them and prefills the name,
 * and an OrgHolder picker reports the chosen subject back through a callback. onViewClicked
 * records the teacher or student choice in registerInfo. On submit it checks identity, subject,
 * name and phone, then asks the server whether the phone is usable. Only after that check passes
 * does submitRegistration post registerInfo to the flag's path, store the returned token and move
 * on to StartLaunchActivity.
 */
package com.quavomex.study.ui.start;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserRegisterInfo;
import com.quavomex.study.bean.UserToken;
import com.quavomex.study.bean.viewmodel.AdultSubjectViewModel;
import com.quavomex.study.study.start.StartLaunchActivity;

public class RegisterOrgUser extends BaseActivity {
    @BindView(R.id.tev_title)
    TextView mTevTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.tev_adult_subject)
    TextView mTevAdultSubject;
    @BindView(R.id.tev_assign)
    TextView mTevAssign;
    @BindView(R.id.tev_agree)
    TextView mTevAgree;
    @BindView(R.id.teacher_type)
    ImageView mTeacherType;
    @BindView(R.id.student_type)
    ImageView mStudentType;
    @BindView(R.id.layout_select_user_type)
    LinearLayout mLayoutSelectUserType;

    /**
     * Null until the picker callback delivers an AdultSubjectViewModel; submit refuses to continue
     * while it is null, and submitRegistration copies its subject id into registerInfo.
     */
    private AdultSubjectViewModel selectedSubject;
    private Context context;
    private UserRegisterInfo registerInfo;
    /**
     * 1 from the WeChat launcher, 2 from the QQ launcher, 0 when the extra is missing; after the
     * phone check it picks the registration path, and 0 ends in the failure alert.
     */
    private int flag;
    private OrgHolder subjectSelector;

    //微信登录跳转
    public static void launchWxRegister(Context context, UserRegisterInfo info) {
        // The two launchers differ only in the flag value; onCreate reads "flag" and "info" back
        // under these same keys.
        Intent intent = new Intent(context, RegisterOrgUser.class);
        intent.putExtra("flag", 1);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    //QQ登录跳转
    public static void launchQqRegister(Context context, UserRegisterInfo info) {
        Intent intent = new Intent(context, RegisterOrgUser.class);
        intent.putExtra("flag", 2);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.start_register_org_user;
    }

    @Override
    protected String getTitleText() {
        return "完善个人信息";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        flag = getIntent().getIntExtra("flag", 0);
        // The info extra is required: the following lines call methods on it, and its user type is
        // later checked against 1 and 2.
        registerInfo = getIntent().getParcelableExtra("info");
        // The grade id is fixed here for every user of this screen, independent of any choice made
        // on it.
        registerInfo.setGradeId("57170280488e0a170050b048");
        mEdtName.setText(registerInfo.getRealName());
        mTevAgree.setText(Html.fromHtml("开始使用代表您已阅读并同意<a href='http://www.portal.example/home/clause'>《示范学堂用户注册协议》</a>"));
        // Without this movement method the link in the HTML text would be drawn but would not
        // respond to taps.
        mTevAgree.setMovementMethod(LinkMovementMethod.getInstance());

        // The picker receives the user-type layout and reports the tapped item as Object; only
        // AdultSubjectViewModel items are taken, and anything else is ignored.
        subjectSelector = new OrgHolder(this, mLayoutSelectUserType, new ItemClickListener() {
            @Override
            public void onItemClick(Object o) {
                if (o instanceof AdultSubjectViewModel) {
                    selectedSubject = (AdultSubjectViewModel) o;
                    mTevAdultSubject.setText(selectedSubject.getName());
                    // Puts the label in the selected state, which state-based drawables and text
                    // colours can react to.
                    mTevAdultSubject.setSelected(true);
                }
            }
        });
    }

    @OnClick({R.id.tev_adult_subject, R.id.tev_assign,  R.id.teacher_type, R.id.student_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tev_adult_subject:

                subjectSelector.toggle();

                break;

            case R.id.tev_assign: {
                // Disabled first so a second tap cannot send a parallel request. Each early return
                // and each failure path below turns it back on, while success leaves it off
                // because the activity finishes.
                mTevAssign.setClickable(false);

                // The user type is 2 after a teacher_type tap and 1 after a student_type tap; any
                // other value means no identity has been picked yet.
                if (registerInfo.getUserType() != 2 && registerInfo.getUserType() != 1) {
                    showToast("您还未选择身份");
                    mTevAssign.setClickable(true);
                    return;
                }

                if (selectedSubject == null) {
                    showToast("您还未选择科目");
                    mTevAssign.setClickable(true);
                    return;
                }

                // Trimmed so that input made only of spaces counts as empty.
                final String name = mEdtName.getText().toString().trim();
                final String phone = mEdtPhone.getText().toString().trim();
                if (name.isEmpty()) {
                    showToast("您还未填姓名，推荐使用真实姓名");
                    mTevAssign.setClickable(true);
                    return;
                }

                if (phone.isEmpty()) {
                    showToast("您还未填手机号码");
                    mTevAssign.setClickable(true);
                    return;
                }

                //校验手机号码
                showLoading();
                // The phone check runs before any registration call. The loading indicator shown
                // above is dismissed either in the failure branches here or in
                // submitRegistration's callback.
                HttpClient.getApi(this, "user/check-phone?phone=" + phone,
                        new ResponseCallback<String>() {
                            @Override
                            public void onResult(Call call, boolean success, Response response, String data) {
                                // Only a body exactly equal to {"result":1} passes; a body such as
                                // {"result": 1} with a space, or any other value, is treated as an
                                // invalid or already registered number.
                                if (data.equals("{\"result\":1}")) {
                                    if (flag == 1) {
                                        //微信登录注册请求
                                        submitRegistration("openlogin/wx/register", name, phone);
                                    } else if (flag == 2) {
                                        //QQ登录注册请求
                                        submitRegistration("openlogin/qq/register", name, phone);
                                    } else {
                                        dismissLoading();
                                        alert("完善信息失败");
                                        mTevAssign.setClickable(true);
                                    }
                                } else {
                                    dismissLoading();
                                    alert("手机号码不合法或已被注册");
                                    mTevAssign.setClickable(true);
                                }
                            }
                        });
            }
            break;

            case R.id.teacher_type:
                registerInfo.setUserType(2);
                // Hiding the selection layout after the pick removes both type buttons from view.
                mLayoutSelectUserType.setVisibility(View.GONE);
                break;

            case R.id.student_type:
                registerInfo.setUserType(1);
                mLayoutSelectUserType.setVisibility(View.GONE);
                break;
        }
    }

    //提交注册信息公共方法
    private void submitRegistration(String path, String realName, String phone) {
        // Overwrites subject, name and phone in the object received at launch, then sends the
        // whole object as JSON, so fields set earlier, such as the grade id and user type, go with
        // it. Must run only once selectedSubject is set, which the submit checks ensure.
        registerInfo.setSubjectId(selectedSubject.getSubjectId());
        registerInfo.setRealName(realName);
        registerInfo.setPhone(phone);
        HttpClient.postJsonPath(this, path, new Gson().toJson(registerInfo),
                new ResponseCallback<String>() {
                    @Override
                    public void onResult(Call call, boolean success, Response response, String data) {
                        dismissLoading();
                        // Success needs both a successful call and a body containing "token"; a
                        // successful response without that word is treated as a failure.
                        if (success && data.contains("token")) {
                            UserToken token = new GsonBuilder().serializeNulls()
                                    .create().fromJson(data, UserToken.class);
                            // The parsed token is stored through UserToken.setObject before the
                            // next screen starts.
                            UserToken.setObject(token);
                            // The next screen starts 100 ms later on the looper of the thread
                            // running this callback, and finish() removes this form so back does
                            // not return to it.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(context, StartLaunchActivity.class));
                                    finish();
                                }
                            }, 100);
                        } else {
                            alert("完善信息失败");
                            mTevAssign.setClickable(true);
                        }
                    }
                });
    }

}
