package com.quavomex.study.study.main.fm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

/**
 * ButterKnife binding for MainHomeFragment, in the form of the committed bindings (no annotation processor runs).
 */
public class MainHomeFragment_ViewBinding implements Unbinder {
  private MainHomeFragment target;

  private View layoutHomeBar0View;
  private View layoutHomeBar1View;
  private View layoutHomeBar2View;
  private View layoutHomeBar3View;
  private View layoutHomeBar4View;

  @UiThread
  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
    this.target = target;

    View view;
    target.vprAdHome = Utils.findRequiredViewAsType(source, R.id.vpr_ad_home, "field 'vprAdHome'", ViewPager.class);
    target.layoutHomeBarAdCourse = Utils.findRequiredViewAsType(source, R.id.layout_home_bar_ad_course, "field 'layoutHomeBarAdCourse'", LinearLayout.class);
    target.tevHomeBarAdCourse = Utils.findRequiredViewAsType(source, R.id.tev_home_bar_ad_course, "field 'tevHomeBarAdCourse'", TextView.class);
    target.layoutHomeBarAdSpecial = Utils.findRequiredViewAsType(source, R.id.layout_home_bar_ad_special, "field 'layoutHomeBarAdSpecial'", LinearLayout.class);
    target.tevHomeBarAdSpecial = Utils.findRequiredViewAsType(source, R.id.tev_home_bar_ad_special, "field 'tevHomeBarAdSpecial'", TextView.class);
    target.layoutAdBarHome = Utils.findRequiredViewAsType(source, R.id.layout_ad_bar_home, "field 'layoutAdBarHome'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_home_bar_0, "field 'layoutHomeBar0' and method 'onViewClicked'");
    target.layoutHomeBar0 = Utils.castView(view, R.id.layout_home_bar_0, "field 'layoutHomeBar0'", LinearLayout.class);
    layoutHomeBar0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_home_bar_1, "field 'layoutHomeBar1' and method 'onViewClicked'");
    target.layoutHomeBar1 = Utils.castView(view, R.id.layout_home_bar_1, "field 'layoutHomeBar1'", LinearLayout.class);
    layoutHomeBar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_home_bar_2, "field 'layoutHomeBar2' and method 'onViewClicked'");
    target.layoutHomeBar2 = Utils.castView(view, R.id.layout_home_bar_2, "field 'layoutHomeBar2'", LinearLayout.class);
    layoutHomeBar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_home_bar_3, "field 'layoutHomeBar3' and method 'onViewClicked'");
    target.layoutHomeBar3 = Utils.castView(view, R.id.layout_home_bar_3, "field 'layoutHomeBar3'", LinearLayout.class);
    layoutHomeBar3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_home_bar_4, "field 'layoutHomeBar4' and method 'onViewClicked'");
    target.layoutHomeBar4 = Utils.castView(view, R.id.layout_home_bar_4, "field 'layoutHomeBar4'", LinearLayout.class);
    layoutHomeBar4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tevHomeBar0 = Utils.findRequiredViewAsType(source, R.id.tev_home_bar_0, "field 'tevHomeBar0'", TextView.class);
    target.tevHomeBar1 = Utils.findRequiredViewAsType(source, R.id.tev_home_bar_1, "field 'tevHomeBar1'", TextView.class);
    target.tevHomeBar2 = Utils.findRequiredViewAsType(source, R.id.tev_home_bar_2, "field 'tevHomeBar2'", TextView.class);
    target.tevHomeBar0S = Utils.findRequiredViewAsType(source, R.id.tev_home_bar_0_s, "field 'tevHomeBar0S'", TextView.class);
    target.tevHomeBar1S = Utils.findRequiredViewAsType(source, R.id.tev_home_bar_1_s, "field 'tevHomeBar1S'", TextView.class);
    target.tevHomeBar2S = Utils.findRequiredViewAsType(source, R.id.tev_home_bar_2_s, "field 'tevHomeBar2S'", TextView.class);
    target.imvHomeBar0 = Utils.findRequiredViewAsType(source, R.id.imv_home_bar_0, "field 'imvHomeBar0'", ImageView.class);
    target.imvHomeBar1 = Utils.findRequiredViewAsType(source, R.id.imv_home_bar_1, "field 'imvHomeBar1'", ImageView.class);
    target.imvHomeBar2 = Utils.findRequiredViewAsType(source, R.id.imv_home_bar_2, "field 'imvHomeBar2'", ImageView.class);
    target.rcvArticleHome = Utils.findRequiredViewAsType(source, R.id.rcv_article_home, "field 'rcvArticleHome'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vprAdHome = null;
    target.layoutHomeBarAdCourse = null;
    target.tevHomeBarAdCourse = null;
    target.layoutHomeBarAdSpecial = null;
    target.tevHomeBarAdSpecial = null;
    target.layoutAdBarHome = null;
    target.layoutHomeBar0 = null;
    target.layoutHomeBar1 = null;
    target.layoutHomeBar2 = null;
    target.layoutHomeBar3 = null;
    target.layoutHomeBar4 = null;
    target.tevHomeBar0 = null;
    target.tevHomeBar1 = null;
    target.tevHomeBar2 = null;
    target.tevHomeBar0S = null;
    target.tevHomeBar1S = null;
    target.tevHomeBar2S = null;
    target.imvHomeBar0 = null;
    target.imvHomeBar1 = null;
    target.imvHomeBar2 = null;
    target.rcvArticleHome = null;

    layoutHomeBar0View.setOnClickListener(null);
    layoutHomeBar0View = null;
    layoutHomeBar1View.setOnClickListener(null);
    layoutHomeBar1View = null;
    layoutHomeBar2View.setOnClickListener(null);
    layoutHomeBar2View = null;
    layoutHomeBar3View.setOnClickListener(null);
    layoutHomeBar3View = null;
    layoutHomeBar4View.setOnClickListener(null);
    layoutHomeBar4View = null;
  }
}
