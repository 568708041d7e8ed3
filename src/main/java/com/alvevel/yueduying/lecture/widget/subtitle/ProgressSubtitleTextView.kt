/*
 * Shows a two-line subtitle over playback: the line being spoken, colored word by word as time
 * passes, with the following line smaller and grey beneath it. Callers set entries with
 * setSubtitleEntries, style the lines with setSubtitleStyle, then pass the playback position to
 * updateProgress on each tick. updateProgress picks the entry through SubtitleProgressHelper, with
 * a fallback, and rebuilds the colored span. When the shown entry changes while visible, the
 * previous texts kept in lastCurrentText and lastNextText are copied into a temporary group that
 * slides up and fades while the permanent group slides in from below. clearLines resets both
 * groups and drops any leftover temporary ones.
 */
package com.alvevel.yueduying.lecture.widget.subtitle

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.obvalia.utils.DeviceUtils
import kotlin.math.ceil

class ProgressSubtitleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The permanent group; the current line is added first, so it sits above the next line.
     */
    private val activeGroup = createSubtitleGroup()
    private val currentTextView = createSubtitleLine()
    private val nextTextView = createSubtitleLine()

    /**
     * Texts last shown, read by animateToNextSentence to rebuild the outgoing lines before they
     * are overwritten.
     */
    private var lastCurrentText: CharSequence? = null
    private var lastNextText: CharSequence? = null

    private var subtitleEntries: List<SubtitleEntry> = emptyList()
    private var subtitleEnabled = true
    private var baseTextColor = UNSUNG_TEXT_COLOR
    private var progressTextColor = SUNG_TEXT_COLOR
    /**
     * Stays -1 while nothing is shown, so the first entry after a clear is set directly instead of
     * animated.
     */
    private var activeEntryIndex = NO_ACTIVE_INDEX
    private var animationDurationMs = 260L

    init {
        // Hidden until updateProgress finds an entry to show.
        isVisible = false
        // Keeps the sliding groups from drawing outside this frame while they move.
        clipChildren = true
        clipToPadding = true
        activeGroup.addView(currentTextView)
        activeGroup.addView(nextTextView)
        addView(activeGroup)
    }

    /**
     * Resetting the index makes the next update set text without animating; visibility is left as
     * is until the next updateProgress.
     */
    fun setSubtitleEntries(entries: List<SubtitleEntry>) {
        subtitleEntries = entries
        activeEntryIndex = NO_ACTIVE_INDEX
        clearLines()
    }

    fun setSubtitleStyle(
        color: Int,
        textSize: Int,
        isBold: Boolean
    ) {
        // Colors always come from the companion constants; only size and weight vary per call.
        baseTextColor = UNSUNG_TEXT_COLOR
        progressTextColor = SUNG_TEXT_COLOR
        applyLineStyle(
            textView = currentTextView,
            textSize = textSize,
            isBold = isBold,
            scale = CURRENT_LINE_TEXT_SCALE,
            textColor = baseTextColor
        )
        applyLineStyle(
            textView = nextTextView,
            textSize = textSize,
            isBold = isBold,
            scale = NEXT_LINE_TEXT_SCALE,
            textColor = NEXT_LINE_TEXT_COLOR
        )
    }

    /**
     * Hiding takes effect at once; enabling only lets the next updateProgress show the view again,
     * since updateProgress clears the view while disabled.
     */
    fun setSubtitleVisible(visible: Boolean) {
        subtitleEnabled = visible
        if (!visible) {
            isVisible = false
        }
    }

    fun clearSubtitle() {
        activeEntryIndex = NO_ACTIVE_INDEX
        clearLines()
        isVisible = false
    }

    /**
     * Example: entries [2000–3000 "b c"] at position 2500 give progress 0.5, ceil(2 × 0.5) = 1, so
     * "b" is colored and "c" stays white.
     */
    fun updateProgress(position: Long) {
        if (!subtitleEnabled || subtitleEntries.isEmpty()) {
            clearSubtitle()
            return
        }

        val displayEntryIndex = findDisplayEntryIndex(position)
        if (displayEntryIndex == NO_ACTIVE_INDEX) {
            clearSubtitle()
            return
        }

        val currentEntry = subtitleEntries[displayEntryIndex]
        val nextEntry = subtitleEntries.getOrNull(displayEntryIndex + 1)
        val progressText = buildProgressText(currentEntry, position)
        val nextText = toDisplayLine(nextEntry?.text.orEmpty())

        // Animates only when a different entry was already on screen; the first display, or one
        // after a clear, sets the text in place.
        if (this.isVisible && activeEntryIndex != NO_ACTIVE_INDEX && activeEntryIndex != displayEntryIndex) {
            animateToNextSentence(progressText, nextText)
        } else {
            currentTextView.text = progressText
            nextTextView.text = nextText
        }

        // Stored after the animation call so that animateToNextSentence still sees the previous
        // texts.
        lastCurrentText = progressText
        lastNextText = nextText
        activeEntryIndex = displayEntryIndex
        isVisible = true
    }

    // Slides the previous lines out on a temporary copy while the active group slides in.
    private fun animateToNextSentence(currentText: CharSequence, nextText: CharSequence) {
        // Before the first layout the height is 0, so line height is used instead; if both are 0,
        // the text is swapped without animating.
        val entryHeight = currentTextView.height.takeIf { it > 0 } ?: currentTextView.lineHeight
        if (entryHeight <= 0) {
            currentTextView.text = currentText
            nextTextView.text = nextText
            return
        }

        val transientGroup = createSubtitleGroup().apply {
            addView(
                createSubtitleLine().apply {
                    copyLineStyle(currentTextView, this)
                    text = lastCurrentText
                }
            )
            addView(
                createSubtitleLine().apply {
                    copyLineStyle(nextTextView, this)
                    text = lastNextText
                }
            )
        }
        // Added after activeGroup, so the outgoing copy draws on top of it.
        addView(transientGroup)

        // Cancels any slide already in progress, then places the group one line height down to
        // slide up into place.
        activeGroup.animate().cancel()
        activeGroup.translationY = entryHeight.toFloat()
        activeGroup.alpha = 1f
        currentTextView.text = currentText
        nextTextView.text = nextText

        // The end action removes the copy; if clearLines runs first, it cancels this animation and
        // removes the copy itself.
        transientGroup.animate()
            .translationY(-entryHeight.toFloat())
            .alpha(0f)
            .setDuration(animationDurationMs)
            .withEndAction { removeView(transientGroup) }
            .start()

        activeGroup.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(animationDurationMs)
            .start()
    }

    /**
     * A positive textSize is in pixels and scaled, e.g. 40 px gives 33.6 px for the next line;
     * otherwise a default sp size is used, larger on devices of 7.5 inches and over.
     */
    private fun applyLineStyle(
        textView: AppCompatTextView,
        textSize: Int,
        isBold: Boolean,
        scale: Float,
        textColor: Int
    ) {
        textView.setTextColor(textColor)
        textView.setShadowLayer(2f, 0f, 0f, Color.BLACK)
        textView.typeface = if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        if (textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * scale)
        } else {
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                (if (DeviceUtils.isOver7d5InchDevice(context)) {
                    DEFAULT_PAD_TEXT_SIZE_SP
                } else {
                    DEFAULT_PHONE_TEXT_SIZE_SP
                }) * scale
            )
        }
    }

    private fun clearLines() {
        // Cancels the slide first so a running animation cannot leave the group shifted or faded
        // after the reset.
        activeGroup.animate().cancel()
        activeGroup.translationY = 0f
        activeGroup.alpha = 1f
        currentTextView.text = null
        nextTextView.text = null
        lastCurrentText = null
        lastNextText = null
        removeTransientSubtitleGroups()
    }

    private fun removeTransientSubtitleGroups() {
        // Walks backward so each removal leaves the indices still to visit unchanged.
        for (index in childCount - 1 downTo 0) {
            val child = getChildAt(index)
            if (child !== activeGroup) {
                child.animate().cancel()
                removeViewAt(index)
            }
        }
    }

    private fun createSubtitleGroup(): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        }
    }

    private fun createSubtitleLine(): AppCompatTextView {
        return AppCompatTextView(context).apply {
            gravity = Gravity.CENTER
            includeFontPadding = false
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setShadowLayer(2f, 0f, 0f, Color.BLACK)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun copyLineStyle(source: AppCompatTextView, target: AppCompatTextView) {
        // Copies the size in pixels, so the copy matches whatever unit applyLineStyle set.
        target.setTextColor(source.currentTextColor)
        target.setTextSize(TypedValue.COMPLEX_UNIT_PX, source.textSize)
        target.setTypeface(source.typeface)
        target.gravity = source.gravity
        target.includeFontPadding = source.includeFontPadding
        target.setShadowLayer(2f, 0f, 0f, Color.BLACK)
    }

    // Falls back to the upcoming entry, or the last one once all entries have passed.
    private fun findDisplayEntryIndex(position: Long): Int {
        val containingEntryIndex =
            SubtitleProgressHelper.findEntryIndex(subtitleEntries, position)
        if (containingEntryIndex != NO_ACTIVE_INDEX) {
            return containingEntryIndex
        }

        // No entry contains the position: inside a gap or before the first entry, the upcoming
        // entry is shown with zero progress; past every start (-1), the last entry stays shown.
        val nextEntryIndex = subtitleEntries.indexOfFirst { position < it.startMs }
        return when {
            nextEntryIndex == 0 -> 0
            nextEntryIndex > 0 -> nextEntryIndex
            subtitleEntries.isNotEmpty() -> subtitleEntries.lastIndex
            else -> NO_ACTIVE_INDEX
        }
    }

    /**
     * Colors the first ceil(words × progress) ranges: "hello big world" at progress 0.4 gives
     * ceil(1.2) = 2, so "hello big" is colored.
     */
    private fun buildProgressText(entry: SubtitleEntry, position: Long): SpannableString {
        val displayText = toDisplayLine(entry.text)
        val spannable = SpannableString(displayText)
        if (displayText.isEmpty()) {
            return spannable
        }

        val highlightRanges = findHighlightRanges(displayText)
        val progress = SubtitleProgressHelper.getEntryProgress(entry, position)
        // Keeps the count within the number of ranges.
        val highlightCount = ceil(highlightRanges.size * progress).toInt()
            .coerceIn(0, highlightRanges.size)

        highlightRanges.take(highlightCount).forEach { range ->
            spannable.setSpan(
                ForegroundColorSpan(progressTextColor),
                range.first,
                range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }

    // Highlights word by word, or character by character when there is at most one word.
    private fun findHighlightRanges(text: String): List<IntRange> {
        // A single word such as "hello" gives five one-character ranges, so the line still fills
        // in gradually.
        val wordRanges = WORD_REGEX.findAll(text)
            .map { it.range }
            .toList()
        if (wordRanges.size > 1) {
            return wordRanges
        }

        return text.indices.map { index -> index..index }
    }

    /**
     * Trims and folds newlines and runs of spaces into one space, so multi-line entries fit the
     * single-line, end-ellipsized views.
     */
    private fun toDisplayLine(text: String): String {
        return text.trim().replace(WHITESPACE_REGEX, " ")
    }

    private companion object {
        private const val CURRENT_LINE_TEXT_SCALE = 1f
        private const val DEFAULT_PAD_TEXT_SIZE_SP = 29f
        private const val DEFAULT_PHONE_TEXT_SIZE_SP = 22f
        private const val NEXT_LINE_TEXT_SCALE = 0.84f
        private const val SUNG_TEXT_COLOR = 0xFFFFEF5B.toInt()
        private const val UNSUNG_TEXT_COLOR = Color.WHITE
        private const val NEXT_LINE_TEXT_COLOR = 0xFF999999.toInt()
        /**
         * Matches the -1 that SubtitleProgressHelper.findEntryIndex returns when no entry matches.
         */
        private const val NO_ACTIVE_INDEX = -1
        private val WORD_REGEX = "\\S+".toRegex()
        private val WHITESPACE_REGEX = "\\s+".toRegex()
    }
}
