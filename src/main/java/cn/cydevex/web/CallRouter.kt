/*
 * Chooses which callback factory serves one bridge call. It builds a module.method key from the
 * call and reads the shared switch, then hands the work to TimedCallFactory or DirectCallFactory.
 * Callers only see a BridgeCallback.
 */
package cn.cydevex.web

/**
 * 针对 WebBridge 层的 call 进行特殊处理. switchOn 打开时, 除 http.post 外都添加时间统计相关的数据.
 *
 */
class CallRouter(val mBridge: WebBridge, val call: WebBridge.BridgeCall) :
    CallBackFactory {

    companion object {
        /**
         * Shared by every router and read on each newCallBack call, so a change affects only
         * callbacks built after it.
         */
        var switchOn = false

        val addTimeSet = setOf(
            "http.post",
            "core.info",
            "audio.checkPermission",
            "audio.startRecord",
            "audio.stopRecord"
        )
    }
    private fun inAddTimeSet(key: String): Boolean {
        return addTimeSet.contains(key)
    }

    override fun newCallBack(): WebBridge.BridgeCallback {
        // For example, module audio with method startRecord gives the key audio.startRecord.
        val callZone = "${call.getmModule()}.${call.getmMethod()}"
        return if (Companion.switchOn && callZone.equals("http.post").not()) {
            TimedCallFactory(mBridge, call).newCallBack()
        } else {
            DirectCallFactory(mBridge, call).newCallBack()
        }
    }

}
