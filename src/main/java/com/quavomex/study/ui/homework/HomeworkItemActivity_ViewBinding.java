/*
 * Wires the homework item screen's layout into its activity. The constructor looks up each view by
 * id in the given root, casts it and stores it in the activity's fields. It also attaches a click
 * handler to the video recorder and play buttons that forwards to the activity's onViewClicked.
 * The two clicked views are kept here as well, so unbind can later detach their listeners.
 * Construction must come first and unbind may run at most once: unbind nulls the stored target
 * before clearing anything, so a second call finds it null and throws.
 */
package com.quavomex.study.ui.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class HomeworkItemActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set in the constructor and cleared by unbind, which uses its null
   * state to detect a repeated call.
   */
  private HomeworkItemActivity target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor, since the activity's
   * own field for the same view is nulled first.
   */
  private View imvVideoRecorderView;

  private View imvPlayVideoView;

  @UiThread
  public HomeworkItemActivity_ViewBinding(HomeworkItemActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has a different
    // type, and the quoted description names the field in the message. A layout change that drops
    // or retypes one of these ids therefore fails here at bind time rather than later.
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tevTitleHomework = Utils.findRequiredViewAsType(source, R.id.tev_title_homework, "field 'tevTitleHomework'", TextView.class);
    target.tevContextHomework = Utils.findRequiredViewAsType(source, R.id.tev_context_homework, "field 'tevContextHomework'", TextView.class);
    target.imvAvatarHomework = Utils.findRequiredViewAsType(source, R.id.imv_avatar_homework, "field 'imvAvatarHomework'", ImageView.class);
    target.tevNameHomework = Utils.findRequiredViewAsType(source, R.id.tev_name_homework, "field 'tevNameHomework'", TextView.class);
    target.tevCreateHomework = Utils.findRequiredViewAsType(source, R.id.tev_create_homework, "field 'tevCreateHomework'", TextView.class);
    target.tevTimeHomework = Utils.findRequiredViewAsType(source, R.id.tev_time_homework, "field 'tevTimeHomework'", TextView.class);
    target.tevTypeHomework = Utils.findRequiredViewAsType(source, R.id.tev_type_homework, "field 'tevTypeHomework'", TextView.class);
    target.tevStatusHomework = Utils.findRequiredViewAsType(source, R.id.tev_status_homework, "field 'tevStatusHomework'", TextView.class);
    // For clickable views the lookup and the cast are split, so the same untyped view can both be
    // stored and receive the listener.
    view = Utils.findRequiredView(source, R.id.imv_video_recorder, "field 'imvVideoRecorder' and method 'onViewClicked'");
    target.imvVideoRecorder = Utils.castView(view, R.id.imv_video_recorder, "field 'imvVideoRecorder'", ImageView.class);
    imvVideoRecorderView = view;
    // Both clickable views call the same activity method, which has to tell them apart by the
    // passed view's id. The debouncing base class ignores a repeat click that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_play_video, "field 'imvPlayVideo' and method 'onViewClicked'");
    target.imvPlayVideo = Utils.castView(view, R.id.imv_play_video, "field 'imvPlayVideo'", ImageView.class);
    imvPlayVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tevConTimeVideo = Utils.findRequiredViewAsType(source, R.id.tev_con_time_video, "field 'tevConTimeVideo'", TextView.class);
    target.seekBarPlayVideo = Utils.findRequiredViewAsType(source, R.id.seekBar_play_video, "field 'seekBarPlayVideo'", SeekBar.class);
    target.tevAllTimeVideo = Utils.findRequiredViewAsType(source, R.id.tev_all_time_video, "field 'tevAllTimeVideo'", TextView.class);
    target.layoutVideoHomework = Utils.findRequiredViewAsType(source, R.id.layout_video_homework, "field 'layoutVideoHomework'", LinearLayout.class);
    target.recyclerViewFinish = Utils.findRequiredViewAsType(source, R.id.recycler_view_finish, "field 'recyclerViewFinish'", RecyclerView.class);
    target.tevTodoHomework = Utils.findRequiredViewAsType(source, R.id.tev_todo_homework, "field 'tevTodoHomework'", TextView.class);
    target.layoutTodoHomework = Utils.findRequiredViewAsType(source, R.id.layout_todo_homework, "field 'layoutTodoHomework'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkItemActivity target = this.target;
    // This check, with the null assignment below, makes a second unbind fail at once instead of
    // touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tevTitleHomework = null;
    target.tevContextHomework = null;
    target.imvAvatarHomework = null;
    target.tevNameHomework = null;
    target.tevCreateHomework = null;
    target.tevTimeHomework = null;
    target.tevTypeHomework = null;
    target.tevStatusHomework = null;
    target.imvVideoRecorder = null;
    target.imvPlayVideo = null;
    target.tevConTimeVideo = null;
    target.seekBarPlayVideo = null;
    target.tevAllTimeVideo = null;
    target.layoutVideoHomework = null;
    target.recyclerViewFinish = null;
    target.tevTodoHomework = null;
    target.layoutTodoHomework = null;

    // Detaching the listeners means these views no longer hold the activity through the anonymous
    // listener classes.
    imvVideoRecorderView.setOnClickListener(null);
    imvVideoRecorderView = null;
    imvPlayVideoView.setOnClickListener(null);
    imvPlayVideoView = null;
  }
}
