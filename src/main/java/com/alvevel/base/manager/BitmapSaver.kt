/*
 * Writes bitmaps to files and builds timestamp-named output files for pictures and videos under
 * PathManager's folders, creating a folder when it is missing. The context variant of saveToFile
 * writes a PNG into the picture folder and then passes its path to
 * MediaStoreHelper.insertMediaPic, while the File variant only writes. saveCompressedBitmap
 * instead writes JPEG bytes from compressBitmapToUnder1MB. Exceptions are printed and turned into
 * a false result.
 */
package com.alvevel.base.manager

import android.content.Context
import android.graphics.Bitmap
import com.alvevel.base.utils.MediaStoreHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapSaver {
    fun saveToFile(bitmap: Bitmap?, context: Context?): Boolean {
        val directory = File(PathManager.pictureDir(context))
        if (!directory.exists()) {
            directory.mkdirs()
        }
        // 文件名（时间戳唯一）
        val fileName = System.currentTimeMillis().toString() + ".png"
        val file = File(directory, fileName)

        return try {
            FileOutputStream(file).apply {
                bitmap?.compress(Bitmap.CompressFormat.PNG, 50, this)
                flush()
                close()
            }

            // Runs only after the stream is closed, so the helper gets a fully written file; an
            // exception thrown here also yields false.
            MediaStoreHelper.insertMediaPic(context, file.absolutePath)

            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun saveToFile(bitmap: Bitmap?, file: File): Boolean {
        return try {
            FileOutputStream(file).apply {
                bitmap?.compress(Bitmap.CompressFormat.PNG, 50, this)
                flush()
                close()
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Only builds the File and writes nothing; the name is the current time in milliseconds plus
     * ".png".
     */
    fun getOutPutPicFile(context: Context?): File {
        // 文件名（时间戳唯一）
        val fileName = System.currentTimeMillis().toString() + ".png"
        // 图片文件夹
        val directory =
            File(PathManager.pictureDir(context))
        if (!directory.exists()) {
            directory.mkdirs()
        }

        return File(directory, fileName)
    }


    fun getOutPutVideoFile(context: Context?): File {
        // 文件名（时间戳唯一）
        val fileName = System.currentTimeMillis().toString() + ".mp4"
        // 视频文件夹
        val directory =
            File(PathManager.videoDir(context))
        if (!directory.exists()) {
            directory.mkdirs()
        }

        return File(directory, fileName)
    }

    fun getOutPutVideoPath(context: Context?): String {
        return getOutPutVideoFile(context).absolutePath
    }

    /**
     * Tries JPEG qualities 80, 75 and so on down to 10, at most 15 passes, and returns the first
     * result of at most 1048576 bytes; if none fits, the quality-10 bytes are returned even though
     * they are larger.
     */
    private fun compressBitmapToUnder1MB(bitmap: Bitmap): ByteArray {
        val maxSize = 1 * 1024 * 1024 // 1MB = 1048576 byte
        var quality = 80 // 初始质量
        var outputStream: ByteArrayOutputStream

        var byteArray: ByteArray

        do {
            // 每次重新创建流，避免复用旧数据
            outputStream = ByteArrayOutputStream()

            outputStream.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it)
                byteArray = it.toByteArray() // 直接获取当前字节数组

                // 如果已经小于1MB，直接返回
                if (byteArray.size <= maxSize) {
                    // This return leaves the whole function from inside the inline use block,
                    // after use has closed the stream.
                    return byteArray
                }
            }

            // 未达到目标大小则降低质量，质量不能低于 10
            quality -= 5
        } while (quality >= 10) // 防止质量降到0或负数

        return byteArray
    }

    /**
     * 压缩图片并保存到文件
     */
    fun saveCompressedBitmap(bitmap: Bitmap, file: File): Boolean {
        // 压缩图片到不足1MB
        val byteArray = compressBitmapToUnder1MB(bitmap)

        // 保存文件
        return try {
            FileOutputStream(file).use {
                it.write(byteArray)
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
