/*
 * Binds the views of the SmsLoginActivity layout into the activity's fields and sends clicks on
 * four of them to its onViewClicked method. The constructor looks up each view by id in the source
 * view. Each lookup names the field it fills, so a missing or wrongly typed view is reported by
 * that name. The binding keeps its own reference to every clickable view, so unbind, which may run
 * once, can clear the activity's fields and still detach the listeners afterwards.
 */
package com.quavomex.study.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

/**
 * 短信登录界面
 */
public class SmsLoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private SmsLoginActivity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners after it has already
     * nulled the activity's own fields.
     */
    private View tevGetCodeView;
    private View tevRegisterSmsView;
    private View checkBoxAgreeView;
    private View tevAgreeView;

    /**
     * Runs on the UI thread; each lookup's message string names the field and method, so a missing
     * or mistyped view is reported by name.
     */
    @UiThread
    public SmsLoginActivity_ViewBinding(SmsLoginActivity target, View source) {
        this.target = target;

        View view;
        target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
        // Each clickable view is fetched once as a plain View, so the same reference gets the
        // listener, is cast into the typed field and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tev_get_code, "field 'tevGetCode' and method 'onViewClicked'");
        target.tevGetCode = Utils.castView(view, R.id.tev_get_code, "field 'tevGetCode'", TextView.class);
        tevGetCodeView = view;
        // DebouncingOnClickListener filters repeated clicks that come in quick succession, so a
        // fast double tap on the get-code text calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tev_register_sms, "field 'tevRegisterSms' and method 'onViewClicked'");
        target.tevRegisterSms = Utils.castView(view, R.id.tev_register_sms, "field 'tevRegisterSms'", TextView.class);
        tevRegisterSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The agreement checkbox also routes to the same onViewClicked, which has to tell all four
        // views apart by their id.
        view = Utils.findRequiredView(source, R.id.check_box_agree, "field 'checkBoxAgree' and method 'onViewClicked'");
        target.checkBoxAgree = Utils.castView(view, R.id.check_box_agree, "field 'checkBoxAgree'", CheckBox.class);
        checkBoxAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tev_agree, "field 'tevAgree' and method 'onViewClicked'");
        target.tevAgree = Utils.castView(view, R.id.tev_agree, "field 'tevAgree'", TextView.class);
        tevAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SmsLoginActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its reference to the activity before clearing fields, so it no longer
        // holds the activity.
        this.target = null;

        target.tevTitle = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.edtPhone = null;
        target.edtCode = null;
        target.tevGetCode = null;
        target.tevRegisterSms = null;
        target.checkBoxAgree = null;
        target.tevAgree = null;

        // Listeners are removed through the kept references because the activity fields were
        // nulled above; this releases the anonymous listeners that capture target.
        tevGetCodeView.setOnClickListener(null);
        tevGetCodeView = null;
        tevRegisterSmsView.setOnClickListener(null);
        tevRegisterSmsView = null;
        checkBoxAgreeView.setOnClickListener(null);
        checkBoxAgreeView = null;
        tevAgreeView.setOnClickListener(null);
        tevAgreeView = null;
    }
}
