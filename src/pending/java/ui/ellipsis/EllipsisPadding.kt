/*
 * Computes how far an ellipsized line must shift to sit where its alignment places it, when its
 * laid-out edge lies outside the layout width. Both functions measure the text from the line edge
 * to the ellipsis start, add the ellipsis width, and return 0 when the line is not ellipsized, has
 * the other direction, or stays within bounds.
 */
package ui.ellipsis

import android.graphics.Paint
import android.text.Layout
import c0.isLineEllipsized

private const val EllipsisChar = "…"

/**
 * 计算左到右段落中被省略的行在居中/其他对齐时的左边间距
 */
fun getEllipsizedLeftPadding(
    layout: Layout,
    line: Int,
    paint: Paint = layout.paint
): Float {
    val left = layout.getLineLeft(line)
    if (!layout.isLineEllipsized(line) ||
        Layout.DIR_LEFT_TO_RIGHT != layout.getParagraphDirection(line) ||
        0 <= left
    ) {
        return 0f
    }
    // Example: width 200, left -40, ellipsis start at x 120 and a 10-wide ellipsis give 170;
    // centered yields 0.5 * 30 + 40 = 55, otherwise 70.
    val actualWidth = layout
        .getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line)) -
            left + paint.measureText(EllipsisChar)
    val padding =
        when(layout.getParagraphAlignment(line)) {
            Layout.Alignment.ALIGN_CENTER -> {
                (0.5f * (layout.width - actualWidth)) + Math.abs(left)
            }
            else -> {
                (layout.width - actualWidth) + Math.abs(left)
            }
        }
    return padding
}

/**
 * 计算右到左段落中被省略的行在居中/其他对齐时的右边间距
 */
fun getEllipsizedRightPadding(
    layout: Layout,
    line: Int,
    paint: Paint = layout.paint
): Float {
    val maxWidth = layout.width
    if (!layout.isLineEllipsized(line) ||
        Layout.DIR_RIGHT_TO_LEFT != layout.getParagraphDirection(line) ||
        maxWidth >= layout.getLineRight(line)
    ) {
        return 0f
    }

    // With width 200, line right 240, ellipsis start at x 80 and a 10-wide ellipsis, actualWidth
    // is 170; centered yields -40 - 15 = -55, otherwise -70.
    val actualWidth = layout.getLineRight(line) - layout
        .getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line)) +
            paint.measureText(EllipsisChar)
    val padding =
        when(layout.getParagraphAlignment(line)) {
            Layout.Alignment.ALIGN_CENTER -> {
                (layout.width - layout.getLineRight(line)) - 0.5f * (maxWidth - actualWidth)
            }
            else -> {
                (layout.width - layout.getLineRight(line)) - (maxWidth - actualWidth)
            }
        }
    return padding
}
