/*
 * Exposes a ComponentActivity's ViewModelStore as a no-argument function, returning the store
 * owned by that activity on each invoke.
 */
package com.alvevel.yueduying.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ExpLectureIntroduceActivityViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
