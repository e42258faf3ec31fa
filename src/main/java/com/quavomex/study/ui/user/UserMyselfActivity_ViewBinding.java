/*
 * Fills UserMyselfActivity's title, toolbar, app bar and fragment container fields from the
 * inflated root view, and clears them again in unbind. No click listeners are attached, so unbind
 * only has fields to null.
 */
package com.quavomex.study.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class UserMyselfActivity_ViewBinding implements Unbinder {

    private UserMyselfActivity target;

    @UiThread
    public UserMyselfActivity_ViewBinding(final UserMyselfActivity target, View view) {
        this.target = target;

        target.tevTitle = Utils.findRequiredViewAsType(view, R.id.tev_title, "field 'tevTitle'", TextView.class); /* 标题*/
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class); /* 工具条*/
        target.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);

        target.layoutMyselfUser = Utils.findRequiredViewAsType(view, R.id.layout_myself_user, "field 'layoutMyselfUser'", FrameLayout.class);
    }

    /**
     * 解除所有绑定
     */
    @Override
    @CallSuper
    public void unbind() {
        UserMyselfActivity target = this.target;
        // target is null after the first unbind, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // 消除引用
        this.target = null;
        target.tevTitle = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.layoutMyselfUser = null;
    }
}
