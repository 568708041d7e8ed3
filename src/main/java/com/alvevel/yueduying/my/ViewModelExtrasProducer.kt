/*
 * Supplies view model creation extras from the optional producer. It falls back to the activity's
 * defaults when there is no producer or the producer returns null.
 */
package com.alvevel.yueduying.my

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        var extras: CreationExtras? = null
        if (extrasProducer != null) {
            extras = extrasProducer.invoke()
        }
        return extras ?: activity.defaultViewModelCreationExtras
    }
}
