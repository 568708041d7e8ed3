package app.locking

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class ReferenceCounter(
    private val closeAction: () -> Unit,
) {

    private val blockers: AtomicInteger = AtomicInteger(0)
    private val closeInitiated: AtomicBoolean = AtomicBoolean(false)

    private val isClosed: Boolean get() = closeInitiated.get()

    /**
     * Registers a blocker that keeps the close action from running until it is unblocked.
     * @return `true` if the blocker was registered and `false` if closing has already started
     */
    internal fun block(): Boolean = synchronized(this) {
        if (!isClosed) {
            blockers.incrementAndGet()
            true
        } else {
            false
        }
    }

    internal fun close() {
        synchronized(this) {
            // Set under the same lock as block(), so no blocker can register once closing starts.
            // Only the first caller gets past, so closeAction runs at most once.
            val isClosingTriggered = closeInitiated.compareAndSet(false, true)

            if (!isClosingTriggered) {
                return
            }
        }

        // Wait until every blocker has called unblock() before running the close action
        while (blockers.get() != 0) {}

        // Runs on the thread that called close(), after the lock is released.
        closeAction()
    }

    /**
     * Allows close to trigger
     */
    internal fun unblock() {
        synchronized(this) {
            blockers.decrementAndGet()

            check(blockers.get() >= 0) { "Unbalanced call to unblock() detected." }
        }
    }

}
