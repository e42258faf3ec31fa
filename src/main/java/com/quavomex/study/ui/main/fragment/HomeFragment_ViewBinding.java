/*
 * Wires HomeFragment's fields and click handling to the views of its inflated layout, and undoes
 * both on unbind. The constructor looks up each required view and assigns it to the fragment. For
 * the eight shortcut layouts it also installs a debouncing listener that forwards to
 * onViewClicked, and keeps each such view in its own field. unbind clears the fragment fields and
 * detaches those listeners, and it can run only once.
 */
package com.quavomex.study.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as released.
   */
  private HomeFragment target;

  /**
   * These views are held only so unbind can detach each listener from the same view it was
   * attached to.
   */
  private View bookClickView;
  private View resourceClickView;
  private View examinationClickView;
  private View courseClickView;
  private View practiceClickView;
  private View trainingClickView;
  private View homeworkClickView;
  private View friendClickView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the inflated layout lacks the id or holds a different view
    // type, so a layout change fails when the fragment's view is created.
    target.adViewPagerHome = Utils.findRequiredViewAsType(source, R.id.ad_View_Pager_home, "field 'adViewPagerHome'", ViewPager.class);
    target.adBarLinearLayoutHome = Utils.findRequiredViewAsType(source, R.id.ad_bar_linear_layout_home, "field 'adBarLinearLayoutHome'", LinearLayout.class);
    // The view is first looked up untyped, so the same instance serves as the fragment field after
    // castView checks its type and also hosts the listener.
    view = Utils.findRequiredView(source, R.id.layout_book_home, "field 'layoutBookHome' and method 'onViewClicked'");
    target.layoutBookHome = Utils.castView(view, R.id.layout_book_home, "field 'layoutBookHome'", LinearLayout.class);
    bookClickView = view;
    // ButterKnife's debouncing listener drops further clicks until a re-enable posted to the main
    // thread runs, so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_examination_home, "field 'layoutExaminationHome' and method 'onViewClicked'");
    target.layoutExaminationHome = Utils.castView(view, R.id.layout_examination_home, "field 'layoutExaminationHome'", LinearLayout.class);
    examinationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    // Here the field name and id differ, since layoutCourseHome holds layout_resource_home;
    // onViewClicked switches on the id, so behavior follows the id.
    view = Utils.findRequiredView(source, R.id.layout_resource_home, "field 'layoutCourseHome' and method 'onViewClicked'");
    target.layoutCourseHome = Utils.castView(view, R.id.layout_resource_home, "field 'layoutCourseHome'", LinearLayout.class);
    resourceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    // In the same way, layoutTrainingHome holds layout_course_home, and layoutMarketingHome below
    // holds layout_training_home.
    view = Utils.findRequiredView(source, R.id.layout_course_home, "field 'layoutTrainingHome' and method 'onViewClicked'");
    target.layoutTrainingHome = Utils.castView(view, R.id.layout_course_home, "field 'layoutTrainingHome'", LinearLayout.class);
    courseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_practice_home, "field 'layoutPracticeHome' and method 'onViewClicked'");
    target.layoutPracticeHome = Utils.castView(view, R.id.layout_practice_home, "field 'layoutPracticeHome'", LinearLayout.class);
    practiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_homework_home, "field 'layoutHomeworkHome' and method 'onViewClicked'");
    target.layoutHomeworkHome = Utils.castView(view, R.id.layout_homework_home, "field 'layoutHomeworkHome'", LinearLayout.class);
    homeworkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_training_home, "field 'layoutMarketingHome' and method 'onViewClicked'");
    target.layoutMarketingHome = Utils.castView(view, R.id.layout_training_home, "field 'layoutMarketingHome'", LinearLayout.class);
    trainingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    // The label gets no listener; taps on the friend entry go through layoutFriendHome instead.
    target.tevFriendHome = Utils.findRequiredViewAsType(source, R.id.tev_friend_home, "field 'tevFriendHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_friend_home, "field 'layoutFriendHome' and method 'onViewClicked'");
    target.layoutFriendHome = Utils.castView(view, R.id.layout_friend_home, "field 'layoutFriendHome'", LinearLayout.class);
    friendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.recyclerViewArticleHome = Utils.findRequiredViewAsType(source, R.id.recyclerView_article_home, "field 'recyclerViewArticleHome'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment keeps no reference to views of the released layout.
    target.adViewPagerHome = null;
    target.adBarLinearLayoutHome = null;
    target.layoutBookHome = null;
    target.layoutExaminationHome = null;
    target.layoutCourseHome = null;
    target.layoutTrainingHome = null;
    target.layoutPracticeHome = null;
    target.layoutHomeworkHome = null;
    target.layoutMarketingHome = null;
    target.tevFriendHome = null;
    target.layoutFriendHome = null;
    target.recyclerViewArticleHome = null;

    // Detaching each listener drops its reference to the fragment, so these views can no longer
    // reach onViewClicked.
    bookClickView.setOnClickListener(null);
    bookClickView = null;
    examinationClickView.setOnClickListener(null);
    examinationClickView = null;
    resourceClickView.setOnClickListener(null);
    resourceClickView = null;
    courseClickView.setOnClickListener(null);
    courseClickView = null;
    practiceClickView.setOnClickListener(null);
    practiceClickView = null;
    homeworkClickView.setOnClickListener(null);
    homeworkClickView = null;
    trainingClickView.setOnClickListener(null);
    trainingClickView = null;
    friendClickView.setOnClickListener(null);
    friendClickView = null;
  }
}
