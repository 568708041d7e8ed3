// Stand-in for the Aliyun NUI speech SDK's NativeNui (native speech engine, not served; no engine
// is bundled). It recognises only the words that a test says were spoken into a dialog (say); by
// default nothing is said. A dialog with nothing to hear answers ERROR_ENGINE_UNAVAILABLE, and
// startDialog reports EVENT_MIC_ERROR through the callback, the failure event the project's view
// model handles. A dialog with words to hear reports EVENT_VAD_START (speech begins) when it
// starts, and when it stops the words as EVENT_SENTENCE_END, in the result JSON that the view
// model reads ({"payload": {"result": ...}}), then EVENT_TRANSCRIBER_COMPLETE. No audio is pulled.
package com.alibaba.idst.nui;

import java.util.Collections;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

public class NativeNui {
    private static final int ERROR_ENGINE_UNAVAILABLE = -1;
    /** What is said into the dialogs stopped next, in turn: only a test says anything. */
    private static final Queue<String> SPOKEN = new ConcurrentLinkedQueue<>();

    private volatile INativeNuiCallback callback;

    /** The words spoken into the next dialog that is stopped (a test's call). */
    public static void say(String words) {
        SPOKEN.add(words);
    }

    /**
     * Always fails in this stub, but the callback is still kept so that startDialog and stopDialog
     * can report through it; the real SDK starts its engine and returns 0 when that works.
     */
    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        return ERROR_ENGINE_UNAVAILABLE;
    }

    public int setParams(String parameters) {
        return ERROR_ENGINE_UNAVAILABLE;
    }

    /**
     * The event runs on the calling thread before startDialog returns, and stopDialog likewise
     * delivers its results before it returns; the real SDK reports its events from its own
     * threads.
     */
    public int startDialog(Constants.VadMode vadMode, String dialogParameters) {
        INativeNuiCallback listener = callback;
        boolean heard = !SPOKEN.isEmpty();
        if (listener != null) {
            listener.onNuiEventCallback(heard ? Constants.NuiEvent.EVENT_VAD_START : Constants.NuiEvent.EVENT_MIC_ERROR,
                    0, heard ? 0 : ERROR_ENGINE_UNAVAILABLE, null, null);
        }
        return heard ? 0 : ERROR_ENGINE_UNAVAILABLE;
    }

    public int stopDialog() {
        INativeNuiCallback listener = callback;
        String words = SPOKEN.poll();
        if (listener == null || words == null) {
            return ERROR_ENGINE_UNAVAILABLE;
        }
        AsrResult result = new AsrResult();
        result.asrResult = new JSONObject(Collections.singletonMap("payload", Collections.singletonMap("result", words))).toString();
        listener.onNuiEventCallback(Constants.NuiEvent.EVENT_SENTENCE_END, 0, 0, null, result);
        listener.onNuiEventCallback(Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE, 0, 0, null, null);
        return 0;
    }

    public int cancelDialog() {
        return ERROR_ENGINE_UNAVAILABLE;
    }

    public int release() {
        callback = null;
        return 0;
    }
}
