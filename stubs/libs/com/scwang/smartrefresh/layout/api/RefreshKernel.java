// Stand-in for SmartRefreshLayout 1.0.5's api.RefreshKernel (not served): what a header or footer may ask
// of its layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    RefreshKernel requestDrawBackgroundForHeader(int backgroundColor);

    RefreshKernel requestDrawBackgroundForFooter(int backgroundColor);
}
