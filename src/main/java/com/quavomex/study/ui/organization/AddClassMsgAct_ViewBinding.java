/*
 * Connects AddClassMsgAct to its layout. The constructor finds each annotated view by id in the
 * source view and stores it in the activity's field, throwing if a required view is missing or has
 * the wrong type. The publish layout also gets a click listener that calls onViewClicked. unbind
 * undoes all of this once, and the binder holds the activity and the clickable view until then.
 */
package com.quavomex.study.ui.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class AddClassMsgAct_ViewBinding implements Unbinder {
  private AddClassMsgAct target;

  private View layoutPublishView;

  @UiThread
  public AddClassMsgAct_ViewBinding(final AddClassMsgAct target, View source) {
    this.target = target;

    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.edtTitleMsg = Utils.findRequiredViewAsType(source, R.id.edt_title_msg, "field 'edtTitleMsg'", EditText.class);
    target.edtRemarkMsg = Utils.findRequiredViewAsType(source, R.id.edt_remark_msg, "field 'edtRemarkMsg'", EditText.class);
    target.tevPublishMsg = Utils.findRequiredViewAsType(source, R.id.tev_publish_msg, "field 'tevPublishMsg'", TextView.class);
    // One lookup serves both the field and the click listener, so the view is kept in
    // layoutPublishView for unbind to detach.
    View view = Utils.findRequiredView(source, R.id.layout_publish_msg, "field 'layoutPublishMsg' and method 'onViewClicked'");
    target.layoutPublishMsg = Utils.castView(view, R.id.layout_publish_msg, "field 'layoutPublishMsg'", LinearLayout.class);
    layoutPublishView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled it
    // after the previous one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AddClassMsgAct target = this.target;
    // target is cleared first, so a second unbind throws instead of running again on nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.edtTitleMsg = null;
    target.edtRemarkMsg = null;
    target.tevPublishMsg = null;
    target.layoutPublishMsg = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // activity.
    layoutPublishView.setOnClickListener(null);
    layoutPublishView = null;
  }
}
