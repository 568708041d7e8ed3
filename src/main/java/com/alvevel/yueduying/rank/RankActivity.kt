package com.alvevel.yueduying.rank

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Lets a lambda act as a LiveData Observer while comparing equal to another adapter around the
 * same lambda, so removeObserver with a fresh wrapper still finds it.
 */
private class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        val adapterCallback = other as? FunctionAdapter
        // Equal only to Observers that also expose a function delegate, and only when both
        // delegates are equal.
        return other is Observer<*> &&
                adapterCallback != null &&
                this.getFunctionDelegate() == adapterCallback.getFunctionDelegate()
    }

    /**
     * Hashes the delegate to stay consistent with equals.
     */
    override fun hashCode(): Int = this.getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
