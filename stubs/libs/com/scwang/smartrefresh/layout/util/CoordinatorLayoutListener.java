// Stand-in for SmartRefreshLayout 1.0.5's util.CoordinatorLayoutListener (not served): told whether a
// surrounding AppBarLayout lets the layout refresh or load more.
package com.scwang.smartrefresh.layout.util;

public interface CoordinatorLayoutListener {
    void update(boolean enableRefresh, boolean enableLoadMore);
}
