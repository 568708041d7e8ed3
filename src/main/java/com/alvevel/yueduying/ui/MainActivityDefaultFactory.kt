/*
 * Wraps a ComponentActivity as a no-argument function returning its default
 * ViewModelProvider.Factory, read on every invoke.
 */
package com.alvevel.yueduying.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivityDefaultFactory(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
