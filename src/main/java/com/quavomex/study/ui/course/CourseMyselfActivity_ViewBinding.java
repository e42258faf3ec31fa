/*
 * Connects CourseMyselfActivity's annotated view fields to the views in a given source view and
 * releases them again. The constructor looks up each id with findRequiredViewAsType, which fails
 * when a view is missing or has the wrong class; the quoted field name goes into that error
 * message. unbind may run only once: it nulls target first, so a second call finds null and throws
 * IllegalStateException.
 */
package com.quavomex.study.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class CourseMyselfActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have already been cleared.
   */
  private CourseMyselfActivity target;

  @UiThread
  public CourseMyselfActivity_ViewBinding(CourseMyselfActivity target, View source) {
    this.target = target;

    // Every lookup below follows the same pattern: the layout must contain the id with a view of
    // the stated class, or binding fails here.
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.imvImage = Utils.findRequiredViewAsType(source, R.id.imv_image, "field 'imvImage'", ImageView.class);
    target.tevName = Utils.findRequiredViewAsType(source, R.id.tev_name, "field 'tevName'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tevProgress = Utils.findRequiredViewAsType(source, R.id.tev_progress, "field 'tevProgress'", TextView.class);
    target.layoutUpdate = Utils.findRequiredViewAsType(source, R.id.layout_update, "field 'layoutUpdate'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.layoutMyselfCourse = Utils.findRequiredViewAsType(source, R.id.layout_myself_course, "field 'layoutMyselfCourse'", FrameLayout.class);
    target.layoutTeacherTip = Utils.findRequiredViewAsType(source, R.id.layout_teacher_tip, "field 'layoutTeacherTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseMyselfActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    // Nulling each view field leaves the activity holding no view references after unbind.
    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.imvImage = null;
    target.tevName = null;
    target.progressBar = null;
    target.tevProgress = null;
    target.layoutUpdate = null;
    target.tabLayout = null;
    target.layoutMyselfCourse = null;
    target.layoutTeacherTip = null;
  }
}
