/*
 * Shows a live camera preview, captures a book cover photo, hands it to the view model for a
 * search, and lists the matching lectures in a horizontal list that loads more pages.
 * getContentView inflates one of two bindings according to isPad, and initViews copies the same
 * views from that binding into shared fields. registerListeners then binds the camera and observes
 * searchLiveData. The camera button asks for camera and then storage permission before
 * takePicToSearch runs. Results arrive through searchLiveData, where a null searchAdapter marks
 * the first page, and onLoadMore asks for later pages. resetSearch hides the result UI, drops the
 * adapter and zeroes the view model offset, so the next result is handled as a first page again.
 */
package com.alvevel.yueduying.ui

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.yueduying.adapter.SearchResultAdapter
import com.alvevel.yueduying.utils.LectureNavigator
import com.alvevel.yueduying.viewmodule.BookCoverSearchViewModel
import com.alvevel.yueduying.widget.BookCoverSearchView
import com.palfish.reading.camp.R
import com.obvalia.utils.permission.ImageVideoSaveTips
import com.obvalia.utils.permission.PermissionHelper
import com.obvalia.utils.toast.ToastUtil
import app.binding.BookCoverSearchBinding2
import app.binding.BookCoverSearchBinding
import app.listener.ItemClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/**
 * Serves as its own item click listener for result cards and its own load-more listener for the
 * refresh layout.
 */
class BookCoverSearchActivity : BaseLandActivity(), ItemClickListener, OnLoadMoreListener {

    private lateinit var backView: View
    private lateinit var startCamera: View
    private lateinit var preview: PreviewView
    private lateinit var imgCapture: ImageCapture
    private lateinit var tvSearching: View
    private lateinit var viewfinderView: BookCoverSearchView
    private lateinit var searchBookBg: View
    private lateinit var bookCover: ImageView
    private lateinit var resetSearch: View
    private lateinit var closeSearchResult: View
    private lateinit var rlSearchResult: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var horiRefreshView: RefreshLayout

    /**
     * Set by the reset button so the next searchLiveData emission is dropped once. For example, if
     * a search is still running when the user taps reset, its result would otherwise rebuild the
     * panel, because searchAdapter is null again.
     */
    private var reset = false

    /**
     * Null means no results are shown; the observer uses this to tell a first page from a
     * load-more page.
     */
    private var searchAdapter: SearchResultAdapter? = null
    /**
     * Only one of these two bindings is ever initialized, chosen by isPad; reading the other
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var bookCoverSearchBinding: BookCoverSearchBinding
    private lateinit var bookCoverPadSearchBinding: BookCoverSearchBinding2

    /**
     * Holds offset and imgUri, which this activity reads and resets across pages.
     */
    private val bookCoverSearchViewModel: BookCoverSearchViewModel by viewModels {
        BookCoverSearchViewModel.factory()
    }


    private suspend fun bindCameraUseCases() {
        // getInstance returns a future whose get() blocks, so it waits on IO; the rest of the
        // method resumes on lifecycleScope's main dispatcher.
        val cameraProvider = withContext(Dispatchers.IO){
            ProcessCameraProvider.getInstance(this@BookCoverSearchActivity).get()
        }
        val previewUseCase = Preview.Builder().build().also {
            it.setSurfaceProvider(preview.surfaceProvider)
        }
        // imgCapture is assigned only inside this coroutine; a tap on the camera button before it
        // runs does not start a capture.
        imgCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .build()
        // Any binding exception is caught here, so imgCapture stays initialized but unbound and
        // the capture button still passes its isInitialized check.
        try {
            // 先解除所有绑定
            cameraProvider.unbindAll()

            // 绑定预览和图像捕获用例到当前生命周期
            cameraProvider.bindToLifecycle(
                this,
                CameraSelector.DEFAULT_BACK_CAMERA,
                imgCapture,
                previewUseCase
            )
        } catch (e: Exception) {
            // 处理相机绑定失败的情况
            e.printStackTrace()
            ToastUtil.showLENGTH_SHORT(R.string.book_cover_camera_preview_failed)
        }
    }

    /**
     * 初始化相机
     */
    private fun initCameraFragment() {
        // Ties the binding coroutine to the activity lifecycle; it is started from
        // registerListeners, after initViews has set preview.
        lifecycleScope.launch {
            bindCameraUseCases()
        }
    }

    /**
     * Returns the screen to the plain camera view. Adapter data is cleared before the reference is
     * dropped, and offset goes back to 0 so the next query starts from the first page; imgUri is
     * not touched.
     */
    private fun resetSearch(){
        searchBookBg.visibility = View.GONE
        resetSearch.visibility = View.GONE
        tvSearching.visibility = View.GONE
        bookCover.visibility = View.GONE
        searchAdapter?.clearAllData()
        searchAdapter = null
        bookCoverSearchViewModel.offset = 0
        rlSearchResult.visibility = View.GONE
    }

    /**
     * Must branch on the same isPad as initViews, or initViews would read an uninitialized
     * binding.
     */
    override fun getContentView(): View? {
        return if (isPad) {
            bookCoverPadSearchBinding = BookCoverSearchBinding2.inflate(layoutInflater)
            bookCoverPadSearchBinding.root
        } else {
            bookCoverSearchBinding = BookCoverSearchBinding.inflate(layoutInflater)
            bookCoverSearchBinding.root
        }
    }

    override fun initViews() {
        if (isPad) {
            backView = bookCoverPadSearchBinding.ivBack
            startCamera = bookCoverPadSearchBinding.ivStartCamera
            preview = bookCoverPadSearchBinding.previewView
            tvSearching = bookCoverPadSearchBinding.tvSearching
            viewfinderView = bookCoverPadSearchBinding.viewfinderView
            searchBookBg = bookCoverPadSearchBinding.rlBookSearchBg
            bookCover = bookCoverPadSearchBinding.ivBookCover
            resetSearch = bookCoverPadSearchBinding.ivResetSearch
            closeSearchResult = bookCoverPadSearchBinding.ivCloseSearchResult
            rlSearchResult = bookCoverPadSearchBinding.rlSearchResult
            recyclerView = bookCoverPadSearchBinding.iRefreshView.recyclerView
            horiRefreshView = bookCoverPadSearchBinding.iRefreshView.horiRefreshView
        } else {
            backView = bookCoverSearchBinding.ivBack
            startCamera = bookCoverSearchBinding.ivStartCamera
            preview = bookCoverSearchBinding.previewView
            tvSearching = bookCoverSearchBinding.tvSearching
            viewfinderView = bookCoverSearchBinding.viewfinderView
            searchBookBg = bookCoverSearchBinding.rlBookSearchBg
            bookCover = bookCoverSearchBinding.ivBookCover
            resetSearch = bookCoverSearchBinding.ivResetSearch
            closeSearchResult = bookCoverSearchBinding.ivCloseSearchResult
            rlSearchResult = bookCoverSearchBinding.rlSearchResult
            recyclerView = bookCoverSearchBinding.iRefreshView.recyclerView
            horiRefreshView = bookCoverSearchBinding.iRefreshView.horiRefreshView
        }
        // FILL_CENTER crops the preview to fill the view; COMPATIBLE makes PreviewView render
        // through a TextureView.
        preview.scaleType = PreviewView.ScaleType.FILL_CENTER
        preview.implementationMode = PreviewView.ImplementationMode.COMPATIBLE

        // If either permission is denied, nothing happens. The callback gets a url that is shown
        // as the captured cover while the searching overlay is visible; results come later through
        // searchLiveData.
        startCamera.setOnClickListener {
            PermissionHelper.instance().requestCameraPermission(this) { granted ->
                if (granted){
                    PermissionHelper.instance().requestStoragePermission(this, { storageGranted->
                        if (storageGranted && ::imgCapture.isInitialized){
                            bookCoverSearchViewModel.takePicToSearch(
                                this,
                                imgCapture,
                                viewfinderView  // 传入取景器视图
                            ) { url ->
                                bookCover.setImageURI(Uri.parse(url))
                                searchBookBg.visibility = View.VISIBLE
                                resetSearch.visibility = View.VISIBLE
                                tvSearching.visibility = View.VISIBLE
                                bookCover.visibility = View.VISIBLE
                            }
                        }
                    }, ImageVideoSaveTips())
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope's coroutines, including a camera binding still waiting on the
        // provider.
        lifecycleScope.cancel()
    }

    override fun onItemClickListener(obj: Any, position: Int, view: View) {
        // Any item type other than UserLectures throws ClassCastException; the clicked view's id
        // is passed on to the navigator.
        val lecture = obj as MainBookList.UserLectures
        LectureNavigator.goToLectureDetail(this, lecture, view.id)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Queries again with the stored imgUri, so every page belongs to the same photo; paging
        // position lives in the view model's offset.
        bookCoverSearchViewModel.getBookCoverSearchResult(bookCoverSearchViewModel.imgUri)
    }

    override fun onResume() {
        super.onResume()
        // Reports the page view on every resume, not only on first creation.
        BuriedPointReporter.showBookCoverSearchActivity()
    }
    override fun registerListeners() {
        initCameraFragment()

        backView.setOnClickListener {
            finish()
        }
        resetSearch.setOnClickListener {
            reset = true
            // Setting reset before resetSearch makes the observer skip the next result, for
            // example one still arriving from the cleared search.
            resetSearch()
        }
        closeSearchResult.setOnClickListener {
            // Unlike the reset button, this leaves reset false, so a result still on its way would
            // reopen the panel.
            resetSearch()
        }
        rlSearchResult.setOnClickListener {
            //拦截点击事件 不让点击到底部
        }
        // Each emission is checked for a pending reset first, then handled as a first page or a
        // later page depending on searchAdapter.
        bookCoverSearchViewModel.searchLiveData.observe(this) { result ->
            if (reset){
                reset = false
                return@observe
            }
            if (searchAdapter == null){
                // On the first page, null and empty lectures end the search with a toast and a
                // full reset.
                if (result.lectures == null){
                    ToastUtil.showLENGTH_SHORT(R.string.eng_no_data_content)
                    resetSearch()
                    return@observe
                }
                if (result.lectures?.size == 0){
                    ToastUtil.showLENGTH_SHORT(R.string.eng_no_data_content)
                    resetSearch()
                    return@observe
                }
                resetSearch.visibility = View.GONE
                tvSearching.visibility = View.GONE
                rlSearchResult.visibility = View.VISIBLE
                // lectures cannot be null here, because both checks above have passed.
                searchAdapter = SearchResultAdapter(this, result.lectures!!,true)
                searchAdapter?.itemClickListener = this
                recyclerView.adapter = searchAdapter
                recyclerView.layoutManager = LinearLayoutManager(this).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                // Refresh is off and load-more is on; setNoMoreData(false) clears the end state
                // that finishLoadMoreWithNoMoreData left from an earlier search.
                horiRefreshView.setEnableRefresh(false)
                horiRefreshView.setEnableLoadMore(true)
                horiRefreshView.setNoMoreData(false)
                horiRefreshView.setOnLoadMoreListener(this)
            }else{
                // On later pages null resets the whole panel, while an empty list only marks the
                // end of paging.
                if (result.lectures == null){
                    ToastUtil.showLENGTH_SHORT(R.string.eng_no_data_content)
                    resetSearch()
                    return@observe
                }
                if (result.lectures?.size == 0){
                    horiRefreshView.finishLoadMoreWithNoMoreData()
                    return@observe
                }
                searchAdapter?.addData(result.lectures!!)
                // finishLoadMore is only called on a non-empty page; an empty page ends load-more
                // and a null page resets the whole panel instead.
                horiRefreshView.finishLoadMore()
            }

        }
    }
}
