package com.alvevel.yueduying.ui.helper

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import com.umeng.umzid.R
import com.obvalia.utils.CommonUtils2
import java.util.Locale

object MarketLauncher {

    /**
     * Prefix completed with the package name; vendor routes append extra query parameters after
     * it.
     */
    private const val SCHEMA_URL = "market://details?id="

    private const val HONOR_MARKET_URL = "honormarket://details?id="

    /**
     * 品牌与应用商店包名映射表
     */
    private val BRAND_MAP = mapOf(
        "HUAWEI" to "com.huawei.appmarket",
        "HONOR" to "com.huawei.appmarket",
        "OPPO" to "com.oppo.market",
        "VIVO" to "com.bbk.appstore",
        "XIAOMI" to "com.xiaomi.market",
        "LENOVO" to "com.lenovo.leos.appstore",
        "360" to "com.qihoo.appstore",
        "MEIZU" to "com.meizu.mstore",
        "XIAOLAJIAO" to "com.zhuoyi.market",
        "ZTE" to "zte.com.market",
        "NUBIA" to "com.nubia.neostore",
        "ONEPLUS" to "com.oppo.market",
        "MEITU" to "com.android.mobile.appstore",
        "SONY" to "com.android.vending",
        "GOOGLE" to "com.android.vending",
    )

    /**
     * 检测是否安装了某个应用，不会抛异常
     *
     * @param packageName 应用包名
     */
    private fun isInstalled(packageName: String, context: Context): Boolean {
        // An empty name is rejected without querying; any other absent package surfaces as
        // NameNotFoundException and yields false.
        if ("".equals(packageName)) {
            return false
        }
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * 在浏览器中打开应用市场详情页面
     */
    private fun openInBrowser(context: Context): Boolean {
        // Only the pkgname parameter varies, taken from the running app; the other parameters are
        // fixed.
        val url =
            "http://a.app.qq.com/o/simple.jsp?fromcase=70051&g_f=1182517&" +
                    "pkgname=${context.packageName}&scenevia=XQYFX"
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // Needed when the Context is not an Activity, otherwise startActivity throws.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            // Final step of every fallback chain: the user is told, and false is returned.
            Toast.makeText(
                context,
                "无法打开应用市场或浏览器，请前往应用商店或应用宝进行更新",
                Toast.LENGTH_SHORT
            ).show()
            false
        }
    }

    /**
     * 启动到应用商店app的指定页面
     */
    fun startMarket(context: Context) {
        val packageName = context.packageName
        // Lowercased so the substring checks below match regardless of capitalization.
        val brand = Build.MANUFACTURER.lowercase()
        if (brand.contains("huawei") || brand.contains("honor") || brand.contains("honour")) {
            toHuaWeiMarketDetails(context)
        } else if (brand.contains("xiaomi") || brand.contains("redmi")) {
            startTargetMarket(context, "$SCHEMA_URL$packageName", "com.xiaomi.market")
        } else if (brand.contains("oppo") || brand.contains("oneplus") || brand.contains("realme")) {
            // API 29 (Q) and above targets a different store package than older releases.
            val targetMarket = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                "com.heytap.market"
            } else {
                "com.oppo.market"
            }

            // The app's version code travels in the URL together with fixed caller and atd
            // parameters.
            @Suppress("DEPRECATION") val v_code = CommonUtils2.getAppVersionCode(context)
            startTargetMarket(
                context, SCHEMA_URL + packageName + "&caller=com.oppo.cdo.demo&v_code=$v_code" + "&atd=true", targetMarket
            )
        } else if (brand.contains("vivo")) {
            startTargetMarket(context, "$SCHEMA_URL$packageName&th_name=need_comment", "com.bbk.appstore")
        } else {
            // Devices matching none of the checks above go through the BRAND_MAP lookup.
            toMarketNormal(context)
        }
    }

    /**
     * 启动到指定包名的应用商店，如果启动失败，则调用toMarketBySearch，按应用名称搜索。
     *
     * @param packageName 用于启动应用商店的包名
     */
    private fun startTargetMarket(context: Context, url: String, packageName: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // A null package leaves the intent implicit, so any matching handler may take it.
            if (packageName != null) {
                intent.setPackage(packageName)
            }
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any launch failure, such as the target store being absent, falls back to a name
            // search.
            toMarketBySearch(context)
        }
    }

    /**
     * 华为市场跳转逻辑，失败时改走荣耀市场
     */
    private fun toHuaWeiMarketDetails(context: Context) {
        try {
            // Uses a custom action with the package passed as an extra rather than a details URI.
            val intent = Intent("com.huawei.appmarket.intent.action.AppDetail")
            intent.setPackage("com.huawei.appmarket")
            intent.putExtra("APP_PACKAGENAME", context.packageName)
            context.startActivity(intent)
        } catch (exp: Exception) {
            toHonour(context)
        }
    }

    /**
     * 荣耀市场跳转逻辑
     */
    private fun toHonour(context: Context) {
        try {
            val uri = Uri.parse(HONOR_MARKET_URL + context.packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.hihonor.appmarket")
            context.startActivity(intent)
        } catch (e: Exception) {
            toMarketBySearch(context)
        }
    }

    /**
     * 使用应用名称搜索应用的跳转，失败时在浏览器中打开
     */
    private fun toMarketBySearch(context: Context): Boolean {
        return try {
            // The query is the app's display name from resources.
            val appName = context.getString(R.string.app_name)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://search?q=$appName")
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            openInBrowser(context)
        }
    }

    /**
     * 使用包名直接去查询应用，优先使用厂商对应的应用商店打开
     */
    private fun toMarketNormal(context: Context) {
        val uri = Uri.parse(SCHEMA_URL + context.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // BRAND_MAP keys are uppercase, hence the uppercasing; an unknown manufacturer yields null
        // and the intent stays implicit.
        val packageName = BRAND_MAP[Build.MANUFACTURER.uppercase()]
        if (packageName != null) {
            intent.setPackage(packageName)
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // A set package that is missing or rejects the URI throws here and triggers the
            // unrestricted retry.
            toMarketNormalFallback(context)
        }
    }

    /**
     * 在特定包名的应用无法正确打开后的降级方案
     * 如果还是失败了，就走应用名称搜索的逻辑
     *
     * 由系统推荐可以处理这个请求的APP打开
     */
    private fun toMarketNormalFallback(context: Context) {
        val uri = Uri.parse(SCHEMA_URL + context.packageName)
        // Same URI without setPackage, so the system picks or offers any handler.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            toMarketBySearch(context)
        }
    }
}
