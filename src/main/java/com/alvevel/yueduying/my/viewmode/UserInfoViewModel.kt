/*
 * Holds the user info screen's state and issues its network requests; each callback writes its
 * result into a matching live data field that the screen observes. Setting accountUserId decides
 * whether the viewed user is the account owner, which gates avatar changes. The follow list pages
 * by an offset refreshed from each reply. Recommended users are split between a main list and a
 * slide-menu list.
 */
package com.alvevel.yueduying.my.viewmode

import android.app.Activity
import android.app.Application
import android.widget.ImageView

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import app.torlalor.SoldaZoApi

import app.data.PagedResult
import app.data.ReportRequest
import app.data.StudyStats
import app.data.TrendPanel
import app.data.UserFollowItem
import app.data.UserProfile

import cn.cydevex.ui.widget.XCProgressHUD

import com.mitenia.medialib.bean.MediaInfo
import com.mitenia.medialib.utils.MediaSelector
import com.alvevel.base.manager.MediaUploader
import com.alvevel.base.service.HttpCallback.SimpleHttpCallback
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.GlideImageHelper
import com.obvalia.account.Account
import com.obvalia.utils.SessionManager
import com.obvalia.utils.toast.ToastUtil

class UserInfoViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Recomputed only in the accountUserId setter, so it stays false until that setter runs.
     */
    private var isUserSelf = false
    var accountUserId: Long = 0L
        set(value) {
            field = value
            this.isUserSelf = value == userId
        }
    /**
     * Paging position sent with each follow list request and replaced by the offset from each
     * non-null reply.
     */
    var offset = 0
    var userId: Long = 0L
    val userProfileLiveData = MutableLiveData<UserProfile>()
    val userStudyInfoLiveData = MutableLiveData<StudyStats>()
    val userTrendDataLiveData = MutableLiveData<TrendPanel>()
    val userSearchLiveData = MutableLiveData<PagedResult?>()

    val userFollowListLiveData = MutableLiveData<PagedResult>()
    val userRecommendListLiveData = MutableLiveData<MutableList<UserFollowItem>>()
    val userReportConfigLiveData =
        MutableLiveData<ReportRequest>()
    val followOrCancelLiveData = MutableLiveData<Boolean>()
    /**
     * Every recommended user from the last reply except the viewed user; this same list instance
     * is posted to userRecommendListLiveData.
     */
    private val recommendList: MutableList<UserFollowItem> = ArrayList()
    /**
     * Recommended users left after dropping the first two from the last reply, or the first three
     * when isPad is set.
     */
    var slideMenuRecommendList: MutableList<UserFollowItem> =
        ArrayList()

    /**
     * 更换头像
     */
    internal fun updateAvatarPost(url: String, imageHead: ImageView, activity: Activity) {
        (SessionManager.getAccount() as Account).accountTask.updateAvatar(
            url
        ) { bOk: Boolean, desc: String? ->
            if (bOk) {
                // Reads the avatar URL back from the account after the update and loads it as a
                // round image into imageHead.
                GlideImageHelper.loadRoundHeadPic(
                    activity,
                    (SessionManager.getAccount() as Account).avatarUrl, imageHead
                )
                ToastUtil.showLENGTH_SHORT("设置成功")
            } else {
                ToastUtil.showLENGTH_SHORT(desc)
            }
            // Closes the overlay opened in changeAvatar in both outcomes.
            XCProgressHUD.dismiss(activity)
        }
    }

    /**
     * 给自己 更换头像
     */
    fun changeAvatar(activity: Activity, imageHead: ImageView) {
        // Only the account owner may change the avatar; for other users the selector is never
        // opened.
        if (!this.isUserSelf) return
        MediaSelector.get(activity).showCamera(true).setSelectMode(2).setMediaType(1)
            .setListener { resultList ->
                if (resultList != null && !resultList.isEmpty()) {
                    // The overlay stays up until AvatarUploadCallback reports an error or the
                    // avatar update finishes; only the first selected item is uploaded.
                    XCProgressHUD.showProgressHUB(activity)

                    val mediaInfo: MediaInfo = resultList[0] as MediaInfo

                    MediaUploader.imageUpload(
                        activity,
                        mediaInfo.pathUrl,
                        AvatarUploadCallback(this, imageHead, activity)
                    )
                }
            }.jump()
    }

    /**
     * 关注 - 取消关注 某用户
     */
    fun followOrCancel(followeeUid: Long, isFollow: Boolean, isMainPage: Boolean) {
        SoldaZoApi.setUserFollowOrCancel(followeeUid, isFollow, FollowOrCancelCallback(isMainPage, this))
    }

    /**
     * 获取举报的配置
     */
    fun getReportConfig() {
        SoldaZoApi.getReportConfig(object : SimpleHttpCallback<ReportRequest>() {
            override fun onResponse(vo: ReportRequest?) {
                super.onResponse(vo)
                if (vo != null) {
                    userReportConfigLiveData.setValue(vo)
                }
            }
        })
    }

    /**
     * 分页获取  关注，粉丝
     */
    fun getUserFollowList(userId: Long, pageSize: Boolean) {
        SoldaZoApi.getUserFollowList(
            userId,
            offset,
            pageSize,
            object : SimpleHttpCallback<PagedResult>() {
                override fun onResponse(response: PagedResult?) {
                    super.onResponse(response)
                    if (response != null) {
                        // Stores the reply's offset so the next call continues from there.
                        offset = response.offset
                        userFollowListLiveData.setValue(response)
                    }
                }
            })
    }

    /**
     * 用户 - Profile
     */
    fun getUserProfile(userId: Long, activity: Activity) {
        // The profile callback closes the progress overlay on success and on failure, so a caller
        // may show the overlay before this request.
        SoldaZoApi.getUserProfile(userId, true, UserProfileCallback(activity, this))
    }

    /**
     * 获取推荐用户
     */
    fun getUserRecommend(userId: Long, isPad: Boolean) {
        SoldaZoApi.getUserRecommend(object : SimpleHttpCallback<PagedResult>() {
            override fun onResponse(pagedResult: PagedResult?) {
                super.onResponse(pagedResult)
                if (pagedResult == null) return
                val list = pagedResult.list
                if (list != null) {
                    // Drops the viewed user from the reply's own list before anything is copied
                    // out of it.
                    list.removeIf { recommendUser -> recommendUser.id == userId }
                    recommendList.clear()
                    recommendList.addAll(list)

                    // 去掉前 needOffset 个后，其余用户放入侧滑菜单列表
                    val needOffset = if (isPad) 3 else 2
                    // Example: with isPad false and five users, recommendList keeps all five and
                    // the slide menu gets the last three; with two or fewer users, the slide menu
                    // is not touched.
                    if (list.size > needOffset) {
                        for (i in 0..<needOffset) {
                            list.removeAt(0)
                        }
                        slideMenuRecommendList.clear()
                        slideMenuRecommendList.addAll(list)
                    }

                    // Posts the mutable list itself, so later removals by notifySpecItemRemove
                    // change what observers hold without a new post.
                    userRecommendListLiveData.setValue(recommendList)
                }
            }
        })
    }

    /**
     * 获取用户统计数据
     */
    fun getUserStatistics(userId: Long) {
        SoldaZoApi.getUserStatistics(userId, object : SimpleHttpCallback<StudyStats>() {
            override fun onResponse(response: StudyStats?) {
                super.onResponse(response)
                if (response != null) {
                    userStudyInfoLiveData.setValue(response)
                }
            }
        })
    }

    /**
     * 获取用户动态数据
     */
    fun getUserTrendData(userId: Long) {
        val result = DateUtils.getCurrentAnd7DaysAgo()
        SoldaZoApi.getUserTrendData(
            userId,
            result.second,
            result.first,
            object : SimpleHttpCallback<TrendPanel>() {
                override fun onResponse(rsp: TrendPanel?) {
                    super.onResponse(rsp)
                    if (rsp != null) {
                        userTrendDataLiveData.setValue(rsp)
                    }
                }
            })
    }

    /**
     * 从推荐列表中移除指定用户
     */
    fun notifySpecItemRemove(removeId: Long) {
        // Tracks the current position so the match can be removed by index. The loop stops at the
        // first match, so only one entry with removeId is removed, and no live data is posted.
        var index = 0
        val iterator = recommendList.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.id == removeId) {
                recommendList.removeAt(index)
                break
            }
            index++
        }
    }

    /**
     * 举报用户
     */
    fun reportUser(userId: Long, reason: String) {
        SoldaZoApi.reportUser(userId, reason, ReportUserCallback())
    }

    /**
     * 是否显示 查看更多推荐页
     */
    fun showMoreRecommend(): Boolean {
        // True once a recommendation reply has left users for the slide menu.
        return !slideMenuRecommendList.isEmpty()
    }

    /**
     * 推荐页删除该用户
     */
    fun userRecommendRemove(userId: Long) {
        // Only the base callback handles the reply; recommendList is changed separately through
        // notifySpecItemRemove.
        SoldaZoApi.userRecommendRemove(
            userId,
            UserRecommendRemoveCallback()
        )
    }

    /**
     * 用户 - 搜索
     */
    fun userSearch(keyword: String) {
        SoldaZoApi.userSearch(keyword, object : SimpleHttpCallback<PagedResult>() {
            override fun onResponse(searchResult: PagedResult?) {
                super.onResponse(searchResult)
                // Posts even a null reply, unlike the other fetches, so observers of
                // userSearchLiveData must handle null.
                userSearchLiveData.setValue(searchResult)
            }
        })
    }
}
