/*
 * Looks up the activity's eight views by id, assigns them to its fields and routes clicks on the
 * chapter label to onViewClicked; unbind clears the fields and removes that listener.
 */
package com.quavomex.study.ui.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class BookMainActivity_ViewBinding implements Unbinder {
  private BookMainActivity target;

  /**
   * Kept apart from the target's field, so unbind can still detach the click listener after that
   * field is nulled.
   */
  private View tevSelectChapterView;

  @UiThread
  public BookMainActivity_ViewBinding(final BookMainActivity target, View source) {
    this.target = target;

    View view;
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // The view is looked up once and then cast, so the same instance becomes both the field and
    // the click source; the message names both for the error thrown when it is missing.
    view = Utils.findRequiredView(source, R.id.tev_select_chapter, "field 'tevSelectChapter' and method 'onViewClicked'");
    target.tevSelectChapter = Utils.castView(view, R.id.tev_select_chapter, "field 'tevSelectChapter'", TextView.class);
    tevSelectChapterView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession before
    // passing one on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.viewpagerBookActivity = Utils.findRequiredViewAsType(source, R.id.viewpager_book_activity, "field 'viewpagerBookActivity'", ViewPager.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMainActivity target = this.target;
    // Fails on a second unbind, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tevSelectChapter = null;
    target.viewpagerBookActivity = null;
    target.navigation = null;
    target.navView = null;
    target.drawerLayout = null;

    // Detaches the listener, so the label no longer calls into the released activity.
    tevSelectChapterView.setOnClickListener(null);
    tevSelectChapterView = null;
  }
}
