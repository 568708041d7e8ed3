/*
 * Plays one audio source at a time through a shared instance and reports its state to registered
 * listeners and as EventBus messages. play() adjusts the address, stops the current player when
 * the address changes, builds a QueuedMediaPlayer fed from a disk-cached file, a caching proxy URL
 * or the address itself, and starts it; the player's prepared, completion and error callbacks then
 * move the state on. Every state change goes through setStatus, which notifies listeners and posts
 * the matching bus event. The constructor registers for control broadcasts and requests audio
 * focus, so broadcast commands and focus changes can also pause, resume or stop playback.
 */
package cn.cydevex.web;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import cn.cydevex.gray.GrayValues;
import cn.cydevex.util.DiskCache;
import cn.cydevex.util.QueuedMediaPlayer;
import com.obvalia.image.Picture;
import com.obvalia.image.PictureCache;
import com.obvalia.image.PictureImpl;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.EventMessage;
import com.obvalia.utils.FileUtils;
import com.obvalia.utils.Logger;
import com.obvalia.utils.PathManager;
import video.cache.ProxyCacheHelper;

import java.io.File;
import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VoicePlayer implements AudioManager.OnAudioFocusChangeListener {

    private static final String HTTP = "http://";

    public static String adjustUrl(String url) {
        if (!needChangeToHttps()) {
            return url;
        }

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (url.startsWith(HTTP)) {
            return url.replaceFirst(HTTP, "https://");
        }

        return url;
    }

    public static String getVoiceMessageInfoPath() {
        return PathManager.instance().dataDir() + "voice_player_voice_message.bat";
    }

    class VoiceControlReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The command is read from the voice_controller extra, not from the intent action, so
            // all three registered actions reach the same switch and a missing or unknown command
            // is ignored.
            String action = intent.getStringExtra(VoicePlayer.kTagVoiceControlKey);
            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    case kTagVoiceControlActionClose:
                        stop();
                        break;
                    case kTagVoiceControlActionPause:
                        pause();
                        break;
                    // Replays the last address with the application context saved by the last
                    // play() call.
                    case kTagVoiceControlActionPlay:
                        play(mContext, mUri);
                        break;
                }
            }
        }
    }


    /**
     * 播放模式事件类型
     */
    public enum EventType {

        kStartPlay,//开始播放
        kPause,//播放暂停
        kContinue,//播放继续
        kStopPlay//停止播放
    }

    /**
     * Intent extra key whose value, one of the three action strings below, picks the command
     * handled by VoiceControlReceiver.
     */
    public static final String kTagVoiceControlKey = "voice_controller";
    public static final String kTagVoiceControlActionPause = "pause";
    public static final String kTagVoiceControlActionPlay = "play";
    public static final String kTagVoiceControlActionClose = "close";

    private final VoiceControlReceiver voiceControlReceiver = new VoiceControlReceiver();

    /**
     * Single shared player created by instance(); it keeps only the application context taken in
     * play(), never the caller's.
     */
    @SuppressLint("StaticFieldLeak")
    private static VoicePlayer sVoicePlayer;
    private static final Object kCreateLock = new Object();

    private QueuedMediaPlayer mPlayer;
    private Context mContext;

    /**
     * Copy-on-write, so setStatus iterates over a snapshot and a listener may register or
     * unregister during a notification without breaking the loop.
     */
    private final CopyOnWriteArrayList<WebBridge.VoiceStatusListener> mOnStatusChangedListeners = new CopyOnWriteArrayList<>();

    private File voiceFile = null; // 缓存文件，主要是用来方便删除

    /**
     * Set by the completion and error callbacks and read through hasComplete() and hasErr().
     */
    private boolean mHasComplete = false;
    private boolean mHasErr = false;

    /**
     * Starts idle and is changed only inside setStatus.
     */
    private VoicePlayerStatus mStatus = VoicePlayerStatus.kIdle;
    /**
     * Adjusted address of the current source; empty until the first play(), and compared with new
     * addresses to decide whether to stop and rebuild the player.
     */
    private String mUri = "";

    public VoicePlayer() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.xckj.talk.ui.widget.voice.pause");
        intentFilter.addAction("cn.xckj.talk.ui.widget.voice.play");
        intentFilter.addAction("cn.xckj.talk.ui.widget.voice.close");


        // From API 33 a receiver registered at runtime must state whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app. Older versions use the
        // overload with no permission and no handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextHolder2.getContext().registerReceiver(voiceControlReceiver,
                    intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextHolder2.getContext().registerReceiver(voiceControlReceiver,
                    intentFilter, null, null);
        }
        // Focus is requested once, when the shared instance is built, not on each play(); this
        // object then gets every later focus change.
        AudioManager mAudioManager = (AudioManager) ContextHolder2.getContext().
                getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            mAudioManager.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private static boolean needChangeToHttps() {
        // support https
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    /**
     * Creation is serialized so concurrent first calls build one player, which matters because the
     * constructor registers a receiver and requests focus.
     */
    public static VoicePlayer instance() {
        synchronized (kCreateLock) {
            if (sVoicePlayer == null) {
                sVoicePlayer = new VoicePlayer();
            }
        }
        return sVoicePlayer;
    }

    /**
     * Status captured on focus loss, used to decide whether regaining focus should resume.
     */
    private VoicePlayerStatus mSaveState;

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Resumes only if the clip was playing or preparing when focus went. E.g. loss
                // saves kPlaying and pauses; gain calls play with the same mUri, which keeps the
                // existing player and starts it again.
                if ((mSaveState == VoicePlayerStatus.kPlaying ||
                        mSaveState == VoicePlayerStatus.kPreparing) && !TextUtils.isEmpty(mUri)) {
                    play(ContextHolder2.getContext(), mUri);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                mSaveState = mStatus;
                pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                mSaveState = mStatus;
                pause();
                break;
            // Ducking is handled like a full loss: the clip pauses instead of playing quieter.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                mSaveState = mStatus;
                pause();
                break;
        }
    }

    /**
     * 状态切换分发EventBus消息
     *
     */
    private void setStatus(VoicePlayerStatus status) {
        // A repeated status is dropped, so each transition is announced once; calling pause()
        // twice notifies only the first time.
        if (status.equals(mStatus)) {
            return;
        }

        mStatus = status;

        for (WebBridge.VoiceStatusListener statusListener : mOnStatusChangedListeners) {
            if (null != statusListener) {
                statusListener.onStatusChanged(status);
            }
        }

        // kPreparing posts no bus event, so listeners are its only notice, and no status maps to
        // kStartPlay here.
        if (mStatus == VoicePlayerStatus.kIdle) {
            EventBus.getDefault().post(new EventMessage(EventType.kStopPlay));
        } else if (mStatus == VoicePlayerStatus.kPause) {
            EventBus.getDefault().post(new EventMessage(EventType.kPause));
        } else if (mStatus == VoicePlayerStatus.kPlaying) {
            EventBus.getDefault().post(new EventMessage(EventType.kContinue));
        }

        // A change to any status but idle clears the complete and error flags. The completion and
        // error callbacks set them before stop(), so listeners see them with the idle status and
        // they still hold afterwards.
        if (mStatus != VoicePlayerStatus.kIdle) {
            mHasComplete = false;
            mHasErr = false;
        }
    }

    /**
     * Releases and drops the player, goes idle, then deletes the cached file; the next play() has
     * to build a new player. With no player it still reports idle, which is a no-op if already
     * idle, and still deletes the file.
     */
    private void stop() {
        if (null != mPlayer) {
            mPlayer.release();
            mPlayer = null;
        }
        setStatus(VoicePlayerStatus.kIdle);

        if (null != voiceFile) {
            FileUtils.recursionDeleteFile(voiceFile);
        }
    }

    /**
     * 强制停止播放
     */
    public void forceStop() {
        stop();
    }


    /**
     * Serializable title, avatar, link and drawable id for a voice item, written to and read from
     * JSON under the keys title, avatar, url and image_resource.
     */
    public static class VoiceMessage implements Serializable {

        private static final String kTitle = "title";
        private static final String kAvatar = "avatar";
        private static final String kImageResource = "image_resource";
        private static final String kUrl = "url";

        private String mAvatar;
        private String mTitle;
        private String mUrl;
        private int mImageResource;

        /**
         * Asks the shared picture cache for an avatar picture keyed by mAvatar on each call
         * instead of keeping a Picture.
         */
        public Picture getAvatar() {
            return PictureCache.instance().getPicture(ContextHolder2.getContext(), PictureImpl.Type.kAvatar, mAvatar);
        }

        public String getAvatarStr() {
            return mAvatar;
        }

        public int getImageResource() {
            return mImageResource;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getUrl() {
            return mUrl;
        }

        public VoiceMessage(){}

        public VoiceMessage(String avatar, String title, String url, int imageResource) {
            mAvatar = avatar;
            mTitle = title;
            mUrl = url;
            mImageResource = imageResource;
        }

        /**
         * Missing keys become empty strings or 0 through optString and optInt, so a partial object
         * still parses; a null object throws.
         */
        public VoiceMessage parse(JSONObject object) {
            mAvatar = object.optString(kAvatar);
            mTitle = object.optString(kTitle);
            mUrl = object.optString(kUrl);
            mImageResource = object.optInt(kImageResource);
            return this;
        }

        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(kAvatar, mAvatar);
                jsonObject.put(kTitle, mTitle);
                jsonObject.put(kUrl, mUrl);
                jsonObject.put(kImageResource, mImageResource);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
    }

    /**
     * 获取当前进度
     * @return 当前进度毫秒
     */
    public int getCurrentPositionMills() {
        // Gives 0 whenever there is no player, which is the case before the first play() and after
        // stop(), completion or an error.
        return null == mPlayer ? 0 : mPlayer.getCurrentPosition();
    }


    /**
     * 获取当前进度
     * @return 当前进度秒
     */
    public int getCurrentPositionSeconds() {
        // Integer division truncates, so 2999 ms reads as 2 seconds.
        return null == mPlayer ? 0 : mPlayer.getCurrentPosition() / 1000;
    }

    /**
     * 获取总时长
     * @return 总时长毫秒
     */
    public int getDurationMills() {
        return null == mPlayer ? 0 : mPlayer.getDuration();
    }

    /**
     * 获取总时长
     * @return 总时长秒
     */
    public int getDurationSeconds() {
        return null == mPlayer ? 0 : mPlayer.getDuration() / 1000;
    }

    public String getTag() {
        if (TextUtils.isEmpty(mUri)) {
            return "";
        }
        return mUri;
    }

    public boolean hasComplete() {
        return mHasComplete;
    }

    public boolean hasErr() {
        return mHasErr;
    }

    /**
     * 暂停操作
     */
    public void pause() {
        // With no player nothing changes; with one, the status becomes kPause even if it was still
        // preparing.
        if (null != mPlayer) {
            mPlayer.pause();
            setStatus(VoicePlayerStatus.kPause);
        }

    }

    /**
     * 播放
     * @param context 调用的上下文
     * @param uri 播放资源的uri字符串
     */
    public void play(Context context, String uri) {
        play(context, uri, false);
    }

    public void playRaw(Context context, int resId) {
        // Builds an android.resource URI from a fixed package name and the raw id, then plays it
        // like any other address.
        play(context, "android.resource://com.alvevel.reading/" + resId);
    }

    /**
     * 注册播放的状态监听
     * @param uri 播放资源的uri字符串
     * @param listener 状态监听
     */
    public void registerOnStatusChangedListener(String uri, WebBridge.VoiceStatusListener listener) {
        // A listener for an address other than mUri first stops the current clip and removes all
        // existing listeners; mUri itself is not changed here, so the next play() with that
        // address sets it.
        String tag = adjustUrl(uri);

        if (!tag.equals(mUri)) {
            stop();
            mOnStatusChangedListeners.clear();
            Logger.i("VoicePlayer.registerOnStatusChangedListener clearDrawInfo");
        }

        // Duplicates are skipped, so a listener is notified once per change.
        if (!mOnStatusChangedListeners.contains(listener)) {
            Logger.i("VoicePlayer.registerOnStatusChangedListener tag = " +  tag);
            mOnStatusChangedListeners.add(listener);
        }
    }

    /**
     * 跳转至某指定时刻
     * @param position 秒
     */
    public void seekTo(int position) {
        if (null != mPlayer) {
            // Seconds become milliseconds, e.g. 5 becomes 5000.
            mPlayer.seekTo(position * 1000);
        }
    }

    /**
     * 跳转至某指定时刻
     * @param position 毫秒
     */
    public void seekToWithMills(int position) {
        if (null != mPlayer) {
            mPlayer.seekTo(position);
        }
    }

    /**
     * 设置是否循环播放
     * @param loop 是否循环
     */
    public void setLoop(boolean loop) {
        if (null != mPlayer) {
            mPlayer.setLooping(loop);
        }
    }

    /**
     * 重新开始播放
     */
    public void start() {
        // Unlike play(), this reports kPlaying at once without checking whether the player is
        // still preparing.
        if (null != mPlayer) {
            mPlayer.start();
            setStatus(VoicePlayerStatus.kPlaying);
        }
    }

    /**
     * 获取播放状态
     * @return 播放器的播放状态, VoicePlayerStatus
     */
    public VoicePlayerStatus status() {
        return mStatus;
    }

    /**
     * 获取当前监听者的数量
     * @return 监听者的数量
     */
    public int statusListenerSize() {
        return mOnStatusChangedListeners.size();
    }

    /**
     * 取消播放的状态监听
     * @param uri 播放资源的uri字符串, 实际可以忽略
     * @param listener 状态监听
     */
    public void unregisterOnStatusChangedListener(String uri, WebBridge.VoiceStatusListener listener) {
        // Once no listeners remain, playback stops and the cached file is deleted, which also
        // happens if the list was already empty.
        if (mOnStatusChangedListeners.contains(listener)) {
            mOnStatusChangedListeners.remove(listener);
        }
        if (mOnStatusChangedListeners.size() == 0) {
            stop();
        }
    }

    /**
     * 播放
     * @param context 调用的上下文
     * @param uri 播放资源的uri字符串
     * @param isLoop 为true时通过代理缓存播放
     */
    public void play(final Context context, final String uri, boolean isLoop) {
        // Same address adjustment as registerOnStatusChangedListener, so both compare against mUri
        // in the same form.
        final String newUri = adjustUrl(uri);

        // The application context outlives any activity, so the shared instance can keep it; the
        // broadcast play command reuses it.
        mContext = context.getApplicationContext();
        if (null == newUri) {
            return;
        }

        // 若当前没有播放任务, 或播放任务不一致, 则创建新任务
        if (!newUri.equals(mUri)) {
            // mUri is updated before stop(), so getTag() already returns the new address when
            // listeners hear the idle status.
            mUri = newUri;
            stop();
        }

        //—————————————以下启用缓存—————————————————
        boolean useCache = GrayValues.getValue("use_voice_proxy", false) || isLoop;

        // A player is built only when none exists; calling play() again with the current address
        // reuses the paused or playing player and only reaches start() below.
        if (null == mPlayer) {

            mPlayer = new QueuedMediaPlayer();

            if (useCache) {

                // Any earlier cached file is deleted before a fresh lookup, and a cached copy of
                // this address is played in preference to the network.
                if (null != voiceFile) {
                    FileUtils.recursionDeleteFile(voiceFile);
                }
                voiceFile = DiskCache.getInstance().readCache(newUri);

                if (null == voiceFile) {
                    // With no cached copy, playback goes through the caching proxy's URL for this
                    // address.
                    String proxyUrl = ProxyCacheHelper.getProxyUrl(newUri);
                    mPlayer.init(context, Uri.parse(proxyUrl));
                } else {
                    mPlayer.init(context, Uri.fromFile(voiceFile));
                }
            } else {
                if (null != voiceFile) {
                    FileUtils.recursionDeleteFile(voiceFile);
                }
                voiceFile = DiskCache.getInstance().readCache(newUri);

                if (null == voiceFile) {
                    // With no cached copy the address is played directly, and the disk cache is
                    // asked to store it for next time.
                    mPlayer.init(context, Uri.parse(newUri));
                    DiskCache.getInstance().writeCache(newUri);
                } else {
                    mPlayer.init(context, Uri.fromFile(voiceFile));
                }
            }

            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Only a player still in kPreparing moves to kPlaying; a pause made while
                    // preparing stands.
                    if (status() == VoicePlayerStatus.kPreparing) {
                        setStatus(VoicePlayerStatus.kPlaying);
                    }
                }
            });

            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    Logger.i("onCompletion");
                    mHasComplete = true;
                    stop();

                    if (mp instanceof QueuedMediaPlayer) {
                        QueuedMediaPlayer queuedMediaPlayer = (QueuedMediaPlayer) mp;
                        // Listeners are cleared only when the finished player's data source still
                        // equals mUri.
                        if (queuedMediaPlayer.getDataSource().equals(mUri)) {
                            mOnStatusChangedListeners.clear();
                        }
                    }
                }
            });

            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mplayer, int what, int extra) {
                    Logger.w("what: " + what + ", extra: " + extra);
                    // 播放出错时返回true并释放资源
                    mHasErr = true;
                    stop();

                    // Same rule as on completion: listeners are cleared only when the failed
                    // player's source equals mUri.
                    if (mplayer instanceof QueuedMediaPlayer) {
                        QueuedMediaPlayer queuedMediaPlayer = (QueuedMediaPlayer) mplayer;
                        if (queuedMediaPlayer.getDataSource().equals(mUri)) {
                            mOnStatusChangedListeners.clear();
                        }
                    }
                    return true;
                }
            });
        }
        // Runs on every call, for a new player and for a reused one, so play() with the current
        // address restarts the existing player instead of building another.
        mPlayer.start();

        // A source still loading reports kPreparing and waits for onPrepared to switch to
        // kPlaying; otherwise kPlaying is set at once.
        if (mPlayer.isPreparing()) {
            setStatus(VoicePlayerStatus.kPreparing);
        } else {
            setStatus(VoicePlayerStatus.kPlaying);
        }
    }
}
