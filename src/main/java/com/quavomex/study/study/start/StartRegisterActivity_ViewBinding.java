/*
 * Connects StartRegisterActivity's fields to views in its layout and routes taps on
 * tevAdultSubject and tevAssign to onViewClicked through debouncing click listeners. The
 * constructor looks up each required view by id and casts it to the field's type. unbind nulls
 * those fields, detaches the two listeners and can succeed only once per binding.
 */
package com.quavomex.study.study.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;
import com.quavomex.study.ui.view.WrapRadioGroup;

public class StartRegisterActivity_ViewBinding implements Unbinder {
  private StartRegisterActivity target;

  /**
   * The two clickable views are held here so unbind can still remove their listeners after the
   * target's fields are cleared.
   */
  private View tevAdultSubjectView;
  private View tevAssignView;

  @UiThread
  public StartRegisterActivity_ViewBinding(final StartRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing from the layout or
    // the view has a different type.
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // The clickable views are fetched untyped first so the same reference serves both the cast
    // field and the listener setup.
    view = Utils.findRequiredView(source, R.id.tev_adult_subject, "field 'tevAdultSubject' and method 'onViewClicked'");
    target.tevAdultSubject = Utils.castView(view, R.id.tev_adult_subject, "field 'tevAdultSubject'", TextView.class);
    tevAdultSubjectView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The form fields and selector groups only need binding, with no listeners;
    // StartRegisterActivity attaches its own checked-change listener to the radio groups.
    target.edtRegisterName = Utils.findRequiredViewAsType(source, R.id.edt_register_name, "field 'edtRegisterName'", EditText.class);
    target.edtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.edt_register_phone, "field 'edtRegisterPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.tevGetCode = Utils.findRequiredViewAsType(source, R.id.tev_get_code, "field 'tevGetCode'", TextView.class);
    target.tevGrade = Utils.findRequiredViewAsType(source, R.id.tev_grade, "field 'tevGrade'", TextView.class);
    target.radioGrade = Utils.findRequiredViewAsType(source, R.id.radio_grade, "field 'radioGrade'", WrapRadioGroup.class);
    target.tevSubject = Utils.findRequiredViewAsType(source, R.id.tev_subject, "field 'tevSubject'", TextView.class);
    target.radioSubject = Utils.findRequiredViewAsType(source, R.id.radio_subject, "field 'radioSubject'", WrapRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tev_assign, "field 'tevAssign' and method 'onViewClicked'");
    target.tevAssign = Utils.castView(view, R.id.tev_assign, "field 'tevAssign'", TextView.class);
    tevAssignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartRegisterActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of working on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tevAdultSubject = null;
    target.edtRegisterName = null;
    target.edtRegisterPhone = null;
    target.edtCode = null;
    target.tevGetCode = null;
    target.tevGrade = null;
    target.radioGrade = null;
    target.tevSubject = null;
    target.radioSubject = null;
    target.tevAssign = null;

    // Detaching the listeners drops the views' references to the activity held by the click
    // handlers.
    tevAdultSubjectView.setOnClickListener(null);
    tevAdultSubjectView = null;
    tevAssignView.setOnClickListener(null);
    tevAssignView = null;
  }
}
