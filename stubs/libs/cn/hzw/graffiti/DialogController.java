// Stand-in for Graffiti 4.x's DialogController (cn.hzw.graffiti is served by no registry here): the
// confirm/cancel dialog HomeworkDrawActivity asks before saving on exit and before clearing.
package cn.hzw.graffiti;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public class DialogController {
    /** OK runs enterListener, Cancel runs cancelListener; either may be null. */
    public static Dialog showEnterCancelDialog(Activity activity, String title, String msg,
                                               final View.OnClickListener enterListener,
                                               final View.OnClickListener cancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (enterListener != null) enterListener.onClick(null);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cancelListener != null) cancelListener.onClick(null);
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
