/*
 * Builds dialogs that share the app's alert theme and returns them unshown, so callers decide when
 * to display them. The progress dialog overloads chain, each calling the shorter one and adding
 * one more setting, first the message and then the title. The confirm dialog methods start from
 * the themed builder and add buttons, leaving create or show to the caller.
 */
package com.quavomex.study.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.quavomex.study.R;

public class DialogHelper {
    public static AlertDialog.Builder getDialog(Context context) {
        // Every AlertDialog built here goes through this builder, so changing
        // R.style.AppTheme_Dialog_Alert restyles all of them.
        return new AlertDialog.Builder(context, R.style.AppTheme_Dialog_Alert);
    }

    public static ProgressDialog getProgressDialog(Context context, boolean cancelable) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // When cancelable is false, the back key and outside taps no longer close the progress
        // dialog, so the caller must dismiss it.
        progressDialog.setCancelable(cancelable);
        return progressDialog;
    }

    public static ProgressDialog getProgressDialog(Context context, boolean cancelable, String meg) {
        ProgressDialog progressDialog = getProgressDialog(context, cancelable);
        progressDialog.setMessage(meg);
        return progressDialog;
    }

    public static ProgressDialog getProgressDialog(Context context, boolean cancelable, String meg, String title) {
        ProgressDialog progressDialog = getProgressDialog(context, cancelable, meg);
        progressDialog.setTitle(title);
        return progressDialog;
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       boolean cancelable,
                                                       String postiveBtnText,
                                                       DialogInterface.OnClickListener postiveBtnListener,
                                                       String negativeBtnText,
                                                       DialogInterface.OnClickListener negativeBtnListener) {
        return getDialog(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(postiveBtnText, postiveBtnListener)
                .setNegativeButton(negativeBtnText, negativeBtnListener);
    }

    /**
     * Same as the previous overload but without a negative button, so the dialog offers a single
     * positive choice.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       boolean cancelable,
                                                       String postiveBtnText,
                                                       DialogInterface.OnClickListener postiveBtnListener) {
        return getDialog(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(postiveBtnText, postiveBtnListener);
    }
}
