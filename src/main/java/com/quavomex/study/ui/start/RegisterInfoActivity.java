/*
 * Activity with its own layout, no title text and an empty radio group handler; start() opens it
 * and puts the given user name into the intent under the key "phone".
 */
package com.quavomex.study.ui.start;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.widget.RadioGroup;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;

public class RegisterInfoActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    public static void start(Context context, String userName) {
        Intent intent = new Intent(context, RegisterInfoActivity.class);
        intent.putExtra("phone",userName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.start_register_info_activity;
    }

    @Override
    protected String getTitleText() {
        return null;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

    }


}
