/*
 * Connects the article editing screen's widgets to fields of ArticleAddActivity and sends taps on
 * three of them to its onViewClicked method. The constructor looks up every view in the given
 * source layout, and it must run on the UI thread before the activity touches those fields. unbind
 * reverses the work by clearing the fields and detaching the click listeners. The three clickable
 * views are also kept in this object's own fields, because unbind still needs them after the
 * activity's references are cleared.
 */
package com.quavomex.study.ui.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;
import com.quavomex.study.ui.view.EditWebView;

public class ArticleAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ArticleAddActivity target;

  /**
   * Kept here so that unbind can remove the listener after target.imvArticleKeyboard has already
   * been set to null.
   */
  private View viewImvArticleKeyboard;

  private View viewLayoutPictureAdd;

  private View viewLayoutVideoAdd;

  @UiThread
  public ArticleAddActivity_ViewBinding(final ArticleAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the layout lacks the id
    // or the view has a different type, so a layout change fails here at bind time.
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.edtTitleAdd = Utils.findRequiredViewAsType(source, R.id.edt_title_add, "field 'edtTitleAdd'", EditText.class);
    target.edtContentAdd = Utils.findRequiredViewAsType(source, R.id.edt_content_add, "field 'edtContentAdd'", EditWebView.class);
    target.videoViewPlay = Utils.findRequiredViewAsType(source, R.id.video_view_play, "field 'videoViewPlay'", VideoView.class);
    target.imvDeletePlay = Utils.findRequiredViewAsType(source, R.id.imv_delete_play, "field 'imvDeletePlay'", ImageView.class);
    target.layoutPlay = Utils.findRequiredViewAsType(source, R.id.layout_play, "field 'layoutPlay'", FrameLayout.class);
    // Clickable views are first found as a plain View and then cast, so the same object serves
    // both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.imv_article_keyboard, "field 'imvArticleKeyboard' and method 'onViewClicked'");
    target.imvArticleKeyboard = Utils.castView(view, R.id.imv_article_keyboard, "field 'imvArticleKeyboard'", ImageView.class);
    viewImvArticleKeyboard = view;
    // The debouncing listener drops rapid repeat taps; all three listeners call the same
    // onViewClicked, which has to tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_picture_add, "field 'layoutPictureAdd' and method 'onViewClicked'");
    target.layoutPictureAdd = Utils.castView(view, R.id.layout_picture_add, "field 'layoutPictureAdd'", LinearLayout.class);
    viewLayoutPictureAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_video_add, "field 'layoutVideoAdd' and method 'onViewClicked'");
    target.layoutVideoAdd = Utils.castView(view, R.id.layout_video_add, "field 'layoutVideoAdd'", LinearLayout.class);
    viewLayoutVideoAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAddActivity target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.edtTitleAdd = null;
    target.edtContentAdd = null;
    target.videoViewPlay = null;
    target.imvDeletePlay = null;
    target.layoutPlay = null;
    target.imvArticleKeyboard = null;
    target.layoutPictureAdd = null;
    target.layoutVideoAdd = null;

    // Listeners are removed so the views no longer hold the anonymous classes, which capture the
    // activity.
    viewImvArticleKeyboard.setOnClickListener(null);
    viewImvArticleKeyboard = null;
    viewLayoutPictureAdd.setOnClickListener(null);
    viewLayoutPictureAdd = null;
    viewLayoutVideoAdd.setOnClickListener(null);
    viewLayoutVideoAdd = null;
  }
}
