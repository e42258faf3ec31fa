/*
 * Declares the loading and alert dialog operations a screen can offer. Each method returns the
 * dialog it creates, so callers can keep or adjust it; only signatures are defined here, with no
 * behaviour.
 */
package com.quavomex.study.helper;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public interface DialogControl {
    ProgressDialog showLoading();

    ProgressDialog showLoading(int count);

    ProgressDialog showLoading(String tipsText);

    void dismissLoading();

    /**
     * 提示框
     *
     * @param msg 消息
     */
    AlertDialog alert(String msg);

    /**
     * 确认框
     */
    AlertDialog alertPositive(String msg, DialogInterface.OnClickListener listener);

    /**
     * 确认框
     */
    AlertDialog alertNegative(String msg, DialogInterface.OnClickListener listener);

    /**
     * alert
     * 关闭当前页面
     */
    AlertDialog alertFinish(String msg);
}
