package geometry

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import kotlin.math.max
import kotlin.math.min

/**
 * Immutable sized dimensions in 2D space.
 *
 * The width is packed into the upper 32 bits of [packedValue], the height into the lower 32 bits.
 */
@Immutable
inline class Size(@PublishedApi internal val packedValue: Long) {
    companion object {
        /**
         * An empty size, one with a zero width and height.
         */
        val Zero = Size(0L)

        /**
         * A size whose [width] and [height] are unspecified.
         */
        // Both components hold the bits of Float.NaN
        val Unspecified = Size(0x7FC000007FC00000L)
    }

    /**
     * The horizontal extent of this size.
     */
    @Stable
    val width: Float
        get() {
            // Equality compares the packed Long, so the NaN bits in Unspecified match exactly,
            // unlike a Float NaN comparison, which is never equal. Reading an unspecified size
            // throws instead of returning NaN.
            if (this == Unspecified) throwIllegalStateException("Size is unspecified")
            // The shift moves the width's 32 bits into the low half, and toInt keeps only those
            // bits.
            return Float.fromBits((packedValue shr 32).toInt())
        }

    /**
     * The vertical extent of this size.
     */
    @Stable
    val height: Float
        get() {
            if (this == Unspecified) throwIllegalStateException("Size is unspecified")
            // The mask keeps only the low 32 bits, which hold the height's raw float bits.
            return Float.fromBits((packedValue and 0xffffffffL).toInt())
        }

    /**
     * Destructuring goes through the checked getters, so it throws on Unspecified.
     */
    operator fun component1(): Float = width

    operator fun component2(): Float = height

    /**
     * Returns a copy of this size with the given [width] and [height].
     */
    fun copy(
        width: Float = Float.fromBits((packedValue shr 32).toInt()),
        height: Float = Float.fromBits((packedValue and 0xffffffffL).toInt())
    ): Size = Size((width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL))

    /**
     * Whether this size is empty.
     */
    inline val isEmpty: Boolean
        get() {
            if (this == Unspecified) throwIllegalStateException("Size is unspecified")
            // Masks the packed value using the sign bits of both components
            val masked = packedValue and (((packedValue and -0x7fffffff80000000L) ushr 31) * -1).inv()
            return (masked and 0xffffffffL) == 0L || (masked ushr 32) == 0L
        }

    /**
     * The greater of the absolute values of [width] and [height].
     */
    @Stable
    val maxDimension: Float
        get() {
            if (this == Unspecified) throwIllegalStateException("Size is unspecified")
            // Clearing bit 31 of each half drops the float's sign bit, giving the absolute value
            // without calling abs. For example, width -3 and height 2 give 3.
            return max(
                Float.fromBits(((packedValue shr 32) and 0x7fffffffL).toInt()),
                Float.fromBits((packedValue and 0x7fffffffL).toInt())
            )
        }

    /**
     * The smaller of the absolute values of [width] and [height].
     */
    @Stable
    val minDimension: Float
        get() {
            if (this == Unspecified) throwIllegalStateException("Size is unspecified")
            return min(
                Float.fromBits(((packedValue shr 32) and 0x7fffffffL).toInt()),
                Float.fromBits((packedValue and 0x7fffffffL).toInt())
            )
        }

    /**
     * Divide both [Size.width] and [Size.height] by [scaleFactor] to produce a new [Size].
     */
    inline operator fun div(scaleFactor: Float): Size {
        if (this == Unspecified) throwIllegalStateException("Size is unspecified")

        // A zero divisor is not checked and follows IEEE rules: 4 / 0 gives Infinity and 0 / 0
        // gives NaN.
        val scaledWidth = Float.fromBits((packedValue shr 32).toInt()).div(scaleFactor)
        val scaledHeight = Float.fromBits((packedValue and 0xffffffffL).toInt()).div(scaleFactor)
        // The height bits are masked before the OR so that a negative Int's sign extension cannot
        // overwrite the width in the upper half.
        return Size((scaledWidth.toRawBits().toLong() shl 32) or (scaledHeight.toRawBits().toLong() and 0xffffffffL))
    }

    /**
     * Multiply both [Size.width] and [Size.height] by [other] to produce a new [Size].
     */
    inline operator fun times(other: Float): Size {
        if (this == Unspecified) throwIllegalStateException("Size is unspecified")

        val scaledWidth = Float.fromBits((packedValue shr 32).toInt()).times(other)
        val scaledHeight = Float.fromBits((packedValue and 0xffffffffL).toInt()).times(other)
        return Size((scaledWidth.toRawBits().toLong() shl 32) or (scaledHeight.toRawBits().toLong() and 0xffffffffL))
    }

    /**
     * This compares against Unspecified first, so toString never reaches the throwing getters.
     */
    override fun toString(): String = if (this != Unspecified) {
        "Size(${width.toStringAsFixed(1)}, ${height.toStringAsFixed(1)})"
    } else {
        "Size.Unspecified"
    }
}
