/*
 * Wires CourseAddActivity's annotated fields to views found under the given root view, and routes
 * clicks on the subject layout, the image and the publish layout into the activity's single
 * onViewClicked. The constructor needs a view tree that contains every id, because each lookup is
 * required. unbind reverses everything and may run only once.
 */
package com.quavomex.study.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class CourseAddActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and then used as the marker that the bindings are already gone.
   */
  private CourseAddActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the target's
   * fields have been cleared.
   */
  private View layoutSubjectAddView;
  private View imvImgAddView;
  private View layoutPublishCourseView;

  @UiThread
  public CourseAddActivity_ViewBinding(CourseAddActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws when the id is missing or the view has another type,
    // and the quoted field name appears in the message.
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.edtTitleAdd = Utils.findRequiredViewAsType(source, R.id.edt_title_add, "field 'edtTitleAdd'", EditText.class);
    target.edtIntroductionAdd = Utils.findRequiredViewAsType(source, R.id.edt_introduction_add, "field 'edtIntroductionAdd'", EditText.class);
    target.tevSubjectAdd = Utils.findRequiredViewAsType(source, R.id.tev_subject_add, "field 'tevSubjectAdd'", TextView.class);
    // Clickable views are looked up and cast in two steps, so that the same View instance is kept
    // for the listener.
    view = Utils.findRequiredView(source, R.id.layout_subject_add, "field 'layoutSubjectAdd' and method 'onViewClicked'");
    target.layoutSubjectAdd = Utils.castView(view, R.id.layout_subject_add, "field 'layoutSubjectAdd'", LinearLayout.class);
    layoutSubjectAddView = view;
    // The debouncing listener drops a click that follows another too quickly; all three listeners
    // call onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtMoneyAdd = Utils.findRequiredViewAsType(source, R.id.edt_money_add, "field 'edtMoneyAdd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imv_img_add, "field 'imvImgAdd' and method 'onViewClicked'");
    target.imvImgAdd = Utils.castView(view, R.id.imv_img_add, "field 'imvImgAdd'", ImageView.class);
    imvImgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tevPublishCourse = Utils.findRequiredViewAsType(source, R.id.tev_publish_course, "field 'tevPublishCourse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_publish_course, "field 'layoutPublishCourse' and method 'onViewClicked'");
    target.layoutPublishCourse = Utils.castView(view, R.id.layout_publish_course, "field 'layoutPublishCourse'", LinearLayout.class);
    layoutPublishCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAddActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.edtTitleAdd = null;
    target.edtIntroductionAdd = null;
    target.tevSubjectAdd = null;
    target.layoutSubjectAdd = null;
    target.edtMoneyAdd = null;
    target.imvImgAdd = null;
    target.tevPublishCourse = null;
    target.layoutPublishCourse = null;

    // Removing the listeners stops the views from holding onto this binding and its activity.
    layoutSubjectAddView.setOnClickListener(null);
    layoutSubjectAddView = null;
    imvImgAddView.setOnClickListener(null);
    imvImgAddView = null;
    layoutPublishCourseView.setOnClickListener(null);
    layoutPublishCourseView = null;
  }
}
