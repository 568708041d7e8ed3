/*
 * Returns the ViewModelStore of the lazily resolved owner; reading the Lazy's value may trigger
 * that owner's resolution.
 */
package com.alvevel.yueduying.mrd.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class MrdPlayFragmentViewModels3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
