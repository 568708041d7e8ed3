/*
 * Records microphone audio into a timestamped .amr file for a web bridge. It tracks a status of
 * idle, recording, success or error, and reports each change to an optional listener. startRecord
 * creates the file, checks microphone permission, then prepares and starts a MediaRecorder.
 * stopRecord releases the recorder and then validates the duration and file size. cancel discards
 * a recording in progress. A MediaFactory, when set, supplies the recorder; MediaRecorderFactory
 * is used when the factory is absent or throws. Failures release the recorder and move the status
 * to error.
 */
package com.alvevel.base.manager;

import android.content.Context;
import android.media.MediaRecorder;

import cn.cydevex.util.AppUtil;
import cn.cydevex.web.VoiceRecordError;
import cn.cydevex.web.WebBridge;
import cn.cydevex.web.WebBridge.OnStatusChangeListener;
import cn.cydevex.web.WebBridge.Status;

import com.alvevel.base.R;
import com.alvevel.business.util.recorder.MediaRecorderFactory;
import com.obvalia.utils.permission.PermissionHelper;

import java.io.File;
import java.io.IOException;

/**
 * @class: 后台实现，录制音信息
 */
public class VoiceRecordBackground implements WebBridge.VoiceRecord{

    private static final int kErrorCodeCreateFileFailed = 2;//创建录音文件失败
    public static final int kErrorCodeInitMediaFailed = 3;//启动录音失败
    public static final int kErrorCodeAudioTooShort = 4;//录音时间太短
    public static final int kErrorCodePermissionDenied = 5;//无访问麦克风权限
    public static final int kErrorCodeUploadAudioFailed = 6;//上传音频文件失败
    private static final int kErrorCodeIsRecording = 8;//开启录音时，已经开启了录音
    public static final int kErrorCodeNotRecording = 9;//关闭录音时，还未开启录音

    private static final int kMinRecordMills = 500;//最短录音时长
    private static final int kMaxRecordMills = 60 * 1000;//最长录音时长
    private static final int kUpdateRecordInterval = 20;//更新录制音量间隔

    private final Context mContext;
    private MediaRecorder mRecorder;
    private String recordAudioPath = "";
    private Status mStatus;
    private long mRecordStartTime;
    private MediaFactory mMediaFactory;
    private OnStatusChangeListener mOnStatusChangeListener;

    public VoiceRecordBackground(Context context){
        mContext = context;
        setStatus(Status.kIdle);
    }

    @Override
    public VoiceRecordError startRecord() {
        // Only an active recording blocks a new start; from error or success a fresh file is
        // begun.
        if (mStatus == Status.kRecording) {
            return new VoiceRecordError(kErrorCodeIsRecording, mContext.getString(R.string.web_record_is_reccrding));
        }

        // The path is stored so that stopRecord, cancel and getRecordAudioPath all work on the
        // same file.
        recordAudioPath = recordFilePath();
        File audioFile = new File(recordAudioPath);
        try {
            // createNewFile returns false when the file already exists, such as two starts in the
            // same millisecond that produce the same name.
            if (!audioFile.createNewFile()){
                handleRecordFail();
                return new VoiceRecordError(kErrorCodeCreateFileFailed, mContext.getString(R.string.start_record_failed));
            }
        } catch (IOException e) {
            e.printStackTrace();
            handleRecordFail();
            return new VoiceRecordError(kErrorCodeCreateFileFailed, mContext.getString(R.string.start_record_failed));
        }

        // Unlike the other start failures, a denied permission returns without setting error
        // status.
        if (!PermissionHelper.instance().checkMicPhonePermission(mContext)) {
            return new VoiceRecordError(kErrorCodePermissionDenied,
                    mContext.getString(R.string.record_failed));
        }

        if (!initMediaRecorder(audioFile)){
            handleRecordFail();
            return new VoiceRecordError(kErrorCodeInitMediaFailed, mContext.getString(R.string.start_record_failed));
        }

        // The start time feeds both the minimum-length check in stopRecord and getDurationSecs.
        mRecordStartTime = System.currentTimeMillis();
        setStatus(Status.kRecording);
        return null;
    }

    @Override
    public VoiceRecordError stopRecord() {
        // The recorder is released before any check, so even a rejected stop ends the capture.
        release();

        if (mStatus == Status.kIdle) {
            return new VoiceRecordError(kErrorCodeNotRecording, mContext.getString(R.string.record_has_not_start));
        }

        // Example: a start at 10,000 ms and a stop at 10,400 ms give 10,500 > 10,400, so the take
        // is rejected as shorter than 500 ms.
        if (mRecordStartTime + kMinRecordMills > System.currentTimeMillis()) {
            handleRecordFail();
            return new VoiceRecordError(kErrorCodeAudioTooShort, mContext.getString(R.string.record_time_too_short));
        }

        // An empty output file is reported with the permission-denied code.
        if (0L == new File(recordAudioPath).length()){
            handleRecordFail();
            return new VoiceRecordError(kErrorCodePermissionDenied,
                    mContext.getString(R.string.record_failed));
        }

        setStatus(Status.kRecordSucc);
        return null;
    }

    public String  getRecordAudioPath(){
        return recordAudioPath;
    }

    @Override
    public void cancel() {
        // Only an active recording is cancelled; its partial file is deleted.
        if (mStatus == Status.kRecording) {
            release();
            setStatus(Status.kIdle);

            File audioFile = new File(recordAudioPath);
            if (audioFile.exists()){
                audioFile.delete();
            }
        }
    }

    @Override
    public double getDurationSecs() {
        // Counts from the last start to now and keeps counting after stopRecord; for example,
        // 2,500 ms elapsed gives 2.5.
        return (System.currentTimeMillis() - mRecordStartTime) / 1000.0;
    }

    @Override
    public String recordFilePath() {
        // The millisecond timestamp forms the file name, appended straight after the directory
        // string.
        return PathManager.INSTANCE.audioRecordDir(AppUtil.getContext()) + System.currentTimeMillis() + ".amr";
    }

    @Override
    public void setMaxRecordMills(int maxRecordMills) {

    }

    @Override
    public void enableMaxRecordMills(boolean enable) {

    }

    @Override
    public void setOnStatusChangeListener(WebBridge.OnStatusChangeListener onStatusChangeListener) {
        mOnStatusChangeListener = onStatusChangeListener;
    }

    private void setStatus(Status status){
        // A repeated status is not reported to the listener again.
        if (mStatus == status) {
            return;
        }

        mStatus = status;
        if (mOnStatusChangeListener != null) {
            mOnStatusChangeListener.onRecordStatusChange(status);
        }
    }

    private boolean initMediaRecorder(File audioFile){
        try {
            //初始化录音工具
            if (mMediaFactory != null) {
                // A factory that throws falls back to the default recorder, but one that returns
                // null makes initialization fail below.
                try {
                    mRecorder = mMediaFactory.getMediaRecorder();
                }catch (Exception e){
                    mRecorder = MediaRecorderFactory.getRecorder();
                }
            } else {
                mRecorder = MediaRecorderFactory.getRecorder();
            }
            if (null == mRecorder) {
                return false;
            }
            // MediaRecorder requires this order: output file, then prepare, then start.
            mRecorder.setOutputFile(audioFile.getPath());
            mRecorder.prepare();
            mRecorder.start();
            return true;
        }catch (Exception e){
            // Callers also call handleRecordFail when this returns false; the second call finds
            // mRecorder null and the status already at error, so it changes nothing.
            handleRecordFail();
            e.printStackTrace();
        }
        return false;
    }

    private void handleRecordFail() {
        release();
        setStatus(Status.kError);
    }

    private void release(){
        if (mRecorder != null){
            try {
                // stop can throw, for example when nothing valid was captured. The exception is
                // caught so that release still runs and the field is cleared.
                mRecorder.stop();
            }catch (Exception e){
                e.printStackTrace();
            }
            mRecorder.release();
            mRecorder = null;
        }
    }

    public void setMediaFactory(MediaFactory mediaFactory) {
        mMediaFactory = mediaFactory;
    }

    public interface MediaFactory {

        MediaRecorder getMediaRecorder();
    }
}
