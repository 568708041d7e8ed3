/*
 * Builds the control strip for a course video by inflating a phone or pad layout, picked by
 * whether the device is over 7.5 inches, and adding it as this LinearLayout's child. Clicks on
 * back, the subtitle toggle, play and replay go to the optional MediaControlListener. The view
 * itself only flips the subtitle open/close selection; playback is left to the host. The subtitle
 * state is read from preferences once at construction and is never written back here, so a caller
 * that wants it kept must save the flag passed to onSubTitleButtonClick. The setters let the host
 * change visibility, images and the feedback entrance after construction.
 */
package com.alvevel.yueduying.phonics.control

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import cn.cydevex.util.DeviceUtils
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.showView
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.base.widget.MediaBreakPoints
import com.alvevel.base.widget.MediaControlView
import com.alvevel.yueduying.feedback.FeedBackEntranceWidget
import com.palfish.reading.camp.R

/**
 * 自然拼读 课程视频操作区
 *
 * 播放按钮 进度条 开关字幕  点读模式  状态不做保存 需要外部保存来设置
 *
 */
class PhonicsVideoControl constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), View.OnClickListener {

    private val backView: ImageView
    private val openView: View
    private val closeView: View
    private val feedBackEntrance: FeedBackEntranceWidget
    /**
     * Public so the host can drive playback progress directly. sbProgress is copied from
     * mediaControlView during init, so reassigning one of these vars does not update the other.
     */
    var mediaControlView: MediaControlView
    var sbProgress: MediaBreakPoints
    private val replayButtonView: ImageView
    private val ivSubtitle:View
    private val playButtonView: ImageView
    private val tvReplay:View
    private val subtitleTips:View


    /**
     * Receives every forwarded click; while null, clicks are ignored without error.
     */
    var expMediaControlClick: MediaControlListener? = null
    private var container: View

    /**
     * Derived from openView's selection, so it reflects the stored default plus any toggles made
     * since.
     */
    val subtitleEnable: Boolean
        get() = openView.isSelected


    init {
        // Read only here; this class never writes the flag, and toggles are reported only through
        // the listener.
        val subtitleEnable = PreferencesUtils.getDefaultTrueBoolean("lecture_phonics_subtitle_enable")//字幕开关

        val isOver7_5Inch = DeviceUtils.isOver7d5InchDevice(context)

        // The layout is inflated with this view as parent so it gets matching layout params, but
        // it is not attached; addView at the end of init attaches it exactly once.
        val root = LayoutInflater.from(context)

            //不是pad 一定会走进来，pad 才会走else
            .inflate(if (!isOver7_5Inch) R.layout.phonics_video_control else R.layout.phonics_video_control_pad, this, false)
        container = root.findViewById(R.id.cl_controller_container)


        openView = root.findViewById(R.id.tv_open)
        // openView and closeView always start in opposite selected states. onClick flips both, so
        // they stay complementary.
        openView.isSelected = subtitleEnable

        closeView = root.findViewById(R.id.tv_close)
        closeView.isSelected = !subtitleEnable


        playButtonView = root.findViewById(R.id.iv_media_play)
        playButtonView.setOnClickListener(this)
        // The play button starts selected; the host changes this through setPlayButtonSelect as
        // playback state changes.
        playButtonView.isSelected = true

        subtitleTips = root.findViewById(R.id.tv_subtitle_tips)

        backView = root.findViewById(R.id.iv_back)
        backView.setOnClickListener(this)
        // The view with id iv_interaction is the subtitle toggle, despite the field name.
        ivSubtitle = root.findViewById(R.id.iv_interaction)
        ivSubtitle.setOnClickListener(this)
        mediaControlView = root.findViewById(R.id.mcv_control_view)
        sbProgress = mediaControlView.sbProgress

        replayButtonView = root.findViewById(R.id.iv_media_replay)
        replayButtonView.setOnClickListener(this)
        tvReplay = root.findViewById(R.id.tv_replay)
        tvReplay.setOnClickListener(this)

        feedBackEntrance  = root.findViewById(R.id.feed_back_entrance)

        addView(root)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iv_back->{
                expMediaControlClick?.onBackButtonClick()
            }
            R.id.iv_interaction->{
                // Both labels are flipped and the new open state is reported. For example, if open
                // was selected, after the tap open is false, close is true, and the listener
                // receives false.
                openView.isSelected = !openView.isSelected
                closeView.isSelected = !closeView.isSelected
                expMediaControlClick?.onSubTitleButtonClick(openView.isSelected)
            }
            R.id.iv_media_play-> {
                // Play, replay and the replay label all call onExpPlayButtonClick, so the listener
                // cannot tell which of them was tapped.
                expMediaControlClick?.onExpPlayButtonClick()
            }
            R.id.iv_media_replay, R.id.tv_replay-> {
                expMediaControlClick?.onExpPlayButtonClick()
            }
        }
    }


    /**
     * Maps a boolean onto the project's showView/goneView extensions, so a hidden view takes no
     * layout space.
     */
    private fun setViewVisible(view: View, show: Boolean) {
        if (show) {
            view.showView()
        } else {
            view.goneView()
        }
    }


    fun setBackVisible(visible: Boolean) {
        setViewVisible(backView, visible)
    }

    fun setBackImageResource(resId: Int) {
        backView.setImageResource(resId)
    }

    /**
     * Also hides the tips label. setInteractionVisible(true) restores the toggle and both labels
     * but not the tips, which need setSubtitleTipsVisible.
     */
    fun hideSubtitle() {
        ivSubtitle.visibility = GONE
        openView.visibility = GONE
        closeView.visibility = GONE
        subtitleTips.visibility = GONE
    }

    fun setSubtitleTipsVisible(visible: Boolean) {
        setViewVisible(subtitleTips, visible)
    }

    fun setInteractionVisible(visible: Boolean) {
        setViewVisible(ivSubtitle, visible)
        setViewVisible(openView, visible)
        setViewVisible(closeView, visible)
    }

    //设置播放按钮选中状态
    fun setPlayButtonSelect(isSelect: Boolean) {
        playButtonView.isSelected = isSelect
    }

    /**
     * The replay icon and its text label are always shown or hidden together.
     */
    fun setReplayButtonVisible(visible: Boolean) {
        if (visible) {
            replayButtonView.showView()
            tvReplay.showView()
        }else {
            replayButtonView.goneView()
            tvReplay.goneView()
        }

    }

    /**
     * set replay view image resource
     *
     * @param resId
     */
    fun setReplayImageResource(resId: Int) {
        replayButtonView.setImageResource(resId)
    }

    /**
     * set play view image resource
     *
     * @param resId
     */
    fun setPlayImageResource(resId: Int) {
        playButtonView.setImageResource(resId)
    }

    /**
     * set feedBack enter visable
     *
     * @param visible
     */
    fun setFeedbackEntranceVisible(visible: Boolean) {
        // Only changes visibility; user and feedback ids are supplied separately through
        // setUserFeedbackId.
        setViewVisible(feedBackEntrance, visible)
    }

    /**
     * set feedBack user and feedBack id
     *
     * @param userId
     * @param feedBackId
     */
    fun setUserFeedbackId(userId: Long, feedBackId: Long) {
        feedBackEntrance.setUserFeedbackId(userId, feedBackId)
    }

    /**
     * set feedBack enter click callback
     *
     * @param callBack
     */
    fun setClickEntranceCallBack(callBack: () -> Unit) {
        feedBackEntrance.clickEntranceCallBack = callBack
    }

    /**
     * Implemented by the host screen; it is set through expMediaControlClick.
     */
    interface MediaControlListener {
        fun onExpPlayButtonClick()
        fun onBackButtonClick()
        fun onSubTitleButtonClick(isOpen:Boolean)
    }
}
