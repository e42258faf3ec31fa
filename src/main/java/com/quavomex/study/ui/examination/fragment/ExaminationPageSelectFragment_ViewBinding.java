/*
 * Connects the views of an ExaminationPageSelectFragment to its fields. The constructor looks up
 * each required view by id under the given root view, casts it to the field's type and stores it
 * on the target. It also routes clicks on the play image to the target's onViewClicked. unbind
 * undoes this once: it clears every field and detaches the click listener, and a second call
 * throws.
 */
package com.quavomex.study.ui.examination.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;
import com.quavomex.study.ui.view.EmptyLayout;

public class ExaminationPageSelectFragment_ViewBinding implements Unbinder {
  private ExaminationPageSelectFragment target;

  /**
   * Kept so unbind can still reach the play image and remove its click listener after the target's
   * fields have been nulled.
   */
  private View viewImvPlay;

  @UiThread
  public ExaminationPageSelectFragment_ViewBinding(final ExaminationPageSelectFragment target,
      View source) {
    this.target = target;

    View view;
    // If no view with this id exists under source, the lookup fails, and the description string
    // names both the field and the click method in the error.
    view = Utils.findRequiredView(source, R.id.imv_play, "field 'imvPlay' and method 'onViewClicked'");
    target.imvPlay = Utils.castView(view, R.id.imv_play, "field 'imvPlay'", ImageView.class);
    viewImvPlay = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each remaining view is found and cast in one step; a missing id or a view of another class
    // fails here with the field name in the message.
    target.seekBarPlay = Utils.findRequiredViewAsType(source, R.id.seek_bar_play, "field 'seekBarPlay'", SeekBar.class);
    target.layoutPlay = Utils.findRequiredViewAsType(source, R.id.layout_play, "field 'layoutPlay'", LinearLayout.class);
    target.wevParent = Utils.findRequiredViewAsType(source, R.id.wev_parent, "field 'wevParent'", WebView.class);
    target.imbBar = Utils.findRequiredViewAsType(source, R.id.imb_bar, "field 'imbBar'", ImageButton.class);
    target.wevChild = Utils.findRequiredViewAsType(source, R.id.wev_child, "field 'wevChild'", WebView.class);
    target.tevType = Utils.findRequiredViewAsType(source, R.id.tev_type, "field 'tevType'", TextView.class);
    target.imvAnswer = Utils.findRequiredViewAsType(source, R.id.imv_answer, "field 'imvAnswer'", ImageView.class);
    target.tevAnswer = Utils.findRequiredViewAsType(source, R.id.tev_answer, "field 'tevAnswer'", TextView.class);
    target.revOptions = Utils.findRequiredViewAsType(source, R.id.rev_options, "field 'revOptions'", RecyclerView.class);
    target.tevResolution = Utils.findRequiredViewAsType(source, R.id.tev_resolution, "field 'tevResolution'", TextView.class);
    target.wevResolution = Utils.findRequiredViewAsType(source, R.id.wev_resolution, "field 'wevResolution'", WebView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationPageSelectFragment target = this.target;
    // The target reference doubles as the bound flag: null means unbind already ran, so a repeat
    // call throws instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvPlay = null;
    target.seekBarPlay = null;
    target.layoutPlay = null;
    target.wevParent = null;
    target.imbBar = null;
    target.wevChild = null;
    target.tevType = null;
    target.imvAnswer = null;
    target.tevAnswer = null;
    target.revOptions = null;
    target.tevResolution = null;
    target.wevResolution = null;
    target.emptyLayout = null;

    // viewImvPlay is still set at this point because only unbind clears it, so the listener can be
    // detached after the fields are gone.
    viewImvPlay.setOnClickListener(null);
    viewImvPlay = null;
  }
}
