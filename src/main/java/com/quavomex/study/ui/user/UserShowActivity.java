/*
 * Shows another user's public profile: onCreate reads the user id, starting tab and user type from
 * the launching intent, requests that user's base data, and fills a tabbed pager with list
 * fragments filtered by the same id. The header views start empty and are filled later by
 * UserInfoCallback when the request returns. A tap on the teacher layout asks for confirmation,
 * checks for a stored logged-in UserBean, and then posts an apprenticeship request carrying the
 * user id. The static start method writes the three extras under the keys that onCreate reads
 * back.
 */
package com.quavomex.study.ui.user;

import okhttp3.Call;
import okhttp3.Response;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.userme.UserExternalViewModel;
import com.quavomex.study.helper.RoundBitmapTransformation;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.article.ArticleListFragment;
import com.quavomex.study.ui.course.fragment.CourseListFragment;
import com.quavomex.study.ui.examination.ExaminationListFragment;
import com.quavomex.study.ui.homework.HomeworkListFragment;
import com.quavomex.study.ui.start.LoginActivity;
import com.quavomex.study.ui.training.TrainingListFragment;
import com.quavomex.study.util.JsonUtils;

public class UserShowActivity extends BaseActivity {
    @BindView(R.id.imv_bg_show_user)
    ImageView imvBgShowUser;
    @BindView(R.id.tev_address_show_user)
    TextView tevAddressShowUser;
    @BindView(R.id.tev_school_show_user)
    TextView tevSchoolShowUser;
    @BindView(R.id.imv_sex_show_user)
    ImageView imvSexShowUser;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tev_name_show_user)
    TextView tevNameShowUser;
    @BindView(R.id.imv_avatar_show_user)
    ImageView imvAvatarShowUser;
    @BindView(R.id.view_pager_show_user)
    ViewPager viewPagerShowUser;
    @BindView(R.id.layout_hope_teacher)
    LinearLayout layoutHopeTeacher;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    /**
     * userId, pageIndex and userType come from the extras "id", "index" and "userType", and each
     * defaults to 0 when its extra is missing.
     */
    private int userId;
    private int pageIndex;
    private int userType;
    private UserInfoCallback userInfoCallback;

    /**
     * The extra keys must match those read in onCreate; for example, start(ctx, 42, 3, 1) opens
     * user 42 on the fourth tab, which holds the course list built with first argument 2.
     */
    public static void start(Context context, int userId, int pageIndex, int userType) {
        Intent intent = new Intent(context, UserShowActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("index", pageIndex);
        intent.putExtra("userType", userType);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getIntExtra("id", 0);
        pageIndex = getIntent().getIntExtra("index", 0);
        userType = getIntent().getIntExtra("userType", 0);
        userInfoCallback = new UserInfoCallback();
        // The request is sent before the pager is built, which is harmless because the callback
        // only writes header views.
        HttpClient.getUserBase(this, userId, userInfoCallback);
        tabLayout.setupWithViewPager(viewPagerShowUser);
        // With at most five pages, a limit of 5 keeps every created page alive, so switching tabs
        // does not recreate a fragment and reload its list.
        viewPagerShowUser.setOffscreenPageLimit(5);
        viewPagerShowUser.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each position maps to one list fragment filtered by userId; only position 3
                // varies, passing 2 instead of 0 when userType is 1.
                if (position == 0)
                    return ArticleListFragment.newInstance(0, userId);
                if (position == 1)
                    return ExaminationListFragment.newInstanceWithId(0, userId);
                if (position == 2)
                    return HomeworkListFragment.newInstanceWithId(0, userId);
                if (position == 3) {
                    if (userType == 1)
                        return CourseListFragment.newInstance(2, userId);
                    else
                        return CourseListFragment.newInstance(0, userId);
                }
                if (position == 4)
                    return TrainingListFragment.newInstance(0, userId);
                // getCount keeps positions within 0 to 4, so the pager never asks for any other
                // index.
                return null;
            }

            // userType 1 has no enrolment tab
            @Override
            public int getCount() {
                return userType == 1 ? 4 : 5;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles follow the same position order as getItem, so a tab label always matches
                // its fragment.
                if (position == 0) return "文章";
                if (position == 1) return "试卷";
                if (position == 2) return "作业";
                if (position == 3) return "微课";
                if (position == 4) return "招生";
                return null;
            }
        });
        // When userType is 1 only pages 0 to 3 exist; ViewPager clamps a larger pageIndex to the
        // last page.
        viewPagerShowUser.setCurrentItem(pageIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_show_activity;
    }

    @OnClick(R.id.layout_hope_teacher)
    public void onViewClicked() {
        // The login check and the request run only after the positive button of this confirmation.
        alertPositive("确认拜师", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The loading indicator is dismissed on both branches: at once when no stored user
                // exists, otherwise in the response callback.
                showLoading();
                if (UserBean.getObject(UserBean.class) == null) {
                    dismissLoading();
                    alertPositive("您尚未登录，拜师需要登录账号！", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This only opens the login screen; the apprenticeship request is not
                            // resent afterwards.
                            startActivity(new Intent(UserShowActivity.this, LoginActivity.class));
                        }
                    });
                } else
                    HttpClient.postJsonPath(this, "teacher/apprenticed", "{\"id\":\"" + userId + "\"}", new ResponseCallback<String>() {
                        @Override
                        public void onResult(Call call, boolean isSucceed, Response response, String responseJson) {
                            dismissLoading();
                            if (isSucceed) {
                                int status = JsonUtils.getIntFromJson(responseJson, "", -1);
                                // On transport success the server's message field is shown as it
                                // is, or an empty alert if the field is absent.
                                String message = JsonUtils.getStringFromJson(responseJson, "message", "");
                                alert(message);
                            } else
                                showMessage("拜师出错");
                        }
                    });
            }
        });
    }

    /**
     * Fills the profile header from the response; on failure or a null body it returns early and
     * leaves the header untouched.
     */
    private class UserInfoCallback extends ResponseCallback<UserExternalViewModel> {
        @Override
        public void onResult(Call call, boolean isSucceed, Response response, UserExternalViewModel user) {
            if (!isSucceed || user == null) return;
            // The bottom layout stays visible only when userType is 2, and nothing here shows it
            // again.
            if (user.getUserType() != 2) layoutBottom.setVisibility(View.GONE);
            // The avatar is decoded at 256 by 256 and drawn rounded, with the default avatar shown
            // while loading and on error.
            Glide.with(UserShowActivity.this).load(user.getAvatar())
                    .apply(new RequestOptions()
                            .override(256, 256)
                            .placeholder(R.drawable.icon_default_avatar)
                            .error(R.drawable.icon_default_avatar)
                            .transform(new RoundBitmapTransformation(UserShowActivity.this, 8.0F, Color.WHITE))
                    ).into(imvAvatarShowUser);

            tevNameShowUser.setText(user.getRealName());

            // Gender 0 selects the female icon; every other value selects the male icon.
            imvSexShowUser.setImageResource(user.getGender() == 0 ? R.drawable.icon_sex_female : R.drawable.icon_sex_male);

            // A null anywhere along study, school and name throws, and the catch leaves the school
            // text empty.
            try {
                String schoolName = user.getStudy().getSchool().getName();
                tevSchoolShowUser.setText(schoolName.isEmpty() ? "" : schoolName);
            } catch (Exception e) {
                tevSchoolShowUser.setText("");
                e.printStackTrace();
            }

            // City and area names are joined with no separator, so city "A" and area "B" give
            // "AB"; a missing part is skipped, and an address without both parts gives an empty
            // label.
            StringBuffer stringBuffer = new StringBuffer();
            if (user.getAddress() != null && user.getAddress().getCity() != null)
                stringBuffer.append(user.getAddress().getCity().getName());
            if (user.getAddress() != null && user.getAddress().getArea() != null)
                stringBuffer.append(user.getAddress().getArea().getName());
            String address = stringBuffer.toString().trim();
            tevAddressShowUser.setText(address.isEmpty() ? "" : address);
        }
    }
}
