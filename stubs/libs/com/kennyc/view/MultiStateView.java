// Stand-in for MultiStateView 1.3 (com.kennyc:multistateview, not served by any registry), written from
// the app's callers: a frame that shows one view at a time, the one of its state. The views inside it in
// the layout are the content; the views of the other states come from the layout attributes
// app:msv_loadingView / msv_emptyView / msv_errorView (layouts) or from setViewForState.
package com.kennyc.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private final SparseArray<View> stateViews = new SparseArray<>();
    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) return;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("msv_loadingView".equals(name)) setViewForState(attrs.getAttributeResourceValue(i, 0), VIEW_STATE_LOADING);
            if ("msv_emptyView".equals(name)) setViewForState(attrs.getAttributeResourceValue(i, 0), VIEW_STATE_EMPTY);
            if ("msv_errorView".equals(name)) setViewForState(attrs.getAttributeResourceValue(i, 0), VIEW_STATE_ERROR);
            if ("msv_viewState".equals(name)) viewState = attrs.getAttributeIntValue(i, VIEW_STATE_CONTENT);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showState();
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        viewState = state;
        showState();
    }

    public void setViewForState(View view, int state) {
        View old = stateViews.get(state);
        if (old != null) removeView(old);
        stateViews.put(state, view);
        addView(view);
        showState();
    }

    public void setViewForState(@LayoutRes int layoutRes, int state) {
        if (layoutRes == 0) return;
        setViewForState(LayoutInflater.from(getContext()).inflate(layoutRes, this, false), state);
    }

    private void showState() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int index = stateViews.indexOfValue(child);
            int state = index < 0 ? VIEW_STATE_CONTENT : stateViews.keyAt(index);
            child.setVisibility(state == viewState ? VISIBLE : GONE);
        }
    }
}
