/*
 * Shows the lectures of one course as a book grid and lets the user open a lecture, join or buy
 * the course, or go back to start learning. initData reads the course from the arguments and asks
 * LevelViewModel for its detail, and onContentViewCreated observes two LiveData streams.
 * mainBookLiveData builds a new adapter, while reGetLiveData updates the existing adapter, either
 * every item or only the last clicked one. The reloadAllData and clickItemIndex fields, set by
 * item clicks and the join button, pick between those two update paths.
 */
package com.alvevel.yueduying.ui.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.base.BaseFragment
import com.alvevel.base.event.BuyCourseEvent
import com.alvevel.base.inter.ItemClickListener
import com.alvevel.base.manager.WebManager
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.IntConstants
import com.alvevel.base.utils.TraceUtils
import com.alvevel.yueduying.adapter.MainBookShelfAdapter
import com.alvevel.yueduying.databinding.FragmentLevelBookShelfBinding
import com.alvevel.yueduying.utils.ClickUtils
import com.alvevel.yueduying.viewmodule.LevelViewModel
import com.obvalia.utils.AndroidPlatformUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LevelBookShelfFragment : BaseFragment(), ItemClickListener {
    private var dataList: ArrayList<MainBookList.UserLectures>? = null
    /**
     * Never changed here; it is only handed back to the caller in the start-learning result.
     */
    private var curentIndex = 0
    private var courseId = 0
    private var courseType = 0
    private var courseName = ""
    private lateinit var levelViewModel: LevelViewModel
    private lateinit var bookShelfBinding: FragmentLevelBookShelfBinding
    private var adapter: MainBookShelfAdapter? = null
    private var clickItemIndex = 0
    private var userCourse: MainBookList.UserCourse? = null
    /**
     * True means the next reGetLiveData emission replaces the whole list; false means only the
     * item at clickItemIndex is replaced.
     */
    private var reloadAllData = true
    override fun initData() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        Constants.isLevelNeedReload = false
        levelViewModel = ViewModelProviders.of(this).get(LevelViewModel::class.java)
        levelViewModel.changePage = true
        arguments?.let {
            curentIndex = it.getInt("current_course_index")
            courseId = it.getInt("course_id_key")
            // A missing name key gives the text "null" here, because toString is called on a
            // nullable String.
            courseName = it.getString("course_name_key").toString()
            courseType = it.getInt("course_type_key")
            // The detail is only requested when arguments exist; without them the grid stays
            // empty.
            levelViewModel.getCourseDetail(courseId.toLong(), "")
        }
    }

    override fun createContentView(): View {
        bookShelfBinding = FragmentLevelBookShelfBinding.inflate(layoutInflater)
        return bookShelfBinding.root
    }

    override fun onContentViewCreated(view: View?) {
        bookShelfBinding.tvStartLearn.setOnClickListener {
            TraceUtils.clickStartLearning()
            val intent = Intent()
            intent.putExtra("current_course_index", curentIndex)
            intent.putExtra("current_course_id", courseId)
            // Result code 2002 hands the course index and id to the host activity, which then
            // closes.
            this.activity?.setResult(2002, intent)
            this.activity?.finish()
        }
        bookShelfBinding.tvCourseName.text = courseName
        bookShelfBinding.refreshView.refreshView.setEnableRefresh(false)
        bookShelfBinding.refreshView.refreshView.setEnableLoadMore(false)
        if (AndroidPlatformUtil.isOver7d5InchDevice(activity)) {
            // Fit as many book columns as the 450dp shelf width allows
            val spanCount = IntConstants.dp450.toInt() / (IntConstants.dp87.toInt() + IntConstants.dp16.toInt())
            bookShelfBinding.refreshView.recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        } else {
            bookShelfBinding.refreshView.recyclerView.layoutManager = GridLayoutManager(context, 5)
        }
        levelViewModel.mainBookLiveData.observe(this) {
            userCourse = it.userCourse
            // A null userLectures makes let return null, so the grid loses its adapter while the
            // adapter field keeps the previous one.
            bookShelfBinding.refreshView.recyclerView.adapter = it.userLectures?.let { userLectures ->
                dataList = userLectures
                adapter = MainBookShelfAdapter(context as FragmentActivity, userLectures)
                adapter!!.currStudyId = it.userCourse?.studyLectureID
                adapter!!.itemClickListener = this
                return@let adapter
            }
            if (it.userCourse?.bought == true) {
                bookShelfBinding.tvOpen.setVisibility(View.GONE)
                bookShelfBinding.tvStartLearn.setVisibility(View.VISIBLE)
                bookShelfBinding.pbReading.setVisibility(View.VISIBLE)
                bookShelfBinding.tvPercent.setVisibility(View.VISIBLE)
                // The non-null assertion only runs for bought courses, so a bought course must
                // carry a studyRate.
                val rate = it.userCourse?.studyRate!!
                bookShelfBinding.pbReading.setProgress(rate)
                bookShelfBinding.tvPercent.text = "$rate%"
            } else {
                bookShelfBinding.tvOpen.setVisibility(View.VISIBLE)
                bookShelfBinding.tvOpen.setOnClickListener {
                    this@LevelBookShelfFragment.activity?.let { it1 ->
                        TraceUtils.clickJoinReadingCamp()
                        // Arms a full list replacement for the reload that follows a purchase or
                        // join.
                        reloadAllData = true
                        if (courseType == 2) {
                            this@LevelBookShelfFragment.activity?.let { it2 ->
                                WebManager.openWeb(it2, WebManager.GET_FREE_LECTURE_URL)
                            }
                        } else {
                            WebManager.openBuyLectureWeb(it1, 91, levelViewModel.getProjectId(courseId.toLong()).toInt())
                        }
                    }
                }
            }
            // Scroll once to the lecture currently being studied
            bookShelfBinding.refreshView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    adapter?.apply {
                        // Index 0 is the top of the grid and needs no scroll; resetting to 0 stops
                        // a later callback from scrolling again.
                        if (currStudyIndex > 0) {
                            bookShelfBinding.refreshView.recyclerView.scrollToPosition(currStudyIndex)
                            currStudyIndex = 0
                        }
                    }
                    bookShelfBinding.refreshView.recyclerView.removeOnScrollListener(this)
                }
            })
        }
        levelViewModel.reGetLiveData.observe(this) {
            userCourse = it.userCourse
            it.userLectures?.let { userLectures ->
                dataList = userLectures
                // After a click on position 3, reloadAllData is false, so only item 3 is replaced
                // and the flag flips back to true. If 3 is not below the new list size, nothing is
                // replaced and the flag stays false.
                if (reloadAllData) {
                    adapter?.replaceAllData(userLectures)
                    reloadAllData = !reloadAllData
                } else {
                    if (clickItemIndex < userLectures.size) {
                        adapter?.replaceClickData(clickItemIndex, userLectures[clickItemIndex])
                        reloadAllData = !reloadAllData
                    }
                }
            }
            // There is no else branch, so a course that is still not bought keeps whatever
            // join-button state is already shown.
            if (it.userCourse?.bought == true) {
                bookShelfBinding.tvOpen.setVisibility(View.GONE)
                bookShelfBinding.tvStartLearn.setVisibility(View.VISIBLE)
                bookShelfBinding.pbReading.setVisibility(View.VISIBLE)
                bookShelfBinding.tvPercent.setVisibility(View.VISIBLE)
                val rate = it.userCourse?.studyRate!!
                bookShelfBinding.pbReading.setProgress(rate)
                bookShelfBinding.tvPercent.text = "$rate%"
            }
        }
    }

    /**
     * Besides opening the lecture, this prepares a partial refresh of the clicked item for when
     * the user returns.
     */
    override fun onItemClickListener(`object`: Any?, position: Int, view: View) {
        TraceUtils.clickBookInCourseCenter()
        this.clickItemIndex = position
        reloadAllData = false
        // Writes projectID and courseType onto the clicked list item itself before it is passed to
        // the detail screen.
        val userLectures = `object` as MainBookList.UserLectures
        userLectures.projectID = levelViewModel.getProjectId(courseId.toLong())
        userLectures.courseType = courseType
        ClickUtils.goToLectureDetail(this@LevelBookShelfFragment, userLectures, view.id)
    }

    /**
     * Delivered on the main thread; a purchase triggers the full detail request, which leads to a
     * new adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BuyCourseEvent) {
        levelViewModel.getCourseDetail(courseId.toLong(), "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 2003 triggers the lighter re-fetch; any other result is ignored.
        if (resultCode == 2003) {
            levelViewModel.reGetCourseDetail(courseId.toLong(), "")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initData and clears the shared reload flag that initData
        // also clears.
        EventBus.getDefault().unregister(this)
        Constants.isLevelNeedReload = false
    }
}
