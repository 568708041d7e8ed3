/*
 * Picks the ViewModelProvider.Factory, using the lazily resolved owner's default factory when it
 * has one and otherwise the wrapped fragment's default factory.
 */
package com.alvevel.yueduying.mrd.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class MrdMyBookListFragmentViewModels5(val thisViewModels: Fragment, val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // When the owner does not implement HasDefaultViewModelProviderFactory, the as? cast gives
        // null and the fragment's factory is chosen.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
