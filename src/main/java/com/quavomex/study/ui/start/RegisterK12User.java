/*
 * Collects the profile details needed to finish a wx or qq sign-up and posts them to the matching
 * register endpoint. A static starter puts the source flag and a UserRegisterInfo into the intent;
 * onCreate reads them and fills two radio groups from the grade and subject lists, and
 * onCheckedChanged maps their selections back by position. Choosing teacher or student sets the
 * user type and reveals the needed groups, and the submit button validates the form, optionally
 * checks the phone with the server, then calls postRegister. A successful reply is stored as the
 * current UserToken before the launch screen opens and this activity finishes.
 */
package com.quavomex.study.ui.start;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserRegisterInfo;
import com.quavomex.study.bean.UserToken;
import com.quavomex.study.bean.viewmodel.userme.GradeViewModel;
import com.quavomex.study.bean.viewmodel.userme.SubjectViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.study.start.StartLaunchActivity;
import com.quavomex.study.ui.view.WrapRadioGroup;

import java.util.List;

public class RegisterK12User extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private Context context;
    /**
     * 1 for wx and 2 for qq, as set by the starters; it is 0 when the flag is missing, which makes
     * every submit end in a failure alert.
     */
    private int loginSource;
    private UserRegisterInfo userInfo;
    private List<GradeViewModel> grades;
    private List<SubjectViewModel> subjects;
    /**
     * Both stay null until the user checks a button; submit refuses to proceed without a grade,
     * and teachers also need a subject.
     */
    private GradeViewModel selectedGrade;
    private SubjectViewModel selectedSubject;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tev_title)
    TextView mTevTitle;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tev_agree)
    TextView mTevAgree;
    @BindView(R.id.tev_assign)
    TextView mTevAssign;
    @BindView(R.id.tev_grade)
    TextView mTevGrade;
    @BindView(R.id.radio_grade)
    WrapRadioGroup mRadioGrade;
    @BindView(R.id.tev_subject)
    TextView mTevSubject;
    @BindView(R.id.radio_subject)
    WrapRadioGroup mRadioSubject;
    @BindView(R.id.teacher_type)
    ImageView mTeacherType;
    @BindView(R.id.student_type)
    ImageView mStudentType;
    @BindView(R.id.layout_select_user_type)
    LinearLayout mLayoutSelectUserType;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_name)
    EditText mEdtName;


    public static void startWxRegister(Context context, UserRegisterInfo wxInfo) {
        Intent intent = new Intent(context, RegisterK12User.class);
        intent.putExtra("flag", 1);
        intent.putExtra("info", wxInfo);
        context.startActivity(intent);
    }

    public static void startQqRegister(Context context, UserRegisterInfo qqInfo) {
        Intent intent = new Intent(context, RegisterK12User.class);
        intent.putExtra("flag", 2);
        intent.putExtra("info", qqInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the delayed launch in postRegister can build its intent.
        context = this;
        loginSource = getIntent().getIntExtra("flag", 0);
        // The extra must be present, because its real name is read on the next line without a null
        // check, so this activity must be opened through one of the two starters.
        userInfo = getIntent().getParcelableExtra("info");
        mEdtName.setText(userInfo.getRealName());
        mTevAgree.setText(Html.fromHtml("开始使用代表您已阅读并同意<a href='http://www.sample-school.example/home/clause'>《示例学苑用户注册协议》</a>"));
        mTevAgree.setMovementMethod(LinkMovementMethod.getInstance());
        grades = GradeViewModel.getGrades();
        subjects = SubjectViewModel.getSubjects();
        mRadioGrade.setOnCheckedChangeListener(this);
        mRadioSubject.setOnCheckedChangeListener(this);
        // Stops one short of the list end, so a list of N grades yields N-1 buttons and the last
        // grade is never offered; button order equals list order, which onCheckedChanged relies
        // on.
        for (int i = 0; i < grades.size()-1; i++) {
            RadioButton rb = new RadioButton(this);
            rb.setButtonDrawable(android.R.color.transparent);
            rb.setText(grades.get(i).getName());
            rb.setTextColor(ContextCompat.getColor(this, R.color.black33));
            rb.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            rb.setBackgroundResource(R.drawable.bg_btn_selector_shape04);

            mRadioGrade.addView(rb);
        }

        // Unlike grades, every subject gets a button, in list order.
        for (int i = 0; i < subjects.size(); i++) {
            RadioButton rb = new RadioButton(this);
            rb.setButtonDrawable(android.R.color.transparent);
            rb.setText(subjects.get(i).getName());
            rb.setTextColor(ContextCompat.getColor(this, R.color.black33));
            rb.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            rb.setBackgroundResource(R.drawable.bg_btn_selector_shape04);
            mRadioSubject.addView(rb);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.start_register_k12_user;
    }

    @Override
    protected String getTitleText() {
        return "完善个人信息";
    }

    @OnClick({R.id.teacher_type, R.id.student_type, R.id.tev_assign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.teacher_type:
                // The teacher image sets type 2 and reveals both groups; hiding the chooser leaves
                // no way on this screen to switch type.
                userInfo.setUserType(2);
                mTevGrade.setVisibility(View.VISIBLE);
                mRadioGrade.setVisibility(View.VISIBLE);
                mTevSubject.setVisibility(View.VISIBLE);
                mRadioSubject.setVisibility(View.VISIBLE);
                mLayoutSelectUserType.setVisibility(View.GONE);
                break;
            case R.id.student_type:
                // Type 1 reveals only the grade group, since a subject is never required for this
                // type.
                userInfo.setUserType(1);
                mTevGrade.setVisibility(View.VISIBLE);
                mRadioGrade.setVisibility(View.VISIBLE);
                mLayoutSelectUserType.setVisibility(View.GONE);
                break;
            case R.id.tev_assign:
                // Disabled before validation so repeat taps do nothing while a request may be
                // running; every failure path below re-enables it, while success leaves it off as
                // the activity finishes.
                mTevAssign.setClickable(false);
                // Rejects any type other than 1 or 2, which covers a user who tapped submit before
                // choosing a type.
                if (userInfo.getUserType() != 2 && userInfo.getUserType() != 1) {
                    toast("您还未选择身份");
                    mTevAssign.setClickable(true);
                    return;
                }
                String name = mEdtName.getText().toString().trim();
                String phone = mEdtPhone.getText().toString().trim();
                if (name.isEmpty()) {
                    toast("您还未填姓名，推荐使用真实姓名");
                    mTevAssign.setClickable(true);
                    return;
                }
                userInfo.setRealName(name);

                if (selectedGrade == null) {
                    toast("您还未选择年级");
                    mTevAssign.setClickable(true);
                    return;
                }
                userInfo.setGradeId(selectedGrade.getGradeId());
                if (userInfo.getUserType() == 2) {
                    if (selectedSubject == null) {
                        toast("您还未选择科目");
                        mTevAssign.setClickable(true);
                        return;
                    }
                    userInfo.setSubjectId(selectedSubject.getSubjectId());
                }
                // A student without a phone number skips the phone check
                if (userInfo.getUserType() == 1 && phone.isEmpty()) {
                    // The phone stays empty and is posted that way; teachers never take this
                    // branch, so an empty teacher phone still goes to the server check.
                    showLoading();
                    if (loginSource == 1) {
                        postRegister("openlogin/wx/register", name, phone);
                    } else if (loginSource == 2) {
                        postRegister("openlogin/qq/register", name, phone);
                    } else {
                        dismissLoading();
                        alert("完善信息失败");
                        mTevAssign.setClickable(true);
                    }
                    return;
                }
                showLoading();
                // Checks the phone with the server before registering; the loading indicator stays
                // shown until postRegister's reply or one of the failure paths below.
                HttpClient.getApi(this, "user/check-phone?phone=" + phone, new ResponseCallback<String>() {
                    @Override
                    public void onResult(Call call, boolean success, Response res, String body) {
                        // Only a body exactly equal to {"result":1} counts as a valid, unused
                        // number; any other body, e.g. {"result":0}, gives the rejection alert.
                        if (body.equals("{\"result\":1}")) {
                            if (loginSource == 1) {
                                postRegister("openlogin/wx/register", name, phone);
                            } else if (loginSource == 2) {
                                postRegister("openlogin/qq/register", name, phone);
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
                break;
        }
    }

    /**
     * Stores the phone, which may be empty for students, then posts the whole UserRegisterInfo as
     * JSON to the given path.
     */
    private void postRegister(String urlLocation, String name, String phone) {
        userInfo.setPhone(phone);
        HttpClient.postJsonPath(this, urlLocation, new Gson().toJson(userInfo), new ResponseCallback<String>() {
            @Override
            public void onResult(Call call, boolean success, Response res, String body) {
                dismissLoading();
                // Success needs both a successful call and the text "token" somewhere in the body;
                // the body is then parsed into a UserToken and stored through UserToken.setObject.
                if (success && body.contains("token")) {
                    UserToken userToken = new com.google.gson.GsonBuilder().serializeNulls().create().fromJson(body, UserToken.class);
                    UserToken.setObject(userToken);
                    // Opens the launch activity after a 100 ms delay and finishes this one, so
                    // going back does not return to the form.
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

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Both groups share this listener, so the group id picks which list to index; the checked
        // child's position j selects list entry j, e.g. the third button picks grades.get(2).
        if (group.getId() == R.id.radio_grade) {
            for (int j = 0; j < group.getChildCount(); j++)
                if (checkedId == group.getChildAt(j).getId()) {
                    selectedGrade = grades.get(j);
                    break;
                }
        }
        if (group.getId() == R.id.radio_subject) {
            for (int j = 0; j < group.getChildCount(); j++)
                if (checkedId == group.getChildAt(j).getId()) {
                    selectedSubject = subjects.get(j);
                    break;
                }
        }
    }
}
