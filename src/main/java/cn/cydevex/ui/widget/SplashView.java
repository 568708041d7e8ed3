/*
 * Full-screen splash view that shows either a video or a still image supplied by the shared
 * SplashManager, then reports to the host through SplashViewListener when the user skips, taps
 * through to a route, or the display time runs out. Attaching to a window calls dealSplash, which
 * picks video or image once; parseDataComplete starts the same path later if the data arrives
 * after attachment. Video goes initMedia → surface ready → startPlay → onPrepared, which starts
 * playback and the skip countdown. Image taps are resolved against hot areas using the ACTION_DOWN
 * point that onTouch stores just before the click. Detaching releases the player, unregisters from
 * the manager and drops every pending handler callback.
 */
package cn.cydevex.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.common_lib.R;
import cn.cydevex.splash.SplashManager;
import cn.cydevex.util.AndroidPlatformUtil;

import com.obvalia.utils.LogEx;

/**
 * Acts as its own player callbacks, manager data listener and image touch listener, so all of
 * these events arrive at this one instance.
 */
public class SplashView extends RelativeLayout implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener, SplashManager.SplashDataListener, View.OnTouchListener {
    private SurfaceView svSplashSurfaceView;
    /**
     * Message code handled by mHandler; parseDataComplete removes any queued copies before
     * refreshing the view.
     */
    final int MSG_SKIP = 1;
    /**
     * Becomes true at the end of dealSplash; parseDataComplete only starts media when this is set,
     * so data arriving before attachment waits for dealSplash.
     */
    boolean hasAttach = false;
    private SurfaceHolder mSurfaceHolder = null;
    private TextView tvSplashMute;
    private TextView tvSplashSkip;
    private MediaPlayer mMediaPlayer;
    private SkipCountDownTimer mCountDownTimer;
    private SplashViewListener mSplashViewListener;
    private boolean mDisableVideo = false;
    /**
     * Fallback image used by showSplashImage when the manager has no splash drawable; it also
     * counts as available data in dealSplash.
     */
    private Bitmap mDefaultBitmap = null;
    /**
     * Fallback video source, used by startPlay only when the manager returns no video URL.
     */
    private String mVideoUrl = null;
    /**
     * Tracks the mute button state so each tap flips between volume 0 and 1.
     */
    private boolean isMute = true;
    /**
     * Read only in startPlay, so changing it after playback has started does not affect the
     * current player.
     */
    private boolean mDisableSound = true;
    /**
     * Cleared whenever an image param listener is set; while true, images are scaled to screen
     * width and hot areas use a single uniform scale.
     */
    private boolean isScaleByWidth;
    /**
     * Replaced by the clamped manager timeout each time showSplashImage displays an image.
     */
    private int mDisplayTime = 3000;
    private int mWaitTime = 1500;
    private RelativeLayout rlGuideJuniorContainer;
    private ImageView imgLogo;
    private RelativeLayout lyTitleLayout;
    private ImageView imgSplashImage;
    private SplashInit mSplashInit;
    private SplashShowListener mSplashShowListener;
    private SplashImageViewParamListener mSplashImageViewParamListener;
    /**
     * Set after the first setSplashMediaData call, so neither dealSplash nor parseDataComplete
     * starts media a second time; volatile because parseDataComplete may be called from another
     * thread.
     */
    private volatile boolean isSetMediaData = false;
    /**
     * Last width scale factor computed by scaleByWidth.
     */
    private float mScaleRate = 1;

    /**
     * Results of hotAreaClick and clickInHotRectArea, dispatched by the image click listener.
     */
    private final int SKIP_HOT_AREA_CLICK = 0;
    private final int ENTER_HOT_AREA_CLICK = 1;
    private final int NONE_HOT_AREA_CLICK = 2;

    private SplashManager mSplashManager;

    /**
     * Coordinates of the latest ACTION_DOWN on the splash image, rounded to whole pixels; the
     * click listener reads them afterwards to find the hot area.
     */
    private int mPointX;
    private int mPointY;

    /**
     * Bound to the main looper so posted timeouts and parseDataComplete updates run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SKIP) {
                if (mSplashViewListener != null) {
                    mSplashViewListener.skip(SplashViewListener.TYPE_IMAGE);
                }
            }
        }
    };

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Exceptions from initView are printed and swallowed, so constructing the view itself does not
     * throw.
     */
    public SplashView(Context context, AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Callbacks to the host; each takes one of the TYPE_ codes to say whether a video, an image or
     * nothing was showing.
     */
    public interface SplashViewListener {
        public final static int TYPE_VIDEO = 1;
        public final static int TYPE_IMAGE = 2;
        public final static int TYPE_EMPTY = 3;

        /**
         * Called when the image display time or the video duration has elapsed.
         */
        public void timeOutSkip(int type);

        /**
         * Called for a user skip, or with TYPE_EMPTY when there is nothing to show.
         */
        public void skip(int type);

        /**
         * Called when the user taps through, with the route and id taken from the manager.
         */
        public void enterSplashRoute(int type, String route, long aid);

    }

    /**
     * Told which kind of splash is being shown, together with the manager's id.
     */
    public interface SplashShowListener {

        public final static int SHOW_TYPE_VIDEO = 1;
        public final static int SHOW_TYPE_IMAGE = 2;

        public boolean splashShow(int type, long aid);

    }

    /**
     * Lets the host adjust the splash ImageView directly; supplying one turns off width scaling.
     */
    public interface SplashImageViewParamListener {
        void updateImageViewParam(ImageView imageView);
    }

    /**
     * Optional gate checked in onAttachedToWindow; a false result stops dealSplash from running on
     * attach.
     */
    public interface SplashInit {
        boolean splashDataInit();
    }

    /**
     * Listener setters only store the reference (the image param listener is also applied at
     * once). Callbacks go to whatever is set when an event fires.
     */
    public void setSplashListener(SplashViewListener splashListener) {
        this.mSplashViewListener = splashListener;
    }

    public void setSplashShowListener(SplashShowListener splashShowListener) {
        mSplashShowListener = splashShowListener;
    }

    /**
     * The listener is applied to the image view straight away, and width scaling is turned off so
     * the two adjustments do not both apply.
     */
    public void setSplashImageViewParamListener(SplashImageViewParamListener splashImageViewParamListener) {
        mSplashImageViewParamListener = splashImageViewParamListener;
        if (null != mSplashImageViewParamListener) {
            mSplashImageViewParamListener.updateImageViewParam(imgSplashImage);
            isScaleByWidth = false;
        }
    }

    public void setSplashInit(SplashInit splashInit) {
        mSplashInit = splashInit;
    }

    /**
     * With a SplashInit set, dealSplash runs only if splashDataInit returns true; otherwise
     * hasAttach stays false and parseDataComplete will not start media either.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != mSplashInit) {
            if (mSplashInit.splashDataInit()) {
                dealSplash();
            }
        } else {
            dealSplash();
        }
    }

    /**
     * Shows media only when it has not been set yet and either manager data or a default bitmap
     * exists; every other case, including a second call after media was set, reports TYPE_EMPTY.
     */
    public void dealSplash() {
        if (!isSetMediaData && (mSplashManager.existSplashData() || mDefaultBitmap != null)) {
            setSplashMediaData();
        } else {
            if (mSplashViewListener != null) {
                mSplashViewListener.skip(SplashViewListener.TYPE_EMPTY);
            }
        }
        // Set on both branches, so a later parseDataComplete sees the view as attached.
        hasAttach = true;
    }

    /**
     * Video is chosen only if it is not disabled, a manager or default URL exists, and the manager
     * prefers video; everything else falls back to the image path.
     */
    private void setSplashMediaData() {
        if (!mDisableVideo && (mSplashManager.getSplashVideoUrl() != null || !TextUtils.isEmpty(mVideoUrl)) && mSplashManager.isVideoFirst()) {
            LogEx.d("int media");
            //如果视频资源存在则播放视频，否则播放图片
            if (null == mMediaPlayer) {
                LogEx.d("initMedia api");
                initMedia();
            } else {
                LogEx.d("start play api");
                startPlay();
            }
        } else {
            LogEx.d("showSplashImage api");
            showSplashImage();
        }
        // Set on every branch, even when the image path ends up reporting TYPE_EMPTY.
        isSetMediaData = true;
    }

    /**
     * Image priority is the manager drawable, then the default bitmap; with neither, the container
     * is hidden, TYPE_EMPTY is reported and no timeout is scheduled.
     */
    private void showSplashImage() {
        imgSplashImage.setVisibility(View.VISIBLE);
        Drawable getSplashImage = mSplashManager.getSplashImage();

        if (getSplashImage != null) {
            // Width scaling uses the source width of whichever image is about to be shown.
            if (isScaleByWidth) {
                scaleByWidth(getSplashImage.getIntrinsicWidth());
            }
            imgSplashImage.setImageDrawable(getSplashImage);
            if(null != mSplashShowListener){
                mSplashShowListener.splashShow(SplashShowListener.SHOW_TYPE_IMAGE,mSplashManager.getAid());
            }
            mSplashManager.reportLibInfo("start url bitmap");
        } else if (mDefaultBitmap != null) {
            if (isScaleByWidth) {
                scaleByWidth(mDefaultBitmap.getWidth());
            }
            imgSplashImage.setImageDrawable(new BitmapDrawable(getResources(), mDefaultBitmap));
            if(null != mSplashShowListener){
                mSplashShowListener.splashShow(SplashShowListener.SHOW_TYPE_IMAGE,mSplashManager.getAid());
            }
            mSplashManager.reportLibInfo("start default bitmap");
        } else {
            LogEx.d("no image skip");
            mSplashManager.reportLibInfo("start bitmap but no res");
            rlGuideJuniorContainer.setVisibility(View.GONE);
            if (mSplashViewListener != null) {
                mSplashViewListener.skip(SplashViewListener.TYPE_EMPTY);
            }
            return;
        }
        // Hides the video controls, since this method is also the fallback after a video failure.
        tvSplashMute.setVisibility(View.GONE);
        svSplashSurfaceView.setVisibility(View.GONE);
        // Clamps the manager timeout, taken in seconds, to 3–10 s and converts it to ms: 1 gives
        // 3000, 5 gives 5000, 15 gives 10000.
        if(mSplashManager.getImageTimeOut() < 3){
            mDisplayTime = 3 * 1000;
        }else if(mSplashManager.getImageTimeOut() > 10){
            mDisplayTime = 10 * 1000;
        }else{
            mDisplayTime = mSplashManager.getImageTimeOut() * 1000;
        }
        LogEx.d("splash image time out: " + mDisplayTime);
        // Automatic end of the image splash; onDetachedFromWindow removes it if the view goes away
        // first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSplashViewListener != null) {
                    mSplashViewListener.timeOutSkip(SplashViewListener.TYPE_IMAGE);
                }
                mSplashManager.reportLibInfo("image splash skip time out");
            }
        }, mDisplayTime);
    }

    /**
     * Inflates the pad or phone layout depending on the device size check, wires every click
     * target, and registers with the singleton manager.
     */
    private void initView() {
        View view = null;
        if (AndroidPlatformUtil.isOver7d5InchDevice(getContext())) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.view_splash_pad_horizontal, this);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.view_splash_vertical, this);
        }
        mSplashManager = SplashManager.getInstance();
        // From here on, manager data events reach parseDataComplete on this instance until
        // onDetachedFromWindow clears the registration.
        mSplashManager.setSplashDataListener(this);
        lyTitleLayout = (RelativeLayout) view.findViewById(R.id.rl_title_container);
        tvSplashMute = (TextView) view.findViewById(R.id.tvSplashMute);
        // Flips between muted and full volume and swaps the icon; with no player only the state
        // and icon change.
        tvSplashMute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogEx.d("tvSplashMute onclick isMute=" + isMute);
                if (!isMute) {
                    if (null != mMediaPlayer) {
                        mMediaPlayer.setVolume(0, 0);
                    }
                    isMute = true;
                    tvSplashMute.setBackground(getContext().getResources().getDrawable(R.drawable.splash_view_mute));

                } else {
                    if (null != mMediaPlayer) {
                        mMediaPlayer.setVolume(1, 1);
                    }
                    isMute = false;
                    tvSplashMute.setBackground(getContext().getResources().getDrawable(R.drawable.splash_view_sound));
                }
            }
        });
        tvSplashSkip = (TextView) view.findViewById(R.id.tvSplashSkip);
        // Mutes any playing video first, then reports the skip as image or video depending on
        // whether the image view is currently shown.
        tvSplashSkip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSplashManager.reportLibInfo("tvSplashSkip onclick");
                if (null != mMediaPlayer) {
                    mMediaPlayer.setVolume(0, 0);
                }
                if (mSplashViewListener != null) {
                    if (imgSplashImage.isShown()) {
                        mSplashViewListener.skip(SplashViewListener.TYPE_IMAGE);
                        mSplashManager.reportLibInfo("splash skip image");
                    } else {
                        mSplashViewListener.skip(SplashViewListener.TYPE_VIDEO);
                        mSplashManager.reportLibInfo("splash video image");
                    }
                }
            }
        });
        imgSplashImage = (ImageView) view.findViewById(R.id.imgSplashImage);
        imgSplashImage.setVisibility(GONE);
        // The touch listener records the press point that the click listener uses below.
        imgSplashImage.setOnTouchListener(this);
        imgSplashImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip is honoured only while the skip button is visible; entry always forwards
                // the manager's image route.
                switch (hotAreaClick()) {
                    case SKIP_HOT_AREA_CLICK:
                        if (tvSplashSkip.isShown()) {
                            LogEx.d("skip onclick");
                            if (mSplashViewListener != null) {
                                mSplashViewListener.skip(SplashViewListener.TYPE_IMAGE);
                            }
                        }
                        break;
                    case ENTER_HOT_AREA_CLICK:
                        LogEx.d("imgSplashImage onclick");
                        mSplashManager.reportLibInfo("splash image click");
                        if (mSplashViewListener != null) {
                            mSplashViewListener.enterSplashRoute(SplashViewListener.TYPE_IMAGE, mSplashManager.getImageRouter(), mSplashManager.getAid());
                        }
                        break;
                    // Outside both hot areas, a tap is only logged when the manager's third-party
                    // flag is on; otherwise the whole image acts as an entry.
                    case NONE_HOT_AREA_CLICK:
                        if(mSplashManager.isOpenThirdPart()){
                            LogEx.d("imgSplashImage onclick but not hot area");
                            mSplashManager.reportLibInfo("splash image click but not hot area");
                        }else{
                            if (mSplashViewListener != null) {
                                mSplashViewListener.enterSplashRoute(SplashViewListener.TYPE_IMAGE, mSplashManager.getImageRouter(), mSplashManager.getAid());
                            }
                        }
                        break;
                }
            }
        });
        svSplashSurfaceView = (SurfaceView) view.findViewById(R.id.surface_guide_video);

        // The first frame, or white when none exists, is used as the surface background until
        // onInfo clears it when video rendering starts.
        Drawable videoFirstFrame = mSplashManager.getVideoFirstFrame();
        if (videoFirstFrame != null) {
            LogEx.d("first frame has data");
            svSplashSurfaceView.setBackground(videoFirstFrame);
        } else {
            LogEx.d("first frame is null");
            svSplashSurfaceView.setBackgroundColor(0xffffffff);
        }
        // Tapping the video mutes it before forwarding the video route.
        svSplashSurfaceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogEx.d("svSplashSurfaceView onclick");
                mSplashManager.reportLibInfo("splash video click");
                if (null != mMediaPlayer) {
                    mMediaPlayer.setVolume(0, 0);
                }
                if (mSplashViewListener != null) {

                    mSplashViewListener.enterSplashRoute(SplashViewListener.TYPE_VIDEO,mSplashManager.getVideRoter(), mSplashManager.getAid());
                }
            }
        });
        rlGuideJuniorContainer = (RelativeLayout) view.findViewById(R.id.rl_guide_junior_container);
        imgLogo = (ImageView) view.findViewById(R.id.img_logo);
        // Logo taken from the manager now and taken again in parseDataComplete once fresh data is
        // parsed.
        imgLogo.setBackground(mSplashManager.getSplashLogo());
        calView();
        if (null != mSplashImageViewParamListener) {
            mSplashImageViewParamListener.updateImageViewParam(imgSplashImage);
            isScaleByWidth = false;
        }

    }

    /**
     * Positions the title, logo, skip and mute views from device size, orientation and notch
     * state; runs again on orientation change.
     */
    private void calView() {
        // 获取属性
        Boolean is7d5Inch = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        Boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int screenHeight = AndroidPlatformUtil.getDeviceScreenHeight(getContext());
        RelativeLayout.LayoutParams titleLayout = (RelativeLayout.LayoutParams) lyTitleLayout.getLayoutParams();
        RelativeLayout.LayoutParams plashMutelayoutParams = (RelativeLayout.LayoutParams) tvSplashMute.getLayoutParams();

        // On large devices the mute button's top margin is the screen width in landscape, or the
        // height in portrait, minus the pixel value returned for a fixed dp offset.
        if (is7d5Inch) {
            RelativeLayout.LayoutParams logoImgLayoutParams = (RelativeLayout.LayoutParams) imgLogo.getLayoutParams();
            RelativeLayout.LayoutParams tvSplashSkipLayoutParams = (RelativeLayout.LayoutParams) tvSplashSkip.getLayoutParams();
            if (isLandscape) {
                int screenWidth = AndroidPlatformUtil.getDeviceScreenWidth(getContext());
                plashMutelayoutParams.topMargin = screenWidth - AndroidPlatformUtil.dpToPx(85, getContext());
                logoImgLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.space_30);
                tvSplashSkipLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.space_33);
            } else {
                plashMutelayoutParams.topMargin = screenHeight - AndroidPlatformUtil.dpToPx(99, getContext());
                logoImgLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.space_40);
                tvSplashSkipLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.space_43);
            }
            imgLogo.setLayoutParams(logoImgLayoutParams);
            tvSplashSkip.setLayoutParams(tvSplashSkipLayoutParams);
        } else {
            // title
            if (AndroidPlatformUtil.hasNotchInScreen(getContext())) {
                titleLayout.topMargin = AndroidPlatformUtil.dpToPx(23, getContext());
            } else {
                titleLayout.topMargin = AndroidPlatformUtil.dpToPx(11, getContext());
            }
            //mute

            plashMutelayoutParams.topMargin = screenHeight - AndroidPlatformUtil.dpToPx(70, getContext());
            LogEx.d("plashMutelayoutParams.topMargin: "+plashMutelayoutParams.topMargin);
        }

        // Layout params are set again so the changed margins take effect.
        lyTitleLayout.setLayoutParams(titleLayout);
        tvSplashMute.setLayoutParams(plashMutelayoutParams);
    }

    /**
     * Playback starts right away if the surface already exists, otherwise in surfaceCreated; the
     * isPlaying check there stops a second start.
     */
    private void initMedia() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnErrorListener(this);
        svSplashSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Stores the holder that startPlay and onPrepared hand to the player.
                mSurfaceHolder = svSplashSurfaceView.getHolder();
                if (!mMediaPlayer.isPlaying()) {
                    startPlay();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height) {

            }


        });
        SurfaceHolder surfaceHolder = svSplashSurfaceView.getHolder();
        if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            mSurfaceHolder = surfaceHolder;
            startPlay();
        }
    }

    /**
     * Mutes, stops and releases the player and then clears the reference, so later null checks
     * skip it; errors are logged and reported instead of thrown.
     */
    private void releaseMedia() {
        try {
            if (null != mMediaPlayer) {
                LogEx.d("release media");
                mMediaPlayer.setVolume(0, 0);
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            LogEx.e("release error");
            mSplashManager.reportLibInfo("release media error");
        }
    }

    /**
     * Source priority is the manager URL, then the default URL; with neither, the player is
     * released and the image path takes over.
     */
    private void startPlay() {
        try {
            if (mMediaPlayer.isPlaying()) {
                LogEx.d("startPlay but isplaying");
                return;
            }
            if (mSplashManager.getSplashVideoUrl() != null) {
                mSplashManager.reportLibInfo("start url video");
                mMediaPlayer.setDataSource(mSplashManager.getSplashVideoUrl());
                if(null != mSplashShowListener) {
                    mSplashShowListener.splashShow(SplashShowListener.SHOW_TYPE_VIDEO,mSplashManager.getAid());
                }
            } else if (!TextUtils.isEmpty(mVideoUrl)) {
                mSplashManager.reportLibInfo("start default video");
                mMediaPlayer.setDataSource(mVideoUrl);
                if(null != mSplashShowListener) {
                    mSplashShowListener.splashShow(SplashShowListener.SHOW_TYPE_VIDEO,mSplashManager.getAid());
                }
            } else {
                mSplashManager.reportLibInfo("start video but no res");
                LogEx.d("has no video source");
                releaseMedia();
                showSplashImage();
                return;
            }
            // Stream type, volume and looping are set before prepare; muting also shows the mute
            // icon so it matches the silent player.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (mDisableSound) {
                mMediaPlayer.setVolume(0, 0);
                tvSplashMute.setBackground(getContext().getResources().getDrawable(R.drawable.splash_view_mute));
            }
            mMediaPlayer.setLooping(false);
            // Prepares synchronously and attaches the surface; playback itself is started in
            // onPrepared.
            mMediaPlayer.prepare();
            mMediaPlayer.setDisplay(mSurfaceHolder);
        } catch (Exception e) {
            LogEx.d("play video error show image");
            e.printStackTrace();
            showSplashImage();
        }

    }

    /**
     * The countdown label runs only while the skip button is visible, but the timeout that ends
     * the video splash is always posted for the full duration.
     */
    private void startSikpCoutDown(long nSkipCountDown) {
        if (tvSplashSkip.isShown()) {
            mCountDownTimer = new SkipCountDownTimer(nSkipCountDown, 1000);
            mCountDownTimer.start();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mMediaPlayer) {
                    mMediaPlayer.setVolume(0, 0);
                }
                if (mSplashViewListener != null) {
                    mSplashViewListener.timeOutSkip(SplashViewListener.TYPE_VIDEO);
                }
                mSplashManager.reportLibInfo("video time out skip");
            }
        }, nSkipCountDown);
    }

    /**
     * Rewrites the skip label once per second while counting down.
     */
    class SkipCountDownTimer extends CountDownTimer {

        SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // 倒计时结束
            tvSplashSkip.setText("跳过");

        }

        /**
         * Shows whole seconds left using integer division, e.g. 4999 ms gives 4.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // 不断更新跳过的时间
            tvSplashSkip.setText(millisUntilFinished / 1000 + "s 跳过");

        }
    }

    /**
     * For landscape or portrait only: drops the current player, relays out, then builds a fresh
     * player or shows the image again.
     */
    public void onOrientationChanged(Configuration configuration) {
        LogEx.d("onConfigurationChanged");
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                || configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            releaseMedia();
            calView();
            if (!mDisableVideo && (mSplashManager.getSplashVideoUrl() != null || !TextUtils.isEmpty(mVideoUrl)) && mSplashManager.isVideoFirst()) {
                LogEx.d("onOrientationChanged int media");
                // The new player reuses the surface holder stored earlier rather than waiting for
                // a surface callback.
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setOnPreparedListener(this);
                mMediaPlayer.setOnErrorListener(this);
                startPlay();
            } else {
                LogEx.d("showSplashImage");
                showSplashImage();
            }
            // Requests a redraw so the new layout is drawn.
            postInvalidate();
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }

    /**
     * Attaches the surface, starts playback scaled to fit, and uses the video duration in ms to
     * schedule the countdown and timeout.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            if (null != mMediaPlayer) {
                mMediaPlayer.setDisplay(mSurfaceHolder);
            }
            // Clearing the background at the first rendered frame lets the first-frame placeholder
            // cover the gap before video appears.
            mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        svSplashSurfaceView.setBackgroundColor(0);
                    }
                    return true;
                }
            });
            LogEx.d("mMediaPlayer.start()");
            mMediaPlayer.start();
            mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);

            int duration = mMediaPlayer.getDuration();
            LogEx.d("Duration:" + duration);
            // Scheduled only while no countdown timer exists; when the skip button is hidden no
            // timer is created, so this check does not hold.
            if (mCountDownTimer == null) {
                startSikpCoutDown(duration);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Logs and reports the error code; returning false tells the player this listener did not
     * handle the error.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogEx.d("onError:" + what + " extra: " + extra);
        mSplashManager.reportLibInfo("play error :" + what);

        return false;
    }

    /**
     * 数据解析完成后切换到主线程刷新显示
     */
    @Override
    public void parseDataComplete() {
        // Drops queued skip messages, then moves the refresh to the main thread.
        LogEx.d("parseDataComplete");
        mHandler.removeMessages(MSG_SKIP);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                imgLogo.setBackground(mSplashManager.getSplashLogo());
                // Reveals the container that showSplashImage hides when it has nothing to show.
                rlGuideJuniorContainer.setVisibility(VISIBLE);
                LogEx.d("parseDataComplete setSplashMediaData");

                // Covers data that arrives after attachment; before attachment, dealSplash will
                // pick the data up instead.
                if (!isSetMediaData && hasAttach) {
                    // 已挂载但还未设置媒体数据
                    setSplashMediaData();
                }
            }

        });
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the press point is kept; returning false lets the normal click still fire.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mPointX = Math.round(event.getX());
            mPointY = Math.round(event.getY());
        }
        return false;
    }
    /**
     * Releasing the player, unregistering from the manager, cancelling the countdown and clearing
     * the handler means no timeout or data callback reaches the host after detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseMedia();
        mSplashManager.setSplashDataListener(null);
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);

    }

    /**
     * 设置图片容器显示时间
     *
     * @param time 显示时间单位毫秒
     */
    public void setImageDisplayTime(int time) {
        // Any value set here is replaced by the clamped manager timeout when showSplashImage
        // displays an image.
        this.mDisplayTime = time;
    }

    /**
     * 设置跳过按钮显示状态
     *
     * @param visibility {@link View#VISIBLE} or {@link View#GONE} or {@link View#INVISIBLE}
     */
    public void setSkipViewVisibility(int visibility) {
        // Null check guards against the view not having been found during construction.
        if (tvSplashSkip != null) {
            tvSplashSkip.setVisibility(visibility);
        }
    }


    /**
     * 设置静音按钮是否显示
     *
     * @param visibility {@link View#VISIBLE} or {@link View#GONE}
     */
    public void setMuteVisibility(int visibility) {
        if (tvSplashMute != null) {
            tvSplashMute.setVisibility(visibility);
        }
    }

    /**
     * 是否禁用开屏视频，默认为false
     *
     * @param disable true 为只显示图片
     */
    public void disableSplashVideo(boolean disable) {
        // Read in dealSplash and onOrientationChanged, so it must be set before attachment to take
        // effect.
        this.mDisableVideo = disable;
    }

    /**
     * 没有开屏图片时显示的默认图片
     *
     * @param bitmap 默认图片
     */
    public void setSplashDefaultImage(Bitmap bitmap) {
        // Must be set before attachment for dealSplash to count it as available data.
        mDefaultBitmap = bitmap;
    }

    /**
     * 没有开屏视频时播放的默认视频
     *
     * @param url 默认视频地址
     */
    public void setSplashDefaultVideo(String url) {
        // Read in setSplashMediaData and startPlay; a null or empty value is treated as absent.
        mVideoUrl = url;
    }

    /**
     * 是否禁用声音
     *
     * @param disable true 为视频静音播放
     */
    public void setDisableSound(boolean disable) {
        mDisableSound = disable;
    }

    /**
     * 设置等待时间
     *
     * @param time 等待时间
     */
    public void setWaitTime(int time) {
        this.mWaitTime = time;
    }

    /**
     * Has to be set before the image is shown; setting an image param listener afterwards turns it
     * off again.
     */
    public void setScaleByWidth(Boolean scaleByWidth) {
        this.isScaleByWidth = scaleByWidth;
    }

    /**
     * Scales the image matrix so the source width fills the display width, e.g. a 720 px image on
     * a 1080 px display gives 1.5; the view's context must be an Activity or the cast fails.
     */
    public void scaleByWidth(int originWidth) {
        imgSplashImage.setScaleType(ImageView.ScaleType.MATRIX);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) (imgSplashImage.getContext())).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        mScaleRate = (float) dm.widthPixels / (float) originWidth;
        Matrix matrix = new Matrix();
        matrix.setScale(mScaleRate, mScaleRate);
        imgSplashImage.setImageMatrix(matrix);
    }

    /**
     * Picks the reference rectangle whose ratio is nearer to the source width/height ratio, e.g.
     * 720×1440 gives 0.5, nearer 0.46 (0.04) than 0.56 (0.06), so the first small rectangle is
     * used.
     */
    private int hotAreaClick() {
        int originWidth = mSplashManager.getWidth();
        int originHeight = mSplashManager.getHeight();
        float scaleOrigin = originWidth * 1.0f / originHeight;

        // Sources under 800 px wide compare against one pair of ratios, wider ones against
        // another.
        if(originWidth < 800){
            double scalRectMin = Math.abs(scaleOrigin - 0.46);
            double scalRectMax = Math.abs(scaleOrigin - 0.56);

            try{
                mSplashManager.reportLibInfo("hotAreaClick scalOrigin " + scaleOrigin +" originWidth: "+originWidth + " originHeight " + originHeight);
                if(scalRectMin < scalRectMax){
                    return clickInHotRectArea(85, 1084, 665, 1224);
                }else{
                    return clickInHotRectArea(85, 934, 665, 1074);
                }
            }catch (Exception e){
                mSplashManager.reportLibInfo("hotAreaClick error: "+e.getMessage());
                return NONE_HOT_AREA_CLICK;
            }

        }else {
            double scalRectMin = Math.abs(scaleOrigin - 0.75);
            double scalRectMax = Math.abs(scaleOrigin - 1.33);
            try {
                mSplashManager.reportLibInfo("hotAreaClick scalOrigin " + scaleOrigin + " originWidth: " + originWidth + " originHeight " + originHeight);
                if (scalRectMin < scalRectMax) {
                    return clickInHotRectArea(333, 1359, 1204, 1569);
                } else {
                    return clickInHotRectArea(589, 1247, 1460, 1457);
                }

            } catch (Exception e) {
                mSplashManager.reportLibInfo("hotAreaClick error: " + e.getMessage());
                return NONE_HOT_AREA_CLICK;
            }
        }
    }

    /**
     * Scales the source-pixel rectangle into view coordinates, e.g. scale 1.5 maps left 85 to 128,
     * then tests the press point; a press at 0 on either axis returns NONE.
     */
    int clickInHotRectArea(int left, int top, int right, int bottom) {
        if (mPointX > 0 && mPointY > 0) {
            float scaleX = 1.0f;
            float scaleY = 1.0f;
            // Width scaling uses one factor for both axes; otherwise each axis is scaled
            // separately, but only while the image is shown, else the factor stays 1.
            if (isScaleByWidth) {
                scaleY = scaleX = (float)imgSplashImage.getWidth()/(float)mSplashManager.getWidth();
            } else {
                if (imgSplashImage.isShown()) {
                    scaleX = (float)imgSplashImage.getWidth()/(float)mSplashManager.getWidth();
                    scaleY = (float)imgSplashImage.getHeight()/(float)mSplashManager.getHeight();
                }
            }
            Rect rect = new Rect(Math.round(left * scaleX), Math.round(top * scaleY), Math.round(right * scaleX), Math.round(bottom * scaleY));
            if (rect.contains(mPointX, mPointY)) {
                return ENTER_HOT_AREA_CLICK;
            }else{//跳过点击热区
                if (!tvSplashSkip.isShown()) {
                    return NONE_HOT_AREA_CLICK;
                }
                // The skip hot area is any press to the right of the skip button's left edge minus
                // a margin and above its bottom plus the same margin.
                int x = tvSplashSkip.getLeft() - (int) (getContext().getResources().getDimension(R.dimen.space_144));
                int y = tvSplashSkip.getBottom() + (int) (getContext().getResources().getDimension(R.dimen.space_144));
                LogEx.d("skip hot area x:" +x + " y:" + y + " click x:" +mPointX + " y:" + mPointY);
                if (mPointX > x && mPointY < y) {
                    return SKIP_HOT_AREA_CLICK;
                }
            }
        }
        return NONE_HOT_AREA_CLICK;
    }
}
