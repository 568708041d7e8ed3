/*
 * Holds the home screen's data as LiveData and fills each field from a CampServer request. A
 * screen calls a fetch method, the server callback's onResponse posts the result, and observers of
 * the matching LiveData receive it. postValue lets the callback run off the main thread; observers
 * get the value later on the main thread, and only the latest one if several are posted before
 * that. No request starts on its own; each runs only when its method is called.
 */
package com.alvevel.yueduying.viewmodule

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.DefaultModel
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.MainPageConfig
import com.alvevel.base.service.model.UserLevel
import com.alvevel.base.service.model.WeekPlanData
import com.alvevel.yueduying.app.AppContext
import org.json.JSONException

class MainModule : ViewModel() {

    // 本周计划
    val weekPlanLiveData = MutableLiveData<WeekPlanData>()

    // 获取等级分数
    val userLevelLiveData = MutableLiveData<UserLevel>()

    // 获取主书架内容
    val mainBookLiveData = MutableLiveData<MainBookList>()

    // 快速入门lecture
    val quickStartLiveData = MutableLiveData<MainBookList.UserLectures>()

    // 设置本周计划
    val setPlanLiveData = MutableLiveData<Boolean>()

    // 主页配置
    val mainPageConfigLiveData = MutableLiveData<MainPageConfig>()

    // 获取用户等级
    fun getUserLevel() {
        CampServer.getUserLevel(object : HttpCallback.SimpleHttpCallback<UserLevel>() {
            override fun onResponse(result: UserLevel?) {
                // A null result is dropped, so observers keep the previous level instead of
                // receiving null.
                result?.let {
                    userLevelLiveData.postValue(it)
                }
            }
        })
    }

    // 获取本周计划
    fun getWeekPlan() {
        CampServer.getWeekPlan(object : HttpCallback.SimpleHttpCallback<WeekPlanData>() {
            override fun onResponse(result: WeekPlanData?) {
                result?.let {
                    weekPlanLiveData.postValue(it)
                }
            }
        })
    }

    // 获取主页书架
    fun getMainPageBookList() {
        CampServer.getMainPageBookList(object : HttpCallback.SimpleHttpCallback<MainBookList>() {
            override fun onResponse(result: MainBookList?) {
                result?.let {
                    mainBookLiveData.postValue(it)
                }
            }
        })
    }

    // 获取主页配置
    fun getMainPageConfig() {
        CampServer.getMainPageConfig(object : HttpCallback.SimpleHttpCallback<MainPageConfig>() {
            override fun onResponse(result: MainPageConfig?) {
                // Unlike the level, week-plan and bookshelf fetches, a null result is posted as
                // is, so observers must handle null.
                mainPageConfigLiveData.postValue(result)
            }
        })
    }

    // 获取快速入门lecture
    fun getQuickStartLecture() {
        CampServer.getFreeLecture(object : HttpCallback.SimpleHttpCallback<MainBookList.UserLectures>() {
            override fun onResponse(result: MainBookList.UserLectures?) {
                // As with the config fetch, null is passed through to observers.
                quickStartLiveData.postValue(result)
            }
        })
    }

    // 设置阶段计划
    @Throws(JSONException::class)
    fun setPlanData(newBookCount: Int, reviewBookCount: Int, listenerHour: Double) {
        CampServer.setPlanData(newBookCount, reviewBookCount, listenerHour,
            object : HttpCallback.SimpleHttpCallback<DefaultModel>() {
                override fun onResponse(result: DefaultModel?) {
                    // Posts true for any response reaching onResponse, whatever result contains;
                    // false is never posted here.
                    setPlanLiveData.postValue(true)
                    // Uses the application context, since the ViewModel holds no Activity
                    // reference.
                    Toast.makeText(AppContext.application, "设置成功", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
