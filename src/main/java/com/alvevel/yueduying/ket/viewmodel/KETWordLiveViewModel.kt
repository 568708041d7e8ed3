package com.alvevel.yueduying.ket.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.alvevel.base.service.model.KETCardWord

/**
 * Holds one MemoryTarget in LiveData with no logic of its own, so screens that get this model from
 * the same owner can share the current word card. factory creates the instance.
 */
class KETWordLiveViewModel : ViewModel() {
    val ketWordLiveData = MutableLiveData<KETCardWord.MemoryTarget>()

    companion object {
        fun factory(): ViewModelProvider.Factory {
            val builder = InitializerViewModelFactoryBuilder()
            builder.addInitializer(KETWordLiveViewModel::class) { KETWordLiveViewModel() }

            return builder.build()
        }
    }
}
