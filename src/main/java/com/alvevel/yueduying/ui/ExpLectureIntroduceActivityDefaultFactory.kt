/*
 * Wraps a ComponentActivity as a no-argument function that returns the activity's default
 * ViewModelProvider.Factory, read again on each invoke.
 */
package com.alvevel.yueduying.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ExpLectureIntroduceActivityDefaultFactory(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
