/*
 * Registers JavaScript bridge handlers on a BaseWebView so a page can navigate, start an app
 * update, upload files, open a photo sheet, pay, check notifications, pass a parent gate and share
 * content. Each handler reads its JsonMap payload and answers through the ResponseCallback it is
 * given; the upload and photo callbacks are kept in fields because their answers arrive later,
 * from PicsUploadTask through the listener methods or from the cancel button. Sharing is routed by
 * media_type and channel either straight to WeiXinShare, through a ShareToWxView picker, or, when
 * the share client is unavailable, to a QR code overlay inside flContainer. registerWebBridge must
 * run before the page calls any handler, and release should be called when the host is finished so
 * the PayOperator it created is let go.
 */
package com.alvevel.base.ui.web.register

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import cn.cydevex.util.JuniorHelper
import cn.cydevex.web.WebBridge
import cn.cydevex.web.WebBridge.ResponseCallback
import cn.cydevex.webview.BaseWebView
import cn.cydevex.webview.WebViewParam
import com.alibaba.android.arouter.utils.TextUtils
import com.alvevel.base.exptend.goneView
import com.alvevel.base.manager.BitmapSaver
import com.alvevel.base.manager.NotifyManager
import com.alvevel.base.manager.PicsUploadTask
import com.alvevel.base.parentcheck.ParentCheck
import com.alvevel.base.pay.operator.PayOperator
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.ShortUrl
import com.alvevel.base.utils.CheckUpdateManagerWrapper
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.utils.MediaStoreHelper
import com.alvevel.base.utils.QrCodeUtils
import com.alvevel.base.widget.ShareToWxView
import com.alvevel.business.share.MiniProgramObjectFactory
import com.alvevel.business.share.WeiXinShare
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.obvalia.log.JsonMap
import com.obvalia.log.TkLog
import com.obvalia.router.Router
import com.obvalia.utils.SessionManager
import com.obvalia.utils.DeviceUtils
import com.obvalia.utils.dialog.CommonDialog
import com.obvalia.utils.dialog.DialogHost
import com.obvalia.utils.permission.ImageVideoSaveTips
import com.obvalia.utils.permission.PermissionHelper
import com.obvalia.utils.toast.ToastUtil
import app.binding2.NoWechatQrcodeBinding
import com.alvevel.base.service.CampServer
import com.alvevel.base.ui.web.WebViewParamPlatformCallback
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.StringResources
import app.resources.StyleResources
import java.io.File
import java.io.FileWriter
import org.json.JSONObject

/**
 * Receives upload results as a PicsUploadListener and keeps per-page state between calls: the
 * pending upload callback, the photo callback, the sheet dialog, the camera output file and the
 * payment operator.
 */
class ReadingCampWebRegister: PicsUploadTask.PicsUploadListener{
    /**
     * Callback of the latest uploadFile request; onPicsUploadSuccess and onnPicsUploadFailure
     * answer through it, and each new request overwrites it.
     */
    private var httpCallBack: ResponseCallback? = null

    /**
     * Created on the first registerWebBridge call; the null check keeps a repeated call from
     * creating and registering a second PayOperator, and release sets it back to null.
     */
    var pay: PayOperator? = null

    /**
     * Runs once per instance, so every new register installs a fresh WebViewParamPlatformCallback
     * through the static setter.
     */
    init {
        WebViewParam.setIPlatformCallback(WebViewParamPlatformCallback())
    }

    /**
     * Each handler is keyed by a module and a method name and its closure returns true; the
     * activity and flContainer captured here are used later by the asynchronous share and photo
     * paths.
     */
    fun registerWebBridge(baseWebView: BaseWebView, flContainer:FrameLayout, activity: Activity) {
        ScreenCapture.registBridge(baseWebView, flContainer)
        // The !! makes this handler throw if the page calls it without a payload.
        baseWebView.registerHandler("weixin", "miniprogram", WebBridge.BridgeHandler { `object`, v ->
            BaseRouterBridgeRegister.baseRegister.openMinniProgram(`object`!!, activity)
            true
        })
        baseWebView.registerHandler("square", "bookshelf", WebBridge.BridgeHandler { `object`, v ->
            Router.instance().openUrl(activity, "/app/readingcamp/bookShelf")
            true
        })
        // The keyword string is copied into a new JsonMap so only that one value reaches the
        // search route.
        baseWebView.registerHandler("book", "search", WebBridge.BridgeHandler { any, v ->
            val keywords = any.getString("keywords")
            val bridge = JsonMap()
            bridge.set("keywords", keywords)
            Router.instance().openUrl(activity, "/book/search", bridge)
            true
        })
        baseWebView.registerHandler("camp", "wechatAutoSvc", WebBridge.BridgeHandler { `object`, v ->
            BaseRouterBridgeRegister.baseRegister.autoGotoBusinessCustomerService(`object`!!, activity)
            true
        })
        baseWebView.registerHandler("camp", "new_feedback", WebBridge.BridgeHandler { `object`, v ->
            Router.instance().openUrl(activity, "/camp/new_feedback", `object`)
            true
        })
        // For the four listed channel names the in-app download runs only when OnlineConfig allows
        // it, otherwise the market is opened and link is ignored; any other channel always
        // downloads link. Example: channel "oppo" with canInappUpgrade false goes to openMarket.
        baseWebView.registerHandler("core","goToUpdateAPP",WebBridge.BridgeHandler {`object`,v->
            try {
                val channel = SessionManager.getAppHelper().packageChannel()
                if (channel.equals("huawei") || channel.equals("xiaomi") || channel.equals("oppo") || channel.equals("vivo")) {
                    if (OnlineConfig.getInstance().canInappUpgrade()) {
                        val link = `object`.getString("link")
                        if (!TextUtils.isEmpty(link)) {
                            CheckUpdateManagerWrapper.getInstance().download(link, v)
                        }
                    } else {
                        DeviceUtils.openMarket(JuniorHelper.getContext())
                    }
                } else {
                    val link = `object`.getString("link")
                    if (!TextUtils.isEmpty(link)) {
                        CheckUpdateManagerWrapper.getInstance().download(link, v)
                    }
                }
            } catch (e: Exception) {
                val link = `object`.getString("link")
                if (!TextUtils.isEmpty(link)) {
                    CheckUpdateManagerWrapper.getInstance().download(link, v)
                } else {
                    val bridge = JsonMap()
                    bridge.set("result", false)
                    v.success(bridge)
                    ToastUtil.showLENGTH_SHORT(StringResources.common_exception)
                }
            }
            true
        })
        // The url gets a leading slash when missing, so "api/up" becomes "/api/up". Base64 data
        // takes priority over localPath; the upload result reaches the page later through the
        // listener methods, not through v directly.
        baseWebView.registerHandler("http", "uploadFile", WebBridge.BridgeHandler { any, v ->
            httpCallBack = v
            var localPath: String? = any.getString("localPath")
            var url: String? = any.getString("url")
            if (!TextUtils.isEmpty(url)) {
                if (url?.startsWith("/") == false) {
                    url = "/$url"
                }
            }
            val mimeType: String? = any.getString("mimeType")
            val jsonParamString: String? = any.getString("json")
            val base64Data = any.getString("data")
            if (!android.text.TextUtils.isEmpty(base64Data)) {
                try {
                    var mFile: File? = null
                    // JPEG data is decoded into a picture file from BitmapSaver; every other MIME
                    // type is written below as the base64 text itself into a cache file named with
                    // the current milliseconds.
                    if (mimeType == "image/jpeg") {
                        mFile = BitmapSaver.getOutPutPicFile(activity)
                        localPath = mFile.absolutePath
                        MediaStoreHelper.decoderBase64File(base64Data, localPath)
                    } else {
                        mFile = File(activity.cacheDir, "temp_${System.currentTimeMillis()}")
                        val writer = FileWriter(mFile)
                        writer.write(base64Data.toCharArray())
                        writer.flush()
                        writer.close()
                        localPath = mFile.absolutePath
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                if (localPath!!.startsWith("file://"))
                    localPath = localPath.substring(7)
            }
            PicsUploadTask(localPath, mimeType, this).execute(url, jsonParamString)
            true
        })

        // The callback is stored so the sheet's buttons can answer it after the dialog is shown.
        baseWebView.registerHandler("utils", "openSelectSheet", WebBridge.BridgeHandler { any, v ->
            photoCallback = v
            showSheet(activity)
            true
        })

        if (pay == null) {
            pay = PayOperator(activity)
            baseWebView.registerPayHandler(pay)
        }

        // The permission flow is started whatever enable says, and the page gets an empty success
        // at once rather than after the user acts.
        baseWebView.registerHandler("camp", "enableNotification", WebBridge.BridgeHandler { any, v ->
            val enable = any.getBool("enable") // 对于APP来说，这个参数基本没用，就是没权限时全部引导去设置界面开启即可
            NotifyManager.requestNotify(activity)
            v.success(JsonMap())
            true
        })

        // Replies {"enabled": true|false} from NotifyManager.getPushOpen.
        baseWebView.registerHandler("camp", "checkNotification", WebBridge.BridgeHandler { any, v ->
            val enable = NotifyManager.getPushOpen()
            val result = JsonMap().apply {
                set("enabled", enable)
            }
            v.success(result)
            true
        })
        baseWebView.registerHandler("camp", "authLogin", WebBridge.BridgeHandler { any, v ->
            Router.instance().openUrl(activity, "/camp/authLogin",any)
            true
        })
        // ParentCheck reports an integer code; only 0 maps to {"pass": true}, any other code gives
        // false.
        baseWebView.registerHandler("camp", "parentGate", WebBridge.BridgeHandler { any, v ->
            ParentCheck().showDlg(activity, true) { success ->
                val result = JsonMap().apply {
                    set("pass", success == 0)
                }
                v.success(result)
            }
            true
        })

        // A non-empty miniprogram_id wins over media_type. For the other types channel 1 or 2
        // shares at once, while any other channel, such as the default 0, shows a ShareToWxView
        // whose friends button uses 2 and circle button uses 1.
        baseWebView.registerHandler("social", "share", WebBridge.BridgeHandler { any, v ->
            val channel = any?.getInt("channel") ?: 0
            var mediaType = any?.getInt("media_type")
            if (!TextUtils.isEmpty(any?.getString("miniprogram_id"))) {
                shareMiniProgramToWX(channel, any!!, activity, v!!)
            } else {
                // media_type: 0 网页 1 图片 2 文字 3 音乐 4 视频
                when (mediaType) {
                    // Images prefer the client; without it the page's fallback url is shown as a
                    // QR code instead.
                    1 -> {
                        if (WeiXinShare.isWeiXinAvailable(activity) == true) {
                            if(channel == 1 || channel == 2){
                                shareImageToWx(channel, any, activity, v!!)
                            }else{
                                var view = ShareToWxView(activity)
                                view.shareWxFriends {
                                    shareImageToWx(2, any, activity, v!!)
                                }
                                view.shareWxCircle {
                                    shareImageToWx(1, any, activity, v!!)
                                }
                                flContainer.visibility = View.VISIBLE
                                flContainer.addView(view)
                            }
                        } else {
                            try {
                                var url = any.getString("fallback")
                                checkChangeShortUrl(url!!,flContainer,v!!,activity)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Text sharing skips the availability check that the other media types make.
                    2 -> {
                        if(channel == 1 || channel == 2){
                            shareTextToWx(channel, any, v!!)
                        }else{
                            var view = ShareToWxView(activity)
                            view.shareWxFriends {
                                shareTextToWx(2, any, v!!)
                            }
                            view.shareWxCircle {
                                shareTextToWx(1, any, v!!)
                            }
                            flContainer.visibility = View.VISIBLE
                            flContainer.addView(view)
                        }
                    }
                    // Music and video both pass mediaType through so shareMediaToWx can pick
                    // between them.
                    3, 4 -> {
                        if (WeiXinShare.isWeiXinAvailable(activity) == true) {
                            if(channel == 1 || channel == 2){
                                shareMediaToWx(channel, mediaType!!, any, v!!)
                            }else{
                                var view = ShareToWxView(activity)
                                view.shareWxFriends {
                                    shareMediaToWx(2, mediaType!!, any, v!!)
                                }
                                view.shareWxCircle {
                                    shareMediaToWx(1, mediaType!!, any, v!!)
                                }
                                flContainer.visibility = View.VISIBLE
                                flContainer.addView(view)
                            }
                        } else {
                            var url = any.getString("url")
                            checkChangeShortUrl(url!!,flContainer,v!!,activity)
                        }
                    }
                    // Unlike the other types, web sharing clears the container first and hides it
                    // after a pick or a tap outside the picker.
                    0 -> {
                        if (WeiXinShare.isWeiXinAvailable(activity) == true) {
                            if(channel == 1 || channel == 2){
                                shareWebToWx(channel, any, activity, v!!)
                            }else{
                                flContainer.removeAllViews()
                                var view = ShareToWxView(activity)
                                view.shareWxFriends {
                                    shareWebToWx(2, any, activity, v!!)
                                    flContainer.goneView()
                                }
                                view.shareWxCircle {
                                    shareWebToWx(1, any, activity, v!!)
                                    flContainer.goneView()
                                }
                                flContainer.visibility = View.VISIBLE
                                flContainer.addView(view)
                                flContainer.setOnClickListener {
                                    flContainer.goneView()
                                }
                            }
                        } else {
                            var url = any.getString("url")
                            checkChangeShortUrl(url!!,flContainer,v!!,activity)
                        }
                    }
                }
            }
            true
        })
    }

    /**
     * 长链接分享时，需要转化成短链接
     */
    private fun checkChangeShortUrl(url: String, fl: FrameLayout, v: ResponseCallback, activity: Activity){
        // An empty url shows no overlay and sends no reply.
        if(!TextUtils.isEmpty(url)){
            // Urls over 30 characters are shortened first: a 45-character url goes to CampServer,
            // its encodedUrl is used when non-empty, and the original url is used on an empty
            // result or on failure; urls of 30 characters or fewer are encoded as they are.
            if(url.length > 30){
                CampServer.changeShortUrl(url,object : HttpCallback.SimpleHttpCallback<ShortUrl>(){
                    override fun onResponse(result: ShortUrl?) {
                        if(result?.info != null && !TextUtils.isEmpty(result.info?.encodedUrl)){
                            showNoWeChatQrCode(result.info?.encodedUrl!!, fl, v, activity)
                        } else{
                            showNoWeChatQrCode(url, fl, v, activity)
                        }
                    }

                    override fun onFailure(code: Int?, message: String?, cause: Throwable?) {
                        showNoWeChatQrCode(url, fl, v, activity)
                    }
                })
            }else{
                showNoWeChatQrCode(url, fl, v, activity)
            }
        }
    }

    /**
     * 分享图片
     * @param channel 1 朋友圈 2 朋友
     */
    private fun shareImageToWx(channel:Int,any: JsonMap,activity: Activity, v: ResponseCallback) {
        // Base64 image_data is used before image_url; the url path loads asynchronously and falls
        // back to camp_logo when the bitmap is null or recycled, and it is skipped when the
        // activity is already destroyed.
        val url = any.getString("image_url")
        val imageData = any.getString("image_data")
        if (!TextUtils.isEmpty(imageData)) {
            WeiXinShare.instance().shareImage(channel == 1, MediaStoreHelper.stringToBitmap(imageData))
        } else {
            if(!activity.isDestroyed){
                GlideImageHelper.getBitMapFromUrl(activity, url, GlideImageHelper.BitmapCallback { resource ->
                    val isWXTimeline = channel == 1
                    if (resource != null && !resource.isRecycled) {
                        WeiXinShare.instance().shareImage(isWXTimeline, resource)
                    } else {
                        val res = BitmapFactory.decodeResource(activity.resources, DrawableIds.camp_logo)
                        WeiXinShare.instance().shareImage(isWXTimeline, res)
                    }
                })
            }
        }
        // The reply is sent immediately, before any asynchronous image load finishes, and only
        // reports the channel.
        shareCallBack(channel,v)
    }

    /**
     * 分享音、视频
     * @param mediaType: 3 音乐 4 视频
     * @param channel 1 朋友圈 2 朋友
     */
    private fun shareMediaToWx(channel:Int, mediaType: Int, any: JsonMap, v: ResponseCallback) {
        // url is passed as both link arguments; the thumbnail comes from image_data when present,
        // else from camp_logo through the app context.
        val url = any.getString("url")
        val title = any.getString("title")
        val description = any.getString("description")
        val imageData = any.getString("image_data")
        val thumb = if (!TextUtils.isEmpty(imageData)) MediaStoreHelper.stringToBitmap(imageData!!)
            else BitmapFactory.decodeResource(JuniorHelper.getContext().resources, DrawableIds.camp_logo)
        if (mediaType == 3) {
            WeiXinShare.instance().shareMusic(channel == 1, title, description, url, url, thumb)
        } else {
            WeiXinShare.instance().shareVideo(channel == 1, title, description, url, url, thumb)
        }
        shareCallBack(channel,v)
    }

    /**
     * 分享web页面
     * @param channel 1 朋友圈 2 朋友
     */
    private fun shareWebToWx(channel:Int, any: JsonMap, activity: Activity, v: ResponseCallback) {
        // The page's avatar field supplies the thumbnail; with no avatar or a destroyed activity
        // the page is shared with a null thumbnail.
        val url = any.getString("url")
        val title = any.getString("title")
        val description = any.getString("description")
        val image_url = any.getString("avatar")
        if (!TextUtils.isEmpty(image_url) && !activity.isDestroyed) {
            GlideImageHelper.getBitMapFromUrl(activity, image_url, GlideImageHelper.BitmapCallback { resource ->
                if (resource != null && !resource.isRecycled) {
                    WeiXinShare.instance().shareWebPage(channel == 1, title, description, url, resource, true)
                } else {
                    val res = BitmapFactory.decodeResource(activity.resources, DrawableIds.camp_logo)
                    WeiXinShare.instance().shareWebPage(channel == 1, title, description, url, res, true)
                }
            })
        } else {
            // A null thumbnail goes straight to shareWebPage with no image load.
            WeiXinShare.instance().shareWebPage(channel == 1, title, description, url, null, true)
        }
        shareCallBack(channel,v)
    }

    /**
     * 分享文字到微信
     * @param channel 1 朋友圈 2 朋友
     */
    private fun shareTextToWx(channel:Int, any: JsonMap, v: ResponseCallback) {
        val description = any.getString("description")
        // Only the description field is shared; channel 1 selects the timeline, every other value
        // shares to a friend.
        WeiXinShare.instance().shareText(channel == 1, description)
        shareCallBack(channel,v)
    }

    /**
     * 分享小程序到微信
     * @param channel 1 朋友圈 2 朋友
     */
    private fun shareMiniProgramToWX(channel:Int,any: JsonMap, activity: Activity, v: ResponseCallback){
        // Here channel is passed to shareMiniProgram as the raw integer instead of the channel ==
        // 1 test the other share methods use.
        val miniProgram = MiniProgramObjectFactory.fromParam(any)
        val url = any.getString("image_url")
        val title = any.getString("title")
        val description = any.getString("description")
        // A destroyed activity returns before any reply is sent.
        if(activity.isDestroyed) return
        if (!TextUtils.isEmpty(url)) {
            // If the loaded bitmap is null or recycled nothing is shared, yet the reply below is
            // still sent.
            GlideImageHelper.getBitMapFromUrl(activity, url, GlideImageHelper.BitmapCallback { resource ->
                if (resource != null && !resource.isRecycled) {
                    WeiXinShare.instance().shareMiniProgram(channel, title, description, resource, miniProgram, null)
                }
            })
        } else {
            val res = BitmapFactory.decodeResource(activity.resources, DrawableIds.camp_logo)
            WeiXinShare.instance().shareMiniProgram(channel, title, description, res, miniProgram, null)
        }
        shareCallBack(channel,v)
    }

    /**
     * Sends {"channel": n} as the success reply; the QR code path reports 0.
     */
    private fun shareCallBack(integer: Int, v: ResponseCallback) {

        val bridge = JsonMap()
        bridge.set("channel", integer)
        v.success(bridge)
    }

    var imageFile: File? = null
    /**
     * Draws a 200 by 200 pixel QR code of sharedUrl into a layout inflated into fl; the close
     * button removes every child of fl and hides it, and the page is answered with channel 0 as
     * soon as the overlay is shown.
     */
    private fun showNoWeChatQrCode(sharedUrl:String, fl: FrameLayout, v: ResponseCallback, activity: Activity){
        val noWechatQrcodeBinding = NoWechatQrcodeBinding.inflate(activity.layoutInflater, fl, false)
        noWechatQrcodeBinding.ivNoWechatCode.setImageBitmap(QrCodeUtils.createBitmapFromUrl(sharedUrl, 200, 200))
        noWechatQrcodeBinding.ivClose.setOnClickListener{
            fl.removeAllViews()
            fl.visibility = View.GONE
        }
        fl.visibility = View.VISIBLE
        fl.addView(noWechatQrcodeBinding.root)
        shareCallBack(0,v)
    }

    /**
     * Set when the sheet is built, so other code can reach the last shown photo sheet.
     */
    var dialog: DialogHost? = null
    /**
     * Shows a bottom sheet at full width, or 80% on landscape pads, that back and outside taps
     * cannot close. It reuses the fold-comment layout and relabels tvReport, tvFold and tvCancel
     * as camera, album and cancel.
     */
    private fun showSheet(activity: Activity) {
        CommonDialog.Builder(activity)
                .setDialogView(LayoutResources.growup_dialog_fold_comment)
                .setScreenWidthP(1f)
                .setPadLandscapeWidthP(0.8f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.4f)
                .setCancelable(false)
                .setAnimStyle(StyleResources.dialogAnim)
                .setCancelableOutSide(false)
                .needBlurBackGround(false)
                .setBuildChildListener { dialog, view, i ->
                    this@ReadingCampWebRegister.dialog = dialog
                    val tvTakePhoto = view.findViewById<TextView>(ResourceIds.tvReport)
                    val tvFormPhoto = view.findViewById<TextView>(ResourceIds.tvFold)
                    val tvClose = view.findViewById<TextView>(ResourceIds.tvCancel)
                    tvTakePhoto.text = "拍照"
                    tvFormPhoto.text = "从手机相册选择"
                    tvClose.text = "取消"
                    // Cancel answers the stored photo callback with {"type": 0, "data": ""} before
                    // dismissing.
                    tvClose.setOnClickListener{
                        if (photoCallback == null) {
                            return@setOnClickListener
                        }
                        val bridge = JsonMap()
                        bridge.set("type", 0)
                        bridge.set("data", "")
                        photoCallback!!.success(bridge)
                        dialog.dismiss()
                    }
                    // Storage permission is asked first, and takePhoto then asks for the camera
                    // permission, so both must be granted; a denial at either step dismisses the
                    // sheet.
                    tvTakePhoto.setOnClickListener{
                        PermissionHelper.instance().requestStoragePermission(activity,{ granted ->
                            if (granted) {
                                takePhoto(activity, dialog)
                            } else {
                                dialog.dismiss()
                            }
                        }, ImageVideoSaveTips())
                    }
                    tvFormPhoto.setOnClickListener{
                        PermissionHelper.instance().requestStoragePermission(activity,{ granted ->
                            if (granted) {
                                openAlbum(activity)
                            } else {
                                dialog.dismiss()
                            }
                        }, ImageVideoSaveTips())
                    }
                }
                .show()
    }


    /**
     * The output file is created before the intent starts and kept in imageFile, since the camera
     * writes there and the result comes back to the host activity's onActivityResult with
     * REQUEST_TAKE_PHOTO_CODE.
     */
    private fun takePhoto(activity: Activity, dialog: DialogHost?) {
        PermissionHelper.instance().requestCameraPermission(activity){ isPremissionGranted ->
            if(isPremissionGranted){
                val mIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                if (mIntent.resolveActivity(activity.packageManager) != null) {
                    imageFile = BitmapSaver.getOutPutPicFile(activity)
                    // The FileProvider authority is the package name plus ".provider", so the
                    // manifest provider must use the same string for getUriForFile to succeed.
                    val authority = activity.applicationContext.packageName + ".provider"
                    val uri: Uri = FileProvider.getUriForFile(activity, authority, imageFile!!)
                    mIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri)
                    activity.startActivityForResult(mIntent, REQUEST_TAKE_PHOTO_CODE)
                } else {
                    dialog?.dismiss()
                    ToastUtil.showLENGTH_SHORT("需要照相权限")
                }
            }else{
                dialog?.dismiss()
            }
        }
    }

    /**
     * These request codes let the host activity's onActivityResult tell a camera result (2001)
     * from an album result (2002).
     */
    val REQUEST_TAKE_PHOTO_CODE = 2001
    val REQUEST_GOTO_ALBUM_CODE = 2002

    /**
     * Answered by the sheet's cancel button; set again on each openSelectSheet call.
     */
    var photoCallback: ResponseCallback? = null
    /**
     * Uses ACTION_GET_CONTENT limited to images and leaves the sheet open; the pick arrives in the
     * host activity's onActivityResult with REQUEST_GOTO_ALBUM_CODE.
     */
    private fun openAlbum(activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        activity.startActivityForResult(intent, REQUEST_GOTO_ALBUM_CODE)
    }

    /**
     * Copies every top-level key of the server response into a JsonMap as is, so nested objects
     * stay JSONObject values; with no stored callback the result is dropped.
     */
    override fun onPicsUploadSuccess(jsonObject: JSONObject) {
        if (httpCallBack != null) {
            val mMap = JsonMap()
            val it = jsonObject.keys()
            while (it.hasNext()) {
                val key = it.next()
                val json: Any? = jsonObject.opt(key)
                mMap.set(key, json)
            }
            httpCallBack!!.success(mMap)
        }
    }

    /**
     * Logs the message and, when a callback is stored, fails it with domain "http", the message
     * and code 2.
     */
    override fun onnPicsUploadFailure(msg: String) {
        TkLog.e("HiiiWebViewActivity", "uploapPicError msg is : $msg")
        if (httpCallBack != null) {
            httpCallBack!!.failure(WebBridge.BridgeError("http", msg, 2))
        }
    }

    /**
     * Releases the payment operator and clears the field, so a later registerWebBridge call
     * creates and registers a new one.
     */
    fun release() {
        pay?.release()
        pay = null
    }
}
