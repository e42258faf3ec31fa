/*
 * Shows a popup with a course's poster and name, a price string, a cancel icon and a pay button.
 * The constructor inflates the layout, lets the inner holder fill it from the stored fields, then
 * sizes and configures the window. toggle dims the host Activity to half alpha and shows the popup
 * at the bottom of the window holding the anchor view, or dismisses it, and every dismissal
 * restores full alpha.
 */
package com.quavomex.study.ui.wallet;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.image.loader.ImageRequests;
import com.quavomex.study.R;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;

public class PayOrderPop extends PopupWindow {
    private Context context;
    private CourseCourseSmallViewModel course;
    private String price;
    private View.OnClickListener payClickListener;

    public PayOrderPop(Context context, CourseCourseSmallViewModel course, String price, View.OnClickListener payClickListener) {
        super(context);
        this.context = context;
        this.course = course;
        this.price = price;
        this.payClickListener = payClickListener;
        View view = LayoutInflater.from(context).inflate(R.layout.view_pay_pop, null);
        // Must run after the four fields above are set, because the holder reads course, context
        // and payClickListener from the outer instance; no reference is kept, since its views and
        // listeners live on in the content view.
        new ViewHolder(view, price);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view);
        setFocusable(true);
        // Together with setFocusable(true) this lets a touch outside the popup dismiss it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xeeeeeeee));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal path: the cancel icon, an outside touch and toggle.
                setWindowAlpha(1f);
            }
        });
        update();
    }

    public void setWindowAlpha(float alpha) {
        // The context must be an Activity; any other Context fails this cast.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void toggle(View view) {
        if (!isShowing()) {
            setWindowAlpha(0.5f);
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

    class ViewHolder{
        @BindView(R.id.tev_pay_cancel)
        ImageView mTevPayCancel;
        @BindView(R.id.tev_pay_image)
        ImageView mTevPayImage;
        @BindView(R.id.tev_pay_total)
        TextView mTevPayTotal;
        @BindView(R.id.tev_pay_price)
        TextView mTevPayPrice;
        @BindView(R.id.tev_pay_pay)
        TextView mTevPayPay;

        ViewHolder(View view, String price) {
            ButterKnife.bind(this, view);
            mTevPayCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            //加载课程的海报
            ImageRequests.with(context).load(course.getImageUrl()).into(mTevPayImage);
            mTevPayTotal.setText(course.getName());
            mTevPayPrice.setText(price);
            // The caller's listener is attached as it is, so a pay tap does not close the popup
            // unless that listener calls dismiss.
            mTevPayPay.setOnClickListener(payClickListener);
        }
    }
}
