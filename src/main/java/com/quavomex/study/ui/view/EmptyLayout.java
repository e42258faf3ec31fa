/*
 * Covers a page while content loads or after loading fails, showing either a progress bar or an
 * image, plus a message. setErrorType is the central entry point: a last digit of 0–3 picks the
 * state, a code above 10 makes the layout clickable and uses the "click" wording, and -1 hides it.
 * errorState records the last state shown and is reset to HIDE_LAYOUT whenever visibility becomes
 * GONE. The helpers put a custom message, click handler or extra child view on top of these
 * states.
 */
package com.quavomex.study.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavomex.study.R;

/**
 * 页面加载等待状态View
 */
public class EmptyLayout extends LinearLayout {

    public LinearLayout container;
    public ImageView emptyImage;
    public ProgressBar loadingBar;
    public TextView messageView;
    public boolean hasCustomView;

    /**
     * Holds one of the state constants, or HIDE_LAYOUT after the view was set to GONE; exposed
     * through getErrorState.
     */
    private int errorState;

    /**
     * 进度条
     */
    public static final int NETWORK_LOADING = 0;
    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 1;
    /**
     * 没有数据
     */
    public static final int NODATA = 2;
    /**
     * 未知错误
     */
    public static final int UNKNOWN_ERROR = 3;

    public static final int HIDE_LAYOUT = -1;

    public EmptyLayout(Context context) {
        super(context);
        this.initViews();
    }

    public EmptyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        View view;
        // Inflated with attachToRoot false so the inflated root itself is returned, its children
        // are looked up on it, and it is then attached once by addView below.
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_layout, this, false);
        container = (LinearLayout) view.findViewById(R.id.layout_empty_layout);
        emptyImage = (ImageView) view.findViewById(R.id.imv_empty_layout);
        loadingBar = (ProgressBar) view.findViewById(R.id.prb_empty_layout);
        messageView = (TextView) view.findViewById(R.id.tev_empty_layout);

        this.addView(view);
    }

    public int getErrorState() {
        return errorState;
    }

    public void hide() {
        errorState = HIDE_LAYOUT;
        this.setVisibility(GONE);
    }

    public void setErrorType(int i) {
        // Only codes above 10 make the whole layout accept taps: 11 (NETWORK_ERROR + 10) is
        // clickable, 1 is not, and 10 (loading + 10) is not either.
        setClickable(i > 10);
        switch (i) {
            case HIDE_LAYOUT:
                hide();
                break;
            default:
                this.setVisibility(VISIBLE);
                // The last digit picks the state, so 13 % 10 = 3 gives UNKNOWN_ERROR with the
                // click wording; a last digit above 3 changes only visibility and clickability and
                // leaves errorState and the views as they were.
                switch (i % 10) {
                    case NETWORK_LOADING:
                        errorState = NETWORK_LOADING;
                        emptyImage.setVisibility(GONE);
                        loadingBar.setVisibility(VISIBLE);
                        messageView.setText(R.string.empty_loading);
                        break;
                    case NETWORK_ERROR:
                        errorState = NETWORK_ERROR;
                        emptyImage.setVisibility(VISIBLE);
                        loadingBar.setVisibility(GONE);
                        messageView.setText(i > 10 ? R.string.empty_network_error_click : R.string.empty_network_error);
                        break;
                    case NODATA:
                        errorState = NODATA;
                        emptyImage.setVisibility(VISIBLE);
                        loadingBar.setVisibility(GONE);
                        messageView.setText(i > 10 ? R.string.empty_none_data_click : R.string.empty_none_data);
                        break;
                    case UNKNOWN_ERROR:
                        errorState = UNKNOWN_ERROR;
                        emptyImage.setVisibility(VISIBLE);
                        loadingBar.setVisibility(GONE);
                        messageView.setText(i > 10 ? R.string.empty_unknown_error_click : R.string.empty_unknown_error);
                        break;
                }
                break;
        }
    }

    public void setErrorString(String errorStr) {
        // The default unknown-error text set here is overwritten by the given string on the next
        // line.
        setErrorType(UNKNOWN_ERROR);
        messageView.setText(errorStr);
    }

    /**
     * Code 13 selects UNKNOWN_ERROR and makes the layout clickable, so the listener receives taps
     * anywhere on it.
     */
    public void setErrorWithClick(String errorStr, OnClickListener l) {
        setErrorType(UNKNOWN_ERROR + 10);
        messageView.setText(errorStr);
        this.setOnClickListener(l);
    }

    public void showCustomView(View customView, int errorType) {
        try {
            // The custom view is taken to be the last child of container, so removing that child
            // before adding the new one keeps at most one custom view; any exception from the
            // removal is printed and ignored.
            if (hasCustomView) {
                container.removeViewAt(container.getChildCount() - 1);
                hasCustomView = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(customView);
        // Applied after the view is added, so the layout is also made visible, or hidden when
        // errorType is -1.
        setErrorType(errorType);
        invalidate();
        hasCustomView = true;
    }

    public void setMessage(CharSequence message) {
        if (null != messageView) {
            messageView.setText(message);
        }
    }


    /**
     * Overridden so hiding with GONE from anywhere, not only through hide(), records HIDE_LAYOUT;
     * VISIBLE and INVISIBLE keep the previous state.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.GONE) {
            errorState = HIDE_LAYOUT;
        }
        super.setVisibility(visibility);
    }
}
