/*
 * Runs a feedback form that adapts to pad or phone layouts. It reads the scenario, course and
 * lecture from the launching intent and asks the view model for that scenario's category options,
 * which arrive as radio buttons. Typed text, the chosen option code and attached media are all
 * kept in the view model, and the media grid is redrawn from its LiveData. On submit, the text and
 * category are checked, media is uploaded first, and only on success is the text sent with the
 * joined media URLs. getContentView must run before getViews, because it sets the binding that
 * getViews reads.
 */
package com.alvevel.yueduying.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.ScenarioConfig
import app.activity.ScenarioOption
import app.binding.FeedbackPadBinding
import app.binding.FeedbackViewBinding
import cn.cydevex.ui.widget.XCProgressHUD
import cn.cydevex.util.DeviceUtils
import com.mitenia.medialib.utils.MediaSelector
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.yueduying.feedback.adapter.FeedbackMediaAdapter
import com.alvevel.yueduying.feedback.model.UserFeedbackScenarioType
import com.alvevel.yueduying.feedback.viewmodel.FeedBackViewModel
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil
import decoration.GridSpacingItemDecoration

/**
 * The screen's state lives in the view model and the observers below; the activity itself only
 * mirrors it into views.
 */
class FeedBackActivity : BaseLandActivity() {

    /**
     * viewModels() scopes this instance to the activity, so observers registered in initViews use
     * this lifecycle as owner.
     */
    private val viewModel: FeedBackViewModel by viewModels()

    /**
     * Only one of the two bindings is ever initialized, chosen by isPad; reading the other would
     * throw because it is lateinit.
     */
    private lateinit var phoneBinding: FeedbackViewBinding
    private lateinit var padBinding: FeedbackPadBinding
    
    private lateinit var backTitle: BaseBackTitle2View
    private lateinit var tvCharCount: AppCompatTextView
    private lateinit var etFeedback: AppCompatEditText
    private lateinit var btnSubmit: AppCompatTextView
    private lateinit var rgCategory: RadioGroup
    private lateinit var rvMedia: RecyclerView
    private lateinit var mediaAdapter: FeedbackMediaAdapter

    /**
     * Stays 0 when the intent carries no course id, and likewise for lectureId.
     */
    private var courseId: Long = 0L
    private var lectureId: Long = 0L
    private lateinit var scenarioType: UserFeedbackScenarioType

    override fun getContentView(): View {
        return if (isPad) {
            padBinding = FeedbackPadBinding.inflate(layoutInflater)
            padBinding.root
        } else {
            phoneBinding = FeedbackViewBinding.inflate(layoutInflater)
            phoneBinding.root
        }
    }

    override fun getViews() {
        super.getViews()
        if (isPad) {
            backTitle = padBinding.backTitle
            rgCategory = padBinding.rgCategory
            etFeedback = padBinding.etFeedback
            tvCharCount = padBinding.tvCharCount
            rvMedia = padBinding.rvMedia
            btnSubmit = padBinding.btnSubmit
        } else {
            backTitle = phoneBinding.backTitle
            rgCategory = phoneBinding.rgCategory
            etFeedback = phoneBinding.etFeedback
            tvCharCount = phoneBinding.tvCharCount
            rvMedia = phoneBinding.rvMedia
            btnSubmit = phoneBinding.btnSubmit
        }
    }

    override fun initViews() {
        super.initViews()
        // If the extra is missing or fromCode returns null, the scenario falls back to PRACTICE.
        scenarioType = UserFeedbackScenarioType.fromCode(
            intent.getStringExtra(EXTRA_SCENARIO_TYPE)
        ) ?: UserFeedbackScenarioType.PRACTICE
        courseId = intent.getLongExtra(EXTRA_COURSE_ID, courseId)
        lectureId = intent.getLongExtra(EXTRA_LECTURE_ID, lectureId)

        backTitle.setTitle(getString(R.string.feedback_title))
        // Seeds the counter with 0. With an empty text the submit button starts unselected, since
        // the category group has no children yet but the length check fails.
        updateCharCount(0)
        updateSubmitState("")

        val spacing = resources.getDimensionPixelSize(R.dimen.feedback_grid_gap)
        // The remove callback only forwards the index to the view model; the adapter changes when
        // the mediaInfos observer fires.
        mediaAdapter = FeedbackMediaAdapter(
            isPad = isPad,
            onAddClick = { openMediaPicker() },
            onRemoveClick = { index: Int -> viewModel.removeMediaAt(index) }
        )
        // The 3 columns must match the span count of 3 passed to the spacing decoration below.
        rvMedia.layoutManager = GridLayoutManager(this, 3)
        rvMedia.adapter = mediaAdapter
        rvMedia.addItemDecoration(GridSpacingItemDecoration(3, spacing))

        // Fires on every list change, including picker appends and removals, and rebuilds the
        // adapter from the full list.
        viewModel.mediaInfos.observe(this) { mediaList ->
            mediaAdapter.setFromMediaInfos(mediaList)
        }
        viewModel.feedbackScenario.observe(this) { scenario ->
            bindCategoryOptions(scenario)
        }
        // Only starts the load; the options are built later, when feedbackScenario emits.
        viewModel.loadFeedbackScenario(scenarioType)
    }

    override fun registerListeners() {
        super.registerListeners()
        etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The counter shows the raw length, while the submit state uses the trimmed text. For
            // example, "  abcd  " shows 8 but stays unselected, because its trimmed length is 4.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                viewModel.setFeedbackText(text)
                updateCharCount(text.length)
                updateSubmitState(text)
            }
        })

        btnSubmit.setOnClickListener {
            val content = etFeedback.text?.toString()?.trim().orEmpty()
            // Checks again at click time, because btnSubmit's selected state is only visual and
            // the button stays clickable.
            if (content.length < 5) {
                Toast.makeText(this, R.string.feedback_toast_min_chars, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            var category = ""
            val checkedCategoryId = rgCategory.checkedRadioButtonId
            // A category is required only when options were rendered; with an empty group the
            // category stays "".
            if (rgCategory.childCount != 0 && checkedCategoryId == View.NO_ID) {
                Toast.makeText(this, R.string.feedback_category_label, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (checkedCategoryId != View.NO_ID) {
                // The category sent is the button's visible label, not the optionCode stored in
                // its tag.
                category = rgCategory.findViewById<AppCompatRadioButton>(checkedCategoryId)
                    ?.text
                    ?.toString()
                    ?.trim()
                    .orEmpty()
            }
            // Upload the picked media first, then submit the text with the resulting URLs
            viewModel.uploadFeedBackMediaToServer(this) { isSuccess, uploadResults ->
                XCProgressHUD.dismiss(this)
                if (isSuccess) {
                    // Drops null and blank URLs. For example, results with urls "a", null, "" and
                    // "b" give "a,b".
                    val uploadedUrls = uploadResults.mapNotNull { it.url }
                        .filter { it.isNotBlank() }
                        .joinToString(separator = ",")
                    viewModel.uploadFeedbackContent(
                        courseId,
                        lectureId,
                        category,
                        content,
                        uploadedUrls,
                        scenarioType.scenarioCode
                    )
                    // The success toast and finish() follow directly after the content call;
                    // nothing here waits on a result from it.
                    Toast.makeText(this@FeedBackActivity, R.string.feedback_submit_success, Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    Toast.makeText(this@FeedBackActivity, R.string.feedback_submit_failure, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun shouldResize(): Boolean = true

    private fun bindCategoryOptions(scenario: ScenarioConfig?) {
        // The listener is detached first so that nothing reaches the view model while the old
        // buttons are cleared and rebuilt.
        rgCategory.setOnCheckedChangeListener(null)
        rgCategory.removeAllViews()
        val options = scenario?.options.orEmpty()
        if (options.isEmpty()) {
            // With no options, any previous selection code is cleared and the submit state is
            // recomputed without a category requirement.
            viewModel.setSelectedOptionCode(null)
            updateSubmitState(etFeedback.text?.toString().orEmpty())
            return
        }
        options.forEachIndexed { index: Int, option: ScenarioOption ->
            rgCategory.addView(createCategoryRadioButton(option, index))
        }
        rgCategory.setOnCheckedChangeListener { _, checkedId ->
            val checkedView = rgCategory.findViewById<View>(checkedId)
            // The tag carries the option code; a missing view or a non-String tag stores null.
            viewModel.setSelectedOptionCode(checkedView?.tag as? String)
            updateSubmitState(etFeedback.text?.toString().orEmpty())
        }
        // Recomputes once after rebuilding, since the fresh buttons start unchecked and may now
        // block submit.
        updateSubmitState(etFeedback.text?.toString().orEmpty())
    }

    private fun createCategoryRadioButton(option: ScenarioOption, index: Int): AppCompatRadioButton {
        return AppCompatRadioButton(this).apply {
            // A generated unique id lets checkedRadioButtonId be resolved back to this button
            // through findViewById.
            id = View.generateViewId()
            tag = option.optionCode
            text = option.optionName
            setBackgroundResource(android.R.color.transparent)
            buttonDrawable = ContextCompat.getDrawable(context, R.drawable.selector_feedback_category_radio)
            if (isPad) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f)
                setTextColor(ContextCompat.getColor(context, R.color.c_555555))
                setPaddingRelative(DeviceUtils.dpToPx(15f, this@FeedBackActivity), 0, 0, 0)
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTextColor(ContextCompat.getColor(context, R.color.bg_33))
                setPaddingRelative(DeviceUtils.dpToPx(8f, this@FeedBackActivity), 0, 0, 0)
            }
            layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The first button gets no top margin; each later one is spaced 15dp on pad or 8dp
                // on phone.
                if (index > 0) {
                    topMargin = DeviceUtils.dpToPx(if (isPad) 15f else 8f, this@FeedBackActivity)
                }
            }
        }
    }

    private fun openMediaPicker() {
        // At most 9 media items can be attached
        val currentCount = viewModel.mediaInfos.value?.size ?: 0
        // With 9 items attached, the picker is not opened. With 7 attached, the picker allows 2
        // more.
        if (currentCount >= 9) {
            ToastUtil.showLENGTH_SHORT(R.string.feedback_toast_media_limit)
            return
        }
        MediaSelector.get(this)
            .showCamera(true)
            .setSelectMode(1)
            .setMaxCount((9 - currentCount).coerceAtLeast(1))
            .setMediaType(3)
            .setListener { mediaInfos ->
                viewModel.appendFromPicker(mediaInfos)
            }
            .jump()
    }

    private fun updateCharCount(count: Int) {
        tvCharCount.text = getString(R.string.feedback_char_count, count)
    }

    private fun updateSubmitState(content: String) {
        // Example: "hi" gives false, and "hello" gives true only if a category is checked or no
        // options exist.
        val hasValidLength = content.trim().length >= 5
        // An empty group counts as having a category, matching the click handler's rule.
        val hasCategory = if (rgCategory.childCount == 0) true else rgCategory.checkedRadioButtonId != View.NO_ID
        btnSubmit.isSelected = hasValidLength && hasCategory
    }

    // Hide the soft keyboard when touching outside the feedback input
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the start of a gesture is checked. Raw screen coordinates are compared with the
        // field's on-screen rectangle, and the event is always passed on to super.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val textRect = Rect()
            etFeedback.getGlobalVisibleRect(textRect)
            if (!textRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                DeviceUtils.hideSoftInput(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        /**
         * These keys are shared by start(), which writes them, and initViews, which reads them.
         */
        private const val EXTRA_SCENARIO_TYPE = "extra_user_feedback_scenario_type"

        private const val EXTRA_COURSE_ID = "extra_user_feedback_course_id"
        private const val EXTRA_LECTURE_ID = "extra_user_feedback_lecture_id"

        @JvmStatic
        fun start(context: Context, type: UserFeedbackScenarioType, courseId: Long, lectureId: Long) {
            val intent = Intent(context, FeedBackActivity::class.java)
            // The scenario is passed as its code string, which initViews turns back into an enum
            // via fromCode.
            intent.putExtra(EXTRA_SCENARIO_TYPE, type.scenarioCode)
            intent.putExtra(EXTRA_COURSE_ID, courseId)
            intent.putExtra(EXTRA_LECTURE_ID, lectureId)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
