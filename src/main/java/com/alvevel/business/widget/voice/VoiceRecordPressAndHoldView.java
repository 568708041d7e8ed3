/*
 * Press-and-hold voice recorder overlay that is attached as the touch listener of a record button.
 * A press starts a MediaRecorder writing to a temporary file. A release keeps the take under a
 * fixed file name if it is long enough and not empty. Dragging the finger more than 50dp above the
 * touched view switches to a cancel-pending state, and releasing there discards the take. While
 * recording, a Handler runnable polls every 20ms to sample mic amplitude for the volume icon and
 * to end the take at 60 seconds. Every state change goes through setStatus, which redraws the
 * overlay and notifies the listener.
 */
package com.alvevel.business.widget.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.data.ContextUtils;

import com.alvevel.business.R;
import com.alvevel.business.app.AppInstance;
import com.alvevel.business.util.recorder.MediaRecorderFactory;
import com.alvevel.business.widget.standdlg.BYDlgListenerAdapter;
import com.alvevel.business.widget.standdlg.OvalButtonPictureDlg;
import com.obvalia.data.UMAnalyticsHelper;
import com.obvalia.utils.LogEx;
import com.obvalia.utils.permission.PermissionHelper;
import com.obvalia.utils.toast.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class VoiceRecordPressAndHoldView extends FrameLayout implements View.OnTouchListener {

    public enum Status {
        kIdle,              // 空闲
        kRecording,         // 录音中
        kRecordWaitCancel,  // 录音中等待取消

        kRecordSucc,        // 录完
        kRecordingFailed,   // 录音失败
        /**
         * Set on press, before the permission check and recorder start; the overlay stays hidden
         * in this state.
         */
        kRecordingStart
    }

    /**
     * onRecordStatusChange fires once per real change, so a failed take reports kRecordingFailed
     * followed by kIdle.
     */
    public interface OnStatusChangeListener {
        boolean onRecordButtonPressedDown();
        void onRecordStatusChange(Status status);
    }

    /**
     * Upward drag, in dp above the touched view's top edge, past which a release cancels instead
     * of saving.
     */
    private static final int kMoveUpShowCancelDp = 50;
    private static final int kMinRecordMills = 1000;
    private static final int kMaxRecordMills = 60000;
    /**
     * Polling period in ms; with kCalcVolumeMaxCount samples per icon update, the volume icon
     * refreshes about every 100ms.
     */
    private static final int kUpdateRecordInterval = 20;
    private static final int kCalcVolumeMaxCount = 5;

    /**
     * Amplitude samples collected since the last volume icon update; updateVolumeView clears it.
     */
    private final ArrayList<Integer> mAmplitudes = new ArrayList<>();
    /**
     * Indexed by the 0..10 level from updateVolumeView; entry 0 means no image is shown.
     */
    private final int[] mVolumeResId = {
            0,
            R.drawable.voice_record_volume0,
            R.drawable.voice_record_volume1,
            R.drawable.voice_record_volume2,
            R.drawable.voice_record_volume3,
            R.drawable.voice_record_volume4,
            R.drawable.voice_record_volume5,
            R.drawable.voice_record_volume6,
            R.drawable.voice_record_volume7,
            R.drawable.voice_record_volume8,
            R.drawable.voice_record_volume9,
    };

    private Context mContext;
    private Status mStatus;
    private OnStatusChangeListener mOnStatusChangeListener;
    private Handler mHandler;
    private MediaRecorder mRecorder;

    private View vgRecording;
    private ImageView ivRecordVolume;
    private ImageView ivRecordCancelFlag;
    private TextView tvRecordingTips;

    /**
     * Time the recorder started; used for the minimum and maximum length checks and for the saved
     * duration.
     */
    private long mRecordStartTime;
    private boolean mEnableMaxMills = true;
    /**
     * Whole seconds of the last saved take; failed takes leave it unchanged.
     */
    private int mDurationSecs;

    private int mMinRecordMills = kMinRecordMills;
    private int mRecordTimeTooShort = R.string.record_time_too_short;

    public VoiceRecordPressAndHoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_voice_record_hold,
                this);

        vgRecording = findViewById(R.id.vgRecording);
        ivRecordVolume = (ImageView) findViewById(R.id.ivRecordVolume);
        ivRecordCancelFlag = (ImageView) findViewById(R.id.ivRecordCancelFlag);
        tvRecordingTips = (TextView) findViewById(R.id.tvRecordingTips);
        setStatus(Status.kIdle);
    }

    /**
     * A repeated status is ignored, so the view and the listener update only on real transitions.
     */
    private void setStatus(Status status) {
        if (mStatus == status) {
            return;
        }
        this.mStatus = status;
        updateViewsByStatus();
        if (null != mOnStatusChangeListener) {
            mOnStatusChangeListener.onRecordStatusChange(mStatus);
        }
    }

    private void updateViewsByStatus() {
        // Everything is hidden first, so only the two recording states below show the overlay;
        // idle, start, success and failure leave it gone.
        this.setVisibility(GONE);
        vgRecording.setVisibility(GONE);
        ivRecordCancelFlag.setVisibility(GONE);

        switch (mStatus) {
            case kRecording:
                this.setVisibility(VISIBLE);
                vgRecording.setVisibility(VISIBLE);
                tvRecordingTips.setText(mContext
                        .getString(R.string.record_view_slide_up_to_cancel));
                tvRecordingTips.setBackgroundDrawable(null);
                break;
            // The volume group stays hidden here; the cancel flag replaces it and the tip gets a
            // red background.
            case kRecordWaitCancel:
                this.setVisibility(VISIBLE);
                ivRecordCancelFlag.setVisibility(VISIBLE);
                tvRecordingTips.setText(mContext
                        .getString(R.string.record_view_release_to_cancel));
                tvRecordingTips.setBackgroundDrawable(mContext.getResources()
                        .getDrawable(R.drawable.bg_red));
                break;
        }
    }

    private void updateVolumeView() {
        int sum = 0;
        for (Integer value : mAmplitudes) {
            sum += value;
        }
        // Only called once at least kCalcVolumeMaxCount samples exist, so the size is never zero
        // here.
        int value = sum / mAmplitudes.size();
        mAmplitudes.clear();
        final int minResult = 0;
        // 32768^0.4 is 64, so the level is avg^0.4*10/64. An average of 1024 gives 16*10/64 = 2,
        // and 32767 gives 63*10/64 = 9; the min below only guards the array bound.
        final int maxResult = (int) Math.pow(32768, 0.4);
        value = Math.max(minResult, (int) Math.pow(value, 0.4) * 10 / maxResult);
        value = Math.min(value, mVolumeResId.length-1);

        int resId = mVolumeResId[value];
        // Level 0, silence, clears the icon.
        if (resId > 0) {
            ivRecordVolume.setImageBitmap(AppInstance.getAppComponent().getPictureManager().getResBitmap(mContext, resId));
        } else {
            ivRecordVolume.setImageBitmap(null);
        }
    }

    public void setOnStatusChangeListener(
            OnStatusChangeListener onStatusChangeListener) {
        this.mOnStatusChangeListener = onStatusChangeListener;
    }

    public int getDurationSecs() {
        return mDurationSecs;
    }

    /**
     * The name is fixed, so each saved take replaces the previous one.
     */
    public String recordFilePath() {
        return AppInstance.getAppComponent().getPathManager().voiceDir() + "record.amr";
    }

    private String tmpFilePath() {
        return recordFilePath() + ".tmp";
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // The return value of startRecord tells Android whether this touch was consumed; it is
            // false when permission is missing or the recorder can't start.
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                setStatus(Status.kRecordingStart);

                return startRecord();
            case MotionEvent.ACTION_MOVE:
                // Y is relative to the view, so a finger above it gives a negative value; negating
                // it makes upward drags positive, e.g. 60dp above the top gives 60 and requests
                // cancel.
                float distance = -AndroidPlatformUtil.pxToDp(event.getY(), mContext);
                // The drag state changes only while a take is running, not in the start, idle or
                // failed states.
                if (Status.kRecording == mStatus ||
                        Status.kRecordWaitCancel == mStatus) {

                    if (distance > kMoveUpShowCancelDp) {
                        setStatus(Status.kRecordWaitCancel);
                    } else {
                        setStatus(Status.kRecording);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // A cancel from the system is treated like a release, so the take is saved unless the
            // finger was in the cancel zone.
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                if (Status.kRecording == mStatus) {
                    handleRecordFinish();
                } else if (Status.kRecordWaitCancel == mStatus) {
                    handleRecordFail(null);
                }
                return false;
        }

        return false;
    }

    private boolean startRecord() {

        // Without mic permission it shows an explanation dialog, asks for permission when that
        // dialog is dismissed, and returns false; the user must press again after granting.
        if(!PermissionHelper.instance().checkMicPhonePermission(getContext())){

            OvalButtonPictureDlg.showPermissionDlg((FragmentActivity) ContextUtils.getActivityFromContext(getContext()),
                    R.drawable.dlg_permission_second_record, new BYDlgListenerAdapter() {
                        @Override
                        public void onDialogDismiss() {
                            super.onDialogDismiss();
                            PermissionHelper.instance().requestMicPhonePermission((FragmentActivity) ContextUtils.getActivityFromContext(getContext()),new PermissionHelper.PermissionGrantCallback() {
                                @Override
                                public void permissionRequestResult(boolean allow) {

                                    if(!allow){
                                        ToastUtil.showLENGTH_SHORT(R.string.record_audio_permission_tip_content);
                                    }
                                }
                            });
                        }
                    });
            return false;
        }

        File tmpFile = new File(tmpFilePath());
        LogEx.i("tmpFile: " + tmpFile.getPath());
        try {
            // Created before the recorder writes to it, so a file-system error shows up here as a
            // failed start.
            tmpFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            handleRecordFail(mContext.getString(R.string.start_record_failed) +
                    ": " + e.getLocalizedMessage());
            UMAnalyticsHelper.reportEvent(mContext, "record", e.getClass().getName());
            return false;
        }

        if (!initMediaRecorder(tmpFile)) {
            handleRecordFail(mContext.getString(R.string.start_record_failed));
            UMAnalyticsHelper.reportEvent(mContext, "record", "initMediaRecorder failed");
            return false;
        }

        // Timing starts only after the recorder has started, so setup time doesn't count toward
        // the minimum length.
        mRecordStartTime = System.currentTimeMillis();
        setStatus(Status.kRecording);
        delayUpdateRecord();
        return true;
    }

    private boolean initMediaRecorder(File tmpFile) {
        try {
            mRecorder = MediaRecorderFactory.getRecorder(false, false);
            // A null recorder from the factory counts as a failed start.
            if (null == mRecorder) {
                return false;
            }
            mRecorder.setOutputFile(tmpFile.getPath());
            mRecorder.prepare();
            mRecorder.start();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Overrides the minimum take length in ms and the string resource shown when a take is shorter
     * than that.
     */
    public void incomingparameters(int minRecordMills, int recordTimeTooShort){
        mMinRecordMills = minRecordMills;
        mRecordTimeTooShort = recordTimeTooShort;
    }

    private void handleRecordFinish() {
        // Stopping the recorder first finalizes the temp file before its length is checked and it
        // is renamed, and also stops the polling.
        release();
        // Example: with the default 1000ms minimum, a release 800ms after start fails as too
        // short.
        if (mRecordStartTime + mMinRecordMills > System.currentTimeMillis()) {
            handleRecordFail(mContext.getString(mRecordTimeTooShort));
        } else {
            File recordFile = new File(tmpFilePath());
            if (0 == recordFile.length()) {
                handleRecordFail(mContext.getString(R.string.record_failed));
            } else {
                File newFile = new File(recordFilePath());
                // Removes the previous take before the temp file takes its name.
                newFile.delete();
                if (!recordFile.renameTo(newFile)) {
                    handleRecordFail(mContext.getString(R.string.rename_file_failed));
                } else {
                    // Truncated to whole seconds, so a 2999ms take reports 2.
                    mDurationSecs = (int) ((System.currentTimeMillis() - mRecordStartTime) / 1000);
                    setStatus(Status.kRecordSucc);
                }
            }
        }
    }

    /**
     * The listener sees kRecordingFailed then kIdle; errorTips is null when the user cancels.
     */
    private void handleRecordFail(String errorTips) {
        ToastUtil.showLENGTH_SHORT(errorTips);
        setStatus(Status.kRecordingFailed);
        release();
        setStatus(Status.kIdle);
    }

    private void release() {
        if (null != mRecorder) {
            try {
                // stop can throw, for example when nothing has been recorded yet; catching it lets
                // release and cleanup still run.
                mRecorder.stop();

            } catch (Exception e) {
                e.printStackTrace();
            }
            mRecorder.release();
            mRecorder = null;
        }

        // Removing the pending runnable ends the polling loop; the next start creates a new
        // Handler.
        if (null != mHandler) {
            mHandler.removeCallbacks(mUpdateRecordRunnable);
            mHandler = null;
        }
    }

    private void delayUpdateRecord() {
        if (null == mHandler) {
            // Handler() binds to the calling thread's looper, here the thread that delivered the
            // touch.
            mHandler = new Handler();
        }

        mHandler.postDelayed(mUpdateRecordRunnable, kUpdateRecordInterval);
    }

    /**
     * Reschedules itself only while a take is running, so finish, fail or release stop the loop.
     */
    private final Runnable mUpdateRecordRunnable = new Runnable() {
        @Override
        public void run() {
            // At the 60-second limit, a cancel-pending take is discarded and any other take is
            // saved as if released.
            if (mEnableMaxMills &&
                    mRecordStartTime + kMaxRecordMills <= System.currentTimeMillis()) {
                if (Status.kRecordWaitCancel == mStatus) {
                    handleRecordFail(null);
                } else {
                    handleRecordFinish();
                }
            } else if (Status.kRecording == mStatus ||
                    Status.kRecordWaitCancel == mStatus) {
                try {
                    mAmplitudes.add(mRecorder.getMaxAmplitude());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                // Five 20ms samples, about 100ms, are averaged per icon update.
                if (mAmplitudes.size() >= kCalcVolumeMaxCount) {
                    updateVolumeView();
                }
                delayUpdateRecord();
            }
        }
    };

    /**
     * When false, takes have no 60-second cap and end only on release.
     */
    public void enableMaxRecordMills(boolean enable) {
        mEnableMaxMills = enable;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the microphone and stops polling if the view goes away mid-take; the status is not
        // changed.
        release();
    }
}
