/*
 * A compact voice-clip control that plays or pauses the clip at mUri through the shared
 * VoicePlayer singleton and mirrors that player's state. The player marks its current clip with a
 * tag that is compared with mUri; setData and play register this view as the status listener for
 * that URI, and stop, which also runs on detach, unregisters it. onStatusChanged switches between
 * the idle, paused, loading and playing looks and reports start, continue, pause and stop to an
 * optional VoicePlayerActionListener. While playback runs, a Handler loop cycles through three
 * icon frames.
 */
package com.alvevel.business.widget.voice;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalia.utils.AndroidPlatformUtil;
import cn.cydevex.web.VoicePlayer;
import cn.cydevex.web.VoicePlayerStatus;
import cn.cydevex.web.WebBridge;

import com.alvevel.business.R;
import com.alvevel.business.app.AppInstance;
import com.obvalia.utils.FormatUtils;

public class VoicePlayView extends FrameLayout implements WebBridge.VoiceStatusListener, VoicePlayerTagInterface {

    private Context mContext;

    private TextView tvDuration;
    private TextView tvPlayTimes;
    private ImageView ivPlayStatus;
    private ImageView ivLoading;
    private RotateAnimation loadingAnimation;

    /**
     * Delay in milliseconds between frames of the playing icon.
     */
    private final static int kUpdateViewPlayStatusInterval = 200;
    private final int[] mPlayStatusResIds = {R.drawable.voice_playing0,
            R.drawable.voice_playing1, R.drawable.voice_playing2};
    private int mPlayStatusResIndex;
    private final VoicePlayer mVoicePlayer;
    private String mUri;
    private Handler mHandler;

    /**
     * Each tick checks the player status again, so the frame loop ends by itself once playback is
     * no longer kPlaying.
     */
    private final Runnable mUpdateViewPlayStatusRunnable = new Runnable() {
        @Override
        public void run() {
            if (VoicePlayerStatus.kPlaying == mVoicePlayer.status()) {
                updateViewPlayStatus();
            }
        }
    };

    /**
     * Moves to the next frame and schedules the next tick. The index wraps modulo the array length
     * (0 → 1 → 2 → 0), so at 200ms per tick a full cycle takes 600ms. The Handler is created
     * lazily on the calling thread's Looper.
     */
    private void updateViewPlayStatus() {
        mPlayStatusResIndex = (mPlayStatusResIndex + 1) % mPlayStatusResIds.length;
        setPlayStatusBitmap();

        if (null == mHandler) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(mUpdateViewPlayStatusRunnable, kUpdateViewPlayStatusInterval);
    }

    /**
     * True while the shared player's current clip is this view's URI; it is set from setData and
     * from the status callbacks.
     */
    private boolean mIsCurrentVoice = false;

    private VoicePlayerStatus mStatus;

    public VoicePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mVoicePlayer = VoicePlayer.instance();

        init(context);
    }

    private void buildLoadingAnimation() {
        // Makes one full turn per second around the icon's center and repeats until clearAnimation
        // is called.
        loadingAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        loadingAnimation.setDuration(1000);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
    }

    private void init(Context context) {
        mContext = context;

        // The layout is inflated without a parent, so its layout parameters are set by hand:
        // wrap-content width and a 35dp height.
        View view = LayoutInflater.from(context).inflate(R.layout.view_voice_play, null);

        int height = AndroidPlatformUtil.dpToPx(35, mContext);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        view.setLayoutParams(params);

        addView(view);

        tvDuration = (TextView) view.findViewById(R.id.tvDuration);
        tvPlayTimes = (TextView) view.findViewById(R.id.tvPlayTimes);
        ivPlayStatus = (ImageView) view.findViewById(R.id.ivPlayStatus);
        ivLoading = (ImageView) view.findViewById(R.id.ivLoading);

        buildLoadingAnimation();

        ivLoading.setVisibility(GONE);

        // A tap pauses only when the player is playing this view's clip; in every other state,
        // including paused or playing another clip, it calls play.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVoicePlayer.status() == VoicePlayerStatus.kPlaying
                        && mVoicePlayer.getTag().equals(mUri)) {
                    pause();
                } else {
                    play();
                }
            }
        });
    }

    @Override
    public void onStatusChanged(VoicePlayerStatus status) {
        this.ivPlayStatus.setVisibility(GONE);
        this.ivLoading.setVisibility(GONE);
        this.ivLoading.clearAnimation();
        this.mStatus = status;
        mPlayStatusResIndex = 0;
        if (null != mHandler) {
            mHandler.removeCallbacks(mUpdateViewPlayStatusRunnable);
        }
        switch (status) {
            case kIdle:
                mIsCurrentVoice = false;
                this.ivPlayStatus.setVisibility(VISIBLE);
                setPlayStatusBitmap();
                if (null != mOnVoicePlayerActionListener) {
                    mOnVoicePlayerActionListener.onAction(this, VoicePlayerAction.kStop);
                }
                break;
            case kPlaying:
                mIsCurrentVoice = true;
                this.ivPlayStatus.setVisibility(VISIBLE);
                // A position of 0 seconds is reported as a fresh start, and any later position as
                // a resume.
                if (mVoicePlayer.getCurrentPositionSeconds() == 0) {
                    if (null != mOnVoicePlayerActionListener) {
                        mOnVoicePlayerActionListener.onAction(this, VoicePlayerAction.kStart);
                    }
                } else {
                    if (null != mOnVoicePlayerActionListener) {
                        mOnVoicePlayerActionListener.onAction(this, VoicePlayerAction.kContinue);
                    }
                }
                // The index was reset to 0 above, so the first frame shown is voice_playing1.
                updateViewPlayStatus();
                break;
            case kPause:
                mIsCurrentVoice = true;
                this.ivPlayStatus.setVisibility(VISIBLE);
                setPlayStatusBitmap();
                if (null != mOnVoicePlayerActionListener) {
                    mOnVoicePlayerActionListener.onAction(this, VoicePlayerAction.kPause);
                }
                break;
            case kPreparing:
                mIsCurrentVoice = true;
                this.ivLoading.setVisibility(VISIBLE);
                this.ivLoading.startAnimation(loadingAnimation);
                break;
        }
    }

    @Override
    public String getUriTag() {
        return this.mUri;
    }

    private void setPlayStatusBitmap() {
        Bitmap bitmap = AppInstance.getAppComponent().getPictureManager().getResBitmap(mContext, mPlayStatusResIds[mPlayStatusResIndex]);
        ivPlayStatus.setImageBitmap(bitmap);
    }

    /**
     * Binds the view to a clip after formatting the duration as text.
     */
    public void setData(String uri, int duration) {
        setData(uri, FormatUtils.formatDuration(duration));
    }

    private void setData(String uri, String duration) {
        this.mUri = uri;

        tvDuration.setText(duration);
        // Rebinding resets the icon to the first frame before the view is matched to the player
        // state.
        mPlayStatusResIndex = 0;

        setPlayStatusBitmap();

        // Matches the player's state for the new URI: playing restarts the frame loop, preparing
        // shows the spinner, and any other state with a matching tag only registers the listener.
        // Otherwise the view unregisters for this URI and cancels its frame tick.
        if (mVoicePlayer.status() == VoicePlayerStatus.kPlaying
                && mVoicePlayer.getTag().equals(this.mUri)) {
            mIsCurrentVoice = true;
            mVoicePlayer.registerOnStatusChangedListener(this.mUri, this);
            updateViewPlayStatus();
        } else if (mVoicePlayer.status() == VoicePlayerStatus.kPreparing
                && mVoicePlayer.getTag().equals(this.mUri)) {
            mIsCurrentVoice = true;
            mVoicePlayer.registerOnStatusChangedListener(this.mUri, this);
            this.ivLoading.setVisibility(VISIBLE);
            this.ivLoading.startAnimation(loadingAnimation);
        } else if (mVoicePlayer.getTag().equals(this.mUri)) {
            mIsCurrentVoice = true;
            mVoicePlayer.registerOnStatusChangedListener(this.mUri, this);
        } else {
            mVoicePlayer.unregisterOnStatusChangedListener(this.mUri, this);
            mIsCurrentVoice = false;
            if (null != mHandler) {
                mHandler.removeCallbacks(mUpdateViewPlayStatusRunnable);
            }
        }
    }

    private void play() {
        // Registering first means this view is already listening when play starts changing the
        // player's status.
        mVoicePlayer.registerOnStatusChangedListener(this.mUri, this);
        mVoicePlayer.play(getContext(), this.mUri);
    }

    private void pause() {
        mVoicePlayer.pause();
    }

    public void stop() {
        mVoicePlayer.unregisterOnStatusChangedListener(this.mUri, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the shared player from calling back into a view that is no
        // longer attached.
        stop();
    }

    private VoicePlayerActionListener mOnVoicePlayerActionListener;

    public void setOnVoicePlayerActionListener(VoicePlayerActionListener onVoicePlayerActionListener) {
        this.mOnVoicePlayerActionListener = onVoicePlayerActionListener;
    }

    /**
     * Overrides View.getTag with a String return type, giving the URI just as getUriTag does.
     */
    @Override
    public String getTag() {
        return this.mUri;
    }

    public void setPlayTimes(int playTimes) {
        // Zero and negative counts both display as "0".
        if (playTimes <= 0) {
            tvPlayTimes.setText("0");
        } else {
            tvPlayTimes.setText("" + playTimes);
        }
        tvPlayTimes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.play_number, 0, 0, 0);
    }

    public boolean isCurrentVoice() {
        return mIsCurrentVoice;
    }

    public VoicePlayerStatus getStatus() {
        return mStatus;
    }
}
