// Stand-in for Mob SMSSDK's RegisterPage (its phone verification screen; Mob's SDK is served by no registry
// here): a dialog to enter a phone number (android.R.id.text1), ask for a code ("获取验证码") and submit
// the code (android.R.id.text2, "提交"). When SMSSDK accepts the code, the dialog closes and the register
// callback gets EVENT_SUBMIT_VERIFICATION_CODE with {"country","phone"}; a wrong code keeps it open.
package cn.smssdk.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

public class RegisterPage {
    private static final String COUNTRY = "86";
    private EventHandler callback;

    public void setRegisterCallback(EventHandler callback) {
        this.callback = callback;
    }

    public void show(final Context context) {
        final EditText phoneText = new EditText(context);
        phoneText.setId(android.R.id.text1);
        phoneText.setHint("手机号码");
        phoneText.setInputType(InputType.TYPE_CLASS_PHONE);
        final EditText codeText = new EditText(context);
        codeText.setId(android.R.id.text2);
        codeText.setHint("验证码");
        codeText.setInputType(InputType.TYPE_CLASS_NUMBER);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(phoneText);
        layout.addView(codeText);

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("验证手机号码")
                .setView(layout)
                .setNeutralButton("获取验证码", null)
                .setPositiveButton("提交", null)
                .setNegativeButton("取消", null)
                .create();
        final EventHandler handler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    Toast.makeText(context, result == SMSSDK.RESULT_COMPLETE ? "已发送验证码" : "发送失败", Toast.LENGTH_SHORT).show();
                } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        dialog.dismiss();
                        if (callback != null) callback.afterEvent(event, result, data);
                    } else {
                        Toast.makeText(context, "验证码不正确", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        SMSSDK.registerEventHandler(handler);
        dialog.setOnDismissListener(d -> SMSSDK.unregisterEventHandler(handler));
        dialog.show();
        // set after show() so that these buttons do not close the dialog
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneText.getText().toString().trim();
                if (phone.isEmpty()) {
                    Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    SMSSDK.getVerificationCode(COUNTRY, phone);
                }
            }
        });
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SMSSDK.submitVerificationCode(COUNTRY, phoneText.getText().toString().trim(),
                        codeText.getText().toString().trim());
            }
        });
    }
}
