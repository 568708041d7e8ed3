/*
 * Contract for a recorder that starts, pauses, resumes, stops or cancels a recording and reports
 * its length and output path.
 */
package com.alvevel.base.record;

public interface AudioRecorder {
    boolean isRecording();
    boolean isPaused();

    void startRecord();
    //暂停录音
    void pauseRecord();
    //暂停之后恢复录音
    void resumeRecord();
    //结束录音
    void stopRecord();
    //取消录音，录音失败或者异常时需要调用次方法，文件不需要保存，录音数据不需要保存
    void cancelRecord();
    //获取录音时长
    long getDurationMs();
    //录音音频文件地址
    String getOutputPath();

    void release();
}
