/*
 * Plays lectures through one shared voice player, keeps the playback rate and loop count, and
 * uploads study time as playback goes on. play(MrdLecture, Map) picks a guide, original or
 * animation URL and passes it to the private play(String). That method counts how many times in a
 * row the same URL has started. Player callbacks come back into this helper: progress and
 * completion trigger study-time uploads and are forwarded to the registered listeners. If no URL
 * is found, the helper moves the shared PlaybackClickState on to the next item and posts it. The
 * like and cancel-like requests share one flag that blocks a second request until the first one
 * answers.
 */
package com.alvevel.yueduying.mrd;

import android.text.TextUtils;
import android.widget.SeekBar;

import com.alvevel.base.service.CampServer;
import cn.cydevex.util.JuniorHelper;
import cn.cydevex.web.VoicePlayerStatus;

import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.EmptyModel;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.utils.PreferencesUtils;
import com.alvevel.base.utils.UploadUtils;
import com.alvevel.base.widget.PlayProgressCallback;
import com.alvevel.base.widget.VoiceExoPlayer;
import com.alvevel.media.ijkplayer.BaseMediaPlayer;
import com.alvevel.yueduying.mrd.model.MrdLecture;
import com.obvalia.account.AccountImpl;
import com.obvalia.data.EventReporter;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import play.state.PlaybackClickState;

public class MrdMediaPlayHelper implements BaseMediaPlayer.OnCompletionListener, BaseMediaPlayer.OnPreparedListener, VoiceExoPlayer.OnPlayProgressListener, VoiceExoPlayer.OnLoadingChangedListener, BaseMediaPlayer.OnErrorListener {

    /**
     * Created lazily under double-checked locking; volatile makes the fully built instance visible
     * to other threads.
     */
    private static volatile MrdMediaPlayHelper instance = null;


    /**
     * Lecture kinds stored in lectureType, passed to the URL listener and sent with each
     * study-time upload.
     */
    public static final int GUIDE_TYPE = 1;
    public static final int ORIGINAL_TYPE = 2;
    public static final int LEARN_ANIM_TYPE = 3;
    private PlayProgressCallback playProgressListener;

    private final VoiceExoPlayer voicePlayer;
    private VoiceExoPlayer.OnLoadingChangedListener iLoadingChangedListener;
    private final String TAG = "MrdMediaPlayHelper";
    private boolean isOrigin;//是否使用原版音频

    private CompletionListener onCompletionListener;
    private PlayUrlSelectedListener onPlayUrlSelectedListener;


    public MrdLecture getCurLecture() {
        return curLecture;
    }

    private MrdLecture curLecture;
    /**
     * Both the threshold and the running count are handed to CompletionListener, which decides
     * whether to repeat.
     */
    private int loopTimesThreshold = 1;
    /**
     * Zero on the first play of a URL and one higher for each back-to-back replay of that same
     * URL.
     */
    int curLoopTime = 0;
    private String curPlayUrl = null;

    public int getLoopTimesThreshold() {
        return loopTimesThreshold;
    }

    /**
     * Resets the count as well, so a new threshold is counted from the next play.
     */
    public void setLoopTimesThreshold(int loopTimesThreshold) {
        this.curLoopTime =0;
        this.loopTimesThreshold = loopTimesThreshold;
    }

    /**
     * Loaded from preferences in initFirst, saved by setSpeed, and also used to scale the
     * progress-upload interval.
     */
    private float curRate = 1.0f;
    /**
     * Matches speedStrArr by index, so index 3 is 1.25f with the label "1.25X".
     */
    public static final float[] speedArr = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2f};
    public static final String[] speedStrArr = {"0.5X", "0.75X", "1.0X", "1.25X", "1.5X", "2.0X"};
    public static final String[] timeStrArray = {"不开启", "播完当前", "播完2本", "播完3本", "播完5本", "播完10本", "3小时", "90分钟", "60分钟", "30分钟", "15分钟"};
    public static final String[] loopOnceTimeStrArray = {"不开启", "播完当前", "3小时", "90分钟", "60分钟", "30分钟", "15分钟"};
    /**
     * Pairs by index with timeStrArray: entries 0 to 5 are counts (0 off, 1 current, 2, 3, 5, 10
     * books) and entries 6 to 10 are seconds, e.g. "3小时" maps to 10800 = 3 × 3600.
     */
    public static final long[] timeValueArray = {0, 1, 2, 3, 5, 10, 10800, 5400, 3600, 1800, 900};
    private LoopMode mLoopMode = LoopMode.LOOP_ALL;



    private int lectureType = ORIGINAL_TYPE;
    /**
     * Shared list-position state that play() advances and posts over EventBus when a lecture has
     * no playable URL.
     */
    private PlaybackClickState mrdClickEvent;


    /**
     * Clearing curPlayUrl makes the next play of any URL, even the same one, start again at
     * curLoopTime 0.
     */
    public void clearLoopTime() {
        this.curLoopTime =0;
        curPlayUrl = null;
    }

    /**
     * Compares only the lecture id, so this stays true for the current lecture while it is paused
     * or stopped.
     */
    public boolean isPlaying(long lectureId) {
        return lectureId == getLectureId();
    }

    public void setOnPlayUrlSelectedListener(PlayUrlSelectedListener listener) {
        this.onPlayUrlSelectedListener = listener;
    }

    private MrdMediaPlayHelper() {
        voicePlayer = new VoiceExoPlayer();
        voicePlayer.setOnCompletionListener(this);

        voicePlayer.setOnPlayProgressListener(this);
        voicePlayer.setOnPreparedListener(this);
        voicePlayer.setILoadingChangedListener(this);
        voicePlayer.setOnErrorListener(this);
    }

    public static MrdMediaPlayHelper getInstance() {
        if (instance == null) {
            synchronized (MrdMediaPlayHelper.class) {
                if (instance == null) {
                    instance = new MrdMediaPlayHelper();
                    // Runs inside the lock so the saved rate is loaded before any other thread can
                    // get the instance.
                    instance.initFirst();
                }

            }
        }
        return instance;
    }

    public void initFirst() {

        curRate = PreferencesUtils.getFloat("mrd_audio_rate_key");
        // A stored -1 is treated as no saved rate and replaced by normal speed.
        if (curRate == -1) {
            curRate = 1;
        }
    }

    public void play(MrdLecture lecture, final Map<Long, Boolean> learnCartoonsStatus) {
        if (lecture == null) {
            EventReporter.reportEvent(JuniorHelper.getContext(), TAG, "play  lecture :  is null");
            return;
        }
        EventReporter.reportEvent(JuniorHelper.getContext(), TAG, "play  lecture :  is " + lecture.toString());
        this.curLecture = lecture;
        String playUrl = "";
        // In origin mode the order is animation (only if enabled for this course), then original,
        // then guide. Otherwise it is guide, then original, then animation.
        if (isOrigin) {
            // 播放动画
            if (learnCartoonsStatus != null) {
                long courseId = lecture.getCourseID();
                // Boolean.TRUE.equals counts a missing or null map entry as off, and a course id
                // of 0 never picks the animation.
                if (courseId != 0 && Boolean.TRUE.equals(learnCartoonsStatus.get(courseId))) {
                    playUrl = getPlayUrl(lecture.getLearnCartoons());
                    lectureType = LEARN_ANIM_TYPE;
                }
            }
            if (TextUtils.isEmpty(playUrl)) {
                // 优先播放原版
                playUrl = getPlayUrl(lecture.getOriginResource());
                lectureType = ORIGINAL_TYPE;
            }
            if (TextUtils.isEmpty(playUrl)) {
                // 原版没有，播放导学
                playUrl = getPlayUrl(lecture.getGuideResource());
                lectureType = GUIDE_TYPE;
            }
        } else {

            playUrl = getPlayUrl(lecture.getGuideResource());
            lectureType = GUIDE_TYPE;
            if (TextUtils.isEmpty(playUrl)) {
                // 音频导读没有，播放原版
                playUrl = getPlayUrl(lecture.getOriginResource());
                lectureType = ORIGINAL_TYPE;

                if (TextUtils.isEmpty(playUrl)) {
                    // 精讲动画，播放动画
                    playUrl = getPlayUrl(lecture.getLearnCartoons());
                    lectureType = LEARN_ANIM_TYPE;

                }
            }
        }


        // 添加此判断，以防空视频
        if (!TextUtils.isEmpty(playUrl)) {
            // The type passed here is the one chosen above, so it can be GUIDE_TYPE, ORIGINAL_TYPE
            // or LEARN_ANIM_TYPE.
            if (onPlayUrlSelectedListener != null) {
                onPlayUrlSelectedListener.onPlayUrlSelected(lectureType);
            }
            play(playUrl);
        } else {
            //不可播放的时候 播放下一首



            if (mrdClickEvent != null) {
                int clickIndex = mrdClickEvent.getClickIndex();
                // Moves on only when this is not the last item. With 5 items, index 2 becomes 3
                // and is posted, while index 4 posts nothing.
                if (clickIndex < mrdClickEvent.getItemCount() - 1) {
                    mrdClickEvent.setPreClickIndex(clickIndex);
                    mrdClickEvent.setClickIndex(clickIndex + 1);
                    mrdClickEvent.setClickNextButton(true);
                    mrdClickEvent.setClickPreButton(false);
                    EventBus.getDefault().post(mrdClickEvent);
                }
            }
            try {
                Map<String, Object> params = new HashMap<>();
                params.put("lectureid", lecture.getId());
                params.put("courseid", lecture.getCourseID());
                params.put("name", lecture.getName());
                EventReporter.reportEvent(ContextHolder2.getContext(), "磨耳朵", "没有可播放的url", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the video or audio URL according to the resource type string; a null resource or any
     * other type gives "".
     */
    private String getPlayUrl(MainBookList.OriginalResource originalResource) {
        if (originalResource != null) {
            if (TextUtils.equals("video", originalResource.getType())) {
                return originalResource.getVideo().getUrl();
            } else if (TextUtils.equals("audio", originalResource.getType())) {
                return originalResource.getAudio().getUrl();
            }
        }
        return "";
    }

    /**
     * Returns -1 when no lecture is set; this id is what the study-time upload sends.
     */
    public long getLectureId() {
        return curLecture == null ? -1 : curLecture.getId();
    }

    public String getLectureName() {
        return curLecture == null ? "" : curLecture.getName();
    }

    public long getCourseID() {
        return curLecture == null ? -1 : curLecture.getCourseID();
    }

    private void play(String url) {
        // Replaying the URL that was just played raises curLoopTime (A then A gives 1), and a
        // different URL resets it to 0.
        if (TextUtils.equals(url,curPlayUrl)) {
            curLoopTime++;
        }else {
            curPlayUrl = url;
            curLoopTime = 0;
        }
        // Registers this helper again for all five player callbacks before every play, as the
        // constructor does.
        voicePlayer.setOnCompletionListener(this);
        voicePlayer.setOnPlayProgressListener(this);
        voicePlayer.setOnPreparedListener(this);
        voicePlayer.setILoadingChangedListener(this);
        voicePlayer.setOnErrorListener(this);
        voicePlayer.play(ContextHolder2.getContext(), url);
    }

    public void setCurLecture(MrdLecture curLecture) {
        this.curLecture = curLecture;
    }

    public boolean isPlaying() {
        return voicePlayer.isAudioPlaying();
    }

    /**
     * Resetting the progress mark lets the next playback upload study time from position 0.
     */
    public void stop() {
        currentPlayMills = 0;
        voicePlayer.forceStop();
    }

    public void start() {

        voicePlayer.start();
    }


    public void pause() {
        voicePlayer.pause();
    }

    /**
     * Media position in ms at the last periodic upload or seek; onPlayProgress measures from it.
     */
    private long currentPlayMills = 0;
    /**
     * Position in whole seconds at the last upload; onCompletion uploads only the time after it.
     */
    private int lastUploadTime = 0;
    /**
     * Duration in seconds, captured in onPrepared and sent with every upload.
     */
    private int totalTime = 0;

    /**
     * At completion, resets the progress mark, reports the event, uploads the unreported tail and
     * then lets the listener decide what to play next.
     */
    @Override
    public void onCompletion(BaseMediaPlayer mp) {
        currentPlayMills = 0;
        umPlayComplete();
        // With a 120 s track last uploaded at 115 s, this uploads 5 s.
        int seconds = (int) Math.ceil(voicePlayer.getDurationSeconds() - lastUploadTime);
        startUploadStudyTime(seconds);
        lastUploadTime = 0;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mLoopMode,curLoopTime,loopTimesThreshold);
        }
    }

    /**
     * Sends a completion event with the lecture id, course id and name; without a lecture it only
     * logs.
     */
    private void umPlayComplete() {
        if (curLecture == null) {
            EventReporter.reportEvent(JuniorHelper.getContext(), TAG, "umPlayComplete   lecture :  is null  and  onCompletionListener is : " + onCompletionListener);
            return;
        }
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("lectureid", this.curLecture.getId());
            params.put("courseid", this.curLecture.getCourseID());
            params.put("name", this.curLecture.getName());
            EventReporter.reportEvent(ContextHolder2.getContext(), "磨耳朵", "播放完成", params);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPlayProgress(long i, long duration) {

        // The gap is in media time, so it grows with speed. At rate 1.5 it is 7500 ms of audio,
        // about 5 s of real time, and each upload counts 5 s.
        if (Math.abs(i - currentPlayMills) >= curRate * 5 * 1000) {
            currentPlayMills = i;
            startUploadStudyTime(5);
        }
        if (playProgressListener != null) {
            playProgressListener.onPlayProgress(i, duration);
        }
    }

    /**
     * Captures the duration for uploads and applies curRate again, so a rate set before the player
     * existed takes effect once media is ready.
     */
    @Override
    public void onPrepared(BaseMediaPlayer mp) {
        totalTime = voicePlayer.getDurationSeconds();
        setSpeed(curRate);
    }

    /**
     * Uploads the whole seconds between the progress mark and the current position, rounded up. A
     * mark of 30000 ms and a position of 42 s give 12.
     */
    void startUploadStudyTime(SeekBar seekBar) {
        double seconds = (double) currentPlayMills / 1000;
        int duration = (int) Math.ceil(voicePlayer.getCurrentPositionSeconds() - seconds);
        startUploadStudyTime(duration);
    }

    /**
     * Records the current position as the last upload point before sending it, along with the
     * lecture id, total length, type and counted seconds.
     */
    private void startUploadStudyTime(int duration) {
        lastUploadTime = voicePlayer.getCurrentPositionSeconds();
        UploadUtils.INSTANCE.uploadMediaStudyTime(getLectureId(), lastUploadTime, totalTime, lectureType, duration, false);
    }

    /**
     * progress is a percentage of the duration. With 200000 ms and progress 25 it seeks to 50000
     * ms and resumes playback. Any exception is only printed.
     */
    public void seekToProgress(int progress) {
        try {
            // Stores the seek target in milliseconds as the progress mark.
            currentPlayMills = (long) (voicePlayer.getDurationMills() * progress / 100.0f);
            // Computes the same target again as an int of milliseconds for the seek call.
            int duration = (int) (voicePlayer.getDurationMills() * progress / 100.0f);
            voicePlayer.seekToWithMills(duration);
            voicePlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSpeed(float rate) {
        try {


            curRate = rate;
            // With no player yet only the stored rate changes; onPrepared applies it later.
            if (voicePlayer.getPlayer() != null) {
                voicePlayer.setSpeed(rate);
            }
            // Saved under the same key that initFirst reads, so the rate is kept the next time the
            // helper is created.
            PreferencesUtils.putFloat("mrd_audio_rate_key", rate);
            UploadUtils.INSTANCE.reportUserMediaRate("CurRate", TAG, "UserId is : " + AccountImpl.instance().getUserId() + "   and   curRate is : " + curRate);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setOnCompletionListener(CompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setPlayProgressListener(PlayProgressCallback playProgressListener) {
        this.playProgressListener = playProgressListener;
    }

    public void setLoadingChangedListener(VoiceExoPlayer.OnLoadingChangedListener loadingChangedListener) {
        this.iLoadingChangedListener = loadingChangedListener;
    }

    public void setOrigin(boolean origin) {
        isOrigin = origin;
    }

    public void setLoopMode(LoopMode loopMode) {
        mLoopMode = loopMode;
    }

    public void setMrdClickEvent(PlaybackClickState mrdClickEvent) {
        this.mrdClickEvent = mrdClickEvent;
    }

    /**
     * While a like or cancel request is in flight, both this method and cancelLike return at once
     * without calling back.
     */
    public void clickLike(MrdLecture mrdLecture, Runnable onSuccessRun) {
        if (!canClick) {
            return;
        }
        canClick = false;
        CampServer.INSTANCE.likeLecture(mrdLecture.getId(), null, new HttpCallback.SimpleHttpCallback<EmptyModel>() {
            @Override
            public void onFailure(Integer code, String msg, Throwable throwable) {
                super.onFailure(code, msg, throwable);
                canClick = true;


                ToastUtil.showLENGTH_SHORT(msg);

            }

            @Override
            public void onResponse(EmptyModel emptyModel) {
                super.onResponse(emptyModel);
                canClick = true;
                // onSuccessRun runs only after a successful response; on failure the server
                // message is shown as a toast.
                onSuccessRun.run();
                ToastUtil.showLENGTH_SHORT("已添加到喜欢列表");

            }
        });
    }

    /**
     * Shared by clickLike and cancelLike and set back to true in every callback, success or
     * failure.
     */
    private boolean canClick = true;

    public void cancelLike(MrdLecture mrdLecture, Runnable onSuccessRun) {
        if (!canClick) {
            return;
        }
        canClick = false;
        CampServer.INSTANCE.cancelLikeLecture(mrdLecture.getId(), new HttpCallback.SimpleHttpCallback<EmptyModel>() {
            @Override
            public void onFailure(Integer code, String msg, Throwable throwable) {
                super.onFailure(code, msg, throwable);
                canClick = true;

                ToastUtil.showLENGTH_SHORT(msg);

            }

            @Override
            public void onResponse(EmptyModel emptyModel) {
                super.onResponse(emptyModel);
                canClick = true;
                onSuccessRun.run();
                ToastUtil.showLENGTH_SHORT("已取消喜欢");
            }
        });
    }

    /**
     * Only logs the error codes and returns true; it does not stop playback or move to the next
     * item.
     */
    @Override
    public boolean onError(BaseMediaPlayer mp, int what, int extra) {
        EventReporter.reportEvent(JuniorHelper.getContext(), TAG, "onError   what :  is " + what + "extra is : " + extra);
        return true;
    }

    /**
     * Forwards loading changes to the listener given through setLoadingChangedListener, if there
     * is one.
     */
    @Override
    public void onLoadingChanged(VoicePlayerStatus status, boolean isLoading) {
        if (iLoadingChangedListener != null) {
            iLoadingChangedListener.onLoadingChanged(status, isLoading);
        }
    }

    /**
     * 播放完成回调
     */
    public interface CompletionListener {
        /**
         * Receives the loop mode, the count of back-to-back replays of the current URL and the
         * threshold; the helper never replays anything on its own.
         */
        void onCompletion(LoopMode loopMode, int curLoopTime, int loopTimesThreshold);
    }

    /**
     * 选中播放的url回调
     */
    public interface PlayUrlSelectedListener {
        /**
         * 播放的url类型
         *
         * @param playUrlType 1:导学，2.原版
         */
        void onPlayUrlSelected(int playUrlType);
    }
}
