/*
 * Builds a bridge callback whose success and error handlers add three timestamps: the page's
 * bridgeRequestTime, the moment the callback was created and the moment it fired.
 */
package cn.cydevex.web

import cn.cydevex.web.WebBridge.Call
import cn.cydevex.web.WebBridge.CallbackImpl
import com.obvalia.log.Param

class TimeCallBackFactory(val mBridge: WebBridge, val call: Call): ICallBackFactory {
    override fun newCallBack() : CallbackImpl {
        // This is null when the call has no params, and 0 when the key is absent.
        val bridgeRequestTime = call.getmParams()?.getLong("bridgeRequestTime", 0L)
        // Captured at creation, so callbackTime minus requestTime spans from creating the callback
        // to invoking it.
        val requestTime = System.currentTimeMillis()
        return CallbackImpl(mBridge, call,
            { it: Param? ->
                it?.let {
                    val callbackTime = System.currentTimeMillis()
                    it.set("bridgeRequestTime", bridgeRequestTime)
                    it.set("requestTime", requestTime)
                    it.set("callbackTime", callbackTime)
                }
                null
            },
            { it: WebBridge.Error? ->
                val callbackTime = System.currentTimeMillis()
                // Errors carry the same three values as a map in their extra info.
                it?.let { error ->
                    error.setmExtInfo(hashMapOf("bridgeRequestTime" to bridgeRequestTime, "requestTime" to requestTime, "callbackTime" to callbackTime))
                }
                null
            }
        )
    }
}
