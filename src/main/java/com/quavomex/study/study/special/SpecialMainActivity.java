/*
 * An activity screen that declares four views (a tab indicator, a toolbar, an app bar and a view
 * pager) and supplies its layout resource and fixed title to BaseActivity.
 * SpecialMainActivity_ViewBinding fills the view fields; onCreate adds nothing beyond the
 * superclass call.
 */
package com.quavomex.study.study.special;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SpecialMainActivity extends BaseActivity {
    @BindView(R.id.baseIndicator)
    MagicIndicator indicator;//tabs
    @BindView(R.id.toolbar)
    Toolbar toolbar;     //toolbar
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.frameLayoutMain)
    ViewPager flSpecialMain; //viewpager
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected int getLayoutId() {
        return R.layout.special_main_activity;
    }

    @Override
    protected String getTitleText() {
        return "微课";
    }

}
