// Stand-in for the Aliyun NUI speech SDK's Constants (native SDK, not served): the enum values
// that the project's speech code compares against or passes in.
package com.alibaba.idst.nui;

public class Constants {

    public enum NuiEvent {
        EVENT_VAD_START,
        EVENT_ASR_PARTIAL_RESULT,
        EVENT_SENTENCE_END,
        EVENT_TRANSCRIBER_COMPLETE,
        EVENT_DIALOG_EX,
        EVENT_MIC_ERROR
    }

    public enum AudioState {
        STATE_OPEN
    }

    public enum VadMode {
        TYPE_P2T
    }

    public enum LogLevel {
        LOG_LEVEL_NONE
    }

    /** Only passed through the callback; the stand-in never reports one. */
    public enum NuiVprEvent {
    }
}
