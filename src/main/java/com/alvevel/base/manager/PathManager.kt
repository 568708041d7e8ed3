/*
 * Builds cache folder paths under a "ReadingCamp/" folder and creates each folder on disk before
 * returning its path. getSDPath chooses the shared root, and the media methods append a subfolder
 * to it. audioWorkDir, audioRecordDir, speakingAudioRecordDir and picWorkDir always root at the
 * app-specific external files directory instead. Each returned path ends in "/", so callers can
 * append file names directly.
 */
package com.alvevel.base.manager

import android.content.Context
import android.os.Build
import android.os.Environment
import cn.cydevex.util.AppUtil
import java.io.File

object PathManager {
    /**
     * The result depends on storage state and API level. For example, on API 29 or higher with
     * media mounted it is the getExternalFilesDir(null) path plus "/ReadingCamp/". Below API 29 it
     * is the shared external storage root plus "/ReadingCamp/".
     */
    fun getSDPath(context: Context?): String {
        //文件存放目录
        var rootPath: File? = null
        if (Environment.getExternalStorageState() ==
            Environment.MEDIA_MOUNTED
        ) {
            when {
                // Q is API 29. From that level the app-specific external folder is used, which
                // needs no storage permission.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> rootPath =
                    context?.getExternalFilesDir(null)
                else -> rootPath = Environment.getExternalStorageDirectory()
            }
        } else {
            // When external media is not mounted, the system root directory is used as the base.
            rootPath = Environment.getRootDirectory()
        }
        // A null rootPath, from a null context or an unavailable external dir, interpolates as the
        // text "null", so the path becomes "null/ReadingCamp/".
        return "${rootPath?.absolutePath}/ReadingCamp/"
    }

    /**
     * 获取绘本图片缓存目录
     */
    fun pictureDir(context: Context?): String {
        val sdPath: String = getSDPath(context)
        val pictureDirPath = sdPath + "pic/"
        val pictureDir = File(pictureDirPath)
        // mkdirs also creates any missing parents, such as ReadingCamp itself.
        if (!pictureDir.exists()) {
            pictureDir.mkdirs()
        }
        return pictureDirPath
    }

    /**
     * 获取绘本视频缓存目录
     */
    fun videoDir(context: Context?): String {
        val sdPath: String = getSDPath(context)
        val videoDirPath = sdPath + "video/"
        val videoDir = File(videoDirPath)
        if (!videoDir.exists()) {
            videoDir.mkdirs()
        }
        return videoDirPath
    }

    /**
     *  获取绘本音频缓存目录
     */
    fun voiceDir(context: Context?): String {
        val sdPath: String = getSDPath(context)
        val voiceDirPath = sdPath + "voice/"
        val voiceDir = File(voiceDirPath)
        if (!voiceDir.exists()) {
            voiceDir.mkdirs()
        }
        return voiceDirPath
    }

    /**
     * 获取下载文件缓存目录
     */
    fun downloadDir(context: Context?): String {
        val sdPath: String = getSDPath(context)
        val downloadPath = sdPath + "download/"
        val downloadDir = File(downloadPath)
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        return downloadPath
    }

    /**
     * 获取用户的普通缓存文件
     */
    fun cacheDir(context: Context?): String {
        val sdPath: String = getSDPath(context)
        val cacheDirPath = sdPath + "cache/"
        val cacheDir = File(cacheDirPath)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDirPath
    }

    /**
     * 获取我的音频缓存目录
     */
    fun audioWorkDir(context: Context?): String {
        //文件存放目录
        val rootPath: File? = context?.getExternalFilesDir(null)
        // This ignores storage state and API level, unlike getSDPath.
        val rootPathOfApp = "${rootPath?.absolutePath}/ReadingCamp/"
        val audioDirPath = rootPathOfApp + "myaudio/"
        val audioDir = File(audioDirPath)
        if (!audioDir.exists()) {
            audioDir.mkdirs()
        }
        return audioDirPath
    }

    /**
     * 获取音频录音缓存目录
     */
    fun audioRecordDir(context: Context?): String {
        //文件存放目录
        val rootPath: File? = context?.getExternalFilesDir(null)
        val rootPathOfApp = "${rootPath?.absolutePath}/ReadingCamp/"
        val audioDirPath = rootPathOfApp + "audiorecord/"
        val audioDir = File(audioDirPath)
        if (!audioDir.exists()) {
            audioDir.mkdirs()
        }
        return audioDirPath
    }

    // 闯关音频录音缓存文件夹
    fun speakingAudioRecordDir(context: Context?): String {
        //文件存放目录
        val rootPath: File? = context?.getExternalFilesDir(null)
        val rootPathOfApp = "${rootPath?.absolutePath}/ReadingCamp/"
        val audioDirPath = rootPathOfApp + "speakingAudio/"
        val audioDir = File(audioDirPath)
        if (!audioDir.exists()) {
            audioDir.mkdirs()
        }
        return audioDirPath
    }

    /**
     * 获取绘本图片缓存目录
     */
    fun picWorkDir(context: Context?): String {
        //文件存放目录
        val rootPath: File? = context?.getExternalFilesDir(null)
        val rootPathOfApp = "${rootPath?.absolutePath}/ReadingCamp/"
        // This matches pictureDir's path only when getSDPath also takes the getExternalFilesDir
        // branch.
        val picWorkDirPath = rootPathOfApp + "pic/"
        val picWorkDir = File(picWorkDirPath)
        if (!picWorkDir.exists()) {
            picWorkDir.mkdirs()
        }
        return picWorkDirPath
    }

    fun voiceDirFile() {
        // Uses the app-wide context from AppUtil. voiceDir has already tried to create the folder.
        val voiceDir = File(voiceDir(AppUtil.getContext()))
        if (!voiceDir.exists()) {
            voiceDir.mkdirs()
        }

    }

    fun myAudioDirFile() {
        val voiceDir = File(audioWorkDir(AppUtil.getContext()))
        if (!voiceDir.exists()) {
            voiceDir.mkdirs()
        }
    }
}
