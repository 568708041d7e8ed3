/*
 * Hands out the activity's default ViewModel factory, read each time it is invoked rather than
 * once at construction.
 */
package com.alvevel.yueduying.rank

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ComponentViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
