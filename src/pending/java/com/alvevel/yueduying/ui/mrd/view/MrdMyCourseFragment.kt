/*
 * Shows the chosen course as a list of book series and lets the user open one series to list its
 * lectures, or queue a whole series for playback. initData asks the view model for data. The
 * LiveData observers fill one shared RecyclerView, which holds either the series adapter or a
 * lecture adapter. Phone and pad layouts are copied into common view fields, so the rest of the
 * code ignores which one was inflated. The fragment is on EventBus from registerListeners until
 * onDestroy: it posts playlist and page-switch events and listens for lecture selection to update
 * the playing highlight.
 */
package com.alvevel.yueduying.ui.mrd.view

import com.alvevel.business.isPad
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import a5.BookSeriesAdapter
import a5.SeriesLectureAdapter
import b5.AddToPlayListEvent
import b5.MrdLectureSelectEvent
import b5.MrdSwitchPageEvent
import com.alvevel.base.base.BaseFragment
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.toggleVisibility
import com.alvevel.base.service.model.MrdCourseSeriesInfo
import com.alvevel.base.service.model.MrdLecture
import com.alvevel.base.service.model.MrdLectures
import com.alvevel.base.utils.MainPageTracker
import com.alvevel.yueduying.ui.mrd.dialog.CoursePickerDialog
import com.alvevel.yueduying.ui.mrd.viewmodel.MrdMyCourseViewModel
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil
import f4.MrdMyCourseBinding
import f4.MrdMyCoursePadBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MrdMyCourseFragment : BaseFragment() {
    /**
     * Only one of the two bindings is ever assigned, depending on isPad, so reading the other
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var padViewBinding: MrdMyCoursePadBinding
    private lateinit var viewBinding: MrdMyCourseBinding
    /**
     * These views are filled in onContentViewCreated and must be set before the listeners and
     * observers touch them.
     */
    private lateinit var tvSwitchCourse: TextView
    private lateinit var courseSeriesRv: RecyclerView
    private lateinit var groupPlay: View
    private lateinit var groupName: TextView
    private lateinit var groupLectureCount: TextView
    private lateinit var tvGroupClose: View

    /**
     * Built once, on the first series result, and kept so the close button can put it back without
     * a reload.
     */
    private var bookSeriesAdapter: BookSeriesAdapter? = null
    private var seriesLectureAdapter: SeriesLectureAdapter? = null
    /**
     * The series last opened or played; addToPlayList reads its name and the play button checks
     * its count.
     */
    private var curCourseSeries: MrdCourseSeriesInfo? = null

    private val viewModel by viewModels<MrdMyCourseViewModel>()

    override fun createContentView(): View {
        return if (isPad()) {
            padViewBinding = MrdMyCoursePadBinding.inflate(layoutInflater)
            padViewBinding.root
        } else {
            viewBinding = MrdMyCourseBinding.inflate(layoutInflater)
            viewBinding.root
        }
    }

    override fun initData() {
        super.initData()
        viewModel.getCourseSeriesList()
    }

    override fun observeData() {
        super.observeData()
        viewModel.courseSeriesLiveData.observe(this, Observer {
            tvSwitchCourse.text = viewModel.courseName
            // A null result or list leaves the current adapter as it is, but the loading view is
            // still hidden.
            it?.seriesInfoList?.let { series ->
                if (bookSeriesAdapter == null) {
                    // The first callback queues the whole series and switches page, only when its
                    // count is above zero; the second opens the series.
                    bookSeriesAdapter = BookSeriesAdapter(true, series.toMutableList(), { seriesInfo ->
                        curCourseSeries = seriesInfo
                        if (seriesInfo != null && seriesInfo.count > 0) {
                            addToPlayList(null)
                            EventBus.getDefault().post(MrdSwitchPageEvent())
                        }
                    }, { seriesInfo ->
                        getSeriesLectureData(seriesInfo)
                    })
                    courseSeriesRv.layoutManager = LinearLayoutManager(context)
                    courseSeriesRv.adapter = bookSeriesAdapter
                } else {
                    // Later results, such as after a course switch, go into the existing adapter
                    // instead of building a new one.
                    bookSeriesAdapter?.notifyDataChange(series)
                }
            }
            hideLoadingView()
        })
        viewModel.courseSeriesLectureLiveData.observe(this, Observer {
            hideLoadingView()
            it?.let {
                setSeriesLectureAdapter(false, it.toMutableList(), null)
            }
        })

        viewModel.reviewDataList.observe(this, Observer {
            hideLoadingView()
            it?.let {
                setSeriesLectureAdapter(true, null, it.toMutableList())
            }
        })
    }

    /**
     * A null lecture queues the whole series from its first item: the first row is marked playing
     * and lectureId is sent as null.
     */
    private fun addToPlayList(lecture: MrdLecture?) {
        if (lecture == null) {
            seriesLectureAdapter?.notifyFirstItemPlaying()
        }
        val event = AddToPlayListEvent()
        event.course = true
        event.id = viewModel.courseId
        event.lectureId = lecture?.id
        // Falls back to an empty name when no series has been chosen.
        event.courseSeriesName = curCourseSeries?.seriesName ?: ""
        EventBus.getDefault().post(event)
        ToastUtil.showLENGTH_SHORT(R.string.mrd_add_one_lecture)
    }

    private fun setSeriesLectureAdapter(reviewLecture: Boolean, data: MutableList<MrdLecture>?, reviewData: MutableList<MrdLectures>?) {
        // A new adapter on each result drops any earlier playing mark until the next
        // MrdLectureSelectEvent arrives.
        seriesLectureAdapter = SeriesLectureAdapter(reviewLecture, data, reviewData, { lecture ->
            addToPlayList(lecture)
        })
        courseSeriesRv.layoutManager = LinearLayoutManager(context)
        courseSeriesRv.adapter = seriesLectureAdapter
    }

    override fun onContentViewCreated(view: View) {
        if (isPad()) {
            tvSwitchCourse = padViewBinding.tvCourseSelector
            courseSeriesRv = padViewBinding.rvBookList
            groupPlay = padViewBinding.groupPlay
            groupName = padViewBinding.groupName
            groupLectureCount = padViewBinding.groupLectureCount
            tvGroupClose = padViewBinding.tvGroupClose
        } else {
            tvSwitchCourse = viewBinding.tvCourseSelector
            courseSeriesRv = viewBinding.rvBookList
            groupPlay = viewBinding.groupPlay
            groupName = viewBinding.groupName
            groupLectureCount = viewBinding.groupLectureCount
            tvGroupClose = viewBinding.tvGroupClose
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(setPlayingStatus: MrdLectureSelectEvent) {
        // Clears every mark first, so at most the lecture with the matching id stays marked.
        seriesLectureAdapter?.resetPlayingStatus()
        seriesLectureAdapter?.checkAndSetPlayingStatus(setPlayingStatus.playingLectureId)
    }

    override fun onResume() {
        super.onResume()
        MainPageTracker.showMrdMyCourseList()
    }

    private fun getSeriesLectureData(curCourseSeries: MrdCourseSeriesInfo) {
        showLoadingView()
        this.curCourseSeries = curCourseSeries
        // Detaching the series list first keeps it from showing under the header while lectures
        // load.
        courseSeriesRv.adapter = null
        toggleSeriesLectureListView()
        // A null or empty series name gets the fixed fallback label.
        if (!TextUtils.isEmpty(curCourseSeries.seriesName)) {
            groupName.text = curCourseSeries.seriesName
        } else {
            groupName.text = "全部"
        }

        // The count is shown with a unit suffix, e.g. count 12 shows "12" followed by the suffix.
        groupLectureCount.text = curCourseSeries.count.toString() + "本"
        // The review series is loaded from its own source
        if (curCourseSeries.seriesName == "复习") {
            viewModel.getReviewSeriesData(viewModel.courseId)
        } else {
            viewModel.getCourseSeriesLecture(viewModel.courseId, curCourseSeries.seriesName)
        }
    }

    /**
     * Switches the header between the course selector and the series header. It runs once on
     * opening a series and once on closing it, so the calls must stay paired or the header shows a
     * mix of both.
     */
    private fun toggleSeriesLectureListView() {
        groupLectureCount.toggleVisibility()
        groupName.toggleVisibility()
        tvGroupClose.toggleVisibility()
        tvSwitchCourse.toggleVisibility()
        groupPlay.toggleVisibility()
    }

    override fun registerListeners() {
        super.registerListeners()
        EventBus.getDefault().register(this)

        tvSwitchCourse.setSafeOnClickListener {
            MainPageTracker.clickMyCourseSwitchCourse()
            context?.let {
                CoursePickerDialog(
                    it, viewModel.courseId
                ) { course ->
                    showLoadingView()
                    viewModel.courseName = course.name
                    viewModel.courseId = course.id
                    viewModel.getMrdCourseSeries(course.id)
                    viewModel.savingPlayingCourseInfo()
                }.show()
            }
        }

        // Restores the kept series adapter; the lecture adapter stays referenced but detached.
        tvGroupClose.setSafeOnClickListener {
            toggleSeriesLectureListView()
            courseSeriesRv.adapter = bookSeriesAdapter
        }

        // Queues the opened series only when it has lectures, as the tap callback in the series
        // list does.
        groupPlay.setSafeOnClickListener {
            curCourseSeries?.let {
                if (it.count > 0) {
                    addToPlayList(null)
                }
            }
        }
    }


}
