/*
 * Connects the views of a StudyFragment layout to the fragment's fields and sends their clicks to
 * its onViewClicked handlers, using ButterKnife. The constructor looks up each view by id in the
 * inflated root, casts it into the matching fragment field and, for the seven clickable ones,
 * keeps the view and attaches a click listener. unbind undoes this: it clears the fragment fields
 * and detaches the listeners. Build once per inflated root and unbind at most once; a second
 * unbind throws.
 */
package com.quavomex.study.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  /**
   * Each of these private View fields holds a clickable view so unbind can still reach it after
   * the fragment fields are nulled.
   */
  private View tevFlagView;

  private View btnBookView;

  private View btnExaminationView;

  private View btnPracticeView;

  private View btnHomeworkView;

  private View btnResourceView;

  private View btnCourseView;

  @UiThread
  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text only names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tev_flag, "field 'tevFlag' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so the layout and the field type must
    // agree.
    target.tevFlag = Utils.castView(view, R.id.tev_flag, "field 'tevFlag'", TextView.class);
    tevFlagView = view;
    // The debouncing listener drops further clicks that arrive before its reset runs, so a fast
    // double tap calls the handlers once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both methods bound to this id run: the popup toggles, and the view-taking one follows.
        target.onViewClicked();
        target.onViewClicked(v);
      }
    });
    // The remaining six buttons follow the same pattern: a required FrameLayout field plus a
    // listener calling only onViewClicked(v), which tells them apart by the passed view.
    view = Utils.findRequiredView(source, R.id.btn_book, "field 'btnBook' and method 'onViewClicked'");
    target.btnBook = Utils.castView(view, R.id.btn_book, "field 'btnBook'", FrameLayout.class);
    btnBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_examination, "field 'btnExamination' and method 'onViewClicked'");
    target.btnExamination = Utils.castView(view, R.id.btn_examination, "field 'btnExamination'", FrameLayout.class);
    btnExaminationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_practice, "field 'btnPractice' and method 'onViewClicked'");
    target.btnPractice = Utils.castView(view, R.id.btn_practice, "field 'btnPractice'", FrameLayout.class);
    btnPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_homework, "field 'btnHomework' and method 'onViewClicked'");
    target.btnHomework = Utils.castView(view, R.id.btn_homework, "field 'btnHomework'", FrameLayout.class);
    btnHomeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resource, "field 'btnResource' and method 'onViewClicked'");
    target.btnResource = Utils.castView(view, R.id.btn_resource, "field 'btnResource'", FrameLayout.class);
    btnResourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_course, "field 'btnCourse' and method 'onViewClicked'");
    target.btnCourse = Utils.castView(view, R.id.btn_course, "field 'btnCourse'", FrameLayout.class);
    btnCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // gridLayout gets no listener, so no view is stored for it and unbind only clears the field.
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'gridLayout'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a repeat call fail fast here.
    StudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from keeping views after its layout is gone.
    target.tevFlag = null;
    target.btnBook = null;
    target.btnExamination = null;
    target.btnPractice = null;
    target.btnHomework = null;
    target.btnResource = null;
    target.btnCourse = null;
    target.gridLayout = null;

    // Each listener captures target, so it is detached before the stored view is dropped.
    tevFlagView.setOnClickListener(null);
    tevFlagView = null;
    btnBookView.setOnClickListener(null);
    btnBookView = null;
    btnExaminationView.setOnClickListener(null);
    btnExaminationView = null;
    btnPracticeView.setOnClickListener(null);
    btnPracticeView = null;
    btnHomeworkView.setOnClickListener(null);
    btnHomeworkView = null;
    btnResourceView.setOnClickListener(null);
    btnResourceView = null;
    btnCourseView.setOnClickListener(null);
    btnCourseView = null;
  }
}
