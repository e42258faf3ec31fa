/*
 * Callback that receives the clicked item of type T from a list.
 */
package com.quavomex.study.adaptera;

public interface ItemClickListener<T> {
    void onItemClick(T item);
}
