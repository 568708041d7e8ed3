/*
 * Returns the activity's ViewModelStore on each invoke, for use as a lazy store producer.
 */
package com.alvevel.yueduying.rank

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ComponentViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
