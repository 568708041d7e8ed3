/*
 * Supplies CreationExtras for ViewModel creation, preferring the optional producer's result and
 * otherwise using the lazily resolved owner's default extras, or CreationExtras.Empty.
 */
package com.alvevel.yueduying.mrd.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class MrdMyBookListFragmentViewModels4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The elvis only falls through when extrasProducer is null, because its result is
        // non-null.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
