/*
 * Supplies only a layout and a null title to BaseActivity; no other behavior is defined here.
 */
package com.quavomex.study.study.start;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;

public class StartLoginActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.start_login_activity;
    }

    @Override
    protected String getTitleText() {
        return null;
    }
}
