/*
 * Shows a full-width drop-down menu under an anchor view with three homework options, dimming the
 * activity window while it is open. toggle() sets the window alpha to 0.5 before showing. The
 * dismiss listener restores it to 1, however the popup closes. Each option starts its screen and
 * then dismisses the popup, which also undims the window.
 */
package com.quavomex.study.ui.homework;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.quavomex.study.R;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.ui.book.BookMainActivity;

public class HomeworkSelectPopup extends PopupWindow {
  private Activity activity;

  private View anchorView;

  public HomeworkSelectPopup(Activity activity, View anchorView) {
    this.activity = activity;
    this.anchorView = anchorView;

    // Inflated with a null parent because the popup, not a view hierarchy, supplies the size set
    // below.
    View content = LayoutInflater.from(activity).inflate(R.layout.view_homewrok_select_pop, null);
    bindClickListeners(content);
    setContentView(content);

    setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    // Focusable together with outside-touchable lets a tap outside the popup or the back key close
    // it. The non-null background drawable is what PopupWindow needs for outside touches to
    // dismiss on older platform versions.
    setFocusable(true);
    setOutsideTouchable(true);
    setBackgroundDrawable(new ColorDrawable(0x00000000));
    setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss() {
        // Runs on every dismissal, whether from toggle(), an option click or an outside tap, so
        // the dim set in toggle() is always undone.
        WindowManager.LayoutParams lp = HomeworkSelectPopup.this.activity.getWindow().getAttributes();
        lp.alpha = 1f;
        HomeworkSelectPopup.this.activity.getWindow().setAttributes(lp);
      }
    });
    update();
  }

  public void toggle() {
    if (!isShowing()) {
      // Dims before showing so the popup itself appears over an already-dimmed window.
      WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
      lp.alpha = 0.5f;
      activity.getWindow().setAttributes(lp);
      showAsDropDown(anchorView);
    } else {
      dismiss();
    }
  }

  private void bindClickListeners(View view) {
    view.findViewById(R.id.layout_default).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        UserBean userBean = UserBean.getObject(UserBean.class);
        // Values above 999 get a toast instead of the book screen. For example, 1000 shows the
        // toast and 999 opens the book screen.
        if (userBean.getStandardValue() > 999) {
          Toast.makeText(activity, "成人暂无课本", Toast.LENGTH_SHORT).show();
        } else {
          BookMainActivity.startWithFlagTwo(activity);
        }
        dismiss();
      }
    });
    view.findViewById(R.id.layout_picture).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        HomeworkAddActivity.startNew(activity);
        dismiss();
      }
    });
    view.findViewById(R.id.layout_video).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        HomeworkAddActivity.startAlternate(activity);
        dismiss();
      }
    });
  }
}
