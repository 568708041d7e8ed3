/*
 * Saves a bitmap or a video file into shared media storage so it shows up in the gallery. Above
 * API level Q (29), both are inserted through MediaStore under the Pictures relative path. At Q
 * and below, they are written as plain files into the picture save directory and then handed to
 * SingleMediaScanner. Each entry point returns true only when the write completed, and most errors
 * are caught and returned as false instead of being thrown.
 */
package com.obvalia.utils.permission

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.obvalia.utils.ContextUtil
import com.obvalia.utils.FileEx
import com.obvalia.utils.PathManager
import com.obvalia.utils.permission.core.SingleMediaScanner
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object MediaSaveUtils {
  //保存图片
  fun saveImage(bitmap: Bitmap, name: String): Boolean {
    // The comparison is strict, so API 29 itself takes the plain-file branch.
    return if (Build.VERSION_CODES.Q < Build.VERSION.SDK_INT) {
      saveToExtPictureQ(bitmap, name)
    } else {
      val picFile = File(PathManager.instance().savePictureDir() + name)
      val result = FileEx.saveToFile(bitmap, picFile)
      //更新媒体库
      SingleMediaScanner(ContextUtil.getContext(), picFile)
      result
    }
  }

  //复制视频文件
  fun saveVideo(file: File, name: String): Boolean {
    return if (Build.VERSION_CODES.Q < Build.VERSION.SDK_INT) {
      saveVideoFileQ(file, name)
    } else {
      val saveFile = File(PathManager.instance().savePictureDir() + name)
      val result = FileEx.copyFile(file, saveFile)
      //更新媒体库
      SingleMediaScanner(ContextUtil.getContext(), saveFile)
      result
    }
  }

  /**
   * Writes the bitmap as a JPEG at quality 100. If the parent directory is missing it is created
   * first; when the parent already exists, any old file at destFile is deleted before writing.
   * Returns false if opening the stream or compressing throws.
   */
  fun saveToFile(bitmap: Bitmap, destFile: File): Boolean {
    val parentFile = destFile.parentFile
    if (parentFile != null && !parentFile.exists()) {
      parentFile.mkdirs()
    } else {
      if (destFile.exists()) {
        destFile.delete()
      }
    }
    return try {
      val outputStream = FileOutputStream(destFile.absoluteFile)
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
      outputStream.close()
      true
    } catch (e: Exception) {
      e.printStackTrace()
      false
    }
  }

  //Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
  fun saveToExtPictureQ(bitmap: Bitmap, name: String): Boolean {
    // 24 * 60 * 60 * 1000 = 86,400,000 ms; it is divided by 1000 below because DATE_EXPIRES is
    // stored in seconds.
    val dateExpiresTime = System.currentTimeMillis() + (24 * 60 * 60 * 1000) //24小时
    val compressFormat = Bitmap.CompressFormat.PNG
    val imageContentValues = ContentValues().apply {
      val relativePath = Environment.DIRECTORY_PICTURES
      put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
      put(MediaStore.MediaColumns.DISPLAY_NAME, name)
      put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
      put(MediaStore.MediaColumns.DATE_EXPIRES, dateExpiresTime / 1000)
      // IS_PENDING = 1 keeps the row hidden from other apps while its bytes are still being
      // written.
      put(MediaStore.MediaColumns.IS_PENDING, 1)
    }
    val resolver = ContextUtil.getContext().contentResolver
    val uri: Uri? =
      resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageContentValues)

    try {
      uri?.let { uri ->
        //写入 bitmap 数据到系统相册，然后广播 Android 系统已经新添加一张图片，这样系统相册就会相应的刷新，就能够在系统相册找到对应的保存图片
        val saveResult = resolver.openOutputStream(uri)?.use { outputStream ->
          bitmap.compress(compressFormat, 100, outputStream)
        } ?: false
          // The row is finalized only after a successful compress: the expiry is cleared and
          // IS_PENDING is reset to 0, so the image becomes a permanent, visible entry.
          if (saveResult) {
            imageContentValues.clear()
            imageContentValues.put(MediaStore.MediaColumns.DATE_EXPIRES, null as String?)
            imageContentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(uri, imageContentValues, null, null)
            ContextUtil.getContext()
              .sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            return true
          }
      }
    } catch (e: Exception) {
    }

    // This is reached when insert returned null, openOutputStream returned null, compress failed,
    // or an exception was swallowed above.
    return false
  }

  /**
   * 视频保存
   * Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
   * @param file 要保存的视频文件
   */
  fun saveVideoFileQ(file: File, name: String): Boolean {
    // Copies the file in 1024-byte chunks into the new row's file descriptor, which is opened in
    // read-write mode. DATE_TAKEN is in milliseconds, while DATE_MODIFIED is in seconds. Returns
    // false when insert or openFileDescriptor yields null, or on any exception.
    try {
      val fis  = FileInputStream(file)
      val timestamp = System.currentTimeMillis()
      val values = ContentValues()
      values.put(MediaStore.Video.Media.TITLE, name)
      values.put(MediaStore.Video.Media.DISPLAY_NAME, name)
      values.put(MediaStore.Video.Media.DATE_TAKEN, timestamp)
      values.put(MediaStore.Video.Media.DATE_MODIFIED, (timestamp / 1000))
      values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
      // Videos are filed under the Pictures directory, the same place where saved images go.
      values.put(
        MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
      )

      val uri = ContextUtil.getContext().contentResolver.insert(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values
      )
      uri?.let {
        val pfDescriptor = ContextUtil.getContext().contentResolver
          .openFileDescriptor(uri, "rw", null) ?: return false
        val fileOutputStream = FileOutputStream(pfDescriptor.fileDescriptor)
        val buffer = ByteArray(1024)
        var count: Int
        while (fis.read(buffer, 0, 1024).also { count = it } > 0) {
          fileOutputStream.write(buffer, 0, count)
        }
        fileOutputStream.flush()
        fileOutputStream.close()
        fis.close()
      } ?: return false
      /*
    * notify to Mediastore when change
    * 这个会更新媒体库
    * */
      ContextUtil.getContext().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
      return true
    } catch (e: Exception) {
      return false
    }
  }
}
