/*
 * Shows one lecture page in landscape: it reads a UserLectures from the launching intent, inflates
 * a tablet or phone layout, fills the book details, and puts into the right-hand container either
 * a locked or not-ready panel or a media player, depending on the lecture status. The ViewModel
 * supplies like state, an unlock countdown, teacher status and reloaded lecture details through
 * LiveData. EventBus events reload the detail after a purchase, switch the player between guide
 * and origin resources, open full screen, follow-read or practice, and post a playback
 * notification when the app pauses. Breakpoints reported by the player open an interaction view
 * over the content, and that view resumes playback through the ContinuePlayListener callbacks.
 * initData must run before getContentView because getContentView reads lectureID and the parsed
 * lecture.
 */
package com.alvevel.yueduying.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.event.AppPauseEvent
import com.alvevel.base.event.BuyCourseEvent
import com.alvevel.base.event.MediaModelEvent
import com.alvevel.base.inter.OnTrackBreakPoints
import com.alvevel.base.manager.WebManager
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.MediaNotifyEntity
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.GlideUtils
import com.alvevel.base.utils.TraceUtils
import com.alvevel.base.widget.MediaControlView
import com.alvevel.base.widget.MediaTrackAnimView
import com.alvevel.base.widget.MultipleChoiceAnimView
import com.alvevel.base.widget.VideoView
import com.alvevel.base.widget.VoiceView
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.ActivityVideoClassBinding
import com.alvevel.yueduying.databinding.ActivityVideoClassPadBinding
import com.alvevel.yueduying.databinding.IncludeBookNotReadyBinding
import com.alvevel.yueduying.databinding.IncludeMediaContainerBinding
import com.alvevel.yueduying.ui.home.MyTeacherActivity
import com.alvevel.yueduying.utils.NotifyUtils
import com.alvevel.yueduying.viewmodule.VideoClassViewModel
import com.obvalia.log.TkLog as TKLog
import com.obvalia.utils.AndroidPlatformUtil
import com.obvalia.utils.permission.PermissionHelper
import com.obvalia.utils.toast.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the breakpoint listener for whichever player it creates and as the resume listener for
 * the interaction views it opens, so every playback callback comes back to this one activity.
 */
open class VideoClassActivity : BaseLandActivity(), OnTrackBreakPoints,
    MediaTrackAnimView.ContinuePlayListener {

    /**
     * Assigned in initData and replaced whenever reGetLectureLiveData delivers a non-null user
     * lecture; lecture and lectureStatus are always re-derived from it through parseData.
     */
    private lateinit var userLectures: MainBookList.UserLectures
    private lateinit var lecture: MainBookList.Lecture
    /**
     * A new instance is created on each Recording breakpoint and replaces whatever llContainer
     * held before.
     */
    private var mediaTrackAnimView: MediaTrackAnimView? = null
    private var multipleChoiceAnimView: MultipleChoiceAnimView? = null
    /**
     * Read only by the join button in status 1: value 2 opens the free-lecture web page, and any
     * other value opens the buy page.
     */
    private var courseType = 0
    /**
     * Set once in initData from lecture.id and not updated when a reload replaces lecture.
     */
    private var lectureID = 0L
    /**
     * Selects the branch of leftView; a reload can change it from 1 to 6 before the panel is
     * rebuilt.
     */
    private var lectureStatus = 0
    /**
     * True only when the origin resource type equals "video"; a null origin or type gives false.
     * changeMediaSrc uses it to pick the player type for origin playback.
     */
    private var isOriginalVideo = false
    /**
     * Defaults to true and is protected so a subclass can choose the voice player. Status 4 setup,
     * changeBack, continuePlayMedia and continuePlayMediaError all read it to decide which player
     * they act on.
     */
    protected var isVideo = true
    private lateinit var videoClassViewModel: VideoClassViewModel
    /**
     * Holds the last VideoView inflated by getMediaView. After a switch between player types, the
     * other field can still refer to an earlier, released view, so both fields are released and
     * paused together.
     */
    private var videoView: VideoView? = null
    private var voiceView: VoiceView? = null
    /**
     * Assigned only in the status 4 branch, where it is the tablet or phone container of
     * mediaBinding. Before that it is null, so the ?. calls on it do nothing.
     */
    private var flMediaContainer: RelativeLayout? = null
    /**
     * Hosts the VideoView while in full screen; it is hidden again by exitFullScreen.
     */
    private lateinit var rlFullScreen: RelativeLayout
    /**
     * Overlay that holds the current breakpoint interaction view; it is cleared before each new
     * one is added.
     */
    private lateinit var llContainer: LinearLayout
    /**
     * Holds the single view built by leftView; it is emptied and refilled on the first load and on
     * each reload.
     */
    private lateinit var rightContainer: FrameLayout
    private lateinit var bookImgView: ImageView
    private lateinit var bookNameView: TextView
    private lateinit var ivBack: ImageView

    //课程等级与标签
    private lateinit var bookLevel: TextView
    private lateinit var tvRightBookTag: TextView
    private lateinit var tvLeftBookTag: TextView

    //课程信息
    private lateinit var tvSuitAgeValue: TextView
    private lateinit var tvAbcCountValue: TextView
    private lateinit var tvBookGradeValue: TextView
    private lateinit var tvBookIntro: TextView

    // 课程信息key
    private lateinit var tvSuitAgeKey: TextView
    private lateinit var tvAbcCountKey: TextView
    private lateinit var tvBookGradeKey: TextView

    //人数统计
    private lateinit var tvWatchCount: TextView
    private lateinit var tvCommentCount: TextView
    private lateinit var tvLikeCount: TextView

    //点赞状态
    private lateinit var ivMediaLike: ImageView

    //全屏
    private lateinit var ivExitFullScreen: ImageView
    /**
     * Re-inflated by every initNotReadyBinding call. The countdown and teacher observers write
     * into whichever binding is current; the field is null if the lecture was shown in status 4
     * from the start.
     */
    private var notReadyBinding: IncludeBookNotReadyBinding? = null
    private var mediaBinding: IncludeMediaContainerBinding? = null
    /**
     * Exactly one of the two layout bindings is assigned, chosen by isOver7d5InchDevice in
     * getContentView.
     */
    private var videoClassBinding: ActivityVideoClassBinding? = null
    private var padVideoClassBinding: ActivityVideoClassPadBinding? = null

    /**
     * Without the bundle, it opens the course center, finishes, and returns false without calling
     * super. Otherwise the bundle must hold a UserLectures under the params key; a missing entry
     * or another type fails the cast.
     */
    override fun initData(): Boolean {
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val extras = this.intent.getBundleExtra("activity_extra")
        if (extras == null) {
            val toCourseCenter = Intent(this, CourseCenterActivity::class.java)
            startActivity(toCourseCenter)
            finish()
            return false
        }
        userLectures = extras.getSerializable("activity_extra_params_key") as MainBookList.UserLectures
        courseType = userLectures.courseType
        // parseData must run before the next line, because it assigns the lateinit lecture that
        // supplies the id.
        parseData(userLectures)
        lectureID = lecture.id
        return super.initData()
    }

    /**
     * Throws if the user lecture has no lecture. This is called for the initial extras and again
     * for every reloaded detail.
     */
    private fun parseData(userLectures: MainBookList.UserLectures) {
        lecture = userLectures.lecture!!
        lectureStatus = userLectures.status
    }

    /**
     * Binds both layouts' views to the same lateinit fields, because the tablet and phone bindings
     * expose matching ids. Every later method works on those fields without knowing which layout
     * is active.
     */
    override fun getContentView(): View {
        videoClassViewModel = ViewModelProviders.of(this).get<VideoClassViewModel>(VideoClassViewModel::class.java)
        // Long to Int conversion keeps only the low 32 bits, so ids beyond the Int range do not
        // reach the ViewModel unchanged.
        videoClassViewModel.lectureID = lectureID.toInt()
        // The same device-size test is repeated below to choose the root and in status 4 to choose
        // the media container, so all three choices agree.
        if (AndroidPlatformUtil.isOver7d5InchDevice(this)) {
            padVideoClassBinding = ActivityVideoClassPadBinding.inflate(layoutInflater)
            if (padVideoClassBinding != null) {
                bookImgView = padVideoClassBinding!!.iBookCover.ivBookCover
                bookNameView = padVideoClassBinding!!.tvBookName
                bookLevel = padVideoClassBinding!!.tvBookLevel
                tvLeftBookTag = padVideoClassBinding!!.tvLeftBookTag
                tvRightBookTag = padVideoClassBinding!!.tvRightBookTag
                tvSuitAgeValue = padVideoClassBinding!!.tvSuitAgeValue
                tvBookGradeValue = padVideoClassBinding!!.tvBookGradeValue
                tvAbcCountValue = padVideoClassBinding!!.tvAbcCountValue
                tvBookIntro = padVideoClassBinding!!.tvBookIntro
                ivBack = padVideoClassBinding!!.ivBack
                ivMediaLike = padVideoClassBinding!!.ivMediaLike
                rlFullScreen = padVideoClassBinding!!.rlFullScreen
                ivExitFullScreen = padVideoClassBinding!!.ivExitFullScreen
                tvSuitAgeKey = padVideoClassBinding!!.tvSuitAgeKey
                tvAbcCountKey = padVideoClassBinding!!.tvAbcCountKey
                tvBookGradeKey = padVideoClassBinding!!.tvBookGradeKey
                tvWatchCount = padVideoClassBinding!!.tvPeopleWatched
                tvCommentCount = padVideoClassBinding!!.tvPeopleComment
                tvLikeCount = padVideoClassBinding!!.tvPeopleLike
                rightContainer = padVideoClassBinding!!.flVideoContainer
                llContainer = padVideoClassBinding!!.llContainer
            }
        } else {
            videoClassBinding = ActivityVideoClassBinding.inflate(layoutInflater)
            if (videoClassBinding != null) {
                bookImgView = videoClassBinding!!.iBookCover.ivBookCover
                bookNameView = videoClassBinding!!.tvBookName
                bookLevel = videoClassBinding!!.tvBookLevel
                tvLeftBookTag = videoClassBinding!!.tvLeftBookTag
                tvRightBookTag = videoClassBinding!!.tvRightBookTag
                tvSuitAgeValue = videoClassBinding!!.tvSuitAgeValue
                tvBookGradeValue = videoClassBinding!!.tvBookGradeValue
                tvAbcCountValue = videoClassBinding!!.tvAbcCountValue
                tvBookIntro = videoClassBinding!!.tvBookIntro
                ivBack = videoClassBinding!!.ivBack
                ivMediaLike = videoClassBinding!!.ivMediaLike
                rlFullScreen = videoClassBinding!!.rlFullScreen
                ivExitFullScreen = videoClassBinding!!.ivExitFullScreen
                tvSuitAgeKey = videoClassBinding!!.tvSuitAgeKey
                tvAbcCountKey = videoClassBinding!!.tvAbcCountKey
                tvBookGradeKey = videoClassBinding!!.tvBookGradeKey
                tvWatchCount = videoClassBinding!!.tvPeopleWatched
                tvCommentCount = videoClassBinding!!.tvPeopleComment
                tvLikeCount = videoClassBinding!!.tvPeopleLike
                rightContainer = videoClassBinding!!.flVideoContainer
                llContainer = videoClassBinding!!.llContainer
            }
        }
        // leftView is read only after the ViewModel exists, because status 3 calls
        // checkHasTeacherWeChat and handleCountDown on it.
        rightContainer.removeAllViews()
        rightContainer.addView(leftView)
        return if (AndroidPlatformUtil.isOver7d5InchDevice(this)) {
            padVideoClassBinding!!.root
        } else {
            videoClassBinding!!.root
        }
    }

    /**
     * A computed property: every read inflates new bindings and wires new listeners, so it is read
     * only when rightContainer's content is replaced. Statuses 1, 2, 3 and 6 show the not-ready
     * panel with different texts and actions, status 4 builds the player, and any other value
     * yields an empty View.
     */
    private val leftView: View?
        get() {
            var view2: View? = null
            when (lectureStatus) {
                // Counts hidden, tip shown, and a join button that opens a web page chosen by
                // courseType.
                1 -> {
                    initNotReadyBinding()
                    notReadyBinding?.llCountContainer?.setVisibility(View.INVISIBLE)
                    notReadyBinding?.tvNotJoin?.setVisibility(View.VISIBLE)
                    notReadyBinding?.dtvReadingShow?.setOnClickListener { gotoReadingShow() }
                    notReadyBinding?.tvJoinNow?.setOnClickListener {
                        if (courseType == 2) {
                            WebManager.openWeb(this@VideoClassActivity, WebManager.GET_FREE_LECTURE_URL)
                        } else {
                            // projectID is passed as Int, with the same truncation as lectureID
                            // for large values.
                            WebManager.openBuyLectureWeb(
                                this@VideoClassActivity,
                                92,
                                userLectures.projectID.toInt()
                            )
                        }
                    }
                    view2 = notReadyBinding?.root
                }
                // Counts hidden and join button removed; only the not-ready tip and the
                // reading-show link remain.
                2 -> {
                    initNotReadyBinding()
                    notReadyBinding?.llCountContainer?.setVisibility(View.INVISIBLE)
                    notReadyBinding?.tvNotJoin?.setVisibility(View.VISIBLE)
                    notReadyBinding?.tvJoinNow?.setVisibility(View.GONE)
                    notReadyBinding?.tvNotJoin?.setText(getText(R.string.not_ready_res_tips))
                    notReadyBinding?.dtvReadingShow?.setOnClickListener { gotoReadingShow() }
                    view2 = notReadyBinding?.root
                }
                // The count area is shown for the countdown. handleCountDown feeds
                // countDownLiveDate, which registerListeners writes into this panel, and
                // checkHasTeacherWeChat feeds teacherStatusLiveDate, which may hide the join
                // button.
                3 -> {
                    initNotReadyBinding()
                    videoClassViewModel.checkHasTeacherWeChat()
                    notReadyBinding?.llCountContainer?.setVisibility(View.VISIBLE)
                    notReadyBinding?.tvNotJoin?.setVisibility(View.INVISIBLE)
                    notReadyBinding?.tvJoinNow?.setText(getText(R.string.not_ready_contact_to_unlock))
                    notReadyBinding?.dtvReadingShow?.setOnClickListener { gotoReadingShow() }
                    notReadyBinding?.tvJoinNow?.setOnClickListener {
                        MyTeacherActivity.open(this@VideoClassActivity)
                    }
                    videoClassViewModel.handleCountDown(userLectures.unlockTime)
                    view2 = notReadyBinding?.root
                }
                // Configures the mode switch from the lecture: origin voice is on when a guide
                // resource exists, switching needs both guide and origin resources, and the sink
                // mode is visible only for a nonzero bookID.
                4 -> {
                    val originResource: MainBookList.OriginalResource? = lecture.originResource
                    isOriginalVideo = originResource?.type.equals("video")
                    mediaBinding = IncludeMediaContainerBinding.inflate(layoutInflater)
                    if (lecture.guideResource != null) {
                        mediaBinding!!.mmcModelChange.isOriginVoice = true
                    } else {
                        mediaBinding!!.mmcModelChange.isOriginVoice = false
                    }
                    if (lecture.guideResource == null || lecture.originResource == null) {
                        mediaBinding!!.mmcModelChange.canChangeOrigin = false
                    } else {
                        mediaBinding!!.mmcModelChange.canChangeOrigin = true
                    }
                    if (lecture.bookID != 0L) {
                        mediaBinding!!.mmcModelChange.setSinkModelVisibility(true)
                    } else {
                        mediaBinding!!.mmcModelChange.setSinkModelVisibility(false)
                    }
                    mediaBinding!!.mmcModelChange.setPracticeModelVisibility(lecture.bookID)
                    flMediaContainer = if (AndroidPlatformUtil.isOver7d5InchDevice(this)) {
                        mediaBinding!!.flPadMediaContainer
                    } else {
                        mediaBinding!!.flMediaContainer
                    }
                    // Order matters: getMediaView creates the player that the id, name and source
                    // setters below write to.
                    getMediaView(isVideo)
                    if (isVideo) {
                        videoView?.lectureId = lectureID
                        videoView?.lectureName = lecture.name
                    } else {
                        voiceView?.lectureId = lectureID
                        voiceView?.lectureName = lecture.name
                    }
                    setMediaSrc(isVideo)
                    view2 = mediaBinding?.root
                }
                // The join button starts the scan screen with request code 2001, which
                // onActivityResult answers by reloading the lecture detail.
                6 -> {
                    initNotReadyBinding()
                    notReadyBinding?.tvNotJoin?.setText(getText(R.string.not_ready_lock_tips))
                    notReadyBinding?.tvNotJoin?.setVisibility(View.VISIBLE)
                    notReadyBinding?.tvJoinNow?.setText(getText(R.string.not_ready_scan_to_unlock))
                    notReadyBinding?.dtvReadingShow?.setOnClickListener { gotoReadingShow() }
                    notReadyBinding?.tvJoinNow?.setOnClickListener {
                        startActivityForResult(
                            Intent(
                                this@VideoClassActivity,
                                BookListScanActivity::class.java
                            ), 2001
                        )
                    }
                    view2 = notReadyBinding?.root
                }
                else -> {
                    // Any unlisted status still gives rightContainer a child, an empty View.
                    view2 = View(this)
                }
            }
            return view2
        }

    /**
     * Creates a fresh panel binding on each call and loads the lecture's front picture, whose url
     * may be null, into its cover.
     */
    private fun initNotReadyBinding() {
        notReadyBinding = IncludeBookNotReadyBinding.inflate(layoutInflater)
        val url: String? = lecture.frontPicture?.url
        GlideUtils.loadRoundPic(this, url, notReadyBinding?.ivVoiceCover)
    }

    /**
     * Replaces the container's content with a newly inflated player of the requested type and
     * registers this activity for its breakpoint callbacks. The previous player is not released
     * here; callers that switch sources call releaseMedia first.
     */
    private fun getMediaView(isVideo: Boolean) {
        flMediaContainer?.removeAllViews()
        if (isVideo) {
            videoView = LayoutInflater.from(this)
                .inflate(R.layout.include_video_view, null) as VideoView
            flMediaContainer?.setVisibility(View.VISIBLE)
            flMediaContainer?.addView(videoView)
            videoView!!.onTrackBreakPoints = this
        } else {
            voiceView = LayoutInflater.from(this)
                .inflate(R.layout.include_voice_view, null) as VoiceView
            // Only the voice player switches its control view to changeToExpAudioController.
            voiceView!!.iControlView.changeToExpAudioController()
            flMediaContainer?.setVisibility(View.VISIBLE)
            flMediaContainer?.addView(voiceView)
            voiceView!!.onTrackBreakPoints = this
        }
    }

    /**
     * Loads guide media into the current player: its duration, path or url, breakpoints, cover
     * (video only) and start position from guidePlayPos. Any missing piece is skipped and leaves
     * the player's own default.
     */
    private fun setMediaSrc(isVideo: Boolean) {
        if (isVideo) {
            lecture.guideResource?.let {
                val video: MainBookList.Video? = it.video
                if (video != null) {
                    videoView?.setMediaTime(video.mediaLength.toLong())
                    videoView?.mVideoPath = video.url
                }
            }
            // videoView is non-null here because this runs right after getMediaView(true) in the
            // status 4 branch.
            if (lecture.guideInteraction != null && lecture.guideInteraction?.pointsConfig != null) {
                videoView!!.videoViewBinding.iControlView.setBreakPointsData(
                    lecture.guideInteraction!!.pointsConfig!!
                )
            }
            if (lecture.frontPicture != null) {
                val cover: String? = lecture.frontPicture!!.url
                if (cover != null) {
                    videoView?.coverUrl = cover
                    videoView?.setCoverSrc(cover)
                }
            }
            videoView?.startPos = userLectures.guidePlayPos
        } else {
            voiceView?.setBookInfo(lecture)
            lecture.guideResource?.let {
                val audio: MainBookList.Audio? = it.audio
                if (audio != null) {
                    val mediaTime: Long = audio.mediaLength.toLong()
                    voiceView?.setMediaTime(mediaTime)
                }
            }
            if (lecture.guideInteraction != null && lecture.guideInteraction?.pointsConfig != null) {
                voiceView!!.iControlView.setBreakPointsData(
                    lecture.guideInteraction?.pointsConfig!!
                )
            }
            if (lecture.guideResource != null) {
                val audioUrl: String? = lecture.guideResource!!.audio?.url
                if (audioUrl != null) {
                    voiceView?.mAudioPath = audioUrl
                }
            }
            voiceView?.startPos = userLectures.guidePlayPos
        }
    }

    /**
     * Switches playback to the origin resource. It builds a player of the type given by
     * isOriginalVideo rather than isVideo, marks lectureType 2, and resets it with the origin url,
     * which may be null. No breakpoint data or start position is given to the new player here.
     */
    private fun changeMediaSrc() {
        releaseMedia()
        getMediaView(isOriginalVideo)
        var mediaTime: Long
        var audioUrl: String?
        var videoUrl: String?
        if (isOriginalVideo) {
            videoView?.lectureId = lectureID
            videoView?.lectureType = 2
            lecture.originResource?.let {
                val video: MainBookList.Video? = it.video
                if (video != null) {
                    videoView?.setMediaTime(video.mediaLength.toLong())
                }
            }

            videoUrl = lecture.originResource?.video?.url
            videoView?.resetVideo(videoUrl)
        } else {
            voiceView?.lectureId = lectureID
            voiceView?.lectureType = 2
            lecture.originResource?.let {
                val audio: MainBookList.Audio? = it.audio
                if (audio != null) {
                    mediaTime = audio.mediaLength.toLong()
                    voiceView?.setMediaTime(mediaTime)
                }
            }
            voiceView?.setBookInfo(lecture)

            audioUrl = lecture.originResource?.audio?.url
            voiceView?.resetAudio(audioUrl)
        }
    }

    /**
     * Returns to the guide resource with the player type from isVideo and lectureType 1, and
     * restores the breakpoints. Unlike setMediaSrc, it applies no cover or start position, so
     * playback starts where resetVideo or resetAudio puts it.
     */
    private fun changeBack() {
        releaseMedia()
        getMediaView(isVideo)
        var audioUrl: String?
        var mediaTime: Long
        var videoUrl: String?
        if (isVideo) {
            videoView?.lectureId = lectureID
            videoView?.lectureType = 1
            lecture.guideResource?.let {
                val video: MainBookList.Video? = it.video
                if (video != null) {
                    videoView?.setMediaTime(video.mediaLength.toLong())
                }
            }

            videoUrl = lecture.guideResource?.video?.url
            videoView?.resetVideo(videoUrl)
            if (lecture.guideInteraction != null) {
                lecture.guideInteraction?.pointsConfig?.let {
                    videoView!!.videoViewBinding.iControlView.setBreakPointsData(
                        it
                    )
                }
            }
            // The early return keeps the voice setup below for the non-video case only.
            return
        }

        voiceView?.lectureId = lectureID
        voiceView?.lectureType = 1
        lecture.guideResource?.let {
            val audio: MainBookList.Audio? = it.audio
            if (audio != null) {
                mediaTime = audio.mediaLength.toLong()
                voiceView?.setMediaTime(mediaTime)
            }
        }

        voiceView?.setBookInfo(lecture)

        audioUrl = lecture.guideResource?.audio?.url
        voiceView?.resetAudio(audioUrl)
        if (lecture.guideInteraction != null) {
            lecture.guideInteraction?.pointsConfig?.let {
                voiceView!!.iControlView.setBreakPointsData(
                    it
                )
            }
        }
    }

    /**
     * Releases both fields, because a switch can leave an earlier player in the field that is not
     * current.
     */
    private fun releaseMedia() {
        videoView?.release()
        voiceView?.release()
    }

    /**
     * Registers with EventBus; onDestroy unregisters. The header is filled once from the initial
     * lecture and is not refreshed by a reload.
     */
    override fun initViews() {
        EventBus.getDefault().register(this)

        //课程图片
        val cover = lecture.frontPicture
        val url = cover?.url
        GlideUtils.loadBookCover(this, url, bookImgView)
        //课程名
        bookNameView.setText(lecture.name)
        //课程等级
        if (!TextUtils.isEmpty(lecture.series)) {
            bookLevel.setText(lecture.series)
        } else {
            bookLevel.setVisibility(View.GONE)
        }
        //课程标签
        val tagList = lecture.tagList
        if (tagList != null) {
            val size = tagList.size
            if (size > 0) {
                tvLeftBookTag.setVisibility(View.VISIBLE)
                tvLeftBookTag.setText(tagList[0])
            }
            if (size > 1) {
                tvRightBookTag.setVisibility(View.VISIBLE)
                tvRightBookTag.setText(tagList[1])
            }
        }

        //课程信息
        if (!TextUtils.isEmpty(lecture.ages)) {
            tvSuitAgeValue.setText(lecture.ages)
        }
        if (!TextUtils.isEmpty(lecture.lexile)) {
            tvBookGradeValue.setText(lecture.lexile)
        }
        if (!TextUtils.isEmpty(lecture.vocabulary.toString())) {
            tvAbcCountValue.setText(lecture.vocabulary.toString())
        }
        //简介
        tvBookIntro.setText(lecture.description)
        //人数统计
        tvLikeCount.setText(lecture.likeNumber.toString() + "人")
        tvCommentCount.setText(lecture.commentNumber.toString() + "人")
        tvWatchCount.setText(lecture.studyNumber.toString() + "人")
    }

    /**
     * The back button sets result 2003 only while Constants.isLevelNeedReload is set, then
     * finishes either way.
     */
    override fun registerListeners() {
        ivBack.setOnClickListener {
            if (Constants.isLevelNeedReload) {
                setResult(2003)
            }
            finish()
        }
        // The like icon's selected state is changed only when likeLiveData emits; a click only
        // asks the ViewModel to like or cancel, based on the current state.
        ivMediaLike.setSelected(userLectures.liked)
        ivMediaLike.setOnClickListener {
            // An id of 0 means no usable lecture id, so the click is logged and ignored.
            if (lectureID == 0L) {
                TKLog.e("VideoClassActivity", "click like exception $lecture")
                return@setOnClickListener
            }
            TraceUtils.clickLike()
            if (ivMediaLike.isSelected) {
                videoClassViewModel.cancelLike(lectureID.toInt())
            } else {
                videoClassViewModel.clickLike(lectureID.toInt())
            }
        }
        videoClassViewModel.likeLiveData.observe(this) { like ->
            ivMediaLike.isSelected = like
        }

        // Expects the countdown as at least three colon-separated parts, so "01:02:03" becomes
        // hour "01", minute "02" and second "03". It writes into the current not-ready panel and
        // does nothing when none exists.
        videoClassViewModel.countDownLiveDate.observe(this) { countDown ->
            val count = countDown.split(":").toTypedArray()
            notReadyBinding?.tvCountHour?.setText(count[0])
            notReadyBinding?.tvCountMinute?.setText(count[1])
            notReadyBinding?.tvCountSecond?.setText(count[2])
        }

        // A reloaded detail replaces userLectures and the right panel only when userLecture is
        // present. lectureID and the header views keep their earlier values.
        videoClassViewModel.reGetLectureLiveData.observe(this) { detail ->
            val userLectures = detail.userLecture

            // 已购买但未拥有的锁定课程改为待扫码解锁状态
            if (userLectures?.status == 1) {
                if (detail.userCourse?.bought == true && detail.userCourse!!.owned == false) {
                    userLectures.status = 6
                }
            }

            if (userLectures != null) {
                this.userLectures = userLectures
                parseData(userLectures)
                // Rebuilding discards the old right-hand view; a new panel or player comes from
                // leftView for the updated status.
                rightContainer.removeAllViews()
                rightContainer.addView(leftView)
            }
        }

        // Hides the join button once a teacher has been added and shows it otherwise, on whichever
        // panel is current.
        videoClassViewModel.teacherStatusLiveDate.observe(this) { teacherWeChatStatus ->
            notReadyBinding?.tvJoinNow?.setVisibility(if (teacherWeChatStatus.isAddTeacher) View.GONE else View.VISIBLE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code for request 2001 triggers a reload, whether or not the scan succeeded.
        if (requestCode == 2001) {
            videoClassViewModel.reGetLectureDetail()
        }
    }

    /**
     * A purchase anywhere in the app reloads the detail, so a status 1 lecture can turn into
     * status 6 or another status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BuyCourseEvent) {
        videoClassViewModel.reGetLectureDetail()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mediaModelEvent: MediaModelEvent) {
        // Follow-read and practice pause both players before opening their web pages; origin voice
        // and origin explain swap the player's source.
        when (mediaModelEvent) {
            MediaModelEvent.PUBLISH_CARD -> gotoReadingShow()
            MediaModelEvent.FOLLOW_READ -> {
                videoView?.pause()
                voiceView?.pause()
                val lectureId: Int = lecture.id.toInt()
                WebManager.openFollowRead(this@VideoClassActivity, lectureId, lecture.bookID, "default")
            }
            MediaModelEvent.ORIGIN_VOICE -> {
                changeMediaSrc()
            }
            MediaModelEvent.ORIGIN_EXPLAIN -> {
                changeBack()
            }
            MediaModelEvent.FULL_SCREEN -> {
                fullScreen()
            }
            MediaModelEvent.PRACTICE_ONCE -> {
                videoView?.pause()
                voiceView?.pause()
                val lectureId: Int = lecture.id.toInt()
                WebManager.openPractice(this@VideoClassActivity, lectureId, lecture.bookID, "default")
            }
            else -> {}
        }
    }

    /**
     * Passes the Lecture, not the UserLectures, under the same bundle keys that initData reads.
     */
    private fun gotoReadingShow() {
        val bundle = Bundle()
        bundle.putSerializable("activity_extra_params_key", lecture)
        val intent = Intent(this, ReadingShowActivity::class.java)
        intent.putExtra("activity_extra", bundle)
        startActivity(intent)
    }

    /**
     * Reads the playing state before moving the VideoView into rlFullScreen and calls start again
     * afterwards only if it was playing. Index 0 places the video behind the children already in
     * rlFullScreen. With a voice player, videoView is null, so only the full-screen layer is
     * shown.
     */
    private fun fullScreen() {
        val isPlaying: Boolean? = videoView?.isPlaying
        flMediaContainer?.removeView(videoView)
        videoView?.fullScreen()
        rlFullScreen.addView(videoView, 0)
        if (isPlaying == true) {
            videoView?.start()
        }
        ivExitFullScreen.setOnClickListener { exitFullScreen() }
        rlFullScreen.setVisibility(View.VISIBLE)
    }

    /**
     * Reverses fullScreen: it moves the video back to the end of the media container and restarts
     * it only if it was playing.
     */
    private fun exitFullScreen() {
        val isPlaying: Boolean? = videoView?.isPlaying
        rlFullScreen.removeView(videoView)
        videoView?.exitFullScreen()
        flMediaContainer?.addView(videoView)
        if (isPlaying == true) {
            videoView?.start()
        }
        rlFullScreen.setVisibility(View.GONE)
    }

    /**
     * Posts a media notification with the lecture name only when one of the players is playing;
     * onResume cancels it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(appPauseEvent: AppPauseEvent) {
        if (videoView?.isPlaying() != true && voiceView?.isPlaying() != true) {
            return
        }
        val mediaNotifyEntity = MediaNotifyEntity()
        mediaNotifyEntity.setMRD(false)
        mediaNotifyEntity.setName(lecture.name)
        NotifyUtils.createNotifyService(this, mediaNotifyEntity)
    }

    override fun onResume() {
        super.onResume()
        TraceUtils.showVideoClassActivity()
        NotifyUtils.cancelNotifyService()
    }

    /**
     * The ViewModel check covers an activity destroyed before getContentView assigned it. EventBus
     * is unregistered to match the registration in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoView?.release()
        voiceView?.release()
        if (::videoClassViewModel.isInitialized) {
            videoClassViewModel.releaseTimer()
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called by the player with the index of the reached breakpoint, which indexes the same
     * pointsConfig list given to setBreakPointsData. Recording breakpoints open a
     * MediaTrackAnimView and play audio only after both microphone and storage permissions are
     * granted. All other types open a MultipleChoiceAnimView fed with that config.
     */
    override fun onTrackBreakPoints(index: Int, canTrack: Boolean, type: MediaControlView.PointConfig) {
        llContainer.removeAllViews()
        if (type == MediaControlView.PointConfig.Recording) {
            mediaTrackAnimView = MediaTrackAnimView(this)
            mediaTrackAnimView!!.continuePlayMedia = this
            llContainer.addView(mediaTrackAnimView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            llContainer.setVisibility(View.VISIBLE)
            // If either permission is refused, a toast is shown and the overlay stays visible with
            // nothing playing.
            PermissionHelper.instance().requestMicPhonePermission(this) { successRes ->
                if (successRes) {
                    PermissionHelper.instance().requestStoragePermission(this) { res ->
                        if (res) {
                            if (lecture.guideInteraction != null && lecture.guideInteraction?.pointsConfig != null
                                && lecture.guideInteraction!!.pointsConfig!![index] != null
                            ) {
                                mediaTrackAnimView?.playYouTurnAudio(
                                    lecture.guideInteraction!!.pointsConfig!![index],
                                    lectureID
                                )
                            }
                        } else {
                            ToastUtil.showLENGTH_SHORT(R.string.permission_storage_deny_for_audio)
                        }
                    }
                } else {
                    ToastUtil.showLENGTH_SHORT(R.string.record_audio_permission_tip_content)
                }
            }
        } else {
            multipleChoiceAnimView = MultipleChoiceAnimView(this)
            multipleChoiceAnimView!!.continuePlayMedia = this
            lecture.guideInteraction?.let {
                if (it.pointsConfig != null && it.pointsConfig!![index] != null) {
                    val config = it.pointsConfig!![index]
                    // Stamps the current lectureID onto the shared config object before passing it
                    // to the choice view.
                    config.lectureId = lectureID
                    multipleChoiceAnimView?.pointConfig = config
                }
            }
            llContainer.addView(multipleChoiceAnimView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            llContainer.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Called by the interaction view when it is done. It clears the overlay and toggles the player
     * chosen by isVideo, resuming the player paused while the overlay was up.
     */
    override fun continuePlayMedia() {
        llContainer.removeAllViews()
        llContainer.setVisibility(View.GONE)
        if (isVideo) {
            videoView?.togglePauseAndPlay()
        } else {
            voiceView?.togglePauseAndPlay()
        }
    }

    /**
     * Unlike continuePlayMedia, it only hides the overlay and does not remove its views; the next
     * breakpoint clears them.
     */
    override fun continuePlayMediaError(message: String) {
        ToastUtil.showLENGTH_SHORT(message)
        llContainer.setVisibility(View.GONE)
        if (isVideo) {
            videoView?.togglePauseAndPlay()
        } else {
            voiceView?.togglePauseAndPlay()
        }
    }

    /**
     * While an interaction view is open, the player it paused must stay paused.
     */
    override fun postCheckMediaIsPlaying() {
        if (videoView?.isPlaying() == true) videoView?.pause()
        if (voiceView?.isPlaying() == true) voiceView?.pause()
    }

    override fun onPassTrackBreakPoints() {
        // do nothing
    }
}
