/*
 * Uploads every local image or video in a list of resources to the server, one file per round, and
 * rewrites each resource to point at the returned server URL. checkAndUpload scans for the first
 * local resource with a path, uploads it through ServerHelper.upload, updates that resource, then
 * calls itself again from the upload callback until nothing local remains. A video with no
 * coverUrl first gets a frame grabbed by Glide and uploaded as its cover, and only a later round
 * uploads the video itself. The data list is mutated in place across rounds, and the tag is
 * attached to each upload request.
 */
package com.alvevel.yueduying.helper

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.alvevel.base.manager.FileManager
import com.alvevel.base.service.model.ServerResources
import com.alvevel.business.server.ServerHelper
import com.obvalia.network.HttpEngine.UploadFile
import com.obvalia.utils.ContextUtil
import com.obvalia.utils.PathManager
import org.json.JSONException
import org.json.JSONObject
import java.io.File

object FileUploaderHelper {

    /**
     * Receives the end of a whole checkAndUpload chain: success once no local resource remains, or
     * an error message that stops the chain.
     */
    interface OnFileUploadListener {
        fun onUploadSuccess();

        fun onUploadError(message: String);
    }

    fun checkAndUpload(tag: Any, data: List<ServerResources>, listener: OnFileUploadListener) {
        val files = ArrayList<UploadFile>()
        var curResource: ServerResources? = null
        // Stops at the first local resource with a non-empty image or video path, and the image
        // wins when both are set; if none matches, curResource ends as the last element, or null
        // for an empty list.
        for (resources in data) {
            curResource = resources;
            if (resources.isLocal) {
                if (!resources.image?.url.isNullOrEmpty()) {
                    files.add(
                        UploadFile(
                            File(resources.image?.url ?: ""),
                            "data",
                            "image/jpeg"
                        )
                    )
                    // Breaking keeps each round to a single file, so the callback knows which
                    // resource to update.
                    break
                }
            }
            if (resources.isLocal) {
                if (!resources.video?.url.isNullOrEmpty()) {
                    files.add(
                        UploadFile(
                            File(resources.video?.url ?: ""),
                            "data",
                            "video/mp4"
                        )
                    )
                    break
                }
            }
        }

        // A video without a cover: grab a frame and upload it as the cover first
        if (curResource?.video != null && curResource?.video?.coverUrl == null) {
            // Decodes a frame from the video path into a bitmap sized to fit 500 by 500, which
            // becomes the cover.
            Glide.with(ContextUtil.getContext()).asBitmap()
                .load(curResource?.video?.url)
                .into(object : CustomTarget<Bitmap>(500, 500) {

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Drops the video queued by the scan so this round sends only the cover;
                        // the next round adds the video back.
                        files.clear()
                        try {
                            // Uses one fixed name in the cache folder, so each cover overwrites
                            // the previous temporary image.
                            var curFile = File(
                                "${PathManager.instance().fileCacheDir()}uploadtmp.jpg"
                            )
                            curFile.createNewFile()
                            FileManager.saveToFile(resource, curFile)
                            files.add(UploadFile(curFile, "data", "image/jpeg"))
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        // An empty list here means creating or saving the file threw, so the chain
                        // ends with an error.
                        if (files.isEmpty()) {
                            listener.onUploadError("Inner Error.")
                            return;
                        }
                        val para = JSONObject()
                        try {
                            para.put("busstype", "soldazo_comment")
                            para.put("storagetype", 1)
                        } catch (e: JSONException) {
                        }
                        ServerHelper.upload(
                            "/upload/once/noauth", files, para
                        ) { task ->
                            if (task.m_result._succ) {
                                val url = task.m_result._data.optString("url");
                                if (url.isNullOrEmpty()) {
                                    listener.onUploadError("Inner Error.")
                                    return@upload
                                }
                                // With coverUrl now set, the next round skips the cover branch for
                                // this resource and uploads the video file.
                                curResource?.video?.coverUrl = url
                                checkAndUpload(tag, data, listener)
                            } else {
                                listener.onUploadError(task.m_result.errMsg())
                            }
                        }.tag = tag
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        listener.onUploadError("Inner Error.")
                    }

                    // Nothing to release, since the bitmap is only used inside onResourceReady.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } else {
            if (files.isNotEmpty()) {
                val para = JSONObject()
                try {
                    para.put("busstype", "soldazo_comment")
                    para.put("storagetype", 1)
                } catch (e: JSONException) {
                }
                ServerHelper.upload(
                    "/upload/once/noauth", files, para
                ) { task ->
                    if (task.m_result._succ) {
                        val url = task.m_result._data.optString("url");
                        if (url.isNullOrEmpty()) {
                            listener.onUploadError("Inner Error.")
                            return@upload
                        }
                        // Clearing isLocal removes this resource from the next scan; both image
                        // and video URLs take the one returned URL, whichever kind was sent.
                        curResource?.isLocal = false
                        curResource?.image?.url = url
                        curResource?.video?.url = url
                        checkAndUpload(tag, data, listener)
                    } else {
                        listener.onUploadError(task.m_result.errMsg())
                    }
                }.tag = tag
            } else {
                // Reached when the scan found no local file and no cover was needed, including for
                // an empty list.
                listener.onUploadSuccess()
            }
        }
    }

}
