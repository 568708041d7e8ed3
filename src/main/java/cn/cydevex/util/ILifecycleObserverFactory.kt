/*
 * Declares one method that returns a LifecycleObserver.
 */
package cn.cydevex.util

import androidx.lifecycle.LifecycleObserver

interface ILifecycleObserverFactory {
    fun newLifecycleObserver(): LifecycleObserver
}
