/*
 * Plays one media URI at a time through an ExoPlayer that is built on first use, switching to
 * backup URLs from HostSwitcher when playback fails. play() stores the URI and context and calls
 * doPlay(), which builds the player if needed and then, on every call, stops it, loads a new media
 * item with optional SubRip subtitles and starts it. Player.Listener callbacks drive the shared
 * state. Status changes go to registered listeners and EventBus, a main-looper Handler repeats
 * progress reports while not paused, and a partial wake lock is held only while audio is playing.
 * forceStop() releases the player, so the next play() builds a new one.
 */
package com.alvevel.base.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.text.CueGroup;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.SubtitleView;

import cn.cydevex.web.VoicePlayerStatus;
import cn.cydevex.web.WebBridge;

import com.alvevel.media.ijkplayer.BaseMediaPlayer;
import com.obvalia.data.EventReporter;
import com.obvalia.log.TkLog;
import com.obvalia.network.HostSwitcher;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.EventMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import com.obvalia.network.interfaces.BackupUrlList;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public class VoiceExoPlayer {

    public static final String EXOPLAYER = "exoplayer";

    /**
     * Shared by every instance. It uses 15 s connect, 20 s read and 60 s whole-call timeouts, and
     * follows redirects, including those that switch between http and https.
     */
    private static final OkHttpClient EXO_HTTP_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .callTimeout(60, TimeUnit.SECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .build();

    public interface OnLoadingChangedListener {
        void onLoadingChanged(VoicePlayerStatus voicePlayerStatus, boolean isLoading);
    }

    public interface OnPlayProgressListener {
        void onPlayProgress(long curPos, long duration);
    }

    /**
     * A copy-on-write list, so listeners can register or unregister while setStatus() is iterating
     * over it.
     */
    private final CopyOnWriteArrayList<WebBridge.VoiceStatusListener> mOnStatusChangedListeners
            = new CopyOnWriteArrayList<>();

    private BaseMediaPlayer.OnPreparedListener mOnPreparedListener;

    private ExoPlayer mPlayer;
    private VoicePlayerStatus mStatus;
    private Handler mHandler;
    private OnPlayProgressListener mOnPlayProgressListener;
    private BackupUrlList mUrlList;
    private BaseMediaPlayer.OnCompletionListener onCompletionListener;
    private BaseMediaPlayer.OnErrorListener onErrorListener;
    private OnLoadingChangedListener iLoadingChangedListener;
    private boolean pause = false;

    private Context curContext;
    private String curUri;
    private String subTitleUrl = "";

    /**
     * Updated each time getCurrentPositionMills() reads the player.
     */
    private long curPlayingPos;
    private PowerManager.WakeLock wakeLock;
    /**
     * Mirrors the last onIsPlayingChanged value. It can be false while isPlaying() is true, for
     * example when playback is ready but the player has not yet reported that it is playing.
     */
    private boolean isAudioPlaying = false;

    private SubtitleView mSubTitleView;

    /**
     * Reports position and duration, then re-posts itself every updateInterval ms unless paused.
     */
    private final Runnable mUpdateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mOnPlayProgressListener != null) {
                mOnPlayProgressListener.onPlayProgress(getCurrentPositionMills(),
                        getDurationMills());
            }

            if (mHandler != null) {
                // Removing pending copies first keeps only one chain of updates running. Both
                // STATE_READY and start() post this runnable, and without the removal each post
                // would add another 100 ms loop.
                mHandler.removeCallbacks(mUpdateTimeRunnable);
                if (!pause) {
                    mHandler.postDelayed(mUpdateTimeRunnable, updateInterval);
                }
            }
        }
    };

    /**
     * The lock is created non-reference-counted in initWakeLock(), so one release() undoes any
     * number of acquire() calls. The isHeld() check skips redundant acquires.
     */
    private void acquireWakeLock() {
        try {
            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no subtitle URL is set, so doPlay() leaves the media item without
     * subtitles. Otherwise the URL is treated as SubRip and selected by default.
     */
    private MediaItem.SubtitleConfiguration buildSubtitleConfiguration() {
        if (TextUtils.isEmpty(subTitleUrl)) {
            return null;
        }

        return new MediaItem.SubtitleConfiguration
                .Builder(Uri.parse(subTitleUrl))
                .setMimeType(MimeTypes.APPLICATION_SUBRIP)
                .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                .build();
    }

    /**
     * Posted to the view so the cues are cleared on the thread that owns the view, whatever thread
     * calls this.
     */
    private void clearSubTitleCues() {
        if (mSubTitleView != null) {
            mSubTitleView.post(new Runnable() {
                @Override
                public void run() {
                    mSubTitleView.setCues(null);
                }
            });
        }
    }

    /**
     * Loads curUri into the player and starts playback. The caller must set curUri and curContext
     * first. On failure, onPlayerError calls this again with the next backup URL, and because
     * mPlayer already exists that call only reloads the media.
     */
    private void doPlay() {
        if (null == mPlayer) {
            // 初始化播放器
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(curContext);
            // Caps track selection at 800 kbps for video and 128 kbps for audio.
            DefaultTrackSelector.Parameters parameters = trackSelector.buildUponParameters()
                    .setMaxVideoBitrate(800000)
                    .setMaxAudioBitrate(128000)
                    .setForceLowestBitrate(false)
                    .build();
            trackSelector.setParameters(parameters);

            // Buffers at least 8 s and at most 40 s. Playback starts once 2.5 s is buffered, or 5
            // s after a rebuffer, and buffer time takes priority over byte-size limits.
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                    .setPrioritizeTimeOverSizeThresholds(true)
                    .setBufferDurationsMs(8000, 40000, 2500, 5000)
                    .build();

            // Passing false to setAudioAttributes below means the player does not manage audio
            // focus.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                    .build();

            OkHttpDataSource.Factory httpDataSourceFactory = new OkHttpDataSource.Factory(EXO_HTTP_CLIENT);

            // Network URIs go through the shared OkHttp client. DefaultDataSource handles local
            // and other schemes itself.
            DefaultDataSource.Factory defaultDataSourceFactory = new DefaultDataSource.Factory(
                    curContext,
                    httpDataSourceFactory
            );

            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(curContext)
                    .setEnableDecoderFallback(true);

            mPlayer = new ExoPlayer.Builder(curContext, renderersFactory)
                    .setTrackSelector(trackSelector)
                    .setLoadControl(loadControl)
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(defaultDataSourceFactory))
                    .setAudioAttributes(audioAttributes, false)
                    .setWakeMode(C.WAKE_MODE_NETWORK)
                    .build();

            // Runs progress updates on the main thread.
            mHandler = new Handler(Looper.getMainLooper());
            setStatus(VoicePlayerStatus.kPreparing);

            // Kept in a one-element array so the anonymous listener can reset it. It marks the
            // start of the current measured loading period.
            final long[] start = {System.currentTimeMillis()};
            mPlayer.addListener(new Player.Listener() {
                @Override
                public void onIsLoadingChanged(boolean isLoading) {
                    Player.Listener.super.onIsLoadingChanged(isLoading);
                    if (!isLoading) {
                        long currentTime = System.currentTimeMillis();
                        // Loading periods longer than 3 s are reported once loading stops, and the
                        // timer then restarts. For example, start=0 and loading stops at 4500
                        // gives timecost 4500, and start becomes 4500. Shorter periods are not
                        // reported and do not reset the timer.
                        if ((currentTime - start[0]) > 3000) {
                            Map<String, Object> values = new HashMap<>();
                            values.put("url", subUri());
                            values.put("percentage", mPlayer.getBufferedPercentage());
                            values.put("position", mPlayer.getBufferedPosition());
                            values.put("timecost", currentTime - start[0]);
                            EventReporter.reportEvent(
                                    ContextHolder2.getContext(),
                                    EXOPLAYER,
                                    "缓冲播放",
                                    values);

                            start[0] = System.currentTimeMillis();
                        }
                    }
                    EventReporter.reportEvent(ContextHolder2.getContext(), EXOPLAYER, "isLoading = " + isLoading + " mStatus = " + mStatus);
                    int playbackState = mPlayer.getPlaybackState();
                    // Loading changes are forwarded only while the player is buffering. Other
                    // loading, such as filling the buffer ahead during playback, is reported only
                    // as an event.
                    if (iLoadingChangedListener != null && playbackState == Player.STATE_BUFFERING) {
                        iLoadingChangedListener.onLoadingChanged(status(), isLoading);
                    }
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    Player.Listener.super.onIsPlayingChanged(isPlaying);
                    // The wake lock follows actual playback, so pausing, ending or stalling lets
                    // the device sleep.
                    isAudioPlaying = isPlaying;
                    if (isPlaying) {
                        acquireWakeLock();
                    } else {
                        releaseWakeLock();
                    }
                }

                @Override
                public void onPlaybackStateChanged(@Player.State int playbackState) {
                    Player.Listener.super.onPlaybackStateChanged(playbackState);
                    if (playbackState == Player.STATE_ENDED) {
                        // Playback ended, so progress updates stop before completion is reported.
                        mHandler.removeCallbacks(mUpdateTimeRunnable);
                        if (onCompletionListener != null) {
                            onCompletionListener.onCompletion(null);
                        }
                    } else if (playbackState == Player.STATE_READY) {
                        // READY is reached after the first prepare and again after each seek or
                        // rebuffer. Because of that, onPrepared and the loading-false callback can
                        // fire more than once per item, while the move from kPreparing to kPlaying
                        // happens only once.
                        mHandler.post(mUpdateTimeRunnable);
                        if (status() == VoicePlayerStatus.kPreparing) {
                            setStatus(VoicePlayerStatus.kPlaying);
                        }
                        if (mOnPreparedListener != null) {
                            mOnPreparedListener.onPrepared(null);
                        }
                        if (iLoadingChangedListener != null) {
                            iLoadingChangedListener.onLoadingChanged(status(), false);
                        }
                    } else if (playbackState == Player.STATE_BUFFERING) {
                        if (iLoadingChangedListener != null) {
                            iLoadingChangedListener.onLoadingChanged(status(), true);
                        }
                    }
                    EventReporter.reportEvent(ContextHolder2.getContext(), EXOPLAYER, "playbackState = " + playbackState);
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    Player.Listener.super.onPlayerError(error);
                    TkLog.reportEvent(
                            EXOPLAYER,
                            "curUri: " + curUri + " Error Code  : " +
                                    error.errorCode + "  " + "ErrorCodeName  : " +
                                    error.getErrorCodeName() + "  " + "ErrorMsg  : " +
                                    error.getMessage()
                    );
                    if (onErrorListener != null) {
                        onErrorListener.onError(null, error.errorCode, error.errorCode);
                    }

                    // Each backup URL is tried once. When the list is exhausted, the error is only
                    // reported through onErrorListener and the status is left as it was. This
                    // relies on play() having set mUrlList.
                    if (mUrlList.hasNextUrl()) {
                        curUri = mUrlList.nextUrl();
                        statisticsSwitchSource(curUri);
                        doPlay();
                    }
                }
            });

            mPlayer.addListener(subtitleEventListener);
        }

        // Stopping first discards the previous item's state before the new one is loaded. Old
        // subtitle cues are cleared so they do not stay on screen.
        mPlayer.stop();
        clearSubTitleCues();
        // Has no effect when the player was just built, because setStatus ignores unchanged
        // values.
        setStatus(VoicePlayerStatus.kPreparing);

        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder().setUri(Uri.parse(curUri));
        MediaItem.SubtitleConfiguration subtitleConfiguration = buildSubtitleConfiguration();
        if (subtitleConfiguration != null) {
            mediaItemBuilder.setSubtitleConfigurations(Collections.singletonList(subtitleConfiguration));
        }
        MediaItem mediaItem = mediaItemBuilder.build();
        // The subtitle URL is read here, so a setSubTitle() call only takes effect on the next
        // doPlay().
        mPlayer.setMediaItem(mediaItem);

        mPlayer.prepare();
        mPlayer.setPlayWhenReady(true);
        pause = false;

        // Replaces the wake lock reference on every call. The lock is acquired later, when
        // onIsPlayingChanged reports playback.
        initWakeLock();
    }

    /**
     * Failures are caught and logged, which leaves the previous wakeLock reference (possibly null)
     * in place. acquireWakeLock and releaseWakeLock skip a null lock.
     */
    private void initWakeLock() {
        try {
            PowerManager powerManager = (PowerManager) curContext.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VoiceExoPlayer:WakeLock");
            wakeLock.setReferenceCounted(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Map<String, String> getMap(String videoPath) {
        Map<String, String> map = new HashMap<>();
        map.put("videoPath", videoPath);
        return map;
    }

    private void releaseWakeLock() {
        try {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the status is unchanged, so listeners and EventBus see each transition
     * only once.
     */
    private void setStatus(VoicePlayerStatus nStatus) {
        if (!nStatus.equals(mStatus)) {
            mStatus = nStatus;
            for (WebBridge.VoiceStatusListener l : mOnStatusChangedListeners) {
                if (null != l) {
                    l.onStatusChanged(mStatus);
                }
            }
            // Only kIdle, kPause and kPlaying produce EventBus messages, mapped to kStopPlay,
            // kPause and kContinue. kPreparing posts nothing.
            if (mStatus == VoicePlayerStatus.kIdle) {
                EventBus.getDefault().post(new EventMessage(EventType.kStopPlay));
            } else if (mStatus == VoicePlayerStatus.kPause) {
                EventBus.getDefault().post(new EventMessage(EventType.kPause));
            } else if (mStatus == VoicePlayerStatus.kPlaying) {
                EventBus.getDefault().post(new EventMessage(EventType.kContinue));
            }
        }
    }

    private void statisticsSwitchSource(String videoPath) {
        Map<String, String> map = getMap(videoPath);
        EventReporter.reportEvent(ContextHolder2.getContext(), EXOPLAYER, "switch_source", map);
    }

    private String subUri() {
        try {
            if (TextUtils.isEmpty(curUri)) {
                return "";
            }
            String[] split = curUri.split("/");
            int length = split.length;
            return split[length - 3] + split[length - 2] + split[length - 1];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public enum EventType {
        kStartPlay,
        kPause,
        kContinue,
        kStopPlay
    }

    /**
     * Nulling mPlayer and mHandler means pause() and start() do nothing until play() builds a new
     * player.
     */
    public void forceStop() {
        if (mPlayer != null) {
            mPlayer.stop();
            clearSubTitleCues();
            mPlayer.release();
            mPlayer = null;
        }

        releaseWakeLock();
        if (mHandler != null) {
            mHandler.removeCallbacks(mUpdateTimeRunnable);
        }
        mHandler = null;
        setStatus(VoicePlayerStatus.kIdle);
    }

    /**
     * Returns 0 when there is no player. Otherwise it also caches the value in curPlayingPos.
     */
    public int getCurrentPositionMills() {
        if (mPlayer != null) {
            curPlayingPos = mPlayer.getCurrentPosition();
            return (int) curPlayingPos;
        }
        return 0;
    }

    public int getCurrentPositionSeconds() {
        if (mPlayer != null) {
            return (int) (mPlayer.getCurrentPosition() / 1000);
        }
        return 0;
    }

    public int getDurationMills() {
        if (mPlayer == null) {
            return 0;
        }
        return (int) mPlayer.getDuration();
    }

    public int getDurationSeconds() {
        if (mPlayer == null) {
            return 0;
        }
        return (int) (mPlayer.getDuration() / 1000);
    }

    public ExoPlayer getPlayer() {
        return mPlayer;
    }

    public String getTag() {
        if (TextUtils.isEmpty(mUri)) {
            return "";
        }
        return mUri;
    }

    public boolean isAudioPlaying() {
        return isAudioPlaying;
    }

    /**
     * True when the player is ready and set to play. This differs from isAudioPlaying, which
     * follows the listener callback.
     */
    public boolean isPlaying() {
        return (null != mPlayer && (mPlayer.getPlaybackState() == Player.STATE_READY)
                && mPlayer.getPlayWhenReady());
    }

    /**
     * Setting pause first stops a progress run that is already executing from re-posting itself.
     * removeCallbacks then drops any run that is already queued.
     */
    public void pause() {
        if (mPlayer != null) {
            pause = true;
            mPlayer.pause();
            setStatus(VoicePlayerStatus.kPause);
            mHandler.removeCallbacks(mUpdateTimeRunnable);
        }
    }

    /**
     * A null URI is ignored and leaves any current playback untouched. The backup list is rebuilt
     * for each new URI, so failover always starts from that URI's alternatives.
     */
    public void play(Context context, final String uri) {
        if (null == uri) {
            return;
        }

        curUri = uri;
        curContext = context;

        mUrlList = HostSwitcher.instance().backupUrlList(curUri);
        doPlay();
    }

    /**
     * Duplicate registrations are skipped, so each listener is notified at most once per change.
     */
    public void registerOnStatusChangedListener(WebBridge.VoiceStatusListener listener) {
        if (!mOnStatusChangedListeners.contains(listener)) {
            mOnStatusChangedListeners.add(listener);
        }
    }

    /**
     * Position is in milliseconds and is ignored when no player exists.
     */
    public void seekToWithMills(int mills) {
        if (mPlayer != null) {
            mPlayer.seekTo(mills);
        }
    }

    public void setILoadingChangedListener(OnLoadingChangedListener onLoadingChangedListener) {
        iLoadingChangedListener = onLoadingChangedListener;
    }

    public void setOnCompletionListener(BaseMediaPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    public void setOnErrorListener(BaseMediaPlayer.OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public void setOnPlayProgressListener(OnPlayProgressListener listener) {
        mOnPlayProgressListener = listener;
    }

    public void setOnPreparedListener(BaseMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    /**
     * Changes tempo only; pitch stays at 1.0. Exceptions from the player are caught and logged.
     */
    public void setSpeed(float speed) {
        try {
            if (mPlayer != null) {
                PlaybackParameters playbackParameters = new PlaybackParameters(speed, 1.0f);
                mPlayer.setPlaybackParameters(playbackParameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view is stored right away, but the URL only reaches the player on the next play(). An
     * empty URL clears the cues immediately.
     */
    public void setSubTitle(String url, SubtitleView subTitleView) {
        mSubTitleView = subTitleView;
        subTitleUrl = url;

        if (TextUtils.isEmpty(url)) {
            clearSubTitleCues();
        }
    }

    /**
     * Resumes without reloading: playback, the kPlaying status and the progress loop all restart.
     */
    public void start() {
        if (mPlayer != null) {
            pause = false;

            mPlayer.setPlayWhenReady(true);
            setStatus(VoicePlayerStatus.kPlaying);
            mHandler.post(mUpdateTimeRunnable);
        }
    }

    public VoicePlayerStatus status() {
        return mStatus;
    }

    public void unregisterOnStatusChangedListener(WebBridge.VoiceStatusListener listener) {
        mOnStatusChangedListeners.remove(listener);
    }

    /**
     * Delay between progress reports, in milliseconds.
     */
    private final int updateInterval = 100;
    /**
     * Forwards each cue group to the subtitle view and clears it on every media item change.
     */
    private final Player.Listener subtitleEventListener = new Player.Listener() {
        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            clearSubTitleCues();
        }

        @Override
        public void onCues(CueGroup cueGroup) {
            if (mSubTitleView != null) {
                // Posted so the cue update runs on the thread that owns the view.
                mSubTitleView.post(new Runnable() {
                    @Override
                    public void run() {
                        mSubTitleView.setCues(cueGroup.cues);
                    }
                });
            }
        }
    };

    /**
     * Starts in kIdle, so the first play() triggers the kPreparing status change.
     */
    public VoiceExoPlayer() {
        mStatus = VoicePlayerStatus.kIdle;
        mUri = "";
    }

    private final String mUri;
}
