/*
 * Connects an ArticleShowActivity to its inflated layout. The constructor finds each required view
 * in the source view by id, casts it to the declared widget type and stores it in the matching
 * activity field. It also attaches a debounced click listener to the start-video image, the author
 * avatar and the author nickname, and all three call the activity's single onViewClicked method.
 * Those three clicked views are also kept in this object's own fields, so unbind can detach their
 * listeners later. unbind may run once after construction; it nulls every reference it set, and a
 * second call throws.
 */
package com.quavomex.study.ui.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

import tv.danmaku.ijk.media.player.view.IjkVideoViewPlayer;

public class ArticleShowActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ArticleShowActivity target;

  /**
   * Kept only so unbind can remove the click listener from the start-video image; the activity's
   * own field is nulled separately.
   */
  private View viewStartVideo;

  private View viewArticleAvatar;

  private View viewArticleNickName;

  /**
   * Must run on the UI thread. Each lookup throws if the id is missing from source or the view has
   * a different type, and the message names the field, so a layout change that drops or retypes
   * one of these views fails here.
   */
  @UiThread
  public ArticleShowActivity_ViewBinding(final ArticleShowActivity target, View source) {
    this.target = target;

    View view;
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tevTitleArticle = Utils.findRequiredViewAsType(source, R.id.tev_title_article, "field 'tevTitleArticle'", TextView.class);
    target.videoViewPlayCourse = Utils.findRequiredViewAsType(source, R.id.video_view_play_course, "field 'videoViewPlayCourse'", IjkVideoViewPlayer.class);
    target.imvVideoArticle = Utils.findRequiredViewAsType(source, R.id.imv_video_article, "field 'imvVideoArticle'", ImageView.class);
    // Looked up untyped first so the same View can be cast into the field and also given a
    // listener; the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.imv_start_video, "field 'imvStartVideo' and method 'onViewClicked'");
    target.imvStartVideo = Utils.castView(view, R.id.imv_start_video, "field 'imvStartVideo'", ImageView.class);
    viewStartVideo = view;
    // The debouncing listener ignores a click that arrives while a previous click is still
    // pending, so a rapid double tap reaches onViewClicked once. The activity tells the three
    // sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutPlayCourse = Utils.findRequiredViewAsType(source, R.id.layout_play_course, "field 'layoutPlayCourse'", RelativeLayout.class);
    target.wevContentArticle = Utils.findRequiredViewAsType(source, R.id.wev_content_article, "field 'wevContentArticle'", WebView.class);
    view = Utils.findRequiredView(source, R.id.imv_article_avatar, "field 'imvArticleAvatar' and method 'onViewClicked'");
    target.imvArticleAvatar = Utils.castView(view, R.id.imv_article_avatar, "field 'imvArticleAvatar'", ImageView.class);
    viewArticleAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_article_nick_name, "field 'tevArticleNickName' and method 'onViewClicked'");
    target.tevArticleNickName = Utils.castView(view, R.id.tev_article_nick_name, "field 'tevArticleNickName'", TextView.class);
    viewArticleNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tevArticleCreateAt = Utils.findRequiredViewAsType(source, R.id.tev_article_create_at, "field 'tevArticleCreateAt'", TextView.class);
  }

  /**
   * Clears target before touching anything else, then nulls the activity's view fields, then
   * removes the three listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ArticleShowActivity target = this.target;
    // A second call finds target already null and throws here, before it reaches the listener
    // views, which have already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tevTitleArticle = null;
    target.videoViewPlayCourse = null;
    target.imvVideoArticle = null;
    target.imvStartVideo = null;
    target.layoutPlayCourse = null;
    target.wevContentArticle = null;
    target.imvArticleAvatar = null;
    target.tevArticleNickName = null;
    target.tevArticleCreateAt = null;

    // Removing the listener drops the view's reference to the anonymous listener, which captures
    // the activity.
    viewStartVideo.setOnClickListener(null);
    viewStartVideo = null;
    viewArticleAvatar.setOnClickListener(null);
    viewArticleAvatar = null;
    viewArticleNickName.setOnClickListener(null);
    viewArticleNickName = null;
  }
}
