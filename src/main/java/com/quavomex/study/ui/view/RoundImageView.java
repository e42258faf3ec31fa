/*
 * Clips an ImageView's drawing to a shape. Each draw renders the normal image into an offscreen
 * ARGB bitmap. Masks are then painted over it with DST_OUT, which erases the bitmap wherever a
 * mask lands, and the result is copied to the real canvas. cornerType 0 keeps only a circle of the
 * given radius at the top-left. cornerType 1 cuts both top corners and a curved area along the
 * bottom. Any other value leaves the image unchanged.
 */
package com.quavomex.study.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quavomex.study.R;

public class RoundImageView extends ImageView {

    private int radius;
    private int cornerSize;
    private int cornerType;
    private Paint maskPaint;
    private Paint bitmapPaint;

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        if (null != attrs) {
            // Attributes are read by position: 0 is radius, 1 is cornerSize and 2 is cornerType,
            // with defaults of 5 px, 5 px and type 1; these indexes must follow the styleable's
            // declaration order.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            cornerSize = a.getDimensionPixelSize(1, 5);
            radius = a.getDimensionPixelSize(0, 5);
            cornerType = a.getInt(2, 1);
            a.recycle();
        } else {
            // Without attributes both sizes are still 0 here, so multiplying by density keeps them
            // at 0 and the top corners are cut with zero size.
            float density = context.getResources().getDisplayMetrics().density;
            cornerSize *= density;
            radius *= density;
            cornerType = 1;
        }

        maskPaint = new Paint();
        maskPaint.setColor(0xFFFFFFFF);
        maskPaint.setAntiAlias(true);
        // With DST_OUT only the mask's alpha counts: every pixel the opaque mask covers becomes
        // transparent in the target, whatever its colour.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        // A fresh bitmap is allocated on every draw and recycled at the end; createBitmap throws
        // IllegalArgumentException when the width or height is 0, for example before the first
        // layout.
        Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(mask);
        super.draw(tempCanvas);

        switch (cornerType) {
            case 0:
                drawCircle(tempCanvas);
                break;
            case 1:
                drawTopLeftCorner(tempCanvas);
                drawTopRightCorner(tempCanvas);
                drawBottomCurve(tempCanvas);
                break;
            default:
                break;
        }
        canvas.drawBitmap(mask, 0, 0, bitmapPaint);
        mask.recycle();
    }

    private void drawCircle(Canvas canvas) {
        Path path = new Path();
        // INVERSE_WINDING fills everything outside the circle, so the mask erases all but a circle
        // of diameter 2 * radius anchored at the top-left, not centred in the view.
        path.arcTo(new RectF(0, 0, radius * 2, radius * 2), 0, 360);
        path.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(path, maskPaint);
    }

    private void drawBottomCurve(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight());
        // Curve from bottom-left to bottom-right with its control point at 60% of the height,
        // closed along the bottom edge; for height 100 the curve's middle sits at (100 + 2·60 +
        // 100) / 4 = 80, so up to 20 px are erased at the centre.
        path.quadTo(getWidth() / 2, getHeight() * 6 / 10, getWidth(), getHeight());
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, cornerSize);
        path.lineTo(0, 0);
        path.lineTo(cornerSize, 0);
        // Starts at the top of the 2·cornerSize box, at -90°, and sweeps 90° counter-clockwise to
        // its left point, so the path is the corner square minus a quarter circle of radius
        // cornerSize.
        path.arcTo(new RectF(0, 0, cornerSize * 2, cornerSize * 2), -90, -90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), cornerSize);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerSize, 0);
        // Mirror of the left corner: the arc sweeps clockwise from the top of the box at -90° to
        // its right point, ending at (width, cornerSize).
        path.arcTo(new RectF(getWidth() - cornerSize * 2, 0, getWidth(), 0 + cornerSize * 2), -90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }


}
