// Stand-in for SmartRefreshLayout 1.0.5's api.RefreshInternal (not served): a header or footer that is
// handed the layout's kernel.
package com.scwang.smartrefresh.layout.api;

public interface RefreshInternal {
    void onInitialized(RefreshKernel kernel, int height, int extendHeight);
}
