/*
 * Backs a reading-record calendar screen. It loads calendar data for a date range and two paged
 * learning lists, courses and practice books, from the server, and publishes every result, error
 * and UI flag through LiveData. The day, week, month and tab callbacks store the chosen dates,
 * update whether today is selected, and post a RefreshRange. The lists only reload when
 * setEffectiveRangeAndLoad receives a range. That method fixes the days_range that
 * buildLearnInfoRequest sends for every later page, so it must run before any load-more call.
 * Offsets, hasMore flags and the persisted category tag are state shared by all requests.
 */
package com.alvevel.yueduying.record.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.record.RecordCalendarUtils
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.business.server.ServerApi
import com.alvevel.yueduying.record.model.CalendarDayInfo
import com.alvevel.yueduying.record.model.CalendarInfo
import com.alvevel.yueduying.record.model.LearnLectureInfo
import com.alvevel.yueduying.record.model.PracticeBookInfo
import com.alvevel.yueduying.record.model.RecordLearnInfo
import com.alvevel.yueduying.ui.model.CourseTagListResponse.CourseCategoryInfo
import com.google.gson.Gson
import com.obvalia.network.HttpTask
import com.obvalia.network.HttpTask.TaskListener
import com.obvalia.utils.toast.ToastUtil
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every LiveData write uses value (setValue), which LiveData only allows on the main thread, so
 * callers and the network callbacks must deliver there.
 */
class RecordCalendarViewModel(application: Application) : AndroidViewModel(application) {

    /** 日历加载结果 */
    data class CalendarLoadResult(
        val learnDays: Int,
        val learnDaysHtml: String,
        val dayInfos: List<CalendarDayInfo>?,
        val isFirstLoad: Boolean,
        val selectedDayDateForFirstLoad: Int
    )

    /**
     * Posted after each selection. isWeekRange is true only from the WEEK tab and onWeekSelected;
     * when passed on to setEffectiveRangeAndLoad, it makes computeEffectiveRange widen the bounds
     * to whole weeks.
     */
    data class RefreshRange(val dateStart: Int, val dateEnd: Int, val isWeekRange: Boolean)

    /**
     * isReplace carries the request's isRefresh flag, so it is true only for a first page fetched
     * from offset 0. hasMore mirrors courseHasMore after the response.
     */
    data class CourseLearnInfoPageResult(
        val isReplace: Boolean,
        val learnInfo: RecordLearnInfo?,
        val items: List<LearnLectureInfo>,
        val hasMore: Boolean
    )

    /**
     * Same shape as the course page, filled from practice_book_infos with its own offset and flag.
     */
    data class PracticeLearnInfoPageResult(
        val isReplace: Boolean,
        val learnInfo: RecordLearnInfo?,
        val items: List<PracticeBookInfo>,
        val hasMore: Boolean
    )

    /**
     * onDayTabSelected derives the day and week click flags from this, so MONTH disables both.
     */
    enum class DayTab {
        DAY,
        WEEK,
        MONTH
    }

    /**
     * Stays null until checkHasCNCourse receives a non-null category response.
     */
    val hasCNTagLiveData = MutableLiveData<Boolean?>()
    /**
     * Seeded from preferences at construction, so the last chosen category survives restarts;
     * setCategory writes both places.
     */
    val categoryTagsLiveData = MutableLiveData<String>().apply {
        value = PreferencesUtils.getString("record_calendar_category", "全部")
    }

    /**
     * HTML fragment with the learn-day count wrapped in a font tag; the same text is also copied
     * into CalendarLoadResult.
     */
    val learnDaysHtmlLiveData = MutableLiveData<String>()
    val calendarLoadResultLiveData = MutableLiveData<CalendarLoadResult>()
    val calendarLoadErrorLiveData = MutableLiveData<String>()
    val refreshRangeLiveData = MutableLiveData<RefreshRange>()
    /**
     * Defaults match a DAY tab: day cells clickable, week rows not.
     */
    val dayTabLiveData = MutableLiveData<DayTab>(DayTab.DAY)
    val canDayClickLiveData = MutableLiveData<Boolean>(true)
    val canWeekClickLiveData = MutableLiveData<Boolean>(false)
    val showCheckReportLiveData = MutableLiveData<Boolean>(false)
    /**
     * Fired with Unit at the start of every calendar response, success or failure, before any
     * parsing.
     */
    val requestDismissProgressLiveData = MutableLiveData<Unit?>()
    val courseLearnInfoResultLiveData = MutableLiveData<CourseLearnInfoPageResult>()
    val practiceLearnInfoResultLiveData = MutableLiveData<PracticeLearnInfoPageResult>()
    val learnInfoErrorLiveData = MutableLiveData<String>()

    /**
     * Stays true until a successful calendar response that carries ent; only that response selects
     * today by default.
     */
    private var isFirstLoad = true

    /**
     * Set only by setEffectiveRangeAndLoad. Both stay 0 until then, so any earlier learn-info
     * request sends days_range [0, 0].
     */
    private var effectiveDateStart = 0
    private var effectiveDateEnd = 0
    /**
     * Offsets are taken from the server's offset field in each response, not counted locally. The
     * hasMore flags gate the load-more calls.
     */
    private var courseOffset = 0
    private var courseHasMore = true
    private var practiceOffset = 0
    private var practiceHasMore = true

    /** 选中的日期，默认选中当天（yyyyMMdd） */
    private var selectedDayDate = 0
    private var selectedWeekStart = 0
    private var selectedWeekEnd = 0
    private var selectedMonthStart = 0
    private var selectedMonthEnd = 0

    private val gson = Gson()

    /**
     * Falls back to the same default the LiveData is created with when its value is null.
     */
    fun canDayClick(): Boolean = canDayClickLiveData.value ?: true

    fun canWeekClick(): Boolean = canWeekClickLiveData.value ?: false

    /**
     * Serializes userCategoryNo1 back to JSON and searches the whole text, so a match in any key
     * or value sets the flag. Only onResponse with a non-null body writes hasCNTagLiveData.
     */
    fun checkHasCNCourse() {
        CampServer.getCourseCategoryTagsList(object : HttpCallback.SimpleHttpCallback<CourseCategoryInfo?>() {
            override fun onResponse(categoryInfo: CourseCategoryInfo?) {
                super.onResponse(categoryInfo)
                categoryInfo?.let {
                    val json = Gson().toJson(categoryInfo.userCategoryNo1)
                    hasCNTagLiveData.value = json.contains("中文")
                }
            }
        })
    }

    /**
     * "全部" is the no-filter value: both request builders omit category_tags when it is selected.
     */
    fun getCategoryTags(): String = categoryTagsLiveData.value ?: "全部"

    /**
     * Lists every (year, month) from January 2020 to the current month, oldest first. For a
     * current day of 20240315, curYear is 2024 and curMonth is 3, giving 48 entries for 2020–2023
     * plus 3 for 2024. If the current year is 2020 or earlier, the first loop is empty.
     */
    fun getMonthList(): List<Pair<Int, Int>> {
        val curDate = RecordCalendarUtils.getCurDay()
        val curYear = curDate / 10000
        val curMonth = (curDate / 100) % 100
        val list = mutableListOf<Pair<Int, Int>>()
        for (year in 2020 until curYear) {
            for (month in 1..12) {
                list.add(Pair(year, month))
            }
        }
        for (month in 1..curMonth) {
            list.add(Pair(curYear, month))
        }
        return list
    }

    /**
     * Sends the given bounds as days_range unchanged; the week widening applies only to learn-info
     * requests.
     */
    fun loadCalendar(dateStart: Int, dateEnd: Int) {
        val categoryTag = getCategoryTags()
        val requestData = JSONObject()
        val daysRange = JSONArray()
        daysRange.put(dateStart)
        daysRange.put(dateEnd)
        requestData.put("days_range", daysRange)
        if (categoryTag != "全部") {
            val categoryArray = JSONArray()
            categoryArray.put(categoryTag)
            requestData.put("category_tags", categoryArray)
        }
        ServerApi.post(getApplication(), "/base/soldazo/readrecord/learn_calendar", requestData, object : TaskListener {
            override fun onTaskFinish(task: HttpTask) {
                requestDismissProgressLiveData.value = Unit
                if (task.m_result._succ) {
                    // A successful response without ent returns silently. Nothing beyond the
                    // dismiss signal is posted, and isFirstLoad stays true.
                    val ent = task.m_result._data.optJSONObject("ent") ?: return
                    val calendarInfo = gson.fromJson(ent.toString(), CalendarInfo::class.java)
                    val learnDays = calendarInfo.learn_days
                    // With learn_days 12, the number 12 appears inside the colored font tag.
                    val learnDaysText = String.format("已学习<font color='#FF5532'>%d</font>天", learnDays)
                    learnDaysHtmlLiveData.value = learnDaysText
                    val calendarList = calendarInfo.calendar
                    // 0 means no default selection; only the first load picks the current day.
                    val defaultSelectedDay = if (isFirstLoad) RecordCalendarUtils.getCurDay() else 0
                    calendarLoadResultLiveData.value = CalendarLoadResult(
                        learnDays,
                        learnDaysText,
                        calendarList,
                        isFirstLoad,
                        defaultSelectedDay
                    )
                    // The flag flips after posting, so observers of this result still see
                    // isFirstLoad true. Today is then stored and the report flag set, without
                    // posting a RefreshRange.
                    if (isFirstLoad) {
                        isFirstLoad = false
                        selectedDayDate = defaultSelectedDay
                        updateShowCheckReport(defaultSelectedDay)
                    }
                } else {
                    calendarLoadErrorLiveData.value = task.m_result.errMsg()
                    ToastUtil.showLENGTH_SHORT(task.m_result.errMsg())
                }
            }
        })
    }

    /**
     * A refresh resets the paging state before the request is built, so offset 0 is sent.
     * Otherwise the offset returned by the previous page is used.
     */
    fun loadCourseLearnInfo(isRefresh: Boolean) {
        if (isRefresh) {
            courseOffset = 0
            courseHasMore = true
        }
        val requestData = buildLearnInfoRequest(isRefresh, "course")
        ServerApi.post(getApplication(), "/base/soldazo/readrecord/learn_info", requestData, object : TaskListener {
            override fun onTaskFinish(task: HttpTask) {
                if (task.m_result._succ) {
                    val ent = task.m_result._data.optJSONObject("ent") ?: return
                    val learnInfo = gson.fromJson(ent.toString(), RecordLearnInfo::class.java)
                    // A null list becomes empty and null entries are dropped, so items is never
                    // null.
                    val items = (learnInfo.lecture_list ?: emptyList()).filterNotNull()
                    // For example, after a page returning isMore false, loadCourseLoadMore issues
                    // nothing until the next refresh resets courseHasMore.
                    courseOffset = learnInfo.offset
                    courseHasMore = learnInfo.isMore
                    courseLearnInfoResultLiveData.value = CourseLearnInfoPageResult(
                        isRefresh,
                        learnInfo,
                        items,
                        courseHasMore
                    )
                } else {
                    learnInfoErrorLiveData.value = task.m_result.errMsg()
                    ToastUtil.showLENGTH_SHORT(task.m_result.errMsg())
                }
            }
        })
    }

    /**
     * Requests the next page only while the last response reported more.
     */
    fun loadCourseLoadMore() {
        if (!courseHasMore) {
            return
        }
        loadCourseLearnInfo(false)
    }

    /**
     * Mirrors loadCourseLearnInfo with scene_type "practice", practice_book_infos and the practice
     * offset and flag.
     */
    fun loadPracticeLearnInfo(isRefresh: Boolean) {
        if (isRefresh) {
            practiceOffset = 0
            practiceHasMore = true
        }
        val requestData = buildLearnInfoRequest(isRefresh, "practice")
        ServerApi.post(getApplication(), "/base/soldazo/readrecord/learn_info", requestData, object : TaskListener {
            override fun onTaskFinish(task: HttpTask) {
                if (task.m_result._succ) {
                    val ent = task.m_result._data.optJSONObject("ent") ?: return
                    val learnInfo = gson.fromJson(ent.toString(), RecordLearnInfo::class.java)
                    val items = (learnInfo.practice_book_infos ?: emptyList()).filterNotNull()
                    practiceOffset = learnInfo.offset
                    practiceHasMore = learnInfo.isMore
                    practiceLearnInfoResultLiveData.value = PracticeLearnInfoPageResult(
                        isRefresh,
                        learnInfo,
                        items,
                        practiceHasMore
                    )
                } else {
                    learnInfoErrorLiveData.value = task.m_result.errMsg()
                    ToastUtil.showLENGTH_SHORT(task.m_result.errMsg())
                }
            }
        })
    }

    fun loadPracticeLoadMore() {
        if (!practiceHasMore) {
            return
        }
        loadPracticeLearnInfo(false)
    }

    /**
     * Tapping a day posts the surrounding week bounds with isWeekRange false, so
     * setEffectiveRangeAndLoad keeps them as given.
     */
    fun onDaySelected(selectedDayDate: Int, selectedWeekStart: Int, selectedWeekEnd: Int) {
        this.selectedDayDate = selectedDayDate
        this.selectedWeekStart = selectedWeekStart
        this.selectedWeekEnd = selectedWeekEnd
        updateShowCheckReport(selectedDayDate)
        refreshRangeLiveData.value = RefreshRange(selectedWeekStart, selectedWeekEnd, false)
    }

    /**
     * Stores all bounds, then posts only the range that matches the tab.
     */
    fun onDayTabSelected(
        tab: DayTab,
        selectedDayDate: Int,
        selectedWeekStart: Int,
        selectedWeekEnd: Int,
        selectedMonthStart: Int,
        selectedMonthEnd: Int
    ) {
        canDayClickLiveData.value = tab == DayTab.DAY
        canWeekClickLiveData.value = tab == DayTab.WEEK
        dayTabLiveData.value = tab
        this.selectedDayDate = selectedDayDate
        this.selectedWeekStart = selectedWeekStart
        this.selectedWeekEnd = selectedWeekEnd
        this.selectedMonthStart = selectedMonthStart
        this.selectedMonthEnd = selectedMonthEnd
        updateShowCheckReport(selectedDayDate)
        when (tab) {
            // DAY yields a one-day range, with start equal to end.
            DayTab.DAY -> refreshRangeLiveData.value = RefreshRange(selectedDayDate, selectedDayDate, false)
            DayTab.WEEK -> refreshRangeLiveData.value = RefreshRange(selectedWeekStart, selectedWeekEnd, true)
            DayTab.MONTH -> refreshRangeLiveData.value = RefreshRange(selectedMonthStart, selectedMonthEnd, false)
        }
    }

    /**
     * Posts the month bounds without week widening; week bounds are left as they were.
     */
    fun onMonthSelected(selectedDayDate: Int, selectedMonthStart: Int, selectedMonthEnd: Int) {
        this.selectedDayDate = selectedDayDate
        this.selectedMonthStart = selectedMonthStart
        this.selectedMonthEnd = selectedMonthEnd
        updateShowCheckReport(selectedDayDate)
        refreshRangeLiveData.value = RefreshRange(selectedMonthStart, selectedMonthEnd, false)
    }

    /**
     * Only this callback and the WEEK tab post isWeekRange true.
     */
    fun onWeekSelected(selectedDayDate: Int, selectedWeekStart: Int, selectedWeekEnd: Int) {
        this.selectedDayDate = selectedDayDate
        this.selectedWeekStart = selectedWeekStart
        this.selectedWeekEnd = selectedWeekEnd
        updateShowCheckReport(selectedDayDate)
        refreshRangeLiveData.value = RefreshRange(selectedWeekStart, selectedWeekEnd, true)
    }

    /**
     * Persists the tag and reloads both lists from offset 0 over the current effective range. The
     * calendar itself is not reloaded here.
     */
    fun setCategory(tag: String) {
        categoryTagsLiveData.value = tag
        PreferencesUtils.putString("record_calendar_category", tag)
        loadCourseLearnInfo(true)
        loadPracticeLearnInfo(true)
    }

    /**
     * Stores the range that every later learn-info request, including load-more pages, sends, then
     * refreshes both lists.
     */
    fun setEffectiveRangeAndLoad(dateStart: Int, dateEnd: Int, isWeekRange: Boolean) {
        val range = computeEffectiveRange(dateStart, dateEnd, isWeekRange)
        effectiveDateStart = range.first
        effectiveDateEnd = range.second
        courseOffset = 0
        courseHasMore = true
        practiceOffset = 0
        practiceHasMore = true
        loadCourseLearnInfo(true)
        loadPracticeLearnInfo(true)
    }

    /**
     * The page size is fixed at 40. Any sceneType other than "course" uses the practice offset.
     */
    private fun buildLearnInfoRequest(isRefresh: Boolean, sceneType: String): JSONObject {
        val offset = if (sceneType == "course") {
            if (isRefresh) 0 else courseOffset
        } else {
            if (isRefresh) 0 else practiceOffset
        }
        val categoryTag = getCategoryTags()
        val requestData = JSONObject()
        val daysRange = JSONArray()
        daysRange.put(effectiveDateStart)
        daysRange.put(effectiveDateEnd)
        requestData.put("days_range", daysRange)
        requestData.put("scene_type", sceneType)
        requestData.put("offset", offset)
        requestData.put("limit", 40)
        if (categoryTag != "全部") {
            val tagArray = JSONArray()
            tagArray.put(categoryTag)
            requestData.put("category_tags", tagArray)
        }
        return requestData
    }

    /**
     * Non-week ranges pass through unchanged. For week ranges, start moves back to its week's
     * Monday and end forward to its Sunday using the DateUtils helpers. A -1 from any helper
     * leaves that bound as given, and a bound already on Monday or Sunday is not looked up.
     */
    private fun computeEffectiveRange(dateStart: Int, dateEnd: Int, isWeekRange: Boolean): Pair<Int, Int> {
        if (!isWeekRange) {
            return Pair(dateStart, dateEnd)
        }
        var start = dateStart
        var end = dateEnd
        val weekDayStart = DateUtils.getDayInWeek(start)
        if (weekDayStart != -1 && weekDayStart != Calendar.MONDAY) {
            val mondayStart = DateUtils.getFirstDayInWeek(dateStart)
            if (mondayStart != -1) {
                start = mondayStart
            }
        }
        val weekDayEnd = DateUtils.getDayInWeek(end)
        if (weekDayEnd != -1 && weekDayEnd != Calendar.SUNDAY) {
            val sundayEnd = DateUtils.getEndDayInWeek(end)
            if (sundayEnd != -1) {
                end = sundayEnd
            }
        }
        return Pair(start, end)
    }

    /**
     * Shows the check-report option only when the selected date equals the current day, compared
     * as integers.
     */
    private fun updateShowCheckReport(dayDate: Int) {
        showCheckReportLiveData.value = dayDate == RecordCalendarUtils.getCurDay()
    }
}
