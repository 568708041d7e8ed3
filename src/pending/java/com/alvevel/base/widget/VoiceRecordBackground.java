/*
 * Records microphone audio for WebBridge into a temporary file and moves it to a fixed record path
 * when a recording ends successfully. startRecord creates the file, checks the permission and
 * starts a MediaRecorder, then a runnable reposted on a Handler every 20 ms enforces the time
 * limit and samples loudness. stopRecord or cancel end the run, release the recorder and the
 * polling, and set the status. Every status change passes through setStatus, which tells the
 * listener only when the value actually differs.
 */
package com.alvevel.base.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import cn.cydevex.util.AppUtil;
import cn.cydevex.web.VoiceRecordError;
import cn.cydevex.web.WebBridge;

import com.alvevel.base.R;
import com.alvevel.base.manager.PathManager;
import com.alvevel.business.util.recorder.MediaRecorderFactory;
import com.obvalia.utils.permission.PermissionHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 录音
 */

public class VoiceRecordBackground implements WebBridge.VoiceRecord {
    /**
     * Recordings shorter than this many milliseconds are rejected by stopRecord.
     */
    private final static int kMinRecordMills = 500;
    private final static int kUpdateRecordInterval = 20;
    /**
     * Number of amplitude samples averaged into one decibel update, about one update per 100 ms at
     * the 20 ms interval.
     */
    private static final int kCalcVolumeMaxCount = 5;

    /**
     * Error codes sent back to the bridge; an empty output file also reports code 5.
     */
    public static final int kErrorCodePermissionDenied = 5;
    public static final int kErrorCodeInitMediaFailed = 3;
    public static final int kErrorCodeUploadAudioFailed = 6;
    public static final int kErrorCodeAudioTooShort = 4;
    public static final int kErrorCodeNotRecording = 9;

    private static final int kErrorCodeCreateFileFailed = 2;
    private static final int kErrorCodeIsRecording = 8;

    private final static int kMaxRecordMills = 1 * 60 * 1000;//最多录音1分钟
    private final Context mContext;
    private int mMaxRecordMills = kMaxRecordMills;
    private boolean mEnableMaxMills = true;
    private MediaRecorder mRecorder;

    private Handler mHandler;
    private long mRecordStartTime;

    private WebBridge.Status mStatus;

    private WebBridge.OnStatusChangeListener mOnStatusChangeListener;

    private final Runnable mUpdateRecordRunnable = new Runnable() {
        @Override
        public void run() {
            // The limit is checked before sampling, for example with the default 60000 ms a
            // recording started at T is stopped on the first tick at or after T + 60000; when the
            // limit is disabled it only keeps sampling while recording.
            if (mEnableMaxMills && mRecordStartTime + mMaxRecordMills <= System.currentTimeMillis()) {
                stopRecord();
            } else if (WebBridge.Status.kRecording == mStatus) {
                getVoiceDB();
                delayUpdateRecord();
            }
        }
    };

    private final ArrayList<Integer> mAmplitudes = new ArrayList<Integer>();

    private RecordListener recordListener;

    public VoiceRecordBackground(Context context) {
        mContext = context;
        setStatus(WebBridge.Status.kIdle);
    }

    @Override
    public VoiceRecordError startRecord() {
        VoiceRecordError error = null;
        if (WebBridge.Status.kRecording == mStatus) {
            // A second start while recording is refused, so the running recorder and file stay in
            // use.
            return new VoiceRecordError(kErrorCodeIsRecording, mContext.getString(R.string.web_record_is_reccrding));
        }

        File file = new File(tmpFilePath());
        try {
            // createNewFile returns false without throwing when the file already exists, so only a
            // real I/O error takes the failure path.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            handleRecordFail();
            error = new VoiceRecordError(kErrorCodeCreateFileFailed, mContext.getString(R.string.start_record_failed));
            return error;
        }

        if (!PermissionHelper.instance().checkMicPhonePermission(mContext)) {
            return new VoiceRecordError(kErrorCodePermissionDenied,
                    mContext.getString(R.string.record_failed));
        }

        if (!initMediaRecorder(file)) {
            handleRecordFail();
            error = new VoiceRecordError(kErrorCodeInitMediaFailed, mContext.getString(R.string.start_record_failed));
            return error;
        }

        mRecordStartTime = System.currentTimeMillis();
        // Time and status are set before the first poll so the runnable sees a running recording.
        setStatus(WebBridge.Status.kRecording);
        delayUpdateRecord();
        return error;
    }

    @Override
    public VoiceRecordError stopRecord() {
        // Releasing first stops the recorder, so its output file is complete before it is checked,
        // and removes any pending poll.
        release();
        VoiceRecordError error = null;

        if (WebBridge.Status.kIdle == mStatus) {
            return new VoiceRecordError(kErrorCodeNotRecording, mContext.getString(R.string.record_has_not_start));
        }

        // Example: a stop 300 ms after the start is under the 500 ms minimum and ends with error
        // 4.
        if (mRecordStartTime + kMinRecordMills > System.currentTimeMillis()) {
            handleRecordFail();
            return new VoiceRecordError(kErrorCodeAudioTooShort, mContext.getString(R.string.record_time_too_short));
        }

        File file = new File(tmpFilePath());
        if (0 == file.length()) {
            handleRecordFail();
            return new VoiceRecordError(kErrorCodePermissionDenied,
                    mContext.getString(R.string.record_failed));
        }
        File recordFile = new File(recordFilePath());
        // The fixed target path is cleared first, so each successful recording replaces the
        // previous one.
        recordFile.delete();
        if (!file.renameTo(recordFile)) {
            handleRecordFail();
            return new VoiceRecordError(kErrorCodeCreateFileFailed, mContext.getString(R.string.rename_file_failed));
        }
        setStatus(WebBridge.Status.kRecordSucc);

        return error;
    }

    @Override
    public void cancel() {
        // Cancelling does nothing unless a recording is running, and the temporary file is removed
        // so nothing is kept.
        if (mStatus == WebBridge.Status.kRecording) {
            release();
            setStatus(WebBridge.Status.kIdle);
            File file = new File(tmpFilePath());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public interface RecordListener {
        void onRecordDbUpdate(int db);
    }

    public void setListener(RecordListener listener) {
        this.recordListener = listener;
    }

    //获取分贝
    public void getVoiceDB() {
        if (mRecorder != null && mStatus == WebBridge.Status.kRecording) {
            // getMaxAmplitude gives the peak since its previous call, so each 20 ms sample covers
            // the gap since the last tick.
            int amplitude = mRecorder.getMaxAmplitude();
            mAmplitudes.add(amplitude);

            if (mAmplitudes.size() >= kCalcVolumeMaxCount) {
                double amplitude2 = 0;
                for (Integer ampl : mAmplitudes) {
                    amplitude2 += ampl;
                }
                amplitude2 = amplitude2 / mAmplitudes.size();
                mAmplitudes.clear();
                // Averages of 1 or less are skipped because their log10 is zero or below (minus
                // infinity for 0); for example an average of 1000 gives 20 × 3 = 60 dB.
                if (amplitude2 > 1) {
                    int db = (int) (20 * Math.log10(amplitude2));
                    if (recordListener != null) {
                        recordListener.onRecordDbUpdate(db);
                    }
                }
            }
        }
    }

    @Override
    public double getDurationSecs() {
        // Elapsed wall time since the last start, for example 2500 ms gives 2.5 seconds; it keeps
        // growing after the recording stops.
        return (System.currentTimeMillis() - mRecordStartTime) / 1000.0;
    }

    @Override
    public String recordFilePath() {
        return PathManager.INSTANCE.audioRecordDir(AppUtil.getContext()) + "record.amr";
    }

    @Override
    public void enableMaxRecordMills(boolean enable) {
        mEnableMaxMills = enable;
    }

    @Override
    public void setOnStatusChangeListener(WebBridge.OnStatusChangeListener listener) {
        mOnStatusChangeListener = listener;
    }

    private void setStatus(WebBridge.Status status) {
        // Repeated statuses are dropped, so the listener hears each change once.
        if (mStatus == status) {
            return;
        }
        mStatus = status;
        if (null != mOnStatusChangeListener) {
            mOnStatusChangeListener.onRecordStatusChange(status);
        }
    }

    @Override
    public void setMaxRecordMills(int maxRecordMills) {
        mMaxRecordMills = maxRecordMills;
    }

    private String tmpFilePath() {
        return recordFilePath() + ".tmp";
    }

    private boolean initMediaRecorder(File file) {
        try {
            mRecorder = MediaRecorderFactory.getRecorder();
            // A null recorder from the factory counts as an initialization failure, just like an
            // exception from prepare or start.
            if (mRecorder == null) return false;

            mRecorder.setOutputFile(file.getPath());
            mRecorder.prepare();
            mRecorder.start();

        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    private void handleRecordFail() {
        release();
        setStatus(WebBridge.Status.kIdle);
    }

    private void release() {
        if (mRecorder != null) {
            try {
                // stop is wrapped because MediaRecorder can throw when it has no valid data, and
                // release must still run.
                mRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }

            mRecorder.release();
            mRecorder = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacks(mUpdateRecordRunnable);
            // The handler is dropped so the next start creates a new one.
            mHandler = null;
        }
    }

    private void delayUpdateRecord() {
        if (mHandler == null) {
            // new Handler() binds to the calling thread's Looper, so startRecord must run on a
            // thread that has one.
            mHandler = new Handler();
        }

        mHandler.postDelayed(mUpdateRecordRunnable, kUpdateRecordInterval);
    }
}
