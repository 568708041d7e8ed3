/*
 * Backs a lecture intro screen by loading lecture detail, module list, coins, study progress,
 * study report and sentence data through HTTP callbacks, and publishing each result into its own
 * LiveData for the UI to observe. clickCallBack routes a tapped module by its router action and
 * numeric type to Router pages, LectureNavigator or CookieManager2. The recording flow depends on
 * a MyRecordJoinHelper that initObject must create first. getLectureModuleFunction then asks that
 * helper for the user's work once, and the helper's join callbacks, through isAudioJoinFinish and
 * clickMyWork, decide when goToDetailCallback fires. isPKSongClass and beginnerMode are filled
 * from responses and kept for later reads.
 */
package com.alvevel.yueduying.viewmodule

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alvevel.base.service.CampServer
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CoinsInfo
import com.alvevel.base.service.model.CourseDetail
import com.alvevel.base.service.model.EmptyModel
import com.alvevel.base.service.model.LectureFunctionInfo
import com.alvevel.base.service.model.LectureFunctionItem
import com.alvevel.base.service.model.LectureProgress
import com.alvevel.base.service.model.LectureRankInfo
import com.alvevel.base.service.model.MainBookList
import app.ixletia.KetCombineApi
import com.alvevel.yueduying.ket.bean.KETCombineWord
import torlalor.LectureModuleApi
import com.alvevel.yueduying.lecture.model.RecordSongWorkDetail
import com.alvevel.yueduying.ui.helper.MyRecordJoinHelper
import com.alvevel.yueduying.utils.LectureNavigator
import com.obvalia.log.JsonMap
import com.obvalia.router.Router
import com.obvalia.utils.toast.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExpLectureIntroViewModel : ViewModel(), MyRecordJoinHelper.OnJoinAudio {

    val lectureFunctionInfoLiveData = MutableLiveData<LectureFunctionInfo?>()
    val starLiveData = MutableLiveData<CoinsInfo>()
    val lectureProgressLiveData = MutableLiveData<CourseDetail>()
    val ketCombineWordLiveData = MutableLiveData<KETCombineWord?>()
    val lectureDetailLiveData = MutableLiveData<MainBookList.UserLectures?>()
    val likeLiveData = MutableLiveData<Boolean>()// true 喜欢  false 取消喜欢
    val studyReportLiveData = MutableLiveData<LectureRankInfo>()
    val lectureStudyProgressLiveData = MutableLiveData<LectureProgress>()

    /**
     * Set by getLectureModuleFunction when any module has type 22, and read by clickCallBack for
     * type 11. While it is false, including before modules load, a type 11 tap goes straight to my
     * work.
     */
    var isPKSongClass = false
    /**
     * Must be assigned before gotoMyWorkDetail runs with a helper present, or the lateinit read
     * throws. It receives whether audio joining has finished, plus the helper.
     */
    lateinit var goToDetailCallback: (Boolean, MyRecordJoinHelper) -> Unit
    /**
     * Created only by initObject. While it is null, gotoMyWorkDetail, checkUpdateMyWork and the
     * first-work fetch do nothing.
     */
    private var myRecordJoinHelper: MyRecordJoinHelper? = null

    // 录音后返回的图片 and 结束对话跳转页面 需要更新录音
    private var needUpdateMyWork = false
    /**
     * False only between onJoinAudioStart and onJoinAudioFinish. Starting true lets detail open
     * before any join has begun.
     */
    private var isAudioJoinFinish = true
    /**
     * Makes getMyWork run only on the first module response that contains a type 11 module.
     */
    private var isFirstGetMyWork = true
    /**
     * Marks a pending tap on my work that must be served once joining ends successfully.
     */
    var clickMyWork = false
    // 是否屏蔽中翻英模块
    var beginnerMode: String? = ""

    /**
     * A pending tap is cleared only when joining has finished. Example: a tap during a join calls
     * the callback with false and keeps clickMyWork true, and a later successful onJoinAudioFinish
     * clears it and calls the callback with true.
     */
    fun gotoMyWorkDetail() {
        if (isAudioJoinFinish) {
            clickMyWork = false
        }
        myRecordJoinHelper?.let {
            goToDetailCallback.invoke(isAudioJoinFinish, it)
        }
    }

    /**
     * Posts false only on a successful response, so a failure leaves likeLiveData unchanged.
     * postValue lets this run from any thread.
     */
    fun cancelLike(lectureId: Long) {
        CampServer.cancelLikeLecture(lectureId, object : HttpCallback.SimpleHttpCallback<EmptyModel>() {
            override fun onResponse(response: EmptyModel?) {
                likeLiveData.postValue(false)
            }
        })
    }

    /**
     * A null report is dropped, so observers only ever receive a non-null LectureRankInfo.
     */
    fun checkShowStudyReport(lectureId: Long) {
        CampServer.checkShowStudyReport(lectureId, object : HttpCallback.SimpleHttpCallback<LectureRankInfo>() {
            override fun onResponse(info: LectureRankInfo?) {
                info?.let { studyReportLiveData.value = it }
            }
        })
    }

    /**
     * The flag is set by the h5_link branch for types 9 and 18, and it is cleared even when the
     * helper is null, so checkUpdate runs at most once per such visit.
     */
    fun checkUpdateMyWork() {
        if (needUpdateMyWork) {
            myRecordJoinHelper?.checkUpdate()
            needUpdateMyWork = false
        }
    }

    /**
     * Dispatches first on routerConf.action and then on mType. A missing conf or routerConf, an
     * unknown action, or an unlisted type does nothing.
     */
    fun clickCallBack(activity: Activity, lectureFunctionItem: LectureFunctionItem, userLectures: MainBookList.UserLectures) {
        val type = lectureFunctionItem.mType
        lectureFunctionItem.conf?.let { cofc_ ->
            cofc_.routerConf?.let { routerConf_ ->
                when (routerConf_.action) {
                    "app_link" -> {
                        when (type) {
                            7 -> { // 造句
                                // Passes false as isKETSentence. A null lecture id skips the
                                // request.
                                getKETSentenceCombineData(userLectures.lecture?.id, false)
                            }
                            8 -> { // 直通车
                                val jsonMap = JsonMap()
                                jsonMap.set(
                                    "activity_extra_params_key",
                                    userLectures.lecture?.id
                                )
                                Router.instance().openUrl(activity, "/camp/express", jsonMap)
                            }
                            11 -> { // 录音
                                // PK歌：有表演作品时进入K歌作品页，否则进入我的作品
                                if (isPKSongClass){ // PK歌
                                    // Opens the karaoke product page only when the last work has
                                    // audio or video. An empty result or a failed request falls
                                    // back to my work.
                                    LectureModuleApi.getRecordSongLastDetail(lectureFunctionItem.lectureId, lectureFunctionItem.id, object : HttpCallback.SimpleHttpCallback<RecordSongWorkDetail>() {
                                        override fun onFailure(code: Int?, message: String?, throwable: Throwable?) {
                                            super.onFailure(code, message, throwable)
                                            clickMyWork = true
                                            gotoMyWorkDetail()
                                        }

                                        override fun onResponse(detail: RecordSongWorkDetail?) {
                                            // Either audio or video is enough, and a null detail
                                            // counts as no work.
                                            if (detail?.userWork?.work?.audio != null || detail?.userWork?.work?.video != null) {
                                                val jsonMap = JsonMap()
                                                jsonMap.set("lecture_id_key", lectureFunctionItem.lectureId)
                                                jsonMap.set("lecture_module_id_key", lectureFunctionItem.id)
                                                Router.instance().openUrl(activity, "/camp/karaoke_product", jsonMap)
                                            } else {
                                                clickMyWork = true
                                                gotoMyWorkDetail()
                                            }
                                        }
                                    })
                                } else {
                                    clickMyWork = true
                                    gotoMyWorkDetail()
                                }
                            }
                            12 -> { // 写作
                                val jsonMap = JsonMap()
                                jsonMap.set("activity_extra_params_key", userLectures.lecture?.id)
                                Router.instance().openUrl(activity, "/camp/composition", jsonMap)

                            }
                            15 -> { // 关联课
                                val jsonMap = JsonMap()
                                // The module's contentConf is passed through unchanged as the page
                                // parameters.
                                jsonMap.set("activity_extra_params_key", cofc_.contentConf)
                                Router.instance().openUrl(
                                    activity, "/camp/related_lectures", jsonMap
                                )
                            }
                            //PK 歌
                            22 ->{
                                val jsonMap = JsonMap()
                                jsonMap.set(
                                    "activity_extra_params_key",
                                    cofc_.contentConf
                                )
                                jsonMap.set("lecture_id_key", lectureFunctionItem.lectureId)
                                jsonMap.set("lecture_module_id_key", lectureFunctionItem.id)
                                Router.instance().openUrl(
                                    activity, "/camp/karaoke", jsonMap
                                )
                            }
                        }
                    }
                    "play" -> {
                        when (type) {
                            // 导读
                            2 -> {
                                LectureNavigator.clickGuide(userLectures, activity)
                            }
                            // 原文
                            10 -> {
                                LectureNavigator.clickOrigin(userLectures, activity)
                            }
                            // Here the course id is the item's lectureId, while types 17, 23 and
                            // 24 use the item's own id.
                            1 -> {
                                val jsonMap = JsonMap()
                                jsonMap.set(
                                    "course_id_key",
                                    lectureFunctionItem.lectureId
                                )
                                jsonMap.set("activity_extra", routerConf_.router)
                                jsonMap.set(
                                    "activity_extra_params_key",
                                    cofc_.contentConf
                                )
                                Router.instance().openUrl(
                                    activity,
                                    "/camp/phonics_rules",
                                    jsonMap
                                )
                            }
                            17, 23, 24-> { // 动画 听说课 原创内容
                                val router = routerConf_.router
                                val paramsConf = cofc_.contentConf
                                // Writes the module type into the caller's lecture object before
                                // it goes into the map, so the opened page receives it and the
                                // caller's object keeps the new mType.
                                userLectures.lecture?.mType = type
                                val jsonMap = JsonMap()
                                jsonMap.set("activity_extra_lecture_key", userLectures.lecture)
                                jsonMap.set(
                                    "course_id_key",
                                    lectureFunctionItem.id
                                )
                                jsonMap.set("activity_extra", router)
                                jsonMap.set("activity_extra_params_key", paramsConf)
                                Router.instance().openUrl(
                                    activity,
                                    "/camp/general_media",
                                    jsonMap
                                )
                            }
                        }
                    }
                    "h5_link" -> { // 连读  拼写  考试  ppt 调h5
                        // Every other h5 type resets the flag to false, which drops any refresh
                        // still pending from an earlier type 9 or 18 visit.
                        needUpdateMyWork = type == 9 || type == 18
                        CookieManager2.openUrlByRouter(activity, routerConf_.router)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * The second argument is passed as null, and only a successful response posts true.
     */
    fun clickLike(lectureId: Long) {
        CampServer.likeLecture(lectureId, null, object : HttpCallback.SimpleHttpCallback<EmptyModel>() {
            override fun onResponse(response: EmptyModel?) {
                likeLiveData.postValue(true)
            }
        })
    }

    /**
     * A null id skips the request. Results are written with value, which LiveData accepts only on
     * the main thread.
     */
    fun getKETSentenceCombineData(lectureId: Long?, isKETSentence: Boolean) {
        lectureId?.let {
            KetCombineApi.getKETCombineSentenceList(it, isKETSentence, object : HttpCallback.SimpleHttpCallback<KETCombineWord> () {
                override fun onFailure(code: Int?, message: String?, throwable: Throwable?) {
                    super.onFailure(code, message, throwable)
                    ToastUtil.showLENGTH_SHORT(message)
                }
                override fun onResponse(wordContent: KETCombineWord?) {
                    super.onResponse(wordContent)
                    // A null response is published as null as well, unlike stars and progress,
                    // which drop nulls.
                    ketCombineWordLiveData.value = wordContent
                }
            })
        }
    }

    /**
     * A null id skips the request. On failure both LiveData receive null, which matches a response
     * whose fields are all null.
     */
    fun getLectureDetail(lectureId: Long?) {
        lectureId?.let {
            CampServer.getLectureDetail(it, object : HttpCallback.SimpleHttpCallback<CourseDetail>() {
                override fun onFailure(code: Int?, message: String?, throwable: Throwable?) {
                    super.onFailure(code, message, throwable)
                    lectureDetailLiveData.value = null
                    lectureProgressLiveData.value = null
                }
                override fun onResponse(detail: CourseDetail?) {
                    // This overwrites the initial empty string and becomes null when the settings
                    // map or key is absent.
                    beginnerMode = detail?.userCourseSetting?.get("beginner_mode")
                    lectureDetailLiveData.value = detail?.userLecture
                    lectureProgressLiveData.value = detail
                }
            })
        }
    }

    fun getLectureModuleFunction(lectureId: Long) {
        LectureModuleApi.getLectureModuleFunction(lectureId, object : HttpCallback.SimpleHttpCallback<LectureFunctionInfo>() {
            override fun onFailure(code: Int?, message: String?, throwable: Throwable?) {
                super.onFailure(code, message, throwable)
                ToastUtil.showLENGTH_SHORT(message)
            }
            override fun onResponse(info: LectureFunctionInfo?) {
                super.onResponse(info)
                // The first fetch of my work waits until the module list proves a recording module
                // (type 11) exists.
                info?.modules?.let { modules ->
                    if (modules.any { it.mType == 11 } && isFirstGetMyWork) {
                        myRecordJoinHelper?.getMyWork()
                        isFirstGetMyWork = false
                    }
                }
                // Example: modules of types [11, 22] trigger getMyWork once and set isPKSongClass
                // to true. A null info sets it to false and publishes null.
                isPKSongClass = info?.modules?.firstOrNull { it.mType == 22 } != null
                lectureFunctionInfoLiveData.value = info
            }
        })
    }

    /**
     * Joins tags with ", ", so ["A", "B", "C"] becomes "A, B, C". A null or empty list gives an
     * empty string.
     */
    fun getTagStr(lecture: MainBookList.Lecture): String {
        var tagStr = ""
        lecture.tagList?.let { tags ->
            if (tags.isNotEmpty()) {
                val lastIndex = tags.size - 1
                tags.forEachIndexed { index, tag ->
                    tagStr += tag
                    if (index != lastIndex) {
                        tagStr += ", "
                    }
                }
            }
        }
        return tagStr

    }

    fun getLectureStudyProgress(lectureId: Long) {
        CampServer.getLectureStudyProgress(lectureId, object : HttpCallback.SimpleHttpCallback<LectureProgress>() {
            override fun onResponse(progress: LectureProgress?) {
                // A null progress is ignored, so the last good value stays.
                progress?.let { lectureStudyProgressLiveData.value = it }
            }
        })
    }

    fun getTotalStars() {
        CampServer.getLectureCoins(object : HttpCallback.SimpleHttpCallback<CoinsInfo>() {
            override fun onResponse(coins: CoinsInfo?) {
                coins?.let {
                    starLiveData.value = it
                }
            }
        })
    }

    /**
     * Repeated calls keep the first helper and ignore the later id and name. Registering this
     * ViewModel as listener routes the join callbacks into onJoinAudioStart and onJoinAudioFinish.
     */
    fun initObject(lectureId: Long, lectureName: String) {
        if (myRecordJoinHelper == null) {
            myRecordJoinHelper = MyRecordJoinHelper(lectureId.toInt(), lectureName)
            myRecordJoinHelper!!.setOnJoinAudio(this)
        }
    }

    /**
     * This is not tied to onCleared, so the owner must call it to release the helper.
     */
    fun onDestroy() {
        myRecordJoinHelper?.onDestroy()
    }

    companion object {
        /**
         * Builds the ViewModel with no arguments, and initObject supplies the lecture data later.
         */
        fun factory(): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                ExpLectureIntroViewModel()
            }
        }
    }

    override fun onJoinAudioStart() {
        isAudioJoinFinish = false
    }

    /**
     * isAudioJoinFinish is set before the launch, so gotoMyWorkDetail passes true. The work runs
     * on Main inside viewModelScope and is cancelled if the ViewModel is cleared first. A failed
     * join leaves clickMyWork set.
     */
    override fun onJoinAudioFinish(isSuccess:Boolean) {
        isAudioJoinFinish = true
        viewModelScope.launch(Dispatchers.Main) {
            if (clickMyWork && isSuccess) {
                clickMyWork = false
                gotoMyWorkDetail()
            }
        }
    }
}
