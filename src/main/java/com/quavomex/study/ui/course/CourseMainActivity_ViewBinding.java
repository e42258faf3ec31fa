/*
 * Fills CourseMainActivity's six view fields from a source view by id and clears them again in
 * unbind. Unlike the answer screen's binding, it attaches no click listeners, because the activity
 * declares no click handlers. Subject and course rows get their clicks from the adapters instead.
 */
package com.quavomex.study.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;
import com.quavomex.study.ui.view.EmptyLayout;

public class CourseMainActivity_ViewBinding implements Unbinder {
    private CourseMainActivity target;

    /**
     * Each required lookup throws if its id is missing from the layout or the view is not of the
     * field's type.
     */
    @UiThread
    public CourseMainActivity_ViewBinding(CourseMainActivity target, View source) {
        this.target = target;
        target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.revOrgCourse = Utils.findRequiredViewAsType(source, R.id.rev_org_course, "field 'revOrgCourse'", RecyclerView.class);
        target.revAdviseCourse = Utils.findRequiredViewAsType(source, R.id.rev_advise_course, "field 'revAdviseCourse'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseMainActivity target = this.target;
        // Calling unbind a second time throws here, because the first call already set target to
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first ensures that any repeat call fails at the check above before
        // touching the fields.
        this.target = null;
        target.tevTitle = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.revOrgCourse = null;
        target.revAdviseCourse = null;
        target.emptyLayout = null;

    }
}
