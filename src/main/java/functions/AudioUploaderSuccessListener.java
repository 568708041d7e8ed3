package functions;

import cn.cydevex.web.WebBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

/**
 * Takes over the reply after a recorded voice was uploaded: the bridge callback, the recorder,
 * the upload result, and the upload start and end times.
 */
public interface AudioUploaderSuccessListener
        extends Function5<WebBridge.ResponseCallback, WebBridge.VoiceRecorder, String, Long, Long, Unit> {
}
