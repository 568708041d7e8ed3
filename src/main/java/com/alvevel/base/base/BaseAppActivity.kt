/*
 * Base activity that hides the status and navigation bars and watches connectivity while it lives.
 * onCreate fetches the ConnectivityManager, initData registers the callback and onDestroy
 * unregisters it. Callback events arrive off the main thread, so they hop to Main through
 * lifecycleScope before calling the overridable onNetWorkLost and onNetWorkAvailable hooks.
 * prepare reads the launch extras and the large-screen flag.
 */
package com.alvevel.base.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import cn.cydevex.util.StatusBarUtil
import com.alvevel.base.utils.ImmersionUtils
import com.alvevel.business.app.BaseActivity
import com.obvalia.utils.DeviceUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseAppActivity : BaseActivity() {
    /**
     * Set by onLost and cleared by onAvailable, so the available hook fires only after a loss, not
     * for a network already present when the callback is registered.
     */
    private var netWorKLost: Boolean = false
    /**
     * Lets unregisterNetworkCallback skip the call when registration never succeeded.
     */
    private var resisterNetwork: Boolean = false
    protected var bundle : Bundle? = null
    protected var isPad : Boolean = false
    private lateinit var connectivityManager: ConnectivityManager
    private val networkCallback : ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            if (netWorKLost) {
                netWorKLost = false
                this@BaseAppActivity.lifecycleScope.launch(Dispatchers.Main) {
                    this@BaseAppActivity.onNetWorkAvailable()
                }
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            netWorKLost = true
            this@BaseAppActivity.lifecycleScope.launch(Dispatchers.Main) {
                this@BaseAppActivity.onNetWorkLost()
            }
        }
    }

    override fun getLayoutResId(): Int {
        return DEFAULT_LAYOUT_ID
    }

    override fun getViews() {}

    override fun initData(): Boolean {
        registerNetworkCallback()
        return true
    }

    override fun initViews() {
    }

    protected open fun onNetWorkAvailable() {
    }

    protected open fun onNetWorkLost() {
    }

    override fun onCreate(bundle: Bundle?) {
        // Assigned before super.onCreate because registerNetworkCallback reads this lateinit
        // field. Reading it earlier would throw, and the catch there would leave no callback
        // registered.
        connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        super.onCreate(bundle)
        StatusBarUtil.hideStatusBar(window)
        ImmersionUtils.hideNavigationBar(this)

    }

    fun registerNetworkCallback() {
        try {
            val builder = NetworkRequest.Builder()
            val request = builder.build()
            // Uses a request with the builder's defaults. Any failure is swallowed, and the flag
            // then stays false.
            connectivityManager.registerNetworkCallback(request, networkCallback)
            resisterNetwork = true
        } catch (ignored: Throwable) {
        }
    }

    private fun unregisterNetworkCallback() {
        try {
            if (resisterNetwork) {
                connectivityManager.unregisterNetworkCallback(networkCallback)
                resisterNetwork = false
            }
        } catch (ignored: Throwable) {
        }

    }

    override fun onDestroy() {
        unregisterNetworkCallback()
        super.onDestroy()
    }

    override fun prepare() {
        // Null when the intent carries no bundle under this key.
        bundle = this.intent.getBundleExtra("activity_extra")
        isPad = DeviceUtils.isOver7d5InchDevice(this)
    }

    override fun registerListeners() {}
}
