/*
 * Sends local audio, image and video files to the server through ServerApi.upload and reports the
 * outcome through UploadListener. Each request carries one multipart part named "data" and a small
 * JSON form with a busstype and a storagetype. Every call is asynchronous: the listener is called
 * from the upload callback, and the returned task is tagged with the caller's context. The video
 * paths chain requests. When a video has no cover URL, a frame from the video is saved as a JPEG
 * and uploaded first, and its URL is written into the resource. The same method is then called
 * again, and this time it uploads the video itself. The list-based methods also mutate the
 * ServerResources items (isLocal, url) so that later passes skip items that are already uploaded.
 */
package com.alvevel.base.manager

import android.app.Activity
import android.content.Context
import cn.cydevex.ui.widget.XCProgressHUD
import com.alibaba.android.arouter.utils.TextUtils
import com.alvevel.base.service.model.ServerResources
import com.alvevel.base.service.model.UploadMediaResult
import com.alvevel.base.utils.MediaStoreHelper
import com.alvevel.business.server.ServerApi
import com.obvalia.network.HttpEngine
import com.obvalia.network.HttpTask
import com.obvalia.utils.PathManager
import com.obvalia.utils.toast.ToastUtil
import org.json.JSONException
import org.json.JSONObject
import java.io.File

object MediaUploader {

    interface UploadListener {
        fun onUploadSuccess(result: UploadMediaResult)
        fun onUploadArraySuccess(results: List<UploadMediaResult>)
        fun onUploadError(msg: String)
    }

    /**
     * Falls back to AMR audio when no MIME type is given.
     */
    fun voiceUpload(context: Context?, url: String, listener: UploadListener) {
        voiceUpload(context, url, "audio/amr", listener)
    }

    fun voiceUpload(context: Context?, url: String, mimeType: String?, listener: UploadListener) {
        // An empty path does nothing: no request is sent and the listener is never called.
        if (!TextUtils.isEmpty(url)) {
            val postData = JSONObject()
            // The catch is empty, so a put that throws leaves that field out of the form and the
            // upload still goes ahead.
            try {
                postData.put("busstype", "soldazo_recording")
                postData.put("storagetype", 1)
            } catch (e: JSONException) {
            }

            val uploadFiles: MutableList<HttpEngine.UploadFile> = ArrayList()
            // A null or empty mimeType falls back to audio/amr.
            uploadFiles.add(HttpEngine.UploadFile(File(url), "data", if (TextUtils.isEmpty(mimeType)) "audio/amr" else mimeType))

            // Passing null as the last argument means no progress callback, unlike
            // uploadVideoContent.
            ServerApi.upload("/upload/onceaudio", uploadFiles, postData, { httpResult: HttpTask ->
                if (httpResult.m_result._succ) {
                    // optString returns an empty string for a missing key, so a successful
                    // response without uri or url still reaches onUploadSuccess with empty fields.
                    val uri = httpResult.m_result._data.optString("uri")
                    val url = httpResult.m_result._data.optString("url")
                    val uploadMediaResult = UploadMediaResult()
                    uploadMediaResult.uri = uri
                    uploadMediaResult.url = url
                    listener.onUploadSuccess(uploadMediaResult)
                } else {
                    listener.onUploadError(httpResult.m_result.errMsg())
                }
            }, null).setTag(context)
        }
    }

    /**
     * Same flow as voiceUpload with AMR fixed, but it adds not_trans, uses a separate endpoint and
     * also copies md5 and ori_md5 from the response.
     */
    fun wpmVoiceUpload(context: Context?, url: String, listener: UploadListener) {
        if (!TextUtils.isEmpty(url)) {
            val postData = JSONObject()
            try {
                postData.put("busstype", "soldazo_recording")
                postData.put("not_trans", true)
                postData.put("storagetype", 1)
            } catch (e: JSONException) {
            }

            val uploadFiles: MutableList<HttpEngine.UploadFile> =
                ArrayList()
            uploadFiles.add(HttpEngine.UploadFile(File(url), "data", "audio/amr"))

            ServerApi.upload("/upload/onceaudio/notrans", uploadFiles, postData, { httpResult: HttpTask ->
                if (httpResult.m_result._succ) {
                    val uri = httpResult.m_result._data.optString("uri")
                    val url = httpResult.m_result._data.optString("url")
                    val uploadMediaResult = UploadMediaResult()
                    uploadMediaResult.uri = uri
                    uploadMediaResult.url = url

                    val md5 = httpResult.m_result._data.optString("md5")
                    uploadMediaResult.md5 = md5

                    val oriMd5 = httpResult.m_result._data.optString("ori_md5")
                    uploadMediaResult.ori_md5 = oriMd5

                    listener.onUploadSuccess(uploadMediaResult)
                } else {
                    listener.onUploadError(httpResult.m_result.errMsg())
                }
            }, null).setTag(context)
        }
    }

    /**
     * The file is always labelled image/jpeg and sent under the soldazo_tmp business type.
     */
    fun imageUpload(activity: Context, url: String, listener: UploadListener) {
        if (!TextUtils.isEmpty(url)) {
            val postData = JSONObject()
            try {
                postData.put("busstype", "soldazo_tmp")
                postData.put("storagetype", 1)
            } catch (e: JSONException) {
            }

            val uploadFiles: MutableList<HttpEngine.UploadFile> = ArrayList()
            uploadFiles.add(HttpEngine.UploadFile(File(url), "data", "image/jpeg"))

            ServerApi.upload("/upload/once/noauth", uploadFiles, postData, { httpResult: HttpTask ->
                if (httpResult.m_result._succ) {
                    val uri = httpResult.m_result._data.optString("uri")
                    val url = httpResult.m_result._data.optString("url")
                    val uploadMediaResult = UploadMediaResult()
                    uploadMediaResult.uri = uri
                    uploadMediaResult.url = url
                    listener.onUploadSuccess(uploadMediaResult)
                } else {
                    listener.onUploadError(httpResult.m_result.errMsg())
                }
            }, null).setTag(activity)
        }
    }

    //视频和图片上传
    fun uploadVideoOrImage(
        activity: Activity,
        data: List<ServerResources>,
        listener: UploadListener
    ) {
        // Each call uploads at most one file. The loop stops at the first local item that has an
        // image URL or a video URL, and the image is checked first. If nothing local is found,
        // uploadFiles stays empty and curResource ends as the last item in data.
        val uploadFiles = ArrayList<HttpEngine.UploadFile>()
        var curResource: ServerResources? = null
        for (resource in data) {
            curResource = resource
            if (resource.isLocal && !resource.image?.url.isNullOrEmpty()) {
                val file = File(resource.image?.url ?: "")
                uploadFiles.add(HttpEngine.UploadFile(file, "data", "image/jpeg"))
                break
            } else if (resource.isLocal && !resource.video?.url.isNullOrEmpty()) {
                val file = File(resource.video?.url ?: "")
                uploadFiles.add(HttpEngine.UploadFile(file, "data", "video/mp4"))
                break
            }
        }

        // The cover comes first. Its callback reruns this method, and because coverUrl is now set,
        // the next pass goes on to the file. Example: [remote image, local video without cover]
        // runs as cover upload, rerun, video upload, rerun, then success.
        if (curResource?.video != null && curResource.video?.coverUrl == null) {
            uploadVideoCover(activity, curResource, listener) {
                uploadVideoOrImage(activity, data, listener)
            }
            return
        }

        if (uploadFiles.isNotEmpty()) {
            // After an upload, the item is marked not local and its URLs are replaced with the
            // server URL. The rerun therefore moves on to the next local item, until none is left.
            uploadVideoContent(activity, uploadFiles, listener) { uploadVideoResult: UploadMediaResult ->
                curResource?.isLocal = false
                curResource?.video?.url = uploadVideoResult.url
                curResource?.image?.url = uploadVideoResult.url
                uploadVideoOrImage(activity, data, listener)
            }
        } else {
            // The final success carries an empty UploadMediaResult. The uploaded URLs exist only
            // in the mutated data items.
            listener.onUploadSuccess(UploadMediaResult())
        }

    }

    //上传多个视频，没有封面地址时先上传封面
    fun uploadVideoArray(
        activity: Activity,
        data: List<ServerResources>,
        listener: UploadListener
    ) {
        // An empty list reports success at once with an empty result list.
        if (data.isEmpty()) {
            listener.onUploadArraySuccess(emptyList<UploadMediaResult>())
        } else {
            uploadNext(data, listener, ArrayList(), activity, 0)
        }
    }

    //上传视频，没有封面地址时先上传封面
    fun uploadVideo(activity: Activity, curResource: ServerResources, listener: UploadListener) {
        val uploadFiles = ArrayList<HttpEngine.UploadFile>()
        // This is the same cover-first pattern: once uploadVideoCover has stored a cover URL, the
        // rerun skips this branch.
        if (curResource.video != null && curResource.video.coverUrl == null) {
            uploadVideoCover(activity, curResource, listener) {
                uploadVideo(activity, curResource, listener)
            }
            return
        }
        val file = File(curResource.video.url)
        uploadFiles.add(HttpEngine.UploadFile(file, "data", "video/mp4"))
        // The cover URL and URI are copied from the resource, where uploadVideoCover stored them,
        // so the caller gets both media and cover in one result.
        uploadVideoContent(activity, uploadFiles, listener) { uploadMediaResult ->
            uploadMediaResult.coverUrl = curResource.video.coverUrl
            uploadMediaResult.coverUri = curResource.video.coverUri
            listener.onUploadSuccess(uploadMediaResult)
        }
    }

    private fun uploadVideoCover(
        activity: Activity,
        curResource: ServerResources,
        listener: UploadListener,
        uploadCover: () -> Unit
    ) {
        // When the bitmap is null, including when video or its url is null, the progress HUD is
        // dismissed and a toast is shown. The method then returns without calling the listener.
        var bmp = curResource.video?.url?.let { MediaStoreHelper.getVideoUrlBitmap(it) }
        if (bmp == null) {
            //获取封面图失败
            XCProgressHUD.dismiss(activity)
            ToastUtil.showLENGTH_SHORT("上传失败，请稍后重试")
            return
        } else {
            var picFile: File?
            val uploadFiles = ArrayList<HttpEngine.UploadFile>()
            try {
                // The same cache file name is reused for every cover.
                picFile = File(PathManager.instance().fileCacheDir() + "uploadtmp.jpg")
                picFile.createNewFile()
                BitmapSaver.saveToFile(bmp, picFile)
                uploadFiles.add(HttpEngine.UploadFile(picFile, "data", "image/jpeg"))
            } catch (e: Exception) {
                e.printStackTrace()
                listener.onUploadError("Inner Error.")
                return
            }
            ServerApi.upload("/upload/once/noauth", uploadFiles, createSoldazoCommentPostData(), { httpResult: HttpTask ->
                if (httpResult.m_result._succ) {
                    val uri = httpResult.m_result._data.optString("uri")
                    val coverUrl = httpResult.m_result._data.optString("url")
                    // An empty cover URL counts as a failure, so the caller is never resumed
                    // without a cover.
                    if (coverUrl.isNullOrEmpty()) {
                        listener.onUploadError("Inner Error.")
                    } else {
                        curResource.video?.coverUri = uri
                        curResource.video?.coverUrl = coverUrl
                        // This resumes the caller, which re-enters its own cover check.
                        uploadCover.invoke()
                    }
                } else {
                    listener.onUploadError(httpResult.m_result.errMsg())
                }
            }, null).setTag(activity)
        }
    }

    /**
     * Uploads items one at a time, moving to index + 1 only after a success. The first error is
     * forwarded and the remaining items are never tried. Example: with three videos where the
     * second fails, the listener gets one onUploadError and no onUploadArraySuccess.
     */
    private fun uploadNext(data: List<ServerResources>, listener: UploadListener, uploadResults: MutableList<UploadMediaResult>, activity: Activity, index: Int) {
        if (index >= data.size) {
            listener.onUploadArraySuccess(uploadResults)
        } else {
            var curResource = data[index]
            uploadVideo(activity, curResource, object : MediaUploader.UploadListener {
                override fun onUploadSuccess(result: UploadMediaResult) {
                    // Marks the item as uploaded and swaps in the server URL, so the caller's list
                    // reflects the remote state.
                    curResource.isLocal = false
                    curResource.video?.url = result.url
                    uploadResults.add(result)
                    uploadNext(data, listener, uploadResults, activity, index + 1)
                }

                // uploadVideo never calls this callback, so it is left empty.
                override fun onUploadArraySuccess(results: List<UploadMediaResult>) {}
                override fun onUploadError(msg: String) {
                    listener.onUploadError(msg)
                }
            })
        }
    }

    /**
     * On success the result goes to the continuation instead of the listener, so callers decide
     * what follows. A response without a url counts as an error.
     */
    private fun uploadVideoContent(activity: Activity, uploadFiles: ArrayList<HttpEngine.UploadFile>, listener: MediaUploader.UploadListener, uploadVideo: (UploadMediaResult) -> Unit) {
        ServerApi.upload("/upload/once/noauth", uploadFiles, createSoldazoCommentPostData(), { httpResult: HttpTask ->
            if (httpResult.m_result._succ) {
                val url = httpResult.m_result._data.optString("url")
                if (url.isNullOrEmpty()) {
                    listener.onUploadError("Inner Error.")
                } else {
                    val uploadMediaResult = UploadMediaResult()
                    uploadMediaResult.url = url
                    val uri = httpResult.m_result._data.optString("uri")
                    uploadMediaResult.uri = uri
                    uploadVideo.invoke(uploadMediaResult)
                }
            } else {
                listener.onUploadError(httpResult.m_result.errMsg())
            }
        }, { progress: Float ->
            activity.runOnUiThread {
                XCProgressHUD.updateMessage(activity, "正在上传 ${(progress * 100).toInt()}% ")
            }
        }).setTag(activity)
    }

    /**
     * Builds the form used by both cover and content uploads, with busstype soldazo_comment and
     * storagetype 1.
     */
    private fun createSoldazoCommentPostData(): JSONObject {
        val postData = JSONObject()
        try {
            postData.put("busstype", "soldazo_comment")
            postData.put("storagetype", 1)
        } catch (e: JSONException) {
        }
        return postData
    }
}
