package gesture

import androidx.compose.runtime.Immutable

/**
 * Various types of gestures that a pointer can use.
 */
@Immutable
@kotlin.jvm.JvmInline
internal value class GestureType internal constructor(private val value: Int) {
    companion object {
        /** Represents a long press gesture. */
        val LongPress: GestureType
            get() = GestureTypeConstants.LongPress

        /** Represents a gesture that moves a text editing handle. */
        val TextHandleMove: GestureType
            get() = GestureTypeConstants.TextHandleMove

        /** Returns all gesture types. */
        fun values(): List<GestureType> {
            // Lists every type from the companion in a fixed order; a new type has to be added
            // here too.
            return listOf(
                LongPress,
                TextHandleMove
            )
        }
    }

    /**
     * Any value other than the two companion types prints as "Invalid" rather than throwing.
     */
    override fun toString(): String {
        return when (this) {
            LongPress -> "LongPress"
            TextHandleMove -> "TextHandleMove"
            else -> "Invalid"
        }
    }
}
