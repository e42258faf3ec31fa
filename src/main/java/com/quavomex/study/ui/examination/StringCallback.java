/*
 * Declares a one-method callback that delivers a single string result.
 */
package com.quavomex.study.ui.examination;

public interface StringCallback{
    void onResult(String result);
}
