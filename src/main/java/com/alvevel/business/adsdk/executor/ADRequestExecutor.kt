/*
 * Builds the device and app parameters for an ad list request, posts them to the ad engine, and
 * reports the reply as success or error on the given callback. initRequestParams must run first,
 * because it captures the oaid, the app name and token from AdConfig, and the storage that decides
 * which processors exist. A successful reply passes, in order, through an optional customTrans
 * shortcut, the non-empty ent filter, the show-type filter and the processors whose supportType
 * matches. Only a processor that is an ADDataProcessor supplies the final result.
 */
package com.alvevel.business.adsdk.executor

import android.content.Context
import com.alvevel.business.adsdk.AdConfig
import com.alvevel.business.adsdk.ADError
import com.alvevel.business.adsdk.ADRequestCallback
import com.alvevel.business.adsdk.ADRequestParams
import com.alvevel.business.adsdk.ADRequestType
import com.alvevel.business.adsdk.ADShowType
import com.alvevel.business.adsdk.getDPI
import com.alvevel.business.adsdk.getIMSI
import com.alvevel.business.adsdk.getSHeight
import com.alvevel.business.adsdk.getSWidth
import com.alvevel.business.adsdk.getUA
import com.alvevel.business.adsdk.getAndroidID
import com.alvevel.business.adsdk.data.ADDataStorage
import com.alvevel.business.adsdk.data.ADResult
import com.alvevel.business.adsdk.data.net.ADNetData
import com.alvevel.business.adsdk.filters.ADDataFilterImpl
import com.alvevel.business.adsdk.filters.ADShowTypeFilter
import com.alvevel.business.adsdk.getADAuth
import com.alvevel.business.adsdk.getBus
import com.alvevel.business.adsdk.getCarrier
import com.alvevel.business.adsdk.getLocation
import com.alvevel.business.adsdk.getMac
import com.alvevel.business.adsdk.getReqId
import com.alvevel.business.adsdk.getImei
import com.alvevel.business.adsdk.interfaces.IADDataProcessor
import com.alvevel.business.adsdk.getPackageName
import com.alvevel.business.adsdk.processors.ADDataProcessor
import com.alvevel.business.adsdk.processors.ADDataUrlProcessor
import com.alvevel.business.adsdk.processors.ADTracksProcessor
import com.alvevel.business.adsdk.getVendor
import com.alvevel.business.server.ServerHelper
import com.alvevel.business.util.JsonUtil
import com.obvalia.network.HttpTask
import com.obvalia.utils.helper.MiitHelper
import org.json.JSONObject

class ADRequestExecutor {
    /**
     * Set from the MiitHelper callback, so it stays empty until that callback runs; it is reset to
     * empty if getDeviceIds throws.
     */
    private var oaid = ""
    private var appName = ""
    private var token = ""
    /**
     * Null until initRequestParams runs; while it is null, initProcessors adds no
     * ADTracksProcessor.
     */
    private var storage: ADDataStorage? = null
    /**
     * Rebuilt and iterated only while its own monitor is held, so a re-init never runs in the
     * middle of a reply's processor loop.
     */
    private val processors = ArrayList<IADDataProcessor>()
    private val dataFilter = ADDataFilterImpl()
    private val showFilter = ADShowTypeFilter()

    internal fun initRequestParams(context: Context, adConfig: AdConfig, adStorage: ADDataStorage) {
        try {
            MiitHelper.getDeviceIds(context) { oaidParm -> oaid = oaidParm }
        } catch (e: Exception) {
            e.printStackTrace()
            oaid = ""
        }
        appName = adConfig.appName
        token = adConfig.token
        storage = adStorage;
        // Runs after storage is set because the processor list depends on it; calling
        // initRequestParams again replaces the list instead of appending to it.
        initProcessors()
    }

    private fun initProcessors() {
        synchronized(processors) {
            processors.clear()
            // ADTracksProcessor is added first, so it processes before ADDataUrlProcessor; it is
            // left out when storage is null.
            storage?.let { processors.add(ADTracksProcessor(it)) }
            processors.add(ADDataUrlProcessor())
        }
    }


    internal fun requestAd(params: ADRequestParams, type: ADShowType, callback: ADRequestCallback) {
        requestADData(params, type, callback)
    }

    private fun requestADData(params: ADRequestParams, type: ADShowType, callback: ADRequestCallback) {
        // createParams returns null if filling the JSON throws, and that null is passed on as the
        // request body.
        ServerHelper.post("adSDK", "/adfish/adengineapi/ad/list", createParams(params)) { task: HttpTask ->
            if (task.m_result._succ) {
                val json = task.m_result._data
                val customTrans = params.customTrans
                // A non-null result from a custom transfer skips all filtering and processing and
                // is reported as success directly.
                val adDatas = customTrans?.transferData(json)
                if (adDatas != null) {
                    callback.onSuccess(ADResult(adDatas))
                    return@post
                }
                var ret: ADResult? = null
                val data = JsonUtil.fromJson(json.toString(), ADNetData::class.java)
                // Despite its name, errEvent holds the parsed data when ent is non-empty; null
                // means no ads and is reported as error -1000.
                val errEvent = dataFilter.filter(data)
                if (errEvent == null) {
                    callback.onError(ADError(-1000, "error msg"))
                    return@post
                }
                // The show type is stored on the shared filter right before filtering; a
                // TYPE_INVALID type makes filter return null.
                showFilter.attachType(type)
                val filter = showFilter.filter(errEvent)
                if (filter == null) {
                    callback.onError(ADError(-1000, "error msg"))
                    return@post
                }
                synchronized(processors) {
                    for (processor in processors) {
                        // A processor runs when it supports all request types or exactly
                        // params.type; ret keeps the result of the last matching ADDataProcessor.
                        if (processor.supportType() == ADRequestType.AD_TYPE_ALL || processor.supportType() == params.type) {
                            processor.processData(filter)
                            if (processor is ADDataProcessor) {
                                ret = processor.result
                            }
                        }
                    }
                }
                // Copied to a val so the null check can smart-cast. Example: if initRequestParams
                // was never called, processors is empty, ret stays null and onError(-1000) is
                // sent.
                val result = ret
                if (result != null) {
                    callback.onSuccess(result)
                } else {
                    callback.onError(ADError(-1000, "error msg"))
                }
            } else {
                // A failed request passes its own error code and message through unchanged.
                val code = task.m_result._errorCode
                val errorMsg = task.m_result.errMsg()
                callback.onError(ADError(code, errorMsg))
            }
        }
    }

    private fun createParams(adParams: ADRequestParams): JSONObject? {
        val param = JSONObject()
        try {
            param.put("num", adParams.num)
            param.put("pack_name", getPackageName())
            param.put("ua", getUA())
            param.put("android_id", getAndroidID())
            param.put("app_name", appName)
            // business, auth and request_id are all derived from posID, and auth also uses the
            // token set in initRequestParams.
            param.put("business", getBus(adParams.posID))
            param.put("carrier", getCarrier())
            param.put("dpi", getDPI())
            param.put("device_vendor", getVendor())
            param.put("auth", getADAuth(adParams.posID, token))
            param.put("imei", getImei())
            param.put("imsi", getIMSI())
            param.put("mac", getMac())
            param.put("oaid", oaid)
            param.put("os", "Android")
            param.put("position_id", adParams.posID)
            param.put("request_id", getReqId(adParams.posID))
            param.put("screen_width", getSWidth())
            param.put("screen_height", getSHeight())
            val locationParams = getLocation(adParams.context)
            // Without a location, both lat and lon are sent as -1.
            if (locationParams != null) {
                param.put("lat", locationParams.latitude)
                param.put("lon", locationParams.longitude)
            } else {
                param.put("lat", -1)
                param.put("lon", -1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return param
    }


}
