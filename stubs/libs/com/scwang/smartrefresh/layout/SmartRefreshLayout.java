// Stand-in for SmartRefreshLayout 1.0.5's SmartRefreshLayout (not served by any registry), written from the
// app's callers: a layout around a list. Pulling down when the content is at its top and letting go
// refreshes (autoRefresh does the same); pulling up at the bottom, or scrolling the list past its end,
// loads more. Each calls its listener once until finishRefresh / finishLoadMore; a footer holding
// "no more data" stops load-more until the next refresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** Layout params of a child; backgroundColor is the colour a header or footer asks to be drawn behind it. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int backgroundColor = 0;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableNestedScroll = true;
    private boolean refreshing;
    private boolean loading;
    /** 1 while a pull down is being dragged, -1 while a pull up is, 0 otherwise */
    private int dragging;
    private float downY;
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        this.header = replaceEdge((View) this.header, header, Gravity.TOP);
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        this.footer = replaceEdge((View) this.footer, footer, Gravity.BOTTOM);
        return this;
    }

    public RefreshFooter getRefreshFooter() {
        return footer;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        this.enableNestedScroll = enabled;
        return this;
    }

    @Override
    public boolean isEnableLoadMore() {
        return loadMoreListener != null;
    }

    /** Starts a refresh as a pull would; false when one is already running or a load is. */
    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        refreshing = true;
        if (footer != null) footer.setNoMoreData(false);
        showEdge(header, "正在刷新...");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    /**
     * The header hides at once in this stub, unlike the library, which animates it closed after a
     * short delay.
     */
    public RefreshLayout finishRefresh() {
        refreshing = false;
        showEdge(header, null);
        return this;
    }

    /**
     * The footer hides at once, or shows the no-more-data text, with none of the library's closing
     * animation.
     */
    public RefreshLayout finishLoadMore() {
        loading = false;
        showEdge(footer, footerNoMoreData() ? "没有更多数据了" : null);
        return this;
    }

    private boolean canLoadMore() {
        return loadMoreListener != null && !refreshing && !loading && !footerNoMoreData();
    }

    private void loadMore() {
        loading = true;
        showEdge(footer, "正在加载...");
        loadMoreListener.onLoadMore(this);
    }

    private boolean footerNoMoreData() {
        return footer instanceof ClassicsFooter && ((ClassicsFooter) footer).isNoMoreData();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragging(event.getY() - downY);
        }
        return dragging != 0;
    }

    private void startDragging(float dy) {
        if (dragging != 0) return;
        if (dy > touchSlop && refreshListener != null && !refreshing && !loading && !contentCanScroll(this, -1)) {
            dragging = 1;
        } else if (dy < -touchSlop && canLoadMore() && !contentCanScroll(this, 1)) {
            dragging = -1;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragging(dy);
                // Only the header or footer text and visibility change while dragging, unlike the
                // library, where the content moves with the finger.
                if (dragging == 1) showEdge(header, dy >= releaseDistance() ? "释放立即刷新" : "下拉可以刷新");
                if (dragging == -1) showEdge(footer, -dy >= releaseDistance() ? "释放立即加载" : "上拉加载更多");
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging == 1) {
                    showEdge(header, null);
                    if (dy >= releaseDistance()) autoRefresh();
                } else if (dragging == -1) {
                    showEdge(footer, null);
                    if (-dy >= releaseDistance() && canLoadMore()) loadMore();
                }
                dragging = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                showEdge(header, null);
                showEdge(footer, null);
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }

    // a list scrolled on past its end (fling or drag) loads the next page
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return enableNestedScroll && (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed > 0 && canLoadMore()) loadMore();
    }

    private float releaseDistance() {
        return 60 * getResources().getDisplayMetrics().density;
    }

    private <T> T replaceEdge(View old, T edge, int gravity) {
        if (old != null) removeView(old);
        if (edge instanceof View) {
            View view = (View) edge;
            view.setVisibility(GONE);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((LayoutParams) view.getLayoutParams()).gravity = gravity;
        }
        return edge;
    }

    /** Shows the header or footer with the text, or hides it for null. */
    private void showEdge(Object edge, String text) {
        if (!(edge instanceof View)) return;
        if (edge instanceof TextView && text != null) ((TextView) edge).setText(text);
        ((View) edge).setVisibility(text == null ? GONE : VISIBLE);
        if (text != null) ((View) edge).bringToFront();
    }

    private boolean contentCanScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE || view == header || view == footer) return false;
        if (view != this && view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contentCanScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }
}
