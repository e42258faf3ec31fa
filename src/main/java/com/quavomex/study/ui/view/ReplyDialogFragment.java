/*
 * Shows a full-width dialog at the bottom of the screen with one text field for reviewing a
 * homework submission. The caller creates it with newInstance, passes the submission and a
 * callback through setData, and then shows it. onStart focuses the field, sets a hint with the
 * user's name, and opens the soft keyboard after a short delay. Submitting non-empty trimmed text
 * dismisses the dialog and hands the callback a WorkReviewViewModel built from the submission id
 * and the text; otherwise a toast asks for input.
 */
package com.quavomex.study.ui.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.bean.viewmodel.DoHomeWorkInfoSimpleViewModel;
import com.quavomex.study.bean.viewmodel.WorkReviewViewModel;

public class ReplyDialogFragment extends DialogFragment {

    private TextView submitView;

    private EditText replyInput;
    private ItemClickListener<WorkReviewViewModel> reviewAdapter;
    private DoHomeWorkInfoSimpleViewModel homeWorkInfo;

    /**
     * The argument bundle stays empty; the submission and the callback arrive through setData, not
     * through arguments.
     */
    public static ReplyDialogFragment newInstance() {
        Bundle bun = new Bundle();
        ReplyDialogFragment dialog = new ReplyDialogFragment();
        dialog.setArguments(bun);
        return dialog;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.reply_dialog_frm);
        replyInput = (EditText) dialog.findViewById(R.id.edt_reply);
        submitView = (TextView) dialog.findViewById(R.id.tev_submit);

        dialog.setCanceledOnTouchOutside(true);

        // Bottom gravity plus MATCH_PARENT width makes the dialog span the screen width along the
        // bottom edge.
        Window digWin = dialog.getWindow();
        WindowManager.LayoutParams lp = digWin.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        digWin.setAttributes(lp);

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // homeWorkInfo is null until setData runs, and in that case only a prompt is
                // shown; reviewAdapter is expected to be set together with it.
                if (null != homeWorkInfo) {
                    String replyStr = replyInput.getText().toString().trim();
                    if (!replyStr.isEmpty()) {
                        // Dismissed before the callback runs, so the review is delivered while the
                        // dialog is already closing.
                        dialog.dismiss();
                        reviewAdapter.onItemClick(new WorkReviewViewModel(homeWorkInfo.getDoHomeWorkInfoId(), replyStr));
                    } else {
                        Toast.makeText(getActivity(), "请填写点评内容", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "请点评", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return dialog;
    }

    /**
     * Must be called before the dialog is shown; without it onStart sets no hint and submitting
     * only shows a prompt.
     */
    public void setData(DoHomeWorkInfoSimpleViewModel homeWorkInfo, ItemClickListener<WorkReviewViewModel> reviewAdapter) {
        this.homeWorkInfo = homeWorkInfo;
        this.reviewAdapter = reviewAdapter;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Both focus flags are set before requestFocus so the field can take focus in touch mode.
        replyInput.setFocusable(true);
        replyInput.setFocusableInTouchMode(true);
        //请求获得焦点
        replyInput.requestFocus();
        if (null != homeWorkInfo) {
            replyInput.setHint("点评：" + homeWorkInfo.getUserName() + "的作业");
        }
        //调用系统输入法
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable fires 200 ms after onStart; if the fragment has lost its context by
                // then, the keyboard is not requested.
                if (null == getContext()) {
                    return;
                }
                // Flags 0 asks the input method to show for replyInput with no extra options.
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(replyInput, 0);
            }
        }, 200);
    }

}
