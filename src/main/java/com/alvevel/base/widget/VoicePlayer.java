/*
 * Plays one audio URI at a time through a single Android MediaPlayer and reports its state in two
 * ways: to registered web-bridge status listeners and as EventBus events. Either play overload
 * sets up the player and main-looper handler and starts asynchronous preparation; the prepared
 * callback calls start(). start() drives a 100 ms progress loop that pause(), completion and
 * forceStop() cancel. The fields mPlayer, mHandler and the pause flag are shared by the player
 * callbacks and the progress runnable. forceStop() clears both the player and the handler, so the
 * next play call has to rebuild them.
 */
package com.alvevel.base.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.cydevex.util.QueuedMediaPlayer;
import cn.cydevex.web.VoicePlayerStatus;
import cn.cydevex.web.WebBridge;

import com.alvevel.media.ijkplayer.IMediaPlayer;
import com.obvalia.utils.Event;
import com.obvalia.utils.Logger;

import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class VoicePlayer {
    public enum EventType {
        kStartPlay,
        kPause,
        kContinue,
        kStopPlay
    }

    public interface PlayProgressListener {
        void onPlayProgress(long currentTimeMills, long durationMills);
    }

    /**
     * Copy-on-write, so a listener can unregister itself from inside onStatusChanged without
     * breaking the loop in setStatus.
     */
    private final CopyOnWriteArrayList<WebBridge.VoiceStatusListener> mOnStatusChangedListeners
            = new CopyOnWriteArrayList<>();

    private VoicePlayerStatus mStatus;
    private MediaPlayer mPlayer;
    private final String mUri;

    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;

    private boolean pause = false;

    public VoicePlayer() {
        mStatus = VoicePlayerStatus.kIdle;
        mUri = "";
    }

    public void registerOnStatusChangedListener(@NonNull WebBridge.VoiceStatusListener onStatusChangedListener) {
        // Duplicates are ignored, so one listener gets at most one callback per status change.
        if (!mOnStatusChangedListeners.contains(onStatusChangedListener)) {
            mOnStatusChangedListeners.add(onStatusChangedListener);
        }
    }

    public void unregisterOnStatusChangedListener(@NonNull WebBridge.VoiceStatusListener onStatusChangedListener) {
        mOnStatusChangedListeners.remove(onStatusChangedListener);
    }

    public VoicePlayerStatus status() {
        return mStatus;
    }

    @Nullable
    public MediaPlayer getPlayer() {
        return mPlayer;
    }

    public boolean isPlaying() {
        if (mPlayer != null) {
            return mPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Does nothing when the status is unchanged, so repeated pause() calls notify nobody twice.
     * Otherwise it notifies listeners first and then posts an EventBus event for kIdle, kPause and
     * kPlaying only; kPreparing reaches listeners but posts no event.
     */
    private void setStatus(VoicePlayerStatus status) {
        if (status.equals(mStatus)) {
            return;
        }

        mStatus = status;
        for (WebBridge.VoiceStatusListener listener : mOnStatusChangedListeners) {
            if (null != listener) {
                listener.onStatusChanged(status);
            }
        }
        if (mStatus == VoicePlayerStatus.kIdle) {
            EventBus.getDefault().post(new Event(EventType.kStopPlay));
        } else if (mStatus == VoicePlayerStatus.kPause) {
            EventBus.getDefault().post(new Event(EventType.kPause));
        } else if (mStatus == VoicePlayerStatus.kPlaying) {
            EventBus.getDefault().post(new Event(EventType.kContinue));
        }
    }

    /**
     * Builds the player and its callbacks only on the first call and reuses them afterwards, so
     * play(String) keeps one MediaPlayer across URIs.
     */
    private void initMediaPlayer() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setScreenOnWhilePlaying(true);
            mHandler = new Handler(Looper.getMainLooper());
            try {
                setStatus(VoicePlayerStatus.kPreparing);
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Playback starts on its own once preparation finishes, which also starts
                        // the progress loop.
                        start();
                        if (mOnPreparedListener != null) {
                            // The IMediaPlayer-typed listener cannot take an android MediaPlayer,
                            // so it gets null and is only told that preparation happened.
                            mOnPreparedListener.onPrepared(null);
                        }
                    }
                });
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Logger.i("onCompletion");
                        // Stops the progress loop before going idle so no progress tick arrives
                        // after kStopPlay is posted.
                        mHandler.removeCallbacks(mUpdateTimeRunnable);
                        setStatus(VoicePlayerStatus.kIdle);
                        if (onCompletionListener != null) {
                            onCompletionListener.onCompletion(null);
                        }
                        if (mp instanceof QueuedMediaPlayer && ((QueuedMediaPlayer) mp).getDataSource().equals(mUri)) {
                            mOnStatusChangedListeners.clear();
                        }
                    }
                });
                mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        Logger.w("what: " + what + ", extra: " + extra);
                        if (mp instanceof QueuedMediaPlayer && ((QueuedMediaPlayer) mp).getDataSource().equals(mUri)) {
                            mOnStatusChangedListeners.clear();
                        }
                        // Returning true marks the error as handled, so MediaPlayer does not go on
                        // to call the completion listener and the status stays where it was.
                        return true;
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike play(String), releases any previous player and always creates a new MediaPlayer and
     * handler; the context argument is not used.
     */
    public void play(Context context, String uri) {
        if (uri == null) {
            return;
        }

        // Releases the old player and cancels its pending progress ticks, so an old instance never
        // drives updates for the new URI.
        if (mPlayer != null) {
            mPlayer.release();
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mUpdateTimeRunnable);
        }
        mPlayer = new MediaPlayer();
        mPlayer.setScreenOnWhilePlaying(true);
        mHandler = new Handler(Looper.getMainLooper());

        try {
            setStatus(VoicePlayerStatus.kPreparing);
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDataSource(uri);
            mPlayer.prepareAsync();
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    start();
                    if (mOnPreparedListener != null) {
                        mOnPreparedListener.onPrepared(null);
                    }
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Logger.i("onCompletion");
                    mHandler.removeCallbacks(mUpdateTimeRunnable);
                    setStatus(VoicePlayerStatus.kIdle);
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion(null);
                    }
                    if (mp instanceof QueuedMediaPlayer && ((QueuedMediaPlayer) mp).getDataSource().equals(mUri)) {
                        mOnStatusChangedListeners.clear();
                    }
                }
            });
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Logger.w("what: " + what + ", extra: " + extra);
                    if (mp instanceof QueuedMediaPlayer && ((QueuedMediaPlayer) mp).getDataSource().equals(mUri)) {
                        mOnStatusChangedListeners.clear();
                    }
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * reset() returns a reused player to its idle state, so setDataSource succeeds even after a
     * previous URI. Exceptions are printed and the status stays kPreparing, or at whatever value
     * it already held if the player already existed.
     */
    public void play(final String uri) {
        if (uri == null) {
            return;
        }

        initMediaPlayer();

        try {
            mPlayer.reset();
            mPlayer.setDataSource(uri);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void seekToWithMills(int mills) {
        if (mPlayer != null) {
            mPlayer.seekTo(mills);
        }
    }

    private final int updateInterval = 100;

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    private PlayProgressListener mOnPlayProgressListener;


    private Handler mHandler;

    /**
     * Each tick reports position and duration, then reschedules itself 100 ms later unless paused.
     * The removeCallbacks first keeps start() from running two loops side by side.
     */
    private final Runnable mUpdateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mOnPlayProgressListener != null) {
                mOnPlayProgressListener.onPlayProgress(getCurrentPositionMills(), getDurationMills());
            }

            if (null != mHandler) {
                mHandler.removeCallbacks(mUpdateTimeRunnable);
                if (!pause) {
                    mHandler.postDelayed(mUpdateTimeRunnable, updateInterval);
                }
            }
        }
    };

    /**
     * Sets the flag before stopping the loop so a tick already in the queue will not repost
     * itself.
     */
    public void pause() {
        if (mPlayer != null) {
            pause = true;
            mPlayer.pause();
            setStatus(VoicePlayerStatus.kPause);
            mHandler.removeCallbacks(mUpdateTimeRunnable);
        }
    }

    public void start() {
        if (mPlayer != null) {
            pause = false;
            mPlayer.start();
            setStatus(VoicePlayerStatus.kPlaying);
            // post rather than postDelayed, so the first progress report arrives at once instead
            // of after 100 ms.
            mHandler.post(mUpdateTimeRunnable);
        }
    }

    /**
     * stop() can throw IllegalStateException in states where stopping is not allowed, such as
     * before preparation. It is caught so that release and the reset to kIdle still run.
     */
    public void forceStop() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mPlayer.release();
            mPlayer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mUpdateTimeRunnable);
        }
        // With the handler null, pause() and start() do nothing until a play call builds a new
        // player and handler.
        mHandler = null;
        setStatus(VoicePlayerStatus.kIdle);
    }

    public int getCurrentPositionMills() {
        if (mPlayer != null) {
            return mPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getCurrentPositionSeconds() {
        if (mPlayer != null) {
            // Integer division truncates; for example, 2999 ms gives 2 seconds.
            return mPlayer.getCurrentPosition() / 1000;
        }
        return 0;
    }

    /**
     * 获取播放时长，毫秒
     */
    public int getDurationMills() {
        if (null == mPlayer) {
            return 0;
        }
        return mPlayer.getDuration();
    }

    public int getDurationSeconds() {
        if (null == mPlayer) {
            return 0;
        }
        return mPlayer.getDuration() / 1000;
    }

    public String getTag() {
        if (TextUtils.isEmpty(mUri)) {
            return "";
        }
        return mUri;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        this.mOnPreparedListener = listener;
    }

    public void setOnPlayProgressListener(PlayProgressListener listener) {
        this.mOnPlayProgressListener = listener;
    }

    public void setSpeed(float speed) {
        try {
            if (null != mPlayer) {
                boolean wasPlaying = isPlaying();
                // Changing playback params can start a paused player, so if it was not playing it
                // is paused again. The status and the pause flag are left as they were.
                mPlayer.setPlaybackParams(mPlayer.getPlaybackParams().setSpeed(speed));
                if (!wasPlaying) {
                    mPlayer.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
