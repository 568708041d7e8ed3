/*
 * Hosts a TextureView video surface and routes all playback through one VideoProxy, registering
 * itself on that proxy as prepared, completion, error, info, state and progress listener. Loading
 * a source needs both a stored path and a live surface: setDataAndPlay or prepare store the path,
 * and the surface-available callback loads that path once the texture is ready. State and progress
 * events show or hide a loading overlay and are passed on to an attached IControlView. Activity
 * lifecycle callbacks are registered on the application and filtered to the hosting activity; they
 * pause, resume and finally release the proxy. The surface is resized to the video's aspect ratio
 * inside rootView whenever sizes or configuration change.
 */
package com.alvevel.media.video.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.ui.widget.LottieFixView;
import cn.cydevex.util.ActivityUtils;
import cn.cydevex.webimage.ImageLoaderImpl;

import com.alvevel.media.R;
import com.alvevel.media.ijkplayer.IMediaPlayer;
import com.alvevel.base.inter.IMediaPlayerControl;
import com.alvevel.media.video.controller.MediaState;
import com.alvevel.media.video.controller.VideoProxy;
import com.obvalia.utils.LogEx;

public class VideoView extends ConstraintLayout
        implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        VideoProxy.OnPlayStateChangedListener, VideoProxy.OnPlayProgressListener,
        Application.ActivityLifecycleCallbacks, IMediaPlayerControl {

    ViewGroup rootView;
    LottieFixView imvLoading;
    TextureView surfaceView;
    ImageView imvVideoMask;
    ImageView ivVideoCover;

    /**
     * Receives forwarded state and progress events; it may be null, and each forward checks for
     * that.
     */
    private IControlView mControlView;
    private VideoProxy mVideoProxy;
    private String mVideoPath;
    private Surface mSurface;
    private boolean isLooping;
    /**
     * Set on activity pause to whether the proxy was playing, so the next resume restarts
     * playback; that resume clears it.
     */
    private boolean needRecoverPlay;
    /**
     * Resolved from the context at construction; when null, sources are never loaded and the
     * loading overlay is never shown.
     */
    private Activity mActivity;
    private SurfaceChangeListener surfaceChangeListener;
    /**
     * When true, the surface-available callback attaches the surface but leaves starting the proxy
     * to the caller.
     */
    private boolean externalControl = false;

    /**
     * Last size computed by adjustVideoSize; a surface size change that differs from it triggers
     * another fit.
     */
    private int desiredWidth;
    private int desiredHeight;


    public VideoView(Context context) {
        super(context);
        init();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mActivity = ActivityUtils.getActivityFromContext(getContext());
        ((Application) getContext().getApplicationContext()).registerActivityLifecycleCallbacks(this);
        LogEx.i("VideoView:has register1");
        // The proxy is created before initViews and registerListeners because the texture
        // callbacks and the listener registration both dereference it.
        mVideoProxy = new VideoProxy();
        inflate(getContext(), R.layout.growup_video_texture_view, this);
        initViews();
        registerListeners();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Unregistering first keeps the callback registered in init from sitting twice in the
        // application's list, which would deliver each lifecycle event twice.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getApplication().unregisterActivityLifecycleCallbacks(this);
            ((Activity) getContext()).getApplication().registerActivityLifecycleCallbacks(this);
            LogEx.i("VideoView:has register2");
            // Posted so the fit runs after layout has given rootView a size; the attached check
            // skips it if the view was detached meanwhile.
            post(new Runnable() {
                @Override
                public void run() {
                    if (isAttachedToWindow()) {
                        adjustVideoSize();
                    }
                }
            });
        }
    }


    public void setExternalControl(boolean externalControl) {
        this.externalControl = externalControl;
    }

    protected void initViews() {
        rootView = findViewById(R.id.mediaRootView);
        imvLoading = (LottieFixView) findViewById(R.id.imvLoading);
        surfaceView = (TextureView) findViewById(R.id.surfaceView);
        imvVideoMask = (ImageView) findViewById(R.id.imvVideoMask);
        ivVideoCover = findViewById(R.id.ivVideoCover);

        surfaceView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                LogEx.i("videoview surfaceCreated surface:" + surfaceTexture + " width:" + width + " height:" + height);

                if (surfaceTexture != null) {
                    // Wraps the texture in a Surface, then retries loading the stored path, since
                    // setDataAndPlay returned early while mSurface was null.
                    mSurface = new Surface(surfaceTexture);
                    // 当TextureView的surface可用时，设置数据源并开始播放
                    setDataAndPlay(mVideoPath);
                    // Set again here because setDataAndPlay attaches the surface only when a path
                    // and an Activity exist.
                    mVideoProxy.setSurface(mSurface);
                    if (!externalControl){
                        mVideoProxy.start();
                    }
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                LogEx.i("videoview width=" + width + " height=" + height);
                // Refits only when the new size differs from the last computed fit, so the resize
                // caused by adjustVideoSize itself does not trigger another one.
                if (desiredHeight != height || desiredWidth != width) {
                    adjustVideoSize();
                }

                // Reports the video's own dimensions, not the new surface size.
                if (null != surfaceChangeListener) {
                    if (null != mVideoProxy) {
                        surfaceChangeListener.onSurfaceChange(mVideoProxy.getVideoWidth(), mVideoProxy.getVideoHeight());
                    }
                }

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // 当TextureView的surface被销毁时调用
                LogEx.i("videoview surfaceDestroyed");
                // Detaches and pauses before dropping the reference; returning true lets the
                // TextureView release the SurfaceTexture.
                mVideoProxy.setSurface(null);
                mVideoProxy.pause();
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                LogEx.i("videoview onSurfaceTextureUpdated");

            }
        });
        imvLoading.setAnimation("media_loading.json");
        imvLoading.loop(true);

    }

    /**
     * Releases only the proxy; lifecycle callbacks stay registered until onActivityDestroyed.
     */
    public void release() {
        if (mVideoProxy != null) {
            mVideoProxy.release();
        }
    }

    /**
     * The control view gets the proxy itself as its player, so its commands go straight to the
     * proxy rather than through this view.
     */
    public void setControlView(IControlView controlView) {
        this.mControlView = controlView;
        if (this.mControlView != null) {
            this.mControlView.setMediaPlayer(mVideoProxy);
        }
    }

    protected void registerListeners() {
        mVideoProxy.setOnPreparedListener(this);
        mVideoProxy.setOnCompletionListener(this);
        mVideoProxy.setOnPlayStateChangeListener(this);
        mVideoProxy.setOnPlayProgressListener(this);
        mVideoProxy.setOnErrorListener(this);
        mVideoProxy.setOnInfoListener(this);
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {

    }

    /**
     * Fits the surface to the prepared video and hides the cover image if it was showing.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        LogEx.d("onPrepared");
        hideLoading();
        adjustVideoSize();
        if (null != ivVideoCover && View.VISIBLE == ivVideoCover.getVisibility()) {
            ivVideoCover.setVisibility(View.GONE);
        }
    }

    /**
     * An empty URL leaves the cover unchanged; otherwise the cover stays visible until onPrepared
     * hides it.
     */
    public void setVideoCover(String cover) {
        if (!TextUtils.isEmpty(cover) && null != ivVideoCover) {
            ImageLoaderImpl.getInstance().displayImage(cover, ivVideoCover);
            ivVideoCover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The loading overlay is hidden and the error is logged; returning true marks it as handled.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        LogEx.i("videoview onError what=" + what + " extra=" + extra);
        hideLoading();
        return true;
    }

    /**
     * The path is stored even without a surface so the surface-available callback can load it
     * later; an empty path keeps the previously stored one.
     */
    public void setDataAndPlay(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        mVideoPath = path;
        if (mSurface == null) {
            return;
        }
        // Without a resolved Activity nothing is loaded, though the path remains stored.
        if (mActivity != null) {
            mVideoProxy.setDataAndPlay(mActivity, path);
            setDisplay();
        }
    }

    /**
     * Same gating as setDataAndPlay but calls the proxy's prepare; if no surface exists yet, the
     * later surface callback loads the stored path through setDataAndPlay instead.
     */
    public void prepare(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        mVideoPath = path;
        if (mSurface == null) {
            return;
        }
        if (mActivity != null) {
            mVideoProxy.prepare(path);
            setDisplay();
        }
    }

    public void setDisplay() {
        if (mSurface != null) {
            mVideoProxy.setSurface(mSurface);
        } else {
            LogEx.d("surface is null!!!");
        }
    }

    public void setVolume(float volume) {
        mVideoProxy.setVolume(volume);
    }

    public void setLooping(boolean looping) {
        mVideoProxy.setLooping(looping);
    }

    public boolean isLooping() {
        return mVideoProxy.isLooping();
    }

    public void setUpdateTimeInterval(int time) {
        mVideoProxy.setUpdateTimeInterval(time);
    }

    /**
     * Returns true for every info event without acting on it.
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        return true;
    }

    /**
     * Skipped when no Activity was resolved, whereas hideLoading runs unconditionally.
     */
    private void showLoading() {
        if (mActivity == null) {
            return;
        }
        imvVideoMask.setVisibility(View.VISIBLE);
        imvLoading.setVisibility(View.VISIBLE);
        imvLoading.playAnimation();
    }

    private void hideLoading() {
        imvVideoMask.setVisibility(View.GONE);
        imvLoading.setVisibility(View.GONE);
        imvLoading.cancelAnimation();
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The callback is registered on the application, so each handler compares against this
        // view's own context and ignores other activities.
        if (activity == getContext()) {
            LogEx.i("VideoPlayView:onActivityCreated");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity == getContext()) {
            LogEx.i("VideoPlayView:onActivityStarted");

        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == getContext()) {
            // Restarts only when playback was running at the last pause.
            if (needRecoverPlay) {
                needRecoverPlay = false;
                mVideoProxy.start();
            } else if (mVideoProxy.isPrepared()) {
                setVolume(0);
                mVideoProxy.start();
                mVideoProxy.pause();
                setVolume(1);
            }
            LogEx.i("VideoPlayView:onActivityResumed");
        }
    }


    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == getContext()) {
            // Recorded before pausing, because after pause isPlaying no longer reports the earlier
            // state.
            needRecoverPlay = mVideoProxy.isPlaying();
            mVideoProxy.pause();
            LogEx.i("VideoPlayView:onActivityPaused");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity == getContext()) {
            LogEx.i("VideoPlayView:onActivityStopped");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    /**
     * Releases the proxy and unregisters, so no further lifecycle events reach this view.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == getContext()) {
            mVideoProxy.release();
            LogEx.i("VideoView:has unregister");
            ((Activity) getContext()).getApplication().unregisterActivityLifecycleCallbacks(this);
            LogEx.i("VideoPlayView:onActivityDestroyed");
        }
    }

    @Override
    public void onPlayStateChanged(MediaState state) {
        // Preparing shows the loading overlay and prepared hides it; every state, these included,
        // is then forwarded when the control view supplies a listener.
        if (state == MediaState.PREPARIING) {
            showLoading();
        } else if (state == MediaState.PREPARED) {
            hideLoading();
        }
        if (mControlView != null && mControlView.getPlayStateChangedListener() != null) {
            mControlView.getPlayStateChangedListener().onPlayStateChanged(state);
        }
    }

    @Override
    public void onPlayProgress(int current, int total) {
        // Progress is passed through unchanged only when the control view supplies a listener;
        // otherwise it is dropped.
        if (mControlView != null && mControlView.getPlayProgressListener() != null) {
            mControlView.getPlayProgressListener().onPlayProgress(current, total);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Delayed 300 ms so rootView's size read by adjustVideoSize reflects the layout after the
        // configuration change.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                adjustVideoSize();
            }
        }, 300);
    }

    /**
     * Fits the video inside rootView at its own aspect ratio, centred, and records the result in
     * desiredWidth and desiredHeight.
     */
    private void adjustVideoSize() {
        if (mVideoProxy == null || surfaceView == null) {
            return;
        }
        int videoWidth = mVideoProxy.getVideoWidth();
        int videoHeight = mVideoProxy.getVideoHeight();

        // 父布局尺寸
        int screenWidth = rootView.getWidth();
        int screenHeight = rootView.getHeight();

        // A zero video height or an unmeasured parent would divide by zero, so the surface keeps
        // its current size.
        if (videoHeight == 0 || screenHeight == 0) {
            return;
        }


        float videoRatio = (float) videoWidth / videoHeight;
        float screenRatio = (float) screenWidth / screenHeight;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);

        layoutParams.gravity = Gravity.CENTER;
        // A video narrower than the parent fills its height; otherwise it fills the width.
        // Example: 1920x1080 video (ratio 1.78) in a 1080x1920 parent (0.5625) gives width 1080
        // and height 1080/1.78 = 607, leaving bands above and below.
        if (videoRatio < screenRatio) {
            layoutParams.width = (int) (screenHeight * videoRatio);
            layoutParams.height = screenHeight;
        } else {
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (screenWidth / videoRatio);
        }
        desiredWidth = layoutParams.width;
        desiredHeight = layoutParams.height;
        LogEx.i("videoview2 videoWidth=" + layoutParams.width + " videoHeight=" + layoutParams.height + " screenWidth=" + screenWidth + " screenHeight=" + screenHeight);
        surfaceView.setLayoutParams(layoutParams);
    }

    @Override
    public void start() {
        mVideoProxy.start();
    }

    @Override
    public void pause() {
        mVideoProxy.pause();
    }

    /**
     * Chooses by the proxy's current isPlaying, so a player that is not playing for any reason is
     * started.
     */
    public void togglePauseAndPlay() {
        if (mVideoProxy.isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    @Override
    public int getDuration() {
        return mVideoProxy.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return mVideoProxy.getCurrentPosition();
    }

    @Override
    public void seekTo(int msec) {
        mVideoProxy.seekTo(msec);
    }

    @Override
    public boolean isPlaying() {
        return mVideoProxy.isPlaying();
    }

    public void setSurfaceChangeListener(SurfaceChangeListener surfaceChangeListener) {
        this.surfaceChangeListener = surfaceChangeListener;
    }

    /**
     * Invoked from onSurfaceTextureSizeChanged on each surface resize, with the video's dimensions
     * as reported by the proxy.
     */
    public interface SurfaceChangeListener {
        void onSurfaceChange(int videoWidth, int videoHeight);
    }

}
