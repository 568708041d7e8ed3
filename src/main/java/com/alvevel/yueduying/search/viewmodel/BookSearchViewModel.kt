/*
 * Keeps one paged list of book items that is filled from either the book shelf or a keyword
 * search, and publishes each page through LiveData. loadShelf and loadSearch fetch a first page at
 * offset 0 and emit a PageResult with replace=true. loadMore continues whichever source
 * isShelfMode points to, using the offset and more flag saved from the last response, and emits
 * replace=false. isShelfMode changes only when a first-page request succeeds. Every finished
 * request signals finishLoadMoreLiveData.
 */
package com.alvevel.yueduying.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.LectureItemsPage
import com.alvevel.base.service.model.LectureSearchResult
import com.alvevel.base.service.model.MainBookList

class BookSearchViewModel : ViewModel() {

    /**
     * Both offsets are copied from the server's page.offset rather than counted locally: a
     * response with offset 20 makes the next loadMore request start at 20.
     */
    private var searchOffset: Int = 0
    private var shelfOffset: Int = 0
    /**
     * Starts true so the first loadMore can run, and afterwards only takes a successful response's
     * more flag.
     */
    private var searchHasMore: Boolean = true
    /**
     * Only a successful loadShelf or loadSearch response assigns this, so a failed first page
     * leaves the previous mode in effect.
     */
    var isShelfMode: Boolean = true
        private set

    /**
     * replace=true means the observer swaps in a new list, and replace=false means it appends to
     * the list.
     */
    val pageResultLiveData = MutableLiveData<PageResult>()
    val finishLoadMoreLiveData = MutableLiveData<Unit>()
    val toastNoMoreLiveData = MutableLiveData<Unit>()
    val refreshVisibleLiveData = MutableLiveData<Boolean>()
    private var shelfHasMore: Boolean = true

    /**
     * This keeps loadMore on the same query.
     */
    private var lastSearchKeyword: String = ""

    data class PageResult(
        val replace: Boolean,
        val items: List<MainBookList.UserLectures>,
        val hasMore: Boolean
    )

    fun loadMore() {

        if (isShelfMode) {
            // When the last page is reached, the call only emits a toast signal and returns
            // without a request, and finishLoadMoreLiveData is not signalled.
            if (!shelfHasMore) {
                toastNoMoreLiveData.value = Unit
                return
            }
            CampServer.getBookShelfData(
                shelfOffset,
                object : HttpCallback.SimpleHttpCallback<LectureItemsPage>() {
                    override fun onFailure(code: Int?, msg: String?, throwable: Throwable?) {
                        super.onFailure(code, msg, throwable)

                        finishLoadMoreLiveData.value = Unit
                    }

                    override fun onResponse(response: LectureItemsPage?) {
                        // A null response is treated as a default page, so the saved offset and
                        // more flag take LectureItemsPage's defaults.
                        val page = response ?: LectureItemsPage()
                        // Null entries are dropped, and a null list becomes empty.
                        val items = page.items?.filterNotNull() ?: emptyList()
                        shelfOffset = page.offset
                        shelfHasMore = page.more
                        pageResultLiveData.value = PageResult(
                            replace = false,
                            items = items,
                            hasMore = shelfHasMore
                        )
                        finishLoadMoreLiveData.value = Unit
                        // This is set true even when the appended page holds no items.
                        refreshVisibleLiveData.value = true
                    }
                }
            )
        } else {
            // This uses the same guard as the shelf branch, but with the search flag.
            if (!searchHasMore) {
                toastNoMoreLiveData.value = Unit
                return
            }

            CampServer.getInputSearchResult(lastSearchKeyword, searchOffset, object : HttpCallback.SimpleHttpCallback<LectureSearchResult>() {
                override fun onFailure(code: Int?, msg: String?, throwable: Throwable?) {
                    super.onFailure(code, msg, throwable)

                    finishLoadMoreLiveData.value = Unit
                }

                override fun onResponse(response: LectureSearchResult?) {
                    val page = response ?: LectureSearchResult()
                    val items = page.lectures?.filterNotNull() ?: emptyList()
                    searchOffset = page.offset
                    searchHasMore = page.more

                    pageResultLiveData.value = PageResult(
                        replace = false,
                        items = items,
                        hasMore = searchHasMore
                    )
                    finishLoadMoreLiveData.value = Unit
                    refreshVisibleLiveData.value = true
                }
            })
        }
    }

    fun loadSearch(keyword: String) {
        // A blank keyword such as "  " returns at once, with no request and no LiveData signal.
        if (keyword.isBlank()) return
        searchOffset = 0
        // The keyword is stored before the response arrives, so a loadMore issued in between pages
        // the new keyword from offset 0.
        lastSearchKeyword = keyword
        CampServer.getInputSearchResult(keyword, 0, object : HttpCallback.SimpleHttpCallback<LectureSearchResult>() {
            override fun onFailure(code: Int?, msg: String?, throwable: Throwable?) {
                super.onFailure(code, msg, throwable)
                // On failure the list is replaced with an empty page, while searchHasMore and
                // isShelfMode keep their old values.
                pageResultLiveData.value = PageResult(
                    replace = true,
                    items = emptyList(),
                    hasMore = false
                )
                finishLoadMoreLiveData.value = Unit
                refreshVisibleLiveData.value = false
            }

            override fun onResponse(response: LectureSearchResult?) {
                val page = response ?: LectureSearchResult()
                val items = page.lectures?.filterNotNull() ?: emptyList()
                searchOffset = page.offset
                searchHasMore = page.more
                isShelfMode = false
                pageResultLiveData.value = PageResult(
                    replace = true,
                    items = items,
                    hasMore = searchHasMore
                )
                finishLoadMoreLiveData.value = Unit
                // The refresh view is shown only when the first page has items.
                refreshVisibleLiveData.value = items.isNotEmpty()
            }
        })
    }

    fun loadShelf() {
        // The shelf has no keyword, so only the offset is reset before the request.
        shelfOffset = 0
        CampServer.getBookShelfData(0, object : HttpCallback.SimpleHttpCallback<LectureItemsPage>() {
            override fun onFailure(code: Int?, msg: String?, throwable: Throwable?) {
                super.onFailure(code, msg, throwable)
                pageResultLiveData.value = PageResult(
                    replace = true,
                    items = emptyList(),
                    hasMore = false
                )
                finishLoadMoreLiveData.value = Unit
                refreshVisibleLiveData.value = false
            }

            override fun onResponse(response: LectureItemsPage?) {
                val page = response ?: LectureItemsPage()
                val items = page.items?.filterNotNull() ?: emptyList()
                shelfOffset = page.offset
                shelfHasMore = page.more
                isShelfMode = true
                pageResultLiveData.value = PageResult(
                    replace = true,
                    items = items,
                    hasMore = shelfHasMore
                )
                finishLoadMoreLiveData.value = Unit
                refreshVisibleLiveData.value = items.isNotEmpty()
            }
        })
    }
}
