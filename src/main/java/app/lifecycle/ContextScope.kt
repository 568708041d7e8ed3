/*
 * Wraps a coroutine context as a closable scope, so it can be used with use-blocks; closing
 * cancels the Job in that context, if any, and its children.
 */
package app.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ContextScope(override val coroutineContext: CoroutineContext): AutoCloseable, CoroutineScope {
    constructor(coroutineScope: CoroutineScope) : this(coroutineScope.coroutineContext)

    override fun close() {
        coroutineContext.cancel()
    }
}
