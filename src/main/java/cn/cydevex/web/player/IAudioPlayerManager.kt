/*
 * Declares audio playback control in two forms: methods with no parameters, such as release,
 * startAll, pauseAll and stopAll, and bridge-facing methods that take a JsonMap of request
 * parameters and reply through a WebBridge.ResponseCallback. stopAll exists in both forms.
 */
package cn.cydevex.web.player

import cn.cydevex.web.WebBridge
import com.obvalia.log.JsonMap

interface IAudioPlayerManager {

    fun release()

    fun startAll()

    fun pauseAll()

    fun stopAll()

    fun startV2(params: JsonMap, callback: WebBridge.ResponseCallback)

    fun start(params: JsonMap, callback: WebBridge.ResponseCallback)

    fun stopV2(params: JsonMap, callback: WebBridge.ResponseCallback)

    fun stop(params: JsonMap, callback: WebBridge.ResponseCallback)

    fun stopAll(params: JsonMap, callback: WebBridge.ResponseCallback)

    fun pause(params: JsonMap, callback: WebBridge.ResponseCallback)

    fun resume(params: JsonMap, callback: WebBridge.ResponseCallback)
}
