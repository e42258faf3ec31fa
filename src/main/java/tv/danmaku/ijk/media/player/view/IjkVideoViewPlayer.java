/*
 * Wraps an IjkVideoView in a layout with top and bottom control bars, a seek bar, loading and
 * mobile-network prompts, and swipe gestures for seeking, volume and screen brightness. The
 * constructor inflates the layout and wires player callbacks, but toolbar clicks, seek-bar
 * dragging, orientation tracking and the network receiver are only wired once set_activity is
 * called, so that call must come before the view is used. A main-looper Handler drives the loop:
 * it refreshes progress every second, applies a pending seek after a drag, and hides the controls
 * three seconds after playback starts or a gesture ends. The host should forward its onPause,
 * onResume, onBackPressed and onDestroy calls here.
 */
package tv.danmaku.ijk.media.player.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import com.quavomex.study.R;
import tv.danmaku.ijk.media.player.widget.IjkVideoView;

public class IjkVideoViewPlayer extends RelativeLayout {
    private static final String TAG = "IjkVideoViewPlayer";

    public static final String SCALETYPE_FITPARENT = "fitParent";
    public static final String SCALETYPE_FILLPARENT = "fillParent";
    public static final String SCALETYPE_WRAPCONTENT = "wrapContent";
    public static final String SCALETYPE_FITXY = "fitXY";
    public static final String SCALETYPE_16_9 = "16:9";
    public static final String SCALETYPE_4_3 = "4:3";

    private View rootView;
    private IjkVideoView videoView;
    private PlayerControl playerControl;
    private SeekBar video_seekBar;

    /**
     * Becomes true only if the native libraries load in initView; while false, play shows a toast
     * instead of starting the video.
     */
    private boolean playerSupport = false;
    /**
     * Last address given to play(String) or setVideoPath; replayed from the start by start() and
     * by the mobile-network "continue" button.
     */
    private String url;

    private Activity _activity;
    private Context _context;
    private OrientationEventListener orientationEventListener;

    /**
     * Kept in step with the window's FLAG_FULLSCREEN bit by toggleFullScreen and onBackPressed,
     * and read from the window once in set_activity.
     */
    private boolean isFullScreen = false;   // 是否为全屏
    /**
     * Gates horizontal swipes: onScroll does nothing while this is true, so seek, volume and
     * brightness gestures work only in landscape.
     */
    private boolean isPortrait = false;     // 是否为竖屏
    private boolean isHideControl = false;
    /**
     * Once true, play no longer stops on a mobile connection; set by the "continue" button or
     * setMobileNetPlay.
     */
    private boolean inMobileNetPlay = false;    // 是否允许移动网络播放

    /**
     * Restore size used when leaving landscape; a value of zero makes the restore path compute a
     * size from the display height.
     */
    private int initWidth;
    private int initHeight;

    private AudioManager audioManager;
    private GestureDetector gestureDetector;

    /**
     * Set on each finger-down so the first scroll event of a gesture can choose between seek,
     * volume and brightness; that choice then holds for the rest of the gesture.
     */
    private boolean firstTouch;
    private boolean isFastControl;
    private boolean isVolumeControl;

    /**
     * Shared by progress refresh, fast-seek preview and onPause, so onResume can seek back to
     * where playback was paused.
     */
    private int currentPosition;
    private int duration;
    /**
     * Target of a pending seek in milliseconds, written by the seek bar or a horizontal swipe and
     * consumed by MSG_UPDATE_PROGRESS_WARD, which resets it to -1 so a later gesture end does not
     * seek again.
     */
    private int newPosition;

    private static final int MSG_UPDATE_PROGRESS = 1;
    private static final int MSG_UPDATE_PROGRESS_WARD = 2;
    private static final int MSG_HIDE_CONTROL = 3;

    /**
     * -1 marks "not yet read in this gesture"; onDown resets both this and volume so each swipe
     * starts from the current window brightness and stream volume.
     */
    private float brightness = -1;
    private int volume = -1;
    private int mMaxVolume;
    private int delta = -1;

    private OnToolbarItemListener onToolbarItemListener;

    public IjkVideoViewPlayer(Context context) {
        this(context, null);
    }

    public IjkVideoViewPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; the handler and netChangeReceiver field initialisers have already
     * run by the time initView is called, so initView's listeners can use them.
     */
    public IjkVideoViewPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        _context = context;
        initView();
    }

    /**
     * Must be called before playback controls are used: it creates the orientation listener before
     * the click listener, because the fullscreen button's toggle relies on that listener existing.
     * A returned orientation of 1 is SCREEN_ORIENTATION_PORTRAIT.
     */
    public void set_activity(Activity _activity) {
        this._activity = _activity;
        initOrientationEventListener();         // 方向监听
        initClickListener();                    // 监听点击
        initSeekListener();                     // 监听拖动事件
        registerNetReceiver();                  // 监听网络变化
        isFullScreen = getFullScreenFlag();     // 判断是否全屏
        isPortrait = getScreenOrientation() == 1;
    }

    /**
     * A failure to load the native player is caught and only logged, leaving playerSupport false
     * rather than crashing the layout inflation.
     */
    private void initView() {
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            playerSupport = true;
        } catch (Throwable e) {
            Log.e(TAG, "loadIjkLibraries error", e);
        }

        rootView = inflate(_context, R.layout.view_ijkvideoview_player, this);
        videoView = (IjkVideoView) rootView.findViewById(R.id.video_view);
        // The video view must be looked up before this call, since setScaleType writes straight
        // into it.
        setScaleType(SCALETYPE_FITPARENT);
        video_seekBar = (SeekBar) rootView.findViewById(R.id.video_seekBar);
        playerControl = new PlayerControl();

        initVideoViewListener();    // 监听视频视图
        initGestureDetectorListener();

        // The maximum music-stream volume is cached once and used by onVolumeSlide to turn a swipe
        // fraction into volume steps.
        audioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 屏幕旋转监听
     */
    private void initOrientationEventListener() {
        // Enabled only while fullscreen, so in that mode the activity follows which way the device
        // is held in landscape.
        orientationEventListener = new OrientationEventListener(_context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // -1 is the framework's value for a device lying flat, where no orientation can be
                // derived.
                if (orientation == -1) {
                    return;
                }
                // Rounds the sensor angle to the nearest quarter turn; for example 300 gives
                // 345/90=3, so 270, landscape; 80 gives 125/90=1, so 90, reverse landscape; 350
                // gives 395/90=4, so 360 % 360 = 0, and nothing changes.
                int screenOrientation = (orientation + 45) / 90 * 90 % 360;
                if (screenOrientation == 270) {
                    _activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                if (screenOrientation == 90) {
                    _activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };
    }

    /**
     * 注册点击事件
     */
    private void initClickListener() {
        // One shared listener dispatches on view id, so each button below must be registered with
        // clicked() to reach it. Toolbar clicks are forwarded only when a listener is set, and the
        // view is cast to ImageView for it.
        onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (onToolbarItemListener != null) {
                    if (id == R.id.top_video_back) onToolbarItemListener.onToolbarItemClick((ImageView) v, OnToolbarItemListener.FLAG_BACK);
                    if (id == R.id.top_video_share) onToolbarItemListener.onToolbarItemClick((ImageView) v, OnToolbarItemListener.FLAG_SHARE);
                    if (id == R.id.top_video_more) onToolbarItemListener.onToolbarItemClick((ImageView) v, OnToolbarItemListener.FLAG_MORE);
                }
                if (id == R.id.app_video_center_net_continue) {
                    // Allows mobile data before replaying, so the network check inside play passes
                    // this time.
                    inMobileNetPlay = true;
                    playerControl.id(R.id.app_video_center_net).gone();
                    play(url, 0);
                }
                if (id == R.id.bottom_video_stop) {
                    // The play/pause button flips state and shows the icon for the action the next
                    // press will take.
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        playerControl.id(R.id.bottom_video_stop).image(R.drawable.ic_play_arrow_black_24dp);
                    } else {
                        videoView.start();
                        playerControl.id(R.id.bottom_video_stop).image(R.drawable.ic_pause_black_24dp);
                    }
                }
                if (id == R.id.bottom_video_fullscreen) {
                    toggleFullScreen();
                }
            }
        };
        playerControl.id(R.id.app_video_center_net_continue).clicked(onClickListener);
        playerControl.id(R.id.top_video_back).clicked(onClickListener);
        playerControl.id(R.id.top_video_share).clicked(onClickListener);
        playerControl.id(R.id.top_video_more).clicked(onClickListener);
        playerControl.id(R.id.bottom_video_stop).clicked(onClickListener);
        playerControl.id(R.id.bottom_video_fullscreen).clicked(onClickListener);
    }

    /**
     * 监听视频视图
     */
    private void initVideoViewListener() {
        // Player callbacks only update overlays: preparation and buffering end hide the spinner,
        // and an error hides it and shows a toast.
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                playerControl.id(R.id.app_video_loading).gone();
            }
        });
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        playerControl.id(R.id.app_video_loading).gone();
                        break;
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        // The pending hide is cleared first so only one three-second countdown is
                        // ever queued from here.
                        handler.removeMessages(MSG_HIDE_CONTROL);
                        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROL, 3000);
                        break;
                }
                return false;
            }
        });
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                Log.d(TAG, "onCompletion");
                // Rewinds to the start and leaves fullscreen so the view returns to its inline
                // size when the video ends.
                videoView.seekTo(0);
                if (isFullScreen) toggleFullScreen();
                playerControl.id(R.id.bottom_video_stop).image(R.drawable.ic_play_arrow_black_24dp);
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                playerControl.id(R.id.app_video_loading).gone();
                Toast.makeText(_context, "播放失败", Toast.LENGTH_SHORT).show();
                // Returning true reports the error as handled by this listener.
                return true;
            }
        });
    }

    /**
     * 监听拖动
     */
    private void initSeekListener() {
        // The bar runs from 0 to 1000, so progress is a per-mille of the duration. The seek
        // happens only when the drag ends, through endGesture with isFastControl forced on.
        mSeekListener = new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar bar) {
                showBottomControl(true);
                showTopControl(true);
            }
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                // Widened to long because duration times 1000 can pass the int range for videos
                // over about 36 minutes; for example, duration 120000 ms at progress 250 gives
                // newPosition 30000.
                newPosition = (int) (((long) duration * progress) / 1000);
            }
            public void onStopTrackingTouch(SeekBar bar) {
                isFastControl = true;
                endGesture();
            }
        };
        video_seekBar.setMax(1000);
        video_seekBar.setOnSeekBarChangeListener(mSeekListener);
    }
    private SeekBar.OnSeekBarChangeListener mSeekListener;

    /**
     * 监听网络变化
     */
    private void registerNetReceiver() {
        _activity.registerReceiver(netChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    /**
     * The network type is read on every connectivity change, but the result is not acted on here;
     * the mobile-data check happens only when play runs.
     */
    private BroadcastReceiver netChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int netWorkType = getNetworkType(context);
        }
    };

    /**
     * GestureDetector
     */
    private void initGestureDetectorListener() {
        // Gestures are read from the videoView_player container, which is made clickable so it
        // receives the full down, move and up sequence.
        View view = rootView.findViewById(R.id.videoView_player);
        gestureDetector = new GestureDetector(_context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                firstTouch = true;
                brightness = -1;
                volume = -1;
                showBottomControl(true);
                showTopControl(true);
                return super.onDown(e);
            }
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (isHideControl) {
                    showBottomControl(true);
                    showTopControl(true);
                    isHideControl = false;
                } else {
                    hideControl();
                }
                return super.onSingleTapUp(e);
            }
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // 竖屏时不滑动
                if (isPortrait) return super.onScroll(e1, e2, distanceX, distanceY);
                // Deltas are measured from the gesture's first down point, not between events, so
                // each slide handler gets the total travel and applies it to values captured at
                // gesture start.
                float startX = e1.getX();
                float startY = e1.getY();
                float deltaX = startX - e2.getX();
                float deltaY = startY - e2.getY();
                if (firstTouch) {
                    // Whichever axis moved more on the first scroll step decides: horizontal
                    // seeks; vertical adjusts volume on the right half of the view or brightness
                    // on the left.
                    isFastControl = (Math.abs(distanceX) >= Math.abs(distanceY));
                    isVolumeControl = (startX > videoView.getWidth() * 0.5f);
                    firstTouch = false;
                }
                if (isFastControl) {
                    // Dragging right makes -deltaX positive, so the percent is positive and the
                    // seek moves forward; the fraction is of the view width.
                    onFastSlide(-deltaX / videoView.getWidth());
                } else if (isVolumeControl) {
                    // deltaY is positive when the finger moves up, so swiping up raises volume or
                    // brightness.
                    onVolumeSlide(deltaY / videoView.getHeight());
                } else {
                    onBrightnessSlide(deltaY / videoView.getHeight());
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });
        view.setClickable(true);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the detector does not report the event as handled, a finger-up ends the
                // gesture, which hides the preview boxes and applies any pending seek.
                if (gestureDetector.onTouchEvent(event)) return true;
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    endGesture();
                }
                return false;
            }
        });
    }

    /**
     * 更新Progress
     */
    private void updateProgress() {
        // Called every second by MSG_UPDATE_PROGRESS; it maps position onto the 0-1000 bar and
        // skips the primary progress while the duration is not yet positive, to avoid dividing by
        // zero.
        currentPosition = videoView.getCurrentPosition();
        int percent = videoView.getBufferPercentage();
        duration = videoView.getDuration();
        if (video_seekBar != null) {
            if (duration > 0) {
                // For example, 30000 ms into a 120000 ms video gives 250 of 1000.
                long position = 1000L * currentPosition / duration;
                video_seekBar.setProgress((int) position);
            }
            // Buffer percentage 0-100 is scaled by 10 to match the bar's 0-1000 range; 45% becomes
            // 450.
            video_seekBar.setSecondaryProgress(percent * 10);
        }
        playerControl.id(R.id.bottom_video_currentTime).text(getTimeStr(currentPosition));
        playerControl.id(R.id.bottom_video_allTime).text(getTimeStr(duration));
    }

    /**
     * 结束手势
     */
    private void endGesture() {
        // Posts the seek rather than performing it, and removes any queued seek first so one
        // gesture seeks only once; the loading spinner stays until buffering ends or the video is
        // prepared.
        playerControl.id(R.id.app_video_fast_box).gone();
        playerControl.id(R.id.app_video_volume_box).gone();
        playerControl.id(R.id.app_video_brightness_box).gone();
        if (isFastControl) {
            playerControl.id(R.id.app_video_loading).visible();
            handler.removeMessages(MSG_UPDATE_PROGRESS_WARD);
            handler.sendEmptyMessage(MSG_UPDATE_PROGRESS_WARD);
            isFastControl = false;
        }
        handler.removeMessages(MSG_HIDE_CONTROL);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROL, 3000);
    }

    /**
     * 控制快进
     *
     * @param percent 范围：-1 ~ 1
     */
    private void onFastSlide(float percent) {
        playerControl.id(R.id.app_video_fast_box).visible();
        currentPosition = videoView.getCurrentPosition();
        duration = videoView.getDuration();
        // A full-width swipe is worth 30 seconds; for example, a right swipe of half the width
        // gives delta 15000 ms, clamped to between 0 and the duration.
        delta = (int) (30000.0f * percent);
        newPosition = delta + currentPosition;
        if (newPosition <= 0) newPosition = 0;
        else if (newPosition >= duration) newPosition = duration;

        // Only previews the target time; the real seek happens when endGesture posts
        // MSG_UPDATE_PROGRESS_WARD.
        playerControl.id(R.id.app_video_fast_icon).image(percent > 0 ?  R.drawable.ic_fast_forward_black_24dp : R.drawable.ic_fast_rewind_black_24dp);
        playerControl.id(R.id.app_video_fast_target).text(getTimeStr(newPosition));
        playerControl.id(R.id.app_video_fast_all).text(getTimeStr(duration));
    }

    /**
     * 改变亮度
     *
     * @param percent 范围：-1 ~ 1
     */
    private void onBrightnessSlide(float percent) {
        // The base is read once per gesture; a window that has no brightness override reports a
        // negative value, which the next check replaces with 0.30.
        if (brightness < 0) brightness = _activity.getWindow().getAttributes().screenBrightness;

        if (brightness <= 0.00f) {
            brightness = 0.30f;
        } else if (brightness < 0.01f) {
            brightness = 0.01f;
        }

        // The result is capped to 0.01-1.00, so the screen is never set fully dark; for example,
        // base 0.30 plus a swipe up of 0.50 of the height gives 0.80, shown as 80%.
        float newBrightness = brightness + percent;
        if (newBrightness > 1.00f) {
            newBrightness = 1.00f;
        } else if (newBrightness < 0.01f) {
            newBrightness = 0.01f;
        }

        WindowManager.LayoutParams layoutParams = _activity.getWindow().getAttributes();
        layoutParams.screenBrightness = newBrightness;
        _activity.getWindow().setAttributes(layoutParams);
        playerControl.id(R.id.app_video_brightness_box).visible();
        playerControl.id(R.id.app_video_brightness).text(((int)(layoutParams.screenBrightness * 100f)) + "%") ;
    }

    /**
     * 改变音量
     *
     * @param percent 范围：-1 ~ 1
     */
    private void onVolumeSlide(float percent) {
        // The stream volume is read once per gesture and held as the base, so the swipe fraction
        // is always added to the starting level instead of being applied again on each event.
        if (volume == -1) volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (volume < 0) volume = 0;
        // For example, with a maximum of 15, a base of 5 and a swipe up of 0.4 of the height, 0.4
        // * 15 truncates to 6, giving 11, shown as 73 %; the result is clamped to 0..max.
        int newVolume = (int) (percent * mMaxVolume) + volume;
        if (newVolume > mMaxVolume) newVolume = mMaxVolume;
        else if (newVolume < 0) newVolume = 0;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        // Converted to double so the percentage is not lost to integer division before scaling by
        // 100.
        double value = newVolume * 1.00;
        int i = (int) ((value / mMaxVolume) * 100);
        playerControl.id(R.id.app_video_volume_box).visible();
        playerControl.id(R.id.app_video_volume_icon).image(i == 0 ? R.drawable.ic_volume_off_black_24dp : R.drawable.ic_volume_up_black_24dp);
        playerControl.id(R.id.app_video_volume).text(((int)((value / mMaxVolume) * 100)) + " %") ;
    }

    /**
     * 获取设备是否处于屏幕横向或竖向
     * @return 1:竖向    9:反向竖向    8:反向横向    0:正向横向
     */
    private int getScreenOrientation() {
        // Combines rotation with the current pixel sizes to tell whether the device is naturally
        // portrait, then maps the rotation to an ActivityInfo orientation constant.
        int rotation = _activity.getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        _activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_270) && width > height) {
            switch(rotation) {
                case Surface.ROTATION_0:
                    orientation =  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation =  ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation =  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            switch(rotation) {
                case Surface.ROTATION_0:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }
        return orientation;
    }

    /**
     * 判断是否全屏
     *
     * @return
     */
    private boolean getFullScreenFlag() {
        // Masks the window flags with FLAG_FULLSCREEN, whose value is 1024, so the comparison is
        // true only when that bit is set.
        return ((_activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 1024);
    }

    /**
     * 开始播放
     *
     * @param path
     * @param position
     */
    private void play(String path, int position) {
        // Any previous player is released before the new path is set, so switching videos never
        // leaves two decoders running.
        if (videoView != null) {
            videoView.release(true);
            videoView.seekTo(0);
        }
        Log.d(TAG, inMobileNetPlay + "" + playerSupport);
        // Type 2 from getNetworkType is a mobile connection; unless mobile play is allowed, the
        // spinner is swapped for the "continue" prompt and nothing starts.
        if (getNetworkType(_context) == 2 && !inMobileNetPlay) {
            playerControl.id(R.id.app_video_loading).gone();
            playerControl.id(R.id.app_video_center_net).visible();
        } else if (!playerSupport) {
            Toast.makeText(_activity, "Support支持失败失败", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "unPlayerSupport");
        } else {
            videoView.setVideoPath(path);
            videoView.seekTo(position);
            videoView.start();
            playerControl.id(R.id.bottom_video_stop).image(R.drawable.ic_pause_black_24dp);
            // Starts the once-per-second progress loop, which keeps posting itself until onDestroy
            // clears the handler.
            handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
            Log.d(TAG, "videoView.start");
        }
    }

    /**
     * 取消监听网络变化
     */
    private void unregisterNetReceiver() {
        // Catching here covers a receiver that was never registered, for example when set_activity
        // was never called.
        try {
            if (netChangeReceiver != null) {
                _activity.unregisterReceiver(netChangeReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回时间字符
     *
     * @param milliseconds 毫秒
     * @return
     */
    private String getTimeStr(int milliseconds) {
        // Integer division drops sub-second parts; for example, 3725000 ms gives 3725 s, shown as
        // "01:02:05", and 65000 ms gives "01:05", because hours are shown only when non-zero.
        int totalSeconds = milliseconds / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * 切换全屏
     */
    private void toggleFullScreen() {
        // Entering fullscreen sets the window flags and turns on orientation tracking; leaving
        // clears them and turns tracking off, with the button icon following.
        if (isFullScreen) {
            WindowManager.LayoutParams attrs = _activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            _activity.getWindow().setAttributes(attrs);
            _activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            orientationEventListener.disable();

            playerControl.id(R.id.bottom_video_fullscreen).image(R.drawable.ic_fullscreen_black_24dp);
        } else {
            WindowManager.LayoutParams attrs = _activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            _activity.getWindow().setAttributes(attrs);
            _activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            orientationEventListener.enable();

            playerControl.id(R.id.bottom_video_fullscreen).image(R.drawable.ic_fullscreen_exit_black_24dp);
        }
        isFullScreen = !isFullScreen;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // While still portrait the display metrics are portrait-sized, so width and height are
        // swapped to fill the coming landscape screen.
        if (isPortrait) {
            int width = _activity.getResources().getDisplayMetrics().widthPixels;
            int height = _activity.getResources().getDisplayMetrics().heightPixels;
            _activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            layoutParams.width = height;
            layoutParams.height = width;
            setLayoutParams(layoutParams);
        } else {
            int height = _activity.getResources().getDisplayMetrics().heightPixels;
            _activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // With no recorded initial size, the restored height is three quarters of the width
            // taken from the display height.
            layoutParams.width = (initWidth == 0 ? height : initWidth);
            layoutParams.height = (initHeight == 0 ? height * 3 / 4 : initHeight);
            setLayoutParams(layoutParams);
        }
        isPortrait = !isPortrait;
    }

    /** 获得网络类型 **/
    public static int getNetworkType(Context context){
        int netType;
        ConnectivityManager connectivityManager=(ConnectivityManager)context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=connectivityManager.getActiveNetworkInfo();
        if (networkInfo==null) return -1;
        if(!networkInfo.isConnected())  return 0;
        int nType=networkInfo.getType();
        if(nType== ConnectivityManager.TYPE_WIFI){
            netType=1;
        } else if(nType==ConnectivityManager.TYPE_MOBILE){
            netType=2;
        } else{
            netType = 3;
        }
        return netType;
    }

    /**
     * 隐藏所有控制
     */
    private void hideControl() {
        playerControl.id(R.id.app_video_center_net).gone();
        playerControl.id(R.id.app_video_volume_box).gone();
        playerControl.id(R.id.app_video_brightness_box).gone();
        playerControl.id(R.id.app_video_fast_box).gone();
        playerControl.id(R.id.app_video_loading).gone();
        showBottomControl(false);
        showTopControl(false);
        isHideControl = true;
    }

    /**
     * 显示顶部布局
     *
     * @param show
     */
    private void showTopControl(boolean show) {
        playerControl.id(R.id.view_player_top).visibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示底部布局
     *
     * @param show
     */
    private void showBottomControl(boolean show) {
        playerControl.id(R.id.view_player_bottom).visibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * onDestroy
     */
    public void onDestroy() {
        // Playback is stopped before the handler is cleared, so no queued progress refresh or seek
        // reaches a stopped player; the receiver is unregistered last.
        stopPlayback();
        handler.removeCallbacksAndMessages(null);
        if (orientationEventListener != null) orientationEventListener.disable();
        unregisterNetReceiver();
    }

    /**
     * onBackPressed
     */
    public void onBackPressed() {
        // Leaves fullscreen the same way toggleFullScreen does, but only when needed, then
        // separately forces portrait if the view is still landscape.
        if (isFullScreen) {
            WindowManager.LayoutParams attrs = _activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            _activity.getWindow().setAttributes(attrs);
            _activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            orientationEventListener.disable();

            playerControl.id(R.id.bottom_video_fullscreen).image(R.drawable.ic_fullscreen_black_24dp);

            isFullScreen = !isFullScreen;
        }
        if (!isPortrait) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            int height = _activity.getResources().getDisplayMetrics().heightPixels;
            _activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            layoutParams.width = (initWidth == 0 ? height : initWidth);
            // Without a recorded initial size the height becomes 9/16 of the width, unlike the 3/4
            // ratio used by toggleFullScreen.
            layoutParams.height = (initHeight == 0 ? height * 9 / 16 : initHeight);
            setLayoutParams(layoutParams);
            isPortrait = !isPortrait;
        }
    }

    /**
     * 设置显示模式
     *
     * @param scaleType
     */
    public void setScaleType(String scaleType) {
        // Each constant maps to an integer aspect mode on the video view; an unrecognised string
        // leaves the current mode unchanged.
        if (SCALETYPE_FITPARENT.equals(scaleType)) {
            videoView.setAspectRatio(0);
        } else if (SCALETYPE_FILLPARENT.equals(scaleType)) {
            videoView.setAspectRatio(1);
        } else if (SCALETYPE_WRAPCONTENT.equals(scaleType)) {
            videoView.setAspectRatio(2);
        } else if (SCALETYPE_FITXY.equals(scaleType)) {
            videoView.setAspectRatio(3);
        } else if (SCALETYPE_16_9.equals(scaleType)) {
            videoView.setAspectRatio(4);
        } else if (SCALETYPE_4_3.equals(scaleType)) {
            videoView.setAspectRatio(5);
        }
    }

    /**
     * 设置旋转
     *
     * @param rotation
     */
    public void setPlayerRotation(int rotation) {
        if (videoView != null) videoView.setPlayerRotation(rotation);
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        if (videoView != null) videoView.stopPlayback();
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        playerControl.id(R.id.top_video_title).text(title);
    }

    /**
     * 播放
     *
     * @param url
     */
    public void play(String url) {
        playerControl.id(R.id.app_video_loading).visible();
        this.url = url;
        play(this.url, 0);
    }

    /**
     * isFullScreen
     *
     * @return
     */
    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * 移动网络播放
     *
     * @param isPlay
     */
    public void setMobileNetPlay(Boolean isPlay) {
        this.inMobileNetPlay = isPlay;
    }

    /**
     * 设置地址
     *
     * @param url
     */
    public void setVideoPath(String url) {
        // Only stores the address and shows the spinner; start() plays it from the beginning.
        playerControl.id(R.id.app_video_loading).visible();
        this.url = url;
    }

    /**
     * 播放
     */
    public void start() {
        play(url, 0);
    }

    /**
     * onPause
     */
    public void onPause() {
        // The position is saved after pausing so onResume can seek back to it.
        if (videoView != null) {
            videoView.pause();
            playerControl.id(R.id.bottom_video_stop).image(R.drawable.ic_play_arrow_black_24dp);
            currentPosition = videoView.getCurrentPosition();
        }
    }

    /**
     * onResume
     */
    public void onResume() {
        // A saved position of zero skips the seek, and playback then resumes from wherever the
        // player is.
        if (currentPosition > 0) videoView.seekTo(currentPosition);
        videoView.start();
        playerControl.id(R.id.bottom_video_stop).image(R.drawable.ic_pause_black_24dp);
    }

    /**
     * Flags 0-2 tell the receiver which top-bar button was pressed, passed together with that
     * button's ImageView.
     */
    public interface OnToolbarItemListener {
        int FLAG_BACK = 0;
        int FLAG_SHARE = 1;
        int FLAG_MORE = 2;
        void onToolbarItemClick(ImageView image, int flag);
    }
    public void setOnToolbarItemListener(OnToolbarItemListener onToolbarItemListener) {
        this.onToolbarItemListener = onToolbarItemListener;
    }

    private View.OnClickListener onClickListener;

    /**
     * PlayerControl
     */
    class PlayerControl {
        /**
         * Holds the view found by the most recent id() call, so each chain must begin with id(); a
         * missing id or a view of the wrong type turns the following calls into no-ops.
         */
        private View view;
        public PlayerControl id(int resId) {
            view = rootView.findViewById(resId);
            return this;
        }
        public PlayerControl text(CharSequence text) {
            if (view != null && view instanceof TextView) ((TextView) view).setText(text);
            return this;
        }
        public PlayerControl image(int resId) {
            if (view != null && view instanceof ImageView) ((ImageView) view).setImageResource(resId);
            return this;
        }
        public PlayerControl visible() {
            if (view != null) view.setVisibility(View.VISIBLE);
            return this;
        }
        public PlayerControl gone() {
            if (view != null) view.setVisibility(View.GONE);
            return this;
        }
        public PlayerControl visibility(int visibility) {
            if (view != null) view.setVisibility(visibility);
            return this;
        }
        public PlayerControl clicked(View.OnClickListener clickListener) {
            if (view != null) view.setOnClickListener(clickListener);
            return this;
        }
    }

    /**
     * 消息中心
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so every message below touches views on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            // 根据返回的消息ID进行处理
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    updateProgress();// 更新Progress
                    sendMessageDelayed(obtainMessage(MSG_UPDATE_PROGRESS), 1000);
                    break;
                case MSG_UPDATE_PROGRESS_WARD:
                    // -1 is the "no pending seek" value; after seeking, playback resumes and the
                    // pause icon is shown.
                    if (newPosition >= 0) {
                        videoView.seekTo(newPosition);
                        videoView.start();
                        playerControl.id(R.id.bottom_video_stop).image(R.drawable.ic_pause_black_24dp);
                        newPosition = -1;
                    }
                    break;
                case MSG_HIDE_CONTROL:
                    hideControl();
                    break;
            }
        }
    };
}
