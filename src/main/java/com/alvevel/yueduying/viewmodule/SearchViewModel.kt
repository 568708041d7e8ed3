/*
 * Runs lecture searches, from typed text or a scanned code, and looks up scanned books through
 * CampServer, publishing non-null replies to LiveData. Both search methods share offset for
 * paging: each reply stores the server's offset, and the next request sends it. The two scan
 * methods share the canSearch gate. While a request is in flight, further scans are dropped. After
 * a successful reply the gate reopens 1000 ms later through HandlerTaskScheduler, so a scanner
 * that keeps reading the same code does not flood the server. getInputSearchResult neither checks
 * nor sets the gate.
 */
package com.alvevel.yueduying.viewmodule

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CourseVerification
import com.alvevel.base.service.model.LectureSearchResult
import com.alvevel.base.utils.HandlerTaskScheduler
import com.obvalia.utils.toast.ToastUtil

class SearchViewModel : ViewModel() {
    /**
     * This is the paging cursor shared by typed and scanned searches, and it is replaced by
     * result.offset after each non-null reply.
     */
    var offset: Int = 0
    /**
     * Both scan paths post their delayed gate-reopening runnables under this one tag.
     */
    var searchTag = "searchTag"
    val searchLiveData: MutableLiveData<LectureSearchResult> =
        MutableLiveData<LectureSearchResult>()

    val scanBookLiveData: MutableLiveData<CourseVerification> =
        MutableLiveData<CourseVerification>()

    /**
     * Holds the last scanned content that returned a book, and is used only to mute failure toasts
     * for repeat scans.
     */
    private var preSearchContent: String = ""

    var canSearch: Boolean = true

    companion object {
        fun factory(): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                SearchViewModel()
            }
        }
    }

    fun getInputSearchResult(content: String) {
        CampServer.getInputSearchResult(
            content,
            offset,
            object : HttpCallback.SimpleHttpCallback<LectureSearchResult>() {
                override fun onResponse(result: LectureSearchResult?) {
                    if (result != null) {
                        offset = result.offset
                        searchLiveData.postValue(result)
                    }
                }
            })
    }

    fun getScanBookResult(content: String) {
        if (canSearch) {
            canSearch = false
            CampServer.getScanBookItemInfo(content, object :
                HttpCallback.SimpleHttpCallback<CourseVerification>() {
                override fun onResponse(result: CourseVerification?) {
                    if (result != null) {
                        preSearchContent = content
                        scanBookLiveData.postValue(result)
                        // After a success the gate reopens after a delay rather than at once, so a
                        // code that is read again within one second is ignored.
                        HandlerTaskScheduler.postDelayRunnable({
                            canSearch = true
                        }, 1000, searchTag)
                    } else {
                        // A null reply reopens the gate at once, with no delay and no LiveData
                        // update.
                        canSearch = true
                    }
                }

                override fun onFailure(code: Int?, message: String?, error: Throwable?) {
                    // For example, if "A" succeeded earlier, a failing rescan of "A" shows no
                    // toast, while a failing "B" or an empty content shows the server message.
                    if (TextUtils.isEmpty(content) || preSearchContent != content) {
                        ToastUtil.showLENGTH_SHORT(message)
                    }
                    canSearch = true
                }

            })
        }
    }

    fun getScanSearchResult(content: String) {
        if (canSearch) {
            canSearch = false
            CampServer.getScanSearchResult(
                content,
                offset,
                object : HttpCallback.SimpleHttpCallback<LectureSearchResult>() {
                    override fun onResponse(result: LectureSearchResult?) {
                        if (result != null) {
                            offset = result.offset
                            searchLiveData.postValue(result)
                            HandlerTaskScheduler.postDelayRunnable({
                                canSearch = true
                            }, 1000, searchTag)
                        } else {
                            canSearch = true
                        }
                    }

                    override fun onFailure(code: Int?, message: String?, error: Throwable?) {
                        // A failure reopens the gate at once, shows no toast, and leaves offset
                        // unchanged.
                        canSearch = true
                    }
                })
        }
    }
}
