/*
 * Connects the adapter's ViewHolder fields to the views of an inflated article row and later
 * releases them. ButterKnife.bind in the ViewHolder constructor creates this binding, which looks
 * up each field's view by id in the row. unbind clears those fields again, after which the binding
 * cannot be used a second time.
 */
package com.quavomex.study.adaptera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class ArticleListRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArticleListRecyclerAdapter.ViewHolder holder;

  @UiThread
  public ArticleListRecyclerAdapter$ViewHolder_ViewBinding(ArticleListRecyclerAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup is required: if the id is missing from the row or the view has another type,
    // ButterKnife throws an IllegalStateException that names the field given in the description
    // string.
    holder.imvArticleAvatar = Utils.findRequiredViewAsType(source, R.id.imv_article_avatar, "field 'imvArticleAvatar'", ImageView.class);
    holder.tevArticleNickName = Utils.findRequiredViewAsType(source, R.id.tev_article_nick_name, "field 'tevArticleNickName'", TextView.class);
    holder.tevArticleCreateAt = Utils.findRequiredViewAsType(source, R.id.tev_article_create_at, "field 'tevArticleCreateAt'", TextView.class);
    holder.tevArticleTitle = Utils.findRequiredViewAsType(source, R.id.tev_article_title, "field 'tevArticleTitle'", TextView.class);
    holder.img1 = Utils.findRequiredViewAsType(source, R.id.imv_article_img1, "field 'img1'", ImageView.class);
    holder.video_start = Utils.findRequiredViewAsType(source, R.id.imv_article_video_start, "field 'video_start'", ImageView.class);
    holder.layoutImg1 = Utils.findRequiredViewAsType(source, R.id.layout_article_img1, "field 'layoutImg1'", FrameLayout.class);
    holder.img2 = Utils.findRequiredViewAsType(source, R.id.imv_article_img2, "field 'img2'", ImageView.class);
    holder.img3 = Utils.findRequiredViewAsType(source, R.id.imv_article_img3, "field 'img3'", ImageView.class);
    holder.tevArticleContext = Utils.findRequiredViewAsType(source, R.id.tev_article_context, "field 'tevArticleContext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleListRecyclerAdapter.ViewHolder holder = this.holder;
    // A second unbind finds the holder already cleared and throws instead of silently doing
    // nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling the fields lets the row's views be collected while the holder object itself lives
    // on.
    holder.imvArticleAvatar = null;
    holder.tevArticleNickName = null;
    holder.tevArticleCreateAt = null;
    holder.tevArticleTitle = null;
    holder.img1 = null;
    holder.video_start = null;
    holder.layoutImg1 = null;
    holder.img2 = null;
    holder.img3 = null;
    holder.tevArticleContext = null;
  }
}
