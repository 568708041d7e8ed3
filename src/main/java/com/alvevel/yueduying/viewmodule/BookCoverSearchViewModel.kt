/*
 * Turns a camera shot of a book cover into a cover search. takePicToSearch saves a CameraX capture
 * to MediaStore, resolves it to a file path and hands that path to the caller. cutPic redraws the
 * photo at screen size, crops it to the viewfinder frame and writes it to a file, and
 * uploadBookCover sends that file through MediaUploader with this object as listener.
 * onUploadSuccess passes the uploaded uri to getBookCoverSearchResult, which posts each non-null
 * response to searchLiveData. canSearch keeps a second capture from starting while one is in
 * flight, and offset carries the paging position from one response into the next request.
 */
package com.alvevel.yueduying.viewmodule

import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.provider.MediaStore
import android.text.TextUtils
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import cn.cydevex.util.DeviceUtils
import cn.cydevex.util.JuniorHelper
import com.alvevel.base.manager.PathManager
import com.alvevel.base.manager.BitmapSaver
import com.alvevel.base.manager.MediaUploader
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.LectureSearchResult
import com.alvevel.base.service.model.UploadMediaResult
import com.alvevel.base.utils.MediaStoreHelper
import com.alvevel.yueduying.widget.BookCoverSearchView
import com.obvalia.utils.toast.ToastUtil
import com.alvevel.base.service.CampServer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookCoverSearchViewModel : ViewModel(),
    MediaUploader.UploadListener {
    /**
     * Paging cursor sent with each search request; it is replaced by the offset of every non-null
     * response, so repeated searches continue where the last one stopped.
     */
    var offset = 0
    /**
     * Gate for takePicToSearch: set false when a capture starts and set back to true on every exit
     * path of the capture callback.
     */
    internal var canSearch = true
    private val fileNameFormat = "yyyy-MM-dd-HH-mm-ss-SSS"
    val searchLiveData = MutableLiveData<LectureSearchResult>()
    /**
     * Uri of the last successful upload, which is also the content of the search it triggers.
     */
    var imgUri: String = ""
    companion object {
        fun factory(): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    BookCoverSearchViewModel()
                }
            }
        }
    }

    /**
     * Clamps the requested rectangle into the source so createBitmap gets legal arguments: x and y
     * are held inside the image, and width and height are cut to what remains, at least 1.
     * Example: a 1080x2340 source with x=100, y=500, w=1100, h=400 gives a 980x400 crop at (100,
     * 500). If createBitmap still rejects the arguments, a full-size copy of the source is
     * returned instead.
     */
    private fun cropBitmap(source: Bitmap, x: Int, y: Int, w: Int, h: Int): Bitmap {
        // 获取原图尺寸
        val srcWidth = source.width
        val srcHeight = source.height

        // 计算实际可用的裁剪区域，避免越界
        val actualX = maxOf(0, minOf(x, srcWidth - 1))
        val actualY = maxOf(0, minOf(y, srcHeight - 1))
        val actualW = maxOf(1, minOf(w, srcWidth - actualX))
        val actualH = maxOf(1, minOf(h, srcHeight - actualY))

        // 调用原生方法裁剪
        return try {
            Bitmap.createBitmap(source, actualX, actualY, actualW, actualH)
        } catch (e: IllegalArgumentException) {
            // 极端情况，返回原图
            Bitmap.createBitmap(source, 0, 0, srcWidth, srcHeight)
        }
    }

    // 按取景框区域裁剪图片并保存，失败时返回 null
    internal fun cutPic(filePath: String, viewfinderView: BookCoverSearchView): String? {
        // runCatching turns any exception along the way into null. The return inside the lambda
        // returns null from cutPic itself when the file cannot be decoded as a drawable.
        return runCatching {
            val drawable = Drawable.createFromPath(filePath) ?: return null
            // The photo is stretched to the exact screen size so the viewfinder frame's left, top,
            // right and bottom can be used directly as pixel coordinates in the bitmap.
            val bitmap = drawableToBitmap(
                drawable, DeviceUtils.getExactScreenWidth(viewfinderView.context), DeviceUtils.getExactScreenHeight(
                    viewfinderView.context
                )
            )
            // Negative frame edges are raised to 0 and width and height to at least 1 before
            // cropBitmap clamps them against the bitmap.
            saveBitmapToFile(
                cropBitmap(
                    bitmap, maxOf(viewfinderView.frame.left, 0),
                    maxOf(viewfinderView.frame.top, 0),
                    maxOf(viewfinderView.frame.right - viewfinderView.frame.left, 1),
                    maxOf(viewfinderView.frame.bottom - viewfinderView.frame.top, 1)
                )
            )}.getOrNull()
    }

    private fun drawableToBitmap(drawable: Drawable, w: Int, h: Int): Bitmap {
        // RGB_565 keeps no alpha and uses two bytes per pixel, half of ARGB_8888.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        // The bounds cover the whole canvas, so the drawable is scaled to fill it whatever its own
        // aspect ratio.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Returns the saved file's path, or null when BitmapSaver reports failure; the current
     * millisecond keeps names apart.
     */
    private fun saveBitmapToFile(bitmap: Bitmap): String? {
        val bitmapName = "book_search" + "${System.currentTimeMillis()}.png "
        val bitmapPath = PathManager.picWorkDir(JuniorHelper.getContext()) + bitmapName
        val simpleFile = File(bitmapPath)
        return if (BitmapSaver.saveCompressedBitmap(bitmap, simpleFile)) {
            "$simpleFile"
        } else null
    }

    /**
     * Empty content sends no request. Failures and null results are dropped without notice, so
     * observers only see real responses. offset is updated before the post so that a follow-up
     * call asks for the next page.
     */
    fun getBookCoverSearchResult(content: String) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        CampServer.getBookCoverSearchResult(
            content,
            offset,
            object : HttpCallback.SimpleHttpCallback<LectureSearchResult>() {
                override fun onFailure(code: Int?, msg: String?, throwable: Throwable?) {

                }

                override fun onResponse(result: LectureSearchResult?) {
                    result?.let {
                        offset = it.offset
                        searchLiveData.postValue(it)
                    }
                }
            }
        )
    }

    override fun onUploadArraySuccess(uploadPicResult: List<UploadMediaResult>) {

    }

    override fun onUploadError(message: String) {
        ToastUtil.showLENGTH_SHORT(message)
    }

    /**
     * Upload success starts the search: the remote uri becomes the search content, sent with the
     * current offset.
     */
    override fun onUploadSuccess(uploadPicResult: UploadMediaResult) {
        imgUri = uploadPicResult.uri
        getBookCoverSearchResult(imgUri)
    }

    /**
     * canSearch is checked and cleared on the calling thread before the coroutine starts, so taps
     * during a capture are ignored. The photo is written into MediaStore's external images
     * collection as JPEG, named by the current time to the millisecond.
     */
    fun takePicToSearch(activity: Activity, imageCapture: ImageCapture,  viewfinderView: BookCoverSearchView, callback: (String) -> Unit) {
        if (canSearch) {
            canSearch = false
            ToastUtil.showLENGTH_LONG("正在搜索")
            viewModelScope.launch {
                val name = SimpleDateFormat(fileNameFormat, Locale.CHINA)
                    .format(System.currentTimeMillis())
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                }
                val outputOptions = ImageCapture.OutputFileOptions
                    .Builder(
                        activity.contentResolver,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                    .build()
                // Callbacks run on the main executor, so the canSearch writes and the cropping
                // below happen on the main thread.
                imageCapture.takePicture(
                    outputOptions,
                    ContextCompat.getMainExecutor(activity),
                    object : ImageCapture.OnImageSavedCallback {
                        // A failed capture only reopens the gate; the user gets no message.
                        override fun onError(exc: ImageCaptureException) {
                            canSearch = true
                        }
                        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                            val savedUri = outputFileResults.savedUri
                            if (savedUri == null) {
                                canSearch = true
                                return
                            }
                            // A uri that cannot be mapped to a file path ends the attempt and
                            // reopens the gate, as a missing uri does above.
                            val filePath = MediaStoreHelper.getRealPathFromUri(JuniorHelper.getContext(), savedUri)
                                ?: run { canSearch = true; return }
                            // Stops before touching the view or starting an upload once the
                            // activity is going away.
                            if (activity.isDestroyed || activity.isFinishing) {
                                canSearch = true
                                return
                            }
                            // The caller receives the uncropped file path. Dispatchers.Main queues
                            // it, so it runs after this callback returns.
                            viewModelScope.launch(Dispatchers.Main) {
                                callback.invoke(filePath)
                            }
                            // A failed crop or save skips the upload silently.
                            cutPic(filePath, viewfinderView)?.let {
                                uploadBookCover(activity, it)
                            }
                            // The gate reopens as soon as the upload is started, not when the
                            // search result comes back, so another capture may begin while the
                            // search is still pending.
                            canSearch = true
                        }
                    }
                )
            }
        }
    }
    /**
     * Registers this view model as MediaUploader's listener; its onUploadSuccess is what turns an
     * upload into a search.
     */
    fun uploadBookCover(activity: Activity, bookCoverUrl: String) {
        MediaUploader.imageUpload(activity, bookCoverUrl, this)
    }
}
