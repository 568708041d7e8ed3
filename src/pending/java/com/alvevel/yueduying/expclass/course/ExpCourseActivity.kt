/*
 * Shows an experience course screen, using a pad or phone layout, and lists the lectures of the
 * user's level in a horizontal list with word and vocabulary totals. The data flows one way.
 * initData asks the view model for user info, the user info observer sets userLevel and requests
 * the course detail, and the course detail observer filters the lectures and fills the views. A
 * level change screen returns a new level through onActivityResult, which replays the cached
 * detail so the list is rebuilt. The add-teacher button fetches a QR code and either opens a
 * WeChat mini program or, without WeChat, shows a link as a QR image.
 */
package com.alvevel.yueduying.expclass.course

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
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.QrCodeUtils
import com.alvevel.business.server.ServerApi
import com.alvevel.business.share.WeiXinShare
import com.alvevel.yueduying.adapter.ExperienceCourseAdapter
import com.alvevel.yueduying.expclass.course.viewmodel.ExpCourseViewModel
import com.alvevel.yueduying.gradingtest.GradingV2LevelChangeActivity
import com.palfish.reading.camp.R
import app.binding.ActivityExperienceCoursePadBinding
import app.binding.ExperienceCourseBinding
import app.binding.NoWeChatBinding
import java.util.ArrayList

/**
 * 体验课页面
 */
class ExpCourseActivity: BaseLandActivity() {
    /**
     * Built from ExpCourseViewModel.factory(). All network data arrives through its LiveData
     * fields, which are observed in registerListeners.
     */
    private val experienceCourseViewModel: ExpCourseViewModel by viewModels {
        ExpCourseViewModel.factory()
    }
    /**
     * Only one of the two bindings is set, depending on isPad(). The other stays null.
     */
    private var courseExperienceCourseBinding: ExperienceCourseBinding?= null
    private var courseExperienceCoursePadBinding: ActivityExperienceCoursePadBinding?= null
    /**
     * These lateinit views are assigned in getContentView from whichever binding was inflated, so
     * the rest of the class can use them without checking the device type.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var startAtView: TextView
    private lateinit var backView: View
    private lateinit var starCountView: TextView
    private lateinit var tvDescView: TextView
    private lateinit var userLevelView: TextView
    private lateinit var newWordCountView: TextView
    private lateinit var vocabularyCountView: TextView
    private lateinit var llContainer: ViewGroup
    private lateinit var vLevelView: View
    /**
     * Level used to filter lectures. It is replaced from user info, where a level of 0 becomes 1,
     * or by a level change result.
     */
    private var userLevel: Int = 1
    private lateinit var addTeacher: View
    private var adapter: ExperienceCourseAdapter? = null
    private var courseDetail: CourseDetail?= null
    /**
     * Read from the launch bundle under "current_course_id". It stays 0 if the bundle is absent.
     */
    private var courseID: Long = 0L
    /**
     * Starts empty, so the first getCourseDetail call sends an empty type. It is set only after a
     * level change.
     */
    private var courseType: String = ""
    private var vocabularyCount = 0
    private var newWordCount = 0
    /**
     * Both branches must wire the same shared views, so a view added to one layout must be wired
     * in the other too.
     */
    override fun getContentView(): View {
        return if (isPad()) {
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
            courseExperienceCoursePadBinding!!.root
        } else {
            courseExperienceCourseBinding = ExperienceCourseBinding.inflate(layoutInflater)
            recyclerView = courseExperienceCourseBinding!!.rvRecycleView
            startAtView = courseExperienceCourseBinding!!.tvCourseStartTime
            backView = courseExperienceCourseBinding!!.ivBack
            starCountView = courseExperienceCourseBinding!!.tvStarValue
            tvDescView = courseExperienceCourseBinding!!.experienceCourseDesc.tvExperienceDesc
            userLevelView = courseExperienceCourseBinding!!.experienceCourseDesc.tvCourseLevel
            newWordCountView = courseExperienceCourseBinding!!.experienceCourseDesc.tvVocValue
            vocabularyCountView = courseExperienceCourseBinding!!.experienceCourseDesc.tvReadValue
            vLevelView = courseExperienceCourseBinding!!.experienceCourseDesc.vLevel
            llContainer = courseExperienceCourseBinding!!.llContainer
            addTeacher = courseExperienceCourseBinding!!.vTeacherBg
            courseExperienceCourseBinding!!.root
        }
    }

    /**
     * getUserInfo starts the chain that ends with the course detail being shown.
     */
    override fun initData(): Boolean {
        bundle?.run {
            courseID = getLong("current_course_id")
        }
        experienceCourseViewModel.getUserInfo()
        return super.initData()
    }

    /**
     * Keeps entries with a non-null lecture whose level equals userLevel, in input order, and sums
     * their newWords and vocabulary. For example, with userLevel 2 and lectures at levels 1, 2, 2
     * having newWords 5, 3, 4, the result is the last two lectures and newWordCount becomes 7. An
     * empty list yields zeros.
     */
    private fun getCorrectLevelData(list: List<MainBookList.UserLectures?>) :ArrayList<MainBookList.UserLectures> {
        // counts only cover the lectures of the current level
        newWordCount = 0
        vocabularyCount = 0
        val result = ArrayList<MainBookList.UserLectures>().apply {
            list.forEach {
                if (it != null) {
                    val lecture = it.lecture
                    if (lecture != null && lecture.level == userLevel) {
                        add(it)
                        newWordCount += lecture.newWords
                        vocabularyCount += lecture.vocabulary
                    }
                }
            }
        }
        return result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2005 marks a returned level. Any other result, including a cancel, refetches the course
        // detail with the current courseID and courseType.
        if (resultCode == 2005) {
            data?.run {
                // Falls back to the current level when the extra is missing.
                userLevel = getIntExtra("user_level", userLevel)
                userLevelView.text = experienceCourseViewModel.getUserLevelStr(userLevel)
                if (courseDetail != null) {
                    // Re-posting the cached detail fires the course observer again, which
                    // refilters for the new level without a network call. If no detail has loaded
                    // yet, nothing is redrawn.
                    experienceCourseViewModel.experienceCourseLiveData.value = courseDetail
                }
                // Set after the redraw, so the new type only affects later requests.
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

        // Both branches build a web page URL with the QR code URL encoded inside the query, and
        // then encode the whole URL again as the url parameter. Only the WeChat branch passes
        // vxLink.
        experienceCourseViewModel.teacherQrCodeLiveData.observe(this) {
            //生成小程序路径
            if (WeiXinShare.isWeiXinAvailable(this)) {
                WeiXinShare.launchMiniProgram(this,
                    "MINI_PROGRAM_ID_PLACEHOLDER", "pages/webview/index?url=${Uri.encode(ServerApi.httpsWebServerAddress() + "/store-center/reading-camp-qrcode/?qrcode=" +
                            "${Uri.encode(it.qrcodeUrl)}&link=${Uri.encode(it.vxLink)}")}")
            }else { //微信不能打开,生成URL Scheme
                experienceCourseViewModel.getUrlScheme("pages/webview/index", "url=${Uri.encode(ServerApi.httpsWebServerAddress() + "/store-center/reading-camp-qrcode/?qrcode="
                        + Uri.encode(it.qrcodeUrl))}")
            }
        }

        // The scheme's open link is wrapped in a transfer page on the web server and shown as a QR
        // code.
        experienceCourseViewModel.urlSchemeLiveData.observe(this) {
            showQrCodeView( ServerApi.httpsWebServerAddress() + "/rdc-app/transfer?redirect=${Uri.encode(it.openLink)}")
        }

        experienceCourseViewModel.experienceCourseLiveData.observe(this) { courseDetail->
            this.courseDetail = courseDetail
            startAtView.text = courseDetail.userCourse?.let { DateUtils.getCourseStartTime(it.courseStartAt) }
            // An empty or missing start time is replaced by a fixed prompt.
            if (TextUtils.isEmpty(startAtView.text)) {
                startAtView.text = "开始学习吧～"
            }
            // For this course id the start time is hidden entirely.
            if (courseDetail.userCourse?.course?.id == 150007L) {
                startAtView.visibility = View.GONE
            }
            recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // A new adapter is created on each emission. When userLectures is null, the old
            // adapter and the old counts stay.
            courseDetail.userLectures?.run list@{
                adapter = ExperienceCourseAdapter(this@ExpCourseActivity, getCorrectLevelData(this@list))
                recyclerView.adapter = adapter
                // These counts were just recomputed by getCorrectLevelData in the line above.
                newWordCountView.text = "$newWordCount"
                vocabularyCountView.text = "$vocabularyCount"
            }
            tvDescView.text = courseDetail.userCourse?.course?.run  {
                name
            }?: kotlin.run {
                null
            }
        }

        // The course detail is requested only here, after userLevel is known, so the first list is
        // filtered with the user's real level.
        experienceCourseViewModel.userInfoLiveData.observe(this) {
            userLevel =  if (it.userLevel == 0 ) { 1 }else { it.userLevel }
            userLevelView.text = experienceCourseViewModel.getUserLevelStr(userLevel)
            experienceCourseViewModel.getCourseDetail(courseID, courseType)
        }

        // Updates the click data on the existing adapter without refiltering. If no adapter exists
        // yet, nothing happens.
        experienceCourseViewModel.reGetExperienceCourseLiveData.observe(this) { courseDetail->
            courseDetail.userLectures?.run list@{
                adapter?.run {
                    replaceClickData(this@list)
                }
            }
        }
    }
    /**
     * Clears the container first so that repeated taps show only one overlay. Closing the overlay
     * removes it and hides the container. The QR image is 200 by 200, with a drawable passed in as
     * its logo.
     */
    private fun showQrCodeView(url: String) {
        llContainer.removeAllViews()
        NoWeChatBinding.inflate(layoutInflater, llContainer, false).apply {
            ivClose.setOnClickListener {
                llContainer.removeAllViews()
                llContainer.visibility = View.GONE
            }
            vQrCode.setImageBitmap(QrCodeUtils.createQRImage(url,  200, 200, R.drawable.edit_success_logo))
            llContainer.addView(root)
            llContainer.visibility = View.VISIBLE
        }
    }
}
