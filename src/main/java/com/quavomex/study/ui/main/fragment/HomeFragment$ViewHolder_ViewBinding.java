/*
 * Copies the four article-row views out of an inflated row into a HomeFragment.ViewHolder's fields
 * and clears them again on unbind; the holder's own constructor starts this binding through
 * ButterKnife.bind.
 */
package com.quavomex.study.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class HomeFragment$ViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.ViewHolder target;

  @UiThread
  public HomeFragment$ViewHolder_ViewBinding(HomeFragment.ViewHolder target, View source) {
    // Kept so unbind can later find and clear the same holder; null here marks the binding as
    // already released.
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a different view type, so a
    // changed rcv_item_article_list_home layout fails when the holder is created.
    target.imvAvatarHomeArticle = Utils.findRequiredViewAsType(source, R.id.imv_avatar_home_article, "field 'imvAvatarHomeArticle'", ImageView.class);
    target.imvVideoHomeArticle = Utils.findRequiredViewAsType(source, R.id.imv_video_home_article, "field 'imvVideoHomeArticle'", ImageView.class);
    target.tevTitleHomeArticle = Utils.findRequiredViewAsType(source, R.id.tev_title_home_article, "field 'tevTitleHomeArticle'", TextView.class);
    target.tevContentHomeArticle = Utils.findRequiredViewAsType(source, R.id.tev_content_home_article, "field 'tevContentHomeArticle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.ViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvAvatarHomeArticle = null;
    target.imvVideoHomeArticle = null;
    target.tevTitleHomeArticle = null;
    target.tevContentHomeArticle = null;
  }
}
