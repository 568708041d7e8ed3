package com.alvevel.business.widget.voice;

/**
 * 语音播放的动作
 * */
public enum VoicePlayerAction {
    /**
     * kContinue resumes after kPause, whereas kStart begins playback.
     */
    kStart, // 开始
    kPause, // 暂停
    kContinue, // 恢复播放
    kStop, // 停止
}
