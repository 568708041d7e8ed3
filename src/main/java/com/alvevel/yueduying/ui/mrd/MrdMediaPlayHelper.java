/*
 * Singleton wrapper around one VoiceExoPlayer. play(Lecture) picks a guide or original-audio url,
 * counts back-to-back replays of the same url in curLoopTime and starts a repeating 5 s study-time
 * upload; pause, stop, errors, completion and reaching the end cancel that upload. On completion
 * it reports the event and passes the loop mode, replay count and threshold to the registered
 * listener. The chosen speed is saved to preferences and reapplied on every prepare, and the like
 * and unlike requests share one in-flight gate.
 */
package com.alvevel.yueduying.ui.mrd;

import android.text.TextUtils;

import com.alvevel.yueduying.event.MrdClickEvent;

import com.obvalia.utils.ContextHolder2;
import cn.cydevex.web.VoicePlayerStatus;

import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.AddBookResponse;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.utils.HandlerTaskScheduler;
import com.alvevel.base.utils.PreferencesUtils;
import com.alvevel.base.utils.UploadUtils;
import com.alvevel.base.widget.PlayProgressCallback;
import com.alvevel.base.widget.VoiceExoPlayer;
import com.alvevel.media.ijkplayer.BaseMediaPlayer;
import com.obvalia.account.AccountManager;
import com.obvalia.data.EventReporter;
import com.obvalia.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class MrdMediaPlayHelper implements BaseMediaPlayer.OnCompletionListener, BaseMediaPlayer.OnPreparedListener, VoiceExoPlayer.OnPlayProgressListener, VoiceExoPlayer.OnLoadingChangedListener, BaseMediaPlayer.OnErrorListener {

    private final String TAG = "MrdMediaPlayHelper";
    /**
     * Parallel to speedStrArr: index i of one matches index i of the other, so index 2 is 1.0f and
     * "1.0X".
     */
    public static final float[] speedArr = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    public static final String[] speedStrArr = {"0.5X", "0.75X", "1.0X", "1.25X", "1.5X", "2.0X"};

    /**
     * Parallel to timeValueArray, with 11 entries each. The first six values are book counts (0 is
     * off, 1 is the current book), and the rest equal their label in seconds, so 60 * 90 = 5400
     * for 90分钟.
     */
    public static final String[] timeStrArray = {"不开启", "播完当前", "播完2本", "播完3本" ,"播完5本", "播完10本", "3小时", "90分钟", "60分钟", "30分钟", "15分钟" };

    /**
     * Has no book-count entries after 播完当前, so from index 2 on its positions do not line up with
     * timeValueArray: index 2 here is 3小时, while timeValueArray[2] is 2.
     */
    public static final String[] loopOnceTimeStrArray = {"不开启", "播完当前", "3小时", "90分钟", "60分钟", "30分钟", "15分钟" };
    public static final long[] timeValueArray = {0,1,2,3,5,10,60*60*3, 60 * 90, 60 * 60, 60*30, 60*15};
    /**
     * Passed unchanged to the completion listener; setLoopTimesThreshold also resets the replay
     * count.
     */
    private int loopTimesThreshold = 1;
    /**
     * Counts how many times the current url has been replayed in a row. It is 0 on the first play,
     * then 1, 2 and so on, and goes back to 0 for a new url, on clearLoopTime or when a new
     * threshold is set.
     */
    int curLoopTime = 0;
    private final String uploadMediaStudyTimeTAG = "MrdActivityViewModel";
    private OnCompletionListener onCompletionListener;
    private PlayProgressCallback playProgressListener;
    private boolean isOrigin; //是否原音播报

    /**
     * The last url handed to the player, used only to detect a replay of the same url.
     */
    private String curPlayUrl = null;


    public interface OnCompletionListener{
        void onCompletion(LoopMode mode, int curLoopTime, int threshold);
    }
    private static volatile MrdMediaPlayHelper instance;
    private MainBookList.Lecture curLecture;
    /**
     * Registers this object for all five player callbacks; play(String) registers them again
     * before each track.
     */
    private MrdMediaPlayHelper() {
        voicePlayer.setOnCompletionListener(this);
        voicePlayer.setOnPlayProgressListener(this);
        voicePlayer.setOnPreparedListener(this);
        voicePlayer.setILoadingChangedListener(this);
        voicePlayer.setOnErrorListener(this);
    }

    private VoiceExoPlayer.OnLoadingChangedListener iLoadingChangedListener;
    public static MrdMediaPlayHelper getInstance() {
        if (instance == null) {
            synchronized (MrdMediaPlayHelper.class) {
                if (instance == null) {
                    instance = new MrdMediaPlayHelper();
                    // initFirst runs once, right after the single instance is created, to load the
                    // saved speed.
                    instance.initFirst();
                }
            }
        }
        return instance;
    }

    public void initFirst() {
        // Only loads the rate; it reaches the player when onPrepared calls setSpeed.
        curRate = PreferencesUtils.getFloat("mrd_audio_rate_key");
        if (curRate == -1) { //首次使用的默认播放速率
            curRate = 1.0f;
        }
    }
    private MrdClickEvent mrdClickEvent;
    private float curRate = 1.0f;
    private LoopMode mLoopMode = LoopMode.LOOP_ALL;

    public void setPlayProgressListener(PlayProgressCallback playProgressListener) {
        this.playProgressListener = playProgressListener;
    }

    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    public void setLoopMode(LoopMode loopMode) {
        mLoopMode = loopMode;
    }
    public void setLoopTimesThreshold(int loopTimesThreshold){
        curLoopTime = 0;
        this.loopTimesThreshold = loopTimesThreshold;
    }


    public int getLoopTimesThreshold() {
        return loopTimesThreshold;
    }




    public void setSpeed(float speed) {
        try {
            curRate = speed;
            // Without a player the rate is only remembered and saved, and onPrepared applies it
            // once a track is ready. Any exception, including one from the preference write or the
            // rate report, is printed and ignored.
            if(voicePlayer.getPlayer()!=null) {
                voicePlayer.setSpeed(speed);
            }
            PreferencesUtils.putFloat("mrd_audio_rate_key", speed);

            UploadUtils.INSTANCE.reportUserMediaRate("CurRate",TAG,"UserId is : "+ AccountManager.instance().getUserId()+
                    "   and   curRate is : "+this.curRate);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sent with each study-time upload. getGuideUrl sets it to 1 and getOriginUrl sets it to 2
     * whenever their resource is non-null, so it reflects the last getter called, even if that
     * getter returned "".
     */
    private int lectureType = 1;




    private final VoiceExoPlayer voicePlayer = new VoiceExoPlayer();

    private void play(final String url) {
        // The same url again counts as a replay: three plays of one file in a row give curLoopTime
        // 0, 1, 2, and any other url resets the count.
        if(TextUtils.equals(url,curPlayUrl)){
            curLoopTime ++ ;
        }else{
            curPlayUrl = url;
            curLoopTime = 0;
        }
        voicePlayer.setOnCompletionListener(this);
        voicePlayer.setOnPlayProgressListener(this);
        voicePlayer.setOnPreparedListener(this);
        voicePlayer.setILoadingChangedListener(this);
        voicePlayer.setOnErrorListener(this);
        voicePlayer.play(ContextHolder2.getContext(), url);
        // Starts the upload timer for the new track; it is skipped if a timer is still active.
        startUploadMediaStudyTime();

    }

    private String getGuideUrl(MainBookList.GuideResource resource){
        // Only the types "video" and "audio" yield a url. A null resource or any other type gives
        // "", and play(Lecture) then tries the other resource.
        if (resource != null) {
            lectureType = 1;
            if (TextUtils.equals("video", resource.getType())) {
                return resource.getVideo().getUrl();
            } else if (TextUtils.equals("audio", resource.getType())) {
                return resource.getAudio().getUrl();
            }
        }
        return "";
    }

    private String getOriginUrl(MainBookList.OriginalResource resource){
        if (resource != null) {
            lectureType = 2;
            if (TextUtils.equals("video", resource.getType())) {
                return resource.getVideo().getUrl();
            } else if (TextUtils.equals("audio", resource.getType())) {
                return resource.getAudio().getUrl();
            }
        }
        return "";
    }

    public void play(MainBookList.Lecture lecture) {
        if (lecture == null) {
            EventReporter.reportEvent(ContextHolder2.getContext(), TAG, "play  lecture :  is null");
            return;
        }
        EventReporter.reportEvent(ContextHolder2.getContext(), TAG, "play  lecture :  is " + lecture.toString());

        // Cancels the previous track's upload timer first, because startUploadMediaStudyTime does
        // nothing while one is active.
        releaseMediaStudyTime();
        curLecture = lecture;
        String playUrl = "";
        if(isOrigin) { //原音播放时优先原音资源，没有则播导读资源
            playUrl = getOriginUrl(lecture.getOriginResource());
            if(TextUtils.isEmpty(playUrl)){
                playUrl= getGuideUrl(lecture.getGuideResource());
            }

        }else{
            playUrl= getGuideUrl(lecture.getGuideResource());
            if(TextUtils.isEmpty(playUrl)){
                playUrl= getOriginUrl(lecture.getOriginResource());
            }

        }
        // When neither resource has a usable url, the helper asks the list to move on. With a
        // click event at index 3 of 5 items it posts index 4 as a next-button click; at the last
        // index nothing is posted. In both cases the missing url is reported.
        if(!TextUtils.isEmpty(playUrl)){
            play(playUrl);
        }else{
            if(mrdClickEvent!=null){
                int position =  mrdClickEvent.getClickIndex();
                if(position<mrdClickEvent.getItemCount()-1){
                    mrdClickEvent.setPreClickIndex(position);
                    mrdClickEvent.setClickIndex(position+1);
                    mrdClickEvent.setClickNextButton(true);
                    mrdClickEvent.setClickPreButton(false);
                    EventBus.getDefault().post(mrdClickEvent);
                }
            }
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("lectureid", lecture.getId());
                map.put("courseid", lecture.getCourseID());
                map.put("name", lecture.getName());

                EventReporter.reportEvent(ContextHolder2.getContext(), "磨耳朵", "没有可播放的url", map);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setOrigin(boolean origin) {
        isOrigin = origin;
    }

    public void stop() {
        // Both stop and pause cancel the upload timer before touching the player, so no study time
        // is uploaded while playback is idle.
        releaseMediaStudyTime();
        voicePlayer.forceStop();

    }

    public void pause() {
        releaseMediaStudyTime();
        voicePlayer.pause();

    }

    /**
     * True while a repeating upload task is scheduled; only releaseMediaStudyTime clears it.
     */
    private boolean uploadStudyInfo = false;

    private void releaseMediaStudyTime() {
        uploadStudyInfo = false;
        HandlerTaskScheduler.INSTANCE.releaseHandler(uploadMediaStudyTimeTAG);
    }

    private void startUploadMediaStudyTime() {
        if (uploadStudyInfo) {//还未释放的时候会启动不了另一个练习
            return;
        }
        uploadStudyInfo = true;
        // Every 5 s the last 5 s of playback are reported under the tag that releaseMediaStudyTime
        // clears; the server takes segments of at most 5 s.
        HandlerTaskScheduler.INSTANCE.postRepeatDelayRunnable(() -> {
            UploadUtils.INSTANCE.uploadMediaStudyTime(getLectureId(), voicePlayer.getCurrentPositionSeconds(),
                    voicePlayer.getDurationSeconds(), lectureType, 5, false);
            return Unit.INSTANCE;
        }, 5000L, uploadMediaStudyTimeTAG);

    }

    /**
     * Resumes playback and restarts the upload timer that pause cancelled.
     */
    public void start() {
        startUploadMediaStudyTime();
        voicePlayer.start();
    }

    public void seekToProgress(int progress) {
        try {
            // progress is a percentage: a 200000 ms track at 25 seeks to 50000 ms. Seeking also
            // resumes playback.
            int position = (int)(voicePlayer.getDurationMills()*progress/100f);
            voicePlayer.seekToWithMills(position);
            startUploadMediaStudyTime();
            voicePlayer.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public long getCourseID() {
        // -1 means there is no current lecture, here and in getLectureId.
        if (curLecture == null) {
            return -1;
        } else {
            return curLecture.getCourseID();
        }
    }

    public long getLectureId() {
        if (curLecture == null) {
            return -1;
        } else {
            return curLecture.getId();
        }
    }

    public String getLectureName() {
        if (curLecture == null) {
            return "";
        } else {
            return curLecture.getName();
        }
    }

    /**
     * 根据课时ID来判断当前播放的是不是这节课
     *
     * @param courseId 课时ID
     * @return 是否为当前播放的课
     */
    public boolean isPlaying(long courseId) {
        // Compares with getLectureId(), so when there is no current lecture only -1 matches.
        return courseId == getLectureId();
    }

    public boolean isPlaying() {
        // Reflects the player's state, unlike the overload that only checks the current lecture.
        return voicePlayer.isAudioPlaying();
    }


    public void setLoadingChangedListener(VoiceExoPlayer.OnLoadingChangedListener iLoadingChangedListener) {
        this.iLoadingChangedListener = iLoadingChangedListener;
    }


    public void setMrdClickEvent(MrdClickEvent mrdClickEvent) {
        this.mrdClickEvent = mrdClickEvent;
    }


    public MainBookList.Lecture getCurLecture() {

        return curLecture;
    }

    public void cancelLike(MainBookList.Lecture curLecture, Runnable runnable) {

        // canClick is shared with clickLike, so only one like or unlike request runs at a time.
        // Both callbacks reopen the gate, and runnable runs only on success.
        if (!canClick) return;
        canClick = false;
        // Uses the lecture passed in, not the field of the same name.
        CampServer.INSTANCE.cancelLikeLecture(curLecture.getId(), new HttpCallback.SimpleHttpCallback<AddBookResponse>(){

            @Override
            public void onFailure(Integer code, String msg, Throwable throwable) {
                super.onFailure(code, msg, throwable);
                canClick = true;
                ToastUtil.showLENGTH_SHORT(msg);
            }

            @Override
            public void onResponse(AddBookResponse response) {
                super.onResponse(response);
                canClick = true;
                runnable.run();
                ToastUtil.showLENGTH_SHORT("已取消喜欢");

            }
        });
    }

    public void clickLike(MainBookList.Lecture curLecture, Runnable runnable) {
        if (!canClick) return;
        canClick = false;
        CampServer.INSTANCE.likeLecture(curLecture.getId(), null, new HttpCallback.SimpleHttpCallback<AddBookResponse>(){

            @Override
            public void onFailure(Integer code, String msg, Throwable throwable) {
                super.onFailure(code, msg, throwable);
                canClick = true;
                ToastUtil.showLENGTH_SHORT(msg);
            }

            @Override
            public void onResponse(AddBookResponse response) {
                super.onResponse(response);
                canClick = true;
                runnable.run();
                ToastUtil.showLENGTH_SHORT("已添加到喜欢列表");

            }
        });
    }



    public void setCurLecture(MainBookList.Lecture curLecture) {
        // Changes the id used by uploads, reports and isPlaying(long) without starting playback.
        this.curLecture = curLecture;
    }

    private boolean canClick = true;


    @Override
    public void onCompletion(BaseMediaPlayer iMediaPlayer) {

        //听读时长
        releaseMediaStudyTime();
        //播放完成上报
        umPlayComplete();

        // Runs after the timer is released and the completion is reported; the count passed is
        // that of the track that just finished, before any next play changes it.
        if(onCompletionListener!=null){
            onCompletionListener.onCompletion(mLoopMode,curLoopTime,loopTimesThreshold);
        }

    }

    @Override
    public void onPlayProgress(long cur, long duration) {
        if (playProgressListener != null) {
            playProgressListener.onPlayProgress(cur, duration);
        }
        // Stops the upload timer once progress reaches the duration.
        if(cur>=duration){
            releaseMediaStudyTime();
        }
    }


    @Override
    public void onPrepared(BaseMediaPlayer mp) {
        // Reapplies the saved rate to each new track; this also rewrites the preference and sends
        // the rate report every time.
        setSpeed(curRate);
    }

    @Override
    public boolean onError(BaseMediaPlayer mp, int what, int extra) {
        // Only reporting and timer release happen here; playback is not retried.
        EventReporter.reportEvent(ContextHolder2.getContext(), TAG, "onError   what :  is " + what + "extra is : " + extra);

        releaseMediaStudyTime();
        return true;

    }


    @Override
    public void onLoadingChanged(VoicePlayerStatus status, boolean isFreeTrial) {
        if (iLoadingChangedListener != null) {
            iLoadingChangedListener.onLoadingChanged(status, isFreeTrial);
        }

    }

    private void umPlayComplete() {
        // Without a current lecture only a diagnostic event is sent, and it names the completion
        // listener.
        if (curLecture == null) {
            EventReporter.reportEvent(ContextHolder2.getContext(), TAG, "umPlayComplete   lecture :  is null  and  onCompletionListener is : " + onCompletionListener);
            return;
        }
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("lectureid", curLecture.getId());
            map.put("courseid", curLecture.getCourseID());
            map.put("name", curLecture.getName());

            EventReporter.reportEvent(ContextHolder2.getContext(), "磨耳朵", "播放完成", map);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void clearLoopTime(){
        // Clearing curPlayUrl as well makes the next play of the same url count from 0 instead of
        // as a replay.
        curLoopTime = 0;
        curPlayUrl = null;
    }
}
