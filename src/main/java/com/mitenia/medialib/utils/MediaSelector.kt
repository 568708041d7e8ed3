/*
 * Configures a pick through chained setters and starts it with jump. jump registers a one-use
 * result callback under a unique key, then launches the system content picker. The callback
 * unregisters itself, copies each returned uri into a cache file and passes the paths to the
 * listener. One shared counter gives every registration key and cache file name a unique value.
 */
package com.mitenia.medialib.utils

import android.app.Activity
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.mitenia.medialib.bean.MediaInfo
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Builder that opens the system picker for images (mediaType 1) or videos (mediaType 2), one item or,
 * with selectMode 1, up to maxCount items. Picked items are copied into the app cache and handed to
 * the listener as MediaInfo with a file path; a cancelled pick hands an empty list.
 */
class MediaSelector private constructor(private val activity: Activity?) {

    fun interface MediaSelectorListener {
        fun onMediaResult(list: List<@JvmSuppressWildcards MediaInfo>)
    }

    private var showCamera = false
    private var selectMode = 0
    private var maxCount = 1
    private var mediaType = 1
    private var listener: MediaSelectorListener? = null

    fun showCamera(show: Boolean) = apply { showCamera = show }
    fun setSelectMode(mode: Int) = apply { selectMode = mode }
    fun setMaxCount(count: Int) = apply { maxCount = count }
    fun setMediaType(type: Int) = apply { mediaType = type }
    fun setListener(listener: MediaSelectorListener?) = apply { this.listener = listener }

    fun jump() {
        // Only a ComponentActivity has an activityResultRegistry, so any other activity, or null,
        // makes jump do nothing.
        val host = activity as? ComponentActivity ?: return
        val isVideo = mediaType == 2
        val mime = if (isVideo) "video/*" else "image/*"
        // A new key on each call keeps several open pickers from replacing each other's callbacks
        // in the registry.
        val key = "media_selector_" + seq.incrementAndGet()
        // Multiple selection needs both settings. selectMode 1 with maxCount 1 still opens the
        // single-item picker.
        if (selectMode == 1 && maxCount > 1) {
            // The launcher is declared before it is registered, so its own callback can unregister
            // it. Registering directly on the registry binds to no lifecycle, so nothing else
            // removes it.
            var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
            launcher = host.activityResultRegistry.register(key, ActivityResultContracts.GetMultipleContents()) { uris ->
                launcher?.unregister()
                // The picker puts no limit on the count, so extra items are dropped here. If 12
                // are picked with maxCount 9, the first 9 are kept.
                deliver(host, uris.take(maxCount), isVideo)
            }
            launcher.launch(mime)
        } else {
            var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
            launcher = host.activityResultRegistry.register(key, ActivityResultContracts.GetContent()) { uri ->
                launcher?.unregister()
                deliver(host, listOfNotNull(uri), isVideo)
            }
            launcher.launch(mime)
        }
    }

    private fun deliver(host: Activity, uris: List<Uri>, isVideo: Boolean) {
        // A uri that fails to copy is skipped, so the list can be shorter than the selection and
        // can even be empty.
        val result = uris.mapNotNull { uri -> copyToCache(host, uri, isVideo)?.let { MediaInfo(it, isVideo) } }
        listener?.onMediaResult(result)
    }

    private fun copyToCache(host: Activity, uri: Uri, isVideo: Boolean): String? {
        return try {
            val dir = File(host.cacheDir, "media_selector").apply { mkdirs() }
            // The time plus a counter value keeps two copies made in the same millisecond apart.
            // The extension depends only on the media kind, not on the source file.
            val file = File(dir, "${System.currentTimeMillis()}_${seq.incrementAndGet()}" + if (isVideo) ".mp4" else ".jpg")
            host.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return null
            file.absolutePath
        } catch (e: Exception) {
            // Any failure while copying also returns null, so that item is dropped from the
            // result.
            null
        }
    }

    companion object {
        /**
         * Shared by every instance, so keys and file names never repeat within the process.
         */
        private val seq = AtomicInteger()

        @JvmStatic
        fun get(activity: Activity?): MediaSelector = MediaSelector(activity)
    }
}
