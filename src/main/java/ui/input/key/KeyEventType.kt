package ui.input.key

@JvmInline
value class KeyEventType(val value: Int) {
    companion object {
        /**
         * Zero is the default, unrecognized type.
         */
        val Unknown = KeyEventType(0)

        /**
         * Means that the key has been released.
         */
        val KeyUp = KeyEventType(1)

        /**
         * Means that the key has been pressed.
         */
        val KeyDown = KeyEventType(2)
    }

    override fun toString(): String {
        // Compares by wrapped Int, so any value outside 0, 1 and 2 prints as "Invalid".
        return when (this) {
            KeyUp -> "KeyUp"
            KeyDown -> "KeyDown"
            Unknown -> "Unknown"
            else -> "Invalid"
        }
    }
}
