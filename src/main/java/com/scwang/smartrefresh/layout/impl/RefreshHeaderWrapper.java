package com.scwang.smartrefresh.layout.impl;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Wraps a view. When that view is a RefreshInternal, it is handed a proxy of RefreshKernel built on this handler instead of
 * the kernel itself, so that calls can be rerouted.
 */
public class RefreshHeaderWrapper extends RefreshInternalWrapper implements RefreshHeader, InvocationHandler {

    private Method mRedirectedMethod;
    private RefreshKernel mKernel;

    public RefreshHeaderWrapper(View target) {
        super(target);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int startDegree, int style) {
        if (mWrapperView instanceof RefreshInternal) {
            Object object = Proxy.newProxyInstance(RefreshKernel.class.getClassLoader(), new Class[]{RefreshKernel.class}, this);
            // Called before the kernel is set, so the proxy records this method for later redirection
            ((RefreshKernel) object).requestDrawBackgroundForFooter(0);
            this.mKernel = kernel;
            ((RefreshInternal) mWrapperView).onInitialized((RefreshKernel) object, startDegree, style);
        } else {
            ViewGroup.LayoutParams params = mWrapperView.getLayoutParams();
            // Views that are not a RefreshInternal only pass on the value from SmartRefreshLayout.LayoutParams layout
            // params. Any other params type leaves the kernel untouched.
            if (params instanceof SmartRefreshLayout.LayoutParams) {
                kernel.requestDrawBackgroundForHeader(((SmartRefreshLayout.LayoutParams) params).backgroundColor);
            }
        }
    }

    @Override
    public Object invoke(Object object, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object returnValue = null;
        if (mKernel != null) {
            if (method.equals(mRedirectedMethod)) {
                mKernel.requestDrawBackgroundForHeader((int) args[0]);
                returnValue = object;
            } else {
                returnValue = method.invoke(mKernel, args);
            }
        }
        // A method that returns RefreshKernel always yields the proxy, never the kernel's result, so chained
        // calls keep going through this handler.
        if (method.getReturnType().equals(RefreshKernel.class)) {
            // Records at most one method, and only while no kernel is set and only when RefreshKernel itself
            // declares it.
            if (mKernel == null  && RefreshKernel.class.equals(method.getDeclaringClass()) && mRedirectedMethod == null) {
                mRedirectedMethod = method;
            }
            return object;
        }
        return returnValue;
    }
}
