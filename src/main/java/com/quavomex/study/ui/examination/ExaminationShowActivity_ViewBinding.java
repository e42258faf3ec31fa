/*
 * Binds the paper detail activity's annotated fields to views under a root view, and sends clicks
 * on the action layout, the compare text and the add layout to its onViewClicked. The constructor
 * assigns every field and a debounced listener per clickable view. unbind undoes all of it once
 * and throws when called again.
 */
package com.quavomex.study.ui.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class ExaminationShowActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ExaminationShowActivity target;

  /**
   * Each clickable view is kept separately so its listener can be removed in unbind after the
   * activity's own fields are nulled.
   */
  private View viewLayoutTodoEx;

  private View viewTevCompareEx;

  private View viewLayoutAddEx;

  /**
   * Runs on the main thread; each lookup searches source by id.
   */
  @UiThread
  public ExaminationShowActivity_ViewBinding(final ExaminationShowActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the lookup throw, with the quoted field name
    // in the message.
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tevTitleTest = Utils.findRequiredViewAsType(source, R.id.tev_title_test, "field 'tevTitleTest'", TextView.class);
    target.tevTimeTest = Utils.findRequiredViewAsType(source, R.id.tev_time_test, "field 'tevTimeTest'", TextView.class);
    target.tevScoreTest = Utils.findRequiredViewAsType(source, R.id.tev_score_test, "field 'tevScoreTest'", TextView.class);
    target.tevPriceTest = Utils.findRequiredViewAsType(source, R.id.tev_price_test, "field 'tevPriceTest'", TextView.class);
    target.imvAvatarEx = Utils.findRequiredViewAsType(source, R.id.imv_avatar_ex, "field 'imvAvatarEx'", ImageView.class);
    target.tevNickNameEx = Utils.findRequiredViewAsType(source, R.id.tev_nick_name_ex, "field 'tevNickNameEx'", TextView.class);
    target.tevCreateAtEx = Utils.findRequiredViewAsType(source, R.id.tev_create_at_ex, "field 'tevCreateAtEx'", TextView.class);
    target.tevTodoEx = Utils.findRequiredViewAsType(source, R.id.tev_todo_ex, "field 'tevTodoEx'", TextView.class);
    // Found and cast separately so one instance receives the field, the listener and the saved
    // reference.
    view = Utils.findRequiredView(source, R.id.layout_todo_ex, "field 'layoutTodoEx' and method 'onViewClicked'");
    target.layoutTodoEx = Utils.castView(view, R.id.layout_todo_ex, "field 'layoutTodoEx'", LinearLayout.class);
    viewLayoutTodoEx = view;
    // The debouncing listener ignores clicks arriving before the main loop has run once after a
    // handled one, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tevTotalScoreEx = Utils.findRequiredViewAsType(source, R.id.tev_total_score_ex, "field 'tevTotalScoreEx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tev_compare_ex, "field 'tevCompareEx' and method 'onViewClicked'");
    target.tevCompareEx = Utils.castView(view, R.id.tev_compare_ex, "field 'tevCompareEx'", TextView.class);
    viewTevCompareEx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add_ex, "field 'layoutAddEx' and method 'onViewClicked'");
    target.layoutAddEx = Utils.castView(view, R.id.layout_add_ex, "field 'layoutAddEx'", LinearLayout.class);
    viewLayoutAddEx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Not clickable, so only the field is assigned.
    target.layoutCompareEx = Utils.findRequiredViewAsType(source, R.id.layout_compare_ex, "field 'layoutCompareEx'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationShowActivity target = this.target;
    // Only the first call proceeds; target is cleared before the fields, so a later call fails at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tevTitleTest = null;
    target.tevTimeTest = null;
    target.tevScoreTest = null;
    target.tevPriceTest = null;
    target.imvAvatarEx = null;
    target.tevNickNameEx = null;
    target.tevCreateAtEx = null;
    target.tevTodoEx = null;
    target.layoutTodoEx = null;
    target.tevTotalScoreEx = null;
    target.tevCompareEx = null;
    target.layoutAddEx = null;
    target.layoutCompareEx = null;

    // Removing the listeners drops their captured reference to the activity from the views.
    viewLayoutTodoEx.setOnClickListener(null);
    viewLayoutTodoEx = null;
    viewTevCompareEx.setOnClickListener(null);
    viewTevCompareEx = null;
    viewLayoutAddEx.setOnClickListener(null);
    viewLayoutAddEx = null;
  }
}
