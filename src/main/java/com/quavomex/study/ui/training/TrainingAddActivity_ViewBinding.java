/*
 * ButterKnife view binding for TrainingAddActivity. The constructor looks up each required view by
 * id, assigns it to the activity's field and routes clicks on four views to onViewClicked. unbind
 * reverses this by clearing the fields and detaching the listeners. Every lookup is required, so a
 * missing view in the layout makes binding throw.
 */
package com.quavomex.study.ui.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import jp.wasabeef.richeditor.RichEditor;

/**
 * 招生课程的添加或者编辑界面的视图绑定
 */
public class TrainingAddActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind nulls it and treats null as the sign that bindings were already
   * cleared.
   */
  private TrainingAddActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their click listeners.
   */
  private View viewSubjectAdd;
  private View viewImgAdd;
  private View viewAddressAdd;
  private View viewPublishTraining;

  @UiThread
  public TrainingAddActivity_ViewBinding(final TrainingAddActivity target, View source) {
    this.target = target;

    View view;
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtTitleAdd = Utils.findRequiredViewAsType(source, R.id.edt_title_add, "field 'edtTitleAdd'", EditText.class);
    target.layoutSubjectAdd = Utils.findRequiredViewAsType(source, R.id.layout_subject_add, "field 'layoutSubjectAdd'", LinearLayout.class);
    // The view is looked up untyped first because it both fills a field and gets a listener;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tev_subject_add, "field 'tevSubjectAdd' and method 'onViewClicked'");
    target.tevSubjectAdd = Utils.castView(view, R.id.tev_subject_add, "field 'tevSubjectAdd'", TextView.class);
    viewSubjectAdd = view;
    // All four click listeners call the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The edt_introduction_add view is bound to the edtTeacherAdd field, which the activity reads
    // as the teacher name.
    target.edtTeacherAdd = Utils.findRequiredViewAsType(source, R.id.edt_introduction_add, "field 'edtTeacherAdd'", EditText.class);
    target.edtTimeAdd = Utils.findRequiredViewAsType(source, R.id.edt_time_add, "field 'edtTimeAdd'", EditText.class);
    target.edtMoneyAdd = Utils.findRequiredViewAsType(source, R.id.edt_money_add, "field 'edtMoneyAdd'", EditText.class);
    target.edtStartAdd = Utils.findRequiredViewAsType(source, R.id.edt_start_add, "field 'edtStartAdd'", EditText.class);
    target.edtContentAdd = Utils.findRequiredViewAsType(source, R.id.edt_content_add, "field 'edtContentAdd'", RichEditor.class);
    view = Utils.findRequiredView(source, R.id.imv_img_add, "field 'imvImgAdd' and method 'onViewClicked'");
    target.imvImgAdd = Utils.castView(view, R.id.imv_img_add, "field 'imvImgAdd'", ImageView.class);
    viewImgAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_address_add, "field 'tevAddressAdd' and method 'onViewClicked'");
    target.tevAddressAdd = Utils.castView(view, R.id.tev_address_add, "field 'tevAddressAdd'", TextView.class);
    viewAddressAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_publish_training, "field 'layoutPublishTraining' and method 'onViewClicked'");
    target.layoutPublishTraining = Utils.castView(view, R.id.layout_publish_training, "field 'layoutPublishTraining'", LinearLayout.class);
    viewPublishTraining = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingAddActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views once the hierarchy goes
    // away.
    target.tevTitle = null;
    target.toolbar = null;
    target.edtTitleAdd = null;
    target.layoutSubjectAdd = null;
    target.tevSubjectAdd = null;
    target.edtTeacherAdd = null;
    target.edtTimeAdd = null;
    target.edtMoneyAdd = null;
    target.edtStartAdd = null;
    target.edtContentAdd = null;
    target.imvImgAdd = null;
    target.tevAddressAdd = null;
    target.layoutPublishTraining = null;

    // Each listener is removed before its view field is dropped, so the views no longer point back
    // at the activity.
    viewSubjectAdd.setOnClickListener(null);
    viewSubjectAdd = null;
    viewImgAdd.setOnClickListener(null);
    viewImgAdd = null;
    viewAddressAdd.setOnClickListener(null);
    viewAddressAdd = null;
    viewPublishTraining.setOnClickListener(null);
    viewPublishTraining = null;
  }
}
