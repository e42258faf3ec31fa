/*
 * Binds the views of a practice topic screen to the fields of its fragment. The constructor looks
 * up each view in the given root by resource id, casts it to the expected widget type and stores
 * it on the target. unbind clears the same fields. The constructor must run on the UI thread
 * before the fragment uses the fields, and each binding can be cleared only once.
 */
package com.quavomex.study.ui.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class PracticeTopicFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the binding as already cleared.
   */
  private PracticeTopicFragment target;

  @UiThread
  public PracticeTopicFragment_ViewBinding(PracticeTopicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.btnPlayTopic = Utils.findRequiredViewAsType(source, R.id.btn_play_topic, "field 'btnPlayTopic'", ImageButton.class);
    target.seekBarPlayTopic = Utils.findRequiredViewAsType(source, R.id.seek_bar_play_topic, "field 'seekBarPlayTopic'", SeekBar.class);
    target.playLltTopic = Utils.findRequiredViewAsType(source, R.id.play_llt_topic, "field 'playLltTopic'", LinearLayout.class);
    target.wevParentTopic = Utils.findRequiredViewAsType(source, R.id.wev_parent_topic, "field 'wevParentTopic'", WebView.class);
    target.imbBarTopic = Utils.findRequiredViewAsType(source, R.id.imb_bar_topic, "field 'imbBarTopic'", ImageButton.class);
    target.revOptionsTopic = Utils.findRequiredViewAsType(source, R.id.rev_options_topic, "field 'revOptionsTopic'", RecyclerView.class);
    target.tevJudgeAnswer = Utils.findRequiredViewAsType(source, R.id.tev_judge_answer, "field 'tevJudgeAnswer'", TextView.class);
    target.wevRightAnswer = Utils.findRequiredViewAsType(source, R.id.wev_right_answer, "field 'wevRightAnswer'", WebView.class);
    target.wevYouAnswer = Utils.findRequiredViewAsType(source, R.id.wev_you_answer, "field 'wevYouAnswer'", WebView.class);
    target.wevResolutionTopic = Utils.findRequiredViewAsType(source, R.id.wev_resolution_topic, "field 'wevResolutionTopic'", WebView.class);
    target.layoutResolutionTopic = Utils.findRequiredViewAsType(source, R.id.layout_resolution_topic, "field 'layoutResolutionTopic'", LinearLayout.class);
    target.scvLayoutTopic = Utils.findRequiredViewAsType(source, R.id.scv_layout_topic, "field 'scvLayoutTopic'", NestedScrollView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeTopicFragment target = this.target;
    // A second call finds target already null and throws, so a binding is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views, so they can be released
    // while the fragment object itself lives on.
    target.btnPlayTopic = null;
    target.seekBarPlayTopic = null;
    target.playLltTopic = null;
    target.wevParentTopic = null;
    target.imbBarTopic = null;
    target.revOptionsTopic = null;
    target.tevJudgeAnswer = null;
    target.wevRightAnswer = null;
    target.wevYouAnswer = null;
    target.wevResolutionTopic = null;
    target.layoutResolutionTopic = null;
    target.scvLayoutTopic = null;
    target.progressLayout = null;
  }
}
