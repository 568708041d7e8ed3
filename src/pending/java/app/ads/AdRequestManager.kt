/*
 * Builds ad requests from device details and stored configuration, posts them to the ad server,
 * and turns the response into a result for the caller's callback. initRequestParams must run
 * first: it stores the app name, token, storage and OAID, and builds the processor list. A
 * response passes a non-empty filter, then a show-type filter, then each processor whose supported
 * type matches the request.
 */
package app.ads

import android.content.Context
import com.alvevel.business.adsdk.ADRequestType
import com.alvevel.business.adsdk.ADShowType
import com.alvevel.business.adsdk.AdConfig
import com.alvevel.business.adsdk.AdRequest
import com.alvevel.business.adsdk.AdCallback
import com.alvevel.business.adsdk.ADError
import com.alvevel.business.adsdk.AdSdkUtils
import com.alvevel.business.adsdk.LocationUtils
import com.alvevel.business.adsdk.data.net.ADNetData
import com.alvevel.business.server.ServerApi
import com.alvevel.business.util.JsonUtil
import com.alvevel.business.util.OaidManager
import model.AdResult
import model.AdStorage
import org.json.JSONObject
import app.ad.filter.NonEmptyEntFilter
import app.ad.filter.ShowTypeFilter
import processor.DataProcessor
import processing.DefaultProcessor
import processing.ResultProcessor
import processing.StorageProcessor

class AdRequestManager {
    /**
     * Set by initRequestParams; when present, a StorageProcessor is placed ahead of the default
     * processor.
     */
    private var storage: AdStorage? = null
    private var oaid = ""
    private var appName = ""
    private var token = ""

    /**
     * Both rebuilding and iteration lock on this list.
     */
    private val processors = ArrayList<DataProcessor>()
    private val dataFilter = NonEmptyEntFilter()
    private val showFilter = ShowTypeFilter()

    /**
     * Returns null if any value throws while being added, so a partly built body is never
     * returned.
     */
    private fun createParams(params: AdRequest): JSONObject? {
        val jParams = JSONObject()
        try {
            jParams.put("num", params.num)
            jParams.put("pack_name", AdSdkUtils.getPackageName())
            jParams.put("ua", AdSdkUtils.getUA())
            jParams.put("android_id", AdSdkUtils.getAndroidID())
            jParams.put("app_name", appName)
            jParams.put("business", AdSdkUtils.getBus(params.posID))
            jParams.put("carrier", AdSdkUtils.getCarrier())
            jParams.put("dpi", AdSdkUtils.getDPI())
            jParams.put("device_vendor", AdSdkUtils.getVendor())
            jParams.put("auth", AdSdkUtils.getADAuth(params.posID, token))
            jParams.put("imei", AdSdkUtils.getImei())
            jParams.put("imsi", AdSdkUtils.getIMSI())
            jParams.put("mac", AdSdkUtils.getMac())
            jParams.put("oaid", oaid)
            jParams.put("os", "Android")
            jParams.put("position_id", params.posID)
            jParams.put("request_id", AdSdkUtils.getReqId(params.posID))
            jParams.put("screen_width", AdSdkUtils.getSWidth())
            jParams.put("screen_height", AdSdkUtils.getSHeight())
            // When no location is available, both lat and lon are sent as -1.
            val location = LocationUtils.getLocation(params.context)
            if (location != null) {
                jParams.put("lat", location.latitude)
                jParams.put("lon", location.longitude)
            } else {
                jParams.put("lat", -1)
                jParams.put("lon", -1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return jParams
    }

    /**
     * Order matters: with storage set the list is StorageProcessor then DefaultProcessor,
     * otherwise DefaultProcessor alone.
     */
    private fun initProcessors() {
        synchronized(processors) {
            processors.clear()
            storage?.also {
                processors.add(StorageProcessor(it))
            }
            processors.add(DefaultProcessor())
        }

    }

    /**
     * Errors reach the callback in three ways: a failed server result with its own code, or -1000
     * when either filter returns null or no ResultProcessor produced a result.
     */
    private fun requestADData(params: AdRequest, type: ADShowType, callback: AdCallback) {
        ServerApi.post("adSDK", "/adfish/adengineapi/ad/list", createParams(params)) {
            val result = it.m_result
            if (!result._succ) {
                callback.onError(ADError(result._errorCode, result.errMsg()))
            } else {
                val jResult = result._data
                val transCode = params.customTrans
                val data = JsonUtil.fromJson<ADNetData>(jResult.toString(), ADNetData::class.java)
                val netFilterData = dataFilter.filter(data!!) ?: run {
                    callback.onError(ADError(-1000, "error msg"))
                    return@post
                }
                // The type must be attached to the shared filter before filtering so that this
                // request's show type is the one applied.
                showFilter.attachType(type)
                val filterData = showFilter.filter(netFilterData) ?: run {
                    callback.onError(ADError(-1000, "error msg"))
                    return@post
                }
                var ret: AdResult? = null
                synchronized(processors) {
                    // Only processors supporting AD_TYPE_ALL or the request's own type run; if two
                    // ResultProcessors run, the later one's result wins.
                    processors.forEach { p ->
                        if (p.supportType() == ADRequestType.AD_TYPE_ALL || p.supportType() == params.type){
                            p.processData(filterData)
                            if (p is ResultProcessor) {
                                ret = p.getResult()
                            }
                        }
                    }
                }
                // A null result, for example when initRequestParams was never called and the list
                // is empty, becomes error -1000.
                ret?.also { callback.onSuccess(it) } ?: run { callback.onError(ADError(-1000, "error msg")) }
            }
        }
    }


    /**
     * Any exception thrown by getOaid leaves the OAID empty; the other fields and the processors
     * are set regardless.
     */
    internal fun initRequestParams(context: Context, adConfig: AdConfig, adStorage: AdStorage) {
        try {
            OaidManager.getOaid(context) {
                oaid = it!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
            oaid = ""
        }
        appName = adConfig.appName
        token = adConfig.token
        storage = adStorage
        initProcessors()
    }

    /**
     * For each server response, the callback gets exactly one onSuccess or onError.
     */
    internal fun requestAd(params: AdRequest, type: ADShowType, callback: AdCallback) {
        requestADData(params, type, callback)
    }

}
