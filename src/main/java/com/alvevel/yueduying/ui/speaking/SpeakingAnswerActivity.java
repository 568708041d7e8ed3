/*
 * Runs a timed speaking exam as a chat. Each question from the launch JSON is spoken by streaming
 * TTS into a left-hand bubble, and the user records answers into right-hand bubbles. Each
 * confirmed answer is sent over server-sent events to get a follow-up, until the third answer
 * closes the question and it is reported. A main-thread Handler makes all view and exam-state
 * changes, while a separate HandlerThread only opens the SSE request, whose events are posted back
 * to the main Handler. An access token must arrive before TTS, recording or the first question can
 * start, and it is refreshed while the exam runs.
 */
package com.alvevel.yueduying.ui.speaking;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvevel.base.base.BasePortraitActivity;
import com.alvevel.base.manager.PathManager;
import com.alvevel.base.utils.Constants;
import com.alvevel.base.utils.TimeFormatter;
import com.alvevel.business.server.ServerApi;
import com.alvevel.yueduying.ui.speaking.helper.SpeakingTtsHelper;
import com.alvevel.yueduying.ui.speaking.view.SpeakingAnsDividerView;
import com.alvevel.yueduying.ui.speaking.view.SpeakingAnsItemView;
import com.alvevel.yueduying.ui.speaking.view.SpeakingAnsLeftItemView;
import com.alvevel.yueduying.ui.speaking.view.SpeakingAnsRightItemView;
import com.alvevel.yueduying.ui.speaking.view.SpeakingExamFinishView;
import com.alvevel.yueduying.ui.speaking.view.SpeakingExamQuitMidwayView;
import com.alvevel.yueduying.ui.speaking.view.SpeakingRecordView;
import com.alvevel.yueduying.ui.speaking.view.SpeakingTimeLackView;
import com.palfish.reading.camp.R;
import app.renraren.RenraRenSse;
import cn.cydevex.ui.widget.XCProgressHUD;
import cn.cydevex.util.JuniorHelper;
import com.obvalia.account.AccountImpl;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.FileUtils;
import com.obvalia.utils.toast.ToastUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the listener for bubble taps, TTS stream events and recorder events; all three share
 * curStreamTTS, curRightView and afterTTSEndRun, so the order in which these callbacks arrive
 * decides what plays next.
 */
public class SpeakingAnswerActivity extends BasePortraitActivity implements SpeakingAnsItemView.PlayListener,
        SpeakingTtsHelper.StreamTTSListener, SpeakingRecordView.RecordViewListener {


    //考试时长
    private static final long MAX_EXAM_TIME = 30 * 60 * 1000L;
    //用户每一轮回答时长
    private static final long QUES_ANS_TIME = 2 * 60 * 1000L;
    //检测token更新时长
    private static final long TOKEN_UPDATE_TIME = 3 * 60 * 1000;

    /**
     * Codes handled by the main-thread handler built in initHandler; every change to the chat
     * views and exam flags goes through these.
     */
    private static final int MSG_QUE = 1;
    private static final int MSG_ANS = 2;
    private static final int MSG_END = 3;
    private static final int MSG_SSE_QUE_START = 4;
    private static final int MSG_SSE_QUE_ING = 5;
    private static final int MSG_SSE_QUE_END = 6;
    private static final int MSG_SSE_QUE_ERROR = 7;
    private static final int MSG_EXAM_TIME_UPDATE = 8;
    private static final int MSG_CHECK_TOKEN = 9;

    /**
     * Shares the value 1 with MSG_QUE, but it is only ever sent to sseHandler, so the two codes
     * never meet in the same switch.
     */
    private static final int MSG_SSE = 1;

    private TextView tvTime;
    private LinearLayout llRoot;
    private ImageView ivBack;
    private SpeakingRecordView recordView;

    private ScrollView scrollView;
    private SpeakingTimeLackView speakingTimeLackView;
    private SpeakingExamFinishView speakingExamFinishView;
    private SpeakingExamQuitMidwayView speakingExamQuitMidwayView;

    private SpeakingTtsHelper ttsHelper;

    private Handler handler;
    private Handler sseHandler;
    private HandlerThread sseHandlerThread;

    private String accessToken;
    /**
     * Absolute expiry in epoch milliseconds, converted from the server's seconds in
     * obtainAccessToken.
     */
    private long tokenExpireTime;
    /**
     * Volatile because the token request's callback clears it while the main handler reads it;
     * true only while a refresh is in flight.
     */
    private volatile boolean isUpdateToken = false;

    private long examStartTime;
    private long examPauseStartTime;
    /**
     * Total milliseconds spent with the quit-midway overlay open; it grows each time the user taps
     * go-on and is subtracted from the elapsed exam time.
     */
    private long examPauseTime;

    private TimeFormatter timeFormatHelper;

    /**
     * Parsed from the ARG_ENT extra; questions, materials and user_exam_id are read from it once
     * in initViews.
     */
    private JSONObject entJson;
    private JSONObject materialsJson;
    private JSONArray queArr;


    /**
     * Position in queArr of the question being asked; msgQue sends MSG_END once it reaches
     * queArr.length().
     */
    private int questionIndex;
    /**
     * Number of follow-up turns the chat has produced for the current question: 0 after MSG_QUE,
     * then 1 and 2 after each SSE opens; it is part of every bubble key.
     */
    private int quesTimes;

    /**
     * Holds the conversation history and timing for the current question; it is replaced on each
     * MSG_QUE, and sse(), report() and the key builders all read it.
     */
    private RenraRenSse curQuestion;
    private SpeakingAnsLeftItemView curLeftView;
    private SpeakingTtsHelper.StreamTtsTask curStreamTTS;
    private SpeakingAnsRightItemView curRightView;

    /**
     * Insertion-ordered map from turn key to bubble; the positions recorded as startIndex and
     * endIndex on the current question select its slice for report().
     */
    private Map<String, ViewGroup> contentViewMap;

    private boolean isTimeFinished;
    private boolean isExamFinished;
    /**
     * True from onStartRecord until the answer is confirmed, deleted or the stream fails; while
     * set, back presses and bubble taps are ignored.
     */
    private boolean isRecording;
    private boolean isPause;
    private boolean isPET;

    private long user_exam_id;

    /**
     * Refreshes the access token when it has less than TOKEN_UPDATE_TIME left. MSG_CHECK_TOKEN
     * runs this every TOKEN_UPDATE_TIME, so a token is renewed at least one interval before it
     * expires. isUpdateToken stops overlapping requests. The flag is cleared when the request
     * finishes, whether it succeeds or fails, so a later check can try again.
     */
    private void checkAndUpdateToken() {
        if (isUpdateToken) return;

        if ((tokenExpireTime - System.currentTimeMillis()) < TOKEN_UPDATE_TIME) {
            isUpdateToken = true;
            obtainAccessToken(new Runnable() {
                @Override
                public void run() {
                    if (ttsHelper != null) {
                        ttsHelper.updateToken(accessToken);
                    }
                    recordView.updateAccessToken(accessToken);
                    isUpdateToken = false;
                }
            });
        }
    }


    /**
     * Picks the TTS task for a tapped bubble by its tag: question bubbles use the question task
     * map and answer bubbles use the answer task map; any other view gives null.
     */
    private SpeakingTtsHelper.StreamTtsTask getTTSFromVG(ViewGroup vg) {
        String tag = (String) vg.getTag();
        if (vg instanceof SpeakingAnsLeftItemView) {
            return ttsHelper.getStreamTTS(tag);
        } else if (vg instanceof SpeakingAnsRightItemView) {
            return ttsHelper.getAnsStreamTTS(tag);
        }
        return null;
    }


    /**
     * Main-thread handler that drives the exam; each case is wrapped in one try so an exception is
     * printed and that single message is dropped instead of stopping the activity.
     */
    private void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    switch (msg.what) {
                        case MSG_QUE: {
                            // Separates questions visually; the first question (index 0) gets no
                            // divider.
                            if (questionIndex > 0) {
                                llRoot.addView(new SpeakingAnsDividerView(llRoot.getContext()));
                            }

                            JSONObject jsonObject = queArr.optJSONObject(msg.arg1);
                            curQuestion = RenraRenSse.from(isPET, jsonObject.optJSONObject("spoken_practice_question"), materialsJson);
                            curQuestion.setStartTime(System.currentTimeMillis());
                            // Start position is the map size before this question's first bubble
                            // is added; for example, with 5 bubbles already stored, this
                            // question's slice begins at position 5.
                            curQuestion.setStartIndex(contentViewMap.size());

                            quesTimes = 0;
                            SpeakingAnsLeftItemView leftItemView = new SpeakingAnsLeftItemView(llRoot.getContext());
                            curLeftView = leftItemView;
                            leftItemView.setPlayListener(SpeakingAnswerActivity.this);
                            llRoot.addView(leftItemView);

                            // Seeds the conversation with the spoken question as an assistant
                            // turn, so the first chat request built in sse() carries it.
                            curQuestion.appendRoleAssistant(curQuestion.getAudio_text_en());

                            String key = obtainQuesKey(curQuestion);
                            contentViewMap.put(key, leftItemView);
                            leftItemView.setTag(key);

                            curStreamTTS = ttsHelper.getStreamTTS(key);
                            // Feeds the whole question text as one piece with sequence 1, then
                            // closes the stream with the same null/true/-1 call that
                            // MSG_SSE_QUE_END uses for chat replies.
                            curStreamTTS.speakText(curQuestion.getAudio_text_en(), false, 1);
                            curStreamTTS.speakText(null, true, -1);
                            scrollDown();
                        }
                        break;
                        case MSG_SSE_QUE_START: {
                            // Incremented before the key is built, so the follow-up bubble gets a
                            // new key, e.g. "3_1_que_42" after "3_0_que_42", and does not
                            // overwrite the earlier question bubble in the map.
                            quesTimes++;
                            SpeakingAnsLeftItemView leftItemView = new SpeakingAnsLeftItemView(llRoot.getContext());
                            leftItemView.setPlayListener(SpeakingAnswerActivity.this);
                            llRoot.addView(leftItemView);
                            curLeftView = leftItemView;
                            String key = obtainQuesKey(curQuestion);
                            leftItemView.setTag(key);
                            contentViewMap.put(key, leftItemView);
                            scrollDown();
                        }
                        break;
                        case MSG_SSE_QUE_ING: {
                            String content = (String) msg.obj;
                            String key = obtainQuesKey(curQuestion);
                            // Every chunk of one reply is routed to the same task, since quesTimes
                            // does not change between MSG_SSE_QUE_START and MSG_SSE_QUE_END.
                            curStreamTTS = ttsHelper.getStreamTTS(key);
                            curStreamTTS.speakText(content, false, msg.arg1);
                            scrollDown();
                        }
                        break;
                        case MSG_SSE_QUE_ERROR:
                            // On a failed stream the recording lock is released. No assistant
                            // turn is appended; the question is closed and reported so the exam
                            // moves on.
                            isRecording = false;
                            // The last stored bubble closes the slice; with 9 bubbles stored,
                            // endIndex is 8.
                            curQuestion.setEndIndex(contentViewMap.size() - 1);
                            report();
                            questionIndex++;
                            msgQue();
                            break;
                        case MSG_SSE_QUE_END: {
                            // Stores the full reply as an assistant turn so the next chat request
                            // includes it, then closes its TTS stream.
                            curQuestion.appendRoleAssistant((String) msg.obj);
                            String key = obtainQuesKey(curQuestion);
                            curStreamTTS = ttsHelper.getStreamTTS(key);
                            curStreamTTS.speakText(null, true, -1);
                            isRecording = false;
                            scrollDown();
                        }
                        break;
                        case MSG_END: {

                            // Stops the countdown so the finish overlay cannot be joined by the
                            // time-lack overlay.
                            handler.removeMessages(MSG_EXAM_TIME_UPDATE);
                            isExamFinished = true;
                            speakingExamFinishView.setVisibility(View.VISIBLE);
                        }
                        break;
                        case MSG_EXAM_TIME_UPDATE: {
                            // While paused this returns without rescheduling, so the countdown
                            // stays frozen until the go-on listener sends a new update.
                            if (isPause) return;

                            // Example: started 10 minutes ago with 1 minute paused gives 540,000
                            // ms used and 1,260,000 ms (21 minutes) remaining.
                            long examTime = (System.currentTimeMillis() - examStartTime - examPauseTime);
                            long remainTime = (MAX_EXAM_TIME - examTime);
                            // At zero the time-lack overlay is shown and the loop is not
                            // rescheduled; remaining time is clamped so the label never shows a
                            // negative value.
                            if (remainTime <= 0) {
                                remainTime = 0;
                                isTimeFinished = true;
                                speakingTimeLackView.setVisibility(View.VISIBLE);
                            } else {
                                handler.sendEmptyMessageDelayed(MSG_EXAM_TIME_UPDATE, 1000L);
                            }

                            tvTime.setText(timeFormatHelper.time2Str(remainTime, false));
                        }
                        break;
                        case MSG_CHECK_TOKEN: {
                            // Reschedules itself, so token checks run every TOKEN_UPDATE_TIME for
                            // as long as the activity lives; onDestroy removes the pending
                            // message.
                            checkAndUpdateToken();
                            handler.sendEmptyMessageDelayed(MSG_CHECK_TOKEN, TOKEN_UPDATE_TIME);
                        }
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Gives sse() its own looper so the chat request is started off the main thread; the timestamp
     * makes each thread name distinct.
     */
    private void initSSEHanlder() {
        sseHandlerThread = new HandlerThread("sse handler " + System.currentTimeMillis());
        sseHandlerThread.start();
        sseHandler = new Handler(sseHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case MSG_SSE: {
                        sse((String) msg.obj);
                    }
                    break;
                }

            }
        };
    }


    /**
     * Either sends the question at questionIndex or, once every question is used, MSG_END; callers
     * increment questionIndex before calling it.
     */
    private void msgQue() {
        if (questionIndex >= queArr.length()) {
            handler.sendEmptyMessage(MSG_END);
        } else {
            Message message = Message.obtain();
            message.what = MSG_QUE;
            message.arg1 = questionIndex;
            handler.sendMessage(message);
        }
    }

    /**
     * Requests a token for the fixed scene; on success it stores the token and expiry and runs the
     * callback, so anything needing the token must be placed in that callback.
     */
    private void obtainAccessToken(Runnable callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("scene", "ReadingCamp");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ServerApi.post(null, "/aiagentapi/base/aiagent/access_token/get", jsonObject, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                HttpEngine.Result r = task.m_result;
                if (r._succ) {

                    JSONObject entJson = r._data.optJSONObject("ent");
                    String access_token = entJson.optString("access_token");
                    long expire_time = entJson.optLong("expire_time");

                    accessToken = access_token;
                    // The server gives expiry in seconds; for example, 600 becomes 600,000 ms to
                    // match System.currentTimeMillis().
                    tokenExpireTime = expire_time * 1000L;
                    if (callback != null) {
                        callback.run();
                    }
                } else {
                    // Clears the refresh flag on failure too, otherwise checkAndUpdateToken would
                    // never try again.
                    isUpdateToken = false;
                    ToastUtil.showLENGTH_SHORT(r.errMsg());
                }

                // Dismisses the progress HUD shown in initViews in both branches; token refreshes
                // also reach this line.
                XCProgressHUD.dismiss(mCurActivity);
            }
        });
    }

    /**
     * Answer key for the current turn; because it contains quesTimes, a re-recorded answer in the
     * same turn reuses the key that onDelRecord removed.
     */
    private String obtainQuesAnsKey(RenraRenSse que) {
        return que.getNumber() + "_" + quesTimes + "_ans_" + que.getId();
    }

    /**
     * Question key for the current turn, such as "3_0_que_42"; MSG_QUE, MSG_SSE_QUE_START/ING/END
     * all rebuild it from curQuestion and quesTimes.
     */
    private String obtainQuesKey(RenraRenSse que) {
        return que.getNumber() + "_" + quesTimes + "_que_" + que.getId();
    }


    @Override
    protected int getLayoutResId() {
        // Tablets use a separate layout; both layouts must contain every id looked up in getViews.
        if (isPad()) {
            return R.layout.activity_speaking_test_answer_pad;
        }
        return R.layout.activity_speaking_test_answer;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ivBack = this.findViewById(R.id.ivBack);
        tvTime = this.findViewById(R.id.tvTime);
        llRoot = this.findViewById(R.id.llRoot);
        recordView = this.findViewById(R.id.recordView);
        scrollView = this.findViewById(R.id.scrollView);
        speakingTimeLackView = this.findViewById(R.id.examTimeLackView);
        speakingExamFinishView = this.findViewById(R.id.examFinishView);
        speakingExamQuitMidwayView = this.findViewById(R.id.examQuitMidway);

        // Choices that continue (go-on, start-new) return RESULT_OK to the caller, and choices
        // that stop (finish, got-it, quit) return RESULT_CANCELED.
        View.OnClickListener confirmClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        };

        View.OnClickListener cancelClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        };

        speakingExamFinishView.setFinishClick(cancelClick);
        speakingExamFinishView.setGoOnClick(confirmClick);
        speakingTimeLackView.setGotItClick(cancelClick);
        speakingTimeLackView.setStartNewClick(confirmClick);
        speakingExamQuitMidwayView.setQuitClick(cancelClick);
        speakingExamQuitMidwayView.setGoOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resuming adds the time spent on the overlay to examPauseTime before restarting
                // the countdown, so paused time never counts against the exam.
                speakingExamQuitMidwayView.setVisibility(View.GONE);
                isPause = false;
                examPauseTime += (System.currentTimeMillis() - examPauseStartTime);
                handler.sendEmptyMessage(MSG_EXAM_TIME_UPDATE);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        isPET = getIntent().getBooleanExtra("ARG_IS_PET", false);

        try {
            // A missing or malformed ARG_ENT closes the activity before any handler or timer is
            // created.
            JSONObject entJson = new JSONObject(getIntent().getStringExtra("ARG_ENT"));
            this.entJson = entJson;
            this.queArr = entJson.optJSONArray("questions");
            this.materialsJson = entJson.optJSONObject("materials");
            this.user_exam_id = entJson.optLong("user_exam_id");
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // LinkedHashMap keeps insertion order, which report() relies on to map positions to
        // bubbles.
        contentViewMap = new LinkedHashMap<>();

        initHandler();
        initSSEHanlder();

        // Recording stays disabled until the first question's TTS ends and onTTSEnd enables it.
        recordView.setAudoDefRootEnable(false);

        timeFormatHelper = new TimeFormatter();
        // The countdown starts at once, so time spent waiting for the token counts toward the
        // exam.
        examStartTime = System.currentTimeMillis();
        handler.sendEmptyMessage(MSG_EXAM_TIME_UPDATE);
        handler.sendEmptyMessageDelayed(MSG_CHECK_TOKEN, TOKEN_UPDATE_TIME);

        // The TTS helper, recorder token and first question all wait for this callback; if the
        // token request fails none of them start.
        obtainAccessToken(new Runnable() {
            @Override
            public void run() {
                recordView.setAccessToken(accessToken);
                recordView.setIRecordViewListener(SpeakingAnswerActivity.this);

                ttsHelper = new SpeakingTtsHelper(accessToken);
                ttsHelper.setIStreamTTSListener(SpeakingAnswerActivity.this);

                //开始考试
                msgQue();
            }
        });
        // The HUD stays up until the token response arrives and obtainAccessToken dismisses it.
        XCProgressHUD.showProgressHUB(this);
    }

    @Override
    public void onBackPressed() {
        // While recording or while any overlay is visible, back does nothing, so an overlay can
        // only be left through its own buttons.
        if (isRecording) return;
        if (speakingExamQuitMidwayView.getVisibility() == View.VISIBLE) {
            return;
        } else if (speakingTimeLackView.getVisibility() == View.VISIBLE) {
            return;
        } else if (speakingExamFinishView.getVisibility() == View.VISIBLE) {
            return;
        }

        // After the exam or the time ends, back closes the activity normally; otherwise it pauses
        // the countdown and asks whether to quit.
        if (isTimeFinished || isExamFinished) {
            super.onBackPressed();
        } else {
            speakingExamQuitMidwayView.setVisibility(View.VISIBLE);
            examPauseStartTime = System.currentTimeMillis();
            isPause = true;
            handler.removeMessages(MSG_EXAM_TIME_UPDATE);
        }
    }

    @Override
    public void playUI(SpeakingAnsItemView ansItemView) {
        if (isRecording) return;
        if (curStreamTTS != null && !curStreamTTS.isFinished()) return;

        // Read before stop() so the comparison below uses the bubble that was playing when the tap
        // came in.
        ViewGroup oldVG = ttsHelper != null ? ttsHelper.getCurPlayingRoot() : null;
        recordView.setAudoDefRootEnable(false);
        if (this.curStreamTTS == null) {
            this.curStreamTTS = getTTSFromVG(ansItemView);
            this.curStreamTTS.play();
        } else {
            curStreamTTS.stop();
            // Tapping the bubble that is already playing only stops it; no replay is queued.
            if (oldVG != ansItemView) {
                afterTTSEndRun = new Runnable() {
                    ViewGroup viewGroup = ansItemView;

                    @Override
                    public void run() {
                        curStreamTTS = getTTSFromVG(viewGroup);
                        curStreamTTS.play();
                    }
                };
            }
        }
    }

    /**
     * Starts the exam for a result with request code 1; the whole ent object travels as a string
     * extra and is parsed again in initViews.
     */
    public static void open(Activity activity, JSONObject ent, boolean isPET) {
        Intent intent = new Intent(activity, SpeakingAnswerActivity.class);
        intent.putExtra("ARG_IS_PET", isPET);
        intent.putExtra("ARG_ENT", ent.toString());
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Builds one answer entry for curQuestion from its slice of contentViewMap and posts it. It
     * must run after setEndIndex, because the loop stops at endIndex.
     */
    private void report() {
        JSONObject reportJson = new JSONObject();
        try {
            reportJson.put("course_id",
                    this.isPET ? Constants.INSTANCE.getPETCourseID()
                            : Constants.INSTANCE.getKETCourseID());

            // The course id and module value are both chosen by isPET.
            reportJson.put("module", isPET ? 63 : 18);
            // Measured from the time MSG_QUE stamped on the question until this report, covering
            // the question and all its turns.
            reportJson.put("duration_ms", System.currentTimeMillis() - curQuestion.getStartTime());
            reportJson.put("user_exam_id", user_exam_id);
            JSONArray answers = new JSONArray();
            reportJson.put("answers", answers);
            JSONObject oneAnswer = new JSONObject();
            JSONArray spoken_answers = new JSONArray();
            oneAnswer.put("spoken_answers", spoken_answers);
            oneAnswer.put("question_id", curQuestion.getId());
            answers.put(oneAnswer);

            // Every spoken_answers list starts with a system entry whose text is empty, ahead of
            // the bubbles.
            JSONObject itemObj = new JSONObject();
            itemObj.put("role", "system");
            itemObj.put("text", "");
            spoken_answers.put(itemObj);

            Iterator<String> iterator = contentViewMap.keySet().iterator();
            int index = 0;
            int startIndex = curQuestion.getStartIndex();
            int endIndex = curQuestion.getEndIndex();

            // Skips positions before startIndex and stops after endIndex; for startIndex 5 and
            // endIndex 8, the bubbles at positions 5 to 8 are sent in display order.
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (index < startIndex) {
                    index++;
                    continue;
                }
                if (index > endIndex) {
                    break;
                }
                ViewGroup viewGroup = contentViewMap.get(key);
                SpeakingAnsItemView itemView = (SpeakingAnsItemView) viewGroup;
                String text = itemView.getText();

                SpeakingTtsHelper.StreamTtsTask ttsTask = ttsHelper.getStreamTTS(key);

                JSONObject roleJson = new JSONObject();
                // The role is decided by bubble type: question bubbles are assistant turns and
                // recorded bubbles are user turns.
                roleJson.put("role", itemView instanceof SpeakingAnsLeftItemView ? "assistant" : "user");
                roleJson.put("text", text);

                JSONObject audio = new JSONObject();
                audio.put("uri", ttsTask.getAudioUri());
                // Milliseconds are rounded to whole seconds; 2,600 ms becomes 3.
                audio.put("duration_secs", Math.round(ttsTask.getAudioDur() / 1000.0f));

                roleJson.put("audio", audio);
                spoken_answers.put(roleJson);

                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed report only shows a toast; it is not retried and the exam has already moved on.
        ServerApi.post(null, "/base/soldazo/question_report/report", reportJson, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                HttpEngine.Result r = task.m_result;
                if (!r._succ) {
                    ToastUtil.showLENGTH_SHORT(r.errMsg());
                }
            }
        });
    }

    @Override
    public void onConfirmRecord(String str) {
        if (ttsHelper != null) {
            ttsHelper.stop(curRightView);
        }

        if (quesTimes == 2) {
            curQuestion.setEndIndex(contentViewMap.size() - 1);
            report();
            questionIndex++;
            msgQue();
        } else {
            Message message = Message.obtain();
            message.what = MSG_SSE;
            message.obj = str;
            sseHandler.sendMessage(message);
        }
        isRecording = false;
        // Recording stays disabled until the follow-up or next question finishes speaking.
        recordView.setAudoDefRootEnable(false);
    }

    @Override
    public void onDelRecord() {
        if (ttsHelper != null) {
            ttsHelper.stop(curRightView);
        }

        String key = obtainQuesAnsKey(curQuestion);

        this.contentViewMap.remove(key);
        llRoot.removeView(curRightView);
        isRecording = false;
        recordView.setAudoDefRootEnable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            handler.removeMessages(MSG_EXAM_TIME_UPDATE);
            handler.removeMessages(MSG_CHECK_TOKEN);
            isPause = true;
            // The helper and recorder are only destroyed if the token callback ran and created
            // them.
            if (ttsHelper != null) {
                ttsHelper.destroy();
                recordView.destroy();
            }
            FileUtils.deleteFolder(PathManager.INSTANCE.speakingAudioRecordDir(JuniorHelper.getContext()), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRecognitionRecord(String str) {
        curRightView.post(new Runnable() {
            @Override
            public void run() {
                curRightView.setContent(str);
                scrollDown();
            }
        });
    }

    @Override
    public void onStartRecord() {
        isRecording = true;
        recordView.setAudoDefRootEnable(false);
        curRightView = new SpeakingAnsRightItemView(llRoot.getContext());
        curRightView.setPlayListener(this);
        curRightView.setImgPath(AccountImpl.instance().getAvatarUrl());

        llRoot.addView(curRightView);
        String key = obtainQuesAnsKey(curQuestion);
        curRightView.setTag(key);

        contentViewMap.put(key, curRightView);

        SpeakingTtsHelper.StreamTtsTask ansStreamTTS = this.ttsHelper.getAnsStreamTTS(key);
        this.recordView.setStreamTTS(ansStreamTTS);
        scrollDown();
        if (ttsHelper != null) {
            ttsHelper.play(curRightView);
        }
    }


    //////////////////////////// tts
    @Override
    public void onTTSBegin(String key) {
        // Ignores keys with no stored bubble, e.g. one already removed by onDelRecord.
        ViewGroup itemView = contentViewMap.get(key);
        if (itemView == null) return;

        if (ttsHelper != null) {
            ttsHelper.play(itemView);
        }
        // Recording is blocked while speech is playing and is enabled again in onTTSEnd.
        recordView.setAudoDefRootEnable(false);
    }

    @Override
    public void onTTSText(String key, String text) {
        curLeftView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    curLeftView.appendContent(text);
                    scrollView.fullScroll(View.FOCUS_DOWN);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Play request queued by playUI while another task is stopping; onTTSEnd runs it once and
     * clears it.
     */
    private Runnable afterTTSEndRun;


    /**
     * Only question bubbles are corrected: if the streamed text drifted from the final text, the
     * bubble is replaced with the full text on the UI thread.
     */
    private void resetTTSText(ViewGroup itemView, String totalText) {

        if (itemView == null) return;

        if (itemView instanceof SpeakingAnsLeftItemView) {
            SpeakingAnsLeftItemView leftItemView = (SpeakingAnsLeftItemView) itemView;
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!TextUtils.equals(leftItemView.getText(), totalText)) {
                            leftItemView.setContent(totalText);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

    }

    @Override
    public void onTTSEnd(String key, String totalText) {

        ViewGroup itemView = contentViewMap.get(key);
        if (itemView == null) return;

        resetTTSText(itemView, totalText);

        if (ttsHelper != null) {
            ttsHelper.stop(itemView);
        }
        this.curStreamTTS = null;
        if (afterTTSEndRun != null) {
            afterTTSEndRun.run();
            afterTTSEndRun = null;
        }
        recordView.setAudoDefRootEnable(true);
    }

    /**
     * Posted so the scroll runs after the new bubble has been laid out; scrolling at once would
     * stop short of it.
     */
    private void scrollDown() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    //////////////////////////// sse
    private void sse(String content) {
        // Runs on the SSE thread. The user's text is added to the history before the request body
        // is built, so the chat sees the answer it replies to.
        curQuestion.appendRoleUser(content);

        HttpEngine.getInstance().httpSSE("/base/soldazo/gpt/chat", curQuestion.getSseJsonObject(),
                30, null, new EventSourceListener() {

                    // Created in onOpen, so each request starts with empty buffers: stringBuilder
                    // holds text not yet spoken and allBuilder the whole reply.
                    StringBuilder stringBuilder, allBuilder;
                    int sseCount = 0;

                    @Override
                    public void onClosed(EventSource eventSource) {
                        super.onClosed(eventSource);

                    }

                    @Override
                    public void onEvent(EventSource eventSource, String id, String type, String data) {
                        super.onEvent(eventSource, id, type, data);

                        if ("message".equalsIgnoreCase(type)) {

                            String str = TextUtils.isEmpty(data) ? "" : data.trim();

                            if (str.contains(" ")) {
                                sseCount++;
                                stringBuilder.append(str);
                                allBuilder.append(str).append(" ");

                                Message msg = Message.obtain();
                                msg.what = MSG_SSE_QUE_ING;
                                msg.obj = stringBuilder.toString();
                                msg.arg1 = sseCount;
                                handler.sendMessage(msg);
                                stringBuilder.setLength(0);
                            } else {
                                stringBuilder.append(str);
                                allBuilder.append(str);
                            }

                        } else if ("end".equalsIgnoreCase(type)) {
                            // Flushes any buffered tail before the end message, so the last words
                            // are spoken before the stream is closed.
                            if (stringBuilder.length() > 0) {
                                Message msg = Message.obtain();
                                msg.what = MSG_SSE_QUE_ING;
                                msg.obj = stringBuilder.toString();
                                msg.arg1 = Integer.parseInt(id);
                                handler.sendMessage(msg);
                            }

                            Message msg = Message.obtain();
                            msg.what = MSG_SSE_QUE_END;
                            msg.obj = allBuilder.toString().trim();
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure(EventSource eventSource, Throwable t, Response response) {
                        super.onFailure(eventSource, t, response);
                        // The failure is routed to the main handler, which closes and reports the
                        // question and moves on; a toast shows the response message when there is
                        // one.
                        handler.sendEmptyMessage(MSG_SSE_QUE_ERROR);
                        if (response != null) {
                            ToastUtil.showLENGTH_SHORT(response.message());
                        }
                    }

                    @Override
                    public void onOpen(EventSource eventSource, Response response) {
                        super.onOpen(eventSource, response);

                        stringBuilder = new StringBuilder();
                        allBuilder = new StringBuilder();
                        sseCount = 0;

                        // Signals the main handler to add the follow-up bubble before any
                        // MSG_SSE_QUE_ING arrives for it.
                        handler.sendEmptyMessage(MSG_SSE_QUE_START);
                    }
                });
    }

}
