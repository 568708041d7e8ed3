/*
 * Shows a trial course's lessons for the user's current level, offers a level change, and shows a
 * way to add a teacher. initData asks the view model for user info. The userInfoLiveData observer
 * sets the level and requests the course detail, and the experienceCourseLiveData observer filters
 * the lessons by that level into a horizontal list with word totals. A level picked in
 * GradingV2LevelChangeActivity comes back through onActivityResult, which re-posts the cached
 * detail so the same observer filters again. The teacher button either opens a WeChat mini program
 * or, without WeChat, renders a QR code inline.
 */
package com.alvevel.yueduying.ui

import com.alvevel.business.isPad
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.service.model.CourseDetail
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.OpenLinkInfo
import com.alvevel.base.service.model.TeacherQrCode
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.QrCodeUtils
import com.alvevel.business.server.ServerApi
import com.alvevel.business.share.WeiXinShare
import com.alvevel.yueduying.R
import com.alvevel.yueduying.adapter.ExperienceCourseAdapter
import com.alvevel.yueduying.databinding.ActivityExperienceCourseBinding
import com.alvevel.yueduying.databinding.ActivityExperienceCoursePadBinding
import com.alvevel.yueduying.databinding.IncludeNoWeChatLayoutBinding
import com.alvevel.yueduying.ui.gradingtest.GradingV2LevelChangeActivity
import com.alvevel.yueduying.viewmodule.ExpCourseViewModel

/**
 * 体验课课程详情
 */
class ExpCourseActivity : BaseLandActivity() {

    private val experienceCourseViewModel: ExpCourseViewModel by viewModels {
        ExpCourseViewModel.factory()
    }
    /**
     * Running totals over the lectures kept by getCorrectLevelData; reset on each call and read
     * right after it to fill the two count views.
     */
    private var newWordCount = 0
    private var vocabularyCount = 0
    private var courseID = 0L

    /**
     * Kept so reGetExperienceCourseLiveData can update the click data of the list already shown
     * without rebuilding it.
     */
    private var adapter: ExperienceCourseAdapter? = null
    /**
     * Defaults to 1, and a user level of 0 from the server is also mapped to 1, so filtering
     * always compares against a positive level.
     */
    private var userLevel = 1

    private lateinit var recyclerView: RecyclerView
    private lateinit var startAtView: TextView
    /**
     * Only one of these two bindings is inflated, chosen by isPad(); the lateinit view fields
     * below point into whichever one exists.
     */
    private var courseExperienceCourseBinding: ActivityExperienceCourseBinding? = null
    private var courseExperienceCoursePadBinding: ActivityExperienceCoursePadBinding? = null

    private lateinit var userLevelView: TextView
    private lateinit var newWordCountView: TextView

    private lateinit var vocabularyCountView: TextView
    private lateinit var vLevelView: View
    private lateinit var tvDescView: TextView
    private lateinit var backView: View
    private lateinit var starCountView: TextView
    private lateinit var llContainer: ViewGroup
    private lateinit var addTeacher: View

    /**
     * Last detail received, re-posted after a level change so the lessons can be filtered again
     * without a new request.
     */
    private var courseDetail: CourseDetail? = null
    /**
     * Starts empty, so the first detail request sends an empty type; it is set from the level only
     * after a level change, for later re-fetches.
     */
    private var courseType: String = ""

    /**
     * Keeps the entries whose lecture level equals userLevel and sums their newWords and
     * vocabulary into the fields. Null entries and entries with a null lecture are skipped. For
     * levels [1, 2, 1] with newWords [5, 7, 3] and userLevel 1, two entries are kept and
     * newWordCount becomes 8.
     */
    private fun getCorrectLevelData(data: List<MainBookList.UserLectures?>): ArrayList<MainBookList.UserLectures> {
        val realData = arrayListOf<MainBookList.UserLectures>()
        newWordCount = 0
        vocabularyCount = 0
        val filterData = { data: MainBookList.UserLectures?, block: (MainBookList.UserLectures, MainBookList.Lecture) -> Unit ->
            data?.lecture?.apply {
                if (this.level == userLevel) {
                    block(data, this)
                }
            }
        }
        for (item in data) {
            filterData(item) { userLectures, lecture ->
                realData.add(userLectures)
                newWordCount += lecture.newWords
                vocabularyCount += lecture.vocabulary
            }
        }
        return realData
    }

    /**
     * Clearing the container first keeps repeated taps from stacking several QR panels; the close
     * button clears and hides it again.
     */
    private fun showQrCodeView(uri: String) {
        llContainer.removeAllViews()
        val viewQrCodeBinding = IncludeNoWeChatLayoutBinding.inflate(
            layoutInflater, llContainer, false
        )
        viewQrCodeBinding.ivClose.setOnClickListener {
            llContainer.removeAllViews()
            llContainer.visibility = View.GONE
        }
        viewQrCodeBinding.vQrCode.apply {
            val bitmap = QrCodeUtils.createQRImage(
                uri, 200, 200,
                R.drawable.img_code_logo
            )
            this.setImageBitmap(bitmap)
        }
        llContainer.addView(viewQrCodeBinding.root)
        llContainer.visibility = View.VISIBLE
    }

    /**
     * Must run before registerListeners and onActivityResult, since both use the lateinit views
     * assigned here; phone and pad layouts expose the same view ids.
     */
    override fun getContentView(): View {
        if (isPad()) {
            courseExperienceCoursePadBinding = ActivityExperienceCoursePadBinding.inflate(layoutInflater)
            recyclerView = courseExperienceCoursePadBinding!!.rvRecycleView
            startAtView = courseExperienceCoursePadBinding!!.tvCourseStartTime
            backView = courseExperienceCoursePadBinding!!.ivBack
            starCountView = courseExperienceCoursePadBinding!!.tvStarValue
            backView = courseExperienceCoursePadBinding!!.ivBack
            tvDescView = courseExperienceCoursePadBinding!!.experienceCourseDesc.tvExperienceDesc
            userLevelView = courseExperienceCoursePadBinding!!.experienceCourseDesc.tvCourseLevel
            newWordCountView = courseExperienceCoursePadBinding!!.experienceCourseDesc.tvVocValue
            vocabularyCountView = courseExperienceCoursePadBinding!!.experienceCourseDesc.tvReadValue
            vLevelView = courseExperienceCoursePadBinding!!.experienceCourseDesc.vLevel
            llContainer = courseExperienceCoursePadBinding!!.llContainer
            addTeacher = courseExperienceCoursePadBinding!!.vTeacherBg
            return courseExperienceCoursePadBinding!!.root
        } else {
            courseExperienceCourseBinding = ActivityExperienceCourseBinding.inflate(layoutInflater)
            recyclerView = courseExperienceCourseBinding!!.rvRecycleView
            startAtView = courseExperienceCourseBinding!!.tvCourseStartTime
            backView = courseExperienceCourseBinding!!.ivBack
            starCountView = courseExperienceCourseBinding!!.tvStarValue
            backView = courseExperienceCourseBinding!!.ivBack
            tvDescView = courseExperienceCourseBinding!!.experienceCourseDesc.tvExperienceDesc
            userLevelView = courseExperienceCourseBinding!!.experienceCourseDesc.tvCourseLevel
            newWordCountView = courseExperienceCourseBinding!!.experienceCourseDesc.tvVocValue
            vocabularyCountView = courseExperienceCourseBinding!!.experienceCourseDesc.tvReadValue
            vLevelView = courseExperienceCourseBinding!!.experienceCourseDesc.vLevel
            llContainer = courseExperienceCourseBinding!!.llContainer
            addTeacher = courseExperienceCourseBinding!!.vTeacherBg
            return courseExperienceCourseBinding!!.root
        }
    }

    /**
     * The course id comes from the "current_course_id" extra; the course itself is only requested
     * once user info arrives.
     */
    override fun initData(): Boolean {
        bundle?.let {
            courseID = it.getLong("current_course_id")
        }
        experienceCourseViewModel.getUserInfo()
        return super.initData()
    }

    /**
     * Result code 2005 with data carries a new level in "user_level", which falls back to the
     * current level when absent. Any other result re-fetches the course detail with the current
     * courseType.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == 2005) {
            data?.let {
                userLevel = it.getIntExtra("user_level", userLevel)
                userLevelView.text = experienceCourseViewModel.getUserLevelStr(userLevel)
                // Re-posting the cached detail runs the experienceCourseLiveData observer again,
                // which re-filters the lessons and recomputes the counts for the new level.
                courseDetail?.run {
                    experienceCourseViewModel.experienceCourseLiveData.value = this
                }
                courseType = experienceCourseViewModel.getUserLevelParam(userLevel)
            }
        } else {
            experienceCourseViewModel.reGetCourseDetail(courseID, courseType)
        }
    }

    override fun registerListeners() {
        backView.setOnClickListener {
            finish()
        }

        vLevelView.setOnClickListener {
            GradingV2LevelChangeActivity.open(mCurActivity, userLevel)
        }

        addTeacher.setOnClickListener {
            experienceCourseViewModel.getTeacherQrCode()
        }

        // With WeChat installed, the mini program page gets a web URL carrying the QR image URL
        // and the WeChat link. Those two values are encoded once, and then the whole URL is
        // encoded again as the url query value.
        experienceCourseViewModel.teacherQrCodeLiveData.observe(this) { teacherQrCodeInfo: TeacherQrCode ->
            if (WeiXinShare.isWeiXinAvailable(this)) {
                WeiXinShare.launchMiniProgram(
                    this,
                    "MINI_PROGRAM_ID",
                    "pages/webview/index?url=" + Uri.encode(
                        ServerApi.httpsWebServerAddress() + "/store-center/reading-camp-qrcode/?qrcode="
                                + Uri.encode(teacherQrCodeInfo.qrcodeUrl)
                                + "&link="
                                + Uri.encode(teacherQrCodeInfo.vxLink)
                    )
                )
            } else {
                // Without WeChat, a URL scheme for the same page is requested (without the link
                // parameter); the reply arrives through urlSchemeLiveData below.
                experienceCourseViewModel.getUrlScheme(
                    "pages/webview/index",
                    "url=" + Uri.encode(
                        ServerApi.httpsWebServerAddress() + "/store-center/reading-camp-qrcode/?qrcode=" + Uri.encode(
                            teacherQrCodeInfo.qrcodeUrl
                        )
                    )
                )
            }
        }

        // Wraps the returned open link in a transfer URL and renders it as a scannable QR code.
        experienceCourseViewModel.urlSchemeLiveData.observe(this) { result: OpenLinkInfo ->
            showQrCodeView(
                ServerApi.httpsWebServerAddress() +
                        "/rdc-app/transfer?redirect=${Uri.encode(result.openLink)}"
            )
        }

        // Null or empty start-time text falls back to a fixed prompt. For course id 150007 the
        // start-time view is hidden altogether.
        experienceCourseViewModel.experienceCourseLiveData.observe(this) { courseDetail ->
            this.courseDetail = courseDetail
            startAtView.text = courseDetail.userCourse?.let { DateUtils.getCourseStartTime(it.courseStartAt.toLong()) }
            if (TextUtils.isEmpty(startAtView.text)) {
                startAtView.text = "开始学习吧～"
            }
            if (courseDetail.userCourse?.course?.id == 150007L) {
                startAtView.visibility = View.GONE
            }
            recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            // When userLectures is null, the adapter and the two count views keep their previous
            // content.
            courseDetail.userLectures?.apply {
                adapter = ExperienceCourseAdapter(this@ExpCourseActivity, getCorrectLevelData(this))
                recyclerView.adapter = adapter
                newWordCountView.text = newWordCount.toString()
                vocabularyCountView.text = vocabularyCount.toString()
            }
            tvDescView.text = courseDetail.userCourse?.course?.name
        }

        // Each user info update triggers a course detail request, so the lessons are only loaded
        // after the level is known.
        experienceCourseViewModel.userInfoLiveData.observe(this) {
            userLevel = if (it.userLevel == 0) 1 else it.userLevel
            userLevelView.text = experienceCourseViewModel.getUserLevelStr(userLevel)
            experienceCourseViewModel.getCourseDetail(courseID, courseType)
        }

        // Only replaces the click data of the existing adapter; this does nothing if no list has
        // been built yet.
        experienceCourseViewModel.reGetExperienceCourseLiveData.observe(this) {
            if (null != it.userLectures) {
                adapter?.replaceClickData(it.userLectures!!)
            }
        }
    }
}
