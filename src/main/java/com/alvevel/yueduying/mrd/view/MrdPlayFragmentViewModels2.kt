/*
 * Each invoke is delegated to the wrapped producer, and whatever ViewModelStoreOwner it yields is
 * returned without being cached here.
 */
package com.alvevel.yueduying.mrd.view

import androidx.lifecycle.ViewModelStoreOwner

private class MrdPlayFragmentViewModels2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
