/*
 * Draws a green bar, meant to overlay a button, that shrinks toward the centre from both sides as
 * progress rises: full width at 0, gone at max. Visibility is tracked in its own field and only
 * decides whether the bar is painted.
 */
package com.quavomex.study.ui.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 *  录音的进度条，使用时直接将此控件放在功能按钮上面即可。
 *
 */
public class ArticleRecorderProgressBar extends View {
    private int progress;
    private int max = 100;
    private Paint paint;
    private int visibility;

    public ArticleRecorderProgressBar(Context context) {
        super(context, null);
        init();
    }

    public ArticleRecorderProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Starts hidden, so nothing is painted until setVisibility(VISIBLE) is called.
        visibility = INVISIBLE;
        paint = new Paint();
        paint.setColor(Color.GREEN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (visibility == VISIBLE) {
            int height = getHeight();
            int weight = getWidth();

            // At or above max no rectangle is drawn.
            if (progress < max) {
                // Each side moves in by progress/max/2 of the width; with progress 25, max 100 and
                // width 400, the bar spans 50 to 350.
                float lptn = (float) (((double)progress / (double)max / 2.0) * (double)weight);
                float rptn = (float) ((1.0- ((double)progress/ (double)max / 2.0)) * (double)weight);
                canvas.drawRect(lptn, 0, rptn, height, paint);
            }
        }else{
            canvas.drawColor(Color.argb(0,0,0,0));
        }
    }

    /**
     * Does not invalidate, so a new max shows on the next redraw.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        this.invalidate();
    }
}
