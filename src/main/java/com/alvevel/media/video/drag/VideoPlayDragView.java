/*
 * A FrameLayout video player that drives a VideoProxy and overlays one controller view on the
 * video surface. init inflates the layout, hooks surface callbacks and the proxy's listeners back
 * to this view, and installs a CommonControlView. setDataAndPlay shows the mask and a loading
 * animation; onPrepared hides them, fits the SurfaceView to the video's aspect ratio and seeks to
 * the remembered position. Controller actions arrive through OnVideoAction and are passed to the
 * proxy and to an optional VideoCloseFullListener. Player errors outside three codes rebuild the
 * proxy, at most once every two seconds.
 */
package com.alvevel.media.video.drag;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.ui.widget.LottieFixView;

import com.alvevel.media.R;
import com.alvevel.media.ijkplayer.IMediaPlayer;
import com.alvevel.media.video.controller.OnVideoAction;
import com.alvevel.media.video.controller.VideoProxy;
import com.alvevel.media.video.ui.AbstractControlView;
import com.alvevel.media.video.ui.CommonControlView;
import com.obvalia.log.JsonMap;
import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.utils.LogEx;

public class VideoPlayDragView extends FrameLayout implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, OnVideoAction, VideoProxy.OnPlayStatusChange, IMediaPlayer.OnErrorListener {
    private static final String TAG = "tag5";
    private SurfaceHolder mSurfaceHolder;
    private String        mUrl;
    /**
     * Wall-clock milliseconds of the last rebuild in dealError, used to throttle repeated
     * rebuilds.
     */
    private long mLastResetTime = 0;

    private VideoProxy mVideoProxy;
    SurfaceView surfaceView;
    ImageView imvVideoMask;
    LottieFixView imvLoading;
    FrameLayout vgContainer;
    private AbstractControlView vgController;
    View rootView;
    /**
     * The surface size last computed by setVideoFullScreen. surfaceChanged compares against it,
     * and changeControlView sizes the controller from it.
     */
    private int desiredHeight;
    private int desiredWidth;
    /**
     * Non-zero marks the small state. Only then does onCompletion reset the controller to its
     * first-play look.
     */
    private int mIsSmallState = 0;
    private VideoCloseFullListener mVideoFullClickListener;

    /**
     * Position to seek to once the source is prepared. seekTo sets it, and setDataAndPlay clears
     * it only when the url changes, so replaying the same url resumes there.
     */
    private int mSeekWhenPrepared;

    public void setCloseFullListener(VideoCloseFullListener listener) {
        mVideoFullClickListener = listener;
    }

    public interface VideoCloseFullListener {
        void closeClick();

        void fullClick();

        void clickPlayOrPause();

        void playComplete();

        void dragCallBack(int seconds);
    }

    CommonControlView mCommonControlView;

    public FrameLayout getCommonView() {
        return vgContainer;
    }

    public VideoPlayDragView(Context context) {
        super(context);
        init();
    }

    /**
     * Order matters here: the views must be found before initViews and registerListeners use them,
     * and mCommonControlView must exist before setControlView and changeBackBound, which
     * dereference it.
     */
    private void init() {
        mVideoProxy = new VideoProxy();
        inflate(getContext(), R.layout.media_fragment_video_player, this);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        imvVideoMask = (ImageView) findViewById(R.id.imvVideoMask);
        imvLoading = (LottieFixView) findViewById(R.id.imvLoading);
        vgContainer = findViewById(R.id.vgContainer);
        rootView = findViewById(R.id.mediaRootView);
        initViews();
        registerListeners();
        mCommonControlView = new CommonControlView(getContext());
        setControlView(mCommonControlView);
        setCommonViewGone(true);
        changeBackBound(0);
    }

    public VideoPlayDragView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public VideoPlayDragView(Context context, AttributeSet attr, int defaultStyle) {
        super(context, attr, defaultStyle);
        init();
    }

    public void setCommonViewGone(boolean isGone) {
        if (mCommonControlView != null) {
            mCommonControlView.setVisibility(isGone ? GONE : VISIBLE);
        }
    }

    public void changeControlView() {
        // Centers the controller and gives it the computed video size, so it covers the same area
        // as the surface rather than the whole root.
        LayoutParams params = new LayoutParams(0, 0);
        params.gravity = Gravity.CENTER;
        params.width = desiredWidth;
        params.height = desiredHeight;
        mCommonControlView.setLayoutParams(params);
    }

    public void setFullButtonShow(boolean show) {
        mCommonControlView.showFullScreen(show);
    }


    protected void initViews() {
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                mVideoProxy.setDisplay(surfaceHolder);
                mSurfaceHolder = surfaceHolder;
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                // When the reported surface size differs from the last computed size, sizing is
                // redone against the root view's full height.
                if (desiredHeight != height || desiredWidth != width) {
                    setVideoFullScreen(0);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                mVideoProxy.setDisplay(null);
                mSurfaceHolder = null;
            }
        });
        imvLoading.setAnimation("media_loading.json");
        imvLoading.loop(true);
    }

    public void videoClick() {
        if (vgController != null) {
            vgController.onVideoClick();
        }
    }

    public void setControlView(AbstractControlView view) {
        // Only one controller is ever installed. Since init adds mCommonControlView, any later
        // call with another view does nothing.
        if (vgContainer.getChildCount() > 0) {
            return;
        }
        vgContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        vgController = view;
        initControlView();
    }

    private void initControlView() {
        vgController.setPlayStatus(mVideoProxy.getCurrentPlayStatus());
        vgController.setOnActionListener(this);
        setViewOnScreenOrientation();
    }

    protected void registerListeners() {
        mVideoProxy.setOnPreparedListener(this);
        mVideoProxy.setOnCompletionListener(this);
        mVideoProxy.setOnPlayStatusChange(this);
        mVideoProxy.setOnErrorListener(this);
    }

    public void setViewOnScreenOrientation() {
        if (AndroidPlatformUtil.isPortrait(getContext())) {
            vgController.setVertical();
        } else {
            vgController.setHorizontal();
        }
    }

    public void setDataAndPlay(String url) {
        setDataAndPlay(url, 0);
    }

    public void setDataAndPlay(String url, long startTime) {
        if(getContext() == null) return;
        // The proxy is reset before the new source is set.
        mVideoProxy.reset();
        if (!TextUtils.equals(url, mUrl)) {
            mSeekWhenPrepared = 0;
        }
        mUrl = url;
        mVideoProxy.setDataAndPlay(getContext(), url);
        imvVideoMask.setVisibility(View.VISIBLE);
        startLoadingAnim();
        if (vgController != null) {
            vgController.setFirstPlay();
        }
    }

    public void setDisplay() {
        if (mSurfaceHolder != null) {
            mVideoProxy.setDisplay(mSurfaceHolder);
        } else {
            LogEx.d("surfaceHolder is null!!!");
        }
    }

    public void hideControllerView() {
        if (vgController != null) {
            vgController.hideOrShowSeekBar(1);
        }
    }

    public void start() {
        mVideoProxy.start();
    }

    public void pause() {
        mVideoProxy.pause();
    }

    public void seekTo(long timeStamp) {
        // The position is remembered even before preparation, so onPrepared seeks to it again.
        mSeekWhenPrepared = (int) timeStamp;
        if (mVideoProxy != null) {
            mVideoProxy.seekToTimeStamp(timeStamp);
        }
    }

    public void setVolume(float volume) {
        mVideoProxy.setVolume(volume);
    }

    public void resetVolume() {
        mVideoProxy.resetVolum();
    }

    public void setUpdateTimeInterval(int interval) {
        mVideoProxy.setUpdateTimeInterval(interval);
    }

    /**
     * Fits the video inside the root, centered, using height as the limit when positive and the
     * root height otherwise. Example: a 1920x1080 video (ratio 1.78) in a 1080x1920 root (ratio
     * 0.56) takes the else branch, giving a width of 1080 and a height of 1080/1.78 = 607. A
     * 720x1280 video in a 1920x1080 root gets 0.5625*1080 = 607 wide by 1080 high.
     */
    public void setVideoFullScreen(int height) {
        if (mVideoProxy != null && surfaceView != null) {
            int videoWidth = mVideoProxy.getVideoWidth();
            int videoHeight = mVideoProxy.getVideoHeight();
            int width = rootView.getWidth();
            int maxHeight = rootView.getHeight();
            int fullScreenMaxHeight = height > 0 ? height : maxHeight;
            // Returns early when either height is 0, for example before the video size is known,
            // which avoids dividing by zero.
            if (videoHeight == 0 || fullScreenMaxHeight == 0) {
                return;
            }
            float videoRatio = (float) videoWidth / (float) videoHeight;
            float containerRatio = (float) width / fullScreenMaxHeight;
            LayoutParams params = new LayoutParams(0, 0);
            params.gravity = Gravity.CENTER;
            if (videoRatio < containerRatio) {
                //宽度小,左右两边黑边
                params.width = (int) (videoRatio * fullScreenMaxHeight);
                params.height = fullScreenMaxHeight;
            } else {
                //高度小,上下黑边
                params.width = width;
                params.height = (int) (width / videoRatio);
            }
            desiredWidth = params.width;
            desiredHeight = params.height;
            surfaceView.setLayoutParams(params);
        }
    }


    private void startLoadingAnim() {
        imvLoading.setVisibility(VISIBLE);
        imvLoading.playAnimation();
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        if (vgController != null) {
            if (mIsSmallState != 0) {
                vgController.setFirstPlay();
            }
        }
        if (mVideoFullClickListener != null) {
            mVideoFullClickListener.playComplete();
        }
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int framework_err, int impl_err) {

        // These three framework codes are only logged; any other code triggers a rebuild. The
        // method reports the error as handled in every case.
        if (framework_err == -1004 || framework_err == 100 || framework_err == -110) {
            Log.i(TAG, "网络异常");
        } else {
            Log.i(TAG, "视频播放异常");
            dealError();
        }
        return true;

    }

    public void dealError() {
        // A second error within 2000 ms of the last rebuild is ignored, so a failing source does
        // not rebuild in a tight loop.
        if (System.currentTimeMillis() - mLastResetTime < 2000) {
            return;
        }
        mLastResetTime = System.currentTimeMillis();
        // The old proxy is released and replaced. initViews adds another surface callback, and
        // listeners are attached again to the new proxy.
        mVideoProxy.release();
        mVideoProxy = new VideoProxy();
        initViews();
        registerListeners();
        setDataAndPlay(mUrl);
        // The proxy ignores a display until it holds a source, so it is attached after the url.
        setDisplay();
        pause();
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        LogEx.d("onPrepared");
        imvVideoMask.setVisibility(View.GONE);
        imvLoading.setVisibility(GONE);
        imvLoading.cancelAnimation();
        setVideoFullScreen(0);
        // Seeks to the remembered position, which is 0 after a url change.
        seekTo(mSeekWhenPrepared);
    }

    @Override
    public void onClose() {
        if (mVideoFullClickListener != null) {
            mVideoFullClickListener.closeClick();
        }
    }

    @Override
    public void onClickPauseOrPlay() {
        mVideoProxy.pauseOrStart();
        if (mVideoFullClickListener != null) {
            mVideoFullClickListener.clickPlayOrPause();
        }
    }

    @Override
    public void onDrag(float scale) {
        if (mVideoFullClickListener != null) {
            // scale is passed as a fraction of the duration. For example, a duration of 200000
            // with scale 0.25 reports 50000 (truncated to int) before the proxy seeks.
            mVideoFullClickListener.dragCallBack((int) (mVideoProxy.getDuration() * scale));
        }
        mVideoProxy.seekTo(scale);
    }

    @Override
    public void onFullScreen() {
        if (mVideoFullClickListener != null) {
            mVideoFullClickListener.fullClick();
        }
    }

    @Override
    public void onPlayStatusChange(AbstractControlView.PlayStatus status) {
        if (vgController != null) {
            vgController.setPlayStatus(status);
        }
    }

    /**
     * Records whether playback was running at onVideoPause, so onVideoResume restarts it only in
     * that case.
     */
    private boolean needRecoverPlay;

    public void onVideoPause() {
        needRecoverPlay = mVideoProxy.isPlaying();
        mVideoProxy.pause();
    }

    public void onVideoResume() {
        if (needRecoverPlay) {
            // The flag is cleared so that a second resume does not restart playback again.
            needRecoverPlay = false;
            mVideoProxy.start();
        } else {
            // A prepared player that was not playing gets start followed by pause, so it ends up
            // paused.
            if (mVideoProxy.isPrepared()) {
                mVideoProxy.start();
                mVideoProxy.pause();
            }
        }
    }

    /**
     * Builds a map with the proxy's current position and duration, under "currentTime" and
     * "totalTime".
     */
    public JsonMap getCurrentTime() {
        JsonMap param = new JsonMap();
        param.set("currentTime", mVideoProxy.getCurrentPosition());
        param.set("totalTime", mVideoProxy.getDuration());
        return param;
    }

    public void onVideoDestroy() {
        mVideoProxy.release();
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public boolean getIsPlaying() {
        return mVideoProxy.isPlaying();
    }

    public void setState(int isSmallState) {
        this.mIsSmallState = isSmallState;
        // The state is stored for onCompletion and is also passed to the controller.
        mCommonControlView.setCurrentState(isSmallState);
    }

    public void changeBackBound(int statusBarHeight){
        // Negative heights are clamped to 0. The close button's top margin equals this height, so
        // it sits below the status bar.
        if (statusBarHeight < 0) {
            statusBarHeight = 0;
        }
        // 设置返回按钮的约束条件
        ImageView imgCloseView = mCommonControlView.getImgCloseView();
        ConstraintLayout.LayoutParams mBackParams = (ConstraintLayout.LayoutParams) imgCloseView.getLayoutParams();
        mBackParams.leftMargin = 0;
        mBackParams.topMargin = statusBarHeight ;
        mBackParams.width = AndroidPlatformUtil.dpToPx(54, getContext());
        mBackParams.height = AndroidPlatformUtil.dpToPx(46, getContext());
        imgCloseView.setLayoutParams(mBackParams);
        int padLeft = AndroidPlatformUtil.dpToPx(20, getContext());
        int padTop = AndroidPlatformUtil.dpToPx(12, getContext());
        int padBottom = AndroidPlatformUtil.dpToPx(10, getContext());
        // The padding arguments are left, top, right, bottom, so the right and bottom padding both
        // use the 10dp value.
        imgCloseView.setPadding(padLeft, padTop, padBottom, padBottom);
    }


    public boolean isPlaying() {
        return mVideoProxy.isPlaying();
    }
}
