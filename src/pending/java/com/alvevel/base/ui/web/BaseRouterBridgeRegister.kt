/*
 * Serves router-style requests that arrive as Param objects, covering WeChat customer-service
 * chat, mini-program launch and account refresh. Most paths either send a WeChat SDK request
 * directly or, when WeChat cannot take it, post a QrCodeEvent on the default EventBus carrying the
 * URL to show as a QR code. Server lookups go through CampServer callbacks, so events are posted
 * later and only for non-null responses. The class holds no per-call state, and the companion
 * keeps one shared instance that is reached through baseRegister.
 */
package com.alvevel.base.ui.web

import android.app.Activity
import android.net.Uri

import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CustomerServiceInfo
import com.alvevel.base.service.model.UserInfo
import com.alvevel.base.service.model.WebLinkInfo
import com.alvevel.business.server.HttpClient
import com.alvevel.business.share.WeiXinShare as ShareHelper
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.obvalia.data.SocialConfig
import com.obvalia.log.Param
import com.obvalia.utils.toast.ToastUtil

import java.net.URLDecoder

import events.QrCodeEvent

import org.greenrobot.eventbus.EventBus

class BaseRouterBridgeRegister {
    /**
     * Looks up the customer-service info on the server first. It opens the chat only when WeChat
     * is available and its supported API level is at least 0x2800073A; in every other case it
     * posts the service URL as a QR event. A null response does nothing.
     */
    fun autoGotoBusinessCustomerService(params: Param, activity: Activity) {
        try {
            CampServer.getCustomerService(object :
                HttpCallback.SimpleHttpCallback<CustomerServiceInfo>() {
                override fun onResponse(info: CustomerServiceInfo?) {
                    if (info != null) {
                        if (ShareHelper.isWeiXinAvailable(activity)) {
                            val iwxapi: IWXAPI =
                                WXAPIFactory.createWXAPI(activity, SocialConfig.getWeiXinAppID())
                            if (iwxapi.wxAppSupportAPI >= 0x2800073A) {
                                val req: WXOpenCustomerServiceChat.Req =
                                    WXOpenCustomerServiceChat.Req()
                                req.corpId = info.cropID
                                req.url = info.customerServiceUrl
                                iwxapi.sendReq(req)
                            } else {
                                // Older WeChat gets the same QR fallback as a missing WeChat.
                                val event = QrCodeEvent()
                                event.qrCodeUrl = info.customerServiceUrl
                                EventBus.getDefault().post(event)
                            }
                        } else {
                            val event = QrCodeEvent()
                            event.qrCodeUrl = info.customerServiceUrl
                            EventBus.getDefault().post(event)
                        }
                    }

                }

            })


        } catch (e: Exception) {
            // Failures while starting the request are printed, not rethrown.
            e.printStackTrace()
        }

    }

    /**
     * Reads svcId and url from params and skips the server lookup. Below the API threshold nothing
     * happens, and there is no QR fallback here.
     */
    fun gotoBusinessCustomerService(params: Param, activity: Activity) {
        val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(activity, SocialConfig.getWeiXinAppID())
        if (iwxapi.wxAppSupportAPI >= 0x2800073A) {
            val cropId: String = params.getString("svcId")
            val url: String = params.getString("url")
            val req: WXOpenCustomerServiceChat.Req = WXOpenCustomerServiceChat.Req()
            req.corpId = cropId
            req.url = url
            iwxapi.sendReq(req)
        }
    }

    fun openMinniProgram(param: Param, activity: Activity) {
        try {
            // The value read here is the path param, despite the variable name.
            val userName: String = param.getString("path");
            // Decoded up front because both branches use the decoded path.
            val path: String = URLDecoder.decode(userName, "utf-8")
            if (ShareHelper.isWeiXinAvailable(activity)) {
                val ghID: String = param.getString("id")
                // The type param is passed as the mini-program version argument.
                val version: Int = param.getInt("type")
                ShareHelper.launchMiniProgram(activity, ghID, path, version)

            } else {
                // Without WeChat, showQrCode decides between a QR code and a toast.
                val isShowQrCode: Boolean = param.getBool("showQrCode")
                if (isShowQrCode) {
                    val appId: String = param.getString("appId")
                    // The server turns appId and path into an open link, which is then wrapped as
                    // the redirect value of the transfer page URL.
                    CampServer.generateRouterUrlScheme(
                        appId,
                        path,
                        object : HttpCallback.SimpleHttpCallback<WebLinkInfo>() {
                            override fun onResponse(info: WebLinkInfo?) {
                                if (info != null) {
                                    val event = QrCodeEvent()
                                    val deepRouter: String = info.openLink
                                    // Uri.encode escapes the link's own query characters so they
                                    // stay inside the redirect value; for example, a=1&b=2 becomes
                                    // a%3D1%26b%3D2.
                                    event.qrCodeUrl =
                                        HttpClient.httpsWebServerAddress() + "/rdc-app/transfer?redirect=" + Uri.encode(
                                            deepRouter
                                        )
                                    EventBus.getDefault().post(event)
                                }

                            }
                        })

                } else {
                    // Reached only when WeChat is missing and no QR code is requested.
                    ToastUtil.showLENGTH_SHORT("未安装微信")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reloads the user profile and posts the UserInfo object itself on the EventBus; a null
     * response posts nothing.
     */
    fun refreshAccount() {
        CampServer.refreshUserInfo(object : HttpCallback.SimpleHttpCallback<UserInfo>() {
            override fun onResponse(info: UserInfo?) {
                if (info != null) {
                    EventBus.getDefault().post(info)
                }
            }

        })
    }

    companion object {
        private var instance: BaseRouterBridgeRegister? = null

        private fun getInstance(): BaseRouterBridgeRegister? {
            if (instance == null) {
                instance = BaseRouterBridgeRegister()
            }
            return instance
        }

        /**
         * getInstance assigns instance before returning it, and nothing resets it to null, so the
         * !! holds.
         */
        val baseRegister: BaseRouterBridgeRegister
            get() = getInstance()!!
    }
}
