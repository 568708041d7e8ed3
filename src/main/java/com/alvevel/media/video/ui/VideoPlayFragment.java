/*
 * Plays one video path at a time. It owns a VideoProxy created in onCreate, a SurfaceView the
 * proxy renders into, a mask image, a looping loading animation and a container for one pluggable
 * AbstractControlView. The host calls setControlView once and then setDataAndPlay. The proxy's
 * prepared, completion, error and status callbacks come back here; they hide the loading views,
 * size the surface to the video's aspect ratio, apply any stored seek position and pass status on
 * to the controller. Controller actions go to the proxy, or through VideoCallBack to the host
 * activity, and pause and resume remember whether playback was running.
 */
package com.alvevel.media.video.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.cydevex.ui.widget.LottieFixView;
import cn.cydevex.util.ActivityUtils;

import com.alvevel.media.R;
import com.alvevel.media.ijkplayer.IMediaPlayer;
import com.alvevel.media.video.controller.OnVideoAction;
import com.alvevel.media.video.controller.VideoProxy;
import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.utils.LogEx;

public class VideoPlayFragment extends Fragment implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        OnVideoAction, VideoProxy.OnPlayStatusChange, IMediaPlayer.OnErrorListener, View.OnClickListener {

    /**
     * Starts as the inflated layout and is then replaced by its mediaRootView child; that inner
     * view's size drives setVideoFullScreen, and its clicks go to the controller.
     */
    View rootView;
    /**
     * 视频播放控制器的容器
     */
    FrameLayout vgContainer;
    /**
     * 视频播放控制器-自定义可实现
     */
    private AbstractControlView vgController;
    /**
     * 视频播放容器
     */
    SurfaceView surfaceView;
    ImageView imvVideoMask;
    LottieFixView imvLoading;

    /**
     * 视频播放代理
     */
    private VideoProxy mVideoProxy;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Position applied in onPrepared; set by seekTo and by setDataAndPlay, so a seek requested
     * before the player is ready is not lost.
     */
    private int mSeekWhenPrepared;
    private String mVideoPath;
    /**
     * Surface size last computed by setVideoFullScreen; the size-change listener compares against
     * it before re-laying the surface.
     */
    private int desiredHeight;
    private int desiredWidth;
    private boolean isFullscreen;
    /**
     * True when onPause found the video playing, so that onResume restarts it.
     */
    private boolean needRecoverPlay;
    /**
     * When true, onResume leaves the window's fullscreen flag alone; set through setNotDealBar.
     */
    private boolean mNotDealStatusBar = false;

    /**
     * Implemented by the host activity; the fragment checks getActivity() with instanceof before
     * each call, so other hosts receive no callbacks.
     */
    public interface VideoCallBack {
        void onClose();

        void onComplete();

        void onFullScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The proxy is created here, before onCreateView, because initViews and registerListeners
        // configure it.
        mVideoProxy = new VideoProxy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.media_fragment_video_player, container, false);
        initViews(v);
        registerListeners();
        return v;
    }


    protected void initViews(View v) {
        rootView = v;
        surfaceView = (SurfaceView) rootView.findViewById(R.id.surfaceView);
        imvVideoMask = (ImageView) rootView.findViewById(R.id.imvVideoMask);
        imvLoading = (LottieFixView) rootView.findViewById(R.id.imvLoading);
        vgContainer = (FrameLayout) rootView.findViewById(R.id.vgContainer);

        // Child views are looked up from the inflated root first; from this line on, rootView is
        // the mediaRootView child, which getVideoRootView also returns.
        rootView = rootView.findViewById(R.id.mediaRootView);
        rootView.setOnClickListener(this);

        mVideoProxy.setSurfaceView(surfaceView);
        mVideoProxy.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int w, int h, int sarNum, int sarDen) {
                // The surface is re-laid only when the reported size differs from the size last
                // set on it; for example, 1280x720 reported while desiredWidth and desiredHeight
                // are 1080 and 607 triggers setVideoFullScreen.
                if (desiredHeight != h || desiredWidth != w) {
                    setVideoFullScreen();
                }
            }
        });
        imvLoading.setAnimation("media_loading.json");
        imvLoading.loop(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The playing state is read before pause, since after pause isPlaying would report false.
        needRecoverPlay = mVideoProxy.isPlaying();
        mVideoProxy.pause();
    }

    public void setControlView(AbstractControlView c) {
        // Only one controller is allowed, and it must be added while the container is still empty;
        // a second call throws.
        if (vgContainer.getChildCount() > 0) {
            throw new RuntimeException("should set controlView earlier");
        } else {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            vgContainer.addView(c, params);
        }
        vgController = c;
        initControlView();
    }

    private void initControlView() {
        // The controller starts with the proxy's current status and the current orientation
        // layout, so one attached after playback began still shows the right state.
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

    @Override
    public void onClose() {
        if (getActivity() instanceof VideoCallBack) {
            ((VideoCallBack) getActivity()).onClose();
        }
    }

    @Override
    public void onFullScreen() {
        if (getActivity() instanceof VideoCallBack) {
            ((VideoCallBack) getActivity()).onFullScreen();
        }
    }

    @Override
    public void onClickPauseOrPlay() {
        mVideoProxy.pauseOrStart();
    }

    @Override
    public void onDrag(float progress) {
        mVideoProxy.seekTo(progress);
    }

    @Override
    public void onPlayStatusChange(AbstractControlView.PlayStatus playStatus) {
        // Status changes can arrive before a controller is attached, so a null controller is
        // skipped.
        if (vgController != null) {
            vgController.setPlayStatus(playStatus);
        }
    }

    //播放完成
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // The host hears of completion first; then the controller is returned to its first-play
        // state.
        if (getActivity() instanceof VideoCallBack) {
            ((VideoCallBack) getActivity()).onComplete();
        }
        if (vgController != null) {
            vgController.setFirstPlay();
        }
    }

    //播放器准备完毕
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        LogEx.d("onPrepared");
        // The mask and loading animation shown by setDataAndPlay are removed, the surface is sized
        // now that the video's dimensions are known, and then the stored position is applied.
        imvVideoMask.setVisibility(View.GONE);
        imvLoading.setVisibility(View.GONE);
        imvLoading.cancelAnimation();
        setVideoFullScreen();
        seekTo(mSeekWhenPrepared);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fullscreen window flag is added at most once per fragment instance, and not at all
        // when setNotDealBar(true) was called or the activity is destroyed.
        if (!ActivityUtils.isDestroy(getActivity()) && !isFullscreen && !mNotDealStatusBar) {
            isFullscreen = true;
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (needRecoverPlay) {
            needRecoverPlay = false;
            mVideoProxy.start();
        } else if (mVideoProxy.isPrepared()) {
            mVideoProxy.start();
            mVideoProxy.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVideoProxy.release();
    }

    /**
     * onConfigurationChanged被调用后再layout一次
     */
    public void handleScreenChange() {
        // The listener removes itself after its first call, so one configuration change leads to
        // one extra setVideoFullScreen, run after layout when the root view has its new size.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                setVideoFullScreen();
                rootView.removeOnLayoutChangeListener(this);
            }
        });
        setViewOnScreenOrientation();
    }

    private void setViewOnScreenOrientation() {
        // Precondition: a controller has been attached with setControlView, since vgController is
        // dereferenced here.
        if (AndroidPlatformUtil.isPortrait(getContext())) {
            vgController.setVertical();
        } else {
            vgController.setHorizontal();
        }
    }

    public void setDataAndPlay(final String videoPath) {
        setDataAndPlay(videoPath, 0);
    }

    /**
     * A nonzero seekTo is stored in mSeekWhenPrepared and applied in onPrepared; with 0, a position
     * stored by seekTo is kept for the same or a first video and dropped for another one.
     */
    public void setDataAndPlay(final String videoPath, long seekTo) {
        if (getActivity() == null) {
            return;
        }
        // The proxy is reset before it is given the new source, so each call begins from a reset
        // player.
        mVideoProxy.reset();
        if (seekTo != 0 || mVideoPath != null && !mVideoPath.equals(videoPath)) {
            mSeekWhenPrepared = (int) seekTo;
        }
        mVideoPath = videoPath;

        mVideoProxy.setDataAndPlay(getActivity(), videoPath);

        // The mask stays visible until onPrepared; the loading animation stays until onPrepared or
        // onError hides it.
        imvVideoMask.setVisibility(View.VISIBLE);
        startLoadingAnim();
        if (vgController != null) {
            vgController.setFirstPlay();
        }
    }

    public void setDisplay() {
        // 设置了之前来的holder，直接恢复
        if (mSurfaceHolder != null) {
            mVideoProxy.setDisplay(mSurfaceHolder);
        } else {
            LogEx.e("surfaceHolder is null!!!");
        }
    }

    public void hideControllerView() {
        if (vgController != null) {
            vgController.hideOrShowSeekBar(1);
        }
    }

    public int getCurrentPosition() {
        if (mVideoProxy != null) {
            return mVideoProxy.getCurrentPosition();
        }
        return 0;
    }

    public void start() {
        mVideoProxy.start();
    }

    public void pause() {
        mVideoProxy.pause();
    }

    public void seekTo(long timeStamp) {
        // The position is stored for onPrepared to apply again and is also sent to the proxy at
        // once; the long is cast to int, so values beyond int range wrap.
        mSeekWhenPrepared = (int) timeStamp;
        if (mVideoProxy != null) {
            mVideoProxy.seekToTimeStamp(timeStamp);
        }
    }

    /**
     * 设置音量大小
     *
     * @param volume 音量
     */
    public void setVolume(float volume) {
        mVideoProxy.setVolume(volume);
    }

    public void resetVolume() {
        mVideoProxy.resetVolum();
    }

    /**
     * 设置播放进度的更新间隔
     *
     * @param ms 间隔
     */
    public void setUpdateTimeInterval(int ms) {
        mVideoProxy.setUpdateTimeInterval(ms);
    }

    /**
     * Sizes the surface to fit inside rootView, centred and keeping the video's aspect ratio, and
     * records the result in desiredWidth and desiredHeight; nothing changes until both the video
     * height and the view height are nonzero.
     */
    private void setVideoFullScreen() {
        if (mVideoProxy == null || surfaceView == null) {
            return;
        }
        //获取视频的宽高
        int videoWidth = mVideoProxy.getVideoWidth();
        int videoHeight = mVideoProxy.getVideoHeight();

        int vw = rootView.getWidth();
        int vh = rootView.getHeight();

        //如果video的高或者视图的高没有获取到，就不处理
        if (videoHeight == 0 || vh == 0) {
            return;
        }
        //视频宽高比
        float scaleVideo = videoWidth / (float) videoHeight;

        int w = vw;
        int h = vh;
        float scaleView = w / (float) h;

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(0, 0);
        lp.gravity = Gravity.CENTER;

        // Example: a 1920x1080 video (ratio 1.78) in a 1080x1920 view (0.5625) takes the else
        // branch and gets 1080 wide by (int)(1080/1.7777778)=607 high; a 720x1280 video (0.5625)
        // in a 1920x1080 view gets (int)(0.5625*1080)=607 wide by 1080 high.
        if (scaleVideo < scaleView) {
            // 0.视频的宽高比 < 视图的宽高比，调整视频的宽，以视图高为基准，视频宽按照其宽高比得出
            lp.width = (int) (scaleVideo * h);
            lp.height = h;
        } else {
            // 1.视频的宽高比 >= 视图的宽高比，调整视频的高，以视图宽为基准，视频的高按照其宽高比得出
            lp.width = w;
            lp.height = (int) (w / scaleVideo);
        }

        desiredWidth = lp.width;
        desiredHeight = lp.height;
        surfaceView.setLayoutParams(lp);
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        // No prepare follows a reported error, so the loading animation is stopped here; returning
        // true marks the error as handled.
        imvLoading.setVisibility(View.GONE);
        imvLoading.cancelAnimation();
        return true;
    }

    private void startLoadingAnim() {
        if (getActivity() != null) {
            imvLoading.setVisibility(View.VISIBLE);
            imvLoading.playAnimation();
        } else {
            return;
        }
    }

    @Override
    public void onClick(View view) {
        // Only taps on the root view are forwarded, and only once a controller has been attached.
        if (view == rootView) {
            if (vgController != null) {
                vgController.onVideoClick();
            }
        }
    }

    public View getVideoRootView() {
        return rootView;
    }

    public SurfaceView getVideoSurfaceView() {
        return surfaceView;
    }

    /**
     * Call before onResume to keep this fragment from adding the fullscreen window flag.
     */
    public void setNotDealBar(boolean isNotDeal) {
        mNotDealStatusBar = isNotDeal;
    }
}
