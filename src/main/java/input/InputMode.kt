package input

import androidx.compose.runtime.Immutable

/**
 * Modes compare by their wrapped int; the private constructor means only Touch and Keyboard exist.
 */
@Immutable
@JvmInline
internal value class InputMode private constructor(
    @Suppress("unused") private val value: Int
) {
    companion object {
        /** Input is from a device that can be touched, like a touchscreen. */
        val Touch = InputMode(1)

        /** Input is from a physical input device, like a d-pad or a keyboard. */
        val Keyboard = InputMode(2)
    }

    override fun toString(): String {
        return when (this) {
            Touch -> "Touch"
            Keyboard -> "Keyboard"
            else -> "Error"
        }
    }
}
