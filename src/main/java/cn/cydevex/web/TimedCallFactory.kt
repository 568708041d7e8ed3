/*
 * Builds bridge callbacks that carry timing stamps. newCallBack reads bridgeRequestTime from the
 * call's params and takes the current time as requestTime, then gives both values to two setters.
 * When the callback runs, LogTimeSetter writes the three times into a result JsonMap.
 * ExtInfoSetter puts them into a new map attached to a BridgeError. callbackTime is read only when
 * a setter runs, so callbackTime minus requestTime is the time from creating the callback to its
 * use.
 */
package cn.cydevex.web

import com.obvalia.log.JsonMap
import callback.ValueCallback2

/**
 * 带时间的 WebCall Callback 用来统计各个阶段的耗时情况.
 * [newCallBack] 记录下当前时间, 并构造带打点 setter 的 callback.
 * setter 在 callback 中被调用, 记录当前时间, 并且将构造的时间和约定的 key 加入到传入的数据中.
 */
class TimedCallFactory(val mBridge: WebBridge,
                       val call: WebBridge.BridgeCall): CallBackFactory {

    private class LogTimeSetter(private val bridgeRequestTime: Long?, private val requestTime: Long) :
        ValueCallback2<JsonMap?, Unit> {
        override fun invoke(params: JsonMap?) {
            // With a null map nothing is written and no time is read.
            params?.let {
                val callbackTime = System.currentTimeMillis()
                it["bridgeRequestTime"] = bridgeRequestTime
                it["requestTime"] = requestTime
                it["callbackTime"] = callbackTime
            }
        }
    }

    private class ExtInfoSetter(private val bridgeRequestTime: Long?, private val requestTime: Long) :
        ValueCallback2<WebBridge.BridgeError?, Unit> {
        override fun invoke(error: WebBridge.BridgeError?) {
            val callbackTime = System.currentTimeMillis()
            val extInfo = hashMapOf<String, Any?>()
            extInfo["bridgeRequestTime"] = bridgeRequestTime
            extInfo["requestTime"] = requestTime
            extInfo["callbackTime"] = callbackTime
            // With a null error the map is built and then dropped.
            error?.setmExtInfo(extInfo)
        }
    }

    override fun newCallBack(): WebBridge.BridgeCallback {
        // This is null when the call has no params, which is why both setters take Long? for
        // bridgeRequestTime.
        val callTime = call.getmParams()?.getLong("bridgeRequestTime", 0L)
        val requestTime = System.currentTimeMillis()
        return WebBridge.BridgeCallback(mBridge, call,
            LogTimeSetter(callTime, requestTime),
            ExtInfoSetter(callTime, requestTime)
        )
    }


}
