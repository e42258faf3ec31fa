/*
 * Wires the views of a user profile screen into fields of a UserMainActivity and sends clicks on
 * its rows to that activity's handler methods. The constructor looks up each view by resource id
 * in the given root view and writes it into the activity's fields. For each of the eleven
 * clickable rows it also keeps the row view in a private field and attaches a listener that calls
 * the matching handler. unbind must come after the constructor and may run only once; it nulls
 * every activity field the constructor set, then detaches and drops each stored row view.
 */
package com.quavomex.study.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class UserMainActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled. It is set in the constructor and nulled by unbind, which
     * treats null as the sign that the bindings were already cleared.
     */
    private UserMainActivity target;
    /**
     * Row views that received a click listener, held here so unbind can remove each listener. The
     * title, toolbar, nickname row and other plain views have no listener and are not stored.
     */
    private View avatarView;
    private View genderView;
    private View realNameView;
    private View telephoneView;
    private View codeView;
    private View userTypeView;
    private View openLocationView;
    private View addressView;
    private View schoolView;
    private View subjectView;
    private View gradeView;

    /**
     * Must run on the main thread after the activity's layout is inflated. Every lookup is
     * required: a missing id or a view of another class throws IllegalStateException, and binding
     * stops there with the earlier fields already set.
     */
    @UiThread
    public UserMainActivity_ViewBinding(final UserMainActivity target, View view) {
        this.target = target;

        // The quoted field text is used only in the exception message when this lookup or cast
        // fails.
        target.tevTitle = Utils.findRequiredViewAsType(view, R.id.tev_title, "field 'tevTitle'", TextView.class); /* 标题*/
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class); /* 工具条*/
        target.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);

        target.imvAvatarUser = Utils.findRequiredViewAsType(view, R.id.imv_avatar_user, "field 'imvAvatarUser'", ImageView.class);
        // layout_avatar_user layout变量名：layoutAvatarUser
        View avatarLayout = Utils.findRequiredView(view, R.id.layout_avatar_user, "field 'layoutAvatarUser' and method 'onLayoutAvatarUserClicked'");
        target.layoutAvatarUser = Utils.castView(avatarLayout, R.id.layout_avatar_user, "field 'layoutAvatarUser'", FrameLayout.class);
        // Kept so unbind can still reach this view after it has nulled the activity's field.
        avatarView = avatarLayout;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being dispatched, so a quick double tap calls the handler once.
        avatarLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The listener captures the constructor's final target parameter, so this view
                // keeps the activity reachable until unbind clears the listener.
                target.onLayoutAvatarUserClicked();
            }
        });

        target.tevNickUser = Utils.findRequiredViewAsType(view, R.id.tev_nick_user, "field 'tevNickUser'", TextView.class);
        // The nickname row is bound only as a field; no listener is attached and no handler is
        // called for it.
        target.layoutNickUser = Utils.findRequiredViewAsType(view, R.id.layout_nick_user, "field 'layoutNickUser'", FrameLayout.class);
        target.tevGenderUser = Utils.findRequiredViewAsType(view, R.id.tev_gender_user, "field 'tevGenderUser'", TextView.class);
        View genderLayout = Utils.findRequiredView(view, R.id.layout_gender_user, "field 'layoutGenderUser' and method 'onLayoutGenderUserClicked'");
        target.layoutGenderUser = Utils.castView(genderLayout, R.id.layout_gender_user, "field 'layoutGenderUser'", FrameLayout.class);
        genderView = genderLayout;
        genderLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLayoutGenderUserClicked();
            }
        });

        target.tevRealNameUser = Utils.findRequiredViewAsType(view, R.id.tev_real_name_user, "field 'tevRealNameUser'", TextView.class);
        View realNameLayout = Utils.findRequiredView(view, R.id.layout_real_name_user, "field 'layoutRealNameUser' and method 'onLayoutRealNameUserClicked'");
        target.layoutRealNameUser = Utils.castView(realNameLayout, R.id.layout_real_name_user, "field 'layoutRealNameUser'", FrameLayout.class);
        realNameView = realNameLayout;
        realNameLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLayoutRealNameUserClicked();
            }
        });

        target.tevTelephoneUser = Utils.findRequiredViewAsType(view, R.id.tev_telephone_user, "field 'tevTelephoneUser'", TextView.class);
        View telephoneLayout = Utils.findRequiredView(view, R.id.layout_telephone_user, "field 'layoutTelephoneUser' and method 'onLayoutTelephoneUserClicked'");
        target.layoutTelephoneUser = Utils.castView(telephoneLayout, R.id.layout_telephone_user, "field 'layoutTelephoneUser'", FrameLayout.class);
        telephoneView = telephoneLayout;
        telephoneLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLayoutTelephoneUserClicked();
            }
        });

        // Looked up as an ImageView, so the view at this id must be an ImageView or the type check
        // throws.
        target.tevCodeUser = Utils.findRequiredViewAsType(view, R.id.tev_code_user, "field 'tevCodeUser'", ImageView.class);
        View codeLayout = Utils.findRequiredView(view, R.id.layout_code_user, "field 'layoutCodeUser' and method 'onLayoutCodeUserClicked'");
        target.layoutCodeUser = Utils.castView(codeLayout, R.id.layout_code_user, "field 'layoutCodeUser'", FrameLayout.class);
        codeView = codeLayout;
        codeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLayoutCodeUserClicked();
            }
        });

        target.tevUserTypeUser = Utils.findRequiredViewAsType(view, R.id.tev_user_type_user, "field 'tevUserTypeUser'", TextView.class);
        // Bound as a plain field with no listener of its own.
        target.tevTeacherStatusUser = Utils.findRequiredViewAsType(view, R.id.tev_teacher_status_user, "field 'tevTeacherStatusUser'", TextView.class);
        View userTypeLayout = Utils.findRequiredView(view, R.id.layout_user_type_user, "field 'layoutUserTypeUser' and method 'onLayoutUserTypeUserClicked'");
        target.layoutUserTypeUser = Utils.castView(userTypeLayout, R.id.layout_user_type_user, "field 'layoutUserTypeUser'", FrameLayout.class);
        userTypeView = userTypeLayout;
        userTypeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLayoutUserTypeUserClicked();
            }
        });

        target.tevOpenLocationUser = Utils.findRequiredViewAsType(view, R.id.tev_open_location_user, "field 'tevOpenLocationUser'", TextView.class);
        // The handler called here is onLayoutOpenLocationClicked, which lacks the User suffix the
        // other handlers carry; renaming it in the activity means changing this call too.
        View openLocationLayout = Utils.findRequiredView(view, R.id.layout_open_location_user, "field 'layoutOpenLocationUser' and method 'onLayoutOpenLocationClicked'");
        target.layoutOpenLocationUser = Utils.castView(openLocationLayout, R.id.layout_open_location_user, "field 'layoutOpenLocationUser'", FrameLayout.class);
        openLocationView = openLocationLayout;
        openLocationLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLayoutOpenLocationClicked();
            }
        });

        target.tevAddressUser = Utils.findRequiredViewAsType(view, R.id.tev_address_user, "field 'tevAddressUser'", TextView.class);
        View addressLayout = Utils.findRequiredView(view, R.id.layout_address_user, "field 'layoutAddressUser' and method 'onLayoutAddressUserClicked'");
        target.layoutAddressUser = Utils.castView(addressLayout, R.id.layout_address_user, "field 'layoutAddressUser'", FrameLayout.class);
        addressView = addressLayout;
        addressLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLayoutAddressUserClicked();
            }
        });

        target.tevSchoolUser = Utils.findRequiredViewAsType(view, R.id.tev_school_user, "field 'tevSchoolUser'", TextView.class);
        View schoolLayout = Utils.findRequiredView(view, R.id.layout_school_user, "field 'layoutSchoolUser' and method 'onLayoutSchoolUserClicked'");
        target.layoutSchoolUser = Utils.castView(schoolLayout, R.id.layout_school_user, "field 'layoutSchoolUser'", FrameLayout.class);
        schoolView = schoolLayout;
        schoolLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLayoutSchoolUserClicked();
            }
        });

        target.tevSubjectUser = Utils.findRequiredViewAsType(view, R.id.tev_subject_user, "field 'tevSubjectUser'", TextView.class);
        View subjectLayout = Utils.findRequiredView(view, R.id.layout_subject_user, "field 'layoutSubjectUser' and method 'onLayoutSubjectUserClicked'");
        target.layoutSubjectUser = Utils.castView(subjectLayout, R.id.layout_subject_user, "field 'layoutSubjectUser'", FrameLayout.class);
        subjectView = subjectLayout;
        subjectLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLayoutSubjectUserClicked();
            }
        });

        target.tevGradeUser = Utils.findRequiredViewAsType(view, R.id.tev_grade_user, "field 'tevGradeUser'", TextView.class);
        View gradeLayout = Utils.findRequiredView(view, R.id.layout_grade_user, "field 'layoutGradeUser' and method 'onLayoutGradeUserClicked'");
        target.layoutGradeUser = Utils.castView(gradeLayout, R.id.layout_grade_user, "field 'layoutGradeUser'", FrameLayout.class);
        gradeView = gradeLayout;
        gradeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLayoutGradeUserClicked();
            }
        });
    }

    /**
     * 解除所有绑定
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies the reference to a local first, so the guard and the nulling below both work on
        // the same activity after this.target is cleared.
        UserMainActivity target = this.target;
        // A second unbind finds null here and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // 消除引用
        this.target = null;
        // Nulling the activity's fields lets the views be released while the activity object lives
        // on. Any activity code that reads these fields after unbind gets null.
        target.tevTitle = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.imvAvatarUser = null;
        target.layoutAvatarUser = null;
        target.tevNickUser = null;
        target.layoutNickUser = null;
        target.tevGenderUser = null;
        target.layoutGenderUser = null;
        target.tevRealNameUser = null;
        target.layoutRealNameUser = null;
        target.tevTelephoneUser = null;
        target.layoutTelephoneUser = null;
        target.tevCodeUser = null;
        target.layoutCodeUser = null;
        target.tevUserTypeUser = null;
        target.tevTeacherStatusUser = null;
        target.layoutUserTypeUser = null;
        target.tevOpenLocationUser = null;
        target.layoutOpenLocationUser = null;
        target.tevAddressUser = null;
        target.layoutAddressUser = null;
        target.tevSchoolUser = null;
        target.layoutSchoolUser = null;
        target.tevSubjectUser = null;
        target.layoutSubjectUser = null;
        target.tevGradeUser = null;
        target.layoutGradeUser = null;

        // Removing each listener breaks the chain from view to listener to activity. It depends on
        // these row fields still being set, and a repeated call never reaches it because of the
        // guard above.
        avatarView.setOnClickListener(null);
        avatarView = null;
        genderView.setOnClickListener(null);
        genderView = null;
        realNameView.setOnClickListener(null);
        realNameView = null;
        telephoneView.setOnClickListener(null);
        telephoneView = null;
        codeView.setOnClickListener(null);
        codeView = null;
        userTypeView.setOnClickListener(null);
        userTypeView = null;
        openLocationView.setOnClickListener(null);
        openLocationView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        schoolView.setOnClickListener(null);
        schoolView = null;
        subjectView.setOnClickListener(null);
        subjectView = null;
        gradeView.setOnClickListener(null);
        gradeView = null;
    }
}
