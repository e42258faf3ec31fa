/*
 * Shows one image loaded through Glide and lays a GraffitiView canvas over it, so the image can be
 * marked with hand-drawn lines, arrows and hollow rectangles, zoomed, panned, rotated and saved as
 * a JPEG. onCreate takes GraffitiParams from the Intent, or finishes at once if they or their
 * image path are missing. The Glide callback stores the bitmap and calls initView, which builds
 * the canvas and attaches every listener; the canvas's onReady then sets the pen and enters move
 * mode. The moveMode flag is set by the move and shape buttons and read by the canvas touch
 * listener, while zooming and zoomGeneration keep the press-and-hold zoom loop to one at a time.
 * Saving goes through graffitiView.save() to onSaved, which writes the file, returns its path as
 * the result and closes the page.
 */
package com.quavomex.study.ui.homework;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.hzw.graffiti.GraffitiView;
import cn.hzw.graffiti.GraffitiListener;
import cn.hzw.graffiti.GraffitiParams;
import cn.hzw.graffiti.GraffitiSelectableItem;
import cn.hzw.graffiti.TouchGestureDetector;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavomex.study.R;
import com.quavomex.study.base.AppConfig;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.util.DeviceUtils;
import com.quavomex.study.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 批语（单张图片）部分的画布
 */
public class HomeworkDrawActivity extends BaseActivity {

    /**
     * Rotate, centre and move get clicks through imageToolListener. Reduce and amplifier get raw
     * touches through ZoomTouchListener, so holding them down keeps zooming.
     */
    private ImageView rotateView,reduceView,amplifierView,centreView,moveView;//旋转，缩小，放大，居中，移动
    private TextView paintSizeText;//画笔大小
    private SeekBar paintSizeBar;//布置画笔大小
    private ImageView paintColorView;//画笔颜色
    /**
     * Save, undo and clear go to ToolbarClickListener. Rect, arrow and hand-write go to
     * ShapeClickListener, which keeps only one of them selected.
     */
    private Button saveButton,undoButton,clearButton,rectButton,arrowButton,handWriteButton;//toolbar上的按钮
    private FrameLayout drawContainer;//draw画布
    /**
     * Stays null until the Glide load succeeds and initView runs, which is why onBackPressed
     * checks it before use.
     */
    private GraffitiView graffitiView;//画布
    private View.OnClickListener toolbarListener;//toolbar监听器
    private View.OnClickListener imageToolListener;//旋转（90度），居中，移动/进入移动模式（进去后无画笔，只有移动）按钮监听器
    private String imagePath;//图片路径

    /**
     * Later code reads this without null checks, because onCreate finishes the page before loading
     * anything when it is null.
     */
    private GraffitiParams graffitiParams;//涂鸦参数

    /**
     * Both limits clamp button zoom in smoothZoom and pinch zoom in ScaleGestureListener.onScale.
     */
    private final float maxScale = 4.0f;//最大缩放倍数
    private final float minScale = 0.25f;//最小缩放倍数
    /**
     * With the buttons' step of 0.05, going from scale 1.0 to 4.0 takes about 60 steps, roughly
     * 2.4 seconds at this interval.
     */
    private final int delayMs = 40;//缩放动画间隔（毫秒）

    private RelativeLayout drawPanel;//draw桌布

    private AlphaAnimation showAnimation, hideAnimation;//渐显 渐隐
    /**
     * Posted on drawPanel by the canvas touch listener and created at the end of initView; only
     * one of the two is pending at a time.
     */
    private Runnable hideTask, showTask;//延时隐藏/显示面板

    private TouchGestureDetector gestureDetector;//移动模式下的手势检测

    /**
     * While true, the canvas touch listener consumes every touch and passes it to gestureDetector,
     * so nothing is drawn.
     */
    private boolean moveMode = false;//移动模式：拖动、缩放图片

    /**
     * Set by smoothZoom. It is cleared when the button is released or cancelled, or when the scale
     * reaches a limit, and the loop checks it on every tick.
     */
    private boolean zooming;//是否正在按住放大/缩小按钮缩放

    /**
     * Each new loop captures a fresh value. A runnable from an earlier press stops on mismatch, so
     * a quick release and re-press within 40 ms never leaves two loops stepping the scale.
     */
    private int zoomGeneration;//当前缩放循环的序号

    /**
     * 恢复保存的涂鸦参数
     */
    @Override//恢复设置
    public void onRestoreInstanceState(Bundle b, PersistableBundle persistentState) {
        super.onRestoreInstanceState(b, persistentState);
        graffitiParams = b.getParcelable("key_graffiti_params");
    }

    /**
     * 保存参数，准备销毁Activity
     */
    @Override//保存设置
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Uses the same key that onRestoreInstanceState and onCreate read back.
        outState.putParcelable("key_graffiti_params", graffitiParams);
    }

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //如果参数未被保存，获取Intent
        if (graffitiParams == null) {
            // This reads the Intent only when no saved value was restored first.
            graffitiParams = getIntent().getExtras().getParcelable("key_graffiti_params");
        }

        //判断出错
        if (graffitiParams == null) {
            cn.forward.androids.utils.LogUtil.e("TAG", "mGraffitiParams is null!");
            finish();
            // finish() does not leave this method, so the return keeps the image path from being
            // read off a null object.
            return;
        }
        imagePath = graffitiParams.mImagePath;
        if (imagePath == null) {
            cn.forward.androids.utils.LogUtil.e("TAG", "mImagePath is null!");
            finish();
            // Returning here means Glide is never started and no views are wired for a page that
            // is closing.
            return;
        }

        // If graffitiParams or imagePath is missing, the page finishes.

        Glide.with(this)
                .asBitmap()
                .load(imagePath)
                .into(new SimpleTarget<Bitmap>() {
                    // sourceBitmap has to be set before initView, because the GraffitiView
                    // constructor takes it. Until this runs, none of the buttons has a listener.
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            sourceBitmap = resource;
                            initView();
                        } else {
                            Toast.makeText(HomeworkDrawActivity.this, "图片加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // After a failed load the page stays open with no canvas; back then
                        // finishes it through the graffitiView null check.
                        Toast.makeText(HomeworkDrawActivity.this, "图片加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Written only in onResourceReady and handed to GraffitiView as the image to draw on.
     */
    private Bitmap sourceBitmap;//原图

    /**
     * 初始化
     */
    private void initView() {
        // Runs once per successful load. It looks up the views, creates the canvas, attaches
        // listeners and builds the panel fade tasks.
        Logger.logDebug("initView");
        drawContainer = findViewById(R.id.drawContainer);


        drawPanel = findViewById(R.id.drawPanel);
        rotateView = findViewById(R.id.picRotate);
        reduceView = findViewById(R.id.picReduce);
        amplifierView = findViewById(R.id.picAmplifier);
        centreView = findViewById(R.id.picCentre);
        moveView = findViewById(R.id.picMove);

        //toolbar
        paintSizeText = findViewById(R.id.drawPaintSizeNumber);
        paintSizeBar = findViewById(R.id.drawPaintSizeBar);
        paintColorView = findViewById(R.id.drawPaintColor);
        saveButton = findViewById(R.id.drawSave);
        undoButton = findViewById(R.id.drawUndo);
        clearButton = findViewById(R.id.drawClear);
        rectButton = findViewById(R.id.drawRect);
        arrowButton = findViewById(R.id.drawArrow);
        handWriteButton = findViewById(R.id.drawHandWrite);


        //画笔初始化
        graffitiView = new GraffitiView(HomeworkDrawActivity.this, sourceBitmap, graffitiParams.mEraserPath,
                graffitiParams.mEraserImageIsResizeable,
                new GraffitiListener() {


                    //画布初始化完成
                    @Override
                    public void onReady() {
                        // A size from graffitiParams.mPaintSize is used only when it is above 0. Otherwise
                        // the view keeps its default size.
                        graffitiView.setPaintSize(graffitiParams.mPaintSize > 0 ? graffitiParams.mPaintSize : graffitiView.getPaintSize());
                        // Rounds the float size to the nearest whole progress value, for example
                        // 4.6 + 0.5 = 5.1, which becomes 5.
                        paintSizeBar.setProgress((int) (graffitiView.getPaintSize() + 0.5f));
                        // The label is taken from the bar, not the float size, so both show the
                        // same rounded number.
                        paintSizeText.setText(paintSizeBar.getProgress() + "");

                        //手绘模式
                        graffitiView.setPen(GraffitiView.Pen.HAND);

                        //进入移动模式
                        moveView.performClick();
                    }

                    // Creating and selecting items on the canvas needs no response on this page.
                    @Override
                    public void onCreateSelectableItem(GraffitiView.Pen pen, float x, float y) {
                    }

                    @Override
                    public void onSelectedItem(GraffitiSelectableItem i, boolean isTouchDown) {

                    }

                    //保存完成回调：写入文件并返回路径
                    @Override
                    public void onSaved(Bitmap bitmap, Bitmap srcBitmap) {
                        //回收源图片
                        if (srcBitmap != null) {
                            // Only the drawn result in bitmap is written out, so the source copy
                            // the view hands back is released here.
                            srcBitmap.recycle();
                        }

                        // The existing English comment below explains how this name, which may be
                        // empty, picks the output file.
                        String fileName = graffitiParams.mSavePath;

                        File parentFile = null;
                        File newFile = null;

                        // This picks one of three targets. With no name the file is
                        // rootDir/teacher/P_<timestamp>.jpg. If graffitiParams.mSavePathIsDir is set, the name
                        // is a folder and the file goes into it. Otherwise the name is the full
                        // file path.
                        if (TextUtils.isEmpty(fileName)) {
                            //没有名字的时候不需要选择文件夹的情况
                            parentFile = new File(new File(AppConfig.rootDir), "teacher");
                            // The timestamp from DeviceUtils makes the name unique across saves,
                            // so earlier outputs are not overwritten.
                            newFile = new File(parentFile, "P_" + DeviceUtils.getTimestampString() + ".jpg");
                        } else if (graffitiParams.mSavePathIsDir) {
                            //保存路径是文件夹
                            parentFile = new File(fileName);
                            newFile = new File(parentFile, "P_" + DeviceUtils.getTimestampString() + ".jpg");
                        } else {
                            //绝对路径不需要选择文件夹
                            newFile = new File(fileName);
                            parentFile = newFile.getParentFile();
                        }

                        // Creates any missing folders so that opening the stream does not fail for
                        // a new path. The result is ignored when the folder already exists.
                        parentFile.mkdirs();

                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(newFile);
                            // Quality 95 JPEG. JPEG keeps no alpha channel, so any transparent
                            // pixels are not preserved in the file.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);

                            //更新到相册
                            cn.forward.androids.utils.ImageUtils.addImage(getContentResolver(), newFile.getAbsolutePath());
                            // The toast shows the full path just written.
                            Toast.makeText(HomeworkDrawActivity.this, "批阅图片保存在" + newFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();

                            // The launching Intent is reused as the result, carrying
                            // key_image_path with RESULT_OK so the caller can find the saved file.
                            Intent i = getIntent();
                            i.putExtra("key_image_path", newFile.getAbsolutePath());
                            setResult(Activity.RESULT_OK, i);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while writing, adding to the gallery or building the
                            // result goes to onError, so the caller gets no path.
                            onError(-2, e.getMessage());
                        } finally {
                            //记得关闭
                            try {
                                if (fos != null) {
                                    // Closed in finally on both paths. An error on close is
                                    // ignored, since the outcome was already set above.
                                    fos.close();
                                }
                            } catch (IOException e) {
                            }
                        }
                    }

                    // Whatever the type and message, this sets result code -111 with no data and
                    // closes the page.
                    public void onError(int type, String msg) {
                        setResult(-111);
                        finish();
                    }
                });


        //无图层
        graffitiView.setIsDrawableOutside(graffitiParams.mIsDrawableOutside);
        //画布添加到容器中
        drawContainer.addView(graffitiView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 画笔监听器
        ShapeClickListener shapeListener = new ShapeClickListener();
        // toolbar监听器
        toolbarListener = new ToolbarClickListener();
        //旋转（90度），居中，移动/进入移动模式（进去后无画笔，只有移动）
        imageToolListener = new ImageToolClickListener();
        //移动模式下的拖动、缩放
        gestureDetector = new TouchGestureDetector(this, new ScaleGestureListener());

        //按钮监听，除了上下工具栏，周边工具
        rotateView.setOnClickListener(imageToolListener);
        // Reduce and amplifier are not listed here because they get ZoomTouchListener below, which
        // needs press and release rather than clicks.
        centreView.setOnClickListener(imageToolListener);
        moveView.setOnClickListener(imageToolListener);
        handWriteButton.setOnClickListener(shapeListener);
        arrowButton.setOnClickListener(shapeListener);
        rectButton.setOnClickListener(shapeListener);
        paintColorView.setOnClickListener(toolbarListener);
        clearButton.setOnClickListener(toolbarListener);
        undoButton.setOnClickListener(toolbarListener);
        saveButton.setOnClickListener(toolbarListener);

        //初始化画笔颜色
        if (graffitiView.getGraffitiColor().getType() == cn.hzw.graffiti.GraffitiColor.Type.COLOR) {
            // The swatch shows either a solid color or the bitmap pattern the canvas paints with;
            // any other color type leaves it unchanged.
            paintColorView.setBackgroundColor(graffitiView.getGraffitiColor().getColor());
        } else if (graffitiView.getGraffitiColor().getType() == cn.hzw.graffiti.GraffitiColor.Type.BITMAP) {
            paintColorView.setBackgroundDrawable(new BitmapDrawable(graffitiView.getGraffitiColor().getBitmap()));
        }
        //头部布置画笔大小监听
        paintSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Moving to 0 is pushed back to 1. setProgress calls this listener again with 1,
                // and the return keeps 0 from reaching the canvas, so the size never drops to
                // zero.
                if (progress == 0) {
                    paintSizeBar.setProgress(1);
                    return;
                }
                paintSizeText.setText("" + progress);
                // A size change goes to the selected item when there is one, and otherwise to the
                // pen for new strokes.
                if (graffitiView.isSelectedItem()) {
                    graffitiView.setSelectedItemSize(progress);
                } else {
                    graffitiView.setPaintSize(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        //放大缩小监听
        ZoomTouchListener listener = new ZoomTouchListener();
        // One listener serves both buttons and tells them apart by view id.
        amplifierView.setOnTouchListener(listener);
        reduceView.setOnTouchListener(listener);

        //画布触摸：控制面板显隐，移动模式下交给手势检测
        graffitiView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A positive delay turns on auto-hiding of the panel while touching; with no delay
                // the panel stays visible.
                if (graffitiParams.mChangePanelVisibilityDelay > 0) {
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            // Both pending tasks are removed before one is posted, so only the
                            // last touch decides whether the panel ends up hidden or shown,
                            // graffitiParams.mChangePanelVisibilityDelay ms later.
                            drawPanel.removeCallbacks(hideTask);
                            drawPanel.removeCallbacks(showTask);
                            // Pressing the canvas schedules the panel to hide. hideView then turns
                            // on the amplifier unless move mode is on.
                            drawPanel.postDelayed(hideTask, graffitiParams.mChangePanelVisibilityDelay);
                            break;
                        case MotionEvent.ACTION_UP:
                            drawPanel.removeCallbacks(hideTask);
                            drawPanel.removeCallbacks(showTask);
                            // Lifting the finger schedules the panel to come back, and showView
                            // turns the amplifier off.
                            drawPanel.postDelayed(showTask, graffitiParams.mChangePanelVisibilityDelay);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            drawPanel.removeCallbacks(hideTask);
                            drawPanel.removeCallbacks(showTask);
                            // A cancelled gesture is treated like a lift, so the panel does not
                            // stay hidden.
                            drawPanel.postDelayed(showTask, graffitiParams.mChangePanelVisibilityDelay);
                            break;
                    }
                } else if (graffitiView.getAmplifierScale() > 0) {
                    // Without auto-hiding, any amplifier still active is switched off on each
                    // touch.
                    graffitiView.setAmplifierScale(-1);
                }

                if (!moveMode) {//非移动模式交给画布处理
                    // Returning false lets the canvas's own touch handling run, which is where
                    // drawing happens.
                    return false;
                }

                //移动模式下处理拖动和缩放
                gestureDetector.onTouchEvent(event);
                // Consuming the event keeps the canvas from drawing while the image is dragged or
                // pinched.
                return true;
            }
        });
        //面板显隐动画
        showAnimation = new AlphaAnimation(0, 1);
        // clearAnimation in showView and hideView cancels a half-finished fade before the opposite
        // one starts.
        showAnimation.setDuration(500);

        hideAnimation = new AlphaAnimation(1, 0);
        hideAnimation.setDuration(500);

        // Built last in initView. The touch listener only reads them once a touch arrives, by
        // which time they exist.
        hideTask = new Runnable() {
            @Override
            public void run() {
                hideView(HomeworkDrawActivity.this.drawPanel);
            }
        };
        showTask = new Runnable() {
            @Override
            public void run() {
                showView(HomeworkDrawActivity.this.drawPanel);
            }
        };

    }

    @Override
    public void onBackPressed() {
        //移动模式下先退出移动模式
        if (moveView != null && moveView.isSelected()) {
            // Clicking again toggles move mode off through ImageToolClickListener, so the first
            // back press only leaves move mode.
            moveView.performClick();
            return;
        }

        //图片尚未加载完成，直接结束页面
        if (graffitiView == null) {
            // Back pressed before the image loaded finds no canvas and simply closes.
            finish();
            return;
        }

        //有正在编辑的批语，询问是否需要保存，无则结束页面
        if (!graffitiView.isModified()) {
            // With no changes there is nothing to lose, so no prompt is shown.
            finish();
            return;
        }
        //没有拦截器处理时弹出保存确认框
        if (GraffitiParams.getDialogInterceptor() == null ||
                !GraffitiParams.getDialogInterceptor().onShow(this, graffitiView, GraffitiParams.DialogType.SAVE)) {
            cn.hzw.graffiti.DialogController.showEnterCancelDialog(this, getString(R.string.graffiti_saving_picture), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming starts a save. On success onSaved closes the page, and on failure
                    // onError does.
                    graffitiView.save();//保存
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    //以画布中心为焦点，按步长持续缩放
    private void smoothZoom(float toAdd) {
        // A second press while a loop runs is ignored, so two loops never step the scale at once.
        if (zooming) {//已经开始放大缩小动画，不需要执行以下方法
            return;
        }
        zooming = true;
        final int generation = ++zoomGeneration;
        //以屏幕中心点位放大
        final float focusX = graffitiView.toX((float) (graffitiView.getWidth() / 2));//将屏幕中心的坐标，变成原图画布中的中心宽度坐标
        // getHeight() / 2 is integer division, for example 1081 gives 540, and the result is then
        // mapped by toY.
        final float focusY = graffitiView.toY(graffitiView.getHeight() / 2);

        // The runnable runs once right away, so the first step happens on press, then reposts
        // itself every delayMs.
        new Runnable() {
            @Override
            public void run() {
                // Stops when the button was released or a newer press started its own loop.
                if (!zooming || generation != zoomGeneration) {
                    return;
                }
                // The step is added, not multiplied. For example, 3.98 + 0.05 = 4.03 is clamped to
                // 4.0, and the loop ends there.
                float scale = graffitiView.getScale() + toAdd;
                if (scale > maxScale) {
                    zooming = false;
                    scale = maxScale;
                } else if (scale < minScale) {
                    zooming = false;
                    scale = minScale;
                }
                graffitiView.setScale(scale, focusX, focusY);
                // Reposts only while still zooming, so hitting a limit ends the loop after that
                // final clamped step.
                if (zooming) {
                    cn.forward.androids.utils.ThreadUtil.getInstance().runOnMainThread(this, delayMs);//重调自己，40毫秒后，直到zooming==false停止
                }
            }
        }.run();
    }


    private void showView(View v) {
        // An already visible view returns early, so its fade-in is not restarted.
        if (v.getVisibility() == View.VISIBLE) {
            return;
        }

        v.clearAnimation();
        v.startAnimation(showAnimation);
        v.setVisibility(View.VISIBLE);//Important 可见
        // A visible panel and the amplifier are not active together.
        if (v == drawPanel) {
            graffitiView.setAmplifierScale(-1);
        }
    }

    private void hideView(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            // Even when the panel is already hidden, a leftover amplifier is switched off before
            // returning.
            if (v == drawPanel && graffitiView.getAmplifierScale() > 0) {
                graffitiView.setAmplifierScale(-1);
            }
            return;
        }

        v.clearAnimation();
        v.startAnimation(hideAnimation);
        v.setVisibility(View.GONE);//Important 隐藏

        //面板隐藏且不在移动模式时开启放大镜
        if (v == drawPanel && !moveView.isSelected()) {
            graffitiView.setAmplifierScale(graffitiParams.mAmplifierScale);
        }

        //否则关闭放大镜
        else if (v == drawPanel && graffitiView.getAmplifierScale() > 0) {
            graffitiView.setAmplifierScale(-1);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.homework_draw_activity;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    /**
     * 放大/缩小按钮的触摸监听，按下开始缩放，抬起停止
     */
    private class ZoomTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_MASK strips the pointer index bits, so the cases below match multi-touch
            // variants too.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    if (v.getId() == R.id.picAmplifier) {//是放大按钮
                        // Each tick adds 0.05 to the current scale; reduce below subtracts the
                        // same amount.
                        smoothZoom(0.05f);//放大
                    } else if (v.getId() == R.id.picReduce) {//是缩小按钮
                        smoothZoom(-0.05f);//缩小
                    }
                    // The selected state gives the pressed look for as long as the button is held.
                    v.setSelected(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Clearing the flag stops the loop at its next tick, within about delayMs.
                    zooming = false;
                    v.setSelected(false);
                    break;
            }
            // Consuming ACTION_DOWN is what lets this view receive the later UP or CANCEL that
            // ends the zoom.
            return true;
        }
    }

    /**
     * 设置缩放，移动事件
     */
    private class ScaleGestureListener extends TouchGestureDetector.OnTouchGestureListener {
        /**
         * focusX and focusY are screen coordinates and pivotX and pivotY are image coordinates.
         * The previous focus is null between pinches, so the first step of a pinch does no
         * panning.
         */
        private float focusX;
        private float focusY;
        private float pivotX;
        private float pivotY;
        private Float prevFocusX, prevFocusY;

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {//滚动事件
            // distanceX is the previous position minus the current one, so subtracting it moves
            // the image along with the finger.
            graffitiView.setTrans(graffitiView.getTransX() - distanceX, graffitiView.getTransY() - distanceY);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {//缩放事件开始
            // Clears the last focus so a new pinch does not pan by the gap from where the previous
            // pinch ended.
            prevFocusX = null;
            prevFocusY = null;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {//缩放
            focusX = detector.getFocusX();
            focusY = detector.getFocusY();
            //返回点击屏幕点在原图像画布中的坐标
            pivotX = graffitiView.toX(focusX);
            // The pivot is found before this step's pan, so it is the image point that was under
            // the fingers' centre at that moment.
            pivotY = graffitiView.toY(focusY);
            if (prevFocusX != null && prevFocusY != null) {
                //跟随焦点平移
                float dx = focusX - prevFocusX;
                float dy = focusY - prevFocusY;
                // Pans by how far the focus moved since the last step, for example a focus going
                // from 500 to 510 adds 10 to transX.
                graffitiView.setTrans(graffitiView.getTransX() + dx, graffitiView.getTransY() + dy);
            }

            // The scale is multiplied, not added, for example 2.0 × 1.1 = 2.2, and then clamped to
            // the same limits as the buttons.
            float scale = graffitiView.getScale() * detector.getScaleFactor();
            if (scale > maxScale) {
                scale = maxScale;
            } else if (scale < minScale) {
                scale = minScale;
            }
            graffitiView.setScale(scale, pivotX, pivotY);
            prevFocusX = focusX;
            prevFocusY = focusY;
            return true;
        }
    }

    /**
     * 旋转、居中、移动按钮的监听器
     */
    private class ImageToolClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.picRotate://旋转90度
                    // Each click rotates a further 90 degrees from the current rotation.
                    graffitiView.rotate(graffitiView.getGraffitiRotateDegree() + 90);
                    break;
                case R.id.picMove://进入或退出移动模式
                    // The button's selected state is the source of truth, and moveMode is copied
                    // from it after each toggle.
                    v.setSelected(!v.isSelected());
                    moveMode = v.isSelected();
                    if (moveMode) {
                        // The hint toast appears only when entering move mode.
                        final Toast t = Toast.makeText(getApplicationContext(), R.string.graffiti_moving_pic, Toast.LENGTH_SHORT);
                        t.show();
                    }
                    //取消所有手动档的选中
                    if (handWriteButton != null) {
                        // Shape buttons show as unselected while moving; clicking one of them
                        // leaves move mode again.
                        handWriteButton.setSelected(false);
                    }
                    if (arrowButton != null) {
                        arrowButton.setSelected(false);
                    }
                    if (rectButton != null) {
                        rectButton.setSelected(false);
                    }

                    break;
                case R.id.picCentre://居中
                    // The centring itself is done inside GraffitiView.
                    graffitiView.centrePic();
                    break;
            }
        }
    }

    /**
     * toolbar的监听器：画笔颜色、清屏、撤销、保存
     */
    private class ToolbarClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.drawClear:
                    // Clearing asks for confirmation unless a handler from GraffitiParams.getDialogInterceptor() takes the action.
                    if (GraffitiParams.getDialogInterceptor() == null ||
                            !GraffitiParams.getDialogInterceptor().onShow(HomeworkDrawActivity.this, graffitiView, GraffitiParams.DialogType.CLEAR_ALL)) {
                        // Only the confirm button clears; cancel is null and simply closes the
                        // dialog.
                        cn.hzw.graffiti.DialogController.showEnterCancelDialog(HomeworkDrawActivity.this,
                                getString(R.string.graffiti_clear_screen),
                                getString(R.string.graffiti_cant_undo_after_clearing),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        graffitiView.clear();//清除
                                    }
                                }, null);
                    }
                    break;
                case R.id.drawPaintColor://画笔颜色
                    if (GraffitiParams.getDialogInterceptor() == null ||
                            !GraffitiParams.getDialogInterceptor().onShow(HomeworkDrawActivity.this, graffitiView, GraffitiParams.DialogType.COLOR_PICKER)) {
                        // The picker opens on the current color. It reports either a solid color
                        // or a drawable, and a drawable is turned into a bitmap for the canvas.
                        new cn.hzw.graffiti.ColorPickerDialog(HomeworkDrawActivity.this, graffitiView.getGraffitiColor().getColor(), "画笔颜色", new cn.hzw.graffiti.ColorPickerDialog.OnColorChangedListener() {
                            @Override
                            public void colorChanged(int color) {
                                paintColorView.setBackgroundColor(color);
                                // As with size, a new color goes to the selected item if there is
                                // one, and otherwise to the pen.
                                if (graffitiView.isSelectedItem()) {
                                    graffitiView.setSelectedItemColor(color);
                                } else {
                                    graffitiView.setColor(color);
                                }
                            }

                            @Override
                            public void colorChanged(Drawable drawable) {
                                paintColorView.setBackgroundDrawable(drawable);
                                if (graffitiView.isSelectedItem()) {
                                    graffitiView.setSelectedItemColor(cn.forward.androids.utils.ImageUtils.getBitmapFromDrawable(drawable));
                                } else {
                                    graffitiView.setColor(cn.forward.androids.utils.ImageUtils.getBitmapFromDrawable(drawable));
                                }
                            }
                        }).show();
                    }
                    break;
                case R.id.drawUndo:
                    graffitiView.undo();
                    break;
                case R.id.drawSave:
                    // Writing the file and the result happens later, in the onSaved callback.
                    graffitiView.save();
                    break;
            }

        }
    }

    /**
     * 画笔的监听器
     */
    private class ShapeClickListener implements View.OnClickListener {
        /**
         * The shape button selected last, so the previous one can be deselected and only one shows
         * as active.
         */
        private View lastSelected;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.drawHandWrite:
                    graffitiView.setShape(GraffitiView.Shape.HAND_WRITE);
                    // Hand writing starts at size 5 on a bar of 10, rectangles the same, and
                    // arrows at 10 on a bar of 20. When the value changes, setProgress also fires
                    // the seek bar listener, which passes it on to setPaintSize or, when an item
                    // is selected, to setSelectedItemSize.
                    graffitiView.setPaintSize(5);
                    paintSizeBar.setProgress((int) (graffitiView.getPaintSize() + 0.5f));
                    paintSizeBar.setMax(10);
                    paintSizeText.setText(paintSizeBar.getProgress() + "");
                    //点击后也不在移动模式
                    moveView.setSelected(false);
                    // Picking a shape leaves move mode, so the canvas receives touches and draws
                    // again.
                    moveMode = false;
                    break;
                case R.id.drawArrow:
                    graffitiView.setShape(GraffitiView.Shape.ARROW);
                    graffitiView.setPaintSize(10);
                    paintSizeBar.setProgress((int) (graffitiView.getPaintSize() + 0.5f));
                    paintSizeBar.setMax(20);
                    paintSizeText.setText(paintSizeBar.getProgress() + "");
                    //点击后也不在移动模式
                    moveView.setSelected(false);
                    moveMode = false;
                    break;
                case R.id.drawRect:
                    graffitiView.setShape(GraffitiView.Shape.HOLLOW_RECT);//将笔型转换为空矩形
                    graffitiView.setPaintSize(5);
                    paintSizeBar.setProgress((int) (graffitiView.getPaintSize() + 0.5f));
                    paintSizeBar.setMax(10);
                    paintSizeText.setText(paintSizeBar.getProgress() + "");
                    //点击后也不在移动模式
                    moveView.setSelected(false);
                    moveMode = false;
                    break;
            }
            // Runs after the switch for every click on these buttons, so the clicked one always
            // ends up as the single selected shape.
            if (lastSelected != null) {
                lastSelected.setSelected(false);
            }
            v.setSelected(true);
            lastSelected = v;
        }
    }

}
