/*
 * Prepares images for sharing by writing bitmaps as PNG files, or copying existing files, into a
 * wx folder under the app cache. The two picture handlers build a bit flag from bitmap memory
 * size, the caller's version number and the device API level. That flag picks the result: the
 * bitmap itself, a PNG path, or a FileProvider URI granted to WeChat. Every output file has a
 * fixed name, so each call deletes and replaces what an earlier call wrote under that name.
 */
package wx.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.content.FileProvider
import com.obvalia.utils.PathManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

object ShareImageHelper {
    //位图大于800K
    private const val BITMAP_BIG_THAN_800K = 1 shl 2
    //微信版本大于7013
    private const val WX_BIG_THAN_7013 = 1


    // android 版本号判断，安卓11及以上
    private const val ANDROID_BIG_THAN_N = 2

    /**
     * Read once when the object is initialised; getShareFlag leaves the API-level bit clear if it
     * is null.
     */
    private var androidVersion: Int? = Build.VERSION.SDK_INT

    //微信版本7。0。13
    private const val WX_7_0_13 = 654314752

    /**
     * Writes weixin.png, the same file adjustWeixinSharePicture writes, so either call replaces
     * the other's output; returns null when bitmap2Png fails.
     */
    private fun bitmap2Path(bitmap: Bitmap) : String? {
        val target = File(ifNoTargetPathCreated(), "weixin.png")
        if (target.exists()) {
            target.delete()
        }
        val bitmapSize = bitmapSize(bitmap)

        Log.d("xpj", "bitmap2Path bitmap size is : $bitmapSize bitmap info: ${bitmap.width} ${bitmap.height}")

        var quality = 100

        // Below 10 MiB quality stays 100; above, it shrinks inversely, e.g. 20,971,520 bytes gives
        // 1.047552E07 / 20971520 * 100 - 1 = 48.95, truncated to 48.
        if (bitmapSize >= 10 * 1024 * 1024) {
            quality = (1.047552E07 / bitmapSize * 100 - 1).toInt()
        }

        return bitmap2Png(bitmap, target, quality)
    }

    /**
     * Returns the absolute path on success; an IOException is logged and yields null, and finally
     * closes the stream on that path too.
     */
    private fun bitmap2Png(bitmap: Bitmap, target: File, quality: Int) : String? {
        var fOut: FileOutputStream? = null
        try {
            val timeTag = System.currentTimeMillis()
            fOut = FileOutputStream(target)
            bitmap.compress(
                Bitmap.CompressFormat.PNG,
                quality,
                fOut
            )
            //写出缓冲
            fOut.flush()
            //关闭
            fOut.close()
            Log.d("xpj", "target quality: ${quality} file length: ${target.length()} last: ${target.lastModified()} use time: ${System.currentTimeMillis() - timeTag}")
            return target.absolutePath
        } catch (e: IOException) {
            Log.d("xpj", "bitmap2Png compress bitmap fail.")
        } finally {
            fOut?.close()
        }
        return null
    }


    /**
     * 计算bitmap大小，返回字节数
     */
    private fun bitmapSize(bitmap: Bitmap): Int {
        // Measures reserved pixel memory, which for a reused bitmap can exceed width * height *
        // bytes per pixel, so size thresholds apply to memory, not file size.
        return bitmap.allocationByteCount
    }

    /**
     * 复制文件
     * @param target 目标文件
     * @param src 源文件
     */
    private fun copyFile(target: File, src: File) {
        var inStream: FileInputStream? = null
        var outStream: FileOutputStream? = null
        var inChannel: FileChannel? = null
        var outChannel: FileChannel? = null
        try {
            inStream = FileInputStream(src)
            outStream = FileOutputStream(target)
            inChannel = inStream.channel
            outChannel = outStream.channel
            // Copies from offset 0 through the source's current size in one transfer; errors are
            // only logged, so callers must check the target afterwards.
            inChannel.transferTo(0, inChannel.size(), outChannel)
        } catch (e: IOException) {
            e.printStackTrace()
            Log.d("xpj", "copyFile compress bitmap fail.")
        } finally {
            inStream?.close()
            inChannel?.close()
            outStream?.close()
            outChannel?.close()
        }
    }

    /**
     * 文件大小
     */
    private fun fileSize(file: File): Long {
        if (!file.exists()) {
            return 0
        }
        return file.length()
    }

    /**
     * 计算分享标志位：
     *  位图大于800K、微信版本不低于7.0.13、安卓11及以上分别置位
     */
    private fun getShareFlag(origin: Bitmap, wxVersion: Int): Int {
        // Example: a 1,000,000-byte bitmap, a version at or above WX_7_0_13 and API 29 give 4 | 1
        // = 5.
        var shareFlag = 0
        if (bitmapSize(origin) > 800 * 1024) {
            shareFlag = shareFlag or BITMAP_BIG_THAN_800K
        }

        if (wxVersion >= WX_7_0_13) {
            shareFlag = shareFlag or WX_BIG_THAN_7013
        }

        //android 30+
        val version = androidVersion
        // Build.VERSION_CODES.R is API 30; lower levels leave bit 2 clear.
        if (version != null && version >= Build.VERSION_CODES.R) {
            shareFlag = shareFlag or ANDROID_BIG_THAN_N
        }
        Log.d("xpj", "android version : $androidVersion bitmap size : ${bitmapSize(origin)} wx version: $wxVersion flag is : $shareFlag")
        return shareFlag
    }

    /**
     * A missing file yields null; otherwise the authority must match a FileProvider the app
     * declares, and read access is granted to com.tencent.mm before the URI is returned as a
     * string.
     */
    private fun getWXFileUri(ctx: Context, target: File): String? {
        if (!target.exists()) return null
        val wxFileUri: Uri = FileProvider.getUriForFile(ctx, "com.palfish.reading.camp", target)
        ctx.grantUriPermission(
            "com.tencent.mm",
            wxFileUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        return wxFileUri.toString()
    }

    private fun getWXFileUriByPath(ctx: Context, path: String?): String? {
        if (path == null) return null
        val target = File(path)
        return getWXFileUri(ctx, target)
    }

    // 将文件复制到缓存目录下的qq.png
    fun adjustQQShare(source: String) : String?{
        // Missing source yields null; otherwise copies to qq.png, replacing any earlier copy, and
        // returns that path only if the copy exists and is non-empty, since copyFile swallows
        // errors.
        val target = File(source)
        if (!target.exists()) {
            Log.e("xpj", "adjustQQShare the path $source not exist")
            return null
        }
        val copyFile = File(ifNoTargetPathCreated(), "qq.png")
        if (copyFile.exists()) {
            copyFile.delete()
        }
        val timeTag = System.currentTimeMillis()
        copyFile(copyFile, target)
        Log.d("xpj", " copy file use time ${System.currentTimeMillis() - timeTag} last: ${copyFile.lastModified()}")
        return if (copyFile.exists() && copyFile.length() > 0) copyFile.absolutePath else  {
            null
        }
    }

    /**
     * Same steps as adjustQQShare, with sina.png as the target so the two never overwrite each
     * other.
     */
    fun adjustSinaShare(source: String): String? {
        val target = File(source)
        if (!target.exists()) {
            Log.e("xpj", "adjustSinaShare the path $source not exist")
            return null
        }
        val copyFile = File(ifNoTargetPathCreated(), "sina.png")
        if (copyFile.exists()) {
            copyFile.delete()
        }
        val timeTag = System.currentTimeMillis()
        copyFile(copyFile, target)
        Log.d("xpj", " copy file use time ${System.currentTimeMillis() - timeTag} last: ${copyFile.lastModified()}")
        return if (copyFile.exists() && copyFile.length() > 0) copyFile.absolutePath else  {
            null
        }
    }

    /**
     * 根据分享标志位选择分享方式：
     *  未超过800K时使用Bitmap，否则使用文件路径；
     *  三个标志位都置位时使用FileProvider生成的Uri
     */
    fun handleWXSharePicture(ctx: Context, bitmap: Bitmap, wxVersion: Int):ShareResult {
        // Flags 0 to 3 lack the size bit and return the bitmap; 4 to 6 return the PNG path; only
        // 7, all three bits set, turns that path into a granted URI string. A failed write leaves
        // null inside the result.
        return when(getShareFlag(bitmap, wxVersion)) {
            0b0001 -> { BitmapResult(bitmap) }
            0b0010 -> { BitmapResult(bitmap) }
            0b0011 -> { BitmapResult(bitmap) }
            0b0000 -> { BitmapResult(bitmap) }
            0b0100 -> { PathResult(bitmap2Path(bitmap)) }
            0b0101 -> { PathResult(bitmap2Path(bitmap)) }
            0b0110 -> { PathResult(bitmap2Path(bitmap)) }
            // Example: a 1 MiB bitmap, a new enough version and API 30 give 7, so the path becomes
            // a URI; on API 29 the flag is 5 and the plain path is returned.
            0b0111 -> { PathResult(getWXFileUriByPath(ctx, bitmap2Path(bitmap))) }
            else -> {
                PathResult(bitmap2Path(bitmap))
            }
        }
    }

    /**
     * 根据分享标志位选择分享方式：
     *  未超过800K时使用Bitmap，否则使用文件路径；
     *  三个标志位都置位时使用FileProvider生成的Uri
     */
    fun handleWXSharePictureForJ(ctx: Context, bitmap: Bitmap?, wxVersion: Int):JavaShareResult {
        // Unlike handleWXSharePicture this accepts a null bitmap and answers with an empty
        // JavaBitmapResult.
        if (bitmap == null) {
            Log.d("xpj", "bitmap is null")
            return JavaBitmapResult(null)
        }
        return when(getShareFlag(bitmap, wxVersion)) {
            0b0001 -> { JavaBitmapResult(bitmap) }
            0b0010 -> { JavaBitmapResult(bitmap) }
            0b0011 -> { JavaBitmapResult(bitmap) }
            0b0000 -> { JavaBitmapResult(bitmap) }
            0b0100 -> { JavaPathResult(bitmap2Path(bitmap)) }
            0b0101 -> { JavaPathResult(bitmap2Path(bitmap)) }
            0b0110 -> { JavaPathResult(bitmap2Path(bitmap)) }
            0b0111 -> { JavaPathResult(getWXFileUriByPath(ctx, bitmap2Path(bitmap))) }
            else -> {
                JavaPathResult(bitmap2Path(bitmap))
            }
        }
    }

    /**
     * Returns the absolute path of the wx folder under PathManager's file cache directory, calling
     * mkdirs when it is not an existing directory; every file this object writes lives there.
     */
    fun ifNoTargetPathCreated():String {
        val path: String = "${PathManager.instance().fileCacheDir()}${File.separator}wx"
        val pathFile = File(path)
        if (!pathFile.exists() || !pathFile.isDirectory) {
            pathFile.mkdirs() //创建
        }
        return pathFile.absolutePath
    }

    fun createQQBitmapPath(bitmap: Bitmap): String? {
        // Uses qq.png, the name adjustQQShare copies to, so each replaces the other's file; writes
        // at quality 100 and returns null on failure.
        val qqFile = File(ifNoTargetPathCreated(), "qq.png")
        if (qqFile.exists()) {
            qqFile.delete()
        }

        val timeTag = System.currentTimeMillis()
        return bitmap2Png(bitmap, qqFile, 100)
    }

    fun copyQQ2NewPath(origin: String) {

    }

    // 压缩到缓存目录下的weixin.png，并返回授权给微信的Uri
    fun adjustWeixinSharePicture(ctx: Context, origin: Bitmap): String? {
        // Same quality rule and weixin.png target as bitmap2Path, then exposes the file as a URI
        // granted to WeChat.
        val target = File(ifNoTargetPathCreated(), "weixin.png")
        if (target.exists()) {
            target.delete()
        }
        val bitmapSize = bitmapSize(origin)

        Log.d("xpj", "adjustWeixinSharePicture bitmap size is : $bitmapSize bitmap info: ${origin.width} ${origin.height}")

        var quality = 100

        if (bitmapSize >= 10 * 1024 * 1024) {
            quality = (1.047552E07 / bitmapSize * 100 - 1).toInt()
        }

        // run executes only when a path came back, so a failed write or missing file returns null.
        return bitmap2Png(origin, target, quality)?.run {
            getWXFileUri(ctx, target)
        }
    }

    fun test(result: ShareResult) {
        when(result) {
            is BitmapResult -> {
                println("kotlin bitmap can use")
            }
            is PathResult -> {
                println("kotlin path")
            }
        }
    }
}
