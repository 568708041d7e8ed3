package com.alvevel.base.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import cn.cydevex.web.MediaScanner
import cn.cydevex.web.WebBridge
import com.alvevel.base.manager.BitmapSaver
import com.alvevel.base.manager.PathManager
import com.obvalia.utils.toast.ToastUtil
import java.io.File
import java.io.FileOutputStream

/**
 * Bitmap and file helpers around the system media store: save to the gallery, Base64, view
 * snapshots, video frames.
 */
object MediaStoreHelper {

    /** Makes the saved picture at path visible in the gallery. */
    fun insertMediaPic(context: Context?, path: String) {
        MediaScanner(context, File(path))
    }

    /** Writes Base64 data (with or without a data: prefix) to the file at path. */
    fun decoderBase64File(base64: String, path: String) {
        val data = if (base64.contains(",")) base64.substring(base64.indexOf(",") + 1) else base64
        FileOutputStream(path).use { it.write(Base64.decode(data, Base64.DEFAULT)) }
    }

    /** Decodes Base64 image data; null when the text is empty or no image. */
    fun stringToBitmap(data: String?): Bitmap? {
        if (data.isNullOrEmpty()) {
            return null
        }
        return try {
            WebBridge.decoredBitmapFromBase64String(data)
        } catch (e: Exception) {
            null
        }
    }

    /** Draws the view as laid out now into a new bitmap. */
    fun createBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(
            view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888
        )
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Saves a snapshot of the view into the picture folder and the gallery, then toasts. */
    @JvmOverloads
    fun saveViewBitmapToFile(activity: Activity, view: View, tips: String = "已保存到相册") {
        if (BitmapSaver.saveToFile(createBitmapFromView(view), activity)) {
            ToastUtil.showLENGTH_SHORT(tips)
        }
    }

    /** File path behind a file: or content: uri, or null when the store holds none. */
    fun getRealPathFromUri(context: Context, uri: Uri): String? {
        if ("file" == uri.scheme) {
            return uri.path
        }
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    return cursor.getString(0)
                }
            }
        return null
    }

    /** First frame of the video at url (local path or http), or null when none can be read. */
    fun getVideoUrlBitmap(url: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            if (url.startsWith("http")) {
                retriever.setDataSource(url, HashMap())
            } else {
                retriever.setDataSource(url)
            }
            retriever.frameAtTime
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }

    /** Re-encodes the picture at path as JPEG of the given quality; the new file's path or null. */
    fun compressImageToFile(context: Context, path: String?, quality: Int): String? {
        val bitmap = path?.let { BitmapFactory.decodeFile(it) } ?: return null
        val file = File(PathManager.pictureDir(context), "compress_${System.currentTimeMillis()}.jpg")
        file.parentFile?.mkdirs()
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
