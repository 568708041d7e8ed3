/*
 * Binds one vocabulary row: the word, a bracketed phonetic, a column of meaning TextViews rebuilt
 * on every bind, an alternating background and an audio button that plays through one lazily
 * created player. Rows with more than three meanings get an expand/collapse toggle. Its state is
 * kept in expandedPositions, keyed by adapter position, so a recycled holder shows the right state
 * when rebound. bindChineseMeanings builds the views, then applyMeaningItemDisplay sets visibility
 * and line limits, both at bind time and from the toggle's click.
 */
package app.ket.wordlist

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.obvalia.utils.extension.getColor
import com.alvevel.base.base.BaseListAdapter
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.widget.VoiceExoPlayer
import com.alvevel.yueduying.ket.bean.KETCardWord
import com.palfish.reading.camp.R

/**
 * isPad picks the row layout and also the meaning text size, the spacing between meanings and the
 * line spacing used below.
 */
class KetWordListAdapter(private val isPad: Boolean) : BaseListAdapter<KETCardWord.MemoryTarget>(
    if (isPad) R.layout.item_ket_word_list_pad else R.layout.item_ket_word_list
) {
    private val voicePlayer: VoiceExoPlayer by lazy { VoiceExoPlayer() }
    /**
     * Holds the positions whose meaning list is expanded. A position is dropped when its row has
     * three or fewer meanings, or when it is collapsed.
     */
    private val expandedPositions = linkedSetOf<Int>()

    override fun onBind(
        holder: BaseListAdapter.ItemViewHolder,
        position: Int,
        item: KETCardWord.MemoryTarget
    ) {
        val container = holder.itemView.findViewById<View>(R.id.vItemBg)
        val wordText = holder.itemView.findViewById<TextView>(R.id.tvWord)
        val phoneticText = holder.itemView.findViewById<TextView>(R.id.tvPhonetic)
        val meaningContainer = holder.itemView.findViewById<LinearLayout>(R.id.llMeaningContainer)
        val audioIcon = holder.itemView.findViewById<View>(R.id.ivAudio)

        wordText.text = item.word?.name ?: "--"
        phoneticText.text = buildPhoneticText(item)
        bindChineseMeanings(holder, meaningContainer, item.word?.chinese, position)
        // Even positions get c_f9f9f9 and odd ones white, so rows 0, 2 and 4 share a tint.
        container.setBackgroundColor(
            container.getColor(
                if (position % 2 == 0) R.color.c_f9f9f9 else R.color.white
            )
        )
        audioIcon.isVisible = true
        wordText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.text_color_33))

        audioIcon.setSafeOnClickListener {
            // Uses the English phonetic's audio URL first and the American one only when that is
            // null. The URL is null when the word is missing.
            val audioUrl = item.word?.let { it.englishPhoneticSymbol?.audio?.url ?: it.americanPhoneticSymbol?.audio?.url }
            voicePlayer.play(audioIcon.context, audioUrl)
        }
    }

    /**
     * The American pronunciation wins only when it is non-empty, otherwise the English one is
     * used. A pronunciation "ab" becomes "[ab]". If neither exists the result is an empty string,
     * and "--" is returned only when the word itself is missing.
     */
    private fun buildPhoneticText(item: KETCardWord.MemoryTarget): String {
        val word = item.word ?: return "--"
        val americanPhonetic = word.americanPhoneticSymbol?.takeIf { !it.pronunciation.isNullOrEmpty() }
        val displayPronunciation = americanPhonetic?.pronunciation ?: word.englishPhoneticSymbol?.pronunciation
        return displayPronunciation?.takeIf { it.isNotEmpty() }?.let { "[$it]" } ?: ""
    }

    private fun bindChineseMeanings(
        viewHolder: BaseListAdapter.ItemViewHolder,
        meaningContainer: LinearLayout,
        meanings: List<String>?,
        position: Int
    ) {
        val context = viewHolder.itemView.context
        // Holders are recycled, so the previous item's meaning views must be cleared or they would
        // pile up under the new ones.
        meaningContainer.removeAllViews()
        val safeMeanings = meanings ?: emptyList()

        if (safeMeanings.isEmpty()) {
            val emptyText = TextView(context).apply {
                text = "--"
                setTextColor(ContextCompat.getColor(context, R.color.c_555555))
                textSize = if (isPad) 16f else 13f
            }
            meaningContainer.addView(emptyText)
            // With no meanings, the row shows a single "--" and the toggle is hidden.
            viewHolder.itemView.findViewById<View>(R.id.llExpandCollapse)?.isVisible = false
            return
        }

        safeMeanings.forEachIndexed { index, meaning ->
            val textView = TextView(context).apply {
                text = meaning
                setTextColor(ContextCompat.getColor(context, R.color.c_555555))
                textSize = if (isPad) 16f else 13f
            }
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The gap goes between meanings only, not after the last one. The value is in raw
                // pixels.
                if (index != safeMeanings.lastIndex) {
                    bottomMargin = if (isPad) 6 else 4
                }
            }
            textView.layoutParams = layoutParams
            meaningContainer.addView(textView)
        }

        val expandCollapseContainer = viewHolder.itemView.findViewById<View>(R.id.llExpandCollapse)
        val expandCollapseText = viewHolder.itemView.findViewById<TextView>(R.id.tvExpandCollapse)
        val expandCollapseArrow = viewHolder.itemView.findViewById<ImageView>(R.id.ivExpandCollapseArrow)
        // With three or fewer meanings there is nothing to fold. The toggle is hidden, any stale
        // expanded entry is removed, and all children are shown untruncated by passing expanded =
        // true. For example, two meanings both show in full.
        if (meaningContainer.childCount <= 3) {
            expandCollapseContainer.isVisible = false
            expandedPositions.remove(position)
            applyMeaningItemDisplay(meaningContainer, meaningContainer.childCount, meaningContainer.childCount, true)
            return
        }

        expandCollapseContainer.isVisible = true
        val expanded = expandedPositions.contains(position)
        // With five meanings and collapsed state, indices 0 to 2 show as single ellipsized lines
        // and indices 3 and 4 are hidden. When expanded, all five show with no line limit.
        applyMeaningItemDisplay(meaningContainer, 3, meaningContainer.childCount, expanded)
        if (expanded) {
            expandCollapseText.text = context.getString(R.string.ket_expand_collapse_collapse)
            expandCollapseArrow.setImageResource(R.drawable.red_arrow_up)
        } else {
            expandCollapseText.text = context.getString(R.string.ket_expand_collapse_expand)
            expandCollapseArrow.setImageResource(R.drawable.red_arrow_down)
        }

        // The click re-reads the set instead of using the captured expanded value, so repeated
        // taps alternate correctly. Each bind installs a fresh listener for the current position.
        expandCollapseContainer.setSafeOnClickListener {
            val isExpanded = expandedPositions.contains(position)
            if (isExpanded) {
                expandedPositions.remove(position)
                applyMeaningItemDisplay(meaningContainer, 3, meaningContainer.childCount, false)
                expandCollapseText.text = context.getString(R.string.ket_expand_collapse_expand)
                expandCollapseArrow.setImageResource(R.drawable.red_arrow_down)
            } else {
                expandedPositions.add(position)
                applyMeaningItemDisplay(meaningContainer, 3, meaningContainer.childCount, true)
                expandCollapseText.text = context.getString(R.string.ket_expand_collapse_collapse)
                expandCollapseArrow.setImageResource(R.drawable.red_arrow_up)
            }
        }
    }

    /**
     * collapsedVisibleCount matters only when expanded is false. When expanded is true, every
     * child is shown without a line limit.
     */
    private fun applyMeaningItemDisplay(
        meaningContainer: LinearLayout,
        collapsedVisibleCount: Int,
        childCount: Int,
        expanded: Boolean
    ) {
        // Extra line spacing is given in dp (3 on pad, 1.8 otherwise) and converted to pixels for
        // this screen. It is paired below with a 1.2 or 0.8 multiplier.
        val lineSpacingExtra = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            if (isPad) 3.0f else 1.8f,
            meaningContainer.resources.displayMetrics
        )
        for (index in 0 until childCount) {
            // Children that are not TextViews are skipped.
            val textView = meaningContainer.getChildAt(index) as? TextView ?: continue
            textView.setLineSpacing(lineSpacingExtra, if (isPad) 1.2f else 0.8f)
            if (expanded) {
                textView.isVisible = true
                textView.maxLines = Int.MAX_VALUE
                textView.ellipsize = null
            } else if (index < collapsedVisibleCount) {
                textView.isVisible = true
                textView.maxLines = 1
                textView.ellipsize = TextUtils.TruncateAt.END
            } else {
                textView.isVisible = false
            }
        }
    }
}
