// Stand-in for Graffiti 4.x's ColorPickerDialog (cn.hzw.graffiti is served by no registry here): a list of pen
// colours; the chosen one goes to the listener.
package cn.hzw.graffiti;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class ColorPickerDialog {
    public interface OnColorChangedListener {
        void colorChanged(int color);

        void colorChanged(Drawable drawable);
    }

    private static final String[] NAMES = {"红", "黄", "绿", "蓝", "黑", "白"};
    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.BLACK, Color.WHITE};

    private final AlertDialog dialog;

    public ColorPickerDialog(Context context, int initialColor, String title, final OnColorChangedListener listener) {
        int checked = -1;
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == initialColor) checked = i;
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(NAMES, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.colorChanged(COLORS[which]);
                        dialog.dismiss();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
