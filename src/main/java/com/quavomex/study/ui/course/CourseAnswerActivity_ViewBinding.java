/*
 * Fills CourseAnswerActivity's view fields from a source view and connects the publish layout's
 * click to onViewClicked, then undoes both in unbind. The constructor looks up each view by id and
 * casts it to the field's type. Butter Knife's required lookups throw when an id is absent, so a
 * layout change that drops one of these ids fails at bind time, not later. unbind nulls the same
 * fields and detaches the listener, and may run only once.
 */
package com.quavomex.study.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class CourseAnswerActivity_ViewBinding implements Unbinder {
    private CourseAnswerActivity target;

    /**
     * The publish view is kept so unbind can remove its click listener after the target's fields
     * are already cleared.
     */
    private View publishView;

    @UiThread
    public CourseAnswerActivity_ViewBinding(final CourseAnswerActivity target, View source) {
        this.target = target;
        target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.tevTitleAnswer = Utils.findRequiredViewAsType(source, R.id.tev_title_answer, "field 'tevTitleAnswer'", TextView.class);
        target.edtIntroductionAdd = Utils.findRequiredViewAsType(source, R.id.edt_introduction_add, "field 'edtIntroductionAdd'", EditText.class);
        target.tevPublishAnswer = Utils.findRequiredViewAsType(source, R.id.tev_publish_answer, "field 'tevPublishAnswer'", TextView.class);
        // The view is looked up once and serves both as the layoutPublishAnswer field and as the
        // click source.
        View view = Utils.findRequiredView(source, R.id.layout_publish_answer, "field 'layoutPublishAnswer' and method 'onViewClicked'");
        target.layoutPublishAnswer = Utils.castView(view, R.id.layout_publish_answer, "field 'layoutPublishAnswer'", LinearLayout.class);
        publishView = view;
        // The debouncing listener ignores taps that come too soon after one it has handled, which
        // helps keep a double tap from posting the same text twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseAnswerActivity target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields, so any later call hits the check above.
        this.target = null;
        target.tevTitle = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.tevTitleAnswer = null;
        target.edtIntroductionAdd = null;
        target.tevPublishAnswer = null;
        target.layoutPublishAnswer = null;
        // Detaching the listener drops its reference to the activity held through the final
        // target.
        publishView.setOnClickListener(null);
        publishView = null;

    }
}
