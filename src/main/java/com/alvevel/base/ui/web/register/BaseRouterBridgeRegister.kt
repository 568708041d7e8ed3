/*
 * Turns JsonMap parameters plus an Activity into WeChat actions: opening a customer service chat,
 * launching a mini program, or refreshing account data. When WeChat can handle the request, the
 * handler calls the WeChat open SDK directly. Otherwise, where a handler has a fallback, it posts
 * a QrCodeEvent on the default EventBus so a subscriber can show a QR code. Server lookups go
 * through CampServer callbacks, and results leave only through SDK requests, EventBus posts or a
 * toast, never as return values. One shared instance is reached through baseRegister.
 */
package com.alvevel.base.ui.web.register

import android.app.Activity
import android.net.Uri
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback.SimpleHttpCallback
import com.alvevel.base.service.model.CustomerServiceInfo
import com.alvevel.base.service.model.MemberInfo2
import com.alvevel.base.service.model.OpenLinkInfo
import com.alvevel.business.server.ServerApi
import com.alvevel.business.share.WeiXinShare
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.obvalia.data.SocialConfig
import com.obvalia.log.JsonMap
import com.obvalia.utils.toast.ToastUtil
import events.QrCodeEvent
import org.greenrobot.eventbus.EventBus
import java.net.URLDecoder

/**
 * 基础Router跳转功能注册
 */
class BaseRouterBridgeRegister {

    companion object {

        /**
         * Created on the first read of baseRegister and reused afterwards.
         */
        private var instance: BaseRouterBridgeRegister? = null

        private fun getInstance(): BaseRouterBridgeRegister? {
            if (instance == null) {
                instance = BaseRouterBridgeRegister()
            }

            return instance
        }

        /**
         * The non-null assertion holds because getInstance assigns the instance before returning
         * it.
         */
        val baseRegister: BaseRouterBridgeRegister
            get() = getInstance()!!
    }

    /**
     * Fetches the corp id and URL from the server instead of reading them from params. If the
     * server returns nothing, nothing happens.
     */
    fun autoGotoBusinessCustomerService(params: JsonMap, activity: Activity) {
        try {
            CampServer.getCustomerService(object :
                SimpleHttpCallback<CustomerServiceInfo>() {
                override fun onResponse(info: CustomerServiceInfo?) {
                    if (info == null) {
                        return
                    }
                    // A direct chat needs both WeChat present and a new enough API level; every
                    // other case falls back to posting the URL as a QR code event.
                    if (WeiXinShare.isWeiXinAvailable(activity)) {
                        val iwxapi =
                            WXAPIFactory.createWXAPI(activity, SocialConfig.getWeiXinAppID())
                        // minimum WeChat API level required for the customer service chat
                        if (iwxapi.wxAppSupportAPI >= 671090490) {
                            val req = WXOpenCustomerServiceChat.Req()
                            req.corpId = info.cropID
                            req.url = info.customerServiceUrl
                            iwxapi.sendReq(req)
                        } else {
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
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * businessCustomerService
     */
    fun gotoBusinessCustomerService(params: JsonMap, activity: Activity) {
        val iwxapi = WXAPIFactory.createWXAPI(activity, SocialConfig.getWeiXinAppID())
        if (iwxapi.wxAppSupportAPI >= 671090490) {
            val corpId = params.getString("svcId")
            val url = params.getString("url")
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = corpId
            req.url = url
            iwxapi.sendReq(req)
        }
    }

    /**
     * openMinniProgram
     */
    fun openMinniProgram(param: JsonMap, activity: Activity) {
        try {
            val path = param.getString("path")
            val rcPath =  URLDecoder.decode(path, "utf-8")

            if (WeiXinShare.isWeiXinAvailable(activity)) {
                val id = param.getString("id")
                WeiXinShare.launchMiniProgram(activity, id, rcPath, param.getInt("type"))
            } else {
                if (param.getBool("showQrCode")) {
                    val appId = param.getString("appId")
                    // The server returns an open link for the appId and decoded path. That link is
                    // wrapped, fully encoded, as the redirect parameter of the transfer page on
                    // the web server.
                    CampServer.generateRouterUrlScheme(appId, rcPath,
                        object : SimpleHttpCallback<OpenLinkInfo>() {
                            override fun onResponse(info: OpenLinkInfo?) {
                                if (info != null) {
                                    val event = QrCodeEvent()
                                    event.qrCodeUrl =
                                        "${ServerApi.httpsWebServerAddress()}/rdc-app/transfer?redirect=" + Uri.encode(
                                            info.openLink
                                        )
                                    EventBus.getDefault().post(event)
                                }
                            }
                        })

                } else {
                    // Reached only when WeChat is unavailable and showQrCode is false.
                    ToastUtil.showLENGTH_SHORT("未安装微信")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * refreshAccount
     */
    fun refreshAccount() {
        CampServer.refreshUserInfo(object : SimpleHttpCallback<MemberInfo2>() {
            override fun onResponse(info: MemberInfo2?) {
                if (info != null) {
                    EventBus.getDefault().post(info)
                }
            }
        })
    }

}
