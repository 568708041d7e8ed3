/*
 * Adapts a (Any?) -> Unit function to a LiveData Observer and passes each changed value straight
 * to it. Equality and hashing use the wrapped function, so two adapters around one function count
 * as equal.
 */
package com.alvevel.yueduying.mrd.view

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class MyBookListFunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Only other FunctionAdapter observers can match; a plain Observer is never equal.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else false
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun hashCode() = getFunctionDelegate().hashCode()
}
