/*
 * Connects OrgClassShowActivity's annotated fields to views in the inflated layout and routes
 * clicks on layout_hope_class to onViewClicked. The constructor looks up each view and fails if a
 * view is missing or has the wrong type. unbind nulls every field and removes the click listener,
 * and it may run only once.
 */
package com.quavomex.study.ui.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class OrgClassShowActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private OrgClassShowActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's field has been cleared.
   */
  private View viewLayoutHopeClass;

  @UiThread
  public OrgClassShowActivity_ViewBinding(final OrgClassShowActivity target, View source) {
    this.target = target;

    View view;
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // Looked up as a plain View first because it serves both as the click source and as the cast
    // field.
    view = Utils.findRequiredView(source, R.id.layout_hope_class, "field 'layoutHopeClass' and method 'onViewClicked'");
    target.layoutHopeClass = Utils.castView(view, R.id.layout_hope_class, "field 'layoutHopeClass'", LinearLayout.class);
    viewLayoutHopeClass = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked,
    // which keeps a double tap from opening two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.tevNameClass = Utils.findRequiredViewAsType(source, R.id.tev_name_class, "field 'tevNameClass'", TextView.class);
    target.tevSummaryClass = Utils.findRequiredViewAsType(source, R.id.tev_summary_class, "field 'tevSummaryClass'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", FrameLayout.class);
    target.recyclerTeacher = Utils.findRequiredViewAsType(source, R.id.recycler_teacher, "field 'recyclerTeacher'", RecyclerView.class);
    target.layoutTeacher = Utils.findRequiredViewAsType(source, R.id.layout_teacher, "field 'layoutTeacher'", LinearLayout.class);
    target.recyclerArticle = Utils.findRequiredViewAsType(source, R.id.recycler_article, "field 'recyclerArticle'", RecyclerView.class);
    target.layoutArticle = Utils.findRequiredViewAsType(source, R.id.layout_article, "field 'layoutArticle'", LinearLayout.class);
    target.recyclerExamination = Utils.findRequiredViewAsType(source, R.id.recycler_examination, "field 'recyclerExamination'", RecyclerView.class);
    target.layoutExamination = Utils.findRequiredViewAsType(source, R.id.layout_examination, "field 'layoutExamination'", LinearLayout.class);
    target.recyclerStudent = Utils.findRequiredViewAsType(source, R.id.recycler_student, "field 'recyclerStudent'", RecyclerView.class);
    target.layoutStudent = Utils.findRequiredViewAsType(source, R.id.layout_student, "field 'layoutStudent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgClassShowActivity target = this.target;
    // Calling unbind twice throws here instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.layoutHopeClass = null;
    target.layoutBottom = null;
    target.tevNameClass = null;
    target.tevSummaryClass = null;
    target.layoutTop = null;
    target.recyclerTeacher = null;
    target.layoutTeacher = null;
    target.recyclerArticle = null;
    target.layoutArticle = null;
    target.recyclerExamination = null;
    target.layoutExamination = null;
    target.recyclerStudent = null;
    target.layoutStudent = null;

    // Removing the listener drops the last reference from the view to the target's click handler.
    viewLayoutHopeClass.setOnClickListener(null);
    viewLayoutHopeClass = null;
  }
}
