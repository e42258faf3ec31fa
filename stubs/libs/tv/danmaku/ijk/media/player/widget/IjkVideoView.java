// Stand-in for ijkplayer's sample widget IjkVideoView (repackaged by the player module; served by no
// registry here): a video view whose playback is handed to the framework's VideoView/MediaPlayer, with the
// ijkplayer listener types.
package tv.danmaku.ijk.media.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkVideoView extends VideoView {

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The framework view keeps the video's own aspect ratio inside the view (ijkplayer's ratio 0,
     * fit parent); the other ratios are not offered.
     */
    public void setAspectRatio(int aspectRatio) {
    }

    public void setPlayerRotation(int rotation) {
        setRotation(rotation);
    }

    public void release(boolean clearTargetState) {
        stopPlayback();
    }

    public void setOnPreparedListener(final IMediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared(new IjkMediaPlayer(mp));
            }
        });
    }

    public void setOnInfoListener(final IMediaPlayer.OnInfoListener listener) {
        super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return listener.onInfo(new IjkMediaPlayer(mp), what, extra);
            }
        });
    }

    public void setOnCompletionListener(final IMediaPlayer.OnCompletionListener listener) {
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion(new IjkMediaPlayer(mp));
            }
        });
    }

    public void setOnErrorListener(final IMediaPlayer.OnErrorListener listener) {
        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return listener.onError(new IjkMediaPlayer(mp), what, extra);
            }
        });
    }
}
