/*
 * Supplies MainViewModel's factory as a no-argument function, obtained from
 * MainViewModel.factory() whenever invoked.
 */
package com.alvevel.yueduying.ui

import androidx.lifecycle.ViewModelProvider
import com.alvevel.yueduying.viewmodule.MainViewModel

internal object MainViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return MainViewModel.factory()
    }
}
