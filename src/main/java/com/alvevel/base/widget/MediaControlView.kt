/*
 * A compound control that inflates a phone or tablet layout and wraps a MediaBreakPoints seek bar,
 * two time labels and a full-screen button. It listens to its own seek bar and forwards every
 * callback to seekBarTracking. During progress changes that come from playback and not from the
 * user, it also compares the progress with each breakpoint and reports onTrackBreakPoints. Ending
 * a drag, or calling seekByTime, can show a one-time toast and send a throttled drag report. The
 * remaining setters set the bar's range and progress, the time labels and the controller's
 * drawables.
 */
package com.alvevel.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import res.ColorResources
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import cn.cydevex.util.DeviceUtils
import com.alvevel.base.event.MediaModelEvent
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.Constants
import com.obvalia.data.EventReporter
import com.obvalia.utils.toast.ToastUtil
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

class MediaControlView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    SeekBar.OnSeekBarChangeListener {

    interface SeekBarTrackingListener {
        fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean)
        fun onStartTrackingTouch(seekBar: SeekBar?)
        fun onStopTrackingTouch(seekBar: SeekBar?)
        fun onTrackBreakPoints(progress: Int, isOnBreakPoint: Boolean, type: PointConfig)
    }

    private lateinit var container: LinearLayout
    private lateinit var tvTimeLength: TextView
    private lateinit var tvProgress: TextView
    private lateinit var fullScreen: View
    /**
     * Index of the breakpoint whose window was last entered, or -1 for none; canTrack decides
     * whether the next entry into a window is reported as true.
     */
    private var preIndex: Int = -1
    private var canTrack: Boolean = true
    /**
     * Captured when the view is built, so later changes to Constants.useInteraction are
     * not seen here unless setTmpUseInteraction is called.
     */
    private var tmpUseInteraction = Constants.useInteraction
    lateinit var sbProgress: MediaBreakPoints

    /**
     * Taken from the current progress on the first seekByTime call; it stays fixed until a caller
     * sets it back to 0.
     */
    var startDragPB: Int = 0
    var seekBarTracking: SeekBarTrackingListener? = null
    /**
     * Extra parameters sent with each drag report; the "progress" key is overwritten on every
     * report.
     */
    var umMap = mutableMapOf<String, Any>()
    /**
     * Time of the last drag report; it starts at 0, so the first drag is always reported.
     */
    private var dragStartTime: Long = 0
    /**
     * When true, playback progress changes skip breakpoint detection and reset its state, as a
     * user drag does.
     */
    var handleByUser: Boolean = false
    /// 拖动结束后是否提示并上报拖动事件
    private var showToast: Boolean = true

    init {
        orientation = HORIZONTAL
        val pad = DeviceUtils.isOver7d5InchDevice(context)
        // Inflated with no parent, so layout params are set by hand before the view is added.
        val rootView = LayoutInflater.from(context).inflate(if (pad) LayoutResources.base_media_control_layout_pad else LayoutResources.base_media_control_layout, null)
        val lp = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        rootView.layoutParams = lp
        addView(rootView)

        container = rootView.findViewById(ResourceIds.ll_controller_container)
        tvTimeLength = rootView.findViewById(ResourceIds.tvTimeLength)
        tvProgress = rootView.findViewById(ResourceIds.tvProgress)
        sbProgress = rootView.findViewById(ResourceIds.sbProgress)
        fullScreen = rootView.findViewById(ResourceIds.iv_fullscreen)
        fullScreen.setOnClickListener {
            BuriedPointReporter.clickFullScreen()
            EventBus.getDefault().post(MediaModelEvent.FULL_SCREEN)
        }
        sbProgress.setOnSeekBarChangeListener(this)
    }

    private fun toastDrag() {
        try {
            // Reports are sent at most once every 2000 ms; the toast appears only while
            // COURSE_DRAG_SEEK is false, and showing it sets the flag, so it is shown once.
            if (System.currentTimeMillis() - dragStartTime > 2000) {
                if (!Constants.COURSE_DRAG_SEEK) {
                    Constants.COURSE_DRAG_SEEK = true
                    ToastUtil.showLENGTH_SHORT("拖动进度条会影响学习时长的统计哦")
                }
                umMap["progress"] = sbProgress.progress
                EventReporter.reportEvent(context, "meidiaCtr", "drag", umMap)
                dragStartTime = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            // Failures in the toast or the report are printed and swallowed, so a drag never fails
            // because of them.
            e.printStackTrace()
        }
    }

    enum class PointConfig {
        Recording, MultipleChoice,DRAG_COMPLETION,MultipleChoice_new
    }

    /**
     * The match is exact and case-sensitive; a null or unknown type becomes MultipleChoice.
     */
    private fun type2Config(type: String?): PointConfig {

        return if (type == "recording") {
            PointConfig.Recording
        } else if (type == "drag_completion") {
            PointConfig.DRAG_COMPLETION
        }else if (type == "multiple_choice_new") {
            PointConfig.MultipleChoice_new
        } else {
            PointConfig.MultipleChoice
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Forwarded before any filtering, so the listener sees every change.
        seekBarTracking?.onProgressChanged(seekBar, progress, fromUser)
        if (!tmpUseInteraction || Constants.isMrdCourse) {
            return
        }
        // User drags, and changes made while handleByUser is set, fall to the else branch, which
        // re-arms detection.
        if (!fromUser && !handleByUser) {
            var index = 0
            for (point in sbProgress.pointsList) {
                point?.let {
                    val type = type2Config(it.type)
                    // The window is 150 progress units on each side; for example, a breakpoint at
                    // 10000 matches progress 9900 but not 10200.
                    if (abs(progress - (it.points)) <= 150) {
                        // While the bar stays in the same window, each tick re-arms canTrack and
                        // returns, which ends the loop, so later breakpoints get no call on that
                        // tick.
                        if (preIndex == index) {
                            canTrack = true
                            return
                        }
                        preIndex = index
                        // The false branch is hit when two windows overlap: at progress 5100 with
                        // breakpoints at 5000 and 5200, the first gets true and the second gets
                        // false on the same tick.
                        if (canTrack) {
                            seekBarTracking?.onTrackBreakPoints(index, true,type)
                            canTrack = false
                        } else {
                            seekBarTracking?.onTrackBreakPoints(index, false,type)
                        }
                    } else {
                        // Every breakpoint checked whose window the progress is outside gets a
                        // false report on each tick.
                        seekBarTracking?.onTrackBreakPoints(index, false,type)
                    }
                }
                // Null entries still advance the index, so it matches the position in pointsList.
                index++
            }
        } else {
            // Re-arming here lets the next playback pass through a breakpoint report it again.
            canTrack = true
            preIndex = -1
        }

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        seekBarTracking?.onStartTrackingTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBarTracking?.onStopTrackingTouch(seekBar)
        // showToast is turned off by the phonics and record-song styles.
        if (showToast) {
            toastDrag()
        }
    }

    fun setMediaMillTime(length: Long?) {
        length?.let {
            // The length is used as the bar's max unchanged; toInt wraps values above
            // Int.MAX_VALUE.
            sbProgress.max = length.toInt()
            tvTimeLength.text = DateUtils.millionsToNormalTime(length)
        }
    }

    fun setMediaTime(length: Int?) {
        length?.let {
            // The label is formatted from the new max, so it matches the bar's range.
            sbProgress.max = DateUtils.secondsToMills(length.toLong()).toInt()
            tvTimeLength.text = DateUtils.millionsToNormalTime(sbProgress.max.toLong())
        }
    }

    fun setCurrentMediaTime(length: Long) {
        // The bar clamps progress to 0..max, while the label shows the value that was passed in.
        sbProgress.progress = length.toInt()
        tvProgress.text = DateUtils.millionsToNormalTime(length)
    }

    fun seekToTime(mill: Long) {
        // The argument is passed through secondsToMills before it is set, unlike
        // setCurrentMediaTime.
        sbProgress.progress = DateUtils.secondsToMills(mill).toInt()
    }

    fun seekByTime(progress: Float, all: Float) {
        if (startDragPB == 0) {
            startDragPB = sbProgress.progress
        }
        // Each call offsets from startDragPB rather than adding to the previous call; progress 0.2
        // with all 1 passes 100 to secondsToMills.
        sbProgress.progress = startDragPB + DateUtils.secondsToMills((progress / all * 500).toLong()).toInt()
        if (showToast) {
            toastDrag()
        }
    }

    /**
     * The full-screen button shows selected while the player is full screen.
     */
    fun setFullScreenStates(full: Boolean) {
        fullScreen.isSelected = full
    }

    fun setTmpUseInteraction(tmpUseInteraction: Boolean) {
        // Replaces the snapshot of Constants.useInteraction that onProgressChanged checks.
        this.tmpUseInteraction = tmpUseInteraction
    }

    fun changeToExpAudioController() {
        tvTimeLength.setTextColor(context.getColor(ColorResources.bg_66))
        tvProgress.setTextColor(context.getColor(ColorResources.bg_66))
        sbProgress.progressDrawable = context.getDrawable(DrawableIds.bg_exp_audio_seek_bar)
    }

    fun changeToExpVideoController() {
        sbProgress.progressDrawable = context.getDrawable(DrawableIds.bg_exp_audio_seek_bar)
    }

    fun changeToPhonicsVideoController() {
        // Turns off the drag toast and report for this style.
        showToast = false
        sbProgress.progressDrawable = context.getDrawable(DrawableIds.bg_phonics_audio_seek_bar)
        val pad = DeviceUtils.isOver7d5InchDevice(context)
        sbProgress.thumb = context.getDrawable(if (pad) DrawableIds.phonics_thumb_circle_pad else DrawableIds.phoincs_thumb_circle)
    }

    fun changeToRecordSongVideoController() {
        showToast = false
        sbProgress.progressDrawable = context.getDrawable(DrawableIds.bg_record_song_seek_bar)
        val pad = DeviceUtils.isOver7d5InchDevice(context)
        sbProgress.thumb = context.getDrawable(if (pad) DrawableIds.phonics_thumb_circle_pad else DrawableIds.phoincs_thumb_circle)
    }

    fun setBreakPointsData(markers: ArrayList<MainBookList.PointConfig>) {
        // An empty list is ignored, so the markers already set are kept.
        if (!markers.isNullOrEmpty()) {
            sbProgress.pointsList = markers
        }
    }
}
