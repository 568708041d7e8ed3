/*
 * Pages song PK cards filtered by learned or unlearned status and publishes each page together
 * with the per-tab counts. loadSongPkList requests from the current offset, merges the reply's
 * modules into cards keyed by lecture id, advances offset and hasMore from the reply, and posts
 * the whole accumulated list. changeLearnStatus resets paging and bumps a version, so a reply
 * still in flight for the old status is discarded and a reset load follows it.
 */
package com.alvevel.yueduying.lecture.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.MainBookList
import com.alvevel.yueduying.lecture.model.SongPKList
import com.alvevel.yueduying.lecture.model.SongPKModule
import com.obvalia.utils.toast.ToastUtil
import torlalor.LectureModuleApi
import v4.SongPKCardItem as SongPKCard

class SingSongPKListViewModel : ViewModel() {
    companion object {
        const val LEARN_STATUS_LEARNED = 1
        const val LEARN_STATUS_UNLEARNED = 2
    }
    val pageStateLiveData = MutableLiveData<SongPKPageState>()
    val tabTotalLiveData = MutableLiveData<Map<String, Int>?>()
    private val tabTotals = mutableMapOf(
        LEARN_STATUS_LEARNED to 0,
        LEARN_STATUS_UNLEARNED to 0,
    )
    /**
     * Insertion-ordered, so cards keep the order in which their lecture first appeared across
     * pages; a lecture seen again updates its card instead of adding one.
     */
    private val groupedCardMap = LinkedHashMap<Long, SongPKCard>()
    var currentLearnStatus = LEARN_STATUS_LEARNED
        private set
    /**
     * Bumped on each status change; each request captures it to tell whether its reply is stale.
     */
    private var learnStatusVersion = 0

    private var isLoading = false
    var hasMore = true
        private set
    var offset = 0
        private set
    var total = 0
        private set

    /**
     * Each module overwrites its card's lecture, title, module and cover, so when modules share a
     * lecture id the last one wins; a lecture missing from the map leaves title and cover empty.
     */
    private fun mergePageData(songPKList: SongPKList) {
        val lectureMap = songPKList.lectures.orEmpty()
        val moduleList = songPKList.modules.orEmpty()
        moduleList.forEach { module ->
            val lecture = lectureMap[module.lectureId]
            val card = groupedCardMap.getOrPut(module.lectureId) {
                SongPKCard(module.lectureId)
            }
            card.lecture = lecture
            card.title = lecture?.name.orEmpty()
            card.workModule = module
            card.coverUrl = lecture?.frontPicture?.url.orEmpty()
        }
    }

    /**
     * Leaves isLoading alone, so a reply already in flight still arrives and is judged by the
     * version check.
     */
    private fun resetPaging() {
        offset = 0
        total = 0
        hasMore = true
        clearCurrentList()
    }

    fun changeLearnStatus(status: Int) {
        currentLearnStatus = status
        learnStatusVersion++
        resetPaging()
    }

    /**
     * Clears only the cards; offset, total and hasMore stay, so a later non-reset load continues
     * from the old offset.
     */
    fun clearCurrentList() {
        groupedCardMap.clear()
    }

    fun loadSongPkList(reset: Boolean) {
        // One request at a time; a call made while loading is dropped, even a reset. A status
        // change mid-request is loaded once the stale reply returns.
        if (isLoading) {
            return
        }
        if (!reset && !hasMore) {
            ToastUtil.showLENGTH_SHORT("暂无更多数据")
            return
        }
        if (reset) {
            resetPaging()
        }

        isLoading = true
        // Offset, status and version are captured now because the callback runs later, when these
        // fields may have changed.
        val requestOffset = offset
        val requestLearnStatus = currentLearnStatus
        val requestVersion = learnStatusVersion
        LectureModuleApi.getPKSongList(requestOffset, requestLearnStatus, object : HttpCallback.SimpleHttpCallback<SongPKList>() {
            override fun onResponse(response: SongPKList?) {
                super.onResponse(response)
                isLoading = false
                // A reply for a status changed meanwhile is dropped, and the first page of the
                // current status, whose request was dropped while this one loaded, is requested.
                if (requestVersion != learnStatusVersion) {
                    loadSongPkList(true)
                    return
                }
                // A null reply is replaced by a default SongPKList, whose total and offset then
                // set the paging fields.
                val pageData = response ?: SongPKList()
                // Posted before the merge; a null reply or null counts posts null.
                tabTotalLiveData.value = response?.learnStatusCnt?.toMap()

                // A first-page reply replaces the cards rather than appending to them.
                if (requestOffset == 0) {
                    groupedCardMap.clear()
                }
                mergePageData(pageData)
                total = pageData.total
                offset = pageData.offset
                // Both checks are needed: offset 20 with total 20 stops, and offset 10 with total
                // 30 but no modules also stops, so an empty page cannot repeat forever.
                hasMore = offset < total && pageData.modules?.isNotEmpty() == true
                // Carries every card collected so far, the status the request was made for, and
                // whether this was the first page.
                pageStateLiveData.value = SongPKPageState(
                    groupedCardMap.values.toList(),
                    requestLearnStatus,
                    total,
                    hasMore,
                    requestOffset == 0,
                    true
                )
            }
        })
    }
}
