/*
 * Builds the phonics video control bar. It inflates a phone or large-screen layout into itself and
 * seeds the subtitle on/off labels from a stored preference that defaults to on. Taps on the back,
 * subtitle, play and replay views go to one ExpMediaControlListener. The open and close labels
 * hold opposite selected states, and subtitleEnable reads the open label, so it follows each
 * toggle. The host sets expMediaControlClick after construction; the safe calls drop any tap that
 * comes before that.
 */
package com.alvevel.yueduying.ui.phonics.control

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
import com.palfish.reading.camp.R

class PhonicsVideoControl constructor(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet), View.OnClickListener {
    private var subtitleTips: View
    /**
     * This is the progress bar taken from mediaControlView after that view is switched to the
     * phonics controller. It is assigned in init, so it is set once construction finishes.
     */
    lateinit var sbProgress: MediaBreakPoints
    var expMediaControlClick: ExpMediaControlListener? = null

    private var replayButtonView: View
    private var playButtonView: ImageView
    private var container: View
    private var openView: View
    lateinit var mediaControlView: MediaControlView
    private var closeView: View
    private var ivSubtitle: View
    private var tvReplay: View

    /**
     * This reads the open label's selected flag rather than the preference, so it changes with
     * each toggle; the new state is not written back to storage here.
     */
    val subtitleEnable get() = openView.isSelected

    init {
        // The stored flag defaults to true when absent, so subtitles start enabled on first use.
        val subtitleEnable =
            PreferencesUtils.getDefaultTrueBoolean("lecture_phonics_subtitle_enable")
        val largeDevice = DeviceUtils.isOver7d5InchDevice(context)
        // The layout is inflated with attachToRoot false so the returned view is the layout's own
        // root, which init adds to this LinearLayout at its end.
        val inflate = LayoutInflater.from(context)
            .inflate(
                if (largeDevice) R.layout.phonics_video_control_pad else R.layout.phonics_video_control,
                this,
                false
            )
        container = inflate.findViewById(R.id.cl_controller_container)
        openView = inflate.findViewById(R.id.tv_open)
        openView.isSelected = subtitleEnable
        closeView = inflate.findViewById(R.id.tv_close)
        closeView.isSelected = !subtitleEnable
        playButtonView = inflate.findViewById(R.id.iv_media_play)
        playButtonView.setOnClickListener(this)
        // The play button starts selected; setPlayButtonSelect lets the host change it afterwards.
        playButtonView.isSelected = true
        subtitleTips = inflate.findViewById(R.id.tv_subtitle_tips)

        inflate.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        ivSubtitle = inflate.findViewById(R.id.iv_interaction)
        ivSubtitle.setOnClickListener(this)
        mediaControlView = inflate.findViewById(R.id.mcv_control_view)
        // The controller is switched before its progress bar is captured into sbProgress.
        mediaControlView.changeToPhonicsVideoController()
        sbProgress = mediaControlView.sbProgress
        replayButtonView = inflate.findViewById(R.id.iv_media_replay)
        replayButtonView.setOnClickListener(this)
        tvReplay = inflate.findViewById(R.id.tv_replay)
        tvReplay.setOnClickListener(this)
        this.addView(inflate)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> expMediaControlClick?.onBackButtonClick()
            R.id.iv_interaction -> {
                // Both labels flip together, and init starts them opposite, so exactly one stays
                // selected. For example, open true becomes false, close becomes true, and the
                // listener gets false.
                openView.isSelected = !openView.isSelected
                closeView.isSelected = !closeView.isSelected
                expMediaControlClick?.onSubTitleButtonClick(openView.isSelected)
            }
            R.id.iv_media_play -> {
                expMediaControlClick?.onExpPlayButtonClick()
            }
            // The replay icon and its text share the play callback, so the listener gets the same
            // call for play and replay taps.
            R.id.iv_media_replay, R.id.tv_replay -> {
                expMediaControlClick?.onExpPlayButtonClick()
            }
        }
    }


    /**
     * This hides the toggle, both labels and the tip without touching their selected flags, so
     * subtitleEnable keeps its value.
     */
    fun hideSubtitle() {
        ivSubtitle.visibility = View.GONE
        openView.visibility = View.GONE
        closeView.visibility = View.GONE
        subtitleTips.visibility = View.GONE
    }

    fun setPlayButtonSelect(select: Boolean) {
        playButtonView.isSelected = select
    }


    /**
     * 设置重播按钮，只是显示icon 和 字体
     */
    fun setReplayButtonVisible(visible: Boolean) {
        // The icon and its text always change visibility together.
        if (visible) {
            replayButtonView.showView()
            tvReplay.showView()
        } else {
            replayButtonView.goneView()
            tvReplay.goneView()
        }
    }


    /**
     * These are callbacks from the bar to its host; onSubTitleButtonClick receives the state after
     * the toggle.
     */
    interface ExpMediaControlListener {
        fun onExpPlayButtonClick()
        fun onSubTitleButtonClick(subtitleEnable: Boolean)
        fun onBackButtonClick()
    }
}
