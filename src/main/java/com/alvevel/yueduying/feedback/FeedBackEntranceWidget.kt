/*
 * A clickable feedback button that inflates a tablet or phone layout depending on screen size and
 * reads an initial scenario index from XML attributes. On click it opens FeedBackActivity with the
 * current scenario, course id and lecture id, then runs the optional clickEntranceCallBack. The
 * ids stay 0 until setUserFeedbackId is called, and the setters can change values at any time
 * because the listener reads the fields only when clicked.
 */
package com.alvevel.yueduying.feedback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alvevel.yueduying.feedback.model.UserFeedbackScenarioType
import com.palfish.reading.camp.R
import com.obvalia.utils.DeviceUtils
import res.FeedbackStyleables

/**
 * 反馈入口按钮
 */
class FeedBackEntranceWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var lectureId: Long = 0
    private var courseId: Long = 0
    private var scenarioType: UserFeedbackScenarioType = UserFeedbackScenarioType.CREATIVE_EXPRESSION
    var clickEntranceCallBack: (() -> Unit)? = null

    init {
        // 初始化逻辑
        val layoutId = if (DeviceUtils.isOver7d5InchDevice(context)) {
            R.layout.widget_feedback_entrance_pad
        } else {
            R.layout.widget_feedback_entrance
        }
        LayoutInflater.from(context).inflate(layoutId, this, true)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, FeedbackStyleables.FeedBackEntranceWidget, defStyleAttr, 0)
            // An out-of-range index falls back to CREATIVE_EXPRESSION instead of throwing, e.g.
            // index 7 when fewer entries exist.
            val scenarioIndex = typedArray.getInt(0, 0)
            // Recycled right after reading, since the TypedArray is not needed once the index is
            // taken.
            typedArray.recycle()
            val values = UserFeedbackScenarioType.entries.toTypedArray()
            scenarioType = values.getOrElse(scenarioIndex) { UserFeedbackScenarioType.CREATIVE_EXPRESSION }
        }

        isClickable = true
        isFocusable = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        contentDescription = context.getString(R.string.feedback_entrance_content_description)
        setOnClickListener {
            FeedBackActivity.start(context, scenarioType, courseId, lectureId)
            clickEntranceCallBack?.invoke()
        }
    }

    fun setUserFeedbackId(courseId: Long, lectureId: Long) {
        this.courseId = courseId
        this.lectureId = lectureId
    }

    fun setUserFeedbackScenarioType(type: UserFeedbackScenarioType) {
        this.scenarioType = type
    }
}
