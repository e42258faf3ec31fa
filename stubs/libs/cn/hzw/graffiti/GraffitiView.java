// Stand-in for Graffiti 4.x's GraffitiView (cn.hzw.graffiti is served by no registry here), written from what
// HomeworkDrawActivity calls: the picture fitted into the view, strokes drawn on it by touch (free hand, arrow,
// hollow rectangle) in a colour and size, undo, clear, save handing back the picture with the strokes drawn at
// its own resolution, and scale/move/rotate/centre of the picture. It has no selectable items, eraser or
// magnifier: the amplifier scale is only kept.
package cn.hzw.graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GraffitiView extends View {
    public enum Pen {
        HAND
    }

    public enum Shape {
        HAND_WRITE, ARROW, HOLLOW_RECT
    }

    /** One stroke, in the coordinates of the (turned) picture. */
    private static class Stroke {
        final Shape shape;
        final GraffitiColor color;
        final float size;
        final Path path = new Path();
        float startX, startY, endX, endY;

        Stroke(Shape shape, GraffitiColor color, float size, float x, float y) {
            this.shape = shape;
            this.color = color;
            this.size = size;
            startX = endX = x;
            startY = endY = y;
            path.moveTo(x, y);
        }

        void draw(Canvas canvas, Paint paint) {
            paint.setStrokeWidth(size);
            color.applyTo(paint);
            if (shape == Shape.HOLLOW_RECT) {
                canvas.drawRect(Math.min(startX, endX), Math.min(startY, endY),
                        Math.max(startX, endX), Math.max(startY, endY), paint);
            } else if (shape == Shape.ARROW) {
                canvas.drawLine(startX, startY, endX, endY, paint);
                double angle = Math.atan2(endY - startY, endX - startX);
                float head = size * 3;
                for (double side : new double[]{Math.PI * 5 / 6, -Math.PI * 5 / 6}) {
                    canvas.drawLine(endX, endY, endX + (float) (head * Math.cos(angle + side)),
                            endY + (float) (head * Math.sin(angle + side)), paint);
                }
            } else {
                canvas.drawPath(path, paint);
            }
        }
    }

    private final GraffitiListener listener;
    private final Bitmap source;
    private Bitmap bitmap;
    private int rotateDegree;
    private final List<Stroke> strokes = new ArrayList<>();
    private Stroke current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Pen pen = Pen.HAND;
    private Shape shape = Shape.HAND_WRITE;
    private GraffitiColor color = new GraffitiColor(Color.RED);
    private float paintSize = 6;
    private boolean drawableOutside;
    private float amplifierScale;

    /** The picture fitted and centred in the view (scale 1, no move)... */
    private float fitScale = 1, centreX, centreY;
    /** ...and the user's zoom and move on top of it. */
    private float scale = 1, transX, transY;
    private boolean ready;

    public GraffitiView(Context context, Bitmap bitmap, String eraserPath, boolean eraserImageIsResizeable,
                        GraffitiListener listener) {
        super(context);
        this.source = bitmap;
        this.bitmap = bitmap;
        this.listener = listener;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
        if (!ready && w > 0 && h > 0) {
            ready = true;
            listener.onReady();
        }
    }

    private void fit() {
        if (getWidth() == 0 || getHeight() == 0) return;
        fitScale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        centreX = (getWidth() - bitmap.getWidth() * fitScale) / 2;
        centreY = (getHeight() - bitmap.getHeight() * fitScale) / 2;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(centreX + transX, centreY + transY);
        canvas.scale(fitScale * scale, fitScale * scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (!drawableOutside) {
            canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        drawStrokes(canvas);
        canvas.restore();
    }

    private void drawStrokes(Canvas canvas) {
        for (Stroke stroke : strokes) {
            stroke.draw(canvas, paint);
        }
        if (current != null) {
            current.draw(canvas, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = toX(event.getX());
        float y = toY(event.getY());
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The size is kept in picture pixels, so it looks the same on screen at any zoom.
                current = new Stroke(shape, color, paintSize / (fitScale * scale), x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(x, y);
                    current.endX = x;
                    current.endY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.path.lineTo(x, y);
                    current.endX = x;
                    current.endY = y;
                    strokes.add(current);
                    current = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
        }
        invalidate();
        return true;
    }

    /** Draws the strokes onto a copy of the picture at its own size and hands it to onSaved. */
    public void save() {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        drawStrokes(canvas);
        listener.onSaved(result, null);
    }

    public void clear() {
        strokes.clear();
        current = null;
        invalidate();
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    public boolean isModified() {
        return !strokes.isEmpty();
    }

    /** Back to the fitted, centred picture. */
    public void centrePic() {
        scale = 1;
        transX = 0;
        transY = 0;
        invalidate();
    }

    /** Turns the picture to the degree (a multiple of 90), turning the strokes with it. */
    public void rotate(int degree) {
        degree = ((degree % 360) + 360) % 360;
        int turn = ((degree - rotateDegree) % 360 + 360) % 360;
        if (turn == 0) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(turn);
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        matrix.postTranslate(-bounds.left, -bounds.top);
        for (Stroke stroke : strokes) {
            stroke.path.transform(matrix);
            float[] points = {stroke.startX, stroke.startY, stroke.endX, stroke.endY};
            matrix.mapPoints(points);
            stroke.startX = points[0];
            stroke.startY = points[1];
            stroke.endX = points[2];
            stroke.endY = points[3];
        }
        Matrix turnSource = new Matrix();
        turnSource.postRotate(degree);
        bitmap = degree == 0 ? source
                : Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), turnSource, true);
        rotateDegree = degree;
        fit();
    }

    public int getGraffitiRotateDegree() {
        return rotateDegree;
    }

    /** Zooms to the scale, keeping the picture point (pivotX, pivotY) where it is on screen. */
    public void setScale(float scale, float pivotX, float pivotY) {
        float screenX = pivotX * fitScale * this.scale + centreX + transX;
        float screenY = pivotY * fitScale * this.scale + centreY + transY;
        this.scale = scale;
        transX = screenX - pivotX * fitScale * scale - centreX;
        transY = screenY - pivotY * fitScale * scale - centreY;
        invalidate();
    }

    public float getScale() {
        return scale;
    }

    public void setTrans(float transX, float transY) {
        this.transX = transX;
        this.transY = transY;
        invalidate();
    }

    public float getTransX() {
        return transX;
    }

    public float getTransY() {
        return transY;
    }

    /** The picture x of a view x. */
    public float toX(float touchX) {
        return (touchX - centreX - transX) / (fitScale * scale);
    }

    /** The picture y of a view y. */
    public float toY(float touchY) {
        return (touchY - centreY - transY) / (fitScale * scale);
    }

    public void setPen(Pen pen) {
        this.pen = pen;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    public void setPaintSize(float paintSize) {
        this.paintSize = paintSize;
    }

    public float getPaintSize() {
        return paintSize;
    }

    public void setColor(int color) {
        this.color = new GraffitiColor(color);
    }

    public void setColor(Bitmap bitmap) {
        this.color = new GraffitiColor(bitmap);
    }

    public GraffitiColor getGraffitiColor() {
        return color;
    }

    public void setIsDrawableOutside(boolean drawableOutside) {
        this.drawableOutside = drawableOutside;
    }

    /** No item is ever selected: this view draws strokes only. */
    public boolean isSelectedItem() {
        return false;
    }

    public void setSelectedItemColor(int color) {
    }

    public void setSelectedItemColor(Bitmap bitmap) {
    }

    public void setSelectedItemSize(float size) {
    }

    public float getAmplifierScale() {
        return amplifierScale;
    }

    public void setAmplifierScale(float amplifierScale) {
        this.amplifierScale = amplifierScale;
    }
}
