/*
 * Holds request keys and defaults for the ad SDK and lazily collects device and app attributes.
 * Most getters follow one pattern. They return the top-level cached value if it differs from its
 * sentinel. Otherwise they query ContextUtil's context through a platform helper, store the result
 * and return it. A result equal to the sentinel, such as an empty IMEI, is queried again on every
 * call. The caches are plain top-level vars with no synchronization, and getVendor and getReqId
 * are never cached.
 */
package com.alvevel.business.adsdk

import com.obvalia.network.Util
import com.obvalia.utils.AndroidPlatformUtil
import com.obvalia.utils.ContextUtil
import com.obvalia.utils.StringUtil

/**
 * The empty string marks a string slot as not loaded yet.
 */
private var sMac = AD_DEFAULT_EMPTY_STR
private var sCarrier = AD_DEFAULT_EMPTY_STR
private var sPkgName = AD_DEFAULT_EMPTY_STR
private var sImsi = AD_DEFAULT_EMPTY_STR
private var sAId = AD_DEFAULT_EMPTY_STR
private var sImei = AD_DEFAULT_EMPTY_STR
/**
 * DPI uses -1 as its not-loaded marker.
 */
private var dpiOut = AD_DEFAULT_ILLEGAL_INT_NUM

const val AD_DEFAULT_EMPTY_STR = ""
const val AD_DEFAULT_ILLEGAL_STR = "Illegal name"
const val AD_DEFAULT_ILLEGAL_INT_NUM = -1
const val AD_DEFAULT_ILLEGAL_NUM: Long = -1
const val AD_REQUEST_NUM = "num"
const val AD_REQUEST_POSITION_ID = "position_id"
const val AD_REQUEST_AUTH = "auth"
const val AD_REQUEST_LON = "lon"
const val AD_REQUEST_LAT = "lat"
const val AD_REQUEST_DPI = "dpi"
const val AD_REQUEST_APP_NAME = "app_name"
const val AD_REQUEST_S_HEIGHT = "screen_height"
const val AD_REQUEST_S_WIDTH = "screen_width"
const val AD_REQUEST_OAID = "oaid"
const val AD_REQUEST_IMSI = "imsi"
const val AD_REQUEST_ANDROID_ID = "android_id"
const val AD_REQUEST_IMEI = "imei"
const val AD_REQUEST_UA = "ua"
const val AD_REQUEST_MAC = "mac"
const val AD_REQUEST_CARRIER = "carrier"
const val AD_REQUEST_VENDOR = "device_vendor"
const val AD_REQUEST_PACKAGE_NAME = "pack_name"
const val AD_REQUEST_BUS = "business"
const val AD_REQUEST_OS = "os"
const val AD_REQUEST_REQ_ID = "request_id"
const val AD_REQUEST_TAG = "adSDK"
const val AD_SDK_REQUEST_URL = "/adfish/adengineapi/ad/list"
const val AD_REQUEST_UA_DEFAULT_ANDROID = "Android"
const val AD_DEFAULT_NUM = 1
const val AD_PLATFORM_ID = "10000"

/**
 * The business tag is "ad_" plus the position ID, so 42 becomes "ad_42".
 */
fun getBus(posID: Long) = "ad_$posID"

fun getPackageName(): String {
    if (sPkgName != AD_DEFAULT_EMPTY_STR) return sPkgName
    return ContextUtil.getContext().packageName.apply {
        sPkgName = this
    }
}

fun getCarrier(): String {
    if (sCarrier != AD_DEFAULT_EMPTY_STR) return sCarrier
    return Util.getSimOperatorInfo(ContextUtil.getContext()).apply {
        sCarrier = this
    }
}

fun getVendor(): String {
    return AndroidPlatformUtil.getDeviceBrand()
}

fun getImei(): String {
    if (sImei != AD_DEFAULT_EMPTY_STR) return sImei
    return (AndroidPlatformUtil.getPhoneDeviceID(ContextUtil.getContext()) ?: AD_DEFAULT_EMPTY_STR).apply {
        sImei = this
    }
}

fun getAndroidID(): String {
    if (sAId != AD_DEFAULT_EMPTY_STR) return sAId
    return (AndroidPlatformUtil.getAndroidId(ContextUtil.getContext()) ?: AD_DEFAULT_EMPTY_STR).apply {
        sAId = this
    }
}

fun getMac(): String {
    if (sMac != AD_DEFAULT_EMPTY_STR) return sMac
    return (AndroidPlatformUtil.getMacAddress(ContextUtil.getContext()) ?: AD_DEFAULT_EMPTY_STR).apply {
        sMac = this
    }
}

private var sWidthOut = AD_DEFAULT_ILLEGAL_INT_NUM
/**
 * This starts at -1, the same value as AD_DEFAULT_ILLEGAL_INT_NUM that getSHeight compares
 * against.
 */
private var sHeightOut = -1

fun getSWidth(): Int {
    if (sWidthOut != AD_DEFAULT_ILLEGAL_INT_NUM) return sWidthOut
    return AndroidPlatformUtil.getDeviceScreenWidth(ContextUtil.getContext()).apply {
        sWidthOut = this
    }
}

fun getSHeight(): Int {
    if (sHeightOut != AD_DEFAULT_ILLEGAL_INT_NUM) return sHeightOut
    return AndroidPlatformUtil.getDeviceScreenHeight(ContextUtil.getContext()).apply {
        sHeightOut = this
    }
}

fun getDPI(): Int {
    if (dpiOut != AD_DEFAULT_ILLEGAL_INT_NUM) return dpiOut
    return AndroidPlatformUtil.getDeviceDensityDpi(ContextUtil.getContext()).apply {
        dpiOut = this
    }
}

var uaOut = AD_REQUEST_UA_DEFAULT_ANDROID

/**
 * uaOut starts as "Android" and is replaced only by a non-empty http.agent system property. While
 * that property is missing or empty, each call re-reads it and returns "Android".
 */
fun getUA(): String {
    if (uaOut != AD_REQUEST_UA_DEFAULT_ANDROID) return uaOut
    var ua = AD_REQUEST_UA_DEFAULT_ANDROID
    System.getProperty("http.agent").apply {
        if (this != null && this.isNotEmpty()) {
            uaOut = this
            ua = this
        }
    }
    return ua
}

/**
 * The MD5 hex of getReqId(posId) followed by the token. Because the ID embeds the current
 * millisecond, two calls usually give different values.
 */
fun getADAuth(posId: Long, token: String): String = StringUtil.toMD5Hex(getReqId(posId) + token)

fun getIMSI(): String {
    if (sImsi != AD_DEFAULT_EMPTY_STR) return sImsi
    return (AndroidPlatformUtil.getIMSI(ContextUtil.getContext()) ?: AD_DEFAULT_EMPTY_STR).apply {
        sImsi = this
    }
}

/**
 * The platform ID, then the position ID zero-padded to seven digits, then epoch milliseconds. For
 * example, posId 42 at 1700000000000 gives "10000" + "0000042" + "1700000000000". Longer IDs are
 * not truncated.
 */
fun getReqId(posId: Long) = AD_PLATFORM_ID + String.format("%07d", posId) + System.currentTimeMillis()
