/*
 * Adapts a ThreadLocal into a coroutine context element carrying a value, and reports the current
 * thread's id.
 */
package app.locking

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asContextElement as asCoroutineContextElement

fun <T> ThreadLocal<T>.asContextElement(value: T): CoroutineContext.Element =
    this.asCoroutineContextElement(value)


fun currentThreadId(): Long = Thread.currentThread().id
