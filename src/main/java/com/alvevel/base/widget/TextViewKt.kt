/*
 * Attaches a _TextWatcher to a TextView after the caller's init block has configured it.
 */
package com.alvevel.base.widget

import android.widget.TextView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * 文本处理扩展
 */
fun TextView.textChangedListener(
    callback: (() -> Unit)? = null,
    context: CoroutineContext = Dispatchers.Main,
    init: _TextWatcher.() -> Unit
) {
    val listener = _TextWatcher(callback, context)
    // Runs before registration, so setup is finished before any text change arrives.
    init(listener)
    addTextChangedListener(listener)
}
