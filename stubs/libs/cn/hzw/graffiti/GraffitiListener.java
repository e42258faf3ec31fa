// Stand-in for Graffiti 4.x's GraffitiListener (cn.hzw.graffiti is served by no registry here): the callbacks
// HomeworkDrawActivity implements.
package cn.hzw.graffiti;

import android.graphics.Bitmap;

public interface GraffitiListener {
    /** The view has its size and shows the picture. */
    void onReady();

    void onCreateSelectableItem(GraffitiView.Pen pen, float x, float y);

    void onSelectedItem(GraffitiSelectableItem selectableItem, boolean isTouchDown);

    /** save() finished: the picture with the strokes drawn on it, and the eraser picture (null: none). */
    void onSaved(Bitmap bitmap, Bitmap bitmapEraser);

    void onError(int type, String msg);
}
