/*
 * Shows the intro page for one lecture and offers a numbered row of activity buttons. initData
 * reads a serialized UserLectures from the launch bundle and turns the lecture's ids and resource
 * fields into show-flags. initViews then uses those flags to build the header and the buttons, and
 * registerListeners wires the header actions and observes the ViewModel's LiveData (star progress,
 * like state, study report, sentence-combine data). initViews needs both the flags from initData
 * and the binding inflated in getContentView. The EventBus registration made in initData is undone
 * in onDestroy, which also resets the shared static play-progress values in Constants.
 */
package com.alvevel.yueduying.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.manager.WebManager
import com.alvevel.base.service.model.LectureRankInfo
import com.alvevel.yueduying.ket.bean.KETCombineWord
import com.alvevel.yueduying.ket.ui.KETCombineSentenceActivity
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.GlideUtils
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.ActivityExpLectureIntroduceBinding
import com.alvevel.yueduying.event.KPETCombineSentenceEvent
import com.alvevel.yueduying.ui.creative.CreativeWritingActivity
import com.alvevel.yueduying.ui.helper.MyRecordJoinHelper
import com.alvevel.yueduying.ui.publish.PublishReadingShowActivity
import com.alvevel.yueduying.ui.publish.PublishRecordActivity
import com.alvevel.yueduying.utils.CampAdHelper
import com.alvevel.yueduying.utils.ClickUtils
import com.alvevel.yueduying.viewmodule.ExpLectureIntroViewModel
import com.obvalia.log.TkLog as TKLog
import com.obvalia.utils.permission.PermissionHelper
import com.obvalia.utils.toast.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Open, with protected state and helpers, so subclasses can reuse the flags, ids and navigation
 * methods.
 */
open class ExpLectureIntroduceActivity : BaseLandActivity() {

    /**
     * Built with NewInstanceFactory, so the ViewModel is created through its no-argument
     * constructor; its LiveData is observed in registerListeners and refreshed from onResume.
     */
    protected val lectureIntroViewModel: ExpLectureIntroViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }

    /**
     * Assigned in initData from the launch bundle; reading it before initData has run throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var userLectures: MainBookList.UserLectures

    /**
     * Non-empty text makes initViews show the WPM entry, whose click goes through gotoWPM.
     */
    protected var wpmContent: String = ""
    /**
     * These ids are copied from the lecture in initData and stay 0 when the lecture is null; 0 is
     * also the value that hides the matching button.
     */
    protected var lectureID: Long = 0
    protected var bookID: Long = 0L
    protected var wywBookId: Long = 0L
    protected var practiceBookID: Long = 0L

    /**
     * Running count of shown buttons, used as each button's displayed number, so the order of the
     * blocks in initViews fixes the numbering. Example: with only practice and follow-read
     * enabled, practice shows 1, follow-read shows 2, and the count ends at 2.
     */
    protected var buttonIndex = 0
    /**
     * Narrowed from the lecture's Long course id by toInt and compared against the KET and PET
     * course ids.
     */
    protected var courseID = 0
    /**
     * Visibility flags: written once in initData and read in initViews to decide which buttons
     * appear.
     */
    protected var showGuide = false
    protected var showOrigin = false
    protected var showPlay = false
    protected var showWrite = false
    protected var showSyleVik = false
    protected var showPractice = false
    protected var showFollowRead = false
    protected var showMyWork = false
    protected var showCreativeWriting = false
    protected var showKETPracticeAndExam = false
    /**
     * Set only by testShowPracticeAndExam, for the KET course when the lecture description equals
     * a fixed label; it suppresses the KET exam button but keeps the KET practice button.
     */
    protected var hideKETExam = false

    /**
     * Uses the runtime class, so subclasses log under their own class name.
     */
    protected var tag = this::class.java.name

    /**
     * Stays null when the bundle's UserLectures has no lecture; then every flag stays false and
     * every id stays 0.
     */
    private var lecture: MainBookList.Lecture? = null

    private var clButtonContainer: LinearLayout? = null

    /**
     * Both come from the launch data; checkFromRouter reads them to open origin or guide at once.
     */
    private var fromWeb = false
    private var webSetOrigin = false

    /**
     * Set when follow-read is clicked; onResume consumes it so the my-work data is rechecked once
     * after returning.
     */
    protected var needUpdateMyWork = false
    /**
     * Created in initData, even when the lecture is null (id 0, null name); released in onDestroy.
     */
    protected var myRecordJoinHelper: MyRecordJoinHelper? = null

    private lateinit var expLectureIntroduceBinding: ActivityExpLectureIntroduceBinding

    /**
     * Registers with EventBus before the bundle check, so the registration exists even on the
     * early-finish path and is removed in onDestroy. Returns false after finish() when there is no
     * bundle.
     */
    override fun initData(): Boolean {
        EventBus.getDefault().register(this)

        if (bundle == null) {
            finish()
            return false
        }

        // The cast throws ClassCastException if the key holds another type, and fails on null
        // because the target type is non-null.
        userLectures = bundle!!.getSerializable("activity_extra_params_key") as MainBookList.UserLectures
        lecture = userLectures.lecture
        fromWeb = userLectures.fromWeb
        webSetOrigin = userLectures.webSetOrigin
        lecture?.let {
            lectureID = it.id
            bookID = it.bookID
            wywBookId = it.wywBookId
            // One book id drives two buttons: bookID 0 hides both follow-read and my-work.
            showFollowRead = it.bookID != 0L
            showMyWork = it.bookID != 0L

            practiceBookID = it.lylBookId
            showPractice = it.lylBookId != 0L
            // Guide and origin appear only when their resource has a URL for its type; see
            // showOriginOrGuide.
            showGuide = showOriginOrGuide(it.guideResource)
            showOrigin = showOriginOrGuide(it.originResource)
            showPlay = it.wywBookId != 0L
            showWrite = it.hasQuestions
            showSyleVik = it.hasSpeakingExpress
            showCreativeWriting = it.hasCreativeWrite
            wpmContent = it.wpm

            // courseID must be set before the next line, because testShowPracticeAndExam reads it.
            courseID = it.courseID.toInt()
            showKETPracticeAndExam = testShowPracticeAndExam()
        }
        myRecordJoinHelper = MyRecordJoinHelper(lectureID.toInt(), lecture?.name)

        return super.initData()
    }

    /**
     * Returns true for the KET course directly; otherwise checks courseID against a
     * comma-separated online-config list with the PET id appended. Example: config "12,15" becomes
     * "12,15,<PET id>", so courseID 15 gives true and courseID 7 gives false. Matching is exact
     * string equality per item, so an item with surrounding spaces never matches. Any exception is
     * printed and gives false.
     */
    fun testShowPracticeAndExam(): Boolean {
        try {
            if (courseID == Constants.KETCourseID) {
                if ("语法课堂" == lecture?.description) {
                    hideKETExam = true
                }
                return true
            }
            var course_id = OnlineConfig.getInstance().getString("practice_test_course_id")
            // A missing config value becomes empty, giving ",<PET id>"; the leading empty item
            // from split never equals a number string, so only the PET id can match.
            course_id = if (TextUtils.isEmpty(course_id)) "" else course_id

            course_id = "$course_id,${Constants.PETCourseID}"
            return course_id.split(",").contains("$courseID")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * null resource gives false. Type "audio" needs a non-empty audio URL; every other type value
     * is checked against the video URL. Example: type "video" with a null video object gives
     * false.
     */
    private fun showOriginOrGuide(resource: MainBookList.OriginalResource?): Boolean {

        if (resource == null) {
            return false
        }
        if (resource.type == "audio") {
            if (resource.audio == null || TextUtils.isEmpty(resource.audio!!.url)) {
                return false
            }
        } else {
            if (resource.video == null || TextUtils.isEmpty(resource.video!!.url)) {
                return false
            }
        }

        return true
    }

    /**
     * Runs on every return to the screen, so stars and report visibility reflect work done in the
     * screens this one launched.
     */
    override fun onResume() {
        super.onResume()
        lectureIntroViewModel.getLectureStudyProgress(lectureID)
        lectureIntroViewModel.checkShowStudyReport(lectureID)
        // Cleared right after use, so later resumes skip the my-work check until follow-read is
        // clicked again.
        if (needUpdateMyWork) {
            myRecordJoinHelper?.checkUpdate()
            needUpdateMyWork = false
        }
    }

    override fun getContentView(): View {
        // Stored in the lateinit binding that initViews and registerListeners use; they must run
        // after this.
        expLectureIntroduceBinding = ActivityExpLectureIntroduceBinding.inflate(layoutInflater)
        return expLectureIntroduceBinding.root
    }

    /**
     * Fills the header (cover, name, tags, lexile/vocabulary, like state), then shows one button
     * per enabled flag, numbering them through buttonIndex in block order.
     */
    override fun initViews() {
        if (!TextUtils.isEmpty(wpmContent)) {
            expLectureIntroduceBinding.vWpmBg.visibility = View.VISIBLE
        }
        GlideUtils.loadImg(this, userLectures.lecture?.frontPicture?.url, expLectureIntroduceBinding.vLectureImg)
        // lectureNumber 0 or less gets the intro prefix with the plain name. Otherwise aliasName
        // is preferred over name, and the numbered prefix is added only when there is no
        // aliasLectureNum. Example: number 3, no alias number, no alias name, name "X" gives the
        // numbered form with 3 and "X".
        if (userLectures.lecture?.lectureNumber!! <= 0) {
            expLectureIntroduceBinding.tvLectureName.text = "导学课：" + userLectures.lecture?.name
        } else {
            val lectureNum = userLectures.lecture?.aliasLectureNum
            var name = userLectures.lecture?.aliasName
            if (TextUtils.isEmpty(name)) {
                name = userLectures.lecture?.name
            }
            if (TextUtils.isEmpty(lectureNum)) {
                expLectureIntroduceBinding.tvLectureName.text = "第${userLectures.lecture?.lectureNumber}课：$name"
            } else {
                expLectureIntroduceBinding.tvLectureName.text = name
            }
        }
        expLectureIntroduceBinding.tvLectureSeries.text = getTagStr(userLectures.lecture)

        val lexile = userLectures.lecture?.lexile
        val vocabulary = userLectures.lecture?.vocabulary
        // The lexile part appears only when lexile is non-empty, and the vocabulary part only when
        // vocabulary is not 0; with neither, the info text is empty.
        var lectureInfo = if (!TextUtils.isEmpty(lexile)) "蓝思值:$lexile" else ""

        if (vocabulary != 0) {
            lectureInfo += " 阅读量:$vocabulary";
        }
        expLectureIntroduceBinding.tvLectureInfo.text = lectureInfo

        // Initial like state from the launch data; later changes come only from likeLiveData.
        expLectureIntroduceBinding.vLectureStore.setSelected(userLectures.liked)

        clButtonContainer = expLectureIntroduceBinding.clButtonContainer
        if (showGuide) {
            buttonIndex++
            expLectureIntroduceBinding.iGuide.clRoot.visibility = View.VISIBLE
            expLectureIntroduceBinding.iGuide.clRoot.setOnClickListener {
                TKLog.e(tag, "Action:clickGuide; lectureId:${lectureID} ")
                // A non-zero shared static progress overrides guidePlayPos, so playback resumes
                // from the position kept in Constants; onDestroy resets it to 0.
                if (Constants.LOCAL_GUIDE_PLAY_PROGRESS != 0) {
                    userLectures.guidePlayPos = Constants.LOCAL_GUIDE_PLAY_PROGRESS
                }
                ClickUtils.clickGuide(userLectures, this@ExpLectureIntroduceActivity)
            }
        }

        if (showPractice) {
            expLectureIntroduceBinding.iPractice.clRoot.visibility = View.VISIBLE
            buttonIndex++
            expLectureIntroduceBinding.iPractice.tvButtonNum.text = buttonIndex.toString()
            expLectureIntroduceBinding.iPractice.ivButtonIcon.setImageResource(R.drawable.exp_intro_preactice_once)
            expLectureIntroduceBinding.iPractice.tvButtonName.text = "练一练"
            expLectureIntroduceBinding.iPractice.clRoot.setOnClickListener {
                // Opens the practice web page with the lyl book id in "default" mode; the play
                // button reuses the same call with the wyw book id and "play".
                WebManager.openPractice(this@ExpLectureIntroduceActivity, lectureID.toInt(), practiceBookID, "default")
            }
        }

        Log.i("zl", "===showKETPracticeAndExam===$showKETPracticeAndExam")
        // Shows KET practice and, unless hideKETExam is set, KET exam; both hide their star icons
        // because no progress field in the observer feeds them.
        if (showKETPracticeAndExam) {
            expLectureIntroduceBinding.iKetPractice.clRoot.visibility = View.VISIBLE
            buttonIndex++
            expLectureIntroduceBinding.iKetPractice.tvButtonNum.text = buttonIndex.toString()
            expLectureIntroduceBinding.iKetPractice.ivButtonIcon.setImageResource(R.drawable.ket_class_practice)
            expLectureIntroduceBinding.iKetPractice.tvButtonName.text = resources.getText(R.string.ket_class_practice)
            expLectureIntroduceBinding.iKetPractice.ivStarLeft.visibility = View.GONE
            expLectureIntroduceBinding.iKetPractice.ivStarCenter.visibility = View.GONE
            expLectureIntroduceBinding.iKetPractice.ivStarRight.visibility = View.GONE
            expLectureIntroduceBinding.iKetPractice.clRoot.setOnClickListener {
                gotoKETPractice()
            }

            if (!hideKETExam) {
                expLectureIntroduceBinding.iKetExam.clRoot.visibility = View.VISIBLE
                buttonIndex++
                expLectureIntroduceBinding.iKetExam.tvButtonNum.text = buttonIndex.toString()
                expLectureIntroduceBinding.iKetExam.ivButtonIcon.setImageResource(R.drawable.ket_class_exam)
                expLectureIntroduceBinding.iKetExam.tvButtonName.text = resources.getText(R.string.ket_class_exam)
                expLectureIntroduceBinding.iKetExam.ivStarLeft.visibility = View.GONE
                expLectureIntroduceBinding.iKetExam.ivStarCenter.visibility = View.GONE
                expLectureIntroduceBinding.iKetExam.ivStarRight.visibility = View.GONE
                expLectureIntroduceBinding.iKetExam.clRoot.setOnClickListener {
                    gotoKETExam()
                }
            }

        }

        if (showWrite) {
            expLectureIntroduceBinding.iWirte.clRoot.visibility = View.VISIBLE
            buttonIndex++
            expLectureIntroduceBinding.iWirte.ivStarLeft.visibility = View.GONE
            expLectureIntroduceBinding.iWirte.ivStarCenter.visibility = View.GONE
            expLectureIntroduceBinding.iWirte.ivStarRight.visibility = View.GONE
            expLectureIntroduceBinding.iWirte.tvButtonNum.text = buttonIndex.toString()
            expLectureIntroduceBinding.iWirte.ivButtonIcon.setImageResource(R.drawable.exp_combine_setence)
            expLectureIntroduceBinding.iWirte.tvButtonName.text = resources.getText(R.string.experience_wirte_text)
            // Only requests data here; navigation happens in the ketCombineWordLiveData observer
            // once the ViewModel posts a result.
            expLectureIntroduceBinding.iWirte.clRoot.setOnClickListener {
                TKLog.e(tag, "Action:clickWrite; lectureId:${lectureID} ")
                getKETSentenceCombineData(false)
            }
        }

        if (showSyleVik) {
            expLectureIntroduceBinding.vSyleVik.clRoot.visibility = View.VISIBLE
            buttonIndex++
            expLectureIntroduceBinding.vSyleVik.ivStarLeft.visibility = View.GONE
            expLectureIntroduceBinding.vSyleVik.ivStarCenter.visibility = View.GONE
            expLectureIntroduceBinding.vSyleVik.ivStarRight.visibility = View.GONE
            expLectureIntroduceBinding.vSyleVik.tvButtonNum.text = buttonIndex.toString()
            expLectureIntroduceBinding.vSyleVik.ivButtonIcon.setImageResource(R.drawable.exp_combine_read_along)
            expLectureIntroduceBinding.vSyleVik.tvButtonName.text = "创意表达"
            expLectureIntroduceBinding.vSyleVik.clRoot.setOnClickListener {
                ReadingAlongActivity.open(this, lectureID)
            }
        }

        if (showFollowRead) {
            expLectureIntroduceBinding.iFollowRead.clRoot.visibility = View.VISIBLE
            buttonIndex++
            expLectureIntroduceBinding.iFollowRead.tvButtonNum.text = buttonIndex.toString()
            expLectureIntroduceBinding.iFollowRead.ivButtonIcon.setImageResource(R.drawable.exp_intro_follow_read)
            expLectureIntroduceBinding.iFollowRead.tvButtonName.text = "跟读"
            expLectureIntroduceBinding.iFollowRead.clRoot.setOnClickListener {
                WebManager.openFollowRead(this, lectureID.toInt(), bookID, "default")
                // Marks my-work for refresh on the next onResume, after the follow-read page
                // returns.
                needUpdateMyWork = true
            }
        }

        if (showMyWork) {
            // Starts loading the my-work URL now, so it is ready when the button is clicked.
            myRecordJoinHelper?.getMyWork()
            expLectureIntroduceBinding.vMyWork.clRoot.visibility = View.VISIBLE
            buttonIndex++
            expLectureIntroduceBinding.vMyWork.ivStarLeft.visibility = View.GONE
            expLectureIntroduceBinding.vMyWork.ivStarCenter.visibility = View.GONE
            expLectureIntroduceBinding.vMyWork.ivStarRight.visibility = View.GONE
            expLectureIntroduceBinding.vMyWork.tvButtonNum.text = buttonIndex.toString()
            expLectureIntroduceBinding.vMyWork.ivButtonIcon.setImageResource(R.drawable.exp_combine_mywork)
            expLectureIntroduceBinding.vMyWork.tvButtonName.text = "我的作品"
            expLectureIntroduceBinding.vMyWork.clRoot.setOnClickListener {
                // An empty URL means no finished work, so a toast is shown. Otherwise userLectures
                // is changed in place (isMyWork, myWorkUrl) and passed to the detail screen; later
                // clicks that hand over the same object carry these values too.
                if (TextUtils.isEmpty(myRecordJoinHelper!!.myWorkUrl)) {
                    ToastUtil.showLENGTH_SHORT("当前课程未完成，请先学习哦～")
                } else {
                    val b = Bundle()
                    userLectures.isMyWork = true
                    userLectures.myWorkUrl = myRecordJoinHelper!!.myWorkUrl
                    b.putSerializable("activity_extra_params_key", userLectures)
                    val intent = Intent(this@ExpLectureIntroduceActivity, ExpVoiceClassDetailActivity::class.java)
                    intent.putExtra("activity_extra", b)
                    startActivityForResult(intent, 2001)
                }
            }
        }

        if (showOrigin) {
            expLectureIntroduceBinding.iOrigin.clRoot.visibility = View.VISIBLE
            buttonIndex++
            expLectureIntroduceBinding.iOrigin.tvButtonNum.text = buttonIndex.toString()
            expLectureIntroduceBinding.iOrigin.ivButtonIcon.setImageResource(R.drawable.exp_intro_origin)
            expLectureIntroduceBinding.iOrigin.tvButtonName.text = resources.getText(R.string.experience_listern_origin)
            expLectureIntroduceBinding.iOrigin.clRoot.setOnClickListener {

                TKLog.e(tag, "Action:clickOrigin; lectureId:${lectureID} ")
                // Same resume-from-shared-progress rule as the guide button, using the origin
                // progress value.
                if (Constants.LOCAL_ORIGIN_PLAY_PROGRESS != 0) {
                    userLectures.originPlayPos = Constants.LOCAL_ORIGIN_PLAY_PROGRESS
                }
                ClickUtils.clickOrigin(userLectures, this@ExpLectureIntroduceActivity)
            }
        }

        if (showPlay) {
            expLectureIntroduceBinding.iPlay.clRoot.visibility = View.VISIBLE
            buttonIndex++
            expLectureIntroduceBinding.iPlay.tvButtonNum.text = buttonIndex.toString()
            expLectureIntroduceBinding.iPlay.ivButtonIcon.setImageResource(R.drawable.exp_intro_play_once)
            expLectureIntroduceBinding.iPlay.tvButtonName.text = "玩一玩"
            expLectureIntroduceBinding.iPlay.clRoot.setOnClickListener {
                WebManager.openPractice(this@ExpLectureIntroduceActivity, lectureID.toInt(), wywBookId, "play")
            }
        }

        if (showCreativeWriting) {
            expLectureIntroduceBinding.iCreativeWriting.clRoot.visibility = View.VISIBLE
            buttonIndex++
            expLectureIntroduceBinding.iCreativeWriting.tvButtonNum.text = buttonIndex.toString()
            expLectureIntroduceBinding.iCreativeWriting.ivButtonIcon.setImageResource(R.drawable.exp_creative_writing)
            expLectureIntroduceBinding.iCreativeWriting.tvButtonName.text = "创意写作"
            expLectureIntroduceBinding.iCreativeWriting.clRoot.setOnClickListener {
                CreativeWritingActivity.open(this, lectureID)
            }
        }

        // With a single button, fillViewport is turned off on the scroll container, so its content
        // is not stretched to the viewport width.
        if (buttonIndex == 1) {
            expLectureIntroduceBinding.hsvContainer.setFillViewport(false)
        }
        CampAdHelper.showExpLectureIntroduce(expLectureIntroduceBinding.ivAd)
    }


    /**
     * Joins the tags with ", " and compares each index to size-1, so no separator follows the last
     * tag. Example: ["A","B","C"] gives "A, B, C". A null lecture or null list gives "", and an
     * empty list also gives "".
     */
    fun getTagStr(lecture: MainBookList.Lecture?): String {
        val tagList = lecture?.tagList
        if (tagList != null) {
            val length = tagList.size - 1
            var index = 0
            var tagStr = ""
            for (string in tagList) {
                tagStr = tagStr + string
                if (index != length) {
                    tagStr = tagStr + ", "
                }
                index++
            }
            return tagStr
        }
        return ""
    }

    override fun registerListeners() {
        // Runs first, so a launch from the web opens origin or guide straight away.
        checkFromRouter()
        expLectureIntroduceBinding.backTitle.hideTitle()
        expLectureIntroduceBinding.vShowBg.setOnClickListener {
            gotoReadingShow()
        }
        expLectureIntroduceBinding.vShareBg.setOnClickListener {
            gotoEditShow()
        }
        expLectureIntroduceBinding.vLectureStore.setOnClickListener {
            // The current selection decides whether to cancel or add the like; the view updates
            // only when likeLiveData emits.
            if (it.isSelected) {
                lectureIntroViewModel.cancelLike(lectureID)
            } else {
                lectureIntroViewModel.clickLike(lectureID)
            }
        }
        expLectureIntroduceBinding.vReportBg.setOnClickListener {
            goToReportShow()
        }

        expLectureIntroduceBinding.vWpmBg.setOnClickListener {
            gotoWPM()
        }

        // Each star count lights stars from the left: 1 sets left, 2 adds center, 3 adds right.
        // Example: guideStars 2 selects left and center; a count of 4 also selects only left and
        // center, because right needs exactly 3. This observer only ever sets stars to selected.
        lectureIntroViewModel.lectureStudyProgressLiveData.observe(this, Observer { it ->
            expLectureIntroduceBinding.tvStarCount.text = it.totalStats.toString()

            if (it.guideStars > 0) {
                expLectureIntroduceBinding.iGuide.ivStarLeft.isSelected = true
                if (it.guideStars >= 2) {
                    expLectureIntroduceBinding.iGuide.ivStarCenter.isSelected = true
                }
                if (it.guideStars == 3) {
                    expLectureIntroduceBinding.iGuide.ivStarRight.isSelected = true
                }
            }

            if (it.exerciseStars > 0) {
                expLectureIntroduceBinding.iPractice.ivStarLeft.isSelected = true
                if (it.exerciseStars >= 2) {
                    expLectureIntroduceBinding.iPractice.ivStarCenter.isSelected = true
                }
                if (it.exerciseStars == 3) {
                    expLectureIntroduceBinding.iPractice.ivStarRight.isSelected = true
                }
            }

            if (it.wanYiWanStars > 0) {
                expLectureIntroduceBinding.iPlay.ivStarLeft.isSelected = true
                if (it.wanYiWanStars >= 2) {
                    expLectureIntroduceBinding.iPlay.ivStarCenter.isSelected = true
                }
                if (it.wanYiWanStars == 3) {
                    expLectureIntroduceBinding.iPlay.ivStarRight.isSelected = true
                }
            }

            if (it.followMeStars > 0) {
                expLectureIntroduceBinding.iFollowRead.ivStarLeft.isSelected = true
                if (it.followMeStars >= 2) {
                    expLectureIntroduceBinding.iFollowRead.ivStarCenter.isSelected = true
                }
                if (it.followMeStars == 3) {
                    expLectureIntroduceBinding.iFollowRead.ivStarRight.isSelected = true
                }
            }

            if (it.originalStars > 0) {
                expLectureIntroduceBinding.iOrigin.ivStarLeft.isSelected = true
                if (it.originalStars >= 2) {
                    expLectureIntroduceBinding.iOrigin.ivStarCenter.isSelected = true
                }
                if (it.originalStars == 3) {
                    expLectureIntroduceBinding.iOrigin.ivStarRight.isSelected = true
                }
            }

            // Creative writing follows the same star rule as the blocks above.
            if (it.creativeWriteStars > 0) {
                expLectureIntroduceBinding.iCreativeWriting.ivStarLeft.isSelected = true
                if (it.creativeWriteStars >= 2) {
                    expLectureIntroduceBinding.iCreativeWriting.ivStarCenter.isSelected = true
                }
                if (it.creativeWriteStars == 3) {
                    expLectureIntroduceBinding.iCreativeWriting.ivStarRight.isSelected = true
                }
            }
        })
        lectureIntroViewModel.likeLiveData.observe(this, Observer {
            expLectureIntroduceBinding.vLectureStore.isSelected = it
        })
        // The report entry is shown only for a non-null, non-empty record list; nothing here hides
        // it again.
        lectureIntroViewModel.studyReportLiveData.observe(this, Observer { report: LectureRankInfo ->
            val records = report.records
            if (records != null) {
                if (records.size > 0) {
                    expLectureIntroduceBinding.vReportBg.visibility = View.VISIBLE
                }
            }
        })
        lectureIntroViewModel.ketCombineWordLiveData.observe(this, Observer { word: KETCombineWord? ->
            if (word == null) return@Observer

            val b = Bundle()
            if (word.questions == null || word.questions!!.size == 0) {
                b.putInt("ket_finish_from", 2)
                val intent = Intent(this, KETFinishCardWordActivity::class.java)
                intent.putExtra("activity_extra", b)
                startActivity(intent)
            } else {
                word.lectureID = lectureID
                b.putSerializable("ket_combine_word_key", word)
                val intent = Intent(this, KETCombineSentenceActivity::class.java)
                intent.putExtra("activity_extra", b)
                startActivity(intent)

            }
        })
    }

    protected fun goToReportShow() {
        WebManager.openStudyReport(this, lectureID.toInt())
    }

    /**
     * Without fromWeb this does nothing; with it, webSetOrigin picks origin over guide.
     */
    protected fun checkFromRouter() {
        if (fromWeb) {
            if (webSetOrigin) {
                ClickUtils.clickOrigin(userLectures, this)
            } else {
                ClickUtils.clickGuide(userLectures, this)
            }
        }
    }

    protected fun gotoKETPractice() {
        // The two KET entries share this call and differ only in the mode number (3 here, 4 for
        // the exam).
        WebManager.openKETByLectureID(this, lectureID, 3)
    }

    protected fun gotoKETExam() {
        WebManager.openKETByLectureID(this, lectureID, 4)
    }

    /**
     * isRestart is false for a click on the write button and true when the EventBus event triggers
     * it; either way the result comes back through ketCombineWordLiveData.
     */
    protected fun getKETSentenceCombineData(isRestart: Boolean) {
        lectureIntroViewModel.getKETSentenceCombineData(lectureID, isRestart)
    }


    protected fun gotoReadingShow() {
        PublishRecordActivity.open(this, lecture)
    }

    protected fun gotoEditShow() {
        PublishReadingShowActivity.open(this, lecture)
    }


    protected fun gotoWPM() {
        // Requests the microphone first and the storage permission only after that is granted.
        // Only when both are granted does it open the WPM screen with the lecture; each denial
        // shows its own toast.
        PermissionHelper.instance().requestMicPhonePermission(this) { hasPermission ->
            if (hasPermission) {
                PermissionHelper.instance().requestStoragePermission(this@ExpLectureIntroduceActivity) { hasStoragePermission ->
                    if (hasStoragePermission) {
                        val b = Bundle()
                        b.putSerializable("activity_extra_params_key", lecture)
                        val intent = Intent(this@ExpLectureIntroduceActivity, WpmActivity::class.java)
                        intent.putExtra("activity_extra", b)
                        startActivityForResult(intent, 2001)
                    } else {
                        ToastUtil.showLENGTH_SHORT(R.string.permission_storage_deny_for_audio)
                    }
                }
            } else {
                ToastUtil.showLENGTH_SHORT(R.string.record_audio_permission_tip_content)
            }
        }
    }

    /**
     * Delivered on the main thread. It refetches the sentence-combine data as a restart, and the
     * observer then opens the matching screen again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: KPETCombineSentenceEvent) {
        getKETSentenceCombineData(true)
    }

    override fun onBackPressed() {
        // Sets result 2003 and finishes without calling the superclass back handling.
        setResult(2003)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this)
        myRecordJoinHelper?.onDestroy()
        // These progress values are static, so they are reset here to keep the next lecture page
        // from resuming at this lecture's positions.
        Constants.LOCAL_GUIDE_PLAY_PROGRESS = 0
        Constants.LOCAL_ORIGIN_PLAY_PROGRESS = 0
    }
}
