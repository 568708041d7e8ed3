/*
 * Keeps the current KET word card target in a LiveData that screens can observe, and builds
 * instances through the lifecycle viewModelFactory initializer.
 */
package com.alvevel.yueduying.viewmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alvevel.base.service.model.KETCardWord

class KETWordCardViewModel : ViewModel() {
    /**
     * Holds no value until a caller sets one, and each new value reaches the active observers.
     */
    val ketWordLiveData = MutableLiveData<KETCardWord.MemoryTarget>()

    companion object {
        fun factory(): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    KETWordCardViewModel()
                }
            }
        }
    }
}
