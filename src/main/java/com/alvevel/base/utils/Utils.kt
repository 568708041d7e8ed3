/*
 * Groups unrelated helpers: creating a directory with a status code, copying the files of an
 * assets subdirectory into a folder, looking up a device id, checking whether the app process is
 * in the foreground, base-36 formatting, parsing comma-separated ids and a one-shot vibration.
 * Several helpers get the application context from JuniorHelper.getContext(). None of them keep
 * state between calls.
 */
package com.alvevel.base.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import cn.cydevex.util.JuniorHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object Utils {
    /* 关于路径的工具函数 */
    fun createDir(dirPath: String): Int {
        // Any existing entry at the path, file or directory, returns 1 without creating anything.
        val file = File(dirPath)
        if (file.exists()) {
            // 目录已存在
            return 1
        }

        // 关于str末尾是否是路径分隔符的处理
        val strEndsWithSeparator = dirPath.endsWith(File.separator)

        // mkdirs() also creates missing parent directories; when it returns false the result is
        // -1.
        if (file.mkdirs()) {
            // 创建成功
            return 0
        } else {
            // 创建失败
            return -1
        }
    }

    //拷贝文件
    @Throws(IOException::class)
    fun copyData(context: Context, assetDirName: String, destDir: File): Unit? {
        //此处assetDirName为asset目录下的子目录名
        val iniDir = context.getAssets().list(assetDirName) ?: return null
        //遍历asset子目录下的文件
        for (iniFileName in iniDir) {
            // Each listed name is opened as an asset file and written into destDir, replacing a
            // file of the same name; FileOutputStream needs destDir to exist already.
            val sourceFilePath = assetDirName + "/" + iniFileName
            val iniReadFile = File(destDir, iniFileName)
            context.getAssets().open(sourceFilePath).use { inStream ->
                FileOutputStream(iniReadFile).use { iniOutStream ->
                    inStream.copyTo(iniOutStream)
                }
            }
        }
        // Unit marks a finished copy; null comes only when the asset listing is null.
        return Unit
    }

    /**
     * Performs the same copy as copyData, but on the IO dispatcher, returning Unit after the copy
     * or null when the listing is null.
     */
    private suspend fun copyDataSuspend(context: Context, assetDirName: String, destDir: File) = withContext(Dispatchers.IO) {
        // 列出 assets 目录下的所有文件和目录
        val iniDir = context.assets.list(assetDirName) ?: return@withContext null

        for (iniFileName in iniDir) {
            // 拼接源文件路径
            val sourceFilePath = "$assetDirName/$iniFileName"
            val destinationFile = File(destDir, iniFileName)

            // 打开 assets 中的文件
            context.assets.open(sourceFilePath).use { inputStream ->
                // 打开目标文件的输出流
                FileOutputStream(destinationFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        }
        Unit
    }


    fun getDeviceId(): String {
        // From API 26 the Settings ANDROID_ID is used, falling back to Build.SERIAL when it is
        // null; older releases always use Build.SERIAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Settings.Secure.getString(
                JuniorHelper.getContext().contentResolver,
                Settings.Secure.ANDROID_ID
            ) ?: android.os.Build.SERIAL
        }
        return android.os.Build.SERIAL
    }


    fun isAppInForeground(): Boolean {
        val activityManager: ActivityManager =
            JuniorHelper.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The process list can be null, which counts as not in the foreground.
        val appProcesses = activityManager.runningAppProcesses ?: return false

        val packageName = JuniorHelper.getContext().getPackageName()

        if (appProcesses.isEmpty()) {
            return false
        }

        for (appProcess in appProcesses) {
            // Only a foreground process whose name equals the package name counts, so a secondary
            // process such as "pkg:remote" does not.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                appProcess.processName == packageName
            ) {
                return true
            }
        }
        return false
    }

    /**
     * For example, 35 gives "z", 36 gives "10", and negative values keep a leading "-".
     */
    fun longToBase36(value: Long): String = value.toString(36)

    fun onLineConfigStringToLongList(str: String): List<Long> {
        val result = ArrayList<Long>()
        // Pieces are trimmed and unparsable ones dropped: " 12, x,7 ,," gives [12, 7].
        str.split(",").forEach {
            it.trim().toLongOrNull()?.let { id ->
                result.add(id)
            }
        }
        return result
    }

    fun vibrate(duration: Long = 200) {
        // From API 31 the default vibrator comes from VibratorManager; earlier releases use the
        // VIBRATOR_SERVICE lookup.
        val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = JuniorHelper.getContext()
                .getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            JuniorHelper.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        // Vibrates once for duration milliseconds (200 by default) at the device's default
        // strength.
        vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
    }

}
