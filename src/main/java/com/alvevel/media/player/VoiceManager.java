/*
 * Plays interactive audio tips on two independent channels, each with its own ByVoicePlayer, and
 * reports each tip's lifecycle to the caller's TipCallbackAdapter. A play request takes a fresh id
 * from a shared counter and records its URL and callback in mCallbackMaps. It then either fails at
 * once or, if its priority is at least the channel's current one, ends the current tip, takes the
 * channel and starts playback. mSoundPlayerListener later ends or fails the tip the channel holds
 * and resets the channel's priority. getInstance must be called before any other method.
 */
package com.alvevel.media.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.cydevex.web.VoicePlayer;
import cn.cydevex.web.VoicePlayerStatus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 交互音频播放管理器
 */
public class VoiceManager implements ITip {

    private static final String TAG = "VoiceManager";

    /**
     * Set only inside getInstance; volatile so the unlocked first check in the double-checked lock
     * sees a fully built instance.
     */
    private static volatile VoiceManager voiceManager;
    /**
     * 当前交互音频播放器
     */
    private static ByVoicePlayer mByVoicePlayer;
    /**
     * Player for TIP_CHANEL_SECOND_VOICE; like mByVoicePlayer, it holds its channel's current tip
     * id and priority, which the play methods compare against and overwrite.
     */
    private static ByVoicePlayer mBySecondVoicePlayer;
    /**
     * 播放器callback
     */
    private OnSoundPlayListener mSoundPlayerListener = new OnSoundPlayListener() {
        @Override
        public void onSoundPlayComplete(int channel) {
            Log.i(TAG, "onSoundPlayComplete");
            // Priority goes back to NONE, so the next request is compared against NONE rather than
            // the finished tip's priority. The player keeps the finished tip id, but
            // notifyTipCallbackEnd removes that id's map entry, so its URL no longer counts as
            // playing.
            resetInitialState(channel);
            notifyTipCallbackEnd(getTipId(channel));
        }

        @Override
        public void onSoundPlayError(int channel) {
            resetInitialState(channel);
            // The player reports no error text, so onTipFailure receives a null err.
            notifyTipCallbackFailure(getTipId(channel), null);
        }
    };
    /**
     * 交互独立种子，自增
     */
    private static AtomicLong mTipIdGenerator = new AtomicLong(0);
    /**
     * 用来存储每次播放的tipId和callback
     */
    private Map<Long, ITipCallBackModel> mCallbackMaps = new ConcurrentHashMap<>();

    private VoiceManager() {

    }

    public static VoiceManager getInstance() {
        if (voiceManager == null) {
            synchronized (VoiceManager.class) {
                if (voiceManager == null) {
                    // Both players are built once inside the lock, before the instance is
                    // published, so a thread that sees the instance without locking finds them
                    // set; every other method assumes they are non-null, so getInstance must run first.
                    mByVoicePlayer = new ByVoicePlayer(TipChanel.TIP_CHANEL_BY_VOICE);
                    mBySecondVoicePlayer = new ByVoicePlayer(TipChanel.TIP_CHANEL_SECOND_VOICE);
                    voiceManager = new VoiceManager();
                }
            }
        }
        return voiceManager;
    }

    /**
     * 获取当前交互音频播放器id
     *
     * @param channel 交互音频播放通道
     * @return 播放者id
     */
    private long getTipId(int channel) {
        // Resolves a channel to the tip id its player currently holds. Any other channel value
        // yields 0, which requestTipId never issues, so the notify methods find no entry for it.
        if (channel == TipChanel.TIP_CHANEL_BY_VOICE) {
            return mByVoicePlayer.getTipId();
        } else if (channel == TipChanel.TIP_CHANEL_SECOND_VOICE) {
            return mBySecondVoicePlayer.getTipId();
        }
        return 0;
    }

    /**
     * 停止要播的音频调用
     *
     * @param channel 交互音频播放通道
     */
    private void stopManagerPlay(int channel) {
        Log.i(TAG, "interruptPlay");
        // Order matters: the player is stopped and the old tip notified while getTipId still
        // returns the old id. Callers must run this before setTipId, or the new tip would get
        // onTipEnd and be unregistered before it starts.
        stopVoicePlayerPlay(channel);
        resetInitialState(channel);
        notifyTipCallbackEnd(getTipId(channel));
    }

    /**
     * 停止播放当前的音频
     *
     * @param channel 交互音频播放通道
     */
    private void stopVoicePlayerPlay(int channel) {
        if (channel == TipChanel.TIP_CHANEL_BY_VOICE) {
            mByVoicePlayer.stopPlaySound();
        } else if (channel == TipChanel.TIP_CHANEL_SECOND_VOICE) {
            mBySecondVoicePlayer.stopPlaySound();
        }
        //同时停掉正在播放的VoicePlayer
        if (VoicePlayer.instance().status() == VoicePlayerStatus.kPlaying) {
            // A stop on either channel also halts the shared VoicePlayer singleton, but only when
            // it reports kPlaying.
            VoicePlayer.instance().forceStop();
        }
    }

    /**
     * 重置默认优先级
     */
    private void resetInitialState(int channel) {
        // Only channels 1 and 2 are handled; any other value leaves both players unchanged.
        if (channel == TipChanel.TIP_CHANEL_SECOND_VOICE) {
            mBySecondVoicePlayer.setTipPriority(TipPriority.NONE.toNumber());
        }
        if (channel == TipChanel.TIP_CHANEL_BY_VOICE) {
            mByVoicePlayer.setTipPriority(TipPriority.NONE.toNumber());
        }
    }

    /**
     * 播放开始
     *
     * @param tipId
     */
    private void notifyTipCallbackBegin(long tipId) {
        // Begin leaves the entry registered; only end or failure removes it.
        ITipCallBackModel tipCallbackModel = mCallbackMaps.get(tipId);
        if (tipCallbackModel != null) {
            TipCallbackAdapter tipCallback = tipCallbackModel.mTipCallbackAdapter;
            Log.i(TAG, "notifyTipCallbackBegin mTipCallback:" + (tipCallback == null ? "null begin" : tipCallback));
            if (tipCallback != null) {
                tipCallback.onTipBegin(tipId);
            }
        }
    }

    /**
     * 播放结束
     *
     * @param tipId
     */
    private void notifyTipCallbackEnd(long tipId) {
        ITipCallBackModel tipCallbackModel = mCallbackMaps.get(tipId);
        if (tipCallbackModel != null) {
            ITipCallback tipCallback = tipCallbackModel.mTipCallbackAdapter;
            Log.i(TAG, "notifyTipCallbackEnd mTipCallback:" + (tipCallback == null ? "null" : tipCallback));
            // The tip is removed even with a null callback, so its URL no longer counts as playing.
            if (tipCallback != null) {
                tipCallback.onTipEnd(tipId);
            }
            // Removing the entry after the callback means each tip gets at most one of onTipEnd or
            // onTipFailure; a repeated end or failure for the same id finds no entry and calls
            // nothing.
            unRegisterTipCallback(tipId);
        }
    }

    /**
     * 播放失败
     *
     * @param tipId
     */
    private void notifyTipCallbackFailure(long tipId, String err) {
        ITipCallBackModel tipCallbackModel = mCallbackMaps.get(tipId);
        if (tipCallbackModel != null) {
            ITipCallback tipCallback = tipCallbackModel.mTipCallbackAdapter;
            Log.i(TAG, "notifyTipCallbackFailure mTipCallback:" + (tipCallback == null ? "null fail" : tipCallback));
            if (tipCallback != null) {
                tipCallback.onTipFailure(tipId, err);
            }
            unRegisterTipCallback(tipId);
        }
    }

    /**
     * Pause and resume report to whatever tip the channel holds, without unregistering it. If that
     * tip has already ended, the lookup misses and no callback runs.
     */
    private void notifyTipCallbackPause(long tipId) {
        ITipCallBackModel tipCallbackModel = mCallbackMaps.get(tipId);
        if (tipCallbackModel != null) {
            ITipCallback tipCallback = tipCallbackModel.mTipCallbackAdapter;
            Log.i(TAG, "notifyTipCallbackPause mTipCallback:" + (tipCallback == null ? "null pause" : tipCallback));
            if (tipCallback != null) {
                tipCallback.onTipPause(tipId);
            }
        }
    }

    private void notifyTipCallbackResume(long tipId) {
        ITipCallBackModel tipCallbackModel = mCallbackMaps.get(tipId);
        if (tipCallbackModel != null) {
            ITipCallback tipCallback = tipCallbackModel.mTipCallbackAdapter;
            Log.i(TAG, "notifyTipCallbackResume mTipCallback:" + (tipCallback == null ? "null resume" : tipCallback));
            if (tipCallback != null) {
                tipCallback.onTipResume(tipId);
            }
        }
    }

    @Override
    public long requestTipId() {
        // Ids start at 1, which leaves 0 free to mean "no tip". For example, a stored 5 returns 6,
        // while a stored Long.MAX_VALUE is reset to 0 and returns 1.
        if (mTipIdGenerator.get() >= Long.MAX_VALUE) {
            mTipIdGenerator.set(0);
        }
        return mTipIdGenerator.incrementAndGet();
    }

    @Override
    public void unRegisterTipCallback(long tipId) {
        Log.i(TAG, "unRegisterTipCallback tipId=" + tipId);
        // An unknown id is only logged. Removing a tip while it still plays means its later end or
        // failure finds no callback, and its URL stops blocking a repeat request.
        if (mCallbackMaps.containsKey(tipId)) {
            mCallbackMaps.remove(tipId);
            Log.i(TAG, "unRegisterTipCallback ok");
        } else {
            Log.i(TAG, "unRegisterTipCallback: no such tip callback");
        }
    }

    /**
     * 参考{@link #playSecondAudioUrl(Context, String, int, TipCallbackAdapter)}<br>
     * 优先级为{@link TipPriority#NORMAL}
     */
    @Override
    public long playSecondAudioUrl(Context context, String audioUrl, TipCallbackAdapter tipCallback) {
        return playSecondAudioUrl(context, audioUrl, TipPriority.NORMAL.toNumber(), tipCallback);
    }

    /**
     * 若此时{@link ITipCallback}正在使用中的话则返回一个{@link ITipCallback#onTipFailure(long, String)}
     *
     * @param context
     * @param audioUrl
     * @param priority
     * @param tipCallback
     * @return 交互id
     * @see #playByUrl(Context, String, TipCallbackAdapter)
     */
    @Override
    public long playSecondAudioUrl(Context context, String audioUrl, int priority, TipCallbackAdapter tipCallback) {
        // The channel's current tip id leads to the URL stored for it, or to "" once that tip has
        // ended or been unregistered.
        String currentPlayUrl = getCurrentPlayUrl(mBySecondVoicePlayer.getTipId());
        // A null or empty audioUrl never counts as a duplicate because the isEmpty check comes
        // first. A match returns 0 and invokes no callback, and the tip already playing continues.
        if (!TextUtils.isEmpty(audioUrl) && audioUrl.equals(currentPlayUrl)) {
            Log.i(TAG, "play same second url");
            return 0L;
        }

        long tipId = requestTipId();
        Log.i(TAG, "playAudioUrl audioUrl=" + audioUrl + " priority=" + priority + " tipCallback=" + tipCallback);
        //先保存当前的数据id和callback
        mCallbackMaps.put(tipId, getCallBackModel(tipId, audioUrl, tipCallback));
        // The entry is registered before this check so both failure paths can deliver
        // onTipFailure. The new id can only equal the player's current id if the shared counter
        // has wrapped around to it.
        if (tipId == mBySecondVoicePlayer.getTipId()) {
            Log.i(TAG, "playAudioUrl tip id is the same as current tip id second url");
            notifyTipCallbackFailure(tipId, "playAudioUrl tip id is the same as current tip id second url call");
            return tipId;
        }
        // Ties win: if the current tip is NORMAL and a new NORMAL request arrives, the old tip
        // receives onTipEnd and the new one starts.
        if (priority >= mBySecondVoicePlayer.getTipPriority()) {
            Log.i(TAG, "priority ok, ready to play second url");
            //要播的优先级高，先停掉当前的音频。
            stopManagerPlay(TipChanel.TIP_CHANEL_SECOND_VOICE);

            // Set only after stopManagerPlay, which has just reset the priority to NONE and ended
            // the previous id.
            mBySecondVoicePlayer.setTipId(tipId);
            mBySecondVoicePlayer.setTipPriority(priority);

            // onTipBegin fires synchronously, before playSound is called, using the id just stored
            // on the player.
            notifyTipCallbackBegin(getTipId(TipChanel.TIP_CHANEL_SECOND_VOICE));
            mBySecondVoicePlayer.playSound(context, audioUrl, mSoundPlayerListener);
        } else {
            Log.i(TAG, "priority failed second url");
            // The rejected tip gets onTipFailure and is unregistered before this method returns,
            // yet its id is still returned to the caller.
            notifyTipCallbackFailure(tipId, "priority is lower than current second url");
        }
        return tipId;
    }

    @Override
    public long playSecondAudioRaw(Context context, int audioId, TipCallbackAdapter tipCallback) {
        return playSecondAudioRaw(context, audioId, TipPriority.NORMAL.toNumber(), tipCallback);
    }

    @Override
    public long playSecondAudioRaw(Context context, int audioId, int priority, TipCallbackAdapter tipCallback) {
        // The resource URI string is only the key for duplicate detection stored in the map, while
        // playback uses audioId. It is never empty, so only the equals check decides.
        String path = "android.resource://com.alvevel.reading/" + audioId;
        String currentPlayUrl = getCurrentPlayUrl(mBySecondVoicePlayer.getTipId());
        if (!TextUtils.isEmpty(path) && path.equals(currentPlayUrl)) {
            Log.i(TAG, "play same second audio");
            return 0L;
        }
        long tipId = requestTipId();
        //先保存当前的数据id和callback
        mCallbackMaps.put(tipId, getCallBackModel(tipId, path, tipCallback));
        if (tipId == mBySecondVoicePlayer.getTipId()) {
            Log.i(TAG, "playAudioUrl tip id is the same as current tip id second raw");
            notifyTipCallbackFailure(tipId, "playAudioUrl tip id is the same as current tip id  second raw call");
            return tipId;
        }
        if (priority >= mBySecondVoicePlayer.getTipPriority()) {
            Log.i(TAG, "priority ok, ready to play second raw");
            //要播的优先级高，先停掉当前的音频。
            stopManagerPlay(TipChanel.TIP_CHANEL_SECOND_VOICE);

            mBySecondVoicePlayer.setTipId(tipId);
            mBySecondVoicePlayer.setTipPriority(priority);

            notifyTipCallbackBegin(getTipId(TipChanel.TIP_CHANEL_SECOND_VOICE));
            // Same sequence as playSecondAudioUrl, except playback goes through playRawSound with
            // the resource id.
            mBySecondVoicePlayer.playRawSound(context, audioId, mSoundPlayerListener);
        } else {
            Log.i(TAG, "priority failed second  raw second raw");
            notifyTipCallbackFailure(tipId, "priority is lower than current second raw");
        }
        return tipId;
    }

    /**
     * 参考{@link #playByUrl(Context, String, int, TipCallbackAdapter)}<br>
     * 优先级为{@link TipPriority#NORMAL}
     */
    @Override
    public long playByUrl(Context context, String audioUrl, TipCallbackAdapter tipCallback) {
        return playByUrl(context, audioUrl, TipPriority.NORMAL.toNumber(), tipCallback);
    }

    /**
     * 若此时{@link ITipCallback}正在使用中的话则返回一个{@link ITipCallback#onTipFailure(long, String)}
     *
     * @param context     上下文
     * @param audioUrl    播放的url
     * @param priority    优先级
     * @param tipCallback 回调接口
     * @return 交互id
     */
    @Override
    public long playByUrl(Context context, String audioUrl, int priority, TipCallbackAdapter tipCallback) {
        // Same sequence as playSecondAudioUrl, but against mByVoicePlayer and channel
        // TIP_CHANEL_BY_VOICE; the two channels keep separate priorities and current tips but
        // share the id counter and the map.
        String currentPlayUrl = getCurrentPlayUrl(mByVoicePlayer.getTipId());
        if (!TextUtils.isEmpty(audioUrl) && audioUrl.equals(currentPlayUrl)) {
            Log.i(TAG, "play same by url");
            return 0L;
        }

        long tipId = requestTipId();
        //先保存当前的数据id和callback
        mCallbackMaps.put(tipId, getCallBackModel(tipId, audioUrl, tipCallback));
        if (tipId == mByVoicePlayer.getTipId()) {
            Log.i(TAG, "playAudioUrl tip id is the same as current tip id second");
            notifyTipCallbackFailure(tipId, "playAudioUrl tip id is the same as current tip id second call");
            return tipId;
        }
        // Equal priority also preempts on this channel; a lower one is refused with onTipFailure.
        if (priority >= mByVoicePlayer.getTipPriority()) {
            Log.i(TAG, "priority ok, ready to play url");
            //要播的优先级高，先停掉当前的音频。
            stopManagerPlay(TipChanel.TIP_CHANEL_BY_VOICE);

            mByVoicePlayer.setTipId(tipId);
            mByVoicePlayer.setTipPriority(priority);

            notifyTipCallbackBegin(getTipId(TipChanel.TIP_CHANEL_BY_VOICE));
            mByVoicePlayer.playSound(context, audioUrl, mSoundPlayerListener);
        } else {
            Log.i(TAG, "priority failed second");
            notifyTipCallbackFailure(tipId, "priority is lower than current second");
        }
        return tipId;
    }

    @Override
    public long playByRaw(Context context, int audioId, TipCallbackAdapter tipCallback) {
        return playByRaw(context, audioId, TipPriority.NORMAL.toNumber(), tipCallback);
    }

    @Override
    public long playByRaw(Context context, int audioId, int priority, TipCallbackAdapter tipCallback) {
        // Builds the same resource URI form as playSecondAudioRaw. Because the key string is
        // identical for either channel, the check for a repeat still compares only against this
        // channel's current tip.
        String path = "android.resource://com.alvevel.reading/" + audioId;
        String currentPlayUrl = getCurrentPlayUrl(mByVoicePlayer.getTipId());
        if (!TextUtils.isEmpty(path) && path.equals(currentPlayUrl)) {
            Log.i(TAG, "play same by audio");
            return 0L;
        }
        long tipId = requestTipId();
        //先保存当前的数据id和callback
        mCallbackMaps.put(tipId, getCallBackModel(tipId, path, tipCallback));
        if (tipId == mByVoicePlayer.getTipId()) {
            Log.i(TAG, "playAudioUrl tip id is the same as current tip id");
            notifyTipCallbackFailure(tipId, "playAudioUrl tip id is the same as current tip id call");
            return tipId;
        }
        if (priority >= mByVoicePlayer.getTipPriority()) {
            Log.i(TAG, "priority ok, ready to play raw");
            //要播的优先级高，先停掉当前的音频。
            stopManagerPlay(TipChanel.TIP_CHANEL_BY_VOICE);

            mByVoicePlayer.setTipId(tipId);
            mByVoicePlayer.setTipPriority(priority);

            notifyTipCallbackBegin(getTipId(TipChanel.TIP_CHANEL_BY_VOICE));
            mByVoicePlayer.playRawSound(context, audioId, mSoundPlayerListener);
        } else {
            Log.i(TAG, "priority failed");
            notifyTipCallbackFailure(tipId, "priority is lower than current");
        }
        return tipId;
    }


    /**
     * Packs the id, the URL or resource URI, and the callback into the map value. A null callback
     * is stored as is, and every notify method skips it.
     */
    private ITipCallBackModel getCallBackModel(long mTipId, String currentPlayUrl, TipCallbackAdapter mTipCallbackAdapter) {
        ITipCallBackModel iTipCallBackModel = new ITipCallBackModel();
        iTipCallBackModel.mTipId = mTipId;
        iTipCallBackModel.mTipCallbackAdapter = mTipCallbackAdapter;
        iTipCallBackModel.currentPlayUrl = currentPlayUrl;
        return iTipCallBackModel;
    }

    /**
     * An id with no entry, including 0, gives "", which the play methods never treat as a match.
     */
    private String getCurrentPlayUrl(long tipId) {
        ITipCallBackModel tipCallbackModel = mCallbackMaps.get(tipId);
        if (tipCallbackModel != null) {
            return tipCallbackModel.getPlayUrl();
        }
        return "";
    }

    @Override
    public void stopByPlay() {
        // On an idle channel the old tip id has no entry, so this only stops the players and
        // resets priority, with no callback.
        stopManagerPlay(TipChanel.TIP_CHANEL_BY_VOICE);
    }

    @Override
    public void pauseByPlay() {
        // The player is paused first, then the channel's current tip receives onTipPause.
        mByVoicePlayer.pausePlay();
        notifyTipCallbackPause(getTipId(TipChanel.TIP_CHANEL_BY_VOICE));
    }

    @Override
    public void resumeByPlay() {
        mByVoicePlayer.resumePlay();
        // The player resumes first, then the channel's current tip receives onTipResume.
        notifyTipCallbackResume(getTipId(TipChanel.TIP_CHANEL_BY_VOICE));
    }

    @Override
    public void seekToBy(int millisecond) {
        // Seeking sends no callback and leaves the tip id and priority as they are.
        mByVoicePlayer.seekToPlay(millisecond);
    }

    @Override
    public void stopSecondPlay() {
        stopManagerPlay(TipChanel.TIP_CHANEL_SECOND_VOICE);
    }

    @Override
    public void pauseSecondPlay() {
        // Mirrors pauseByPlay for the second channel.
        mBySecondVoicePlayer.pausePlay();
        notifyTipCallbackPause(getTipId(TipChanel.TIP_CHANEL_SECOND_VOICE));
    }

    @Override
    public void resumeSecondPlay() {
        mBySecondVoicePlayer.resumePlay();
        notifyTipCallbackResume(getTipId(TipChanel.TIP_CHANEL_SECOND_VOICE));
    }

    @Override
    public void seekToSecond(int millisecond) {
        mBySecondVoicePlayer.seekToPlay(millisecond);
    }

    /**
     * Returns the last issued id, or 0 before any request.
     */
    public long getTipIdGenerator() {
        return mTipIdGenerator.get();
    }
}
