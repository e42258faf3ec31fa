// Stand-in for SmartRefreshLayout 1.0.5's api.RefreshFooter (not served): the view shown below the
// content while loading more; once it holds "no more data" the layout loads no more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
    boolean setNoMoreData(boolean noMoreData);
}
