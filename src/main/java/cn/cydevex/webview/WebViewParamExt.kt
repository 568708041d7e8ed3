/*
 * Installs or clears a global hook on WebViewParam that reads a URL's set_fullscreen query value
 * and sets full-screen and status-bar flags on the given param.
 */
package cn.cydevex.webview

import android.net.Uri
import callback.FollowButtonClickListener

object WebViewParamExt {

    /**
     * 设定网页是否全屏紧凑型模式
     */
    fun setDefaultFullScreenCompact(on: Boolean) {
        if (on) {
            WebViewParam.fullScreenCompact = FollowButtonClickListener { param, url ->
                // 使用 Uri 解析 url
                Uri.parse(url)?.getQueryParameter("set_fullscreen")?.let {
                    // Any other value, or no such parameter, leaves param unchanged.
                    when (it) {
                        "1" -> {
                            param.setbIsFullScreen(true)
                        }
                        "2" -> {
                            param.setbIsFullScreen(false)
                        }
                        "3" -> {
                            param.setbIsFullScreen(true)
                            param.isHideStatusBar = true
                        }
                    }
                }
                // The hook always returns null; its only effect is on param.
                null
            }
        }
        else {
            WebViewParam.fullScreenCompact = null
        }
    }
}
