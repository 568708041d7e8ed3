/*
 * Builds a bridge callback with both setter slots null, so no timestamps are added.
 */
package cn.cydevex.web

/**
 * 直接透传, 不添加时间
 */
class DirectCallFactory(val mBridge: WebBridge, val call: WebBridge.BridgeCall) :
    CallBackFactory {

    /**
     * 直接透传, 不添加时间
     */
    override fun newCallBack(): WebBridge.BridgeCallback {
        return WebBridge.BridgeCallback(mBridge, call, null, null)
    }
}
