/*
 * Exposes native features to the reading-camp web page by registering named handlers on a
 * BaseWebView, each keyed by a module name and a method name. Navigation handlers copy bridge data
 * into router parameters. The upload and photo-sheet handlers keep the page's WebBridge.Callback
 * in fields so a later event can answer it. Uploads run through WebUploadPicsTask, which reports
 * back through this class's PicsUploadListener methods. Camera and album picks are started for
 * result on the hosting Activity under the two request codes, and release() drops the PayHelper
 * created during registration.
 */
package com.alvevel.base.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.Gravity
import android.widget.TextView

import androidx.core.content.FileProvider

import cn.cydevex.util.AppUtil
import cn.cydevex.web.WebBridge
import cn.cydevex.webview.BaseWebView

import com.alibaba.android.arouter.utils.TextUtils
import com.alvevel.base.R
import com.alvevel.base.manager.FileManager
import com.alvevel.base.manager.PushManager
import com.alvevel.base.manager.WebUploadPicsTask
import com.alvevel.base.pay.operator.PayHelper
import com.alvevel.base.utils.CheckUpdateManagerWrapper
import com.alvevel.base.utils.ImageUtils
import com.obvalia.log.Param
import com.obvalia.log.TkLog as TKLog
import com.obvalia.router.Route
import com.obvalia.utils.AndroidPlatformUtil
import com.obvalia.utils.AppInstanceHelper
import com.obvalia.utils.dialog.BYDialog
import com.obvalia.utils.dialog.IDialog
import com.obvalia.utils.permission.PermissionHelper
import com.obvalia.utils.toast.ToastUtil

import java.io.File
import java.io.FileWriter

import org.json.JSONObject

class ReadingCampWebRegister : WebUploadPicsTask.PicsUploadListener {
    /**
     * Callback of the most recent uploadFile call; each call overwrites it, so only the latest
     * caller gets the result in onPicsUploadSuccess.
     */
    var httpCallBack: WebBridge.Callback? = null
    /**
     * Callback of the most recent openSelectSheet call; the sheet's cancel button answers it.
     */
    var photoCallback: WebBridge.Callback? = null
    /**
     * Set by takePhoto to the file the camera writes into; the path stays here after the capture
     * activity starts.
     */
    var imageFile: File? = null

    /**
     * Request codes given to startActivityForResult on the hosting Activity, so camera results
     * come back as 2001 and album results as 2002.
     */
    val REQUEST_TAKE_PHOTO_CODE = 2001
    val REQUEST_GOTO_ALBUM_CODE = 2002
    /**
     * Last sheet built by showSheet, assigned inside its build listener.
     */
    var dialog: IDialog? = null

    /**
     * Created by the first registerWebBridge call and cleared by release(); while it is non-null,
     * later registrations skip the pay handler.
     */
    var pay: PayHelper? = null

    /**
     * Each handler returns true once it has handled the call; a handler that replies either
     * answers its callback at once or keeps it in a field for a later event.
     */
    fun registerWebBridge(baseWebView: BaseWebView, activity: Activity) {
        // Reads lectureId from the page and passes it to the reading-show route under the key
        // lectureID.
        baseWebView.registerHandler("square", "checkinList") { data, callBack ->
            val lectureId = data.getInt("lectureId")
            val params = Param()
            params["lectureID"] = lectureId
            Route.instance().openUrl(activity, "/app/readingcamp/readingShow", params)
            true
        }
        // Same module, method and route as the handler above, but here the id is forwarded under
        // the key lectureId.
        baseWebView.registerHandler("square", "checkinList") { data, callBack ->
            val subId = data.getInt("lectureId")
            val myParams = Param()
            myParams["lectureId"] = subId
            Route.instance().openUrl(activity, "/app/readingcamp/readingShow", myParams)
            true
        }
        // Opens the editor route with the page's lectureId; the page gets no reply through
        // callBack.
        baseWebView.registerHandler("square", "publish") { data, callBack ->
            val subId = data.getInt("lectureId")
            val myParams = Param()
            myParams["lectureId"] = subId
            Route.instance().openUrl(activity, "/app/readingcamp/editReadingShow", myParams)
            true
        }
        baseWebView.registerHandler("square", "bookshelf") { data, callBack ->
            Route.instance().openUrl(activity, "/app/readingcamp/bookShelf")
            true
        }
        baseWebView.registerHandler("book", "search") { data, callBack ->
            val keyWords = data.getString("keywords")
            val params = Param()
            params["keywords"] = keyWords
            Route.instance().openUrl(activity, "/app/readingcamp/searchBook", params)
            true
        }
        baseWebView.registerHandler("core", "goToUpdateAPP") { data, callback ->
            try {
                // The package channel name chooses between opening the app market and downloading
                // the link the page supplied.
                val command = AppInstanceHelper.getAppHelper().packageChannel()
                // Store channels update through the app market instead of a direct download
                if (command == "huawei" || command == "xiaomi" || command == "oppo" || command == "vivo") {
                    AndroidPlatformUtil.openMarket(AppUtil.getContext())
                } else {
                    val link = data.getString("link")
                    // With no link there is nothing to download, so the call ends without
                    // answering the callback.
                    if (TextUtils.isEmpty(link)) {
                        return@registerHandler true
                    }
                    CheckUpdateManagerWrapper.getInstance().download(link, callback)
                }
            } catch (e: Exception) {
                // If anything above throws, the download is tried once more; only when the link is
                // empty does the page get result false, along with a generic error toast.
                val link = data.getString("link")
                if (TextUtils.isEmpty(link)) {
                    val param = Param()
                    param["result"] = false
                    callback.success(param)
                    ToastUtil.showLENGTH_SHORT(R.string.common_exception)
                    return@registerHandler true
                }
                CheckUpdateManagerWrapper.getInstance().download(link, callback)
            }
            return@registerHandler true
        }
        baseWebView.registerHandler("http", "uploadFile") { data, callBack ->
            httpCallBack = callBack
            var localPath = data.getString("localPath")
            var url = data.getString("url")
            if (!TextUtils.isEmpty(url)) {
                // A relative path is made absolute, e.g. "upload/pic" becomes "/upload/pic"; an
                // empty url is left as it is.
                if (!url.startsWith("/")) {
                    url = "/$url"
                }
            }
            val mimeType = data.getString("mimeType")
            val json = data.getString("json")
            val urlData = data.getString("data")
            // Inline data wins over localPath: JPEG data is decoded as Base64 into a new picture
            // file, and any other type is written as text to a cache file named temp_ plus the
            // current milliseconds; localPath is then pointed at that file.
            if (!urlData.isNullOrEmpty()) {
                try {
                    if (mimeType == "image/jpeg") {
                        localPath = FileManager.getOutPutPicFile(activity).absolutePath
                        ImageUtils.decoderBase64File(urlData, localPath)
                    } else {
                        val file = File(activity.cacheDir, "temp_${System.currentTimeMillis()}")
                        val fw = FileWriter(file)
                        fw.write(urlData.toCharArray())
                        fw.flush()
                        fw.close()
                        localPath = file.absolutePath
                    }
                } catch (e: Exception) {
                    // On a decode or write error the trace is only printed, and the upload still
                    // runs with localPath as it stands.
                    e.printStackTrace()
                }
            } else {
                if (localPath.startsWith("file://")) {
                    localPath = localPath.substring("file://".length)
                }
            }
            // Uploads asynchronously with this object as the listener; url and json are the task's
            // two execute arguments.
            WebUploadPicsTask(localPath, mimeType, this).execute(url, json)
            true
        }
        baseWebView.registerHandler("utils", "openSelectSheet") { data, callBack ->
            photoCallback = callBack
            // The callback is stored before the sheet opens so that its cancel button can answer
            // it.
            showSheet(activity)
            true
        }
        if (pay == null) {
            pay = PayHelper(activity)
            baseWebView.registerPayHandler(pay)
        }

        baseWebView.registerHandler("camp", "enableNotification") { data, call ->
            val enabled = data.getBool("enable")
            // The notification request is started, and the page gets an empty success at once
            // without waiting for the user's answer.
            PushManager.requestNotify(activity)
            val param = Param()
            call.success(param)
            true
        }
        baseWebView.registerHandler("camp", "checkNotification") { data, call ->
            val param = Param()
            // Reports PushManager.getPushOpen() to the page as the enabled flag.
            param["enabled"] = PushManager.getPushOpen()
            call.success(param)
            true
        }
    }

    /**
     * Builds a bottom sheet at full screen width (0.8 on landscape pads) with a 0.4 background
     * dim; it cannot be cancelled by back or by a touch outside it.
     */
    private fun showSheet(activity: Activity) {
        BYDialog.Builder(activity)
                .setDialogView(R.layout.growup_dialog_fold_comment)
                .setScreenWidthP(1f)
                .setPadLandscapeWidthP(0.8f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.4f)
                .setCancelable(false)
                .setAnimStyle(R.style.dialogAnim)
                .setCancelableOutSide(false)
                .setBuildChildListener { s, view, index ->
                    dialog = s
                    val tvReport = view.findViewById<TextView>(R.id.tvReport)
                    val tvFold = view.findViewById<TextView>(R.id.tvFold)
                    val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
                    tvReport.text = "拍照"
                    tvFold.text = "从手机相册选择"
                    tvCancel.text = "取消"
                    // Cancel answers the page with type 0 and empty data, then closes the sheet;
                    // without a stored photoCallback it does nothing and the sheet stays open.
                    tvCancel.setOnClickListener {
                        if (photoCallback == null) {
                            return@setOnClickListener
                        }
                        val params = Param()
                        params["type"] = 0
                        params["data"] = ""
                        photoCallback!!.success(params)
                        s.dismiss()
                    }

                    // Storage permission is asked first and takePhoto then asks for the camera, so
                    // both must be granted before the camera opens.
                    tvReport.setOnClickListener {
                        PermissionHelper.instance().requestStoragePermission(activity) { allow ->
                            if (allow) {
                                takePhoto(activity)
                            }
                        }
                    }
                    tvFold.setOnClickListener {
                        PermissionHelper.instance().requestStoragePermission(activity) { allow ->
                            if (allow) {
                                openAlbum(activity)
                            }
                        }
                    }
                }.show()
    }

    /**
     * Needs camera permission and an activity that handles ACTION_IMAGE_CAPTURE; if none resolves,
     * only a toast is shown.
     */
    private fun takePhoto(activity: Activity) {
        PermissionHelper.instance().requestCameraPermission(activity) { allow ->
            if (allow) {
                val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                if (captureIntent.resolveActivity(activity.packageManager) != null) {
                    // Create the File where the photo should go
                    imageFile = FileManager.getOutPutPicFile(activity)

                    val photoURI: Uri
                    // From API 24 the camera gets a FileProvider content URI under the authority
                    // packageName + ".provider"; older versions get a plain file URI.
                    if (Build.VERSION.SDK_INT >= 24) {
                        photoURI = FileProvider.getUriForFile(activity,
                                activity.applicationContext.packageName + ".provider",
                                imageFile!!)
                    } else {
                        photoURI = Uri.fromFile(imageFile)
                    }
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    activity.startActivityForResult(captureIntent, REQUEST_TAKE_PHOTO_CODE)

                } else {
                    ToastUtil.showLENGTH_SHORT("需要照相权限")
                }
            }
        }
    }

    /**
     * Lets any content picker answer with an image; the result arrives on the Activity under
     * REQUEST_GOTO_ALBUM_CODE.
     */
    fun openAlbum(activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        activity.startActivityForResult(intent, REQUEST_GOTO_ALBUM_CODE)

    }

    /**
     * Copies every top-level key of the upload response into a Param through opt and answers the
     * stored upload callback; with no stored callback the response is dropped.
     */
    override fun onPicsUploadSuccess(jsonObject: JSONObject) {
        if (httpCallBack != null) {
            val data = Param()
            val it = jsonObject.keys()
            while (it.hasNext()) {
                val key = it.next()
                data[key] = jsonObject.opt(key)
            }
            httpCallBack!!.success(data)
        }
    }

    /**
     * Failures are only logged, so the page's upload callback gets no reply.
     */
    override fun onnPicsUploadFailure(msg: String) {
        TKLog.e("HiiiWebViewActivity", "uploapPicError msg is : " + msg)
    }

    /**
     * Releases and drops the PayHelper so that the next registerWebBridge creates and registers a
     * new one.
     */
    fun release() {
        pay?.release()
        pay = null
    }
}
