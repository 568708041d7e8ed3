/*
 * Keeps the data for a reading-show screen. It loads paged reading-show lists, either for one
 * lecture or from history, from CampServer, and it loads one URL ad through the ad SDK. Each
 * result is posted through LiveData. Both list calls share offSet and readingShowLiveData, so the
 * response that arrives last decides what observers see. The ad path reads its position id from
 * OnlineConfig and uses canGetADData to keep a second request from starting while one is running.
 */
package com.alvevel.yueduying.viewmodule

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.ReadingShowList
import com.alvevel.business.adsdk.ADError
import com.alvevel.business.adsdk.ADInteraction
import com.alvevel.business.adsdk.ADRequestEntry
import com.alvevel.business.adsdk.ADRequestParams
import com.alvevel.business.adsdk.ADRequestType
import com.alvevel.business.adsdk.getRequestEntry
import com.alvevel.business.adsdk.data.ADData
import com.alvevel.business.adsdk.data.ADResult
import com.alvevel.business.adsdk.data.ADUrlData
import com.alvevel.business.util.onlineconfig.OnlineConfig

class ReadingShowViewModel : ViewModel() {

    /**
     * Sent with every per-lecture list request, so set it before calling getReadingShowList, or 0
     * is sent.
     */
    var lectureID = 0L

    /**
     * Replaced by the offset in each successful response from either list call, so a caller can
     * pass it into the next request.
     */
    var offSet = 0

    /**
     * Null tells observers that the last request failed or returned no body.
     */
    val readingShowLiveData = MutableLiveData<ReadingShowList?>()

    var firstGetData = true

    // false while an ad request is in flight
    var canGetADData = true

    /**
     * Receives only an ad that passed getCorrectADData, so observers can rely on url and route1
     * being non-empty.
     */
    val adLiveData = MutableLiveData<ADUrlData>()


    companion object {
        fun factory(): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                ReadingShowViewModel()
            }
        }
    }


    fun getReadingShowList() {
        getReadingShowList(0)
    }


    /**
     * The parameter shadows the offSet field, and the field changes only when a response arrives.
     */
    fun getReadingShowList(offSet: Int) {
        CampServer.getReadingShowList(lectureID, offSet, object : HttpCallback.SimpleHttpCallback<ReadingShowList>() {
            override fun onResponse(result: ReadingShowList?) {
                result?.let {
                    this@ReadingShowViewModel.offSet = it.offset
                }
                // postValue is used because this callback may not run on the main thread.
                readingShowLiveData.postValue(result)
            }

            override fun onFailure(errorCode: Int?, errorMsg: String?, t: Throwable?) {
                super.onFailure(errorCode, errorMsg, t)
                readingShowLiveData.postValue(null)
            }
        })
    }

    fun getReadingShowHistoryList() {
        getReadingShowHistoryList(0)
    }

    fun getReadingShowHistoryList(offSet: Int) {
        CampServer.getReadingShowHistory(offSet, object : HttpCallback.SimpleHttpCallback<ReadingShowList>() {
            override fun onResponse(result: ReadingShowList?) {
                result?.let {
                    this@ReadingShowViewModel.offSet = it.offset
                }
                readingShowLiveData.postValue(result)
            }

            override fun onFailure(errorCode: Int?, errorMsg: String?, t: Throwable?) {
                super.onFailure(errorCode, errorMsg, t)
                readingShowLiveData.postValue(null)
            }
        })
    }


    fun loadADData() {
        if (canGetADData) {
            val value = OnlineConfig.getInstance().getLong("check_in_prompt_ad")
            // A config value of 0 means no ad position is set, and the return comes before the
            // flag is cleared, so later calls can still try.
            if (value == 0L) return
            canGetADData = false
            getRequestEntry().loadInteractionAd(
                ADRequestParams.ADBuilder().adPosID(value).adNum(1).adType(ADRequestType.AD_TYPE_URL).build(),
                object : ADRequestEntry.InteractionAdListener {
                    override fun onError(error: ADError) {
                        // Re-enables requests so a later call can retry after an error.
                        canGetADData = true
                    }

                    override fun onInteractionAdLoad(adData: ADInteraction) {
                        val result: ADResult = adData.result
                        val list = ArrayList<ADUrlData>()
                        for (data: ADData in result.aData) {
                            if (data is ADUrlData) list.add(data)
                        }
                        // For example, with [a with an empty url, b with url and route1 set], b is
                        // posted. If no entry qualifies, nothing is posted.
                        getCorrectADData(if (list.isEmpty()) null else list)?.let {
                            adLiveData.postValue(it)
                        }
                        canGetADData = true
                    }
                })
        }
    }

    /**
     * Returns the first entry whose url and route1 are both non-null and non-empty, or null when
     * the list is null, empty or has no such entry.
     */
    private fun getCorrectADData(dataList: List<ADUrlData>?):ADUrlData?{
        if (dataList == null || dataList.isEmpty()) return null
        for (data in dataList){
            if (!TextUtils.isEmpty(data.url) && !TextUtils.isEmpty(data.route1)) return data
        }
        return null
    }



}
