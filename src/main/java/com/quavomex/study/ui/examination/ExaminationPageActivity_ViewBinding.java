/*
 * Binds ExaminationPageActivity's view fields and click handling. The constructor looks up each
 * view by id in the source view and assigns it to the activity's matching field, and unbind
 * reverses that. The three bottom-bar containers get listeners that forward to onViewClicked, so
 * previous, show and next share one switch keyed on view id. The container views are also kept
 * here so unbind can detach their listeners after the fields are cleared.
 */
package com.quavomex.study.ui.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class ExaminationPageActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind; a null target marks bindings as already cleared.
     */
    private ExaminationPageActivity target;

    private View layoutShowView;
    private View layoutPreviousView;
    private View layoutNextView;

    @UiThread
    public ExaminationPageActivity_ViewBinding(final ExaminationPageActivity target, View source)
    {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, naming
        // the field in the message. The layout must therefore contain every id used here.
        target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_previous, "field 'layoutPrevious' and method 'onViewClicked'");
        target.layoutPrevious = Utils.castView(view, R.id.layout_previous, "field 'layoutPrevious'", FrameLayout.class);
        layoutPreviousView = view;
        // The debouncing listener ignores another click until its posted re-enable runs on the
        // main thread. It then passes the clicked view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.conTev = Utils.findRequiredViewAsType(source, R.id.con_tev, "field 'conTev'", TextView.class);
        target.tevAll = Utils.findRequiredViewAsType(source, R.id.tev_all, "field 'tevAll'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_show, "field 'layoutShow' and method 'onViewClicked'");
        target.layoutShow = Utils.castView(view, R.id.layout_show, "field 'layoutShow'", FrameLayout.class);
        layoutShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_next, "field 'layoutNext' and method 'onViewClicked'");
        target.layoutNext = Utils.castView(view, R.id.layout_next, "field 'layoutNext'", FrameLayout.class);
        layoutNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.tevPrevious = Utils.findRequiredViewAsType(source, R.id.tev_previous, "field 'tevPrevious'", TextView.class);
        target.tevNext = Utils.findRequiredViewAsType(source, R.id.tev_next, "field 'tevNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ExaminationPageActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tevTitle = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.viewPager = null;
        target.layoutBottom = null;
        target.layoutPrevious = null;
        target.conTev = null;
        target.tevAll = null;
        target.layoutShow = null;
        target.layoutNext = null;
        target.tevPrevious = null;
        target.tevNext = null;

        // Listeners are removed through the views kept here, since the activity's fields are
        // already null.
        layoutPreviousView.setOnClickListener(null);
        layoutPreviousView = null;
        layoutShowView.setOnClickListener(null);
        layoutShowView = null;
        layoutNextView.setOnClickListener(null);
        layoutNextView = null;
    }
}
