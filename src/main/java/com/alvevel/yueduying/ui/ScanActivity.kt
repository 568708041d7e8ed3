/*
 * Scans book barcodes with the camera and, when a new code is read, asks SearchViewModel to search
 * for it. If the search returns lectures, the code goes back to the caller as the scan_result
 * extra with result code 2002 and the activity finishes; otherwise a toast is shown and scanning
 * continues. A toast posted under tag fires after 10 seconds if no scan callback has arrived, and
 * both scheduled tasks are released in onDestroy.
 */
package com.alvevel.yueduying.ui

import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import cn.cydevex.util.StatusBarUtil
import com.alvevel.base.utils.HandlerTaskScheduler
import com.alvevel.yueduying.viewmodule.SearchViewModel
import com.google.zxing.Result
import com.king.zxing.CaptureActivity
import com.obvalia.utils.toast.ToastUtil

open class ScanActivity : CaptureActivity() {

    private val tag = ScanActivity::class.java.name
    /**
     * Holds the last code searched; reading the same text again starts no new search.
     */
    private var preScanResult = ""
    protected val searchViewModel: SearchViewModel by viewModels<SearchViewModel> { SearchViewModel.factory() }

    open fun iniData() {

        HandlerTaskScheduler.postDelayRunnable({
            ToastUtil.showLENGTH_SHORT("没有识别到书籍条形码")
        },10000L, tag)

        searchViewModel.searchLiveData.observe(this){
            if (it?.lectures?.isNotEmpty() == true) {
                val intent = Intent()
                intent.putExtra("scan_result", preScanResult)
                setResult(2002, intent)
                finish()
            } else {
                ToastUtil.showLENGTH_SHORT("没有找到条码对应书籍的课程资源")
            }
        }

    }

    override fun initCameraScan() {
        super.initCameraScan()
        //扫码成功后不播放音频，也不震动
        cameraScan.setPlayBeep(false).setVibrate(false)
    }

    override fun initUI() {
        StatusBarUtil.hideStatusBar(window)
        super.initUI()
        iniData()
    }

    override fun onDestroy() {
        HandlerTaskScheduler.releaseHandler(searchViewModel.searchTag)
        HandlerTaskScheduler.releaseHandler(tag)
        super.onDestroy()
    }

    override fun onScanResultCallback(result: Result?): Boolean {
        // Any callback, even one with a null result, cancels the pending 10-second toast.
        HandlerTaskScheduler.releaseHandler(tag)
        if (!searchViewModel.canSearch) {
            return true
        }

        if (result != null) {
            if (TextUtils.isEmpty(preScanResult) || result.text != preScanResult) {
                preScanResult = result.text
                // A different code restarts the search from offset 0.
                searchViewModel.offset = 0
                if (!TextUtils.isEmpty(preScanResult)) {
                    searchViewModel.getScanSearchResult(preScanResult)
                }
            }
        } else {
            ToastUtil.showLENGTH_SHORT("没有识别到书籍条形码")
        }
        return true
    }

}
