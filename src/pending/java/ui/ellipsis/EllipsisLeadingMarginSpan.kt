/*
 * Shifts the drawing of a layout's last line horizontally when that line is ellipsized, by the
 * offsets computed in EllipsisPadding. It reserves no margin, so line widths stay as laid out and
 * only the canvas offset changes.
 */
package ui.ellipsis

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import c0.isLineEllipsized

/**
 * 对最后一行被省略的文本做水平平移.
 */
class EllipsisLeadingMarginSpan : LeadingMarginSpan {

    override fun drawLeadingMargin(
        c: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        layout ?: return
        paint ?: return
        val lineNumber =  layout.getLineForOffset(start)

        // At most one padding is nonzero, because the left one needs a left-to-right paragraph and
        // the right one a right-to-left paragraph.
        if (lineNumber == layout.lineCount - 1
            && layout.isLineEllipsized(lineNumber)) {

            // 最后一行被省略时，按左右间距之和平移画布
            val shift = getEllipsizedLeftPadding(layout, lineNumber, paint) +
                        getEllipsizedRightPadding(layout, lineNumber, paint)
            if (0f == shift) return
            c!!.translate(shift, 0f)
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

}
