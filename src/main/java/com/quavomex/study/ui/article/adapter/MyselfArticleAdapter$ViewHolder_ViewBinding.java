/*
 * Connects a MyselfArticleAdapter.ViewHolder to one inflated list-item view. The constructor finds
 * the ten required child views by id, casts each one to its declared type and stores it in the
 * holder's fields; unbind clears them again. No listeners are attached here, because the holder's
 * bind method sets the click handlers each time a row is filled. unbind may run only once, since
 * after target has been nulled it throws.
 */
package com.quavomex.study.ui.article.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class MyselfArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyselfArticleAdapter.ViewHolder target;

  /**
   * Runs when a holder is created. A missing id or wrong widget type in the row layout throws
   * here, and the message names the field.
   */
  @UiThread
  public MyselfArticleAdapter$ViewHolder_ViewBinding(MyselfArticleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imvArticleAvatar = Utils.findRequiredViewAsType(source, R.id.imv_article_avatar, "field 'imvArticleAvatar'", ImageView.class);
    target.tevArticleNickName = Utils.findRequiredViewAsType(source, R.id.tev_article_nick_name, "field 'tevArticleNickName'", TextView.class);
    target.tevArticleCreateAt = Utils.findRequiredViewAsType(source, R.id.tev_article_create_at, "field 'tevArticleCreateAt'", TextView.class);
    target.tevArticleTitle = Utils.findRequiredViewAsType(source, R.id.tev_article_title, "field 'tevArticleTitle'", TextView.class);
    // The layout ids differ from the short field names used here, so the description string
    // carries the field name for error messages.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.imv_article_img1, "field 'img1'", ImageView.class);
    target.video_start = Utils.findRequiredViewAsType(source, R.id.imv_article_video_start, "field 'video_start'", ImageView.class);
    target.layoutImg1 = Utils.findRequiredViewAsType(source, R.id.layout_article_img1, "field 'layoutImg1'", FrameLayout.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.imv_article_img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.imv_article_img3, "field 'img3'", ImageView.class);
    target.tevArticleContext = Utils.findRequiredViewAsType(source, R.id.tev_article_context, "field 'tevArticleContext'", TextView.class);
  }

  /**
   * Nulls target before the fields, so a repeated call fails fast with IllegalStateException
   * instead of acting on a cleared holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyselfArticleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvArticleAvatar = null;
    target.tevArticleNickName = null;
    target.tevArticleCreateAt = null;
    target.tevArticleTitle = null;
    target.img1 = null;
    target.video_start = null;
    target.layoutImg1 = null;
    target.img2 = null;
    target.img3 = null;
    target.tevArticleContext = null;
  }
}
