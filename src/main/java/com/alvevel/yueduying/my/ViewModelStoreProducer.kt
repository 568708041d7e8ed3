/*
 * Returns the activity's view model store when invoked, so view models are kept in that activity's
 * store.
 */
package com.alvevel.yueduying.my

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
