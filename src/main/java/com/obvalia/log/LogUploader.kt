/*
 * Uploads a local log file as a multipart request to the /upload/file path, with a JSON body
 * carrying the business type and destination name, and reports the outcome through an optional
 * callback. Files that are missing, empty or over the size limit are skipped, and no callback is
 * made for them. If the executor rejects the task, the rejection is reported as an event through a
 * reflective call instead.
 */
package com.obvalia.log

import android.content.Context
import android.text.TextUtils

import com.obvalia.data.EventReporter
import com.obvalia.network.BaseRequest
import com.obvalia.network.HttpEngine
import com.obvalia.network.HttpEngine.UploadFile
import com.obvalia.network.HttpTask
import com.obvalia.utils.ContextHolder2
import com.obvalia.utils.Logger

import java.io.File
import java.util.concurrent.RejectedExecutionException

import org.json.JSONException
import org.json.JSONObject

object LogUploader {
    /**
     * 上传文件的回调函数
     */
    interface UploadCallback {
        fun onUploadSuccess()
        fun onUploadFailed(errMsg: String)
    }

    /**
     * 上传log文件
     *
     * @param filePath 文件路径
     * @param dest     文件名字
     * @param maxSize  最大文件大小
     * @param callback 回调函数
     */
    fun uploadLogFile(filePath: String?, dest: String, maxSize: Int,
                      businessType: String, mimeType: String?,
                      callback: UploadCallback?) {
        // Each early return exits without touching the callback; the size check compares against
        // file.length() in bytes, so a file exactly maxSize bytes long is still sent.
        if (TextUtils.isEmpty(filePath)) return
        val file = File(filePath)
        if (!file.exists()) return
        if (file.length() == 0L) return
        if (file.length() > maxSize) return
        val dataJson = JSONObject()
        // A JSON failure is only printed; the upload goes ahead with whichever fields were already
        // added.
        try {
            dataJson.put("busstype", businessType)
            dataJson.put("filename", dest)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val uploadFiles: MutableList<UploadFile> = ArrayList()
        // A null mimeType falls back to a generic binary type, and the file is always sent under
        // the form field name data.
        uploadFiles.add(UploadFile(file, "data", mimeType ?: "application/octet-stream"))
        val engine = HttpEngine.getHttpEngine(ContextHolder2.getContext())
        // This lambda runs when the task completes and calls either onUploadSuccess or
        // onUploadFailed, depending on the result's _succ flag.
        val task: HttpTask = BaseRequest("/upload/file", engine, uploadFiles, dataJson) { task ->
            val result = task.m_result
            if (result._succ) {
                Logger.d("upload log file success : $dest")
                callback?.onUploadSuccess()
            } else {
                Logger.d("upload log file failed : " + task.m_result.errMsg())
                callback?.onUploadFailed(task.m_result.errMsg())
            }
        }
        try {
            // 上传日志文件
            task.execute()
        } catch (e: RejectedExecutionException) {
            // After a rejection no callback is invoked; only the event report is made.
            reflectUmeng(ContextHolder2.getContext(), "RejectedExecutionException",
                    "/upload/file")
        }
    }

    /**
     * 反射umeng接口类上报信息
     *
     * @param context  上下文
     * @param id       事件ID
     * @param tag      内容的重要提示
     */
    fun reflectUmeng(context: Context, id: String, tag: String) {
        // Looks up reportEvent(Context, String, String) as declared on EventReporter, makes it
        // accessible and invokes it with a null receiver, which works only for a static method;
        // any lookup or invocation failure is printed and swallowed.
        try {
            val methodName = EventReporter.kEventShare
            val parameters = arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java)
            val reportEventMethod = EventReporter::class.java.getDeclaredMethod("reportEvent",
                    *parameters)
            reportEventMethod.isAccessible = true
            reportEventMethod.invoke(null, context, id, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
