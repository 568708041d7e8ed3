/*
 * Drives one SurfaceMediaPlayer through a hand-kept MediaState machine and reports each state
 * change, playback progress and timing events to listeners and EventReporter. setDataAndPlay (from
 * IDEL) or prepare loads a URL and starts preparing. The wrapped listeners installed by
 * setOnPreparedListener, setOnCompletionListener and setOnErrorListener are the only code that
 * moves the state to PREPARED, PLAYBACKCOMPLETED or ERROR, so they must be registered before
 * playback. A main-thread Handler polls the position while playing. On a player error, the wrapped
 * error listener switches to the next URL from HostSwitcher's backup list and resumes near the
 * last reported position.
 */
package com.alvevel.media.video.controller;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.media3.ui.SubtitleView;

import com.alvevel.media.ijkplayer.BaseMediaPlayer;
import com.alvevel.media.ijkplayer.SurfaceMediaPlayer;
import com.obvalia.data.EventReporter;
import com.obvalia.network.HostSwitcher;
import com.obvalia.utils.ContextHolder2;
import com.alvevel.media.video.ui.AbstractControlView.PlayStatus;
import com.obvalia.network.interfaces.BackupUrlList;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the media player with a state machine, progress updates and backup-source switching on error.
 */
public class VideoPlayerController implements ControllerActions {

    private Context mCurContext;

    public VideoPlayerController() {
        // The application context from ContextHolder2 is used here, not the context later passed
        // to setDataAndPlay.
        mMediaPlayer = new SurfaceMediaPlayer(ContextHolder2.getContext());
        mMediaPlayer.setScreenOnWhilePlaying(true);
        // Going through setCurrentState notifies listeners, but none can be registered yet at
        // construction time.
        setCurrentState(MediaState.IDEL);
    }

    public interface OnPlayProgressListener {
        void onPlayProgress(long curPos, long duration);
    }

    public interface OnPlayStateChangeListener {
        void onPlayStateChanged(MediaState state);
    }

    /**
     * Poll period in milliseconds for mUpdateTimeRunnable; setUpdateTimeInterval changes it, and a
     * new value takes effect on the next reschedule.
     */
    private int updateInterval = 100;
    private long currentTime = 0;
    private static final int UPDATE_TIME_INTERVAL = 100;

    private OnPlayProgressListener mOnPlayProgressListener;
    public void setOnPlayProgressListener(OnPlayProgressListener listener) {
        mOnPlayProgressListener = listener;
    }

    private OnPlayStateChangeListener mOnPlayStateChangeListener;
    public void setOnPlayStateChangeListener(OnPlayStateChangeListener playStateChangeListener) {
        mOnPlayStateChangeListener = playStateChangeListener;
    }

    /**
     * Bound to the main looper, so progress callbacks always run on the UI thread, whatever thread
     * posts the runnable.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mDuration;
    private BaseMediaPlayer mMediaPlayer;

    private MediaState currentState;
    private long curPlayingPos;
    /**
     * Set by pause() even when the state does not allow a pause, and cleared by start(). It stops
     * the polling loop from rescheduling and stops onPrepared from auto-starting.
     */
    private boolean hasPause = false;
    /**
     * Built only in setDataAndPlay; the error listener takes the next source from it.
     */
    private BackupUrlList mUrlList;
    private String mUrl;

    /**
     * Each run caches the position in curPlayingPos, which the error listener later uses as the
     * resume point. The runnable then reposts itself while playback is not paused.
     */
    private final Runnable mUpdateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            curPlayingPos = getCurrentPosition();
            if (mOnPlayProgressListener != null) {
                mOnPlayProgressListener.onPlayProgress(curPlayingPos, getDuration());
            }
            // Removing pending copies first leaves at most one queued. start() and seekTo() can
            // both post it, for example start() from PLAYBACKCOMPLETED, which seeks to 0 first.
            mHandler.removeCallbacks(mUpdateTimeRunnable);
            if (!hasPause) {
                mHandler.postDelayed(mUpdateTimeRunnable, updateInterval);
            }
        }
    };

    @Override
    public long getCurrentPosition() {
        try {
            // Outside these states, or if the player throws, the result is 0. A negative value
            // from the player is also clamped to 0.
            if (currentState == MediaState.PREPARED
                    || currentState == MediaState.STRARED
                    || currentState == MediaState.PAUSED
                    || currentState == MediaState.STOPPED
                    || currentState == MediaState.PLAYBACKCOMPLETED) {
                long position = mMediaPlayer.getCurrentPosition();
                if (position < 0) {
                    return 0;
                } else {
                    return position;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getDataSource() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getDataSource();
        }
        return "";
    }

    @Override
    public long getDuration() {
        try {
            if (currentState == MediaState.PREPARED
                    || currentState == MediaState.STRARED
                    || currentState == MediaState.PAUSED
                    || currentState == MediaState.STOPPED
                    || currentState == MediaState.PLAYBACKCOMPLETED) {
                long duration = mMediaPlayer.getDuration();
                if (duration < 0) {
                    return 0;
                } else {
                    return duration;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getVideoHeight() {
        return mMediaPlayer.getVideoHeight();
    }

    public int getVideoWidth() {
        return mMediaPlayer.getVideoWidth();
    }

    public boolean isLooping() {
        return mMediaPlayer.isLooping();
    }

    @Override
    public boolean isPlaying() {
        // In these states the player is not asked at all. In any other state the answer comes from
        // the player itself.
        if (currentState == MediaState.IDEL
                || currentState == MediaState.ERROR
                || currentState == MediaState.END
                || currentState == MediaState.PLAYBACKCOMPLETED) {
            return false;
        }
        return mMediaPlayer.isPlaying();
    }

    /**
     * 当前播放器是否初始化完毕
     *
     * @return true: 播放器初始化完毕, false : 播放器初始化未完毕
     */
    public boolean isPrepared() {
        // Relies on MediaState's index order: every state whose index is at or above PREPARED
        // counts as prepared.
        return currentState.getIndex() >= MediaState.PREPARED.getIndex();
    }

    @Override
    public void pause() {
        hasPause = true;
        // Calling pause again while already PAUSED still calls the player and notifies listeners.
        if (currentState == MediaState.PAUSED ||
                currentState == MediaState.STRARED) {
            mMediaPlayer.pause();
            currentState = MediaState.PAUSED;
            notifyPlayStatusChange();
            mHandler.removeCallbacks(mUpdateTimeRunnable);
        }
    }

    public void pauseOrStart() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    /**
     * Reapplied in onPrepared. A value of 0 is treated as nothing stored and is skipped.
     */
    private float mVolumeWhenPrepared;
    /**
     * Pending seek in milliseconds, applied and cleared by onPrepared. A value of 0 means no
     * pending seek.
     */
    private int mSeekWhenPrepared;

    /**
     * 准备播放
     *
     * @param url 视频播放地址
     */
    public void prepare(String url) {
        // Only accepts a new URL from a state whose index is at or above INITIALIZED, so a
        // controller still in IDEL must use setDataAndPlay.
        if (currentState.getIndex() >= MediaState.INITIALIZED.getIndex()) {
            // Replacing a source that is still preparing reports a cancel event for the old URL
            // before mUrl is overwritten.
            if (currentState == MediaState.PREPARIING) {
                statisticsPrepareCancel(mUrl);
            }
            try {
                mHandler.removeCallbacks(mUpdateTimeRunnable);
                mUrl = url;
                mMediaPlayer.setDataSource(ContextHolder2.getContext(), Uri.parse(mUrl));
                statisticsPrepare(mUrl);
                mMediaPlayer.prepare();
                currentState = MediaState.PREPARIING;
                notifyPlayStatusChange();
            } catch (Exception e) {
                e.printStackTrace();
                // mOnErrorListener is the wrapper from setOnErrorListener, so this failure also
                // goes through the backup-source path. It stays null if setOnErrorListener was
                // never called.
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(mMediaPlayer, -999, 999);
                }
            }
        }
    }

    public void release() {
        mMediaPlayer.stop();
        mMediaPlayer.release();
        // 当前播放器资源全部销毁当所有可能的缓存资源以及和播放器相关的资源，，
        // 都应该被销毁，当前状态必须是end，
        currentState = MediaState.END;
        notifyPlayStatusChange();
        mHandler.removeCallbacks(mUpdateTimeRunnable);
    }

    /**
     * Returning to IDEL is what lets setDataAndPlay accept a new URL.
     */
    public void reset() {
        mMediaPlayer.reset();
        currentState = MediaState.IDEL;
        notifyPlayStatusChange();
        mHandler.removeCallbacks(mUpdateTimeRunnable);
    }

    public void resetVolum() {
        setVolume(1f);
    }

    @Override
    public void seekTo(int msec) {
        // Before the player is ready, the position is only stored. onPrepared later re-enters this
        // method with it.
        if (currentState == MediaState.PREPARED ||
                currentState == MediaState.STRARED ||
                currentState == MediaState.PAUSED ||
                currentState == MediaState.PLAYBACKCOMPLETED) {
            mMediaPlayer.seekTo(msec);
        } else {
            mSeekWhenPrepared = msec;
        }
        // Completion and error both stop the polling loop, so a seek from these states restarts
        // it. hasCallbacks avoids queuing a second copy.
        if ((currentState == MediaState.PLAYBACKCOMPLETED
                || currentState == MediaState.ERROR)
                && !mHandler.hasCallbacks(mUpdateTimeRunnable)) {
            mHandler.post(mUpdateTimeRunnable);
        }
        // A seek applied to the player leaves the state as STRARED; other states are kept, and no
        // state change is notified.
        if (currentState == MediaState.PREPARED
                || currentState == MediaState.PAUSED
                || currentState == MediaState.PLAYBACKCOMPLETED) {
            currentState = MediaState.STRARED;
        }
    }

    public void seekToByRatio(float ratio) {
        // Truncating cast. With a duration of 120000 ms and a ratio of 0.25, the seek goes to
        // 30000. Before preparation getDuration is 0, so every ratio gives 0, and 0 is not kept as
        // a pending seek.
        seekTo((int) (getDuration() * ratio));
    }

    /**
     * Seeks to this fraction of the duration. Playback speed is changed by setSpeed.
     */
    public void setSpped(float ratio) {
        seekToByRatio(ratio);
    }

    public void seekTo(float ratio) {
        seekToByRatio(ratio);
    }

    public void seekToTimeStamp(long msec) {
        // Values above Integer.MAX_VALUE milliseconds wrap around when cast to int.
        seekTo((int) msec);
    }

    public void setCurrentState(MediaState currentState) {
        this.currentState = currentState;
        notifyPlayStatusChange();
    }

    private Map<String, String> getMap(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("videoPath", url);
        return map;
    }

    private void statisticsPrepare(String url) {
        // Start time for the start_duration value computed in statisticsPrepared. A source switch
        // does not reset it, so after a switch that value counts from the first prepare.
        currentTime = System.currentTimeMillis();
        EventReporter.reportEvent(ContextHolder2.getContext(), TAG, "prepare", getMap(url));
    }

    private void statisticsPrepareCancel(String url) {
        EventReporter.reportEvent(ContextHolder2.getContext(), TAG, "prepare_cancel", getMap(url));
    }

    private void statisticsPrepared(String url) {
        Map<String, String> map = getMap(url);
        // Elapsed milliseconds since statisticsPrepare. A prepare at time T that completes at
        // T+850 reports "850".
        map.put("start_duration", "" + (System.currentTimeMillis() - currentTime));
        EventReporter.reportEvent(ContextHolder2.getContext(), TAG, "prepared", map);
    }

    private void statisticsError(String url, int what, int extra) {
        Map<String, String> map = getMap(url);
        map.put("what", "" + what);
        map.put("extra", "" + extra);
        EventReporter.reportEvent(ContextHolder2.getContext(), TAG, "error", map);
    }

    private void statisticsSwitchSource(String url) {
        Map<String, String> map = getMap(url);
        EventReporter.reportEvent(ContextHolder2.getContext(), TAG, "switch_source", map);
    }

    private static final String TAG = "exoplayer";

    public void setDataAndPlay(Context context, String url) {
        // Ignored in every other state. A playing controller needs reset() before it accepts a new
        // URL this way.
        if (currentState == MediaState.IDEL) {
            mCurContext = context;
            mUrl = url;
            // The backup list is built for each new URL.
            mUrlList = HostSwitcher.instance().backupUrlList(mUrl);
            try {
                mMediaPlayer.setDataSource(context, Uri.parse(mUrl));
                currentState = MediaState.INITIALIZED;
                notifyPlayStatusChange();
                statisticsPrepare(mUrl);
                mMediaPlayer.prepare();
                currentState = MediaState.PREPARIING;
                notifyPlayStatusChange();
            } catch (Exception e) {
                e.printStackTrace();
                if (mOnErrorListener != null) {
                    // The -100/100 pair marks a failure here, while prepare() reports -999/999.
                    mOnErrorListener.onError(mMediaPlayer, -100, 100);
                }
            }
        }
    }

    private void notifyPlayStatusChange() {
        // 播放器状态信息，可以实时发送
        if (mOnPlayStateChangeListener != null) {
            mOnPlayStateChangeListener.onPlayStateChanged(currentState);
        }
    }

    public void setDisplay(SurfaceHolder holder) {
        // Surfaces set in IDEL, END or ERROR are silently dropped, so attach them after
        // setDataAndPlay.
        if (currentState != MediaState.IDEL
                && currentState != MediaState.END
                && currentState != MediaState.ERROR) {
            mMediaPlayer.setDisplay(holder);
        }
    }

    public void setLooping(boolean b) {
        mMediaPlayer.setLooping(b);
    }

    public void setOnCompletionListener(BaseMediaPlayer.OnCompletionListener onCompletionListener) {
        mMediaPlayer.setOnCompletionListener(new BaseMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(BaseMediaPlayer baseMediaPlayer) {
                // Stopping the poll here means seekTo or start must restart it.
                currentState = MediaState.PLAYBACKCOMPLETED;
                notifyPlayStatusChange();
                mHandler.removeCallbacks(mUpdateTimeRunnable);
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(baseMediaPlayer);
                }
            }
        });
    }

    private BaseMediaPlayer.OnErrorListener mOnErrorListener;

    public void setOnErrorListener(BaseMediaPlayer.OnErrorListener onErrorListener) {
        mOnErrorListener =
                new BaseMediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(BaseMediaPlayer baseMediaPlayer, int what, int extra) {
                        try {
                            mHandler.removeCallbacks(mUpdateTimeRunnable);
                            // The player's own position is stored here. When a backup source
                            // exists, the seekTo below replaces it with curPlayingPos from the
                            // last poll.
                            mSeekWhenPrepared = (int) baseMediaPlayer.getCurrentPosition();
                            if (onErrorListener != null) {
                                onErrorListener.onError(baseMediaPlayer, what, extra);
                            }
                            // Reported with mUrl before it is replaced, so the event names the
                            // failed source.
                            statisticsError(mUrl, what, extra);
                            // switch to the next backup source and resume from the last position
                            if (mUrlList.hasNextUrl()) {
                                String backUrl = mUrlList.nextUrl();
                                mUrl = backUrl;
                                mMediaPlayer.setDataSource(mUrl);
                                statisticsSwitchSource(mUrl);
                                mMediaPlayer.prepare();
                                currentState = MediaState.PREPARIING;
                                notifyPlayStatusChange();
                                // seekTo runs while the backup source is still preparing, so the
                                // position lands in mSeekWhenPrepared and onPrepared applies it.
                                seekTo((int) curPlayingPos);
                                return true;
                            }
                            // Reached once the backup list is exhausted. Every path returns true,
                            // so the player treats the error as handled.
                            currentState = MediaState.ERROR;
                            notifyPlayStatusChange();
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return true;
                        }
                    }
                };
        mMediaPlayer.setOnErrorListener(mOnErrorListener);
    }


    public void setOnInfoListener(BaseMediaPlayer.OnInfoListener onInfoListener) {
        mMediaPlayer.setOnInfoListener(new BaseMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(BaseMediaPlayer baseMediaPlayer, int what, int extra) {
                if (onInfoListener != null) {
                    onInfoListener.onInfo(baseMediaPlayer, what, extra);
                }
                // Always reports the info event as handled, whatever the caller's listener
                // returns.
                return true;
            }
        });
    }

    public void setOnPreparedListener(BaseMediaPlayer.OnPreparedListener onPreparedListener) {
        mMediaPlayer.setOnPreparedListener(new BaseMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(BaseMediaPlayer baseMediaPlayer) {
                statisticsPrepared(mUrl);
                currentState = MediaState.PREPARED;
                notifyPlayStatusChange();
                mDuration = getDuration();
                // A pending seek re-enters seekTo in PREPARED, which applies it and moves the
                // state to STRARED without notifying. start() below then sees STRARED.
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared);
                    mSeekWhenPrepared = 0;
                }
                if (mVolumeWhenPrepared != 0) {
                    setVolume(mVolumeWhenPrepared);
                }
                // A pause() issued while preparing keeps the player from auto-starting here.
                if (!hasPause) {
                    start();
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(baseMediaPlayer);
                }
            }
        });
    }

    public void setOnVideoSizeChangedListener(
            BaseMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        mMediaPlayer.setOnVideoSizeChangedListener(new BaseMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(BaseMediaPlayer baseMediaPlayer, int width, int height, int sarNum, int sarDen) {
                if (onVideoSizeChangedListener != null) {
                    onVideoSizeChangedListener.onVideoSizeChanged(baseMediaPlayer, width, height, sarNum, sarDen);
                }
            }
        });
    }

    public void setSpeed(float value) {
        try {
            if (null != mMediaPlayer) {
                mMediaPlayer.setSpeed(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSubTitle(String path, SubtitleView subtitleView) {
        // The subtitle, texture and surface-view helpers only act when the player is a
        // SurfaceMediaPlayer. The constructor always creates one.
        if (mMediaPlayer instanceof SurfaceMediaPlayer) {
            ((SurfaceMediaPlayer) mMediaPlayer).setSubTitle(path, subtitleView);
        }
    }


    public void setSurface(Surface surface) {
        // Same gate as setDisplay.
        if (currentState != MediaState.IDEL
                && currentState != MediaState.END
                && currentState != MediaState.ERROR) {
            mMediaPlayer.setSurface(surface);
        }
    }

    public void setTextureView(TextureView textureView) {
        if (mMediaPlayer instanceof SurfaceMediaPlayer) {
            ((SurfaceMediaPlayer) mMediaPlayer).setTextureView(textureView);
        }
    }

    public void clearTextureView() {
        if (mMediaPlayer instanceof SurfaceMediaPlayer) {
            ((SurfaceMediaPlayer) mMediaPlayer).clearTextureView();
        }
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        if (mMediaPlayer instanceof SurfaceMediaPlayer) {
            ((SurfaceMediaPlayer) mMediaPlayer).setSurfaceView(surfaceView);
        }
    }

    public void setUpdateTimeInterval(int interval) {
        updateInterval = interval;
    }

    public void setVolume(float v) {
        // Stored so that onPrepared reapplies it to a newly prepared source.
        mVolumeWhenPrepared = v;
        mMediaPlayer.setVolume(v, v);
    }


    @Override
    public void start() {
        hasPause = false;
        // In other states, such as PREPARIING, only hasPause is cleared. onPrepared then starts
        // playback.
        if (currentState == MediaState.STRARED
                || currentState == MediaState.PAUSED
                || currentState == MediaState.PLAYBACKCOMPLETED
                || currentState == MediaState.PREPARED) {
            if (currentState == MediaState.PLAYBACKCOMPLETED) {
                // A restart after completion rewinds first. That seekTo also restarts polling, and
                // the removeCallbacks in the runnable collapses the duplicate post below.
                seekTo(0);
            }
            mMediaPlayer.start();
            currentState = MediaState.STRARED;
            notifyPlayStatusChange();
            mHandler.post(mUpdateTimeRunnable);
        }
    }

    public void stop() {
        // stop() from STOPPED calls the player again and re-notifies listeners.
        if (currentState == MediaState.STOPPED
                || currentState == MediaState.PREPARED
                || currentState == MediaState.STRARED
                || currentState == MediaState.PAUSED
                || currentState == MediaState.PLAYBACKCOMPLETED) {
            mMediaPlayer.stop();
            currentState = MediaState.STOPPED;
            notifyPlayStatusChange();
            mHandler.removeCallbacks(mUpdateTimeRunnable);
        }
    }

    public PlayStatus getCurrentPlayStatus() {
        long totalMills = getDuration();
        long currentMills = getCurrentPosition();

        PlayStatus status = new PlayStatus();
        status.mIsPlaying = isPlaying();
        // Narrowed to int, so positions or durations beyond Integer.MAX_VALUE milliseconds wrap.
        status.mCurrentMills = (int) currentMills;
        status.mTotalMills = (int) totalMills;
        return status;
    }
}
