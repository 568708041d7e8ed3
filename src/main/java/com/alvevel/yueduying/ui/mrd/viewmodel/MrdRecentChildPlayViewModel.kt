/*
 * Loads the recently played lectures for each recentType and splits them into three lists: all,
 * Chinese and English, keyed by the three type keys. The lists are kept in the shared
 * MrdPlayListCache.recentPlayCache, so switching language types later reads memory instead of the
 * network. getRecentlyList fetches on a cache miss and hands the response to setCacheList, which
 * builds the course id lists, fills the map and posts the current type's list to
 * recentPlayLiveData. Position-based calls read the same map and post the chosen lecture on
 * EventBus. The detail callbacks publish like and click events and update the previous-click
 * fields in Constants, and the chosen language type per recentType is stored in preferences.
 */
package com.alvevel.yueduying.ui.mrd.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CourseDetail
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.yueduying.event.MrdClickEvent
import com.alvevel.yueduying.event.MrdLikeStatus
import com.alvevel.yueduying.ui.mrd.bean.Course
import com.alvevel.yueduying.ui.mrd.bean.RecentLectureItem
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MrdRecentChildPlayViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * These three strings are the keys of each cached map and the values curLanguageType and
     * selectType are expected to carry; the two language keys are also matched against course
     * category tags.
     */
    private var allTypeKey="全部课程"
    private var enTypeKey="英文"
    private var cnTypeKey="中文"
    /**
     * Only postValue is used on it, which allows setting it from the HTTP callbacks as well as the
     * main thread.
     */
    val recentPlayLiveData=MutableLiveData<List<MainBookList.Lecture>>()
    /**
     * Ids of courses whose tags contain the Chinese or English key; null means not yet built,
     * which is the condition initLanguageList checks before rebuilding both lists.
     */
    private var cnCourseIds:MutableList<Int>?=null
    private var enCourseIds:MutableList<Int>?=null
    /**
     * On a cache hit the list for curLanguageType is posted at once, and a key missing from the
     * cached map posts null. On a miss nothing is posted until the response reaches setCacheList.
     */
    fun getRecentlyList(recentType: Int,curLanguageType:String ) {
        val cache = MrdPlayListCache.recentPlayCache[recentType]
        if (cache==null){//缓存中没有数据
            viewModelScope.launch {
                CampServer.getMRDRecentPlayList(recentType, object : HttpCallback.SimpleHttpCallback<RecentLectureItem>() {
                    override fun onResponse(result: RecentLectureItem?) {
                        super.onResponse(result)
                        setCacheList(recentType,result,curLanguageType)
                    }
                })
            }
        }else{
            val cacheMap=cache as MutableMap<String, List<MainBookList.Lecture>>
            recentPlayLiveData.postValue(cacheMap[curLanguageType])
        }
    }

    /**
     * The order matters: the id lists are built first, and the map is stored in the cache before
     * selectENLecture and selectCNLecture run, because they look the map up by recentType and do
     * nothing if it is absent. A null result leaves the cache and LiveData untouched, so the next
     * getRecentlyList call fetches again.
     */
    fun setCacheList( recentType: Int,result: RecentLectureItem?, curLanguageType:String) {
        result?.apply {
            // The language id lists are rebuilt from each response, so every recentType is
            // filtered with the course tags of its own courses.
            this@MrdRecentChildPlayViewModel.cnCourseIds=null
            initLanguageList(courses)
            val cacheMap= mutableMapOf<String, MutableList<MainBookList.Lecture>>()
            // A null lectures list still caches an empty all-type list, so later calls count as
            // cache hits, while the language keys stay absent and posting them yields null.
            cacheMap[allTypeKey]=result.lectures?.toMutableList() ?: mutableListOf()
            MrdPlayListCache.recentPlayCache[recentType]=cacheMap
            selectENLecture(recentType,lectures)
            selectCNLecture(recentType,lectures)
            recentPlayLiveData.postValue(cacheMap[curLanguageType])
        }
    }

    /**
     * A course whose tags contain both keys goes into both lists; one with neither goes into none,
     * so its lectures appear only under the all-type key.
     */
    private fun initLanguageList(courses: List<Course>?) {
        if (this.cnCourseIds ==null){
            this.cnCourseIds=mutableListOf()
            enCourseIds=mutableListOf()
            courses?.forEach { it ->
                val categoryTags=it.categoryTags
                categoryTags?.apply {
                    if (categoryTags.contains(cnTypeKey)){
                        this@MrdRecentChildPlayViewModel.cnCourseIds?.add(it.id)
                    }
                    if(categoryTags.contains(enTypeKey)){
                        this@MrdRecentChildPlayViewModel.enCourseIds?.add(it.id)
                    }
                }
            }
        }
    }

    /**
     * Keeps the input order of lectures, comparing each one against every Chinese course id.
     * Example: cnCourseIds [5, 9] and lectures with courseID 9, 7, 5 give the lectures for 9 then
     * 5. A course id listed twice would add its lecture twice.
     */
    private fun selectCNLecture(recentType: Int, lectures: List<MainBookList.Lecture>?) {
        if (lectures == null) return
        val cnLectures= arrayListOf<MainBookList.Lecture>()
        lectures?.forEach {
            val courseID=it.courseID
            this@MrdRecentChildPlayViewModel.cnCourseIds?.forEach {cnCourseId->
                if (cnCourseId.toLong() == courseID) {
                    cnLectures.add(it)
                }
            }
        }
        val cache =  MrdPlayListCache.recentPlayCache[recentType]
        val cacheMap=cache as MutableMap<String, List<MainBookList.Lecture>>?
        cacheMap?.apply {
            cacheMap.put(cnTypeKey,cnLectures)
        }
    }
    /**
     * Same matching as selectCNLecture but with enCourseIds and the English key; a lecture can end
     * up in both language lists.
     */
    private fun selectENLecture(recentType: Int, lectures: List<MainBookList.Lecture>?) {
        if (lectures == null) return
        val enLectures= arrayListOf<MainBookList.Lecture>()
        lectures?.forEach {
            val courseID=it.courseID
            this@MrdRecentChildPlayViewModel.enCourseIds?.forEach {enCourseId->
                if (enCourseId.toLong() == courseID) {
                    enLectures.add(it)
                }
            }
        }
        val cache = MrdPlayListCache.recentPlayCache[recentType]
        val cacheMap=cache as MutableMap<String, List<MainBookList.Lecture>>?
        cacheMap?.apply {
            cacheMap.put(enTypeKey,enLectures)
        }
    }

    /**
     * These three read only the cache and never fetch; if no entry exists for recentType they post
     * null.
     */
    fun getCNCacheLecture(recentType: Int){
        val cache =  MrdPlayListCache.recentPlayCache[recentType]
        val cacheMap=cache as MutableMap<String, List<MainBookList.Lecture>>?
        val cacheList=cacheMap?.get(cnTypeKey)
        recentPlayLiveData.postValue(cacheList)
    }
    fun getENCacheLecture(recentType: Int){
        val cache =  MrdPlayListCache.recentPlayCache[recentType]
        val cacheMap=cache as MutableMap<String, List<MainBookList.Lecture>>?
        val cacheList=cacheMap?.get(enTypeKey)
        recentPlayLiveData.postValue(cacheList)
    }
    fun getAllCacheLecture(recentType: Int){
        val cache =  MrdPlayListCache.recentPlayCache[recentType]
        val cacheMap=cache as MutableMap<String, List<MainBookList.Lecture>>?
        val cacheList=cacheMap?.get(allTypeKey)
        recentPlayLiveData.postValue(cacheList)
    }
    /**
     * A missing map, key or list posts nothing and returns 0, which getLectureDetail treats
     * as nothing to load. An out-of-range position throws from get.
     */
    fun getPlayingIdFromCache(recentType: Int,selectType:String,position:Int):Int{
        val cache =  MrdPlayListCache.recentPlayCache[recentType]
        val cacheMap=cache as MutableMap<String, List<MainBookList.Lecture>>?
        val lecture=cacheMap?.let {
            it[selectType]?.get(position)
        }
        // Only a found lecture is posted on EventBus, and this happens before its id is returned.
        lecture?.let { EventBus.getDefault().post(it) }
        return lecture?.id?.toInt()?:0
    }

    /**
     * Used only for the like state: posts an MrdLikeStatus when the detail carries a userLecture
     * and nothing otherwise. The zero check pairs with the 0 that getPlayingIdFromCache returns
     * when nothing is found.
     */
    fun getLectureDetail(lectureId:Int) {
        if (lectureId == 0) return
        viewModelScope.launch {
            CampServer.getLectureDetail(lectureId.toLong(),object : HttpCallback.SimpleHttpCallback<CourseDetail>() {
                    override fun onResponse(result: CourseDetail?) {
                        //设置点赞信息
                        result?.let {
                            val userLecture=result.userLecture
                            if (userLecture!=null){
                                val event= MrdLikeStatus()
                                event.like= userLecture.liked
                                EventBus.getDefault().post(event)
                            }
                        }

                    }
                }
            )
        }
    }
    /**
     * Unlike the other overload, this one calls CampServer directly rather than inside
     * viewModelScope. The pre-fields of the event are read from Constants before being
     * overwritten, so subscribers see both the new and the previous selection. Example: a previous
     * click at 3 and a new one at 7 gives clickIndex 7 and preClickIndex 3, after which
     * PRE_CLICK_INDEX becomes 7.
     */
    fun getLectureDetail(lectureId:Int,position:Int,itemCount:Int,childPageIndex:Int,curLanguageType:String) {
        CampServer.getLectureDetail(lectureId.toLong(),object : HttpCallback.SimpleHttpCallback<CourseDetail>() {
                override fun onResponse(result: CourseDetail?) {
                    // isPlaying is checked when the response arrives, so playback marked as
                    // started while the request was in flight suppresses both events.
                    if (isPlaying)return
                    result?.let {
                        val userLecture=result.userLecture
                        if (userLecture!=null){
                            userLecture.lecture?.liked = userLecture.liked
                            // The liked flag is copied onto the lecture first, so subscribers
                            // receive the lecture with its current like state.
                            EventBus.getDefault().post(userLecture.lecture)
                            val event = MrdClickEvent()
                            event.viewPageIndex=0
                            event.itemCount=itemCount
                            event.clickIndex=position
                            event.recentPageIndex=childPageIndex
                            event.preViewPageIndex= Constants.PRE_VIEW_PAGE_INDEX
                            event.preClickIndex=Constants.PRE_CLICK_INDEX
                            event.recentLanguageType=curLanguageType
                            event.preRecentLanguageType= Constants.PRE_RECENT_PAGE_LANGUAGE_TYPE
                            event.preRecentPageIndex=Constants.PRE_RECENT_PAGE_INDEX
                            EventBus.getDefault().post(event)
                            Constants.PRE_CLICK_INDEX=position
                            Constants.PRE_VIEW_PAGE_INDEX=0
                            Constants.PRE_RECENT_PAGE_LANGUAGE_TYPE=curLanguageType
                            Constants.PRE_RECENT_PAGE_INDEX=childPageIndex
                        }
                    }
                }
            }
        )
    }

    /**
     * Sets the flag on the cached lecture object itself. The all list and the language lists hold
     * the same objects, so the change shows in every list for this recentType. Out-of-range
     * positions and a missing map return without change, and any Throwable from the lookup is
     * caught and dropped.
     */
    fun notifyPlayingStatus(recentType: Int,selectType:String,position: Int, status: Boolean) {
        try {
            val cache =  MrdPlayListCache.recentPlayCache[recentType]
            val cacheMap=cache as MutableMap<String, List<MainBookList.Lecture>>?
            val dataPool=cacheMap?.get(selectType)
            if (position < 0 || position >= (dataPool?.size ?: 0)) return
            val lecture = dataPool?.get(position)
            lecture?.apply {
                this.isPlaying = status
            }
        }catch ( e: Throwable){
        }
    }
    /**
     * Nothing in this class assigns these two; isPlaying is only read to gate autoFindPlayingId
     * and the event-posting getLectureDetail.
     */
    var playingLecture: MainBookList.Lecture?=null
    var isPlaying=false
    /**
     * Runs only while PRE_VIEW_PAGE_INDEX is 0 and MRD_FIRST_GET_LOCAL is true. The flag is
     * cleared before searching, so a miss is not retried. A stored id of 0 or less skips the
     * search.
     */
    fun autoFindPlayingId(lectures: List<MainBookList.Lecture>,childPageIndex:Int,curLanguageType:String) {
        viewModelScope.launch {
            if (Constants.PRE_VIEW_PAGE_INDEX==0&& Constants.MRD_FIRST_GET_LOCAL){
                Constants.MRD_FIRST_GET_LOCAL=false
                val lastPlayLecture= PreferencesUtils.getInt("mrd_playing_lecture_id")
                if (lastPlayLecture>0){
                    // index advances for every element, including nulls, so it stays the list
                    // position passed on as clickIndex. Example: stored id 42 at the third entry
                    // calls getLectureDetail(42, 2, lectures.size, ...).
                    var index=0
                    for (i in lectures) {
                        if (i != null) {
                            if (i.id == lastPlayLecture.toLong()) {
                                if (!isPlaying){
                                    getLectureDetail(lastPlayLecture,index,lectures.size,childPageIndex,curLanguageType)
                                }
                                break
                            }
                        }
                        index++
                    }
                }
            }
        }
    }
    /**
     * recentType 1 and 2 have their own preference keys; every other value, including 0 and
     * negatives, shares the reading key.
     */
    fun storeLanguageType(recentType: Int,categoryTag:String){
        viewModelScope.launch {
            when(recentType){
                1 ->{
                    PreferencesUtils.putString("mrd_recent_mrd_language_category",categoryTag)
                }
                2-> {
                    PreferencesUtils.putString("mrd_recent_listen_bear_language_category",categoryTag)
                }
                else->PreferencesUtils.putString("mrd_recent_my_reading_language_category",categoryTag)
            }
        }

    }
    /**
     * Reads the same keys that storeLanguageType writes, passing allTypeKey as the default when no
     * type has been stored for that recentType.
     */
    fun getLanguageType(recentType: Int):String{
        return when(recentType){
            1 ->{
                PreferencesUtils.getString("mrd_recent_mrd_language_category",allTypeKey)
            }
            2-> {
                PreferencesUtils.getString("mrd_recent_listen_bear_language_category",allTypeKey)
            }
            else->{
                PreferencesUtils.getString("mrd_recent_my_reading_language_category",allTypeKey)
            }
        }
    }

}
