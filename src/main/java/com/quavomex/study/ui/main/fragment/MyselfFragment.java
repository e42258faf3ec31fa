/*
 * Shows the stored user's profile summary and a set of entries, and routes taps on those entries
 * to other screens. onStart reads the user from storage each time the fragment starts. The "login"
 * argument together with that user chooses between a logged-out look (empty name, default avatar,
 * hidden sex icon and web-page link) and a filled-in profile. ButterKnife binds the views in
 * onCreateView and releases them in onDestroyView, so the view fields are usable only between
 * those two calls. onViewClicked serves four entries whatever the login state, and while logged
 * out it sends every other bound tap to LoginActivity.
 */
package com.quavomex.study.ui.main.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.type.UserType;
import com.quavomex.study.helper.RoundBitmapTransformation;
import com.quavomex.study.ui.friend.FriendMyStudentActivity;
import com.quavomex.study.ui.organization.OrgClassMyselfAct;
import com.quavomex.study.ui.start.LoginActivity;
import com.quavomex.study.ui.user.UserMainActivity;
import com.quavomex.study.ui.user.UserSettingActivity;
import com.quavomex.study.ui.user.UserShowActivity;
import com.quavomex.study.ui.wallet.WalletMainActivity;
import com.quavomex.study.wxapi.WXPageAct;

public class MyselfFragment extends BaseFragment {

    @BindView(R.id.imv_setting_myself)
    ImageView imvSettingMyself;
    @BindView(R.id.imv_avatar_myself)
    ImageView imvAvatarMyself;
    @BindView(R.id.tev_nick_name_myself)
    TextView tevNickNameMyself;
    @BindView(R.id.imv_sex_myself)
    ImageView imvSexMyself;
    @BindView(R.id.tev_email_myself)
    TextView tevEmailMyself;
    @BindView(R.id.layout_examination_myself)
    LinearLayout layoutExaminationMyself;
    @BindView(R.id.layout_homework_myself)
    LinearLayout layoutHomeworkMyself;
    @BindView(R.id.layout_course_myself)
    LinearLayout layoutCourseMyself;
    @BindView(R.id.layout_article_myself)
    FrameLayout layoutArticleMyself;
    @BindView(R.id.layout_price_myself)
    FrameLayout layoutPriceMyself;
    @BindView(R.id.layout_training_myself)
    FrameLayout layoutTrainingMyself;
    @BindView(R.id.layout_student_myself)
    FrameLayout layoutStudentMyself;
    @BindView(R.id.layout_class_myself)
    FrameLayout layoutClassMyself;
    @BindView(R.id.layout_setting_myself)
    FrameLayout layoutSettingMyself;
    @BindView(R.id.tev_web_page)
    TextView tevWebPage;
    @BindView(R.id.layout_wx_myself)
    FrameLayout mLayoutWxMyself;

    /**
     * Set in onCreateView and used in onDestroyView to clear every bound view field and click
     * listener.
     */
    Unbinder unbinder;
    /**
     * Re-read from storage in each onStart. onViewClicked relies on the last value read, which is
     * null when nothing is stored.
     */
    private UserBean user;

    /**
     * Leaves "login" unset, so getBoolean("login") yields false and the display depends only on
     * whether a user is stored.
     */
    public static MyselfFragment newInstance() {
        Bundle args = new Bundle();
        MyselfFragment fragment = new MyselfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passing true forces the logged-out display and the LoginActivity redirect even when a user
     * is stored.
     */
    public static MyselfFragment newInstanceWithLogin(boolean isLogin) {
        Bundle args = new Bundle();
        MyselfFragment fragment = new MyselfFragment();
        args.putBoolean("login", isLogin);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.main_myself_fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the layout, and onStart writes to these
        // fields, so it depends on this step having run.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onStart() {

        user = UserBean.getObject(UserBean.class);

        // Either condition selects the logged-out state. getArguments() is assumed non-null, which
        // holds when the fragment came from one of the two factories above.
        if (getArguments().getBoolean("login") || user == null) {
            tevNickNameMyself.setText("");
            tevEmailMyself.setText("请登录");
            imvSexMyself.setVisibility(View.GONE);
            tevWebPage.setVisibility(View.GONE);
            imvAvatarMyself.setImageResource(R.drawable.icon_default_avatar);
        } else {
            // The avatar is requested at 100x100 and center-cropped, then passed through
            // RoundBitmapTransformation. The default avatar shows while it loads and if loading
            // fails.
            RequestBuilder<Drawable> th = Glide.with(this).load(user.getAvatar());
            RequestOptions options = new RequestOptions().override(100, 100).centerCrop().placeholder(R.drawable.icon_default_avatar).error(R.drawable.icon_default_avatar);
            th.apply(options).apply(RequestOptions.bitmapTransform(new RoundBitmapTransformation(getActivity()))).into(imvAvatarMyself);


            tevNickNameMyself.setText(user.getRealName() );
            // The user type is used directly as an index into UserType.Name, so a type outside
            // that array's range throws ArrayIndexOutOfBoundsException.
            tevEmailMyself.setText(UserType.Name[user.getUserType()]);
            imvSexMyself.setVisibility(View.VISIBLE);
            tevWebPage.setVisibility(View.VISIBLE);
            // Gender 0 picks the female icon, and any other value, not only 1, picks the male
            // icon.
            imvSexMyself.setImageResource(user.getGender() == 0 ? R.drawable.icon_sex_female : R.drawable.icon_sex_male);
            // Only type 2 makes the student entry visible. Nothing here hides it, so for other
            // types it keeps whatever visibility the layout or an earlier start left it with.
            if (user.getUserType() == 2) {
                layoutStudentMyself.setVisibility(View.VISIBLE);
            }
        }

        // The base onStart runs only after the views have been filled.
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the next onCreateView binds them again.
        unbinder.unbind();
    }


    /**
     * One handler serves all listed ids and tells them apart by view.getId().
     */
    @OnClick({R.id.imv_setting_myself, R.id.layout_setting_myself,R.id.layout_wx_myself, R.id.imv_avatar_myself, R.id.layout_article_myself, R.id.layout_course_myself, R.id.layout_examination_myself, R.id.layout_homework_myself, R.id.layout_price_myself, R.id.layout_training_myself, R.id.layout_student_myself, R.id.layout_class_myself, R.id.tev_web_page,R.id.layout_web_school_myself})
    public void onViewClicked(View view) {
        // These four entries are handled before the login check, so they also work for logged-out
        // users.
        if (view.getId()==R.id.layout_setting_myself) {
            startActivity(new Intent(getActivity(), UserSettingActivity.class));
            return;
        }else if(view.getId()==R.id.layout_class_myself){
            OrgClassMyselfAct.start(getActivity(), true);
            return;
        }else if(view.getId()==R.id.layout_wx_myself){
            startActivity(new Intent(getActivity(), WXPageAct.class));
            return;
        }else if(view.getId()==R.id.layout_web_school_myself){
            // user may be null here. An empty or missing domain name falls back to the fixed host, and the
            // scheme is always http.
            String name = "";
            if(user!=null){
                name=user.getDomainName();

            }
            if(name == null || name.isEmpty()){
                name="www.school.example";
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("http://" + name));
            startActivity(intent);
            return;
        }
        // From here on "login" is false and user is non-null, so the switch below calls user's
        // getters without a null check.
        if (getArguments().getBoolean("login") || user == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        Intent intent;
        // The settings icon and the avatar both open UserMainActivity.
        switch (view.getId()) {
            case R.id.imv_setting_myself:
                startActivity(new Intent(getActivity(), UserMainActivity.class));
                break;
            case R.id.imv_avatar_myself:
                startActivity(new Intent(getActivity(), UserMainActivity.class));
                break;
            case R.id.layout_article_myself:
                // The third argument differs per entry: article 0, examination 1, homework 2,
                // course 3, training 4. The user's id and type are passed unchanged.
                UserShowActivity.start(getActivity(), user.getUserId(), 0, user.getUserType());
                break;
            case R.id.layout_course_myself:
                UserShowActivity.start(getActivity(), user.getUserId(), 3, user.getUserType());
                break;
            case R.id.layout_examination_myself:
                UserShowActivity.start(getActivity(), user.getUserId(), 1, user.getUserType());
                break;
            case R.id.layout_homework_myself:
                UserShowActivity.start(getActivity(), user.getUserId(), 2, user.getUserType());
                break;
            case R.id.layout_price_myself:
                intent = new Intent(getActivity(), WalletMainActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_training_myself:
                UserShowActivity.start(getActivity(), user.getUserId(), 4, user.getUserType());
                break;
            case R.id.layout_student_myself:
                intent = new Intent(getActivity(), FriendMyStudentActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_class_myself:
                OrgClassMyselfAct.start(getActivity(), true);
                break;
            case R.id.layout_setting_myself:
                intent = new Intent(getActivity(), UserSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tev_web_page:
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse("http://www.school.example/customer/other/" + user.getUserId()));
                startActivity(intent);
                break;
            case R.id.layout_web_school_myself:
                String name = user.getDomainName();

                if(name.isEmpty()){
                    name="www.school.example";
                }
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW");
                intent2.setData(Uri.parse("http://" + name));
                startActivity(intent2);
                break;
            case R.id.layout_wx_myself:
                intent = new Intent(getActivity(), WXPageAct.class);
                startActivity(intent);
                break;

        }
    }
}
