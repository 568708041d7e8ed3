/*
 * Exposes the language category tag chosen for a recent-play list through LiveData.
 * getLanguageType reads the stored tag for one of three lists from preferences inside a coroutine,
 * falling back to 全部课程 when nothing is stored. postLanguageType pushes a tag directly. Both use
 * postValue, so observers receive the value asynchronously on the main thread.
 */
package com.alvevel.yueduying.ui.mrd.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alvevel.base.utils.PreferencesUtils

import kotlinx.coroutines.launch

class MrdRecentPlayViewModel(application: Application) : AndroidViewModel(application) {

    val categoryTagLiveData = MutableLiveData<String>()

    fun getLanguageType(recentType: Int) {
        viewModelScope.launch {
            // Types 1 and 2 each have their own key; any other value, including 0 or a negative
            // number, reads the my-reading key.
            val categoryTag = when (recentType) {
                1 -> {
                    PreferencesUtils.getString(
                        "mrd_recent_mrd_language_category",
                        "全部课程"
                    )
                }
                2 -> {
                    PreferencesUtils.getString(
                        "mrd_recent_listen_bear_language_category",
                        "全部课程"
                    )
                }
                else -> {
                    PreferencesUtils.getString(
                        "mrd_recent_my_reading_language_category",
                        "全部课程"
                    )
                }
            }
            categoryTagLiveData.postValue(categoryTag)
        }
    }

    fun postLanguageType(categoryTag: String) {
        categoryTagLiveData.postValue(categoryTag)
    }
}
