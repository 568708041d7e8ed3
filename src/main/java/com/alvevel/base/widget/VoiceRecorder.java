/*
 * Records microphone audio into a temporary file next to the final record path and, on a
 * successful stop, renames it to that final file. The results are reported to a web bridge.
 * startRecord creates the temp file, checks mic permission, starts a MediaRecorder and schedules a
 * polling Runnable on a Handler every 20 ms. While the status is recording, that Runnable samples
 * amplitude and calls stopRecord once the maximum duration has passed. stopRecord and cancel
 * release the recorder and handler. The single status listener is notified only when the status
 * actually changes, and the public methods return a RecordResult with a code and message on
 * failure or null on success.
 */
package com.alvevel.base.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import cn.cydevex.util.JuniorHelper;
import cn.cydevex.web.RecordResult;
import cn.cydevex.web.WebBridge;

import com.alvevel.base.manager.PathManager;
import com.alvevel.business.util.recorder.MediaRecorderFactory;
import com.obvalia.log.TkLog;
import com.obvalia.utils.permission.PermissionHelper;

import app.resources.StringResources;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class VoiceRecorder implements WebBridge.VoiceRecorder {
    /**
     * Codes carried inside RecordResult; the public ones are visible to other classes, the private
     * ones are only produced here.
     */
    public static final int kErrorCodeAudioTooShort = 4;
    public static final int kErrorCodeInitMediaFailed = 3;
    public static final int kErrorCodePermissionDenied = 5;
    public static final int kErrorCodeUploadAudioFailed = 6;
    public static final int kErrorCodeNotRecording = 9;

    private static final int kErrorCodeIsRecording = 8;
    private static final int kErrorCodeCreateFileFailed = 2;
    /**
     * Polling period in milliseconds; with kCalcVolumeMaxCount at 5, one amplitude batch spans
     * about 100 ms.
     */
    private static final int kUpdateRecordInterval = 20;
    private static final int kCalcVolumeMaxCount = 5;
    /**
     * Default auto-stop limit of 60 000 ms, replaceable through setMaxRecordMills and ignored
     * after enableMaxRecordMills(false).
     */
    private static final int kMaxRecordMills = 60 * 1000;
    private static final int kMinRecordMills = 500;

    private final Context mContext;
    private WebBridge.Status mStatus;
    private WebBridge.RecordStatusListener mOnStatusChangeListener;
    private MediaRecorder mRecorder;
    private Handler mHandler;
    private int mMaxRecordMills = kMaxRecordMills;
    private boolean mEnableMaxMills = true;
    private long mRecordStartTime;
    /**
     * Caches the last value built by recordFilePath; getRecordAudioPath returns whatever is here,
     * so it only holds the real path once recordFilePath has run.
     */
    private String recordPath = "";

    public VoiceRecorder(Context context) {
        mContext = context;
        // mStatus starts as null, so this call does assign kIdle, but no listener is registered
        // yet to hear it.
        setStatus(WebBridge.Status.kIdle);
    }

    private void delayUpdateRecord() {
        if(null == mHandler) {
            // The no-argument Handler binds to the calling thread's Looper; release sets it to
            // null, so each recording gets a fresh one.
            mHandler = new Handler();
        }
        mHandler.postDelayed(mUpdateRecordRunnable, kUpdateRecordInterval);
    }

    private void handleRecordFail() {
        // The recorder and polling loop are torn down before the status returns to idle.
        release();
        setStatus(WebBridge.Status.kIdle);
    }

    private boolean initMediaRecorder(File outputFileName) {
        try{
            mRecorder = MediaRecorderFactory.getRecorder();
            if (mRecorder == null){
                return false;
            }
            // MediaRecorder requires the output file before prepare, and prepare before start; any
            // exception here yields false.
            mRecorder.setOutputFile(outputFileName.getPath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            TkLog.e("VoiceRecordBackground", "Exception is : " + e.getMessage());
            return false;
        }

        return true;
    }

    private void release() {
        if(null != mRecorder) {
            try {
                // stop can throw, for example when almost nothing was recorded; it is caught so
                // release and the null reset still run.
                mRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mRecorder.release();
            mRecorder = null;
        }

        if(null != mHandler) {
            // Removing the pending callback ends the polling loop.
            mHandler.removeCallbacks(mUpdateRecordRunnable);
            mHandler = null;
        }
    }

    private void setStatus(WebBridge.Status status) {
        // Setting the same status twice notifies nobody.
        if(mStatus != status) {
            mStatus = status;
            if(null != mOnStatusChangeListener) {
                mOnStatusChangeListener.onRecordStatusChange(status);
            }
        }
    }

    private String tmpFilePath() {
        // Derived from the final path, e.g. a final file ending in record.amr gives
        // record.amr.tmp.
        return recordFilePath() + ".tmp";
    }

    private final ArrayList<Integer> mAmplitudes = new ArrayList<>();
    private final Runnable mUpdateRecordRunnable = new Runnable() {
        @Override
        public void run() {
            // The limit check runs first: started at 1 000 with a 60 000 ms limit, the first tick
            // at or after 61 000 stops the recording.
            if(mEnableMaxMills && (mRecordStartTime + mMaxRecordMills <= System.currentTimeMillis())) {
                stopRecord();
            } else if(WebBridge.Status.kRecording == mStatus){

                getVoiceDB();
                // Rescheduling happens only while recording, so the loop ends once the status
                // changes.
                delayUpdateRecord();
            }
        }
    };

    public void setListener(RecordListener listener) {
    }

    public interface RecordListener {
    }

    @Override
    public void setOnStatusChangeListener(WebBridge.RecordStatusListener listener) {
        mOnStatusChangeListener = listener;
    }

    @Override
    public RecordResult startRecord() {
        // Only an active recording blocks a new start; from idle or success a new temp file is
        // used.
        if(WebBridge.Status.kRecording == mStatus) {
            return new RecordResult(kErrorCodeIsRecording, mContext.getString(StringResources.web_record_is_reccrding));
        }

        File tmpFile = new File(tmpFilePath());
        //手动创建一个临时音频文件
        try {
            // createNewFile returns false for an existing file without throwing, so a leftover
            // temp file does not fail here.
            tmpFile.createNewFile();
        }catch (IOException e){
            e.printStackTrace();
            handleRecordFail();
            return new RecordResult(kErrorCodeCreateFileFailed, mContext.getString(StringResources.start_record_failed));
        }

        //检查录音权限
        if(!PermissionHelper.instance().checkMicPhonePermission(mContext)) {
            // This path returns without handleRecordFail, so the status is left as it was.
            return new RecordResult(kErrorCodePermissionDenied, mContext.getString(StringResources.record_failed));
        }

        //初始化录音
        if(!initMediaRecorder(tmpFile)) {
            handleRecordFail();
            return new RecordResult(kErrorCodeInitMediaFailed, mContext.getString(StringResources.start_record_failed));
        }

        // The start time is set only after the recorder has started; the auto-stop, the
        // minimum-length check and getDurationSecs all measure from it.
        mRecordStartTime = System.currentTimeMillis();
        setStatus(WebBridge.Status.kRecording);

        delayUpdateRecord();
        return null;
    }

    @Override
    public RecordResult stopRecord() {
        // Releasing first stops the recorder, so the file is finished before its length is checked
        // and it is renamed; this also runs when nothing is recording.
        release();

        if(WebBridge.Status.kRecording != mStatus) {
            return new RecordResult(kErrorCodeNotRecording, mContext.getString(StringResources.record_has_not_start));
        }

        // Example: started at 10 000 and stopped at 10 300 gives 10 500 > 10 300, so the recording
        // is too short.
        if(mRecordStartTime + kMinRecordMills>(System.currentTimeMillis())) {
            handleRecordFail();
            return new RecordResult(kErrorCodeAudioTooShort, mContext.getString(StringResources.record_time_too_short));
        }

        File tmpFile = new File(tmpFilePath());
        // length() is also 0 for a missing file; an empty file is reported with the
        // permission-denied code.
        if(0 == tmpFile.length()) {
            handleRecordFail();
            return new RecordResult(kErrorCodePermissionDenied, mContext.getString(StringResources.record_failed));
        }

        File outputFile = new File(recordFilePath());
        // Any earlier output is removed first, because renameTo behaves differently across
        // platforms when the target exists.
        outputFile.delete();
        if(!tmpFile.renameTo(outputFile)) {
            handleRecordFail();
            return new RecordResult(kErrorCodeCreateFileFailed, mContext.getString(StringResources.rename_file_failed));
        }

        setStatus(WebBridge.Status.kRecordSucc);
        return null;
    }

    @Override
    public void setMaxRecordMills(int maxRecordMills) {
        mMaxRecordMills = maxRecordMills;
    }

    @Override
    public double getDurationSecs() {
        // Measured from the last start, e.g. 1 500 ms elapsed gives 1.5.
        return (System.currentTimeMillis() - mRecordStartTime) / 1000.0;
    }

    @Override
    public void enableMaxRecordMills(boolean enabled) {
        mEnableMaxMills = enabled;
    }

    @Override
    public String recordFilePath() {
        // The path is rebuilt on every call and stored so getRecordAudioPath can return it.
        recordPath = PathManager.INSTANCE.audioRecordDir(JuniorHelper.getContext()) + "record.amr";
        return  recordPath;
    }

    @Override
    public void cancel() {
        // Has an effect only while recording; the temp file is deleted, and the final file from an
        // earlier success is left in place.
        if(WebBridge.Status.kRecording == mStatus) {
            release();
            setStatus(WebBridge.Status.kIdle);
            File tmpFile = new File(tmpFilePath());
            if(tmpFile.exists()) {
                tmpFile.delete();
            }
        }
    }

    @Override
    public String getRecordAudioPath() {
        return recordPath;
    }

    public void getVoiceDB() {
        if(null != mRecorder) {
            if(WebBridge.Status.kRecording == mStatus) {
                int amplitudeMax = mRecorder.getMaxAmplitude();

                mAmplitudes.add(amplitudeMax);
                // Samples accumulate until five have been taken, then they are averaged and the
                // list is cleared for the next batch.
                if(mAmplitudes.size() >= kCalcVolumeMaxCount) {
                    int total = 0;
                    for(Integer amplitude: mAmplitudes) {
                        total += amplitude;
                    }

                    double avg = (double)total / (double)mAmplitudes.size();
                    mAmplitudes.clear();

                    if(avg > 1) {
                        double db = 10 * Math.log10(avg);
                    }
                }
            }
        }
    }
}
