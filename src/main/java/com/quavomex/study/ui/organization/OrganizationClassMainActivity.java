/*
 * Activity on BaseActivity that returns a null title text and a layout id of zero.
 */
package com.quavomex.study.ui.organization;

import com.quavomex.study.base.BaseActivity;

public class OrganizationClassMainActivity extends BaseActivity {

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
