/*
 * Shows a course's series list and lets the user open one series as a lecture list in the same
 * RecyclerView, then return to the series list. The phone or tablet binding is chosen in
 * createContentView, and onContentViewCreated copies the shared views into fields so the rest of
 * the code works with either layout. Series, lecture and review data arrive through three
 * view-model LiveData streams and each is turned into an adapter. Play requests go out on EventBus
 * as PlayListEntry, and PlayingStatusEvent comes back to mark the playing row. Registration with
 * EventBus happens in registerListeners and is undone in onDestroy.
 */
package com.alvevel.yueduying.mrd.view

import com.alvevel.business.isPad
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MrdMyCourseBinding
import app.binding.MyCoursePadBinding
import app.mrd.list.CourseSeriesAdapter
import app.mrd.list.LectureListAdapter
import com.alvevel.base.base.BaseFragment
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.toggleVisibility
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.yueduying.mrd.dialog.CourseListDialog
import com.alvevel.yueduying.mrd.model.MrdCourseSeriesInfo
import com.alvevel.yueduying.mrd.model.MrdLecture
import com.alvevel.yueduying.mrd.model.MrdLectures
import com.alvevel.yueduying.mrd.viewmodel.MrdCourseSeriesViewModel
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import play.state.BookListPageState
import play.state.PlayListEntry
import play.state.PlayingStatusEvent

/**
 * 我的课程页
 */
class MrdMyCourseFragment : BaseFragment() {

    /**
     * Only one of the two bindings is ever initialized, depending on isPad, so reading the other
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: MrdMyCourseBinding
    private lateinit var padViewBinding: MyCoursePadBinding
    private val viewModel: MrdCourseSeriesViewModel by viewModels()
    /**
     * Built on the first series emission and kept after that, so later course switches refresh it
     * through notifyDataChange instead of rebuilding it.
     */
    private var bookSeriesAdapter: CourseSeriesAdapter? = null
    private lateinit var tvSwitchCourse: TextView
    private lateinit var courseSeriesRv: RecyclerView
    private lateinit var groupPlay: View
    private lateinit var groupName: TextView
    private lateinit var groupLectureCount: TextView
    private lateinit var tvGroupClose: View
    private var seriesLectureAdapter: LectureListAdapter? = null
    /**
     * Set when a series is played or opened; play-all and addToPlayList read its count and name
     * from here.
     */
    private var curCourseSeries: MrdCourseSeriesInfo? = null

    override fun createContentView(): View {
        return if (isPad()) {
            padViewBinding = MyCoursePadBinding.inflate(layoutInflater)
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
        viewModel.courseSeriesLiveData.observe(this) {
            tvSwitchCourse.text = viewModel.courseName

            it?.seriesInfoList?.let { infoList ->
                if (bookSeriesAdapter == null) {
                    // The first callback plays a whole series and does so only when its count is
                    // above zero, with a null count counted as 0. The second callback opens the
                    // series as a lecture list.
                    bookSeriesAdapter = CourseSeriesAdapter(true, infoList.toMutableList(),
                        { seriesInfo ->
                            curCourseSeries = seriesInfo
                            if (seriesInfo != null && (seriesInfo.count ?: 0) > 0) {
                                addToPlayList(null)
                                EventBus.getDefault().post(BookListPageState())
                            }
                        },
                        { seriesInfo ->
                            getSeriesLectureData(seriesInfo)
                        }
                    )
                    courseSeriesRv.layoutManager = LinearLayoutManager(context)
                    courseSeriesRv.adapter = bookSeriesAdapter
                } else {
                    bookSeriesAdapter?.notifyDataChange(infoList)
                }
            }

            // The loading view is hidden even when the emission or its list is null, so a failed
            // load does not leave the spinner up.
            hideLoadingView()
        }

        // Each emission builds a new LectureListAdapter: normal series data is passed as plain
        // lectures, and review data (below) as MrdLectures groups with the review flag set.
        viewModel.courseSeriesLectureLiveData.observe(this) {
            hideLoadingView()
            it?.let { lectures ->
                setSeriesLectureAdapter(false, lectures.toMutableList(), null)
            }
        }

        viewModel.reviewDataList.observe(this) {
            hideLoadingView()
            it?.let { lectures ->
                setSeriesLectureAdapter(true, null, lectures.toMutableList())
            }
        }
    }


    override fun onContentViewCreated(contentView: View?) {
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

    /**
     * Runs on the main thread; all playing marks are cleared first, so only the row matching
     * playingLectureId ends up marked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(setPlayingStatus: PlayingStatusEvent) {
        seriesLectureAdapter?.resetPlayingStatus()
        seriesLectureAdapter?.checkAndSetPlayingStatus(setPlayingStatus.playingLectureId)
    }

    override fun onResume() {
        super.onResume()
        BuriedPointReporter.showMrdMyCourseList()
    }

    override fun registerListeners() {
        super.registerListeners()
        EventBus.getDefault().register(this)
        //选课
        tvSwitchCourse.setSafeOnClickListener {
            BuriedPointReporter.clickMyCourseSwitchCourse()
            context?.let {
                // The view model's name and id are updated before reloading, so later reads of
                // courseId, as in addToPlayList and getSeriesLectureData, use the new course.
                CourseListDialog(it, viewModel.courseId) { course ->
                    showLoadingView()
                    //切课
                    viewModel.courseName = course.name
                    viewModel.courseId = course.id
                    viewModel.getMrdCourseSeries(course.id)
                    viewModel.savingPlayingCourseInfo()
                }.show()
            }
        }

        //小课列表关闭
        tvGroupClose.setSafeOnClickListener {
            // Restores the series header and reattaches the kept series adapter that
            // getSeriesLectureData detached.
            toggleSeriesLectureListView()
            courseSeriesRv.adapter = bookSeriesAdapter
        }

        //播放全部
        groupPlay.setSafeOnClickListener {
            // A null lecture queues the current series from its start.
            if ((curCourseSeries?.count ?: 0) > 0) {
                addToPlayList(null)
            }
        }
    }

    /**
     * With a null lecture the whole series is queued and the first row of any open lecture list is
     * marked as playing; otherwise only that lecture's id is sent. The toast is shown on every
     * call.
     */
    private fun addToPlayList(lecture: MrdLecture?) {
        if (lecture == null) {
            seriesLectureAdapter?.notifyFirstItemPlaying()
        }
        PlayListEntry().run {
            isCourse = true
            id = viewModel.courseId
            lectureId = lecture?.id
            courseSeriesName = curCourseSeries?.seriesName ?: ""
            EventBus.getDefault().post(this)
        }
        ToastUtil.showLENGTH_SHORT(R.string.mrd_add_one_lecture)
    }

    private fun getSeriesLectureData(curCourseSeries: MrdCourseSeriesInfo) {
        showLoadingView()
        // The parameter shadows the field, so this. is needed to store the selection.
        this.curCourseSeries = curCourseSeries
        // The adapter is detached so the series rows are not shown while the lecture request is
        // loading.
        courseSeriesRv.adapter = null
        toggleSeriesLectureListView()
        if (!TextUtils.isEmpty(curCourseSeries.seriesName)) {
            groupName.text = curCourseSeries.seriesName
        } else {
            groupName.text = "全部"
        }

        // For example, a count of 12 shows "12本".
        groupLectureCount.text = "${curCourseSeries.count}本"
        // The series named "复习" is loaded through the review request; every other name goes to the
        // per-series lecture request.
        if (curCourseSeries.seriesName == "复习") {
            viewModel.getReviewSeriesData(viewModel.courseId)
        } else {
            viewModel.getCourseSeriesLecture(viewModel.courseId, curCourseSeries.seriesName)
        }
    }

    /**
     * Each observer passes exactly one non-null list, chosen by isReview.
     */
    private fun setSeriesLectureAdapter(
        isReview: Boolean,
        reviewLectureList: MutableList<MrdLecture>?,
        reviewDataList: MutableList<MrdLectures>?
    ) {
        seriesLectureAdapter = LectureListAdapter(isReview, reviewLectureList, reviewDataList, {
            addToPlayList(it)
        })
        courseSeriesRv.layoutManager = LinearLayoutManager(context)
        courseSeriesRv.adapter = seriesLectureAdapter
    }

    /**
     * Each view's visibility is flipped, so calls must alternate: one when a series is opened and
     * one when it is closed; an extra call would show the wrong header set.
     */
    private fun toggleSeriesLectureListView() {
        groupLectureCount.toggleVisibility()
        groupName.toggleVisibility()
        tvGroupClose.toggleVisibility()
        tvSwitchCourse.toggleVisibility()
        groupPlay.toggleVisibility()
    }
}
