/*
 * A record button for speaking answers that switches between two panels: audoDefRoot (tap to
 * record) and audoRecordingRoot (delete or confirm). A tap first asks for microphone permission.
 * If granted, recordClick shows the recording panel, plays the Lottie animation, tells the
 * listener and starts SpeechRecognitionHelper. Partial recognition text is forwarded as it
 * arrives. Confirm stops the helper, and the text it reports on stop reaches onConfirmRecord only
 * while isConfrim is true. Delete clears that flag, returns to the default panel and discards the
 * recording.
 */
package com.alvevel.yueduying.ui.speaking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.ui.widget.LottieFixView;
import cn.cydevex.util.ActivityUtils;
import cn.cydevex.util.DeviceUtils;

import com.alvevel.yueduying.ui.speaking.helper.SpeakingTtsHelper;
import com.alvevel.yueduying.ui.speaking.helper.SpeechRecognitionHelper;
import com.palfish.reading.camp.R;
import com.obvalia.utils.RepeatClickGuard;
import com.obvalia.utils.permission.PermissionHelper;
import com.obvalia.utils.toast.ToastUtil;

public class SpeakingRecordView extends RelativeLayout implements SpeechRecognitionHelper.SpeechRecognitionListener {
    /**
     * Exactly one of these two panels is visible at a time. Every click path swaps them together.
     */
    private ConstraintLayout audoDefRoot, audoRecordingRoot;
    private ImageView ivDel, ivOk;
    private LottieFixView lottieView;
    private String accessToken;

    private RecordViewListener iRecordViewListener;
    private SpeechRecognitionHelper speakingAsrHelper;

    /**
     * Only the confirm button sets this to true, and only the delete button sets it to false. It
     * is not reset after a confirmation, so it stays true until the next delete.
     */
    private boolean isConfrim;

    private String curContentViewKey;

    public interface RecordViewListener {
        /**
         * 录音开始
         */
        void onStartRecord();

        /**
         * 语音识别中
         */
        void onRecognitionRecord(String content);

        /**
         * 确定语音 语音识别完成
         */
        void onConfirmRecord(String content);

        /**
         * 删除语音
         */
        void onDelRecord();
    }

    public SpeakingRecordView(Context context) {
        super(context);
        initLayout();
    }

    public SpeakingRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public SpeakingRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * The helper is created, and this view is registered as its listener, before any click handler
     * is attached. This way no tap can reach a helper that is not yet set up.
     */
    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.speaking_record_view, this);
        audoDefRoot = findViewById(R.id.audoDefRoot);
        audoRecordingRoot = findViewById(R.id.audoRecordingRoot);
        ivDel = findViewById(R.id.ivDel);
        ivOk = findViewById(R.id.ivOk);
        lottieView = findViewById(R.id.lottieView);
        lottieView.setAnimation("speaking_recording.json");
        speakingAsrHelper = new SpeechRecognitionHelper();
        speakingAsrHelper.setIRecognitionListener(this);
        audoDefRoot.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        permissionCheck();
                    }
                }
        );
        ivDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is cleared before delRecord, so a stop callback arriving after deletion
                // is not passed on as a confirmed answer.
                isConfrim = false;
                audoRecordingRoot.setVisibility(GONE);
                audoDefRoot.setVisibility(VISIBLE);
                lottieView.pauseAnimation();
                if (iRecordViewListener != null) {
                    iRecordViewListener.onDelRecord();
                }
                speakingAsrHelper.delRecord();
            }
        });
        ivOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before stopRecord, so the text the helper reports on stop is
                // forwarded to onConfirmRecord. No listener method is called directly here.
                isConfrim = true;
                audoRecordingRoot.setVisibility(GONE);
                audoDefRoot.setVisibility(VISIBLE);
                lottieView.pauseAnimation();
                speakingAsrHelper.stopRecord();
            }
        });

        RepeatClickGuard.of().avoidRepeat(audoDefRoot);
        RepeatClickGuard.of().avoidRepeat(ivDel);
        RepeatClickGuard.of().avoidRepeat(ivOk);
    }

    /**
     * If permission is denied, the user gets a long toast and the view stays on the default panel.
     * Recording starts only through the granted branch.
     */
    private void permissionCheck() {
        PermissionHelper.instance().requestMicPhonePermission(
                ActivityUtils.getActivityFromContext(getContext()),
                new PermissionHelper.PermissionGrantCallback() {
                    @Override
                    public void permissionRequestResult(boolean isGranted) {
                        if (isGranted) {
                            recordClick();
                        } else {
                            ToastUtil.showLENGTH_LONG(R.string.permission_grant_audio_prompt);
                        }
                    }
                });
    }

    /**
     * The listener is notified before the helper starts recording. This lets the host prepare its
     * UI before any recognition text arrives.
     */
    private void recordClick() {
        audoRecordingRoot.setVisibility(VISIBLE);
        audoDefRoot.setVisibility(GONE);
        lottieView.playAnimation();
        if (iRecordViewListener != null) {
            iRecordViewListener.onStartRecord();
        }
        speakingAsrHelper.startRecord();
    }

    /**
     * This forwards teardown to the helper. initLayout creates the helper once, and nothing here
     * recreates it.
     */
    public void destroy() {
        speakingAsrHelper.destory();
    }

    @Override
    public void onRecognitionStop(String text) {
        if (iRecordViewListener != null && isConfrim) {
            iRecordViewListener.onConfirmRecord(text);
        }
    }

    @Override
    public void onRecognitionResult(String text) {
        if (iRecordViewListener != null) {
            iRecordViewListener.onRecognitionRecord(text);
        }
    }

    @Override
    public void onRecognitionStart() {

    }

    //更新语音转文字 AccessToken
    public void setAccessToken(String accessToken) {
        speakingAsrHelper.setAccessToken(accessToken);
    }

    public void setIRecordViewListener(RecordViewListener iRecordViewListener) {
        this.iRecordViewListener = iRecordViewListener;
    }

    /**
     * Unlike setAccessToken, this passes a raw JSON string to the helper's updateToken.
     */
    public void updateAccessToken(String json) {
        speakingAsrHelper.updateToken(json);
    }

    //设置是否可按录音
    public void setAudoDefRootEnable(boolean isEnable) {
        audoDefRoot.post(new Runnable() {
            @Override
            public void run() {
                audoDefRoot.setEnabled(isEnable);
                audoDefRoot.setAlpha(isEnable ? 1.0f : 0.3f);
                Log.i("zl", "==setAudoDefRootEnable===" + isEnable);
            }
        });

    }

    /**
     * The stream TTS task is stored by the recognition helper, not by this view.
     */
    public void setStreamTTS(SpeakingTtsHelper.StreamTtsTask streamTtsTask) {
        speakingAsrHelper.setStreamTTS(streamTtsTask);
    }

    public void setCurContentViewKey(String curContentViewKey) {
        this.curContentViewKey = curContentViewKey;
    }
}
