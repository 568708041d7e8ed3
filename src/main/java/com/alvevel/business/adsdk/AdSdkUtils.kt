/*
 * Defines the parameter keys and sentinel values for ad list requests, and computes the
 * per-request values: the request id, the auth hash and the business tag. Device properties are
 * read on first use from DeviceUtils, NetworkUtils or system properties, using ContextHolder2's
 * context. These include screen size, dpi, user agent, identifiers, package name and carrier. Each
 * result is cached in a top-level var. A slot that still holds its sentinel (-1 or an empty
 * string) is read again on the next call.
 */
package com.alvevel.business.adsdk

import com.obvalia.network.NetworkUtils
import com.obvalia.utils.ContextHolder2
import com.obvalia.utils.DeviceUtils
import com.obvalia.utils.PasswordEncoder

/** ----------------------------------- 广告请求参数静态常量 ----------------------------------- **/
const val AD_REQUEST_TAG = "adSDK"

/**
 * 广告请求地址
 */
const val AD_SDK_REQUEST_URL = "/adfish/adengineapi/ad/list"

/** ----------------------------------- 广告请求参数常量 ----------------------------------- **/
/**
 * 广告平台ID
 */
const val AD_PLATFORM_ID = "10000"

/** ----------------------------------- 广告请求独有参数常量 ----------------------------------- **/
/**
 * 请求唯一ID
 */
const val AD_REQUEST_REQ_ID = "request_id"

/**
 * 广告认证
 */
const val AD_REQUEST_AUTH = "auth"

/**
 * 业务类型
 */
const val AD_REQUEST_BUS = "business"

/**
 * Key for how many ads to request; AD_DEFAULT_NUM gives the default count of 1.
 */
const val AD_REQUEST_NUM = "num"

const val AD_REQUEST_POSITION_ID = "position_id"

/** ----------------------------------- 广告请求公共参数常量 ----------------------------------- **/
/**
 * Android ID
 */
const val AD_REQUEST_ANDROID_ID = "android_id"

/**
 * App 名字
 */
const val AD_REQUEST_APP_NAME = "app_name"

/**
 * IMEI码
 */
const val AD_REQUEST_IMEI = "imei"

/**
 * IMSI码
 */
const val AD_REQUEST_IMSI = "imsi"

/**
 * MAC地址
 */
const val AD_REQUEST_MAC = "mac"

/**
 * 手机系统，如 Android
 */
const val AD_REQUEST_OS = "os"

/**
 * 包名
 */
const val AD_REQUEST_PACKAGE_NAME = "pack_name"

/**
 * 手机屏幕高度
 */
const val AD_REQUEST_S_HEIGHT = "screen_height"

/**
 * 手机屏幕宽度
 */
const val AD_REQUEST_S_WIDTH = "screen_width"

/**
 * 设备厂商代号，如"华为"
 */
const val AD_REQUEST_VENDOR = "device_vendor"

/**
 * User-Agent
 */
const val AD_REQUEST_UA = "ua"

/**
 * 屏幕dpi
 */
const val AD_REQUEST_DPI = "dpi"

/**
 * OAID
 */
const val AD_REQUEST_OAID = "oaid"

/**
 * 手机网络运营商，[com.obvalia.network.NetworkUtils.getSimOperatorInfo]
 */
const val AD_REQUEST_CARRIER = "carrier"

/**
 * 纬度
 */
const val AD_REQUEST_LAT = "lat"

/**
 * 经度
 */
const val AD_REQUEST_LON = "lon"

/** ----------------------------------- 广告类使用常量 ----------------------------------- **/
const val AD_DEFAULT_NUM = 1
/**
 * These sentinels mark "unset" both in the caches below and in AdTrackParams, so a real value
 * equal to one of them cannot be told apart from unset.
 */
const val AD_DEFAULT_ILLEGAL_INT_NUM = -1
const val AD_DEFAULT_ILLEGAL_STR = "Illegal name"
const val AD_DEFAULT_EMPTY_STR = ""
const val AD_DEFAULT_ILLEGAL_NUM = -1L
const val AD_REQUEST_UA_DEFAULT_ANDROID = "Android"

/** ----------------------------------- 广告请求计算属性 ----------------------------------- **/
// 构建唯一请求id
// 平台id + 7位补零的广告id + 毫秒时间
fun getReqId(adId: Long): String {
    // Zero-pads to seven digits, so adId 42 gives "0000042" and, with a clock reading of 123 ms,
    // the id "100000000042123". Longer ids are not truncated, and a negative id keeps its sign: -1
    // gives "-000001".
    val adStr = String.format("%07d", adId)
    return "${AD_PLATFORM_ID}${adStr}${System.currentTimeMillis()}"
}

// 广告认证
fun getADAuth(adId: Long, token: String): String {
    // Calls getReqId itself, so the hashed id carries this call's own timestamp. The token is
    // appended straight after it, and the whole string is MD5 hex-encoded by PasswordEncoder.
    return PasswordEncoder.toMD5Hex(getReqId(adId) + token)
}

// 业务类型
fun getBus(adId: Long): String {
    // For example, adId 7 gives "ad_7".
    return "ad_$adId"
}

/**--view height---**/
private var sHeightOut = -1
fun getSHeight(): Int {
    // -1 means the height has not been read yet; once read, the cached value is returned even if
    // the screen size later changes.
    if (sHeightOut != -1) {
        return sHeightOut
    }
    sHeightOut = DeviceUtils.getDeviceScreenHeight(ContextHolder2.getContext())
    return sHeightOut
}

/**--view dpi---**/
private var dpiOut = -1
fun getDPI(): Int {
    if (dpiOut != -1) {
        return dpiOut
    }
    dpiOut = DeviceUtils.getDeviceDensityDpi(ContextHolder2.getContext())
    return dpiOut
}

/**--user agent---**/
var uaOut = AD_REQUEST_UA_DEFAULT_ANDROID
/**
 * uaOut is public, so outside code can overwrite the cached agent.
 */
fun getUA(): String {
    // Any value other than the default means a real agent was found earlier. While http.agent is
    // missing or empty, the property is read again on every call and the default is returned
    // without being cached.
    if (uaOut != AD_REQUEST_UA_DEFAULT_ANDROID) {
        return uaOut
    }
    val ua = System.getProperty("http.agent")
    if (ua!=null && ua.isNotEmpty()) {
        uaOut = ua
        return uaOut
    }
    return AD_REQUEST_UA_DEFAULT_ANDROID
}


private var sAId = AD_DEFAULT_EMPTY_STR
fun getAndroidID(): String {
    // An empty string means the value has not been read, and a null from DeviceUtils is stored as
    // empty. An identifier that cannot be obtained is therefore queried again on each call;
    // getImei, getIMSI and getMac follow the same pattern.
    if (sAId != AD_DEFAULT_EMPTY_STR) {
        return sAId
    }
    sAId = DeviceUtils.getAndroidId(ContextHolder2.getContext()) ?: AD_DEFAULT_EMPTY_STR
    return sAId
}

private var sImei = AD_DEFAULT_EMPTY_STR
fun getImei(): String {
    if (sImei != AD_DEFAULT_EMPTY_STR) {
        return sImei
    }
    sImei = DeviceUtils.getPhoneDeviceID(ContextHolder2.getContext()) ?: AD_DEFAULT_EMPTY_STR
    return sImei
}

private var sImsi = AD_DEFAULT_EMPTY_STR
fun getIMSI(): String {
    if (sImsi != AD_DEFAULT_EMPTY_STR) {
        return sImsi
    }
    sImsi = DeviceUtils.getIMSI(ContextHolder2.getContext()) ?: AD_DEFAULT_EMPTY_STR
    return sImsi
}

private var sMac = AD_DEFAULT_EMPTY_STR
fun getMac(): String {
    if (sMac != AD_DEFAULT_EMPTY_STR) {
        return sMac
    }
    sMac = DeviceUtils.getMacAddress(ContextHolder2.getContext()) ?: AD_DEFAULT_EMPTY_STR
    return sMac
}

private var sPkgName = AD_DEFAULT_EMPTY_STR
fun getPackageName(): String {
    if (sPkgName != AD_DEFAULT_EMPTY_STR) {
        return sPkgName
    }
    // The !! requires a non-null package name; a null throws NullPointerException instead of being
    // cached as empty.
    sPkgName = ContextHolder2.getContext().packageName!!
    return sPkgName
}

private var sCarrier = AD_DEFAULT_EMPTY_STR
fun getCarrier(): String {
    if (sCarrier != AD_DEFAULT_EMPTY_STR) {
        return sCarrier
    }
    // As with the package name, a null operator info throws here rather than being cached.
    sCarrier = NetworkUtils.getSimOperatorInfo(ContextHolder2.getContext())!!
    return sCarrier
}

fun getVendor(): String {
    // Not cached, so the brand is fetched on every call.
    return DeviceUtils.getDeviceBrand()
}

/**--screen width---**/
private var sWidthOut = AD_DEFAULT_ILLEGAL_INT_NUM
fun getSWidth(): Int {
    // Uses AD_DEFAULT_ILLEGAL_INT_NUM (-1) as the unset marker, the same value getSHeight and
    // getDPI write as a literal.
    if (sWidthOut != AD_DEFAULT_ILLEGAL_INT_NUM) {
        return sWidthOut
    }
    sWidthOut = DeviceUtils.getDeviceScreenWidth(ContextHolder2.getContext())
    return sWidthOut
}
