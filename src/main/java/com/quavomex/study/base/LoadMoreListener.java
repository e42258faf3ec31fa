/*
 * Scroll listener that calls onLoadMore when a downward scroll (dy > 0) finds the list unable to
 * scroll further down; scroll callbacks with dy of 0 or less never trigger it.
 */
package com.quavomex.study.base;

import android.support.v7.widget.RecyclerView;

public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {//滚动
        super.onScrolled(recyclerView, dx, dy);
        if (!recyclerView.canScrollVertically(1)&&dy>0) {//不可以往下滚动的时候
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
