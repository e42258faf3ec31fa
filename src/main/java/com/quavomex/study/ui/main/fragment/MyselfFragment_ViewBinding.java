/*
 * Connects MyselfFragment's view fields and click handling to an inflated layout. The constructor
 * looks up each id in the source view, casts it to the field's type and stores it on the fragment.
 * For the fourteen clickable ids it also keeps a private reference and installs a listener that
 * forwards to target.onViewClicked(View). The nickname, sex-icon and email views get no listener,
 * and layout_web_school_myself gets a listener but no fragment field. unbind() undoes both halves
 * and may run only once per instance.
 */
package com.quavomex.study.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

/**
 * MyselfFragment keeps this object as the Unbinder returned by ButterKnife.bind and calls unbind()
 * from onDestroyView.
 */
public class MyselfFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). A null value afterward marks the bindings as
   * cleared.
   */
  private MyselfFragment target;

  /**
   * The view fields keep the clickable views themselves, so unbind() can detach their listeners
   * after the fragment's own fields are nulled. viewLayoutWebSchoolMyself has no fragment field
   * and is reachable only through its reference here.
   */
  private View viewImvSettingMyself;

  private View viewImvAvatarMyself;

  private View viewLayoutExaminationMyself;

  private View viewLayoutHomeworkMyself;

  private View viewLayoutCourseMyself;

  private View viewLayoutArticleMyself;

  private View viewLayoutPriceMyself;

  private View viewLayoutTrainingMyself;

  private View viewLayoutStudentMyself;

  private View viewLayoutClassMyself;

  private View viewLayoutSettingMyself;

  private View viewTevWebPage;

  private View viewLayoutWxMyself;

  private View viewLayoutWebSchoolMyself;

  /**
   * Views are touched here, hence the UI-thread requirement. source must contain every id below,
   * or construction stops with an exception.
   */
  @UiThread
  public MyselfFragment_ViewBinding(final MyselfFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.imv_setting_myself, "field 'imvSettingMyself' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails if the layout declares a
    // different type for this id.
    target.imvSettingMyself = Utils.castView(view, R.id.imv_setting_myself, "field 'imvSettingMyself'", ImageView.class);
    // Kept so unbind() can remove this listener later.
    viewImvSettingMyself = view;
    // DebouncingOnClickListener drops further clicks on any such listener until its posted
    // re-enable runs on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same onViewClicked(View), which tells them apart by
        // id.
        target.onViewClicked(v);
      }
    });
    // The avatar follows the same find, cast, store and listen pattern as the settings icon.
    view = Utils.findRequiredView(source, R.id.imv_avatar_myself, "field 'imvAvatarMyself' and method 'onViewClicked'");
    target.imvAvatarMyself = Utils.castView(view, R.id.imv_avatar_myself, "field 'imvAvatarMyself'", ImageView.class);
    viewImvAvatarMyself = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are display-only. findRequiredViewAsType finds and casts in one step, no
    // listener is attached, and so no private reference is needed.
    target.tevNickNameMyself = Utils.findRequiredViewAsType(source, R.id.tev_nick_name_myself, "field 'tevNickNameMyself'", TextView.class);
    target.imvSexMyself = Utils.findRequiredViewAsType(source, R.id.imv_sex_myself, "field 'imvSexMyself'", ImageView.class);
    target.tevEmailMyself = Utils.findRequiredViewAsType(source, R.id.tev_email_myself, "field 'tevEmailMyself'", TextView.class);
    // Examination and homework are cast to LinearLayout and the later entries to FrameLayout. Each
    // cast must match the field type declared in MyselfFragment.
    view = Utils.findRequiredView(source, R.id.layout_examination_myself, "field 'layoutExaminationMyself' and method 'onViewClicked'");
    target.layoutExaminationMyself = Utils.castView(view, R.id.layout_examination_myself, "field 'layoutExaminationMyself'", LinearLayout.class);
    viewLayoutExaminationMyself = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_homework_myself, "field 'layoutHomeworkMyself' and method 'onViewClicked'");
    target.layoutHomeworkMyself = Utils.castView(view, R.id.layout_homework_myself, "field 'layoutHomeworkMyself'", LinearLayout.class);
    viewLayoutHomeworkMyself = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_course_myself, "field 'layoutCourseMyself' and method 'onViewClicked'");
    target.layoutCourseMyself = Utils.castView(view, R.id.layout_course_myself, "field 'layoutCourseMyself'", LinearLayout.class);
    viewLayoutCourseMyself = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_article_myself, "field 'layoutArticleMyself' and method 'onViewClicked'");
    target.layoutArticleMyself = Utils.castView(view, R.id.layout_article_myself, "field 'layoutArticleMyself'", FrameLayout.class);
    viewLayoutArticleMyself = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_price_myself, "field 'layoutPriceMyself' and method 'onViewClicked'");
    target.layoutPriceMyself = Utils.castView(view, R.id.layout_price_myself, "field 'layoutPriceMyself'", FrameLayout.class);
    viewLayoutPriceMyself = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_training_myself, "field 'layoutTrainingMyself' and method 'onViewClicked'");
    target.layoutTrainingMyself = Utils.castView(view, R.id.layout_training_myself, "field 'layoutTrainingMyself'", FrameLayout.class);
    viewLayoutTrainingMyself = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The student entry gets its listener even while hidden; onStart only changes its visibility.
    view = Utils.findRequiredView(source, R.id.layout_student_myself, "field 'layoutStudentMyself' and method 'onViewClicked'");
    target.layoutStudentMyself = Utils.castView(view, R.id.layout_student_myself, "field 'layoutStudentMyself'", FrameLayout.class);
    viewLayoutStudentMyself = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_class_myself, "field 'layoutClassMyself' and method 'onViewClicked'");
    target.layoutClassMyself = Utils.castView(view, R.id.layout_class_myself, "field 'layoutClassMyself'", FrameLayout.class);
    viewLayoutClassMyself = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_myself, "field 'layoutSettingMyself' and method 'onViewClicked'");
    target.layoutSettingMyself = Utils.castView(view, R.id.layout_setting_myself, "field 'layoutSettingMyself'", FrameLayout.class);
    viewLayoutSettingMyself = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tevWebPage is both clickable and shown or hidden by onStart, so it needs a field and a
    // listener.
    view = Utils.findRequiredView(source, R.id.tev_web_page, "field 'tevWebPage' and method 'onViewClicked'");
    target.tevWebPage = Utils.castView(view, R.id.tev_web_page, "field 'tevWebPage'", TextView.class);
    viewTevWebPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fragment field is mLayoutWxMyself, unlike the id's name, and the description string uses
    // the field name.
    view = Utils.findRequiredView(source, R.id.layout_wx_myself, "field 'mLayoutWxMyself' and method 'onViewClicked'");
    target.mLayoutWxMyself = Utils.castView(view, R.id.layout_wx_myself, "field 'mLayoutWxMyself'", FrameLayout.class);
    viewLayoutWxMyself = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a method is bound for this id, so the view is neither cast nor assigned on target.
    view = Utils.findRequiredView(source, R.id.layout_web_school_myself, "method 'onViewClicked'");
    viewLayoutWebSchoolMyself = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call finds target null and throws instead of touching the fragment again.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the method clear this.target before touching the
    // fragment, so a repeated call fails at the null check.
    MyselfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor assigned, so the fragment no longer refers to the destroyed
    // view hierarchy.
    target.imvSettingMyself = null;
    target.imvAvatarMyself = null;
    target.tevNickNameMyself = null;
    target.imvSexMyself = null;
    target.tevEmailMyself = null;
    target.layoutExaminationMyself = null;
    target.layoutHomeworkMyself = null;
    target.layoutCourseMyself = null;
    target.layoutArticleMyself = null;
    target.layoutPriceMyself = null;
    target.layoutTrainingMyself = null;
    target.layoutStudentMyself = null;
    target.layoutClassMyself = null;
    target.layoutSettingMyself = null;
    target.tevWebPage = null;
    target.mLayoutWxMyself = null;

    // Each listener is removed before its reference is dropped. The listener captures target, so
    // leaving it attached would keep the fragment reachable from the old views.
    viewImvSettingMyself.setOnClickListener(null);
    viewImvSettingMyself = null;
    viewImvAvatarMyself.setOnClickListener(null);
    viewImvAvatarMyself = null;
    viewLayoutExaminationMyself.setOnClickListener(null);
    viewLayoutExaminationMyself = null;
    viewLayoutHomeworkMyself.setOnClickListener(null);
    viewLayoutHomeworkMyself = null;
    viewLayoutCourseMyself.setOnClickListener(null);
    viewLayoutCourseMyself = null;
    viewLayoutArticleMyself.setOnClickListener(null);
    viewLayoutArticleMyself = null;
    viewLayoutPriceMyself.setOnClickListener(null);
    viewLayoutPriceMyself = null;
    viewLayoutTrainingMyself.setOnClickListener(null);
    viewLayoutTrainingMyself = null;
    viewLayoutStudentMyself.setOnClickListener(null);
    viewLayoutStudentMyself = null;
    viewLayoutClassMyself.setOnClickListener(null);
    viewLayoutClassMyself = null;
    viewLayoutSettingMyself.setOnClickListener(null);
    viewLayoutSettingMyself = null;
    viewTevWebPage.setOnClickListener(null);
    viewTevWebPage = null;
    viewLayoutWxMyself.setOnClickListener(null);
    viewLayoutWxMyself = null;
    // The web-school view is detached here as well, even though it has no fragment field.
    viewLayoutWebSchoolMyself.setOnClickListener(null);
    viewLayoutWebSchoolMyself = null;
  }
}
