/*
 * Prepares pictures for sharing to WeChat, QQ and Sina and hands back a bitmap, an absolute path
 * or a FileProvider content URI. To do this, it writes or copies each picture into a "wx" cache
 * folder. The WeChat entry points build a bit flag from three inputs: the bitmap's memory size,
 * the given WeChat version and the device SDK level. That flag decides whether the bitmap is
 * returned as is, written to a PNG path, or exposed as a content URI granted to WeChat. Every
 * write first calls ifNoTargetPathCreated. Each target has a fixed file name, so a later call for
 * the same target deletes and overwrites the earlier file.
 */
package com.alvevel.business.share.path

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import androidx.core.content.FileProvider
import com.obvalia.utils.PathManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

object PictureShareManager {

    /**
     * Read once when the object is first used; getShareFlag skips the SDK bit if this is null.
     */
    private var androidVersion: Int? = Build.VERSION.SDK_INT
    /**
     * Compared with the caller's WeChat version as a plain integer; versions at or above it set
     * WX_BIG_THAN_7013.
     */
    private const val WX_7_0_13 = 0x27000D00
    /**
     * The three bit values 1, 2 and 4 are disjoint, so OR-ing them yields a flag from 0 to 7.
     */
    private const val ANDROID_BIG_THAN_N = 2
    private const val WX_BIG_THAN_7013 = 1
    private const val BITMAP_BIG_THAN_800K = 4

    /**
     * Returns the absolute path of the "wx" subfolder under PathManager's file cache dir, creating
     * it and any missing parents when it is absent.
     */
    fun ifNoTargetPathCreated(): String {
        val dirStr: String = PathManager.instance().fileCacheDir() + File.separator + ShareConstants.WEIXIN_PATH
        val path = File(dirStr)
        if (!path.exists() || !path.isDirectory) {
            path.mkdirs()
        }
        return path.absolutePath
    }

    /**
     * Prints to stdout which PictureResult subclass was passed; nothing is printed for any other
     * subclass.
     */
    fun test(result: PictureResult) {
        when (result) {
            is BitmapResult -> println("kotlin bitmap can use")
            is PathResult -> println("kotlin path")
        }
    }

    /**
     * Sets 4 when the bitmap's memory exceeds 800 KiB, 1 when wxVersion reaches WX_7_0_13, and 2
     * on SDK 30 or higher. Example: a 1080x1920 ARGB_8888 bitmap has 8,294,400 bytes of pixels, so
     * on SDK 30 with a new enough WeChat the flag is 4|1|2 = 7.
     */
    private fun getShareFlag(bitmap: Bitmap, wxVersion: Int): Int {
        var flag = 0
        if (bitmapSize(bitmap) > ShareConstants.BITMAP_SIZE_800K) {
            flag = flag or BITMAP_BIG_THAN_800K
        }

        if (wxVersion >= WX_7_0_13) {
            flag = flag or WX_BIG_THAN_7013
        }

        androidVersion?.let {
            if (it >= 30) {
                flag = flag or ANDROID_BIG_THAN_N
            }
        }

        Log.d("xpj", "android version : $androidVersion" +
                " bitmap size : ${bitmapSize(bitmap)}" +
                " wx version: $wxVersion flag is : $flag")
        return flag
    }

    /**
     * Flags 0 to 3 mean the bitmap is at most 800 KiB, and it is returned as is. Flags 4 to 6
     * write a PNG and return its path. Flag 7 also converts that path to a content URI granted to
     * WeChat. A failed write or a missing file leaves a PathResult holding null.
     */
    fun handleWXSharePicture(ctx: Context, bitmap: Bitmap, wxVersion: Int): PictureResult {
        return when (getShareFlag(bitmap, wxVersion)) {
            0, 1, 2, 3 -> BitmapResult(bitmap)
            4, 5, 6 -> PathResult(bitmap2Path(bitmap))
            7 -> PathResult(getWXFileUriByPath(ctx, bitmap2Path(bitmap)))
            else -> PathResult(bitmap2Path(bitmap))
        }
    }

    /**
     * Uses the same flag mapping as handleWXSharePicture, but returns JavaPicResult types and
     * accepts a null bitmap, which yields JavaBitmapResult(null) instead of throwing.
     */
    fun handleWXSharePictureForJ(ctx: Context, bitmap: Bitmap?, wxVersion: Int) : JavaPicResult {
        // The return inside let exits the whole function, so the lines below run only for a null
        // bitmap.
        bitmap?.let {
            return when (getShareFlag(bitmap, wxVersion)) {
                0, 1, 2, 3 -> JavaBitmapResult(bitmap)
                4, 5, 6 -> JavaPathResult(bitmap2Path(bitmap))
                7 -> JavaPathResult(getWXFileUriByPath(ctx, bitmap2Path(bitmap)))
                else -> JavaPathResult(bitmap2Path(bitmap))
            }
        }
        Log.d("xpj", "bitmap is null")
        return JavaBitmapResult(null)
    }

    /**
     * Writes the bitmap to weixin.png and returns its absolute path, or null on failure.
     * adjustWeixinSharePicture uses the same file, so calls to either overwrite the other's
     * output.
     */
    private fun bitmap2Path(origin: Bitmap): String? {
        val targetFile = File(ifNoTargetPathCreated(), ShareConstants.PICTURE_WEIXIN)
        if (targetFile.exists()) {
            targetFile.delete()
        }

        var quality: Int = ShareConstants.ONE_HUNDRED
        val size = bitmapSize(origin)
        Log.d("xpj","bitmap2Path bitmap size is : $size bitmap info: ${origin.width} ${origin.height}")
        // Example: a 20,971,520-byte bitmap gives 10475520 / 20971520 * 100 - 1 = 48.95, truncated
        // to 48; below MAX_WEIXIN_BITMAP_SIZE the quality stays 100.
        if (size >= ShareConstants.MAX_WEIXIN_BITMAP_SIZE) {
            quality = (ShareConstants.BIGGEST_WEIXIN_BITMAP_SIZE.toDouble() / size * ShareConstants.ONE_HUNDRED - 1).toInt()
        }

        return bitmap2Png(origin, targetFile, quality)
    }

    /**
     * Performs the same PNG step as bitmap2Path, then returns a FileProvider content URI for
     * weixin.png with read access granted to WeChat.
     */
    fun adjustWeixinSharePicture(ctx: Context, origin: Bitmap): String? {
        val targetFile = File(ifNoTargetPathCreated(), ShareConstants.PICTURE_WEIXIN)
        if (targetFile.exists()) {
            targetFile.delete()
        }

        var quality: Int = ShareConstants.ONE_HUNDRED
        val size = bitmapSize(origin)
        Log.d("xpj","adjustWeixinSharePicture bitmap size is : $size bitmap info: ${origin.width} ${origin.height}")
        if (size >= ShareConstants.MAX_WEIXIN_BITMAP_SIZE) {
            quality = (ShareConstants.BIGGEST_WEIXIN_BITMAP_SIZE.toDouble() / size * ShareConstants.ONE_HUNDRED - 1).toInt()
        }

        val path : String? = bitmap2Png(origin, targetFile, quality)
        // The let runs only when bitmap2Png returned a path, so a failed write returns null
        // without asking FileProvider.
        return path?.let{
            getWXFileUri(ctx, targetFile)
        }
    }

    /**
     * Writes origin as PNG into target, replacing its contents, and returns target's absolute
     * path. An IOException is logged and gives null; other exceptions propagate.
     */
    private fun bitmap2Png(origin: Bitmap, target: File, quality: Int): String? {
        var stream: FileOutputStream? = null
        try {
            val time = System.currentTimeMillis()
            stream = FileOutputStream(target)
            origin.compress(Bitmap.CompressFormat.PNG, quality, stream)
            stream.flush()
            stream.close()
            Log.d("xpj", "target quality: $quality file length: ${target.length()} " +
                    "last: ${target.lastModified()} " +
                    "use time: ${System.currentTimeMillis() - time}")
            return target.absolutePath
        } catch (e: IOException) {
            Log.d("xpj", "bitmap2Png compress bitmap fail.")
        } finally {
            stream?.close()
        }
        return null
    }

    /**
     * A null path, such as one from a failed bitmap2Path, yields null.
     */
    private fun getWXFileUriByPath(ctx: Context, path: String?): String? {
        path?.let {
            return getWXFileUri(ctx, File(path))
        }
        return null
    }

    /**
     * Returns null for a missing file. Otherwise it builds a content URI under
     * ShareConstants.AUTHORITIES and returns it as a string.
     */
    private fun getWXFileUri(ctx: Context, file: File): String? {
        if (file.exists()) {
            val contentUri = FileProvider.getUriForFile(ctx, ShareConstants.AUTHORITIES, file)
            // The receiving app is separate, so it can open this URI only after this read grant to
            // its package.
            ctx.grantUriPermission(ShareConstants.WX_PACKAGE_NAME, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return contentUri.toString()
        }
        return null
    }

    /**
     * Copies an existing file to qq.png in the share folder and returns the path only if the copy
     * is non-empty. A missing source logs an error and returns null. copyFile logs copy failures
     * instead of throwing them, which is why the length is checked.
     */
    @Throws(IOException::class)
    fun adjustQQShare(source: String): String?{
        val sourceFile = File(source)
        if (!sourceFile.exists()) {
            Log.e("xpj", "adjustQQShare the path $source not exist")
            return null
        }
        val targetFile = File(ifNoTargetPathCreated(), ShareConstants.PICTURE_QQ)
        if (targetFile.exists()) {
            targetFile.delete()
        }

        val time = System.currentTimeMillis()
        copyFile(targetFile, sourceFile)
        Log.d("xpj", " copy file use time ${System.currentTimeMillis() - time} last: ${targetFile.lastModified()}")
        return if (targetFile.exists() && targetFile.length() > 0) targetFile.absolutePath else null
    }

    /**
     * Behaves the same as adjustQQShare but writes into sina.png.
     */
    @Throws(IOException::class)
    fun adjustSinaShare(source: String): String?{
        val sourceFile = File(source)
        if (!sourceFile.exists()) {
            Log.e("xpj", "adjustSinaShare the path $source not exist")
            return null
        }
        val targetFile = File(ifNoTargetPathCreated(), ShareConstants.PICTURE_SINA)
        if (targetFile.exists()) {
            targetFile.delete()
        }

        val time = System.currentTimeMillis()
        copyFile(targetFile, sourceFile)
        Log.d("xpj", " copy file use time ${System.currentTimeMillis() - time} last: ${targetFile.lastModified()}")
        return if (targetFile.exists() && targetFile.length() > 0) targetFile.absolutePath else null
    }

    /**
     * Writes the bitmap as PNG into qq.png, the same file adjustQQShare fills, at quality 100;
     * returns the path, or null on failure.
     */
    fun createQQBitmapPath(bitmap: Bitmap): String? {
        val targetFile = File(ifNoTargetPathCreated(), ShareConstants.PICTURE_QQ)
        if (targetFile.exists()) {
            targetFile.delete()
        }
        val time = System.currentTimeMillis()
        return bitmap2Png(bitmap, targetFile, 100)
    }

    fun copyQQ2NewPath(origin: String) {
    }

    /**
     * Takes the target first and the source second. It copies the whole source with one transferTo
     * call. IOExceptions from opening or transferring are printed and logged instead of rethrown,
     * but a close in finally can still throw.
     */
    @Throws(IOException::class)
    private fun copyFile(target: File, source: File) {
        var inputStream: FileInputStream? = null
        var outStream: FileOutputStream? = null
        var inChannel: FileChannel? = null
        var outChannel: FileChannel? = null
        try {
            inputStream = source.inputStream()
            outStream = FileOutputStream(target)
            inChannel = inputStream.channel
            outChannel = outStream.channel
            inChannel.transferTo(0, inChannel.size(), outChannel)
        } catch (e: IOException) {
            e.printStackTrace()
            Log.d("xpj", "copyFile compress bitmap fail.")
        } finally {
            inputStream?.close()
            inChannel?.close()
            outStream?.close()
            outChannel?.close()
        }
    }

    /**
     * Gives the bytes allocated for the bitmap's pixels in memory, which can exceed what its
     * current dimensions need; this is not the encoded file size.
     */
    private fun bitmapSize(bitmap: Bitmap): Int {
        return bitmap.allocationByteCount
    }

    /**
     * Returns the file length in bytes, or 0 when the file doesn't exist.
     */
    private fun fileSize(f: File): Long {
        var size = ShareConstants.NUM_ZERO
        if (!f.exists()) {
            size = ShareConstants.NUM_ZERO
        } else {
            size = f.length()
        }
        return java.lang.Long.valueOf(size)
    }
}
