/*
 * Sets up edge-to-edge system bars for activities. A switch set by initImmersion gates
 * setImmersion and setImmersionPadding, so it must be set first or both return without doing
 * anything. setImmersion makes the status bar transparent and lets content draw beneath it.
 * setImmersionPadding then pushes a view's content below that bar. setFullScreen and
 * hideNavigationBar act whatever the switch holds.
 */
package com.alvevel.base.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.obvalia.utils.DeviceUtils
import me.jessyan.autosize.utils.AutoSizeUtils

object ImmersionUtils {
    private var support = false
    fun hideNavigationBar(activity: Activity) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView) ?: return
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.navigationBars())
    }

    fun initImmersion(support:Boolean){
        // The switch stays false unless the device passes the M version check and the caller also
        // passes true.
        this.support = (DeviceUtils.isBuildVersionCompatibleWith(Build.VERSION_CODES.M)) && support
    }

    fun setFullScreen(activity: Activity){
        val uiOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
        View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        activity.window.decorView.systemUiVisibility = uiOption
    }

    fun setImmersion(activity: Activity, needDarkText: Boolean = true, needFullScreen: Boolean = false) {
        if (!supportImmersion()) {
            return
        }


        // statusBarColor is ignored while FLAG_TRANSLUCENT_STATUS is set, so it is cleared before
        // the color is applied.
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        var flags = if(needFullScreen) View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            else View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR draws dark status icons and needs API 23, which the M
        // gate covers.
        if (needDarkText) {
            activity.window.decorView.systemUiVisibility =
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            activity.window.decorView.systemUiVisibility =
                flags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    fun setImmersionPadding(context: Context, view: View) {
        if (!supportImmersion()) {
            return
        }

        val statusBarHeight = DeviceUtils.getStatusBarHeight(context)
        // A view with no layoutParams is left unchanged. For example, a 63px status bar plus 48dp
        // at 3x density (144px) gives a height of 207px.
        view.layoutParams?.apply {
            height = statusBarHeight + AutoSizeUtils.dp2px(context, 48f)
            // The top padding is added to the current padding, so each extra call adds the bar
            // height again.
            view.setPadding(
                view.paddingLeft,
                view.paddingTop + statusBarHeight,
                view.paddingRight,
                view.paddingBottom
            )
        }

    }

    fun supportImmersion(): Boolean {
        return support
    }
}
