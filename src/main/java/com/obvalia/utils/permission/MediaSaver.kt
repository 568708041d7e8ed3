/*
 * Saves a bitmap or a video file into the shared pictures collection, choosing the storage path by
 * Android release. Above Android Q (not Q itself), items are inserted through the MediaStore
 * content resolver and written through the returned URI. On Q and below, data goes to a file path
 * from PathManager and is then handed to a media scanner. Each entry point reports success as a
 * Boolean instead of throwing.
 */
package com.obvalia.utils.permission

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.obvalia.utils.ContextHolder2
import com.obvalia.utils.FileUtils
import com.obvalia.utils.PathManager
import com.obvalia.utils.permission.core.SingleMediaScanner as MediaScanner
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object MediaSaver {
    /**
     * A recycled bitmap has no pixels left to compress, so it is rejected before either path runs.
     */
    fun saveImage(bitmap: Bitmap, name: String): Boolean {
        if (bitmap.isRecycled) {
            return false
        }
        if (Build.VERSION_CODES.Q < Build.VERSION.SDK_INT) {
            return saveToExtPictureQ(bitmap, name)
        }
        // The directory string is joined directly with name, and the scanner runs whether or not
        // the write reported success.
        val file = File(PathManager.instance().savePictureDir() + name)
        val result = FileUtils.saveToFile(bitmap, file)
        // scan media library
        MediaScanner(ContextHolder2.getContext(), file)
        return result
    }

    fun saveToExtPictureQ(bitmap: Bitmap, name: String): Boolean {
        if (bitmap.isRecycled) {
            return false
        }
        // One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000.
        val DATE_EXPIRES:    Long = 1000 * 60 * 60 * 24
        val now       = System.currentTimeMillis()
        val imageInfo = ContentValues()

        val fmt                   = Bitmap.CompressFormat.PNG
        imageInfo.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        imageInfo.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        imageInfo.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        // DATE_EXPIRES is stored in seconds, so the sum is divided by 1000; for now =
        // 1,000,000,000,000 ms this stores 1,000,086,400.
        imageInfo.put(MediaStore.MediaColumns.DATE_EXPIRES, (now + DATE_EXPIRES) / 1000)
        // The row stays pending while the PNG is written, so other apps do not see it until the
        // flag is cleared below.
        imageInfo.put(MediaStore.MediaColumns.IS_PENDING, 1)
        val cr = ContextHolder2.getContext().contentResolver
        val insertUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageInfo)
            ?: return false

        try {
            val out = cr.openOutputStream(insertUri) ?: return false

            // use closes the stream whether compress returns or throws; a false result leaves the
            // row pending with its expiry and returns false.
            if (out.use { bitmap.compress(fmt, 100, it) }) {
                // Clearing first makes the update touch only the expiry and pending columns, which
                // removes the expiry and publishes the item.
                imageInfo.clear()
                imageInfo.putNull(MediaStore.MediaColumns.DATE_EXPIRES)
                imageInfo.put(MediaStore.MediaColumns.IS_PENDING, 0)
                cr.update(insertUri, imageInfo, null, null)

                ContextHolder2.getContext().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insertUri))

                return true
            }
        } catch (ignored: Exception) {
        }
        return false
    }

    fun saveToFile(bitmap: Bitmap, file: File): Boolean {
        val parentFile = file.parentFile
        // The existing file is deleted only when its parent directory already exists.
        if (null != parentFile && parentFile.exists().not()) {
            parentFile.mkdirs()
        } else if (file.exists()) { // delete an existing file before writing
            file.delete()
        }
        try {
            val out = FileOutputStream(file.absoluteFile)
            // The compress result is not checked, so true means only that no exception was thrown.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.close()
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }
        return true
    }

    fun saveVideo(file: File, name: String) : Boolean {
        if (Build.VERSION_CODES.Q < Build.VERSION.SDK_INT) {
            return saveVideoFileQ(file, name)
        }
        val destFile = File(PathManager.instance().savePictureDir() + name)
        val result = FileUtils.copyFile(file, destFile)
        // scan media library
        MediaScanner(ContextHolder2.getContext(), destFile)
        return result
    }

    fun saveVideoFileQ(file: File, name: String) : Boolean {
        try {
            val buffer = ByteArray(1024)
            var read = 0
            val fileInputStream = FileInputStream(file)
            val currentTime = System.currentTimeMillis()
            val values = ContentValues()
            values.put(MediaStore.Video.Media.TITLE, name)
            values.put(MediaStore.Video.Media.DISPLAY_NAME, name)
            values.put(MediaStore.Video.Media.DATE_TAKEN, currentTime)
            // DATE_TAKEN is in milliseconds while DATE_MODIFIED is in seconds, hence the division
            // by 1000.
            values.put(MediaStore.Video.Media.DATE_MODIFIED, currentTime / 1000)
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            val insertUri = ContextHolder2.getContext().contentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            if (insertUri != null) {
                val descriptor = ContextHolder2.getContext().contentResolver.openFileDescriptor(
                    insertUri, "rw", null) ?: return false
                val fileOutputStream = FileOutputStream(descriptor.fileDescriptor)//获取要写入的路径输出流
                // The copy runs in 1024-byte chunks; read returns -1 at end of file, which ends
                // the loop.
                while (fileInputStream.read(buffer,0,1024).also { read = it } > 0) {
                    fileOutputStream.write(buffer, 0, read)
                }
                fileOutputStream.flush()
                fileOutputStream.close()
                fileInputStream.close()
                ContextHolder2.getContext().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insertUri))
            }
            else {
                return false
            }
        } catch (e : Exception) {
            return false
        }
        return true
    }
}
