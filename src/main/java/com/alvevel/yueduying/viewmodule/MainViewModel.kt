/*
 * Backs the main page by fetching the studying and free lecture lists, the page config, medals,
 * force-update data and a set of ad positions, and by publishing each result through its own
 * LiveData for the UI to observe. Every ad loader takes the same path: get a position id, set that
 * position's canGet flag to false, call getRequestEntry().loadInteractionAd, keep only the
 * ADUrlData entries, pass them through getCorrectADData or getCorrectADDataList, publish on
 * success, and set the flag back to true in both the success and error callbacks. The canGet flags
 * are the state shared between calls, and they stop overlapping requests for the same position.
 * checkPermissionAndDownload relies on checkUpdate having filled forceUpdateLiveData first.
 */
package com.alvevel.yueduying.viewmodule

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alvevel.base.permission.FileStoragePermissonTipsListener
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.MainPageConfig
import com.alvevel.base.service.model.ShowMedals
import com.alvevel.base.utils.CheckUpdateManager
import com.alvevel.base.utils.CheckUpdateManagerWrapper
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.base.utils.TimeUtils
import com.alvevel.business.adsdk.ADError
import com.alvevel.business.adsdk.ADInteraction
import com.alvevel.business.adsdk.ADRequestEntry
import com.alvevel.business.adsdk.ADRequestParams
import com.alvevel.business.adsdk.ADRequestType
import com.alvevel.business.adsdk.ADStyleType
import com.alvevel.business.adsdk.data.ADUrlData
import com.alvevel.business.adsdk.getRequestEntry
import com.alvevel.business.server.ServerHelper
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.yueduying.R
import com.obvalia.utils.permission.PermissionHelper
import com.obvalia.utils.toast.ToastUtil

/**
 * Has no constructor arguments and is built through factory() in the companion; every data source
 * is reached through static entry points such as CampServer, OnlineConfig,
 * CheckUpdateManagerWrapper and getRequestEntry().
 */
class MainViewModel : ViewModel() {

    /**
     * Fed through postValue with whatever the free-lecture callback gets, so observers can receive
     * null here.
     */
    val quickStartLiveData = MutableLiveData<MainBookList.UserLectures>()
    val showMedalsLiveData = MutableLiveData<ShowMedals>()
    /**
     * Set only when an update check succeeds, marks the update as forced and returns non-null
     * data; checkPermissionAndDownload later reads its url from this value.
     */
    val forceUpdateLiveData = MutableLiveData<CheckUpdateManager.VersionData>()

    /**
     * The float and dialog positions each hold a single ad, and they are set only when the
     * response has an entry with both url and route1.
     */
    val floatAdLiveData = MutableLiveData<ADUrlData>()
    val dialogAdLiveData = MutableLiveData<ADUrlData>()

    /**
     * The fixed bar positions follow the same single-ad rule as the float and dialog positions,
     * but they have no close-time gate.
     */
    val fixedRightAdLiveData = MutableLiveData<ADUrlData>()
    val fixedLeftAdLiveData = MutableLiveData<ADUrlData>()

    val studyingLectureLiveData = MutableLiveData<MainBookList>()

    /**
     * The banner lists are always set after a request ends: with usable ads, or with a one-item
     * placeholder list on error or on an empty result.
     */
    val topBannerAdLiveData = MutableLiveData<List<ADUrlData>>()
    val bottomBannerAdLiveData = MutableLiveData<List<ADUrlData>>()

    /**
     * These three get null posted on error or when no usable entry comes back, so an observer sees
     * the position cleared rather than keeping the old ad.
     */
    val parentMeetingLiveData = MutableLiveData<ADUrlData>()
    val tecCampADLiveData = MutableLiveData<ADUrlData>()
    val tinaCampADLiveData = MutableLiveData<ADUrlData>()

    /**
     * Posted only on a successful load; an error leaves the last value in place.
     */
    val otherADLiveData = MutableLiveData<List<ADUrlData>>()

    /**
     * Public, unlike the other flags, so callers can read or change it; getShowMedals sets it to
     * false while a request is in flight.
     */
    var canGetMedalData = true
    /**
     * Besides blocking overlapping requests, these two are ANDed with a one-day check on the
     * stored close time, so once that check fails they stay false for the rest of this ViewModel's
     * life; only the listener callbacks set them back to true, and no request runs to reach them.
     */
    private var canGetFloatADData = true
    private var canGetDialogADData = true

    /**
     * Plain in-flight guards: false from the moment a request is sent until either of its
     * callbacks runs.
     */
    private var canGetFixedLeftADData = true
    private var canGetFixedRightADData = true

    /**
     * The banner and camp flags are in-flight guards only, because their position ids come from a
     * fixed production or test pair and never trigger the zero-id early return.
     */
    private var canGetTopBannerADData = true
    private var canGetBottomBannerADData = true
    private var canGetParentMeetingADData = true
    private var canGetTecCampADData = true
    private var canGetTinaCampADData = true
    private var canGetOtherCampADData = true

    /**
     * Drops null results, so the previous list stays shown; it assigns value directly, which
     * LiveData allows only on the main thread, so this callback must arrive there.
     */
    fun getStudyingLecture() {
        CampServer.getMainPageBookList(object :
            HttpCallback.SimpleHttpCallback<MainBookList>() {
            override fun onResponse(result: MainBookList?) {
                if (result != null) {
                    studyingLectureLiveData.value = result
                }
            }
        })
    }

    /**
     * No null check here, unlike getStudyingLecture, so a null result is posted to observers as it
     * is.
     */
    fun getQuickStartLecture() {
        CampServer.getFreeLecture(object :
            HttpCallback.SimpleHttpCallback<MainBookList.UserLectures>() {
            override fun onResponse(result: MainBookList.UserLectures?) {
                quickStartLiveData.postValue(result)
            }
        })
    }

    /**
     * Has no LiveData; on a non-null result it overwrites process-wide fields in Constants that
     * other code reads, and on a null or failed response the earlier values stay unchanged.
     */
    fun getMainPageConfig() {
        CampServer.getMainPageConfig(object : HttpCallback.SimpleHttpCallback<MainPageConfig>(){
            override fun onResponse(result: MainPageConfig?) {
                if (result !=null) {
                    // These assignments are global side effects, so any screen that reads
                    // Constants after this callback sees the new interaction flag and the word
                    // targets.
                    Constants.useInteraction=result.useInteraction
                    Constants.ketReviewWordsNum = result.userMemoryTargetRecallNum
                    Constants.ketNewWordsNum = result.userMemoryTargetNewNum
                }
            }
        })
    }

    /**
     * Guarded by canGetMedalData, so a call made while a request is still pending returns at once
     * and starts no second request.
     */
    fun getShowMedals() {
        if (!canGetMedalData) return
        // Cleared before the request is sent, so a second call that comes in before the response
        // is ignored.
        canGetMedalData = false
        CampServer.getShowAchieveMedals(object :
            HttpCallback.SimpleHttpCallback<ShowMedals>() {
            override fun onResponse(result: ShowMedals?) {
                if (result != null) {
                    showMedalsLiveData.postValue(result)
                }
                // Re-armed whether the result was null or not, so a null body does not block later
                // calls.
                canGetMedalData = true
            }

            override fun onFailure(errorCode: Int?, errorMsg: String?, t: Throwable?) {
                // Runs the base failure handling first and then re-arms the flag; without this
                // line a failed request would block medal loading for good.
                super.onFailure(errorCode, errorMsg, t)
                canGetMedalData = true
            }
        })
    }

    /**
     * Posts only when the check succeeds, the update is forced and data is non-null; a non-forced
     * update produces nothing here, and the code argument is not read.
     */
    fun checkUpdate() {
        CheckUpdateManagerWrapper.getInstance().checkUpdate { success, forceUpdate, data, code ->
            if (success && forceUpdate) {
                if (data != null) {
                    forceUpdateLiveData.postValue(data)
                }
            }
        }
    }

    /**
     * Needs storage permission and then install-unknown-apps permission before downloading; with
     * storage granted it checks install permission at once, and otherwise it asks for storage
     * first and repeats that same install check in the result callback.
     */
    fun checkPermissionAndDownload(activity: Activity, updateView: View) {
        if (PermissionHelper.instance().checkStoragePermission(activity)) {
            if (PermissionHelper.instance().checkInstallUnKnownApp(activity)) {
                // The update view is hidden before the download starts; the url is read from the
                // current forceUpdateLiveData value, so a null value passes a null url to
                // download.
                updateView.visibility = View.GONE
                CheckUpdateManagerWrapper.getInstance()
                    .download(forceUpdateLiveData.value?.url, null)
            } else {
                // Install permission is missing, so the wrapper prompts the user to turn it on
                // instead of downloading, and updateView stays visible.
                CheckUpdateManagerWrapper.getInstance().promptOpenInstallPermission()
            }
        } else {
            // The request is asynchronous: the lambda gets the grant result later, and the
            // listener object supplies the explanation text shown with the request.
            PermissionHelper.instance().requestStoragePermission(activity,
                { isOk ->
                    if (isOk) {
                        if (PermissionHelper.instance().checkInstallUnKnownApp(activity)) {
                            updateView.visibility = View.GONE
                            CheckUpdateManagerWrapper.getInstance()
                                .download(forceUpdateLiveData.value?.url, null)
                        } else {
                            CheckUpdateManagerWrapper.getInstance().promptOpenInstallPermission()
                        }
                    } else {
                        // Storage permission was refused, so only a short toast is shown and no
                        // download or install prompt follows.
                        ToastUtil.showLENGTH_SHORT(R.string.permission_exception)
                    }
                },
                object : FileStoragePermissonTipsListener() {
                    // Returns the explanation text that the permission request shows to the user.
                    override fun getTips(): String {
                        return "为实现app下载后存储和安装，需要开启存储权限哦~"
                    }
                })
        }
    }

    /**
     * Loads one float ad. The gate combines the in-flight flag with TimeUtils.overOneDay on the
     * time saved under close_float_ad_time, and the position id comes from OnlineConfig.
     */
    fun loadFloatADData() {
        // If overOneDay returns false even once, the flag becomes false and stays that way,
        // because no request is sent and so no callback can set it back to true.
        canGetFloatADData = canGetFloatADData && TimeUtils.overOneDay(
            PreferencesUtils.getLong("close_float_ad_time")
        )
        if (canGetFloatADData) {
            val floatAdId = OnlineConfig.getInstance().getLong("home_page_float_ad")
            // A zero id returns before the flag is cleared, so a later call can try again once the
            // config holds a non-zero id.
            if (floatAdId == 0L) {
                return
            }
            // Set to false only after the id check, so the early return above never leaves the
            // flag stuck.
            canGetFloatADData = false
            getRequestEntry().loadInteractionAd(
                ADRequestParams
                    .ADBuilder()
                    .adPosID(floatAdId)
                    .adNum(1)
                    .adType(ADRequestType.AD_TYPE_URL)
                    .build(),
                object : ADRequestEntry.InteractionAdListener {
                    override fun onError(error: ADError) {
                        canGetFloatADData = true
                    }

                    override fun onInteractionAdLoad(adData: ADInteraction) {
                        val adInteractionResult = adData.result
                        val adUrlDataList = ArrayList<ADUrlData>()
                        // aData can hold other ad types; only ADUrlData entries are kept for the
                        // url-based checks below.
                        for (data in adInteractionResult.aData) {
                            if (data is ADUrlData) {
                                adUrlDataList.add((data))
                            }
                        }
                        // An empty list becomes null so that getCorrectADData returns null at
                        // once; non-empty input is scanned for the first usable entry.
                        val correctAdUrlDataList = if (adUrlDataList.isEmpty()) null else adUrlDataList
                        val correctADUrlData = getCorrectADData(correctAdUrlDataList)
                        if (correctADUrlData != null) {
                            // Set only when a usable entry exists, so a response with no entry
                            // that has both url and route1 keeps the previous float ad; value is
                            // assigned directly, which requires the main thread.
                            floatAdLiveData.value = correctADUrlData
                        }
                        canGetFloatADData = true
                    }
                })
        }
    }

    /**
     * Same flow as loadFloatADData, with close_dialog_ad_time as the close-time key and
     * home_page_prompt_ad as the config key, including the flag staying false for good once the
     * one-day check fails.
     */
    fun loadDialogADData() {
        canGetDialogADData =
            canGetDialogADData && TimeUtils.overOneDay(
                PreferencesUtils.getLong(
                    "close_dialog_ad_time"
                )
            )
        if (canGetDialogADData) {
            val dialogAdId = OnlineConfig.getInstance().getLong("home_page_prompt_ad")
            if (dialogAdId == 0L) {
                return
            }
            canGetDialogADData = false
            getRequestEntry().loadInteractionAd(ADRequestParams.ADBuilder().apply {
                adPosID(dialogAdId)
                adNum(1)
                adType(ADRequestType.AD_TYPE_URL)
            }.build(), object : ADRequestEntry.InteractionAdListener {
                override fun onError(error: ADError) {
                    canGetDialogADData = true
                }

                override fun onInteractionAdLoad(adData: ADInteraction) {
                    val adInteractionResult = adData.result
                    val adUrlDataList = ArrayList<ADUrlData>()
                    for (data in adInteractionResult.aData) {
                        if (data is ADUrlData) {
                            adUrlDataList.add((data))
                        }
                    }
                    val correctAdUrlDataList = if (adUrlDataList.isEmpty()) null else adUrlDataList
                    val correctADUrlData = getCorrectADData(correctAdUrlDataList)
                    if (correctADUrlData != null) {
                        dialogAdLiveData.value = correctADUrlData
                    }
                    canGetDialogADData = true
                }
            })
        }
    }

    /**
     * Same flow as the float loader without a close-time check; the id comes from
     * home_page_bar_ad_1, and zero skips the request.
     */
    fun loadFixedLeftADData() {
        if (canGetFixedLeftADData) {
            val fixedLeftAdId = OnlineConfig.getInstance().getLong("home_page_bar_ad_1")
            if (fixedLeftAdId == 0L) return
            canGetFixedLeftADData = false
            getRequestEntry().loadInteractionAd(ADRequestParams.ADBuilder().apply {
                adPosID(fixedLeftAdId)
                adNum(1)
                adType(ADRequestType.AD_TYPE_URL)
            }.build(), object : ADRequestEntry.InteractionAdListener {
                override fun onError(error: ADError) {
                    canGetFixedLeftADData = true
                }

                override fun onInteractionAdLoad(adData: ADInteraction) {
                    val adInteractionResult = adData.result
                    val adUrlDataList = ArrayList<ADUrlData>()
                    for (data in adInteractionResult.aData) {
                        if (data is ADUrlData) {
                            adUrlDataList.add((data))
                        }
                    }
                    val correctAdUrlDataList = if (adUrlDataList.isEmpty()) null else adUrlDataList
                    val correctADUrlData = getCorrectADData(correctAdUrlDataList)
                    if (correctADUrlData != null) {
                        fixedLeftAdLiveData.value = correctADUrlData
                    }
                    canGetFixedLeftADData = true
                }
            })
        }
    }

    /**
     * Mirrors loadFixedLeftADData, reading home_page_bar_ad_0 and publishing to
     * fixedRightAdLiveData.
     */
    fun loadFixedRightADData() {
        if (canGetFixedRightADData) {
            val fixedRightAdId = OnlineConfig.getInstance().getLong("home_page_bar_ad_0")
            if (fixedRightAdId == 0L) return
            canGetFixedRightADData = false
            getRequestEntry().loadInteractionAd(ADRequestParams.ADBuilder().apply {
                adPosID(fixedRightAdId)
                adNum(1)
                adType(ADRequestType.AD_TYPE_URL)
            }.build(), object : ADRequestEntry.InteractionAdListener {
                override fun onError(error: ADError) {
                    canGetFixedRightADData = true
                }

                override fun onInteractionAdLoad(adData: ADInteraction) {
                    val adInteractionResult = adData.result
                    val adUrlDataList = ArrayList<ADUrlData>()
                    for (data in adInteractionResult.aData) {
                        if (data is ADUrlData) {
                            adUrlDataList.add((data))
                        }
                    }
                    val correctAdUrlDataList = if (adUrlDataList.isEmpty()) null else adUrlDataList
                    val correctADUrlData = getCorrectADData(correctAdUrlDataList)
                    if (correctADUrlData != null) {
                        fixedRightAdLiveData.value = correctADUrlData
                    }
                    canGetFixedRightADData = true
                }
            })
        }
    }

    /**
     * Loads the top banner list from a position id fixed per environment, and always ends by
     * setting the LiveData: real ads, the filtered list, or a placeholder.
     */
    fun getTopBannerADData() {
        if (canGetTopBannerADData) {
            // ServerHelper.isProductEnv() picks one of two fixed ids; nothing is read from
            // OnlineConfig, so there is no zero-id early return.
            val topBannerAdId = if (ServerHelper.isProductEnv()) 1170122L else 720087L
            canGetTopBannerADData = false
            getRequestEntry().loadInteractionAd(ADRequestParams.ADBuilder().apply {
                adPosID(topBannerAdId)
                // Asks for up to 100 entries because the whole list is shown, where the single-ad
                // positions ask for 1.
                adNum(100)
                adType(ADRequestType.AD_TYPE_URL)
            }.build(), object : ADRequestEntry.InteractionAdListener {
                override fun onError(error: ADError) {
                    // On error the flag is re-armed first, then a one-item placeholder list is set
                    // so the banner is not left empty.
                    canGetTopBannerADData = true
                    //设置默认数据
                    val urlDataList = ArrayList<ADUrlData>()
                    // The placeholder has empty strings and zeros, so getCorrectADData would
                    // reject it; it carries only a local drawable id for the view to show.
                    val defaultData = ADUrlData("", 0L, "", ADStyleType.GLOBAL, "", "", 0)
                    defaultData.drawableId = R.drawable.main_default_top_banner
                    urlDataList.add(defaultData)
                    topBannerAdLiveData.value = urlDataList
                }

                override fun onInteractionAdLoad(adData: ADInteraction) {
                    val adInteractionResult = adData.result
                    val adUrlDataList = ArrayList<ADUrlData>()
                    for (data in adInteractionResult.aData) {
                        if (data is ADUrlData) {
                            adUrlDataList.add((data))
                        }
                    }
                    val correctAdUrlDataList = if (adUrlDataList.isEmpty()) null else adUrlDataList
                    val correctADUrlDataList = getCorrectADDataList(correctAdUrlDataList)
                    // The list is null when the raw response had no ADUrlData entries, and empty
                    // when all of them lacked url or route1; both cases fall through to the
                    // placeholder.
                    if (!correctADUrlDataList.isNullOrEmpty()) {
                        // A route1 such as "a/chinese-buy-new" is dropped here; if every entry is
                        // dropped, the empty list is set as is, with no placeholder.
                        if (OnlineConfig.getInstance().isSafeVersion()) {
                            // safe version hides ads that route to purchase pages
                            val filterAdList = correctADUrlDataList.filter {
                                !it.route1.contains("singapore-math-buy") && !it.route1.contains("weldalor-gods-pen") && !it.route1.contains(
                                    "chinese-buy-new"
                                )
                            }
                            topBannerAdLiveData.value = filterAdList
                        } else {
                            topBannerAdLiveData.value = correctADUrlDataList
                        }
                    } else {
                        //设置默认数据
                        val urlDataList = ArrayList<ADUrlData>()
                        val defaultData = ADUrlData("", 0L, "", ADStyleType.GLOBAL, "", "", 0)
                        defaultData.drawableId = R.drawable.main_default_top_banner
                        urlDataList.add(defaultData)
                        topBannerAdLiveData.value = urlDataList
                    }
                    canGetTopBannerADData = true
                }
            })
        }
    }

    /**
     * Same as getTopBannerADData with its own id pair and placeholder drawable, and with no
     * safe-version filter.
     */
    fun getBottomBannerADData() {
        if (canGetBottomBannerADData) {
            val bottomBannerAdId = if (ServerHelper.isProductEnv()) 1170123L else 990048L
            canGetBottomBannerADData = false
            getRequestEntry().loadInteractionAd(ADRequestParams.ADBuilder().apply {
                adPosID(bottomBannerAdId)
                adNum(100)
                adType(ADRequestType.AD_TYPE_URL)
            }.build(), object : ADRequestEntry.InteractionAdListener {
                override fun onError(error: ADError) {
                    canGetBottomBannerADData = true
                    //设置默认数据
                    val urlDataList = ArrayList<ADUrlData>()
                    val defaultData = ADUrlData("", 0L, "", ADStyleType.GLOBAL, "", "", 0)
                    defaultData.drawableId = R.drawable.main_default_bottom_banner
                    urlDataList.add(defaultData)
                    bottomBannerAdLiveData.value = urlDataList
                }

                override fun onInteractionAdLoad(adData: ADInteraction) {
                    val adInteractionResult = adData.result
                    val adUrlDataList = ArrayList<ADUrlData>()
                    for (data in adInteractionResult.aData) {
                        if (data is ADUrlData) {
                            adUrlDataList.add((data))
                        }
                    }
                    val correctAdUrlDataList = if (adUrlDataList.isEmpty()) null else adUrlDataList
                    val correctADUrlDataList = getCorrectADDataList(correctAdUrlDataList)
                    if (!correctADUrlDataList.isNullOrEmpty()) {
                        // The list has passed getCorrectADDataList, so every item has both url and
                        // route1.
                        bottomBannerAdLiveData.value = correctADUrlDataList
                    } else {
                        //设置默认数据
                        val urlDataList = ArrayList<ADUrlData>()
                        val defaultData = ADUrlData("", 0L, "", ADStyleType.GLOBAL, "", "", 0)
                        defaultData.drawableId = R.drawable.main_default_bottom_banner
                        urlDataList.add(defaultData)
                        bottomBannerAdLiveData.value = urlDataList
                    }
                    canGetBottomBannerADData = true
                }
            })
        }
    }

    /**
     * Loads one ad for this position and always publishes after the request: the first usable
     * entry, or null on error or when none qualifies.
     */
    fun getParentMeetingADData() {
        if (canGetParentMeetingADData) {
            val parentMeetingId = if (ServerHelper.isProductEnv()) 1215123L else 720088L
            canGetParentMeetingADData = false
            getRequestEntry().loadInteractionAd(ADRequestParams.ADBuilder().apply {
                adPosID(parentMeetingId)
                adNum(1)
                adType(ADRequestType.AD_TYPE_URL)
            }.build(), object : ADRequestEntry.InteractionAdListener {
                override fun onError(error: ADError) {
                    canGetParentMeetingADData = true
                    // Posting null on error clears any ad shown earlier instead of keeping stale
                    // data.
                    parentMeetingLiveData.postValue(null)
                }

                override fun onInteractionAdLoad(adData: ADInteraction) {
                    val adInteractionResult = adData.result
                    val adUrlDataList = ArrayList<ADUrlData>()
                    for (data in adInteractionResult.aData) {
                        if (data is ADUrlData) {
                            adUrlDataList.add((data))
                        }
                    }
                    val correctAdUrlDataList = if (adUrlDataList.isEmpty()) null else adUrlDataList
                    val correctADUrlData = getCorrectADData(correctAdUrlDataList)
                    // postValue with a possibly null result, so observers must handle null; unlike
                    // the float and dialog loaders, this works from any thread.
                    parentMeetingLiveData.postValue(correctADUrlData)
                    canGetParentMeetingADData = true
                }
            })
        }
    }

    /**
     * Same flow as getParentMeetingADData with its own environment id pair, publishing to
     * tecCampADLiveData.
     */
    fun getTecCampADData() {
        if (canGetTecCampADData) {
            val tecCampId = if (ServerHelper.isProductEnv()) 1215124L else 990049L
            canGetTecCampADData = false
            getRequestEntry().loadInteractionAd(ADRequestParams.ADBuilder().apply {
                adPosID(tecCampId)
                adNum(1)
                adType(ADRequestType.AD_TYPE_URL)
            }.build(), object : ADRequestEntry.InteractionAdListener {
                override fun onError(error: ADError) {
                    canGetTecCampADData = true
                    tecCampADLiveData.postValue(null)
                }

                override fun onInteractionAdLoad(adData: ADInteraction) {
                    val adInteractionResult = adData.result
                    val adUrlDataList = ArrayList<ADUrlData>()
                    for (data in adInteractionResult.aData) {
                        if (data is ADUrlData) {
                            adUrlDataList.add((data))
                        }
                    }
                    val correctAdUrlDataList = if (adUrlDataList.isEmpty()) null else adUrlDataList
                    val correctADUrlData = getCorrectADData(correctAdUrlDataList)
                    tecCampADLiveData.postValue(correctADUrlData)
                    canGetTecCampADData = true
                }
            })
        }
    }

    /**
     * Same flow as getParentMeetingADData with its own environment id pair, publishing to
     * tinaCampADLiveData.
     */
    fun getTinaCampADData() {
        if (canGetTinaCampADData) {
            val tinaCampId = if (ServerHelper.isProductEnv()) 1260126L else 720089L
            canGetTinaCampADData = false
            getRequestEntry().loadInteractionAd(ADRequestParams.ADBuilder().apply {
                adPosID(tinaCampId)
                adNum(1)
                adType(ADRequestType.AD_TYPE_URL)
            }.build(), object : ADRequestEntry.InteractionAdListener {
                override fun onError(error: ADError) {
                    canGetTinaCampADData = true
                    tinaCampADLiveData.postValue(null)
                }

                override fun onInteractionAdLoad(adData: ADInteraction) {
                    val adInteractionResult = adData.result
                    val adUrlDataList = ArrayList<ADUrlData>()
                    for (data in adInteractionResult.aData) {
                        if (data is ADUrlData) {
                            adUrlDataList.add((data))
                        }
                    }
                    val correctAdUrlDataList = if (adUrlDataList.isEmpty()) null else adUrlDataList
                    val correctADUrlData = getCorrectADData(correctAdUrlDataList)
                    tinaCampADLiveData.postValue(correctADUrlData)
                    canGetTinaCampADData = true
                }
            })
        }
    }

    /**
     * Loads up to 100 ads for this position and posts the list; it has no placeholder, and the
     * error path posts nothing.
     */
    fun getOtherADData() {
        if (canGetOtherCampADData) {
            val otherCampADData = if (ServerHelper.isProductEnv()) 1260127L else 720090L
            canGetOtherCampADData = false
            getRequestEntry().loadInteractionAd(ADRequestParams.ADBuilder().apply {
                adPosID(otherCampADData)
                adNum(100)
                adType(ADRequestType.AD_TYPE_URL)
            }.build(), object : ADRequestEntry.InteractionAdListener {
                override fun onError(error: ADError) {
                    // Only re-arms the flag, so observers keep whatever list they last received.
                    canGetOtherCampADData = true
                }

                override fun onInteractionAdLoad(adData: ADInteraction) {
                    val adInteractionResult = adData.result
                    val adUrlDataList = ArrayList<ADUrlData>()
                    for (data in adInteractionResult.aData) {
                        if (data is ADUrlData) {
                            adUrlDataList.add((data))
                        }
                    }
                    val correctAdUrlDataList = if (adUrlDataList.isEmpty()) null else adUrlDataList
                    val correctADUrlDataList = getCorrectADDataList(correctAdUrlDataList)
                    // Only null is excluded, so a list emptied by getCorrectADDataList or by the
                    // safe-version filter is still posted. For example, three entries that all
                    // have an empty route1 post an empty list.
                    if (correctADUrlDataList != null) {
                        if (OnlineConfig.getInstance().isSafeVersion()) {
                            // safe version hides ads that route to purchase pages
                            val filterAdList = correctADUrlDataList.filter {
                                !it.route1.contains("singapore-math-buy") && !it.route1.contains("weldalor-gods-pen") && !it.route1.contains(
                                    "chinese-buy-new"
                                )
                            }
                            otherADLiveData.postValue(filterAdList)
                        } else {
                            otherADLiveData.postValue(correctADUrlDataList)
                        }
                    }
                    canGetOtherCampADData = true
                }
            })
        }
    }

    /**
     * Returns the first entry whose url and route1 are both non-empty, or null for null or empty
     * input or when none qualifies. For example, with [A(url="", route1="r"), B(url="u",
     * route1="r"), C(url="v", route1="s")] the result is B, and C is never looked at.
     */
    private fun getCorrectADData(dataList: List<ADUrlData>?): ADUrlData? {
        if (dataList==null||dataList.isEmpty()) return null
        var result: ADUrlData?=null
        for (data in dataList) {
            if (!TextUtils.isEmpty(data.url)&& !TextUtils.isEmpty(data.route1)) {
                result=data
                break
            }
        }

        return result
    }

    /**
     * Keeps, in order, every entry with non-empty url and route1; null comes back only for null or
     * empty input, so a non-empty input where no entry qualifies yields an empty list. For
     * example, [A(url="u", route1=""), B(url="u", route1="r")] yields [B].
     */
    private fun getCorrectADDataList(dataList: List<ADUrlData>?): List<ADUrlData>? {
        if (dataList==null||dataList.isEmpty()) return null
        val result = ArrayList<ADUrlData>()
        for (data in dataList) {
            if (!TextUtils.isEmpty(data.url)&& !TextUtils.isEmpty(data.route1)) {
                result.add(data)
            }
        }

        return result
    }

    companion object {
        /**
         * Gives ViewModelProvider a factory whose initializer builds a new MainViewModel with no
         * arguments; the provider then keeps one instance per owner.
         */
        fun factory(): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    MainViewModel()
                }
            }
        }
    }

}
