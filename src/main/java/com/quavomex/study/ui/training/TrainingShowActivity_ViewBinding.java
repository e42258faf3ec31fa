/*
 * Binds the training detail screen's views into its activity's fields by resource id, and sends
 * clicks on the add-training text to the activity's onViewClicked. The constructor finds each
 * required view in the source view, casts it to the field's type and stores it on the target.
 * unbind later clears each field and removes the click listener. The constructor needs the layout
 * to exist already, and unbind works only once.
 */
package com.quavomex.study.ui.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class TrainingShowActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private TrainingShowActivity target;

  /**
   * Kept apart from the target's field so unbind can still detach the click listener after that
   * field has been set to null.
   */
  private View viewTevAddTraining;

  @UiThread
  public TrainingShowActivity_ViewBinding(final TrainingShowActivity target, View source) {
    this.target = target;

    View view;
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tevTitleTraining = Utils.findRequiredViewAsType(source, R.id.tev_title_training, "field 'tevTitleTraining'", TextView.class);
    target.imvImgTraining = Utils.findRequiredViewAsType(source, R.id.imv_img_training, "field 'imvImgTraining'", ImageView.class);
    target.tevTeacherName = Utils.findRequiredViewAsType(source, R.id.tev_teacher_name, "field 'tevTeacherName'", TextView.class);
    target.tevTimeLong = Utils.findRequiredViewAsType(source, R.id.tev_time_long, "field 'tevTimeLong'", TextView.class);
    target.tevTrainingMoney = Utils.findRequiredViewAsType(source, R.id.tev_training_money, "field 'tevTrainingMoney'", TextView.class);
    target.tevTrainingLocation = Utils.findRequiredViewAsType(source, R.id.tev_training_location, "field 'tevTrainingLocation'", TextView.class);
    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.webView_content, "field 'webViewContent'", WebView.class);
    target.edtAddTrainingName = Utils.findRequiredViewAsType(source, R.id.edt_add_training_name, "field 'edtAddTrainingName'", EditText.class);
    target.edtTrainingPhone = Utils.findRequiredViewAsType(source, R.id.edt_training_phone, "field 'edtTrainingPhone'", EditText.class);
    // Found as a plain View first so the same reference can be cast into the field and also given
    // the click listener; the message names both uses, so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.tev_add_training, "field 'tevAddTraining' and method 'onViewClicked'");
    target.tevAddTraining = Utils.castView(view, R.id.tev_add_training, "field 'tevAddTraining'", TextView.class);
    viewTevAddTraining = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the main thread runs
    // again, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingShowActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind fails the check above.
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tevTitleTraining = null;
    target.imvImgTraining = null;
    target.tevTeacherName = null;
    target.tevTimeLong = null;
    target.tevTrainingMoney = null;
    target.tevTrainingLocation = null;
    target.webViewContent = null;
    target.edtAddTrainingName = null;
    target.edtTrainingPhone = null;
    target.tevAddTraining = null;

    // Removing the listener stops a late click from calling onViewClicked on an activity whose
    // views have already been released.
    viewTevAddTraining.setOnClickListener(null);
    viewTevAddTraining = null;
  }
}
