/*
 * Binds an HwPageTextFragment to its layout's views and releases them. The constructor finds each
 * required view by id in source, checks its type and writes it into the fragment's package-visible
 * fields, with revOptions bound as a LinearLayout. imv_play gets a debounced click listener
 * calling target.onViewClicked(). unbind() clears all fields and the listener, and works only
 * once.
 */
package com.quavomex.study.ui.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class HwPageTextFragment_ViewBinding implements Unbinder {
  private HwPageTextFragment target;

  /**
   * The clickable view is stored apart from the fragment field so unbind() can still reach it
   * after nulling the fields.
   */
  private View viewImvPlay;

  @UiThread
  public HwPageTextFragment_ViewBinding(final HwPageTextFragment target, View source) {
    this.target = target;

    View view;
    // If imv_play is missing or of the wrong type, Utils throws and the description string names
    // the field and method involved.
    view = Utils.findRequiredView(source, R.id.imv_play, "field 'imvPlay' and method 'onViewClicked'");
    target.imvPlay = Utils.castView(view, R.id.imv_play, "field 'imvPlay'", ImageView.class);
    viewImvPlay = view;
    // Clicks that arrive before the previous one has been handled are ignored, so onViewClicked
    // never runs twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.seekBarPlay = Utils.findRequiredViewAsType(source, R.id.seek_bar_play, "field 'seekBarPlay'", SeekBar.class);
    target.layoutPlay = Utils.findRequiredViewAsType(source, R.id.layout_play, "field 'layoutPlay'", LinearLayout.class);
    target.wevParent = Utils.findRequiredViewAsType(source, R.id.wev_parent, "field 'wevParent'", WebView.class);
    target.imbBar = Utils.findRequiredViewAsType(source, R.id.imb_bar, "field 'imbBar'", ImageButton.class);
    target.wevChild = Utils.findRequiredViewAsType(source, R.id.wev_child, "field 'wevChild'", WebView.class);
    target.tevType = Utils.findRequiredViewAsType(source, R.id.tev_type, "field 'tevType'", TextView.class);
    target.imvAnswer = Utils.findRequiredViewAsType(source, R.id.imv_answer, "field 'imvAnswer'", ImageView.class);
    target.tevAnswer = Utils.findRequiredViewAsType(source, R.id.tev_answer, "field 'tevAnswer'", TextView.class);
    target.revOptions = Utils.findRequiredViewAsType(source, R.id.rev_options, "field 'revOptions'", LinearLayout.class);
    target.tevResolution = Utils.findRequiredViewAsType(source, R.id.tev_resolution, "field 'tevResolution'", TextView.class);
    target.wevResolution = Utils.findRequiredViewAsType(source, R.id.wev_resolution, "field 'wevResolution'", WebView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HwPageTextFragment target = this.target;
    // Nulling this.target before clearing makes any later unbind() throw instead of silently doing
    // nothing.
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

    // Clearing the listener drops the anonymous class's hold on the fragment, so the fragment is
    // no longer reachable through the view.
    viewImvPlay.setOnClickListener(null);
    viewImvPlay = null;
  }
}
