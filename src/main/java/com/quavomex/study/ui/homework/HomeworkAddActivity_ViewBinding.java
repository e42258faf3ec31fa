/*
 * Connects HomeworkAddActivity's view fields and its shared click method to the inflated layout.
 * The constructor looks up each view by id and stores it on the activity. For the time label, the
 * select-all toggle and the publish button it also keeps the view and routes its clicks to
 * onViewClicked. unbind then clears the fields and removes those three listeners, and it may run
 * only once.
 */
package com.quavomex.study.ui.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;
import com.quavomex.study.ui.view.WordWrapLayout;

public class HomeworkAddActivity_ViewBinding implements Unbinder {
  private HomeworkAddActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's own field is cleared
   * separately.
   */
  private View viewPublishHomework;

  private View viewTimeAdd;

  private View viewSelectAllAdd;

  @UiThread
  public HomeworkAddActivity_ViewBinding(final HomeworkAddActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name when the id is missing or the view has another type.
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.edtTitleAdd = Utils.findRequiredViewAsType(source, R.id.edt_title_add, "field 'edtTitleAdd'", EditText.class);
    target.edtContentAdd = Utils.findRequiredViewAsType(source, R.id.edt_content_add, "field 'edtContentAdd'", EditText.class);
    // Looked up as a plain View first, so one reference serves both the typed field and the click
    // listener; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tev_time_add, "field 'tevTimeAdd' and method 'onViewClicked'");
    target.tevTimeAdd = Utils.castView(view, R.id.tev_time_add, "field 'tevTimeAdd'", TextView.class);
    viewTimeAdd = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable step posted after
    // the first click has run, so rapid repeat taps tend to reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_select_all_add, "field 'tevSelectAllAdd' and method 'onViewClicked'");
    target.tevSelectAllAdd = Utils.castView(view, R.id.tev_select_all_add, "field 'tevSelectAllAdd'", CheckedTextView.class);
    viewSelectAllAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutRanksAdd = Utils.findRequiredViewAsType(source, R.id.layout_ranks_add, "field 'layoutRanksAdd'", WordWrapLayout.class);
    target.layoutGroupsAdd = Utils.findRequiredViewAsType(source, R.id.layout_groups_add, "field 'layoutGroupsAdd'", WordWrapLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_publish_homework, "field 'layoutPublishHomework' and method 'onViewClicked'");
    target.layoutPublishHomework = Utils.castView(view, R.id.layout_publish_homework, "field 'layoutPublishHomework'", LinearLayout.class);
    viewPublishHomework = view;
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
    HomeworkAddActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.edtTitleAdd = null;
    target.edtContentAdd = null;
    target.tevTimeAdd = null;
    target.tevSelectAllAdd = null;
    target.layoutRanksAdd = null;
    target.layoutGroupsAdd = null;
    target.layoutPublishHomework = null;

    // Listeners are removed before the references are dropped, so these views no longer hold a
    // path back to the activity.
    viewTimeAdd.setOnClickListener(null);
    viewTimeAdd = null;
    viewSelectAllAdd.setOnClickListener(null);
    viewSelectAllAdd = null;
    viewPublishHomework.setOnClickListener(null);
    viewPublishHomework = null;
  }
}
