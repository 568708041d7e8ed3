package cn.cydevex.web.player

import cn.cydevex.web.WebBridge
import com.obvalia.log.Param

/**
 * Audio playback driven by bridge calls; each keyed method replies through the given callback.
 */
interface IAudioPlayerManager {

    fun release()

    fun startAll()

    fun pauseAll()

    fun stopAll()

    fun startV2(params: Param, callback: WebBridge.Callback)

    fun start(params: Param, callback: WebBridge.Callback)

    fun stopV2(params: Param, callback: WebBridge.Callback)

    fun stop(params: Param, callback: WebBridge.Callback)

    /**
     * Unlike stopAll() with no arguments, this overload replies to the bridge call.
     */
    fun stopAll(params: Param, callback: WebBridge.Callback)

    fun pause(params: Param, callback: WebBridge.Callback)

    fun resume(params: Param, callback: WebBridge.Callback)
}
