/*
 * Hosts a landscape audio and video lecture player that restores the last played lecture or starts
 * a first one, and drives playback through MrdActivityViewModel. Loading runs as a chain of
 * observers: initData asks for recent data, recentListData builds the page adapter and asks for
 * course types, typeLiveData wires the pager and tabs and asks for a lecture list, and
 * lectureListData picks the lecture to play. Button clicks post MrdClickEvent objects, which
 * onMessageEvent hands to MrdDataHelper. A received UserLectures event starts a lecture through
 * initPlayingInfo and play. Those two methods keep currLecture, lectureID, playingLecture and
 * isOriginVoice in step for the other handlers.
 */
package com.alvevel.yueduying.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.viewModels
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.event.AppPauseEvent
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.MediaNotifyEntity
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.GlideUtils
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.base.utils.TimerUtils
import com.alvevel.base.utils.TraceUtils
import com.alvevel.yueduying.R
import com.alvevel.yueduying.adapter.MrdPageAdapter
import com.alvevel.yueduying.databinding.ActivityMrdBinding
import com.alvevel.yueduying.databinding.ItemMrdSetClockBinding
import com.alvevel.yueduying.event.MrdClickEvent
import com.alvevel.yueduying.ui.fragment.MrdFragment
import com.alvevel.yueduying.ui.mrd.MrdDataHelper
import com.alvevel.yueduying.utils.NotifyUtils
import com.alvevel.yueduying.viewmodule.MrdActivityViewModel
import com.google.android.material.tabs.TabLayout
import com.obvalia.log.TkLog as TKLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MrdActivity : BaseLandActivity() {
    /**
     * Assigned in getContentView; because it is lateinit, any read before that call throws.
     */
    lateinit var mrdBinding: ActivityMrdBinding
    private val mrdViewModel: MrdActivityViewModel by viewModels { MrdActivityViewModel.factory() }
    private var mrdPageAdapter: MrdPageAdapter? = null
    /**
     * Last tab chosen in the tab bar; clickLikeButton clears its selected look when the liked list
     * covers the pager.
     */
    private var selectTab: TabLayout.Tab? = null
    /**
     * False plays the lecture's guide resource (lecture type 1), true its original resource (type
     * 2); reset to false whenever a lecture is started by restore or first play.
     */
    private var isOriginVoice = false
    /**
     * Kept in step with playingLectureId by setCurPlayingLecture, and sent as clickLecture with
     * the previous and next events.
     */
    var playingLecture: MainBookList.Lecture? = null
    var playingLectureId: Int? = 0
    /**
     * Set only by play; the voice switch and single-loop completion replay this lecture.
     */
    private var currLecture: MainBookList.Lecture? = null
    /**
     * First entry of the recent list; on a start with no saved course it is played ahead of any
     * course lecture.
     */
    private var recentMrdLecture: MainBookList.UserLectures? = null
    /**
     * True when a course name was saved in preferences; decides which branch the lectureListData
     * observer takes.
     */
    private var isKeepPrevious = false
    private var lastPlayingLectureID = 0
    /**
     * The six labels pair with only five durations: index 0 turns the timer off, and index i from
     * 1 upward uses clockValueArray[i - 1].
     */
    private var setClockIndex = 0
    private val clockArray = arrayOf("不开启", "3小时", "90分钟", "60分钟", "30分钟", "15分钟")
    private val clockValueArray = arrayOf(10800L, 5400L, 3600L, 1800L, 900L)
    /**
     * Every TimerUtils call uses this tag, so releasing it before starting a timer leaves at most
     * one sleep countdown, and onDestroy can cancel it.
     */
    val mrdCountDownTag = "mrdCountDownTag"
    private var isLiked = false
    /**
     * Fragment index used for the liked list, both in the fragment's arguments and in
     * playingFragmentIndex.
     */
    private val likeIndex = -1
    /**
     * Pager page, or likeIndex, whose list holds the playing lecture; sent with every click event
     * so the handler knows which list to step through.
     */
    private var playingFragmentIndex = 0
    private var mrdFragment: MrdFragment? = null
    /**
     * Stays 0 until play runs; the like icon ignores clicks while it is 0.
     */
    private var lectureID = 0

    /**
     * Null input sets playingLectureId to null, not back to 0.
     */
    fun setCurPlayingLecture(lecture: MainBookList.Lecture?) {
        playingLecture = lecture
        playingLectureId = lecture?.id
    }

    override fun initData(): Boolean {
        Constants.mrdCourse = true
        isLiked = PreferencesUtils.getBoolean("mrd_is_liked_new")
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        EventBus.getDefault().register(this)
        mrdViewModel.getRecentCourseData()
        return super.initData()
    }

    override fun getContentView(): View {
        mrdBinding = ActivityMrdBinding.inflate(layoutInflater)
        return mrdBinding.root;
    }

    override fun initViews() {
        mrdViewModel.setFirstSpeed(mrdBinding.dtvMediaRate);
    }

    override fun registerListeners() {
        mrdBinding.ivBack.setOnClickListener {
            finish()
        }
        // A selected button means playing, so a click pauses when selected and starts otherwise,
        // then flips the state.
        mrdBinding.ivPlayButton.setOnClickListener {
            if (mrdBinding.ivPlayButton.isSelected) {
                mrdBinding.ivVoiceCover.stopAnim()
                mrdViewModel.pause()
            } else {
                mrdBinding.ivVoiceCover.startAnim()
                mrdViewModel.start()
            }
            mrdBinding.ivPlayButton.isSelected = !mrdBinding.ivPlayButton.isSelected
        }
        // This activity is registered, so its own onMessageEvent receives the event and passes it
        // on to MrdDataHelper.
        mrdBinding.ivPlayPre.setOnClickListener {
            val mrdClickEvent = MrdClickEvent()
            mrdClickEvent.clickLecture = playingLecture
            mrdClickEvent.clickPreButton = true
            mrdClickEvent.clickFragmentIndex = playingFragmentIndex
            EventBus.getDefault().post(mrdClickEvent)
        }
        mrdBinding.ivPlayNext.setOnClickListener {
            playNext()
        }

        mrdBinding.tvLike.setOnClickListener {
            TraceUtils.clickLikeInMrd()
            clickLikeButton()
        }
        // Adds or removes the like for the current lecture depending on the icon's state; the
        // likeLiveData observer then sets the icon.
        mrdBinding.ivMediaLike.setOnClickListener {
            if (lectureID == 0) {
                TKLog.e("MrdActivity", "click like exception ${currLecture?.toString()}")
                return@setOnClickListener
            }
            if (mrdBinding.ivMediaLike.isSelected) {
                mrdViewModel.cancelLike(lectureID, playingFragmentIndex)
            } else {
                mrdViewModel.clickLike(lectureID, playingFragmentIndex)
            }
        }
        // Selecting or reselecting a tab runs selectItem, which closes the liked list and restores
        // the tab indicator.
        mrdBinding.hsvContainer.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectTab = tab
                selectTab?.view?.isSelected = true
                selectItem()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                selectTab = tab
                selectTab?.view?.isSelected = true
                selectItem()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

        // The label comes from the flag before it flips. Example: with isOriginVoice false the
        // label becomes media_op_explain, the flag turns true, and the current lecture restarts
        // from its original resource.
        mrdBinding.dtvOriginVoice.setOnClickListener {
            mrdBinding.tvOriginVoice.text = if (isOriginVoice) {
                resources.getText(R.string.media_op_original_voice)
            } else {
                resources.getText(R.string.media_op_explain)
            }
            isOriginVoice = !isOriginVoice
            currLecture?.let {
                mrdViewModel.stop()
                play(it, isOriginVoice)
            }
        }
        // Rows are built only when the list is empty. Turning the timer off or letting it finish
        // removes all rows, so the next opening rebuilds them without a highlight.
        mrdBinding.dtvClock.setOnClickListener {
            if (mrdBinding.llClockList.visibility == View.VISIBLE) {
                mrdBinding.llClockList.visibility = View.GONE
            } else {
                mrdBinding.llClockList.visibility = View.VISIBLE
                if (mrdBinding.llClockList.childCount == 0) {
                    for (i: Int in clockArray.indices) {
                        val itemBinding = ItemMrdSetClockBinding.inflate(layoutInflater)
                        itemBinding.tvClock.text = clockArray[i]
                        // The last row gets no divider below it.
                        if (i == clockArray.size - 1) {
                            itemBinding.vDivider.visibility = View.GONE
                        }
                        itemBinding.root.setOnClickListener {
                            setClockIndex = i
                            // Index 0 cancels any running countdown and removes the rows.
                            if (i == 0) {
                                TimerUtils.releaseCountTimer(mrdCountDownTag)
                                mrdBinding.llClockList.removeAllViews()
                                mrdBinding.llClockList.visibility = View.GONE
                            } else {
                                TimerUtils.releaseCountTimer(mrdCountDownTag)
                                mrdBinding.llClockList.visibility = View.GONE
                                // Resets every row's countdown text and color before highlighting
                                // the chosen row.
                                for (j: Int in 0 until mrdBinding.llClockList.childCount) {
                                    val childAt = mrdBinding.llClockList.getChildAt(j)
                                    val tvCountDown: TextView =
                                        childAt.findViewById(R.id.tv_count_down)
                                    val tvClock: TextView = childAt.findViewById(R.id.tv_clock)
                                    tvCountDown.visibility = View.GONE
                                    tvClock.setTextColor(resources.getColor(R.color.bg_33))
                                }
                                itemBinding.tvCountDown.visibility = View.VISIBLE
                                itemBinding.tvClock.setTextColor(resources.getColor(R.color.c_ff5005))
                                // Example: index 2 uses clockValueArray[1] = 5400.
                                TimerUtils.countDownTime(
                                    mrdCountDownTag,
                                    clockValueArray[i - 1],
                                    object : TimerUtils.CountDownInter {
                                        override fun onTick(millisUntilFinished: Long) {
                                            // Example: 125000 ms gives second = 125 and the text
                                            // "(2:5)"; seconds are not zero-padded.
                                            val second = millisUntilFinished / 1000;
                                            itemBinding.tvCountDown.text =
                                                "(" + second / 60.toLong() + ":" + second % 60 + ")"
                                        }

                                        // Ends playback the same way a pause click does, then
                                        // clears the timer and the rows.
                                        override fun onFinish() {
                                            mrdBinding.ivPlayButton.isSelected = false
                                            mrdBinding.ivVoiceCover.stopAnim()
                                            mrdViewModel.pause()
                                            TimerUtils.releaseCountTimer(mrdCountDownTag)
                                            mrdBinding.llClockList.removeAllViews()
                                            mrdBinding.llClockList.visibility = View.GONE
                                        }
                                    }
                                )
                            }
                        }
                        mrdBinding.llClockList.addView(itemBinding.root)
                    }
                }
            }
        }
        mrdBinding.dtvMediaRate.setOnClickListener {
            mrdViewModel.setSpeed(mrdBinding.dtvMediaRate)
        }
        // The view model flag, the icon and the label flip together, so they stay in step.
        mrdBinding.dtvLoop.setOnClickListener {
            mrdViewModel.isSingleLoop = !mrdViewModel.isSingleLoop
            mrdBinding.ivLoopIcon.isSelected = !mrdBinding.ivLoopIcon.isSelected
            if (mrdViewModel.isSingleLoop) {
                mrdBinding.tvLoopType.text =
                    resources.getText(R.string.mrd_media_single_loop)
            } else {
                mrdBinding.tvLoopType.text =
                    resources.getText(R.string.mrd_media_list_loop)
            }
        }
        mrdViewModel.likeLiveData.observe(this) {
            mrdBinding.ivMediaLike.isSelected = it
        }
        // Reuses the adapter that the recentListData observer made, so a recent page added there
        // stays in place. It then attaches the adapter and links the tabs to the pager.
        mrdViewModel.typeLiveData.observe(this) {
            it?.let {
                if (mrdPageAdapter == null) {
                    mrdPageAdapter = MrdPageAdapter(this)
                }
                mrdPageAdapter?.initPageData(it)
                mrdBinding.vpContainer.adapter = mrdPageAdapter
                mrdBinding.vpContainer.offscreenPageLimit = 2
                mrdBinding.hsvContainer.setupWithViewPager(mrdBinding.vpContainer, true)
                // The saved lecture id is read from a like-specific key or a general key,
                // depending on isLiked. The saved name maps to a list type: "最近播放" gives
                // "recently_study_finished", "喜欢" gives "liked", and any other name gives
                // "course". With no saved name, the first course type is loaded with lecture id 0.
                if (it.size > 0) {
                    lastPlayingLectureID = if (isLiked) {
                        PreferencesUtils.getInt("mrd_like_playing_lecture_id_new")
                    } else {
                        PreferencesUtils.getInt("mrd_playing_lecture_id_new")
                    }
                    val lastCourseName = PreferencesUtils.getString("mrd_playing_course_name_new")
                    isKeepPrevious = !TextUtils.isEmpty(lastCourseName)
                    var type = if (lastCourseName == "最近播放") "recently_study_finished" else "course"
                    type = if (lastCourseName == "喜欢") "liked" else type
                    if (isKeepPrevious) {
                        mrdViewModel.getMrdCourseListType(type, PreferencesUtils.getInt("mrd_playing_course_id_new"), lastPlayingLectureID, false, true)
                    } else {
                        // no previous course saved: start with the first one
                        mrdViewModel.getMrdCourseListType(type, it[0].id, 0, false, true)
                    }
                }
            }
        }
        // Replaces the adapter on every emission and adds the recent page only when there is at
        // least one recent lecture. Asking for course types here fixes the order: recent, then
        // types, then lectures.
        mrdViewModel.recentListData.observe(this) {
            mrdPageAdapter = MrdPageAdapter(this)
            if (it != null) {
                if (it.lectures?.isNotEmpty() == true) {
                    recentMrdLecture = it.lectures!![0]
                    mrdPageAdapter?.addRecentDataToVP();
                }
            }
            mrdViewModel.getMrdCourseType()
        }
        mrdViewModel.lectureListData.observe(this) {
            if (isKeepPrevious) {
                // Restoring from the liked list: opens the liked fragment, then finds the saved
                // lecture.
                if (isLiked) {
                    playingFragmentIndex = likeIndex
                    clickLikeButton()
                    it.lectures?.let { t -> notifySpecifyPlaying(t,lastPlayingLectureID) }
                } else {
                    val lastCourseName = PreferencesUtils.getString("mrd_playing_course_name_new")
                    // The saved course name must match a page; if it returns null or -1, nothing
                    // is restored and nothing plays.
                    var selectPageIndex = mrdPageAdapter?.getSelectPageIndex(lastCourseName)
                    if (selectPageIndex != null && selectPageIndex != -1) {
                        playingFragmentIndex = selectPageIndex!!
                        mrdBinding.vpContainer.currentItem = playingFragmentIndex
                        it.lectures?.let { t -> notifySpecifyPlaying(t, lastPlayingLectureID) }
                    }
                }
            } else {
                // First start: the recent lecture wins. Otherwise the first lecture whose
                // lectureNumber is above 0 plays, and a null lectureNumber counts as 0 and is
                // skipped.
                if (recentMrdLecture != null) {
                    playFirstLoginLecture(recentMrdLecture!!)
                } else {
                    it.lectures?.apply {
                        for (lecture in this) {
                            if (lecture != null && (lecture.lecture?.lectureNumber ?: 0) > 0) {
                                playFirstLoginLecture(lecture)
                                break
                            }
                        }
                    }
                }
            }
        }
        // With the loop flag set, the same lecture replays in the same voice; otherwise a next
        // event is posted just as the next button does.
        mrdViewModel.setOnCompletionListener(object : MrdActivityViewModel.OnCompletionListener {
            override fun onCompletion(isLoop: Boolean) {
                if (isLoop) {
                    currLecture?.let { play(it, isOriginVoice) }
                } else {
                    playNext()
                }
            }
        })
    }

    /**
     * Marks the item as playing and posts a click for index 0 of fragment 0. It then resets to the
     * guide voice and starts playback.
     */
    private fun playFirstLoginLecture(item: MainBookList.UserLectures) {
        item.playing = true
        setCurPlayingLecture(item.lecture)
        Log.i("zl", "playingId4: ${playingLectureId}")
        val mrdClickEvent = MrdClickEvent()
        mrdClickEvent.clickIndex = 0
        mrdClickEvent.clickFragmentIndex = 0
        mrdClickEvent.clickLecture = item.lecture
        EventBus.getDefault().post(mrdClickEvent)
        isOriginVoice = false
        mrdBinding.ivMediaLike.isSelected = item.liked
        item.lecture?.let { initPlayingInfo(it, isOriginVoice) }
    }

    /**
     * Stops at the first lecture whose id matches. If none matches, nothing is posted or played,
     * and the playing state is left as it was.
     */
    private fun notifySpecifyPlaying(lectures: MutableList<MainBookList.UserLectures?>, lastPlayingLectureID: Int) {
        if (lectures.size > 0) {
            for (i: Int in lectures.indices) {
                if (lectures[i]?.lecture?.id == lastPlayingLectureID
                ) {
                    lectures[i]?.playing = true
                    setCurPlayingLecture(lectures[i]?.lecture)
                    Log.i("zl", "playingId3: ${playingLectureId}")

                    val mrdClickEvent = MrdClickEvent()
                    mrdClickEvent.clickIndex = i
                    mrdClickEvent.clickLecture = lectures[i]?.lecture
                    mrdClickEvent.clickFragmentIndex = playingFragmentIndex
                    EventBus.getDefault().post(mrdClickEvent)

                    isOriginVoice = false
                    mrdBinding.ivMediaLike.isSelected = lectures[i]?.liked == true
                    lectures[i]?.lecture?.let { initPlayingInfo(it, isOriginVoice) }

                    break
                }
            }
        }
    }

    /**
     * Runs only while the container is hidden, so repeated clicks do not replace the fragment.
     * commitNow attaches the fragment at once. The zero-height indicator and the deselected tab
     * make the tab bar look unselected; selectItem undoes both.
     */
    private fun clickLikeButton() {
        if (mrdBinding.flLikeContainer.visibility == View.GONE) {
            mrdFragment = MrdFragment()
            val bundle = Bundle()
            bundle.putString("course_name_key", "喜欢")
            bundle.putInt("course_fragment_index", likeIndex)
            mrdFragment?.arguments = bundle;
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_like_container, mrdFragment!!)
                .commitNow()

            mrdBinding.tvLike.isSelected = true
            mrdBinding.flLikeContainer.visibility = View.VISIBLE
            mrdBinding.hsvContainer.setSelectedTabIndicatorHeight(0)
            if (selectTab != null) {
                selectTab?.view?.isSelected = false
            }
        }
    }

    /**
     * Reverses clickLikeButton: restores a 3dp indicator, clears the like text state and hides the
     * liked container.
     */
    private fun selectItem() {
        mrdBinding.hsvContainer.setSelectedTabIndicatorHeight(
            resources.getDimension(
                R.dimen.dp_3
            ).toInt()
        )
        if (mrdBinding.tvLike.isSelected) {
            mrdBinding.tvLike.isSelected = false
        }
        if (mrdBinding.flLikeContainer.visibility == View.VISIBLE) {
            mrdBinding.flLikeContainer.visibility = View.GONE
        }
    }

    private fun playNext() {
        val mrdClickEvent = MrdClickEvent()
        mrdClickEvent.clickLecture = playingLecture
        mrdClickEvent.clickNextButton = true
        mrdClickEvent.clickFragmentIndex = playingFragmentIndex
        EventBus.getDefault().post(mrdClickEvent)
    }

    /**
     * Stops the cover animation before loading the new picture and then restarts it. It marks the
     * button as playing and starts the lecture. The posted MediaNotifyEntity carries the lecture
     * name.
     */
    private fun initPlayingInfo(userLecture: MainBookList.Lecture, isOrigin : Boolean) {
        mrdBinding.ivVoiceCover.stopAnim()
        GlideUtils.loadRoundPic(this, userLecture.frontPicture?.url, mrdBinding.ivVoiceCover)
        mrdBinding.ivVoiceCover.startAnim()
        mrdBinding.tvBookName.text = userLecture.name
        mrdBinding.tvBookLevel.text = userLecture.description
        mrdBinding.ivPlayButton.isSelected = true
        play(userLecture, isOrigin)
        val mediaNotifyEntity = MediaNotifyEntity()
        mediaNotifyEntity.isMRD = true
        mediaNotifyEntity.name = userLecture.name
        EventBus.getDefault().post(mediaNotifyEntity)
    }

    /**
     * Updates every piece of playing state and the view model's id, name and type before choosing
     * a URL. Resource type "video" uses the video URL and "audio" the audio URL; any other type or
     * a null URL means play is never called.
     */
    private fun play (userLecture: MainBookList.Lecture, isOrigin : Boolean) {
        currLecture = userLecture
        lectureID = userLecture.id
        setCurPlayingLecture(userLecture)
        mrdViewModel.setLectureId(lectureID)
        mrdViewModel.setLectureName(userLecture.name)
        hideSwitchButton(userLecture.guideResource, userLecture.originResource)
        if (isOrigin) {
            //原音播放
            mrdViewModel.setLectureType(2)
            userLecture.originResource?.let {
                if (it.type == "video") {
                    it.video?.url?.let { url -> mrdViewModel.play(url) }
                } else if (it.type == "audio") {
                    it.audio?.url?.let { url -> mrdViewModel.play(url) }
                }
            }
        } else {
            mrdViewModel.setLectureType(1)
            userLecture.guideResource?.let {
                if (it.type == "video") {
                    it.video?.url?.let { url -> mrdViewModel.play(url) }
                } else if (it.type == "audio") {
                    it.audio?.url?.let { url -> mrdViewModel.play(url) }
                }
            }
        }
    }

    /**
     * Since && binds tighter than ||, each flag is true when the resource is null or has neither
     * an audio nor a video URL. The voice switch shows only when both resources have one of them.
     */
    private fun hideSwitchButton(guideResource: MainBookList.GuideResource?, originResource: MainBookList.OriginalResource?) {
        var isGuideEmpty = (guideResource == null || TextUtils.isEmpty(guideResource.audio?.url)
                && TextUtils.isEmpty(guideResource.video?.url))

        var isOriginEmpty = (originResource == null || TextUtils.isEmpty(originResource.audio?.url)
                && TextUtils.isEmpty(originResource.video?.url))
        if (isGuideEmpty || isOriginEmpty){
            mrdBinding.dtvOriginVoice.visibility = View.GONE
        } else {
            if (mrdBinding.dtvOriginVoice.visibility == View.GONE) {
                mrdBinding.dtvOriginVoice.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Stops the current audio and records which list the lecture came from. It then starts the new
     * lecture in the voice already chosen, without resetting isOriginVoice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bookList: MainBookList.UserLectures) {
        mrdBinding.ivMediaLike.isSelected = bookList.liked
        bookList.lecture?.let {
            mrdViewModel.stop()
            playingFragmentIndex = bookList.playingFragmentIndex
            initPlayingInfo(it, isOriginVoice)
        }
    }

    /**
     * Shows a playback notification only while the view model reports playing; onResume removes
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(appPauseEvent: AppPauseEvent) {
        if (mrdViewModel.isPlaying) {
            val mediaNotifyEntity = MediaNotifyEntity()
            mediaNotifyEntity.isMRD = true
            mediaNotifyEntity.name = mrdViewModel.lectureName
            NotifyUtils.createNotifyService(this, mediaNotifyEntity)
        }
    }

    /**
     * All click events, including those this activity posts itself, go through MrdDataHelper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mrdClickEvent: MrdClickEvent) {
        MrdDataHelper.getInstance().handleMrdClickEvent(mrdClickEvent)
    }

    override fun onResume() {
        super.onResume()
        TraceUtils.showMrdActivity()
        NotifyUtils.cancelNotifyService()
    }

    /**
     * Stops playback, clears the global course flag and cancels the sleep timer. It then drops the
     * keep-screen-on flag and unregisters from EventBus, so no handler runs after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        mrdViewModel.stop()
        Constants.mrdCourse = false
        TimerUtils.releaseCountTimer(mrdCountDownTag)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        EventBus.getDefault().unregister(this)
    }

}
