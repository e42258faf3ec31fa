/*
 * Wires the views of the RegisterK12User layout into that activity's fields and routes their
 * clicks to its onViewClicked. The constructor looks up each required view in the source hierarchy
 * by id and assigns it to the target. Three of them (tev_assign, teacher_type and student_type)
 * also get a debounced click listener, and those three views are kept in this object's own fields.
 * unbind() may run once after construction: it clears the target's fields and detaches the three
 * listeners.
 */
package com.quavomex.study.ui.start;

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
import butterknife.internal.Utils;

import com.quavomex.study.R;
import com.quavomex.study.ui.view.WrapRadioGroup;

public class RegisterK12User_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null here is how unbind() detects a second call.
   */
  private RegisterK12User target;

  /**
   * Held only so unbind() can remove the click listener installed on this view; the two view
   * fields below serve the same purpose.
   */
  private View assignView;

  private View teacherTypeView;

  private View studentTypeView;

  @UiThread
  public RegisterK12User_ViewBinding(final RegisterK12User target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted text naming the field, if the id is absent from the
    // layout or the view is of another class, so the layout must contain every id bound here.
    target.mTevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'mTevTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mTevGrade = Utils.findRequiredViewAsType(source, R.id.tev_grade, "field 'mTevGrade'", TextView.class);
    target.mRadioGrade = Utils.findRequiredViewAsType(source, R.id.radio_grade, "field 'mRadioGrade'", WrapRadioGroup.class);
    target.mTevSubject = Utils.findRequiredViewAsType(source, R.id.tev_subject, "field 'mTevSubject'", TextView.class);
    target.mRadioSubject = Utils.findRequiredViewAsType(source, R.id.radio_subject, "field 'mRadioSubject'", WrapRadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tev_assign, "field 'mTevAssign' and method 'onViewClicked'");
    target.mTevAssign = Utils.castView(view, R.id.tev_assign, "field 'mTevAssign'", TextView.class);
    assignView = view;
    // All three listeners pass the raw clicked view along, so the activity tells them apart by
    // view id in one handler. The debouncing wrapper ignores further clicks until the main looper
    // re-enables it, so a double tap produces one call.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTevAgree = Utils.findRequiredViewAsType(source, R.id.tev_agree, "field 'mTevAgree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teacher_type, "field 'mTeacherType' and method 'onViewClicked'");
    target.mTeacherType = Utils.castView(view, R.id.teacher_type, "field 'mTeacherType'", ImageView.class);
    teacherTypeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.student_type, "field 'mStudentType' and method 'onViewClicked'");
    target.mStudentType = Utils.castView(view, R.id.student_type, "field 'mStudentType'", ImageView.class);
    studentTypeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutSelectUserType = Utils.findRequiredViewAsType(source, R.id.layout_select_user_type, "field 'mLayoutSelectUserType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterK12User target = this.target;
    // Clearing target before anything else makes any later call fail at this check instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTevTitle = null;
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mEdtName = null;
    target.mEdtPhone = null;
    target.mTevGrade = null;
    target.mRadioGrade = null;
    target.mTevSubject = null;
    target.mRadioSubject = null;
    target.mTevAssign = null;
    target.mTevAgree = null;
    target.mTeacherType = null;
    target.mStudentType = null;
    target.mLayoutSelectUserType = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so these
    // views no longer lead back to it.
    assignView.setOnClickListener(null);
    assignView = null;
    teacherTypeView.setOnClickListener(null);
    teacherTypeView = null;
    studentTypeView.setOnClickListener(null);
    studentTypeView = null;
  }
}
