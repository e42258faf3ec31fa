// Stand-in for Graffiti 4.x's GraffitiColor (cn.hzw.graffiti is served by no registry here): a pen colour,
// either a plain colour or a bitmap used as a pattern.
package cn.hzw.graffiti;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

public class GraffitiColor {
    public enum Type {
        COLOR, BITMAP
    }

    private final Type type;
    private final int color;
    private final Bitmap bitmap;

    public GraffitiColor(int color) {
        this.type = Type.COLOR;
        this.color = color;
        this.bitmap = null;
    }

    public GraffitiColor(Bitmap bitmap) {
        this.type = Type.BITMAP;
        this.color = 0;
        this.bitmap = bitmap;
    }

    public Type getType() {
        return type;
    }

    public int getColor() {
        return color;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    void applyTo(Paint paint) {
        if (type == Type.BITMAP) {
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        } else {
            paint.setShader(null);
            paint.setColor(color);
        }
    }
}
