/*
 * Callback that receives one item together with its integer position.
 */
package com.quavomex.study.callback;

public interface IndexedCallback<T> {
    void onItemAt(T t, int index);
}
