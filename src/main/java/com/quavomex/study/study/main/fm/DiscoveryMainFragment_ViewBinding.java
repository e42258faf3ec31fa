/*
 * Binds and releases DiscoveryMainFragment's two view fields: the constructor, reached through
 * ButterKnife.bind, looks each view up by id in the inflated root and casts it, and unbind clears
 * them again.
 */
package com.quavomex.study.study.main.fm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class DiscoveryMainFragment_ViewBinding implements Unbinder {
  private DiscoveryMainFragment target;

  @UiThread
  public DiscoveryMainFragment_ViewBinding(DiscoveryMainFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout lacks this id or the view has another
    // type.
    target.tabLayoutTop = Utils.findRequiredViewAsType(source, R.id.tab_layout_top, "field 'tabLayoutTop'", TabLayout.class);
    target.viewPagerContent = Utils.findRequiredViewAsType(source, R.id.view_pager_content, "field 'viewPagerContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryMainFragment target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutTop = null;
    target.viewPagerContent = null;
  }
}
