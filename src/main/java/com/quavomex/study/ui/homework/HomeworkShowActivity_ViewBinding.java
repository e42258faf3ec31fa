/*
 * Binds the homework detail activity's views: title bar, homework text and author details, a video
 * player row, and lists of finished work and comments. The constructor stores each required view
 * in the activity's field. It sends clicks on both the recorder image and the play image to the
 * same onViewClicked(View) method. unbind() nulls all fields and removes those two listeners, and
 * may be called only once.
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

public class HomeworkShowActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. A null value makes unbind() throw instead of clearing twice.
   */
  private HomeworkShowActivity target;

  /**
   * Kept separately from the activity's field so unbind() can still detach the listener after that
   * field has been nulled.
   */
  private View imvVideoRecorderView;

  /**
   * Same reason as the recorder view: the listener is removed after the activity field is cleared.
   */
  private View imvPlayVideoView;

  @UiThread
  public HomeworkShowActivity_ViewBinding(final HomeworkShowActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing, or when
    // the view is not of the requested class. A layout that drifts from these fields therefore
    // fails when the activity binds.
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
    // Looked up as a plain View first so the same reference can both be cast into the field and be
    // given a listener.
    view = Utils.findRequiredView(source, R.id.imv_video_recorder, "field 'imvVideoRecorder' and method 'onViewClicked'");
    target.imvVideoRecorder = Utils.castView(view, R.id.imv_video_recorder, "field 'imvVideoRecorder'", ImageView.class);
    imvVideoRecorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so the shared handler can tell the recorder image from the play
        // image, for example by its id.
        target.onViewClicked(v);
      }
    });
    // Reuses the local view variable. The recorder view is already saved in its own field, so
    // overwriting the local loses nothing.
    view = Utils.findRequiredView(source, R.id.imv_play_video, "field 'imvPlayVideo' and method 'onViewClicked'");
    target.imvPlayVideo = Utils.castView(view, R.id.imv_play_video, "field 'imvPlayVideo'", ImageView.class);
    imvPlayVideoView = view;
    // Debounced like the recorder listener, so a fast repeat tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tevConTimeVideo = Utils.findRequiredViewAsType(source, R.id.tev_con_time_video, "field 'tevConTimeVideo'", TextView.class);
    // The id uses mixed case (seekBar_play_video), unlike the other ids. It must match the layout
    // exactly or this lookup throws.
    target.seekBarPlayVideo = Utils.findRequiredViewAsType(source, R.id.seekBar_play_video, "field 'seekBarPlayVideo'", SeekBar.class);
    target.tevAllTimeVideo = Utils.findRequiredViewAsType(source, R.id.tev_all_time_video, "field 'tevAllTimeVideo'", TextView.class);
    target.layoutVideoHomework = Utils.findRequiredViewAsType(source, R.id.layout_video_homework, "field 'layoutVideoHomework'", LinearLayout.class);
    target.recyclerViewFinish = Utils.findRequiredViewAsType(source, R.id.recycler_view_finish, "field 'recyclerViewFinish'", RecyclerView.class);
    target.tevHomeworkComment = Utils.findRequiredViewAsType(source, R.id.tev_homework_comment, "field 'tevHomeworkComment'", TextView.class);
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recycler_view_comment, "field 'recyclerViewComment'", RecyclerView.class);
    target.tevTodoHomework = Utils.findRequiredViewAsType(source, R.id.tev_todo_homework, "field 'tevTodoHomework'", TextView.class);
    target.layoutTodoHomework = Utils.findRequiredViewAsType(source, R.id.layout_todo_homework, "field 'layoutTodoHomework'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later unbind() call hits the check above.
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
    target.tevHomeworkComment = null;
    target.recyclerViewComment = null;
    target.tevTodoHomework = null;
    target.layoutTodoHomework = null;

    // Both anonymous listeners hold the activity. Removing them means the views no longer keep the
    // unbound activity reachable.
    imvVideoRecorderView.setOnClickListener(null);
    imvVideoRecorderView = null;
    imvPlayVideoView.setOnClickListener(null);
    imvPlayVideoView = null;
  }
}
