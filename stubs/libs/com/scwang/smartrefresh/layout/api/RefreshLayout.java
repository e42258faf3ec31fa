// Stand-in for SmartRefreshLayout 1.0.5's api.RefreshLayout (not served by any registry): the layout as
// the refresh listeners and the library's DesignUtil see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setEnableNestedScroll(boolean enabled);

    boolean isEnableLoadMore();
}
