// Stand-in for SmartRefreshLayout 1.0.5's api.RefreshHeader (not served): the view shown above the
// content while refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
