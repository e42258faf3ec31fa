/*
 * Connects CameraRecorderActivity's fields to views in its layout and routes clicks on five of
 * them to the activity's onViewClicked. The constructor looks each view up by id, casts it to the
 * field's type, and keeps the clickable ones so that unbind can later detach their listeners.
 * unbind then clears every field. The two calls pair one to one: calling unbind on an already
 * cleared binding throws.
 */
package com.quavomex.study.ui.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class CameraRecorderActivity_ViewBinding implements Unbinder {
    private CameraRecorderActivity target;

    /**
     * Clickable views are held only so unbind can remove their listeners after the activity fields
     * are cleared.
     */
    private View flashSwapView;
    private View cameraSwapView;
    private View imvPictureView;
    private View imvLongVideoView;
    private View tevBackView;

    @UiThread
    public CameraRecorderActivity_ViewBinding(final CameraRecorderActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, and the quoted text names the field in the message.
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
        // Lookup and cast are split here because the same view also needs a click listener.
        View flashSwap = Utils.findRequiredView(source, R.id.flash_swap, "field 'flashSwap' and method 'onViewClicked'");
        target.flashSwap = Utils.castView(flashSwap, R.id.flash_swap, "field 'flashSwap'", ImageView.class);
        flashSwapView = flashSwap;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // pass of the main loop, so a quick double tap calls onViewClicked once.
        flashSwap.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed along so that one method can serve all five buttons.
                target.onViewClicked(p0);
            }
        });
        View cameraSwap = Utils.findRequiredView(source, R.id.camera_swap, "field 'cameraSwap' and method 'onViewClicked'");
        target.cameraSwap = Utils.castView(cameraSwap, R.id.camera_swap, "field 'cameraSwap'", ImageView.class);
        cameraSwapView = cameraSwap;
        cameraSwap.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
        // The cast fails if the layout declares another class than ArticleRecorderProgressBar for
        // this id.
        target.progressShortVideo = Utils.findRequiredViewAsType(source, R.id.progress_short_video, "field 'progressShortVideo'", ArticleRecorderProgressBar.class);
        target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", Chronometer.class);
        target.tevShortVideo = Utils.findRequiredViewAsType(source, R.id.tev_short_video, "field 'tevShortVideo'", TextView.class);
        View imvPicture = Utils.findRequiredView(source, R.id.imv_picture, "field 'imvPicture' and method 'onViewClicked'");
        target.imvPicture = Utils.castView(imvPicture, R.id.imv_picture, "field 'imvPicture'", ImageView.class);
        imvPictureView = imvPicture;
        imvPicture.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View imvLongVideo = Utils.findRequiredView(source, R.id.imv_long_video, "field 'imvLongVideo' and method 'onViewClicked'");
        target.imvLongVideo = Utils.castView(imvLongVideo, R.id.imv_long_video, "field 'imvLongVideo'", ImageView.class);
        imvLongVideoView = imvLongVideo;
        imvLongVideo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tevBack = Utils.findRequiredView(source, R.id.tev_back, "field 'tevBack' and method 'onViewClicked'");
        target.tevBack = Utils.castView(tevBack, R.id.tev_back, "field 'tevBack'", TextView.class);
        tevBackView = tevBack;
        tevBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraRecorderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second call hits the check above.
        this.target = null;

        target.surfaceView = null;
        target.flashSwap = null;
        target.cameraSwap = null;
        target.layoutTop = null;
        target.progressShortVideo = null;
        target.videoTime = null;
        target.tevShortVideo = null;
        target.imvPicture = null;
        target.imvLongVideo = null;
        target.tevBack = null;
        target.layoutBottom = null;

        // Removing the listeners drops the anonymous listeners, and with them their references to
        // the activity.
        flashSwapView.setOnClickListener(null);
        flashSwapView = null;
        cameraSwapView.setOnClickListener(null);
        cameraSwapView = null;
        imvPictureView.setOnClickListener(null);
        imvPictureView = null;
        imvLongVideoView.setOnClickListener(null);
        imvLongVideoView = null;
        tevBackView.setOnClickListener(null);
        tevBackView = null;
    }
}
