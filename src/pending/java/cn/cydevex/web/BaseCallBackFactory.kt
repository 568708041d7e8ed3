/*
 * Picks the factory for a bridge callback. Plain callbacks are used while switchOn is off, and
 * always for http.post. Otherwise the callback is timed.
 */
package cn.cydevex.web

import cn.cydevex.web.WebBridge.Call
import cn.cydevex.web.WebBridge.CallbackImpl

class BaseCallBackFactory(val mBridge: WebBridge, val call: Call): ICallBackFactory {
    override fun newCallBack() : CallbackImpl {
        // The key joins the call's module and method with a dot, for example "http.post".
        val handlerKey = "${call.getmModule()}.${call.getmMethod()}"
        return if (!switchOn || handlerKey == "http.post") {
            NormalCallBackFactory(mBridge, call).newCallBack()
        } else {
            TimeCallBackFactory(mBridge, call).newCallBack()
        }
    }

    private fun inAddTimeSet(handlerKey: String) =
        addTimeSet.contains(handlerKey)

    companion object {
        val addTimeSet = setOf("http.post", "core.info", "audio.checkPermission", "audio.startRecord", "audio.stopRecord")
        // Shared by every instance, and read each time newCallBack runs.
        var switchOn: Boolean = false
    }
}
