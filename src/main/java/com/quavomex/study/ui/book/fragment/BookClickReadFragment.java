/*
 * Implements touch-to-read over a page image. The item's first image is loaded, scaled to fit the
 * screen and set as a layout's background. Each attachment carries a rectangle in original-image
 * pixels and an audio URL. A touch on the layout is scaled back and tested against every
 * rectangle; a hit plays that attachment's audio and animates the button's wrapper to the
 * rectangle's scaled position and size. The button replays the last selected attachment, and the
 * player pauses when the page is hidden or paused and is released on destroy.
 */
package com.quavomex.study.ui.book.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.ClickReadAnimatorView;
import com.quavomex.study.bean.viewmodel.TextDetailAttachment;
import com.quavomex.study.bean.viewmodel.TextDetailViewModel;
import com.quavomex.study.bean.viewmodel.TextDetailXY;
import com.quavomex.study.ui.media.MediaPlayerController;
import com.quavomex.study.ui.view.EmptyLayout;
import com.quavomex.study.util.Logger;

import java.util.List;

/**
 * 点读 Fragment
 */
public class BookClickReadFragment extends BaseFragment implements View.OnTouchListener, MediaPlayerController.ProgressListener {

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.btn_type_click_read)
    Button btnTypeClickRead;
    @BindView(R.id.layout_image_click_read)
    LinearLayout layoutImageClickRead;
    Unbinder unbinder;
    private TextDetailViewModel model;
    /**
     * Intrinsic size of the loaded page image in its own pixels; both stay 0 until Glide delivers
     * the image.
     */
    private double imgW;
    private double imgH;
    private List<TextDetailAttachment> attachments;
    // 缩放后的宽高
    private int imgWW;
    private int imgHH;
    /**
     * The last attachment whose rectangle was hit. While it is null, the button click does
     * nothing.
     */
    private TextDetailAttachment selectedAttachment;
    private MediaPlayerController player;
    // 动画
    private ClickReadAnimatorView animatorView;
    private ObjectAnimator animator;

    public static BookClickReadFragment newInstance(TextDetailViewModel model) {
        Bundle args = new Bundle();
        args.putParcelable( "model", model);

        BookClickReadFragment fragment = new BookClickReadFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        model = getArguments().getParcelable("model");
        // Each attachment needs at least two coordinate entries, because onTouch and the compute
        // methods read indexes 0 and 1.
        attachments = model.getAttachmentList();
        animatorView = new ClickReadAnimatorView(btnTypeClickRead);

        // Only the first image is used. The load is asynchronous, so the scaled sizes stay 0 and
        // the empty layout stays visible until onResourceReady runs.
        Glide.with(this)
                .load(model.getImageList().get(0))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imgW = resource.getIntrinsicWidth() * 1d;
                        imgH = resource.getIntrinsicHeight() * 1d;

                        Logger.logDebug("intrinsicWidth" + imgW);
                        Logger.logDebug("intrinsicHeight" + imgH);

                        double layoutWidth = getResources().getDisplayMetrics().widthPixels * 1d;
                        double layoutHeight = getResources().getDisplayMetrics().heightPixels * 1d;

                        Logger.logDebug("layoutWidth" + layoutWidth);
                        Logger.logDebug("layoutHeight" + layoutHeight);

                        // Fits to the screen width first and switches to fitting the height if the
                        // image would be taller than the screen. Example: a 1000x2000 image on a
                        // 1080x1920 screen gives ratio 1.08 and height 2160, which exceeds 1920,
                        // so the ratio becomes 0.96 and the layout is 960x1920.
                        double ratio = layoutWidth / imgW;
                        if (imgH * ratio > layoutHeight) {
                            ratio = layoutHeight / imgH;
                        }

                        // The cast truncates, so each scaled side can be up to one pixel short of
                        // the exact product.
                        imgWW = (int) (imgW * ratio);
                        imgHH = (int) (imgH * ratio);

                        ViewGroup.LayoutParams params = layoutImageClickRead.getLayoutParams();
                        params.width = imgWW;
                        params.height = imgHH;

                        Logger.logDebug("width" + params.width);
                        Logger.logDebug("height" + params.height);

                        layoutImageClickRead.setLayoutParams(params);
                        layoutImageClickRead.setBackgroundDrawable(resource);
                        emptyLayout.hide();
                    }
                });

        // The player has no seek bar, and its progress callbacks go to onProgress, which ignores
        // them.
        player = new MediaPlayerController(getActivity());
        player.setProgressListener(this);

        layoutImageClickRead.setOnTouchListener(this);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Audio pauses with the fragment; releasing the player is left to onDestroy.
        player.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        player.release();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.book_click_read_fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the pager hides this page, audio pauses and the wrapper animates to offset 1,1 with
        // a size of 1 by 1 over 200 ms. The null check covers calls that arrive before
        // onCreateView has created the player.
        if (!isVisibleToUser) {
            if (player != null) {
                player.pause();
            }
            ObjectAnimator.ofPropertyValuesHolder(animatorView,
                    PropertyValuesHolder.ofFloat("TranslationX", 1f),
                    PropertyValuesHolder.ofFloat("TranslationY", 1f),
                    PropertyValuesHolder.ofInt("Width", 1),
                    PropertyValuesHolder.ofInt("Height", 1))
                    .setDuration(200)
                    .start();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the initial press is acted on. Returning true consumes the gesture, so later move
        // and up events also arrive here and are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int y = (int) (event.getY() * imgW / imgWW);
            int x = (int) (event.getX() * imgH / imgHH);

            // Every attachment is tested. If rectangles overlap, each hit reloads the player and
            // restarts the animation, and the last match stays selected.
            for (int i = 0; i < attachments.size(); i++) {
                TextDetailAttachment attachment = attachments.get(i);
                List<TextDetailXY> coordList = attachment.getCoordList();
                // Entries 0 and 1 serve as opposite corners. The comparisons are strict, so a
                // touch exactly on an edge is not a hit.
                int horizontal = coordList.get(0).getHorizontal();
                int vertical = coordList.get(0).getVertical();
                int horizontal1 = coordList.get(1).getHorizontal();
                int vertical1 = coordList.get(1).getVertical();
                if (horizontal < x && x < horizontal1 && vertical < y && y < vertical1) {
                    selectedAttachment = attachment;

                    player.load(selectedAttachment.getFileUrl());
                    player.resume();

                    animator = ObjectAnimator.ofPropertyValuesHolder(animatorView,
                            PropertyValuesHolder.ofFloat("TranslationX", computeScaledX(coordList)),
                            PropertyValuesHolder.ofFloat("TranslationY", computeScaledY(coordList)),
                            PropertyValuesHolder.ofInt("Width", computeScaledWidth(coordList)),
                            PropertyValuesHolder.ofInt("Height", computeScaledHeight(coordList)));
                    animator.setDuration(1000).start();
                }
            }
        }
        return true;
    }

    /**
     * Maps an image-pixel x to layout pixels with the ratio used for the background. With image
     * width 1000 and scaled width 960, x 500 becomes 480.
     */
    private float computeScaledX(List<TextDetailXY> coordList) {
        double x = coordList.get(0).getHorizontal() * 1d;
        return (float) (imgWW * x / imgW);
    }

    private float computeScaledY(List<TextDetailXY> coordList) {
        double y = coordList.get(0).getVertical() * 1d;
        return (float) (imgHH * y / imgH);
    }

    /**
     * The width is the difference between the scaled corners. Corners at 100 and 300 with 960/1000
     * become 96 and 288, which gives 192.
     */
    private int computeScaledWidth(List<TextDetailXY> coordList) {
        double x = coordList.get(0).getHorizontal() * 1d;
        double x1 = imgWW * x / imgW;
        double y = coordList.get(1).getHorizontal() * 1d;
        double x2 = imgWW * y / imgW;
        return (int) (x2 - x1);
    }

    /**
     * Same approach as computeScaledWidth, applied to the vertical corners with the height ratio.
     */
    private int computeScaledHeight(List<TextDetailXY> coordList) {
        int y = coordList.get(0).getVertical();
        double y1 = imgHH * y / imgH;
        int y2 = coordList.get(1).getVertical();
        double y3 = imgHH * y2 / imgH;
        return (int) (y3 - y1);
    }

    /**
     * Playback progress is not used on this page.
     */
    @Override
    public void onProgress(MediaPlayerController mp, int state, int index) {

    }

    @OnClick(R.id.btn_type_click_read)
    public void onViewClicked() {
        if (selectedAttachment == null) {
            return;
        }
        player.load(selectedAttachment.getFileUrl());
        player.resume();
    }
}
