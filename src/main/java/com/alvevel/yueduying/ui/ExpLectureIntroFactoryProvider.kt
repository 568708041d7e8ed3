/*
 * Supplies ExpLectureIntroViewModel's factory as a no-argument function, fetched from
 * ExpLectureIntroViewModel.factory() whenever invoked.
 */
package com.alvevel.yueduying.ui

import androidx.lifecycle.ViewModelProvider
import com.alvevel.yueduying.viewmodule.ExpLectureIntroViewModel

internal object ExpLectureIntroFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ExpLectureIntroViewModel.factory()
    }
}
