/*
 * Wraps one IjkExoMediaPlayer behind a state machine kept in currentState, which gates each
 * control call and is pushed to two kinds of listeners on every change. setDataAndPlay picks the
 * address handed to the player, builds a backup URL list and starts async preparation; the
 * prepared callback then applies any pending seek and volume and starts playback unless the caller
 * paused. An error whose extra is 0 moves playback to the next backup URL at the last position. A
 * main-thread Handler repeats a progress runnable while playing, and analytics events record
 * prepare, cancel, prepared, error and source switches.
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

import cn.cydevex.player.VideoCacheFactory;

import com.alvevel.media.ijkplayer.IMediaPlayer;
import com.alvevel.media.ijkplayer.IjkExoMediaPlayer;
import com.alvevel.base.inter.IMediaPlayerControl;
import com.alvevel.media.video.ui.AbstractControlView;
import com.obvalia.data.UMAnalyticsHelper;
import com.obvalia.log.TkLog;
import com.obvalia.network.HostSwitcher;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.interfaces.BackupUrlList;
import com.obvalia.utils.ContextUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Exoplayer代理类
 */

public class VideoProxy implements IMediaPlayerControl {

    /**
     * Passed as the event tag in every analytics report below; error logging uses its own literal
     * tag.
     */
    private static final String TAG = "exoplayer";
    /**
     * Default progress refresh period in milliseconds.
     */
    private static final int UPDATE_TIME_INTERVAL = 100;
    private IMediaPlayer mMediaPlayer;
    /**
     * Checked by almost every method; prepare and isPrepared compare states by getIndex rather
     * than by identity.
     */
    private MediaState currentState;
    private OnPlayStateChangedListener mOnPlayStateChangeListener;
    private OnPlayProgressListener mOnPlayProgressListener;
    /**
     * Kept so setDataAndPlay and prepare can call the wrapping handler directly when setting the
     * source throws.
     */
    private IMediaPlayer.OnErrorListener mOnErrorListener;

    public void setOnPlayStateChangeListener(OnPlayStateChangedListener listener) {
        mOnPlayStateChangeListener = listener;
    }

    public void setOnPlayProgressListener(OnPlayProgressListener listener) {
        mOnPlayProgressListener = listener;
    }

    /**
     * Milliseconds between progress ticks; takes effect at the next reschedule of the progress
     * runnable.
     */
    public void setUpdateTimeInterval(int interval) {
        updateInterval = interval;
    }

    /**
     * Both listeners fire on every state change; the status listener's snapshot queries duration
     * and position, which read as 0 outside the playable states.
     */
    private void notifyPlayStatusChange() {
        if (mOnPlayStateChangeListener != null) {
            mOnPlayStateChangeListener.onPlayStateChanged(currentState);
        }
        if (mOnPlayStatusChange != null) {
            mOnPlayStatusChange.onPlayStatusChange(getCurrentPlayStatus());
        }
    }

    /**
     * Bound to the main looper, so the progress runnable and its listener callbacks run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private String mUrl;
    /**
     * The address actually given to the player and reported in prepare events, while mUrl keeps
     * the address used for backup lookup and error reports.
     */
    private String mCacheUrl;

    /**
     * Pending seek in milliseconds; 0 means none, so a pending seek to position 0 is not applied.
     */
    private int mSeekWhenPrepared;

    /**
     * Last volume set through setVolume, reapplied when preparation finishes.
     */
    private float mVolumeWhenPrepared = 1;

    private int mDuration;

    /**
     * Backups for the current source, consumed by the error handler when extra is 0.
     */
    private BackupUrlList mUrlList;

    public VideoProxy() {
        mMediaPlayer = new IjkExoMediaPlayer(ContextUtil.getContext());
        mMediaPlayer.setScreenOnWhilePlaying(true);
        currentState = MediaState.IDEL;
        // Passing null still installs the wrapping handlers, so state tracking, backup switching
        // and auto-start work even if the caller never registers its own.
        setOnErrorListener(null);
        setOnPreparedListener(null);
        setOnInfoListener(null);
    }

    /**
     * Order matters: PREPARED must be set before the pending seek so seekTo reaches the player,
     * and that seek turns the state into STRARED, which start() also accepts.
     */
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                statisticsPrepared(mCacheUrl);
                currentState = MediaState.PREPARED;
                notifyPlayStatusChange();
                mDuration = VideoProxy.this.getDuration();
                // For example, an error at 42 s stores 42000 here, so the replacement source
                // resumes from 42 s.
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared);
                    mSeekWhenPrepared = 0;
                }
                // A volume of 0 (muted) is not reapplied after preparing.
                if (mVolumeWhenPrepared != 0) {
                    VideoProxy.this.setVolume(mVolumeWhenPrepared);
                }
                // A pause requested while preparing leaves the player prepared but not started.
                if (!hasPause) {
                    start();
                }
                if (null != listener) {
                    listener.onPrepared(mp);
                }
            }
        });
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        mMediaPlayer.setOnSeekCompleteListener(listener);
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // Completion also stops progress ticks; a later start() or seekTo() posts them
                // again.
                currentState = MediaState.PLAYBACKCOMPLETED;
                notifyPlayStatusChange();
                //播放完后，停止刷新
                mHandler.removeCallbacks(mUpdateTimeRunnable);
                if (null != listener) {
                    listener.onCompletion(mp);
                }
            }
        });
    }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        mMediaPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
                if (null != listener) {
                    listener.onVideoSizeChanged(mp, width, height, sar_num, sar_den);
                }
            }
        });
    }

    /**
     * Replaces any earlier wrapper, and the new one is passed directly to the player.
     */
    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                mHandler.removeCallbacks(mUpdateTimeRunnable);
                TkLog.e("VideoProxy", "what  " + what + "extra  " + extra);
                statisticsError(mUrl, what, extra);
                // extra为0时尝试切换到备用地址
                if (extra == 0) {
                    mUrlList.markUrlLoadFail(mUrl, null);
                    if (mUrlList.hasNextUrl()) {
                        mSeekWhenPrepared = (int) mp.getCurrentPosition();
                        mUrl = mUrlList.nextUrl();
                        statisticsSwitchSource(mUrl);
                        prepare(mUrl);
                        return true;
                    }
                }
                currentState = MediaState.ERROR;
                notifyPlayStatusChange();
                if (null != listener) {
                    listener.onError(mp, what, extra);
                }
                // The player always gets true, marking the error as handled.
                return true;
            }
        };
        mMediaPlayer.setOnErrorListener(mOnErrorListener);
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        mMediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                if (null != listener) {
                    listener.onInfo(mp, what, extra);
                }
                // Returns true whether or not a caller listener exists.
                return true;
            }
        });
    }

    public void setDisplay(SurfaceHolder surfaceHolder) {
        // A holder given before setDataAndPlay, or after an error or release, is dropped and must
        // be set again later.
        if (currentState == MediaState.IDEL || currentState == MediaState.END || currentState == MediaState.ERROR) {
            return;
        }
        mMediaPlayer.setDisplay(surfaceHolder);
    }

    public void setSurface(Surface surface) {
        if (currentState == MediaState.IDEL || currentState == MediaState.END || currentState == MediaState.ERROR) {
            return;
        }
        mMediaPlayer.setSurface(surface);
    }

    /**
     * Unlike setSurface and setDisplay, this is applied in any state.
     */
    public void setTextureView(TextureView textureView){
        if (mMediaPlayer instanceof IjkExoMediaPlayer) {
            ((IjkExoMediaPlayer) mMediaPlayer).setTextureView(textureView);
        }
    }

    public void clearTextureView(){
        if (mMediaPlayer instanceof IjkExoMediaPlayer) {
            ((IjkExoMediaPlayer) mMediaPlayer).clearTextureView();
        }
    }

    public void setSurfaceView(SurfaceView surfaceView){
        if (mMediaPlayer instanceof IjkExoMediaPlayer) {
            ((IjkExoMediaPlayer) mMediaPlayer).setSurfaceView(surfaceView);
        }
    }

    /**
     * 添加字幕显示
     *
     * @param url          字幕文件url
     * @param subtitleView 字幕显示View
     */
    public void setSubTitle(String url, SubtitleView subtitleView) {
        if (mMediaPlayer instanceof IjkExoMediaPlayer) {
            ((IjkExoMediaPlayer) mMediaPlayer).setSubTitle(url, subtitleView);
        }
    }

    /***
     * 播放视频文件
     */
    public void setDataAndPlay(Context context, String url) {
        // Only a fresh or reset player accepts a source; call reset() before loading another.
        if (currentState != MediaState.IDEL) {
            return;
        }
        this.mUrl = url;
        HttpEngine.getInstance();
        // 未检测到代理时使用本地缓存代理地址
        if (!HttpEngine.detectIfProxyExist()) {
            mCacheUrl = VideoCacheFactory.getProxyUrl(url);
        } else {
            mCacheUrl = mUrl;
        }
        // The backup list is built for each new source; hosts marked failed stay marked in the
        // host switcher.
        mUrlList = HostSwitcher.instance().backupUrlList(mUrl);
        // The state passes through INITIALIZED to PREPARIING, notifying listeners at each step.
        try {
            mMediaPlayer.setDataSource(context, Uri.parse(mCacheUrl));
            currentState = MediaState.INITIALIZED;
            notifyPlayStatusChange();
            statisticsPrepare(mCacheUrl);
            mMediaPlayer.prepareAsync();
            currentState = MediaState.PREPARIING;
            notifyPlayStatusChange();
        } catch (Exception e) {
            e.printStackTrace();
            if (null != mOnErrorListener) {
                mOnErrorListener.onError(mMediaPlayer, -100, 100);
            }
        }
    }


    /**
     * Re-points the same player at another URL, used by the error handler for backups; states
     * whose index is below INITIALIZED's are ignored.
     */
    public void prepare(String url) {
        if (currentState.getIndex() < MediaState.INITIALIZED.getIndex()) {
            return;
        }
        // Switching while a previous prepare is still pending is reported as a cancelled prepare
        // for the old address.
        if (currentState ==  MediaState.PREPARIING){
            statisticsPrepareCancel(mCacheUrl);
        }
        try {
            mHandler.removeCallbacks(mUpdateTimeRunnable);
            this.mUrl = url;
            HttpEngine.getInstance();
            // 未检测到代理时使用本地缓存代理地址
            if (!HttpEngine.detectIfProxyExist()) {
                mCacheUrl = VideoCacheFactory.getProxyUrl(url);
            } else {
                mCacheUrl = mUrl;
            }
            mMediaPlayer.setDataSource(ContextUtil.getContext(), Uri.parse(mCacheUrl));
            statisticsPrepare(mCacheUrl);
            // This is the blocking prepare, unlike the async one in setDataAndPlay.
            mMediaPlayer.prepare();
            currentState = MediaState.PREPARIING;
            notifyPlayStatusChange();
        } catch (Exception e) {
            e.printStackTrace();
            if (null != mOnErrorListener) {
                // Extra is 999, not 0, so this reaches ERROR without trying further backups; when
                // called from the error handler this re-enters that handler.
                mOnErrorListener.onError(mMediaPlayer, -999, 999);
            }
        }
    }

    /***
     * 停止播放
     */
    public void stop() {
        // Allowed from STOPPED as well, so repeated stops still notify listeners.
        if (currentState == MediaState.STOPPED ||
                currentState == MediaState.PREPARED ||
                currentState == MediaState.STRARED ||
                currentState == MediaState.PAUSED ||
                currentState == MediaState.PLAYBACKCOMPLETED) {
            mMediaPlayer.stop();
            currentState = MediaState.STOPPED;
            notifyPlayStatusChange();
            //停止后停止刷新
            mHandler.removeCallbacks(mUpdateTimeRunnable);
        }
    }

    /**
     * Records the caller's intent: it blocks auto-start in the prepared callback and stops the
     * progress runnable from rescheduling.
     */
    private boolean hasPause = false;
    /***
     * 开始播放
     */
    @Override
    public void start() {
        // Cleared before the state check, so start() during preparation cancels an earlier pause
        // and the prepared callback will then start playback.
        hasPause = false;
        if (currentState == MediaState.PREPARED ||
                currentState == MediaState.STRARED ||
                currentState == MediaState.PAUSED ||
                currentState == MediaState.PLAYBACKCOMPLETED) {
            // Replaying after completion rewinds to 0 first; seekTo also switches the state to
            // STRARED.
            if (currentState == MediaState.PLAYBACKCOMPLETED) {
                seekTo(0);
            }
            mMediaPlayer.start();
            currentState = MediaState.STRARED;
            notifyPlayStatusChange();
            //播放后开始刷新
            mHandler.post(mUpdateTimeRunnable);
        }
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        // Set even when the state does not allow pausing, so pausing during preparation prevents
        // auto-start.
        hasPause = true;
        if (currentState == MediaState.PAUSED || currentState == MediaState.STRARED) {
            mMediaPlayer.pause();
            currentState = MediaState.PAUSED;
            notifyPlayStatusChange();
            //暂停后停止刷新
            mHandler.removeCallbacks(mUpdateTimeRunnable);
        }
    }

    /**
     * The only way back to IDEL, which setDataAndPlay requires.
     */
    public void reset() {
        mMediaPlayer.reset();
        currentState = MediaState.IDEL;
        notifyPlayStatusChange();
        //停止刷新
        mHandler.removeCallbacks(mUpdateTimeRunnable);
    }

    /**
     * 释放播放器
     */
    public void release() {
        mMediaPlayer.stop();
        mMediaPlayer.release();
        currentState = MediaState.END;
        notifyPlayStatusChange();
        //停止刷新
        mHandler.removeCallbacks(mUpdateTimeRunnable);
    }

    /**根据进度比例seek*/
    public void seekToByRatio(float ratio){
        // For example, duration 120000 and ratio 0.25 seek to 30000; before preparation the
        // duration reads 0, so any ratio gives 0 and no pending seek is kept.
        int timeMills = (int)(getDuration()* ratio);
        seekTo(timeMills);
    }
    /***
     * 指定视频的播放位置
     */
    @Override
    public void seekTo(int msec) {
        if (currentState == MediaState.PREPARED ||
                currentState == MediaState.STRARED ||
                currentState == MediaState.PAUSED ||
                currentState == MediaState.PLAYBACKCOMPLETED) {
            mMediaPlayer.seekTo(msec);
        } else {
            // Kept until the next prepared callback; in STOPPED or ERROR it applies only if the
            // player is prepared again.
            mSeekWhenPrepared = msec;
        }
        // Completion and error removed the progress runnable, so seeking from those states
        // restarts ticks; Handler.hasCallbacks needs API level 29 or higher.
        if ((currentState == MediaState.PLAYBACKCOMPLETED || currentState == MediaState.ERROR)
                && !mHandler.hasCallbacks(mUpdateTimeRunnable)) {
            mHandler.post(mUpdateTimeRunnable);
        }
        // A seek applied to the player leaves the state as STRARED; without a source, while
        // preparing, after a stop or an error the state is kept.
        if (currentState == MediaState.PREPARED ||
                currentState == MediaState.PAUSED ||
                currentState == MediaState.PLAYBACKCOMPLETED) {
            currentState = MediaState.STRARED;
        }
    }

    /***
     * 获取视频播放的长度
     */
    @Override
    public int getDuration() {
        // Unknown or negative durations read as 0, as do all states outside the listed ones;
        // exceptions from the player are logged and also give 0.
        try {
            if (currentState == MediaState.PREPARED ||
                    currentState == MediaState.STRARED ||
                    currentState == MediaState.PAUSED ||
                    currentState == MediaState.STOPPED ||
                    currentState == MediaState.PLAYBACKCOMPLETED) {
                int mill =(int)mMediaPlayer.getDuration();
                return mill > 0 ? mill : 0;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /***
     * 获取视频当前播放的位置
     */
    @Override
    public int getCurrentPosition() {
        try {
            if (currentState == MediaState.PREPARED ||
                    currentState == MediaState.STRARED ||
                    currentState == MediaState.PAUSED ||
                    currentState == MediaState.STOPPED ||
                    currentState == MediaState.PLAYBACKCOMPLETED) {
                int mill = (int) mMediaPlayer.getCurrentPosition();
                return mill > 0 ? mill : 0;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /***
     * 是否正在播放
     */
    @Override
    public boolean isPlaying() {
        // These states report false without asking the player; other states defer to the player.
        if (currentState == MediaState.IDEL || currentState == MediaState.ERROR
                || currentState == MediaState.END || currentState == MediaState.PLAYBACKCOMPLETED) {
            return false;
        }
        return mMediaPlayer.isPlaying();
    }

    public boolean isPrepared() {
        // True for every state whose index is at or above PREPARED's.
        return currentState.getIndex() >= MediaState.PREPARED.getIndex();
    }

    public void setLooping(boolean isLooping) {
        mMediaPlayer.setLooping(isLooping);
    }

    public boolean isLooping() {
        return mMediaPlayer.isLooping();
    }

    public int getVideoWidth() {
        return mMediaPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return mMediaPlayer.getVideoHeight();
    }

    /**
     * One value drives both channels and is stored for getVolume and for reapplication after
     * prepare.
     */
    public void setVolume(float leftVolume) {
        mVolumeWhenPrepared = leftVolume;
        mMediaPlayer.setVolume(leftVolume, leftVolume);
    }

    /**
     * Returns the stored value, not a value read back from the player.
     */
    public float getVolume() {
        return mVolumeWhenPrepared;
    }

    // 定时更新视频播放时间
    private final Runnable mUpdateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mOnPlayProgressListener != null) {
                mOnPlayProgressListener.onPlayProgress(getCurrentPosition(), getDuration());
            }
            if (mOnPlayStatusChange != null) {
                mOnPlayStatusChange.onPlayStatusChange(getCurrentPlayStatus());
            }
            mHandler.removeCallbacks(mUpdateTimeRunnable);
            // While paused the chain ends after this tick; start() posts it again.
            if (!hasPause){
                mHandler.postDelayed(mUpdateTimeRunnable, updateInterval);
            }
        }
    };

    private int updateInterval = UPDATE_TIME_INTERVAL;

    public interface OnPlayStateChangedListener {
        void onPlayStateChanged(MediaState mediaState);
    }

    public interface OnPlayProgressListener {
        void onPlayProgress(int currentTime, int fullTime);
    }

    /**
     * Starts the timer that statisticsPrepared reports as start_duration.
     */
    private void statisticsPrepare(String url) {
        currentTime = System.currentTimeMillis();
        UMAnalyticsHelper.reportEvent(ContextUtil.getContext(), TAG, "prepare", getMap(url));
    }

    private void statisticsPrepareCancel(String url) {
        UMAnalyticsHelper.reportEvent(ContextUtil.getContext(), TAG, "prepare_cancel", getMap(url));
    }

    private void statisticsPrepared(String url) {
        Map<String, String> map = getMap(url);
        // For example, prepare at 1000 ms and prepared at 2500 ms give "1500"; after a backup
        // switch the timer restarts from that prepare.
        map.put("start_duration", "" + (System.currentTimeMillis() - currentTime));
        UMAnalyticsHelper.reportEvent(ContextUtil.getContext(), TAG, "prepared", map);
    }

    /**
     * Timestamp in milliseconds of the latest prepare, set by statisticsPrepare.
     */
    private long currentTime = 0;

    private void statisticsError(String url, int what, int extra) {
        Map<String, String> map = getMap(url);
        map.put("what", "" + what);
        map.put("extra", "" + extra);
        UMAnalyticsHelper.reportEvent(ContextUtil.getContext(), TAG, "error", map);
    }

    private void statisticsSwitchSource(String url) {
        Map<String, String> map = getMap(url);
        UMAnalyticsHelper.reportEvent(ContextUtil.getContext(), TAG, "switch_source", map);
    }

    /**
     * A fresh map each time, so callers can add their own keys.
     */
    private Map<String, String> getMap(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("videoPath", url);
        return map;
    }

    /**设置播放状态变化回调*/
    public void setOnPlayStatusChange(OnPlayStatusChange listener){
        mOnPlayStatusChange = listener;
    }

    public interface OnPlayStatusChange{
        /**播放状态变化回调*/
        void onPlayStatusChange(AbstractControlView.PlayStatus playStatus);
    }

    private OnPlayStatusChange mOnPlayStatusChange;

    /**
     * A snapshot; outside the playable states each field reads as 0 or false.
     */
    public AbstractControlView.PlayStatus getCurrentPlayStatus(){
        int totalMills = getDuration();
        int currentMills = getCurrentPosition();
        boolean mIsPlaying = isPlaying();
        AbstractControlView.PlayStatus playStatus = new AbstractControlView.PlayStatus();
        playStatus.mIsPlaying = mIsPlaying;
        playStatus.mCurrentMills = currentMills;
        playStatus.mTotalMills = totalMills;
        return playStatus;
    }

    /**
     * After completion isPlaying is false, so this replays from the start.
     */
    public void pauseOrStart(){
        if (isPlaying()){
            pause();
        }else {
            start();
        }
    }

    /**
     * Overload choice follows the argument type: seekTo(0.5f) seeks by ratio, seekTo(500) seeks to
     * 500 ms.
     */
    public void seekTo(float ratio){
        seekToByRatio(ratio);
    }
    public void resetVolum(){
        this.setVolume(1);
    }
    /**
     * The long is narrowed to int, so values above Integer.MAX_VALUE milliseconds wrap.
     */
    public void seekToTimeStamp(long mills){
        this.seekTo((int)mills);
    }
}
