/*
 * Reads and writes privacy visibility settings through CampServer. getPrivacyConfig posts a
 * fetched config into privacyConfigLiveData for observers. setPrivacyConfig sends a type and a
 * visibility flag and ignores the reply, so the LiveData is not refreshed after a change unless
 * getPrivacyConfig runs again.
 */
package com.alvevel.yueduying.ui.my.viewmode

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.KETCombineWordReportResult
import model.PrivacyConfig

class DlgVisibleSetViewModel(application: Application) : AndroidViewModel(application) {
    val privacyConfigLiveData: MutableLiveData<PrivacyConfig> = MutableLiveData<PrivacyConfig>()

    fun getPrivacyConfig() {
        CampServer.getPrivacyConfig(object : HttpCallback.SimpleHttpCallback<PrivacyConfig>() {
            override fun onResponse(config: PrivacyConfig?) {
                super.onResponse(config)
                // A null response leaves the previous value in place rather than clearing it.
                if (config != null) {
                    privacyConfigLiveData.value = config
                }
            }
        })
    }

    fun setPrivacyConfig(configType: Int, isVisible: Boolean) {
        CampServer.setPrivacyConfig(configType, isVisible, object : HttpCallback.SimpleHttpCallback<KETCombineWordReportResult>() {
            override fun onResponse(result: KETCombineWordReportResult?) {
                super.onResponse(result)
            }
        })
    }
}
