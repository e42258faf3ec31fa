/*
 * Hosts a personal page fragment inside a titled screen. The layout id and title are supplied to
 * the base class, and onCreate puts a new MyselfFragment into the layout_myself_user container.
 */
package com.quavomex.study.ui.user;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.ui.main.fragment.MyselfFragment;

/**
 * 个人
 */
public class UserMyselfActivity extends BaseActivity {

    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.layout_myself_user)
    FrameLayout layoutMyselfUser;//个人

    @Override
    protected int getLayoutId() {
        return R.layout.user_myself_activity;
    }

    @Override
    protected String getTitleText() {
        return "个人";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Puts in a fresh fragment on first creation only; recreation keeps the restored one.
        if (savedInstanceState == null) {
            // replace keeps only one fragment in the container. commit is asynchronous, so the
            // fragment is not yet attached when onCreate returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_myself_user, MyselfFragment.newInstance()).commit();
        }
    }
}
