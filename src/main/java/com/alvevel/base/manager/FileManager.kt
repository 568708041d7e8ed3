/*
 * Builds output files named by timestamp in the video and picture directories that PathManager
 * supplies, and writes bitmaps as PNG. Each helper creates its directory first if it is missing.
 * The context-based saveToFile also registers the written picture with the system gallery through
 * MediaStoreHelper, while the File-based one only writes the file.
 */
package com.alvevel.base.manager

import android.content.Context
import android.graphics.Bitmap

import com.alvevel.base.utils.MediaStoreHelper as ImageUtils

import java.io.File
import java.io.FileOutputStream

/**
 * 文件管理
 */
object FileManager {

    fun getOutPutVideoPath(context: Context?): String {
        return getOutPutVideoFile(context).absolutePath
    }

    /**
     * The file name is the current epoch millisecond, so two calls within the same millisecond
     * return the same File.
     */
    fun getOutPutVideoFile(context: Context?): File {
        val fileName = "${System.currentTimeMillis()}.mp4"

        val dirFile = File(PathManager.videoDir(context))
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }

        return File(dirFile, fileName)
    }

    fun getOutPutPicFile(context: Context?): File {
        val fileName = "${System.currentTimeMillis()}.png"

        val dirFile = File(PathManager.pictureDir(context))
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }

        return File(dirFile, fileName)
    }

    /**
     * 保存图片到图片目录
     */
    fun saveToFile(bitmap: Bitmap?, context: Context?): Boolean {
        // Any exception while opening, writing or inserting the file is printed and reported as
        // false.
        val dirFile = File(PathManager.pictureDir(context))
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }

        val fileName = "${System.currentTimeMillis()}.png"
        val file = File(dirFile, fileName)

        try {

            val out = FileOutputStream(file)
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
            //插入到系统相册
            ImageUtils.insertMediaPic(context, file.absolutePath)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * 保存图片到路径
     */
    fun saveToFile(bitmap: Bitmap?, file: File):Boolean {
        // Writes only to the given file and never touches the gallery; any exception is printed
        // and reported as false.
        try {
            val out = FileOutputStream(file)
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
