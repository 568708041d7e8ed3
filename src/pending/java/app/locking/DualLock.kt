package app.locking

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class DualLock(
    filename: String,
    useFileLock: Boolean,
) {

    companion object {
        private val threadLocksMap = mutableMapOf<String, ReentrantLock>()

        private fun getThreadLock(dbFileName: String): ReentrantLock =
            synchronized(this) {
                // One ReentrantLock per file name, shared by all instances, so threads in this
                // process using the same name exclude each other.
                threadLocksMap.getOrPut(dbFileName) { ReentrantLock() }
            }

        private fun getFileLock(dbFileName: String): FileLock =
            FileLock(dbFileName)
    }

    private val threadLock: ReentrantLock = getThreadLock(filename)
    private val fileLock: FileLock? = if (useFileLock) getFileLock(filename) else null

    /**
     * Runs [onLocked] while holding the thread lock and, if enabled, the file lock.
     * Only a failure to acquire the file lock is passed to [onLockError]; failures of [onLocked] are rethrown.
     */
    fun <T> withLock(onLocked: () -> T, onLockError: (Throwable) -> Nothing): T {
        return threadLock.withLock {
            try {
                fileLock?.lock()
            } catch (e: Throwable) {
                // onLockError returns Nothing, so onLocked never runs and unlock is skipped when
                // acquiring fails.
                onLockError(e)
            }

            try {
                onLocked()
            } finally {
                fileLock?.unlock()
            }
        }
    }

}
