/*
 * Looks up the activity's store on every invocation rather than caching it at construction.
 */
package com.alvevel.yueduying.ui.my

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** Supplies the activity's ViewModel store. */
class UserInfoActivityStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        val viewModelStore = this.activity.viewModelStore
        return viewModelStore
    }
}
