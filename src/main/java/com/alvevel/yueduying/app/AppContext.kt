/*
 * Starts the app process in a fixed order. The context holders, the app type and routing come
 * first, then the server setting, which gives the HTTP engine its base URL and sets the domain
 * config and the log and push addresses. The app component, web helpers, modules and push
 * dispatcher follow, each after what it relies on. When no server setting is found, serverUrl
 * stays null and the feature switches, online config, offline packages, log upload and push are
 * skipped, while everything else still starts. The companion keeps the one instance for static
 * access.
 */
package com.alvevel.yueduying.app

import android.app.Application
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import cn.cydevex.framework.module.Modules
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import cn.cydevex.gray.GrayManager
import cn.cydevex.offlinepackage.OfflinePkgManager
import cn.cydevex.webview.WebViewManager
import cn.cydevex.util.AppUtil
import cn.cydevex.util.JuniorHelper
import cn.weldalor.push.client.PushManager
import com.alvevel.base.app.ActivityLifecycleTracker
import com.alvevel.base.manager.CampShareConfig
import com.alvevel.base.manager.PrivacyManager
import com.alvevel.base.push.PushBinder
import com.alvevel.base.push.PushChooseHelper
import com.alvevel.base.push.PushReceiver
import com.alvevel.base.push.ThirdPushBinder
import com.alvevel.business.adsdk.ADError
import com.alvevel.business.adsdk.ADInitCallback
import com.alvevel.business.adsdk.AdConfig
import com.alvevel.business.adsdk.initAD
import com.alvevel.business.app.AppComponentHolder
import com.alvevel.business.app.AppInstance
import com.alvevel.business.server.DomainConfig
import com.alvevel.business.server.ServerApi
import com.alvevel.business.server.ServerHelper
import com.alvevel.business.share.ShareModule
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.yueduying.ui.home.HomeActivity
import com.alvevel.yueduying.web.ReadingCampWebViewImplManager
import com.alvevel.yueduying.web.YueduyingWebHandler
import cn.cydevex.monitor.MonitorManager
import com.obvalia.log.TkLog
import com.obvalia.network.DispatchCenter
import com.obvalia.network.HostScheduler
import com.obvalia.network.HttpEngine
import com.obvalia.utils.ContextHolder2
import com.obvalia.utils.ContextUtil
import com.obvalia.utils.PathManager
import com.obvalia.utils.SessionManager
import com.obvalia.utils.helper.AppHelper
import com.weldalor.push.PushBinderManager
import com.weldalor.push.PushConfig
import com.weldalor.push.huawei.HmsPushHelper
import com.weldalor.push.oppo.OppoPushHelper
import com.weldalor.push.utils.AppMetaUtils
import com.weldalor.push.utils.ThirdPushHelper
import com.weldalor.push.vivo.VivoPushHelper
import com.weldalor.push.xiaomi.MiPushUtil
import push.PushDispatcher

/**
 * The application. Before the first screen it fills the context holders, points the HTTP engine
 * at the server named by the "app.server.url" setting, creates the app component and loads the
 * route modules. What needs the user's privacy consent starts in [afterAgreePrivacy]: from
 * SplashActivity when the user agrees, or here at start when consent was given before.
 */
class AppContext : Application() {

    /**
     * The setting with DispatchCenter.kBaseUri appended. It stays null when neither the system
     * property nor the manifest names a server.
     */
    private var serverUrl: String? = null

    override fun onCreate() {
        super.onCreate()
        // Set first, so code called from any later step can reach the instance through the
        // companion.
        sInstance = this
        // The reading camp: request headers and logs carry this app type. The log schema maps no
        // product to the camp's number, so the camp's type code stands for it.
        AppHelper.sAppType = AppHelper.K_APP_TYPE_PALFISH_CAMP
        AppHelper.setAppProductID(AppHelper.getAType())
        ContextUtil.setContext(this)
        ContextHolder2.setContext(this)
        JuniorHelper.setContext(this)
        AppUtil.setContext(this)
        PathManager.instance().init(this)
        // The base screens and model lookups navigate through ARouter.
        ARouter.init(this)
        // No route tables are generated: the business layer's lookups of the app's parts are added here.
        ARouter.getInstance().addRouteGroup { routes ->
            routes["/app/share/config"] = RouteMeta.build(RouteType.PROVIDER, CampShareConfig::class.java, "/app/share/config", "app", -1, Int.MIN_VALUE)
            // Added right after ARouter.init and before the modules and web helpers start, so
            // lookups of these two paths during startup find them.
            routes["/app/capability"] = RouteMeta.build(RouteType.PROVIDER, AppCapability::class.java, "/app/capability", "app", -1, Int.MIN_VALUE)
        }
        // Runs before the component, modules and web helpers exist, so the base URL and domains
        // are in place before any of them can send a request.
        initServer()
        // After the log setup in initServer, so the app start is logged.
        MonitorManager.init(this)
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        // One instance goes to both holders, so the business layer and the app read the same
        // account and image loader.
        val component = AppComponent()
        AppInstance.setAppComponent(component)
        AppComponentHolder.setAppComponent(component)
        // The session that the request headers and the account screens read.
        SessionManager.sAccount = AppInstance.getAppComponent().account
        // Default decoding and disk cache: the loader reads a null config as the defaults.
        AppInstance.getAppComponent().imageLoader.init(this, null)
        NetworkConfig.config()
        // The feature switches that FunctionGray reads: the saved list first, then the server's.
        if (serverUrl != null) {
            GrayManager.getInstance().init(this)
            // The values that screens read by key: the saved copy, then the server's newer version.
            OnlineConfig.getInstance().update()
            // Web pages that ship as packages: the server's list, then downloads in the background.
            OfflinePkgManager.init(ServerApi.isProductEnv())
        }
        // The web screens' page helpers: the reading-camp bridge and the app's web handler.
        WebViewManager.getInstance().init(ReadingCampWebViewImplManager(), YueduyingWebHandler(null, null), WebViewManager.WebViewConfig())
        loadModules()
        // A push message's alert becomes a notification that opens its route from the home screen.
        PushDispatcher.init(HomeActivity::class.java, applicationInfo.icon, applicationInfo.loadLabel(packageManager).toString())

        // The "bubugao_" channels never start the consent-gated part, as in SplashActivity.
        if (PrivacyManager.INSTANCE.hasAgreePrivacy() && !isBubugaoChannel()) {
            afterAgreePrivacy()
        }
    }

    /**
     * Starts what collects device or user data: the log upload with the user and device ids, and push.
     */
    fun afterAgreePrivacy() {
        serverUrl?.let { TkLog.init(this, it) }
        // The ad requests carry the device's ids: the main screen's ads load once consent is given.
        initAD(this, AdConfig.build { initAppName(packageName) }, object : ADInitCallback {
            // Both results are ignored: startup goes on whether the ads start or not.
            override fun onSuccess() {}
            override fun onError(error: ADError) {}
        })
        initPush()
    }

    /**
     * The vendor channel that fits the device hands its token to [ThirdPushBinder], which binds it
     * to the signed-in account on the server; the app's own channel delivers messages to
     * [PushReceiver], which passes them on to the handlers registered with the dispatcher.
     */
    private fun initPush() {
        // Push builds its route and install id addresses from the base URL, so without a server
        // setting nothing below runs.
        val url = serverUrl ?: return
        ThirdPushHelper.kAPP = this
        AppMetaUtils.kAPP = this
        PushBinderManager.getInstance().init(ThirdPushBinder.instance())
        ThirdPushBinder.instance().init(PushChooseHelper.FORBID_TYPE_SUPPORT_THIRD)
        // At most one vendor channel starts, and the first matching check wins. On any other
        // device no vendor token is requested and only the app's own channel runs.
        when {
            PushConfig.isHuaWeiChannel() -> HmsPushHelper.getToken(this)
            PushConfig.isXiaomiChannel() -> MiPushUtil.init(this)
            PushConfig.isVivoChannel() -> VivoPushHelper.init(this)
            PushConfig.isOppoChannel() -> OppoPushHelper.init(this)
        }
        // The push route and install id URLs follow the server setting, as the HTTP engine's base URL does.
        PushManager.init(this, packageName, ServerHelper.getAppVersion(),
            url + ServerHelper.kPushRoute, url + ServerHelper.kPushInstallId)
        PushReceiver.init(this)
        // The own channel's client id follows the account: bound again on a new token, unbound before logout.
        PushBinder.instance().init()
    }

    /**
     * The server is read from the system property "app.server.url", else from the manifest
     * meta-data of the same name, e.g. "http://localhost:8080". Without it no base URL is set.
     */
    private fun initServer() {
        // An empty system property counts as missing, so the manifest value is used instead. A
        // manifest without meta-data yields null here.
        val setting = System.getProperty(SERVER_URL_KEY).takeUnless { TextUtils.isEmpty(it) }
            ?: packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                .metaData?.getString(SERVER_URL_KEY)
        if (TextUtils.isEmpty(setting)) {
            Log.e("AppContext", "no $SERVER_URL_KEY setting, the server is not reachable")
            return
        }
        val url = setting!!.trimEnd('/') + DispatchCenter.kBaseUri
        serverUrl = url
        HttpEngine.getHttpEngine(this).setBaseUrl(url)
        HttpEngine.getHttpEngine(this).setUploadHost(arrayListOf(Uri.parse(setting).host))

        // The authority keeps the port, e.g. "localhost:8080". Every domain role, product and test
        // alike, points at that one server.
        val host = Uri.parse(setting).encodedAuthority
        val domains = DomainConfig().setServerDomain(host).setServerBackupDomain(host)
            .setServerWebDomain(host).setReportDomain(host).setTestDomain(host).setTestWebDomain(host)
            .setDispatchDomains(host).setTestDispatchDomains(host)
        // Both helpers receive the same domain config object.
        ServerHelper.init(this, domains)
        ServerApi.init(this, domains)
        // The host scheduling asks the setting's host for the host list, in the setting's scheme, once the app has
        // started (its requests carry the account session's header fields).
        HostScheduler.kScheme = Uri.parse(setting).scheme + "://"
        DispatchCenter.kScheme = HostScheduler.kScheme
        // Posting to the main looper holds these calls until onCreate has returned. By then the
        // account session, set later in onCreate, is in place.
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            ServerHelper.delayInit()
            ServerApi.delayInit()
        }
        // Only a first log setup with the URL happens here. The upload carrying user and device
        // ids starts in afterAgreePrivacy.
        TkLog.preInit(this, url)
    }

    /**
     * All modules are added before start, so start sees the full set. It runs after the web
     * helpers and the server are set up.
     */
    private fun loadModules() {
        val modules = Modules.instance()
        modules.addModule("wechat", WeChatModule())
        modules.addModule("util", UtilModule())
        modules.addModule("schema_route", SchemaRouteLoader())
        modules.addModule("mini_program_route", MiniProgramRouteLoader())
        modules.addModule("web", WebModule())
        modules.addModule("app_route", AppRouteRegister())
        modules.addModule("app", AppModule())
        modules.addModule("main_ad", MainADModule())
        modules.addModule("camp_route", CampRouteLoader())
        modules.addModule("share", ShareModule())
        modules.start()
    }

    private fun isBubugaoChannel(): Boolean {
        // Only the prefix counts: "bubugao_store" matches, while "bubugao" alone does not.
        return SessionManager.getAppHelper().packageChannel().startsWith("bubugao_")
    }

    companion object {
        private const val SERVER_URL_KEY = "app.server.url"

        /**
         * Calling getInstance or application before onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var sInstance: AppContext

        @JvmStatic
        fun getInstance(): AppContext = sInstance

        /**
         * The same instance, typed as the platform Application.
         */
        @JvmStatic
        val application: Application
            get() = sInstance
    }
}
