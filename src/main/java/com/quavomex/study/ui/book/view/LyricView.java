/*
 * A TextView that draws a lyric list around the current line: the entry at index in a larger
 * colored paint, earlier entries stacked above it and later ones below it in a smaller gray paint.
 * Callers set the list and the index, then trigger a redraw. onSizeChanged records the height that
 * places the current line one fifth of the way down. Each entry is wrapped to the canvas width
 * with StaticLayout, so one entry may take several rows.
 */
package com.quavomex.study.ui.book.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quavomex.study.R;
import com.quavomex.study.bean.LyricContent;
import com.quavomex.study.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

//自定义歌词view
public class LyricView extends TextView {
    private TextPaint currentPaint;     //当前行的文字画笔
    private TextPaint otherPaint;       //上下两行文字画笔
    private float viewHeight;           //View高度
    private float viewWidth;            //View宽度
    /**
     * Must be a valid position in sentenceEntities; otherwise onDraw draws no lyrics.
     */
    private int index = 0;              //当前播放歌词的 Index
    private List<LyricContent> sentenceEntities = new ArrayList<>();    //歌词实体信息

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<LyricContent> getSentenceEntities() {
        return sentenceEntities;
    }

    public void setSentenceEntities(List<LyricContent> sentenceEntities) {
        // The list is kept by reference and setting it does not redraw the view.
        this.sentenceEntities = sentenceEntities;
    }

    public LyricView(Context context) {
        super(context);
        initPaints();
    }

    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }


    /**
     * 设置好画笔的样式
     */
    private void initPaints() {

        setFocusable(true);
        currentPaint = new TextPaint();
        currentPaint.setAntiAlias(true);
        currentPaint.setTextAlign(Paint.Align.LEFT);
        currentPaint.setColor(ContextCompat.getColor(getContext(), R.color.status_4));
        // Both text sizes are given in sp and converted to pixels, so they follow the user's font
        // scale.
        currentPaint.setTextSize(DeviceUtils.sp2px(getContext(), 15.0F));
        currentPaint.setTypeface(Typeface.SERIF);

        otherPaint = new TextPaint();
        otherPaint.setAntiAlias(true);
        otherPaint.setTextAlign(Paint.Align.LEFT);
        otherPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray99));;
        otherPaint.setTextSize(DeviceUtils.sp2px(getContext(), 14.0F));
        otherPaint.setTypeface(Typeface.SERIF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }

        // An empty list or an out-of-range index throws inside this block; the exception is
        // swallowed, leaving only what super drew.
        try {
            //设置当前行
            StaticLayout layout = new StaticLayout(
                    sentenceEntities.get(index).getLyricTitle(),
                    currentPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL,
                    1, 0, false);
            //整体下移 View 高度的 1/5
            canvas.translate(0, viewHeight / 5);
            //绘制该行文字
            layout.draw(canvas);

            //当前行的高度
            int ty = layout.getHeight();

            //设置正常行
            int h = 0;
            // Walks upward: each earlier entry moves the canvas up by its own height before
            // drawing, so the entries stack upward from the top of the current line, and h sums
            // those heights for the return trip.
            for (int i = index - 1; i >= 0; i--) {

                //上一句文字
                String text2 = sentenceEntities.get(i).getLyricTitle();
                StaticLayout sl2 = new StaticLayout(text2, otherPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                //计算平移高度
                int temp = sl2.getHeight();
                //记录总高度
                h = h + temp;
                //移动到上一行的顶部
                canvas.translate(0, 0 - temp);
                //绘制上一行文字
                sl2.draw(canvas);
            }

            //移回当前行的底部
            canvas.translate(0, h + ty);
//设置下一行
            for (int j = index + 1; j < sentenceEntities.size(); j++) {
                //接下来要画 下一行的文本了 所以这里应该是下一行
                String text3 = sentenceEntities.get(j).getLyricTitle();
                // Unlike the upward loop, each later entry is drawn first and then the canvas
                // moves down by its height, so the next entry starts just below it.
                StaticLayout sl3 = new StaticLayout(text3, otherPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                int temp = sl3.getHeight();
                //绘制下一行文字
                sl3.draw(canvas);
                //移动到下一行的底部
                canvas.translate(0, temp);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Read by onDraw to offset the current line by one fifth of this height.
        viewHeight = h;
        viewWidth = w;
    }

}
