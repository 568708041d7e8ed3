/*
 * Records microphone audio to a timestamped .amr file for a web bridge, and reports progress as a
 * status of idle, recording, error or success. startRecord creates the file, checks microphone
 * permission and starts a MediaRecorder, taken from an optional custom factory or the default one.
 * stopRecord or cancel then stops and frees that recorder. Failures return a RecordResult with one
 * of the error codes below and a localized message, while success returns null. Each status change
 * is sent to the registered listener.
 */
package com.alvevel.base.manager;

import android.content.Context;
import android.media.MediaRecorder;

import cn.cydevex.util.JuniorHelper;
import cn.cydevex.web.RecordResult;
import cn.cydevex.web.WebBridge;

import com.alvevel.business.util.recorder.MediaRecorderFactory;
import com.obvalia.utils.permission.PermissionHelper;

import app.resources.StringResources;

import java.io.File;
import java.io.IOException;

/*
View 录音类
 */
public class WebVoiceRecorder implements WebBridge.VoiceRecorder {

    public static final int kErrorCodeAudioTooShort = 4;
    public static final int kErrorCodeInitMediaFailed = 3;
    public static final int kErrorCodePermissionDenied = 5;
    public static final int kErrorCodeUploadAudioFailed = 6;
    public static final int kErrorCodeNotRecording = 9;
    private final static int kErrorCodeIsRecording = 8;
    private static final int kUpdateRecordInterval = 20;
    private static final int kErrorCodeCreateFileFailed = 2;
    private static final int kMaxRecordMills = 60 * 1000;
    /**
     * stopRecord rejects any recording that ends sooner than this many milliseconds after it
     * started.
     */
    private static final int kMinRecordMills = 500;
    private final Context mContext;
    private WebBridge.Status mStatus;
    private WebBridge.RecordStatusListener mOnStatusChangeListener;
    private String recordAudioPath = "";
    private long mRecordStartTime;
    private MediaRecorder mRecorder;

    /**
     * Optional source of a custom MediaRecorder. When it is null or throws, the default factory is
     * used.
     */
    private RecorderFactory mMediaFactory;

    public WebVoiceRecorder(Context context) {
        mContext = context;
        setStatus(WebBridge.Status.kIdle);
    }

    /**
     * Frees the recorder before it publishes kError, so listeners hear of the error only once
     * nothing is still recording.
     */
    private void handleRecordFail() {
        release();
        setStatus(WebBridge.Status.kError);
    }

    /**
     * init media recorder
     *
     * @param file file
     * @return true if init succeed, otherwise false
     */
    private boolean initMediaRecorder(File file) {
        try {
            // If the custom factory throws, the default recorder is used instead. A null recorder
            // from either source makes this return false.
            if (mMediaFactory != null) {
                try {
                    mRecorder = mMediaFactory.getMediaRecorder();
                } catch (Exception ex) {
                    mRecorder = MediaRecorderFactory.getRecorder();
                }
            } else {
                mRecorder = MediaRecorderFactory.getRecorder();
            }
            if (mRecorder != null) {
                mRecorder.setOutputFile(file.getPath());
                mRecorder.prepare();
                mRecorder.start();
                return true;
            }
            return false;
        } catch (Exception e) {
            handleRecordFail();
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 录音结束，删除资源
     */
    private void release() {
        if (null != mRecorder) {
            try {
                // stop can throw a RuntimeException, and catching it ensures release and the null
                // reset still run.
                mRecorder.stop();
            } catch (Exception runtimeException) {
                runtimeException.printStackTrace();
            }
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void setStatus(WebBridge.Status status) {
        // Repeated statuses are dropped, so the listener is notified only on a real change.
        if (mStatus != status) {
            mStatus = status;
            if (null != mOnStatusChangeListener) {
                mOnStatusChangeListener.onRecordStatusChange(status);
            }
        }
    }

    @Override
    public void cancel() {
        // Only an active recording is cancelled. The partial file is deleted, and status goes back
        // to kIdle with no error.
        if (mStatus == WebBridge.Status.kRecording) {
            release();
            setStatus(WebBridge.Status.kIdle);
            File file = new File(recordAudioPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public double getDurationSecs() {
        // Example: 2500 ms after the last successful start this gives 2.5.
        return (System.currentTimeMillis() - mRecordStartTime) / 1000.0;
    }

    @Override
    public String getRecordAudioPath() {
        return recordAudioPath;
    }

    @Override
    public String recordFilePath() {
        String dirName = PathManager.INSTANCE.audioRecordDir(JuniorHelper.getContext());
        // Each call gives a new name, because the current time in milliseconds is appended to the
        // record directory before ".amr".
        return dirName + System.currentTimeMillis() + ".amr";
    }

    @Override
    public void setMaxRecordMills(int mills) {

    }

    @Override
    public void enableMaxRecordMills(boolean enable) {
    }

    /**
     * 设置录音工厂对象，当我们使用非本地recorder时，可以使用recorderfactory传入自定义的recorder对象
     *
     * @param factory recorder工厂对象
     */
    public void setMediaFactory(RecorderFactory factory) {
        mMediaFactory = factory;
    }

    @Override
    public void setOnStatusChangeListener(WebBridge.RecordStatusListener listener) {
        mOnStatusChangeListener = listener;
    }

    @Override
    public RecordResult startRecord() {
        // A second start is refused while a recording runs, and the running recording is left as
        // it is.
        if (mStatus == WebBridge.Status.kRecording) {
            return new RecordResult(kErrorCodeIsRecording, mContext.getString(StringResources.web_record_is_reccrding));
        }

        recordAudioPath = recordFilePath();
        File file = new File(recordAudioPath);

        try {
            // createNewFile returns false when the file already exists, and this case is handled
            // like an I/O error.
            if (!file.createNewFile()) {
                handleRecordFail();
                return new RecordResult(kErrorCodeCreateFileFailed, mContext.getString(StringResources.start_record_failed));
            }
        } catch (IOException e) {
            e.printStackTrace();
            handleRecordFail();
            return new RecordResult(kErrorCodeCreateFileFailed, mContext.getString(StringResources.start_record_failed));
        }

        if (!PermissionHelper.instance().checkMicPhonePermission(mContext)) {
            return new RecordResult(kErrorCodePermissionDenied, mContext.getString(StringResources.record_failed));
        }

        if (!initMediaRecorder(file)) {
            handleRecordFail();
            return new RecordResult(kErrorCodeInitMediaFailed, mContext.getString(StringResources.start_record_failed));
        }

        // The start time is set only after the recorder has started, so getDurationSecs and the
        // minimum-length check measure real recording time.
        mRecordStartTime = System.currentTimeMillis();
        setStatus(WebBridge.Status.kRecording);

        return null;
    }

    @Override
    public RecordResult stopRecord() {
        // The recorder is stopped first, even when the checks below reject the call.
        release();

        if (mStatus == WebBridge.Status.kIdle) {
            return new RecordResult(kErrorCodeNotRecording, mContext.getString(StringResources.record_has_not_start));
        }
        // Example: a start at 1000 ms and a stop at 1400 ms give 1500 > 1400, so the clip counts
        // as too short and status becomes kError.
        if (mRecordStartTime + kMinRecordMills > System.currentTimeMillis()) {
            handleRecordFail();
            return new RecordResult(kErrorCodeAudioTooShort, mContext.getString(StringResources.record_time_too_short));
        }

        File file = new File(recordAudioPath);
        // An empty file after stopping means no audio was captured. It is reported with the
        // permission-denied code and status kError.
        if (0 == file.length()) {
            handleRecordFail();
            return new RecordResult(kErrorCodePermissionDenied, mContext.getString(StringResources.record_failed));
        }

        // Success is signalled twice: by kRecordSucc to the listener and by returning null.
        setStatus(WebBridge.Status.kRecordSucc);

        return null;
    }

    /**
     * Lets callers supply their own MediaRecorder. initMediaRecorder then sets its output file,
     * prepares it and starts it.
     */
    public interface RecorderFactory {
        MediaRecorder getMediaRecorder();
    }

}
