/*
 * Connects the reading-camp web page to native features through BaseWebView handlers keyed by
 * module and method. These cover navigation, in-app update, file upload, photo picking, payment,
 * notifications, login, a parent check and social sharing. A handler that replies either answers
 * its WebBridge.Callback at once or keeps it in httpCallBack or photoCallback for a later event;
 * PicUploadTask reports uploads back through this class's Callback methods. Share requests are
 * routed by miniprogram_id, media_type and channel to private share helpers that all end in
 * shareCallBack. When WeChat is unavailable, the link is shown as a QR code overlay in
 * flContainer, which also hosts the share picker.
 */
package com.alvevel.base.ui.web

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import cn.cydevex.util.AppContext
import cn.cydevex.web.WebBridge
import cn.cydevex.webview.BaseWebView
import cn.cydevex.webview.WebViewParam
import com.alibaba.android.arouter.utils.TextUtils
import com.alvevel.base.manager.ImageFileManager
import com.alvevel.base.manager.NotifyManager
import com.alvevel.base.manager.PicUploadTask
import com.alvevel.base.parentcheck.ParentCheck
import com.alvevel.base.pay.operator.PayOperator
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.ShortUrlResponse
import com.alvevel.base.utils.BitmapUtils
import com.alvevel.base.utils.CheckUpdateManagerWrapper
import com.alvevel.base.utils.ImageUtils
import com.alvevel.base.utils.QrCodeUtils
import com.alvevel.base.widget.ShareDialog
import com.alvevel.business.share.WeiXinShare as ShareHelper
import com.alvevel.business.share.ShareParamParser
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.obvalia.log.BridgeData
import com.obvalia.log.XLog
import com.obvalia.router.Router
import com.obvalia.utils.AppUtil
import com.obvalia.utils.MarketUtil
import com.obvalia.utils.dialog.BaseDialog
import com.obvalia.utils.dialog.DialogFactory
import com.obvalia.utils.permission.DefaultPermissionCallback
import com.obvalia.utils.permission.PermissionManager
import com.obvalia.utils.toast.ToastUtil
import j3.R
import java.io.File
import java.io.FileWriter
import k3.NoWeChatQrBinding
import org.json.JSONObject

class ReadingCampWebRegister : PicUploadTask.Callback {
    /**
     * Request codes for startActivityForResult on the hosting Activity: a camera capture comes
     * back as 2001 and an album pick as 2002.
     */
    val REQUEST_TAKE_PHOTO_CODE = 2001
    val REQUEST_GOTO_ALBUM_CODE = 2002
    /**
     * Set by takePhoto to the picture file whose content URI the camera writes into.
     */
    var imageFile: File? = null
    /**
     * Callback of the latest openSelectSheet call; the sheet's cancel button answers it.
     */
    var photoCallback: WebBridge.Callback? = null
    /**
     * Latest sheet built by showSheet, assigned inside its build listener.
     */
    var dialog: BaseDialog? = null
    /**
     * Callback of the latest uploadFile call; onPicsUploadSuccess answers it after PicUploadTask
     * completes, and a newer upload call replaces it.
     */
    private var httpCallBack: WebBridge.Callback? = null
    /**
     * Created by the first registerWebBridge call and cleared by release().
     */
    var pay: PayOperator? = null

    /**
     * Every new instance hands WebViewParam a fresh PlatformCallback.
     */
    init {
        WebViewParam.setIPlatformCallback(PlatformCallback())
    }

    /**
     * 检查分享链接长度,大于30生成短链接,否则直接展示
     */
    private fun checkChangeShortUrl(url: String, flContainer: FrameLayout, callback: WebBridge.Callback, activity: Activity) {
        // An empty URL returns without showing anything and without answering the callback.
        if (TextUtils.isEmpty(url)) {
            return
        }

        // Only URLs longer than 30 characters are sent to CampServer for shortening: a
        // 45-character link is shortened, while a 25-character one goes straight to the QR code. A
        // failed request or an empty encodedUrl falls back to the original URL.
        if (url.length > 30) {
            CampServer.changeShortUrl(url, object : HttpCallback.SimpleHttpCallback<ShortUrlResponse>() {
                override fun onResponse(response: ShortUrlResponse?) {
                    if (response?.info != null && !TextUtils.isEmpty(response.info?.encodedUrl)) {
                        showNoWeChatQrCode(response.info?.encodedUrl!!, flContainer, callback, activity)
                    } else {
                        showNoWeChatQrCode(url, flContainer, callback, activity)
                    }
                }

                override fun onFailure(code: Int?, msg: String?, error: Throwable?) {
                    showNoWeChatQrCode(url, flContainer, callback, activity)
                }
            })
        } else {
            showNoWeChatQrCode(url, flContainer, callback, activity)
        }
    }

    /**
     * Releases and drops the PayOperator so that the next registerWebBridge creates and registers
     * a new one.
     */
    fun release() {
        pay?.release()
        pay = null
    }

    /**
     * 分享图片
     */
    private fun shareImageToWx(channel: Int, data: BridgeData?, activity: Activity, callback: WebBridge.Callback) {
        // An inline image_data string wins over image_url. The URL is loaded asynchronously, and a
        // missing or recycled bitmap is replaced by the camp_logo drawable. The expression channel
        // == 1 becomes the helper's boolean argument, so channel 2 maps to false.
        val url = data!!.getString("image_url")
        val imageData = data.getString("image_data")
        val shareHelper = ShareHelper.instance()
        if (!TextUtils.isEmpty(imageData)) {
            shareHelper.shareImage(channel == 1, BitmapUtils.stringToBitmap(imageData))
        } else if (!activity.isDestroyed) {
            ImageUtils.getBitMapFromUrl(activity, url) { result: Bitmap? ->
                if (result != null && !result.isRecycled) {
                    shareHelper.shareImage(channel == 1, result)
                } else {
                    val bitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.camp_logo)
                    shareHelper.shareImage(channel == 1, bitmap)
                }
            }
        }
        // Runs as soon as the share is started and does not wait for the asynchronous bitmap load.
        shareCallBack(channel, callback)
    }

    /**
     * 分享视频 音频
     */
    private fun shareMediaToWx(channel: Int, mediaType: Int, data: BridgeData?, callback: WebBridge.Callback) {
        // The same url fills both link arguments; media type 3 shares music, and any other value
        // that reaches here (4) shares video.
        val url = data!!.getString("url")
        val title = data.getString("title")
        val desc = data.getString("description")
        val imageData = data.getString("image_data")
        if (mediaType == 3) {
            ShareHelper.instance().shareMusic(channel == 1, title, desc, url, url, BitmapUtils.stringToBitmap(imageData))
        } else {
            ShareHelper.instance().shareVideo(channel == 1, title, desc, url, url, BitmapUtils.stringToBitmap(imageData))
        }
        shareCallBack(channel, callback)
    }

    /**
     * 分享回调
     */
    private fun shareCallBack(channel: Int, callback: WebBridge.Callback) {
        // Answers the page with only the channel number; the QR fallback reports channel 0.
        val data = BridgeData()
        data["channel"] = channel
        callback.success(data)
    }

    /**
     * 分享文字
     */
    private fun shareTextToWx(channel: Int, data: BridgeData?, callback: WebBridge.Callback) {
        // Shares the description field as plain text; the channel flag works as in the other
        // helpers.
        val desc = data!!.getString("description")
        ShareHelper.instance().shareText(channel == 1, desc)
        shareCallBack(channel, callback)
    }

    /**
     * 分享Web网页
     */
    private fun shareWebToWx(channel: Int, data: BridgeData?, activity: Activity, callback: WebBridge.Callback) {
        val url = data!!.getString("url")
        val title = data.getString("title")
        val desc = data.getString("description")
        val avatar = data.getString("avatar")
        // With an avatar URL and a live activity, the thumbnail is loaded asynchronously and falls
        // back to camp_logo; without an avatar, the page is shared with no thumbnail.
        if (!TextUtils.isEmpty(avatar) && !activity.isDestroyed) {
            ImageUtils.getBitMapFromUrl(activity, avatar) { bitmap: Bitmap? ->
                if (bitmap == null || bitmap.isRecycled) {
                    val defaultImage = BitmapFactory.decodeResource(activity.resources, R.drawable.camp_logo)
                    ShareHelper.instance().shareWebPage(channel == 1, title, desc, url, defaultImage, true)
                } else {
                    ShareHelper.instance().shareWebPage(channel == 1, title, desc, url, bitmap, true)
                }
            }
        } else {
            ShareHelper.instance().shareWebPage(channel == 1, title, desc, url, null, true)
        }
        shareCallBack(channel, callback)
    }

    /**
     * 分享 Mini 程序
     */
    private fun shareMiniProgramToWX(channel: Int, data: BridgeData?, activity: Activity, callback: WebBridge.Callback) {
        // Unlike the other helpers, this one passes the raw channel Int to shareMiniProgram;
        // ShareParamParser builds the mini-program object from the same bridge data.
        val miniProgram: WXMiniProgramObject? = ShareParamParser.fromParam(data)
        val imageUrl = data!!.getString("image_url")
        val title = data.getString("title")
        val desc = data.getString("description")
        // A destroyed activity returns before shareCallBack, so the page gets no reply in that
        // case.
        if (activity.isDestroyed) {
            return
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            // A failed or recycled image load skips the share entirely; only the branch with no
            // image URL uses camp_logo.
            ImageUtils.getBitMapFromUrl(activity, imageUrl as String?) { bitmap: Bitmap? ->
                if (bitmap != null && !bitmap.isRecycled) {
                    ShareHelper.instance().shareMiniProgram(channel, title, desc, bitmap, miniProgram, null)
                }
            }
        } else {
            val bitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.camp_logo)
            ShareHelper.instance().shareMiniProgram(channel, title, desc, bitmap, miniProgram, null)
        }
        shareCallBack(channel, callback)
    }

    /**
     * 展示无微信二维码框
     */
    private fun showNoWeChatQrCode(shortUrl: String, flContainer: FrameLayout, callback: WebBridge.Callback, activity: Activity) {
        // Inflates the QR layout without attaching it, then draws a 200 by 200 QR bitmap of the
        // URL into it; the close button empties and hides flContainer.
        val binding = NoWeChatQrBinding.inflate(activity.layoutInflater, flContainer, false)
        val bitmap = QrCodeUtils.createBitmapFromUrl(shortUrl, 200, 200)
        binding.ivNoWechatCode.setImageBitmap(bitmap)
        binding.ivClose.setOnClickListener {
            flContainer.removeAllViews()
            flContainer.visibility = View.GONE
        }
        flContainer.visibility = View.VISIBLE
        flContainer.addView(binding.root)
        shareCallBack(0, callback)
    }

    /**
     * 选择图片上传
     */
    private fun showSheet(activity: Activity) {
      // Bottom sheet at full screen width (0.8 on landscape pads) with a 0.4 background dim and no
      // blur; it cannot be cancelled by back or by a touch outside it.
      DialogFactory.Builder(activity).setDialogView(R.layout.growup_dialog_fold_comment).
              setScreenWidthP(1f).setPadLandscapeWidthP(0.8f).setGravity(Gravity.BOTTOM).
              setWindowBackgroundP(0.4f).setCancelable(false).setAnimStyle(R.style.dialogAnim).
              setCancelableOutSide(false).needBlurBackGround(false)
              .setBuildChildListener { dialog: BaseDialog, view: View, layer: Int ->
                  this.dialog = dialog
                  val tvCamera: TextView = view.findViewById(R.id.tvReport)
                  val tvAlbum: TextView = view.findViewById(R.id.tvFold)
                  val tvCancel: TextView = view.findViewById(R.id.tvCancel)
                  tvCamera.text = "拍照"
                  tvAlbum.text = "从手机相册选择"
                  tvCancel.text = "取消"
                  // Cancel answers the stored callback with type 0 and empty data and closes the
                  // sheet; with no stored callback it leaves the sheet open.
                  tvCancel.setOnClickListener {
                      val callback: WebBridge.Callback? = this.photoCallback
                      if (callback == null) return@setOnClickListener
                      val data: BridgeData = BridgeData()
                      data["type"] = 0
                      data["data"] = ""
                      callback.success(data)
                      dialog.dismiss()
                  }
                  // Storage permission is asked first and takePhoto then asks for the camera; a
                  // refusal at either step dismisses the sheet.
                  tvCamera.setOnClickListener {
                      PermissionManager.instance().requestStoragePermission(activity, { isGranted: Boolean ->
                          if (isGranted) {
                              takePhoto(activity, dialog)
                          } else {
                              dialog.dismiss()
                          }
                      }, DefaultPermissionCallback())
                  }
                  // A granted request leaves the sheet open while the picker runs; a refusal
                  // closes it.
                  tvAlbum.setOnClickListener {
                      PermissionManager.instance().requestStoragePermission(activity, { isGranted: Boolean ->
                          if (isGranted) {
                              openAlbum(activity)
                          } else {
                              dialog.dismiss()
                          }
                      }, DefaultPermissionCallback())
                  }
              }
              .show()
    }

    /**
     * 拍照
     */
    private fun takePhoto(activity: Activity, dialog: BaseDialog?) {
        PermissionManager.instance().requestCameraPermission(activity) { isGranted: Boolean ->
            if (isGranted) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // If no activity handles ACTION_IMAGE_CAPTURE, the sheet is dismissed and a toast
                // is shown instead.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    imageFile = ImageFileManager.getOutPutPicFile(activity)
                    // The camera gets a FileProvider content URI, so the authority packageName +
                    // ".provider" has to match a provider declared by the app.
                    val authority = activity.applicationContext.packageName + ".provider"
                    val photoUri = FileProvider.getUriForFile(activity, authority, imageFile!!)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO_CODE)
                } else {
                    dialog?.dismiss()
                    ToastUtil.showLENGTH_SHORT("需要照相权限")
                }
            } else {
                dialog?.dismiss()
            }
        }
    }

    /**
     * 打开相册选图
     */
    private fun openAlbum(activity: Activity) {
        // Any content picker that offers images may answer; its result arrives on the Activity
        // under REQUEST_GOTO_ALBUM_CODE.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        activity.startActivityForResult(intent, REQUEST_GOTO_ALBUM_CODE)
    }

    /**
     * 上传图片回调
     */
    override fun onPicsUploadSuccess(jsonObject: JSONObject) {
        // Copies each top-level key of the upload response into BridgeData through opt and answers
        // the stored upload callback; with no callback the response is dropped.
        if (httpCallBack != null) {
            val data = BridgeData()
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                data[key] = jsonObject.opt(key)
            }
            httpCallBack!!.success(data)
        }
    }

    override fun onnPicsUploadFailure(msg: String) {
        // Failure is only logged, so the page's upload callback gets no reply.
        XLog.e("HiiiWebViewActivity", "uploapPicError msg is : $msg")
    }

    /**
     * 注册网页方法
     */
    fun registerWebBridge(baseWebView: BaseWebView, flContainer: FrameLayout, activity: Activity) {
        // Shared bridge handlers are registered by WebBridgeRegistrar before the camp-specific
        // ones below.
        WebBridgeRegistrar.registBridge(baseWebView, flContainer)

        // 打开微信小程序
        baseWebView.registerHandler("weixin", "miniprogram") { data: BridgeData?, callback: WebBridge.Callback? ->
            BaseRouterBridgeRegister.getBaseRegister().openMinniProgram(data!!, activity)
            true
        }

        // 打开书架
        baseWebView.registerHandler("square", "bookshelf") { _: BridgeData?, _: WebBridge.Callback? ->
            Router.instance().openUrl(activity, "/app/readingcamp/bookShelf")
            true
        }

        // 图书搜索
        baseWebView.registerHandler("book", "search") { data: BridgeData?, _: WebBridge.Callback? ->
            val keywords = data!!.getString("keywords")
            // Forwards the page's keywords unchanged to the /book/search route.
            val bridgeData = BridgeData()
            bridgeData["keywords"] = keywords
            Router.instance().openUrl(activity, "/book/search", bridgeData)
            true
        }

        // 对接微信客服
        baseWebView.registerHandler("camp", "wechatAutoSvc") { data: BridgeData?, _: WebBridge.Callback? ->
            BaseRouterBridgeRegister.getBaseRegister().autoGotoBusinessCustomerService(data!!, activity)
            true
        }

        // 应用内更新APP
        baseWebView.registerHandler("core", "goToUpdateAPP") { data: BridgeData?, callback: WebBridge.Callback ->
            try {
                // For the four named store channels, OnlineConfig decides between downloading the
                // link in the app and opening the market; other channels download whenever a link
                // is present. An empty link ends the call with no reply.
                val channel = AppUtil.getAppHelper().packageChannel()
                if (channel.equals("huawei")
                        || channel.equals("xiaomi")
                        || channel.equals("oppo")
                        || channel.equals("vivo")) {
                    if (OnlineConfig.getInstance().canInappUpgrade()) {
                        val url = data!!.getString("link")
                        if (!TextUtils.isEmpty(url)) {
                            CheckUpdateManagerWrapper.getInstance().download(url, callback)
                        }
                    } else {
                        MarketUtil.openMarket(AppContext.getContext())
                    }
                } else {
                    val url = data!!.getString("link")
                    if (!TextUtils.isEmpty(url)) {
                        CheckUpdateManagerWrapper.getInstance().download(url, callback)
                    }
                }
            } catch (e: Exception) {
                // If anything above throws, the link is tried again as a download; with no link,
                // the page gets result false and a generic error toast.
                val url = data!!.getString("link")
                if (!TextUtils.isEmpty(url)) {
                    CheckUpdateManagerWrapper.getInstance().download(url, callback)
                } else {
                    val result = BridgeData()
                    result["result"] = false
                    callback.success(result)
                    ToastUtil.showLENGTH_SHORT(R.string.common_exception)
                }
            }
            true
        }

        // 上传文件
        baseWebView.registerHandler("http", "uploadFile") { data: BridgeData?, callback: WebBridge.Callback ->
            httpCallBack = callback
            // The callback stored above is answered later by onPicsUploadSuccess.
            var localPath = data!!.getString("localPath")
            var url = data.getString("url")
            if (!TextUtils.isEmpty(url)) {
                // A relative url gets a leading slash, e.g. "upload/pic" becomes "/upload/pic".
                if (!url!!.startsWith("/")) {
                    url = "/$url"
                }
            }
            val mimeType = data.getString("mimeType")
            val json = data.getString("json")
            val base64 = data.getString("data")
            // Inline data wins over localPath: JPEG data is decoded into a new picture file, and
            // any other type is written as text to a cache file named temp_ plus the current
            // milliseconds. On an error the trace is only printed, and the upload runs with the
            // path as it stands.
            if (!android.text.TextUtils.isEmpty(base64)) {
                try {
                    if (mimeType == "image/jpeg") {
                        val imgFile = ImageFileManager.getOutPutPicFile(activity)
                        localPath = imgFile.absolutePath
                        BitmapUtils.decoderBase64File(base64, localPath)
                    } else {
                        val tempFile = File(activity.cacheDir, "temp_" + System.currentTimeMillis())
                        val out = FileWriter(tempFile)
                        out.write(base64!!.toCharArray())
                        out.flush()
                        out.close()
                        localPath = tempFile.absolutePath
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                if (localPath!!.startsWith("file://")) {
                    localPath = localPath.substring(7)
                }
            }
            // Runs the upload with url and json as the execute arguments and this object as the
            // callback receiver.
            PicUploadTask(localPath, mimeType, this)
                    .execute(url, json)
            true
        }

        // 选择照片
        baseWebView.registerHandler("utils", "openSelectSheet") { _: BridgeData?, callback: WebBridge.Callback ->
            photoCallback = callback
            // The callback is stored before the sheet opens so that cancel can answer it.
            showSheet(activity)
            true
        }

        // Camp App 支付
        if (pay == null) {
            // Only the first registration creates and registers a PayOperator; later calls reuse
            // it until release().
            pay = PayOperator(activity)
            baseWebView.registerPayHandler(pay)
        }
        // camp 申请系统通知
        baseWebView.registerHandler("camp", "enableNotification") { data: BridgeData?, callback: WebBridge.Callback ->
            data!!.getBool("enable")
            // The permission request is started, and the page gets an empty success at once
            // without waiting for the user's choice.
            NotifyManager.requestNotify(activity)
            callback.success(BridgeData())
            true
        }
        // camp 检查系统通知是否打开
        baseWebView.registerHandler("camp", "checkNotification") { _: BridgeData?, callback: WebBridge.Callback ->
            val bridgeData = BridgeData()
            // Reports NotifyManager.getPushOpen() under the key enabled.
            bridgeData["enabled"] = NotifyManager.getPushOpen()
            callback.success(bridgeData)
            true
        }
        // camp 授权登录
        baseWebView.registerHandler("camp", "authLogin") { data: BridgeData?, _: WebBridge.Callback? ->
            Router.instance().openUrl(activity,"/camp/authLogin", data)
            true
        }
        // camp 家长验证弹窗
        baseWebView.registerHandler("camp", "parentGate") { _: BridgeData?, callback: WebBridge.Callback ->
            ParentCheck().showDlg(activity, true) { i: Int ->
                val bridgeData = BridgeData()
                // Pass is true only when the result code is 0; any other code reports false.
                bridgeData["pass"] = i == 0
                callback.success(bridgeData)
            }
            true
        }
        // 分享
        baseWebView.registerHandler("social", "share") { data: BridgeData?, callback: WebBridge.Callback? ->
            val channel = if (data != null) data.getInt("channel") else 0
            // A non-empty miniprogram_id takes precedence over media_type.
            val miniAppId = if (data != null) data.getString("miniprogram_id") else null
            if (!TextUtils.isEmpty(miniAppId)) {
                // 微信小程序
                shareMiniProgramToWX(channel, data!!, activity, callback!!)
            } else {
                // A media_type of null or 0 means a web page, 1 an image, 2 text, 3 audio and 4
                // video; any other value does nothing.
                val mediaType = if (data != null) data.getInt("media_type") else null
                if (mediaType == null || mediaType == 0) {
                    if (ShareHelper.isWeiXinAvailable(activity)) {
                        // Channel 1 or 2 shares straight to that target. Any other value, e.g. 0,
                        // adds a ShareDialog to flContainer, whose friends button shares with
                        // channel 2 and whose circle button shares with channel 1.
                        if (channel == 1 || channel == 2) {
                            shareWebToWx(channel, data, activity, callback!!)
                        } else {
                            val shareDialog = ShareDialog(activity)
                            shareDialog.shareWxFriends { shareWebToWx(2, data, activity, callback!!) }
                            shareDialog.shareWxCircle { shareWebToWx(1, data, activity, callback!!) }
                            flContainer.visibility = View.VISIBLE
                            flContainer.addView(shareDialog)
                        }
                    } else {
                        // 如果没有安装微信
                        val url = data!!.getString("url")
                        // Without WeChat, the page's url is shown as a QR code, shortened first
                        // when it is long.
                        checkChangeShortUrl(url!!, flContainer, callback!!, activity)
                    }
                } else if (mediaType == 1) {
                    // 分享图片
                    if (ShareHelper.isWeiXinAvailable(activity)) {
                        if (channel == 1 || channel == 2) {
                            shareImageToWx(channel, data, activity, callback!!)
                        } else {
                            val shareDialog = ShareDialog(activity)
                            shareDialog.shareWxFriends { shareImageToWx(2, data, activity, callback!!) }
                            shareDialog.shareWxCircle { shareImageToWx(1, data, activity, callback!!) }
                            flContainer.visibility = View.VISIBLE
                            flContainer.addView(shareDialog)
                        }
                    } else {
                        // 如果没有安装微信
                        try {
                            // Image shares fall back to the fallback field rather than to
                            // image_url; any exception here is only printed.
                            val url = data!!.getString("fallback")
                            checkChangeShortUrl(url!!, flContainer, callback!!, activity)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else if (mediaType == 2) {
                    // 分享文字
                    if (channel == 1 || channel == 2) {
                        shareTextToWx(channel, data, callback!!)
                    } else {
                        val shareDialog = ShareDialog(activity)
                        shareDialog.shareWxFriends { shareTextToWx(2, data, callback!!) }
                        shareDialog.shareWxCircle { shareTextToWx(1, data, callback!!) }
                        flContainer.visibility = View.VISIBLE
                        flContainer.addView(shareDialog)
                    }
                } else if (mediaType == 3 || mediaType == 4) {
                    if (ShareHelper.isWeiXinAvailable(activity)) {
                        // 分享音频或视频
                        if (channel == 1 || channel == 2) {
                            // Here mediaType is an Int and picks music for 3 and video for 4.
                            shareMediaToWx(channel, mediaType, data, callback!!)
                        } else {
                            val shareDialog = ShareDialog(activity)
                            shareDialog.shareWxFriends { shareMediaToWx(2, mediaType, data, callback!!) }
                            shareDialog.shareWxCircle { shareMediaToWx(1, mediaType, data, callback!!) }
                            flContainer.visibility = View.VISIBLE
                            flContainer.addView(shareDialog)
                        }
                    } else {
                        // 如果没有安装微信
                        val url = data!!.getString("url")
                        // Same QR fallback as the web-page case, using the url field.
                        checkChangeShortUrl(url!!, flContainer, callback!!, activity)
                    }
                }
            }
            true
        }
    }
}
