/*
 * Measures the network for the settings screen in two ways: the delay of a ping to the app's
 * server, and the download speed of a test file on that server. Each method starts its own
 * coroutine on Dispatchers.IO in viewModelScope, so the work is cancelled when the ViewModel is
 * cleared. Results reach observers through postValue because they are produced off the main
 * thread.
 */
package com.alvevel.yueduying.viewmodule

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alvevel.business.server.ServerApi
import com.obvalia.network.HttpEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import netutil.ShareConfigProvider

class NetWorkModel(application: Application) : AndroidViewModel(application) {
    val delayLiveData = MutableLiveData<Long>()
    val speedLiveData = MutableLiveData<Double>()
    /**
     * The test file URL is resolved once, when the ViewModel is built, by joining this fixed
     * relative path onto the HttpEngine base address.
     */
    private val testDownLoadUrl = HttpEngine.getHttpEngine(application).absoluteUrl("/tmp/20200602/rnd_tmp_file1.zip")

    fun checkNetWork() {
        viewModelScope.launch(Dispatchers.IO) {
            val delay = ShareConfigProvider.pingHost(ServerApi.serverAddress())
            delayLiveData.postValue(delay)
        }
    }

    fun getDownLoadSpeed(){
        viewModelScope.launch(Dispatchers.IO) {
            // Measures the download of a fixed test file on the app's server.
            val speed = ShareConfigProvider.measureDownloadSpeedInKBps(testDownLoadUrl)
            speedLiveData.postValue(speed)
        }
    }
}
