/*
 * Uploads one local file to the "/upload/file" endpoint through an UploadTask, with a JSON body
 * carrying the business type and destination name, and reports the outcome to an optional
 * listener. Invalid input ends the call silently. A task the executor rejects is reported through
 * reflectUmeng, which finds a reporting class by name at run time.
 */
package com.obvalia.log

import android.content.Context
import android.text.TextUtils
import com.obvalia.network.HttpEngine
import com.obvalia.network.UploadTask
import com.obvalia.utils.ContextUtil
import com.obvalia.utils.LogEx
import java.io.File
import java.util.concurrent.RejectedExecutionException
import org.json.JSONException
import org.json.JSONObject

object UploadLogFile {

    interface OnUploadLog {
        fun onUploadSuccess()
        fun onUploadFailed(message: String)
    }

    fun uploadLogFile(
        source: String?,
        dest: String, maxSize: Int,
        businessType: String,
        mimeType: String?, listener: OnUploadLog?
    ) {
        if (TextUtils.isEmpty(source)){
            return
        }
        val file = File(source)
        // Missing, empty or oversized files return without calling the listener; with maxSize
        // 1048576, for example, a 2,000,000-byte file is skipped.
        if (!file.exists() || file.length() == 0L || file.length() > maxSize) {
            return
        }
        val json = JSONObject()
        try {
            json.put("busstype", businessType)
            json.put("filename", dest)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val files = ArrayList<HttpEngine.UploadFile>()
        val uploadFile =
            HttpEngine.UploadFile(file, "data", mimeType?:"application/octet-stream")
        files.add(uploadFile)
        val httpEngine = HttpEngine.getHttpEngine(ContextUtil.getContext())
        val task = UploadTask(
            "/upload/file", httpEngine, files, json
        ) { task ->
            if (task.m_result._succ) {
                LogEx.d("upload log file success : $dest")
                listener?.onUploadSuccess()
            } else {
                LogEx.d("upload log file failed : " + task.m_result.errMsg())
                listener?.onUploadFailed(task.m_result.errMsg())
            }
        }
        try {
            task.execute()
        } catch (e: RejectedExecutionException) {
            reflectUmeng(ContextUtil.getContext(), "RejectedExecutionException", "/upload/file")
        }
    }

    fun reflectUmeng(context: Context, id: String, tag: String) {
        try {
            val clz = Class.forName("com.obvalia.data.UMAnalyticsHelper")
            val method = clz.getDeclaredMethod(
                "reportEvent",
                Context::class.java,
                String::class.java,
                String::class.java
            )
            method.isAccessible = true
            // The receiver is null, so only a static reportEvent can succeed; a missing class or
            // method, or any other exception, is caught and printed.
            method.invoke(null, context, id, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
