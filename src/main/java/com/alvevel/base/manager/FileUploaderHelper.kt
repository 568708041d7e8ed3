/*
 * Uploads local media attached to ServerResources items, as well as single audio or cover files,
 * through ServerHelper.upload and reports the results on OnFileUploadListener. checkAndUpload
 * handles one file per round: it uploads either a missing video cover or the first local image or
 * video, writes the returned url back into the item, and then calls itself again until nothing
 * local is left. The audio and book-cover helpers each send one file with a fixed busstype and
 * storagetype and return the server's uri and url in an UploadPicResult.
 */
package com.alvevel.base.manager

import android.app.Activity
import android.content.Context

import cn.cydevex.ui.widget.XCProgressHUD

import com.alibaba.android.arouter.utils.TextUtils
import com.alvevel.base.service.model.ServerResources
import com.alvevel.base.service.model.UploadPicResult
import com.alvevel.base.utils.MediaStoreHelper as ImageUtils
import com.alvevel.business.server.ServerHelper
import com.obvalia.network.HttpEngine
import com.obvalia.utils.toast.ToastUtil

import java.io.File

import org.json.JSONException
import org.json.JSONObject

/**
 * 文件上传，统一接口的上传工具类
 */
object FileUploaderHelper {


    /**
     * On success the result carries the server's uri and url where the calling method fills them;
     * an error carries the server message or "Inner Error.".
     */
    interface OnFileUploadListener {
        fun onUploadSuccess(result: UploadPicResult)

        fun onUploadError(errorMessage: String)
    }

    /**
     * The data items hold the state across rounds, because isLocal, url and coverUrl are
     * overwritten in place; the final UploadPicResult is empty, so callers read the uploaded urls
     * from data. For example, a local video item with no cover gets its cover uploaded in round
     * one and the video in round two, and round three finds nothing and reports success.
     */
    fun checkAndUpload(activity: Activity, data: List<ServerResources>, listener: OnFileUploadListener) {

        val uploads: ArrayList<HttpEngine.UploadFile> = ArrayList()
        var videoTmp: ServerResources? = null
        loop@for (item in data) {
            // After the loop, videoTmp is the first local item with a non-empty image or video
            // url; if there is none, it is the last item, or null when data is empty.
            videoTmp = item
            if (item.isLocal && !item.image?.url.isNullOrEmpty()) {
                uploads.add(
                    HttpEngine.UploadFile(
                        File(item.image?.url
                            ?: ""), "data", "image/jpeg"))
                break@loop
            } else if (item.isLocal && !item.video?.url.isNullOrEmpty()) {
                uploads.add(
                    HttpEngine.UploadFile(
                        File(item.video?.url
                            ?: ""), "data", "video/mp4"))
                break@loop
            }
        }
        //上传视频的封面
        if (null != videoTmp?.video && null == videoTmp?.video?.coverUrl) {
            val coverBitmap = videoTmp ?.video?.url?.let {
                ImageUtils.getVideoUrlBitmap(it)
            }
            if (null != coverBitmap) {
                // The queued media file is dropped here and picked up again in the next round once
                // coverUrl is set.
                uploads.clear()
                try {
                    // Every cover round writes to the same cache file name, overwriting the
                    // previous cover.
                    val file = File("${com.obvalia.utils.PathManager.instance().fileCacheDir()}uploadtmp.jpg")
                    file.createNewFile()
                    FileManager.saveToFile(coverBitmap, file)
                    uploads.add(HttpEngine.UploadFile(file, "data", "image/jpeg"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The list is empty only when the file step threw before the add.
                if (uploads.isEmpty()) {
                    listener.onUploadError("Inner Error.")
                    return
                }
                val jsonData = JSONObject()
                try {
                    jsonData.put("busstype", "soldazo_comment")
                    jsonData.put("storagetype", 1)
                } catch (e: JSONException) {
                }
                ServerHelper.upload("/upload/once/noauth", uploads, jsonData, { task ->
                    if (task.m_result._succ) {
                        val url = task.m_result._data.optString("url")
                        if (url.isNullOrEmpty()) {
                            listener.onUploadError("Inner Error.")
                        } else {
                            // Once coverUrl is non-null, the next round skips this cover branch
                            // for the item.
                            videoTmp?.video?.coverUrl = url
                            checkAndUpload(activity, data, listener)
                        }
                    } else {
                        val errorMessage = task.m_result.errMsg()
                        listener.onUploadError(errorMessage)
                    }
                }, null).setTag(activity)
            } else {
                // Without a cover bitmap, the HUD is dismissed and a toast is shown, and the
                // listener receives no call on this path.
                XCProgressHUD.dismiss(activity)
                ToastUtil.showLENGTH_SHORT( "上传失败，请稍后重试")
            }
        } else if (uploads.isNotEmpty()) {
            val jsonData = JSONObject()
            try {
                jsonData.put("busstype", "soldazo_comment")
                jsonData.put("storagetype", 1)
            } catch (e: JSONException) {
            }
            ServerHelper.upload("/upload/once/noauth", uploads, jsonData, { task ->
                if (task.m_result._succ) {
                    val url = task.m_result._data.optString("url")
                    if (url.isNullOrEmpty()) {
                        listener.onUploadError("Inner Error.")
                    } else {
                        // Clearing isLocal stops the next round's scan from picking this item
                        // again; the url is written to whichever of video and image exists.
                        videoTmp?.isLocal = false
                        videoTmp?.video?.url = url
                        videoTmp?.image?.url = url
                        checkAndUpload(activity, data, listener)
                    }
                } else {
                    val errorMessage = task.m_result.errMsg()
                    listener.onUploadError(errorMessage)
                }
            }, { progress ->
                //进度
                activity.runOnUiThread {
                    // Progress is multiplied by 100 and truncated, so 0.427 shows as "正在上传 42% ";
                    // the update is posted to the UI thread because the HUD is a view.
                    XCProgressHUD.updateMessage(activity, "正在上传 ${(progress * 100).toInt()}% ")
                }
            }).setTag(activity)
        } else {
            // Reached when no item is local with a usable url, which includes empty data.
            listener.onUploadSuccess(UploadPicResult())
        }
    }

    /**
     * 语音上传
     */
    fun voiceUpload(activity: Context?, url: String, listener: OnFileUploadListener) {
        // Defaults the MIME type to audio/amr.
        voiceUpload(activity, url, "audio/amr", listener)
    }

    fun voiceUpload(activity: Context?, url: String, mimeType: String?, listener: OnFileUploadListener) {
        // An empty path returns without calling the listener.
        if (TextUtils.isEmpty(url)) {
            return
        }
        val jsonData = JSONObject()
        try {
            jsonData.put("busstype", "soldazo_recording")
            jsonData.put("storagetype", 1)
        } catch (e: JSONException) {
        }

        val uploads: ArrayList<HttpEngine.UploadFile> = ArrayList()
        uploads.add(
            HttpEngine.UploadFile(File(url), "data", if (TextUtils.isEmpty(mimeType)) "audio/amr" else mimeType))
        ServerHelper.upload("/upload/onceaudio", uploads, jsonData, { task ->
            if (task.m_result._succ) {
                // optString returns an empty string for a missing key, so a success result may
                // carry an empty uri or url.
                val uri = task.m_result._data.optString("uri")
                val url = task.m_result._data.optString("url")
                val picResult = UploadPicResult()
                picResult.uri = uri
                picResult.url = url
                listener.onUploadSuccess(picResult)
            } else {
                val errorMessage = task.m_result.errMsg()
                listener.onUploadError(errorMessage)
            }
        }, null).setTag(activity)
    }

    /**
     * wpm语音上传
     */
    fun wpmVoiceUpload(activity: Context?, url: String, listener: OnFileUploadListener) {
        // Same flow as voiceUpload, but with not_trans set, a fixed audio/amr type and a different
        // endpoint; the result also carries md5 and ori_md5.
        if (TextUtils.isEmpty(url)) {
            return
        }
        val jsonData = JSONObject()
        try {
            jsonData.put("busstype", "soldazo_recording")
            jsonData.put("not_trans", true)
            jsonData.put("storagetype", 1)
        } catch (e: JSONException) {
        }

        val uploads: ArrayList<HttpEngine.UploadFile> = ArrayList()
        uploads.add(
            HttpEngine.UploadFile(File(url), "data", "audio/amr"))
        ServerHelper.upload("/upload/onceaudio/notrans", uploads, jsonData, { task ->
            if (task.m_result._succ) {
                val uri = task.m_result._data.optString("uri")
                val url = task.m_result._data.optString("url")
                val picResult = UploadPicResult()
                picResult.uri = uri
                picResult.url = url
                val md5 = task.m_result._data.optString("md5")
                picResult.md5 = md5
                val oriMd5 = task.m_result._data.optString("ori_md5")
                picResult.ori_md5 = oriMd5
                listener.onUploadSuccess(picResult)
            } else {
                val errorMessage = task.m_result.errMsg()
                listener.onUploadError(errorMessage)
            }
        }, null).setTag(activity)
    }

    /**
     * 上传书籍封面
     */
    fun bookCoverUpload(activity: Context, url: String, listener: OnFileUploadListener) {
        // Sent as image/jpeg with busstype soldazo_tmp to the same noauth endpoint that
        // checkAndUpload uses; an empty path returns without a callback.
        if (TextUtils.isEmpty(url)) {
            return
        }
        val jsonData = JSONObject()
        try {
            jsonData.put("busstype", "soldazo_tmp")
            jsonData.put("storagetype", 1)
        } catch (e: JSONException) {
        }
        val uploads: ArrayList<HttpEngine.UploadFile> = ArrayList()
        uploads.add(HttpEngine.UploadFile(File(url), "data", "image/jpeg"))
        ServerHelper.upload("/upload/once/noauth", uploads, jsonData, { task ->
            if (task.m_result._succ) {
                val uri = task.m_result._data.optString("uri")
                val url = task.m_result._data.optString("url")
                val picResult = UploadPicResult()
                picResult.uri = uri
                picResult.url = url
                listener.onUploadSuccess(picResult)
            } else {
                val errorMessage = task.m_result.errMsg()
                listener.onUploadError(errorMessage)
            }
        }, null).setTag(activity)
    }

}
