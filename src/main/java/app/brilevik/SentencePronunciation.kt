/*
 * Wraps one url string as an immutable value compared by content.
 */
package app.brilevik

data class SentencePronunciation(
    val url: String
)
