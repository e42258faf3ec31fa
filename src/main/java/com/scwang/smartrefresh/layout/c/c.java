package com.scwang.smartrefresh.layout.c;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.a.i;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Wraps a view. When that view is an h, it is handed a proxy of i built on this handler instead of
 * the kernel itself, so that calls can be rerouted.
 */
public class c extends d implements g, InvocationHandler {

    private Method c;
    private i b;

    public c(View target) {
        super(target);
    }

    @Override
    public void a(@NonNull i kernel, int startDegree, int style) {
        if (a instanceof h) {
            Object object = Proxy.newProxyInstance(i.class.getClassLoader(), new Class[]{i.class}, this);
            // Called before the kernel is set, so the proxy records this method for later redirection
            ((i) object).b(0);
            this.b = kernel;
            ((h) a).a((i) object, startDegree, style);
        } else {
            ViewGroup.LayoutParams params = a.getLayoutParams();
            // Views that are not an h only pass on the value from SmartRefreshLayout.c layout
            // params. Any other params type leaves the kernel untouched.
            if (params instanceof SmartRefreshLayout.c) {
                kernel.a(((SmartRefreshLayout.c) params).a);
            }
        }
    }

    @Override
    public Object invoke(Object object, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object returnValue = null;
        if (b != null) {
            if (method.equals(c)) {
                b.a((int) args[0]);
                returnValue = object;
            } else {
                returnValue = method.invoke(b, args);
            }
        }
        // A method that returns i always yields the proxy, never the kernel's result, so chained
        // calls keep going through this handler.
        if (method.getReturnType().equals(i.class)) {
            // Records at most one method, and only while no kernel is set and only when i itself
            // declares it.
            if (b == null  && i.class.equals(method.getDeclaringClass()) && c == null) {
                c = method;
            }
            return object;
        }
        return returnValue;
    }
}
