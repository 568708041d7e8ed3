/*
 * Reads the factory from the activity each time it is invoked instead of storing it, so
 * construction only keeps the activity reference.
 */
package com.alvevel.yueduying.ui.my

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** Supplies the activity's default ViewModel factory. */
class UserInfoActivityFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory = this.activity.defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
