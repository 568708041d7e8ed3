/*
 * Scrolls a target into view through each enclosing nested-scroll wrapper, and registers a
 * relocation modifier with a RelocationRequester. bringIntoView measures the target in a wrapper's
 * coordinates, posts the needed offset to that wrapper's connection, then repeats outward.
 * relocationRequester keeps one remembered modifier in the requester's list while composed.
 */
package androidx.compose.ui.layout

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollDelegatingWrapper
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.debugInspectorInfo
import kotlin.math.abs

internal fun bringIntoView(rnw: NestedScrollDelegatingWrapper, target: LayoutCoordinates) {
    // Passing false leaves the box unclipped, so parts outside the wrapper still count toward the
    // offset.
    val rect = rnw.localBoundingBoxOf(target, false)

    fun calculateOffset(childStart: Float, childEnd: Float, parentSize: Float): Float {
        return when {
            (childStart >= 0f && childEnd <= parentSize) ||
                    (childStart < 0f && childEnd > parentSize) -> 0f
            // Scroll the nearer edge into view: child 10..130 in a 100 parent gives 130-100 = 30,
            // child -20..50 gives -20.
            abs(childStart) < abs(childEnd - parentSize) -> childStart
            else -> childEnd - parentSize
        }
    }

    val dx = calculateOffset(rect.left, rect.right, rnw.size.width.toFloat())
    val dy = calculateOffset(rect.top, rect.bottom, rnw.size.height.toFloat())
    val offset = Offset(dx, dy)

    // Offset.Zero as consumed and the offset as available lets the connection decide how far to
    // scroll.
    rnw.modifier.connection.onPostScroll(
        Offset.Zero,
        offset,
        NestedScrollSource.Relocate
    )

    // The target is measured again against the outer wrapper; recursion ends when no further
    // wrapper is found.
    rnw.wrappedBy?.findPreviousNestedScrollWrapper()?.let { parent ->
        bringIntoView(parent, target)
    }
}

fun Modifier.relocationRequester(
    relocationRequester: RelocationRequester
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "relocationRequester"
        properties["relocationRequester"] = relocationRequester
    }
) {
    val relocationModifier = remember { RelocationRequesterModifier() }
    // Keyed on the requester, so a new one drops the old registration; onDispose removes the
    // modifier once it leaves composition.
    DisposableEffect(relocationRequester) {
        relocationRequester.modifiers.add(relocationModifier)
        onDispose { relocationRequester.modifiers.remove(relocationModifier) }
    }
    relocationModifier
}
