/*
 * Exposes a ComponentActivity's ViewModelStore as a no-argument function, returning that
 * activity's store on each invoke.
 */
package com.alvevel.yueduying.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
