/*
 * Runs a block while holding this instance's monitor and returns its result.
 */
package app.util

class Synchronizer {
    fun <T> synchronizedImpl(block: () -> T): T {
        synchronized(this) {
            return block()
        }
    }
}
