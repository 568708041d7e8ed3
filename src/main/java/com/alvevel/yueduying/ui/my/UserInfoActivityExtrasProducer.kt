/*
 * Implements the no-argument function type, so an instance can be passed wherever a () ->
 * CreationExtras is expected, and it calls the producer again on every invocation.
 */
package com.alvevel.yueduying.ui.my

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** Supplies creation extras from the given producer, falling back to the activity's defaults. */
class UserInfoActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val producer = this.extrasProducer
        if (producer != null) {
            val creationExtras = producer.invoke()
            // A null result is handled like a missing producer: both fall through to the
            // activity's defaults.
            if (creationExtras != null) {
                return creationExtras
            }
        }
        val defaultViewModelCreationExtras = this.activity.defaultViewModelCreationExtras
        return defaultViewModelCreationExtras
    }
}
