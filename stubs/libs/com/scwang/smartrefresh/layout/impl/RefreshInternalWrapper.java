// Stand-in for SmartRefreshLayout 1.0.5's impl.RefreshInternalWrapper (not served): wraps a plain view so
// the layout can use it as a header or footer; a wrapped RefreshInternal gets the kernel passed on.
package com.scwang.smartrefresh.layout.impl;

import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;

public class RefreshInternalWrapper implements RefreshInternal {
    protected View mWrapperView;

    public RefreshInternalWrapper(View wrapperView) {
        this.mWrapperView = wrapperView;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        if (mWrapperView instanceof RefreshInternal) {
            ((RefreshInternal) mWrapperView).onInitialized(kernel, height, extendHeight);
        }
    }
}
