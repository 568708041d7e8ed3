/*
 * Holds one scene number, which defaults to 0 when none is given.
 */
package t5

internal data class ProgressActivity(
    val scene: Int = 0
)
