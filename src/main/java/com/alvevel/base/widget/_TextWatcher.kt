/*
 * Adapts TextWatcher to a suspending handler: only the text-changed event is used, and each one
 * launches a new coroutine in a fresh scope built from context.
 */
package com.alvevel.base.widget

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * TextWatcher set up by textChangedListener: the handler given to onTextChanged runs in context
 * for each change, and callback (if any) is called after it.
 */
class _TextWatcher(
    private val callback: (() -> Unit)?,
    private val context: CoroutineContext
) : TextWatcher {

    private var onTextChanged: (suspend CoroutineScope.(CharSequence?, Int, Int, Int) -> Unit)? = null

    fun onTextChanged(listener: suspend CoroutineScope.(CharSequence?, Int, Int, Int) -> Unit) {
        onTextChanged = listener
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // With no handler set, the callback is skipped as well.
        val handler = onTextChanged ?: return
        CoroutineScope(context).launch {
            // The callback waits for the handler, so it does not run if the handler throws or is
            // cancelled; nothing here cancels an earlier launch when a later change arrives.
            handler(s, start, before, count)
            callback?.invoke()
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
