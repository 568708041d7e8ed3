/*
 * Builds a CallbackImpl for the bridge and call, passing null for both handler arguments.
 */
package cn.cydevex.web

import cn.cydevex.web.WebBridge.Call
import cn.cydevex.web.WebBridge.CallbackImpl

class NormalCallBackFactory(val mBridge: WebBridge, val call: Call): ICallBackFactory {
    override fun newCallBack() : CallbackImpl {
        return CallbackImpl(mBridge, call, null, null)
    }
}
