package ui.input.key

/**
 * Wraps a platform [android.view.KeyEvent].
 */
@JvmInline
value class KeyEvent(val nativeKeyEvent: android.view.KeyEvent)
