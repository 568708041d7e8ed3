package com.alvevel.yueduying.app

import android.app.Application
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import cn.cydevex.framework.module.Modules
import cn.cydevex.util.JuniorHelper
import com.alvevel.base.app.ActivityLifecycleTracker
import com.alvevel.base.manager.PrivacyManager
import com.alvevel.business.app.AppInstance
import com.alvevel.business.server.DomainConfig
import com.alvevel.business.server.ServerApi
import com.alvevel.business.server.ServerHelper
import com.obvalia.data.AppLifeMgr
import com.obvalia.log.TkLog
import com.obvalia.network.DispatchCenter
import com.obvalia.network.HttpEngine
import com.obvalia.utils.ContextHolder2
import com.obvalia.utils.ContextUtil
import com.obvalia.utils.PathManager
import com.obvalia.utils.SessionManager

/**
 * The application. Before the first screen it fills the context holders, points the HTTP engine
 * at the server named by the "app.server.url" setting, creates the app component and loads the
 * route modules. What needs the user's privacy consent starts in [afterAgreePrivacy]: from
 * SplashActivity when the user agrees, or here at start when consent was given before.
 */
class AppContext : Application() {

    private var serverUrl: String? = null

    override fun onCreate() {
        super.onCreate()
        sInstance = this
        ContextUtil.setContext(this)
        ContextHolder2.setContext(this)
        JuniorHelper.setContext(this)
        PathManager.instance().init(this)
        initServer()
        // After the log setup in initServer, so the app start is logged.
        AppLifeMgr.init(this)
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        AppInstance.setAppComponent(AppComponent())
        // The session that the request headers and the account screens read.
        SessionManager.sAccount = AppInstance.getAppComponent().account
        // Default decoding and disk cache: the loader reads a null config as the defaults.
        AppInstance.getAppComponent().imageLoader.init(this, null)
        NetworkConfig.config()
        loadModules()

        // The "bubugao_" channels never start the consent-gated part, as in SplashActivity.
        if (PrivacyManager.INSTANCE.hasAgreePrivacy() && !isBubugaoChannel()) {
            afterAgreePrivacy()
        }
    }

    /**
     * Starts what collects device or user data: the log upload with the user and device ids.
     */
    fun afterAgreePrivacy() {
        serverUrl?.let { TkLog.init(this, it) }
    }

    /**
     * The server is read from the system property "app.server.url", else from the manifest
     * meta-data of the same name, e.g. "http://localhost:8080". Without it no base URL is set.
     */
    private fun initServer() {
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

        val host = Uri.parse(setting).encodedAuthority
        val domains = DomainConfig().setServerDomain(host).setServerBackupDomain(host)
            .setServerWebDomain(host).setReportDomain(host).setTestDomain(host).setTestWebDomain(host)
        ServerHelper.init(this, domains)
        ServerApi.init(this, domains)
        TkLog.preInit(this, url)
    }

    private fun loadModules() {
        val modules = Modules.instance()
        modules.addModule("wechat", WeChatModule())
        modules.addModule("util", UtilModule())
        modules.addModule("schema_route", SchemaRouteLoader())
        modules.addModule("mini_program_route", MiniProgramRouteLoader())
        modules.start()
    }

    private fun isBubugaoChannel(): Boolean {
        return SessionManager.getAppHelper().packageChannel().startsWith("bubugao_")
    }

    companion object {
        private const val SERVER_URL_KEY = "app.server.url"

        private lateinit var sInstance: AppContext

        @JvmStatic
        fun getInstance(): AppContext = sInstance

        @JvmStatic
        val application: Application
            get() = sInstance
    }
}
