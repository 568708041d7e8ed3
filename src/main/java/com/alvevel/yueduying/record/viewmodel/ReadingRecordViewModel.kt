/*
 * Drives a reading-record screen with a paged book list. loadInitial sends a user statistics
 * request and a request for the first bookshelf page together, then joins both into one
 * InitialLoadResult, and loadMore fetches later pages from the stored offset. A failed request or
 * a null response is replaced by an empty default object, so a failed request still leads to an
 * emission. The offset and hasMore fields carry paging state between calls. If loadMore runs
 * before loadInitial, it requests offset 0, and when hasMore is false it only signals the no-more
 * toast.
 */
package com.alvevel.yueduying.record.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.GetUserStatisticsResponse
import com.alvevel.base.service.model.LectureItemsPage

class ReadingRecordViewModel : ViewModel() {

    data class InitialLoadResult(
        val userStatistics: GetUserStatisticsResponse?,
        val bookList: LectureItemsPage
    )

    data class LoadMoreResult(
        val bookList: LectureItemsPage
    )

    private val initialLoadResultLiveData = MutableLiveData<InitialLoadResult>()

    private val loadMoreResultLiveData = MutableLiveData<LoadMoreResult>()

    private val dismissProgressLiveData = MutableLiveData<Unit>()

    private val toastNoMoreLiveData = MutableLiveData<Unit>()

    /**
     * Holds the offset the server returned for the next page rather than a count kept here; 0 asks
     * for the first page.
     */
    private var offset: Int = 0

    /**
     * Starts true so the first loadMore is allowed; after that it follows each page's more flag.
     */
    private var hasMore: Boolean = true

    fun getInitialLoadResultLiveData(): MutableLiveData<InitialLoadResult> =
        initialLoadResultLiveData

    fun getLoadMoreResultLiveData(): MutableLiveData<LoadMoreResult> = loadMoreResultLiveData

    fun getDismissProgressLiveData(): MutableLiveData<Unit> = dismissProgressLiveData

    fun getToastNoMoreLiveData(): MutableLiveData<Unit> = toastNoMoreLiveData

    fun hasMore(): Boolean = hasMore

    fun loadInitial(languageTag: String) {
        // Both callbacks capture these locals; each stays null until its request ends, which lets
        // tryEmit tell whether the pair is complete.
        var userStats: GetUserStatisticsResponse? = null
        var bookList: LectureItemsPage? = null

        // Emits only once both requests have finished
        fun tryEmit() {
            if (userStats != null && bookList != null) {
                initialLoadResultLiveData.value = InitialLoadResult(userStats, bookList!!)
                // Paging state comes only from the bookshelf page; a failed bookshelf request sets
                // it to whatever an empty LectureItemsPage holds.
                offset = bookList!!.offset
                hasMore = bookList!!.more
                dismissProgressLiveData.value = Unit
            }
        }

        CampServer.getUserStatistics(
            languageTag,
            object : HttpCallback.SimpleHttpCallback<GetUserStatisticsResponse>() {
                override fun onFailure(
                    httpCode: Int?,
                    errorMsg: String?,
                    errorBundle: Throwable?
                ) {
                    super.onFailure(httpCode, errorMsg, errorBundle)
                    // Using an empty object on failure lets tryEmit still complete the pair.
                    userStats = GetUserStatisticsResponse()
                    tryEmit()
                }

                override fun onResponse(response: GetUserStatisticsResponse?) {
                    userStats = response ?: GetUserStatisticsResponse()
                    tryEmit()
                }
            }
        )

        CampServer.getBookShelfData(
            languageTag,
            0,
            object : HttpCallback.SimpleHttpCallback<LectureItemsPage>() {
                override fun onFailure(
                    httpCode: Int?,
                    errorMsg: String?,
                    errorBundle: Throwable?
                ) {
                    super.onFailure(httpCode, errorMsg, errorBundle)
                    bookList = LectureItemsPage()
                    tryEmit()
                }

                override fun onResponse(response: LectureItemsPage?) {
                    bookList = response ?: LectureItemsPage()
                    tryEmit()
                }
            }
        )
    }

    fun loadMore(languageTag: String) {
        // Example: after a page with more set to false, every later call only signals
        // toastNoMoreLiveData and sends no request.
        if (!hasMore) {
            toastNoMoreLiveData.value = Unit
            return
        }

        CampServer.getBookShelfData(
            languageTag,
            offset,
            object : HttpCallback.SimpleHttpCallback<LectureItemsPage>() {
                override fun onFailure(
                    httpCode: Int?,
                    errorMsg: String?,
                    errorBundle: Throwable?
                ) {
                    super.onFailure(httpCode, errorMsg, errorBundle)
                    // Offset and hasMore stay unchanged on failure, so the next loadMore asks for
                    // the same page again.
                    loadMoreResultLiveData.value = LoadMoreResult(LectureItemsPage())
                }

                override fun onResponse(response: LectureItemsPage?) {
                    val bookList = response ?: LectureItemsPage()
                    // Paging state is updated before the result is published, so an observer that
                    // calls loadMore at once uses the new position.
                    offset = bookList.offset
                    hasMore = bookList.more
                    loadMoreResultLiveData.value = LoadMoreResult(bookList)
                }
            }
        )
    }
}
