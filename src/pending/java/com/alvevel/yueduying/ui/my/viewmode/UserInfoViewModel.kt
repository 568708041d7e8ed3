/*
 * Backs a user profile screen. Each fetch method sends one CampServer request and publishes its
 * reply into a dedicated LiveData for the activity to observe, usually only when the reply is
 * non-null. Paging state lives in offset, which getUserFollowList both sends and overwrites.
 * Recommendations are held in recommendList, and any overflow beyond the inline slots is copied
 * into slideMenuRecommendList. accountUserId compared with userId decides whether the viewer owns
 * the profile, and only in that case does changeAvatar run its pick, upload and account-update
 * chain.
 */
package com.alvevel.yueduying.ui.my.viewmode

import android.app.Activity
import android.app.Application
import android.widget.ImageView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cn.cydevex.ui.widget.HudUtil
import com.mitenia.medialib.utils.MediaPicker
import com.alvevel.base.manager.PicUploadManager
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.KETCombineWordReportResult
import com.alvevel.base.service.model.UploadPicResult
import com.alvevel.base.utils.DateUtil
import com.alvevel.base.utils.ImageLoaderUtil
import com.obvalia.account.Account
import com.obvalia.utils.AccountUtils
import com.obvalia.utils.toast.ToastUtil
import model.PagedUserList
import model.ReportConfig
import model.UserProfile
import model.UserRecommend
import model.UserStudyInfo
import model.UserTrendData

class UserInfoViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The same instance is published to userRecommendListLiveData, so notifySpecItemRemove edits
     * the list that observers already hold.
     */
    private val recommendList: MutableList<UserRecommend> = ArrayList()
    /**
     * Cleared only when a fetch returns more than the inline count, so a shorter reply leaves the
     * previous entries here.
     */
    var slideMenuRecommendList: MutableList<UserRecommend> = ArrayList()
    val userProfileLiveData: MutableLiveData<UserProfile?> = MutableLiveData()
    val userStudyInfoLiveData: MutableLiveData<UserStudyInfo?> = MutableLiveData()
    val userTrendDataLiveData: MutableLiveData<UserTrendData?> = MutableLiveData()
    val userSearchLiveData: MutableLiveData<PagedUserList?> = MutableLiveData()
    val userFollowListLiveData: MutableLiveData<PagedUserList?> = MutableLiveData()
    val userRecommendListLiveData: MutableLiveData<MutableList<UserRecommend>?> = MutableLiveData()
    val userReportConfigLiveData: MutableLiveData<ReportConfig?> = MutableLiveData()
    val followOrCancelLiveData: MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * isUserSelf is recomputed only in this setter, so userId must be assigned first; changing
     * userId afterwards leaves isUserSelf stale.
     */
    var accountUserId: Long = 0
        set(value) {
            field = value
            isUserSelf = value == userId
        }
    private var isUserSelf: Boolean = false
    /**
     * Paging cursor for getUserFollowList: it is sent with each request and replaced by every
     * non-null reply's offset. It starts at 0 and nothing in this class resets it.
     */
    var offset: Int = 0
    var userId: Long = 0

    fun followOrCancel(targetUserId: Long, follow: Boolean, isMainPage: Boolean) {
        CampServer.setUserFollowOrCancel(targetUserId, follow, object : HttpCallback.SimpleHttpCallback<KETCombineWordReportResult?>() {
            override fun onResponse(result: KETCombineWordReportResult?) {
                super.onResponse(result)
                // Only the main page is signalled, and the value is always true whether the call
                // followed or unfollowed.
                if (isMainPage) {
                    followOrCancelLiveData.value = true
                }
            }
        })
    }

    fun getReportConfig() {
        CampServer.getReportConfig(object : HttpCallback.SimpleHttpCallback<ReportConfig?>() {
            override fun onResponse(config: ReportConfig?) {
                super.onResponse(config)
                if (config != null) {
                    userReportConfigLiveData.value = config
                }
            }
        })
    }

    fun getUserFollowList(targetUserId: Long, following: Boolean) {
        CampServer.getUserFollowList(targetUserId, this.offset, following, object : HttpCallback.SimpleHttpCallback<PagedUserList?>() {
            override fun onResponse(userList: PagedUserList?) {
                super.onResponse(userList)
                if (userList != null) {
                    offset = userList.offset
                    userFollowListLiveData.value = userList
                }
            }
        })
    }

    fun getUserProfile(targetUserId: Long, activity: Activity) {
        CampServer.getUserProfile(targetUserId, true, object : HttpCallback.SimpleHttpCallback<UserProfile>() {
            override fun onFailure(code: Int?, message: String?, e: Throwable?) {
                super.onFailure(code, message, e)
                // The HUD is dismissed on both failure and response, so a caller that shows it
                // before this call is never left with a spinner.
                HudUtil.dismiss(activity)
            }

            override fun onResponse(profile: UserProfile?) {
                super.onResponse(profile)
                HudUtil.dismiss(activity)
                if (profile != null) {
                    userProfileLiveData.value = profile
                }
            }
        })
    }

    fun userRecommendRemove(targetUserId: Long) {
        CampServer.userRecommendRemove(targetUserId, object : HttpCallback.SimpleHttpCallback<KETCombineWordReportResult?>() {
            override fun onResponse(result: KETCombineWordReportResult?) {
                super.onResponse(result)
            }
        })
    }

    fun getUserRecommend(userId: Long, isPad: Boolean) {
        CampServer.getUserRecommend(object : HttpCallback.SimpleHttpCallback<PagedUserList?>() {
            override fun onResponse(userList: PagedUserList?) {
                super.onResponse(userList)
                if (userList != null) {
                    val userArrayList = userList.list
                    if (userArrayList != null) {
                        // userId here is the parameter, which shadows the property, so that user
                        // never appears in either list.
                        userArrayList.removeIf { it.id == userId }
                        recommendList.clear()
                        // recommendList takes a full copy before the inline entries are stripped
                        // from userArrayList below.
                        recommendList.addAll(userArrayList)
                        // The first two (three on pad) entries are shown inline; the rest go to the slide menu
                        if (userArrayList.size > if (isPad) 3 else 2) {
                            // Example: 5 entries on a phone loses its first two and leaves 3 for
                            // the slide menu, while on a pad it loses three and leaves 2. Exactly
                            // 2, or 3 on a pad, skips this block.
                            userArrayList.removeAt(0)
                            userArrayList.removeAt(0)
                            if (isPad) {
                                userArrayList.removeAt(0)
                            }
                            slideMenuRecommendList.clear()
                            slideMenuRecommendList.addAll(userArrayList)
                        }
                        // The untrimmed recommendList is published, so observers also get entries
                        // that are in the slide menu.
                        userRecommendListLiveData.value = recommendList
                    }
                }
            }
        })
    }

    fun getUserStatistics(targetUserId: Long) {
        CampServer.getUserStatistics(targetUserId, object : HttpCallback.SimpleHttpCallback<UserStudyInfo?>() {
            override fun onResponse(info: UserStudyInfo?) {
                super.onResponse(info)
                if (info != null) {
                    userStudyInfoLiveData.value = info
                }
            }
        })
    }

    fun getUserTrendData(targetUserId: Long) {
        val pair = DateUtil.currentAnd7DaysAgo
        CampServer.getUserTrendData(targetUserId, pair.second, pair.first, object : HttpCallback.SimpleHttpCallback<UserTrendData?>() {
            override fun onResponse(trendData: UserTrendData?) {
                super.onResponse(trendData)
                if (trendData != null) {
                    userTrendDataLiveData.value = trendData
                }
            }
        })
    }

    /**
     * Removes only the first entry with a matching id and returns at once, so the loop never
     * continues over the list it just changed. The slide menu list and the LiveData are left
     * untouched.
     */
    fun notifySpecItemRemove(id: Long) {
        var index = 0
        for (next in recommendList) {
            if (next.id == id) {
                recommendList.removeAt(index)
                return
            }
            index++
        }
    }

    fun reportUser(targetUserId: Long, reason: String) {
        CampServer.reportUser(targetUserId, reason, object : HttpCallback.SimpleHttpCallback<KETCombineWordReportResult?>() {
            override fun onResponse(result: KETCombineWordReportResult?) {
                super.onResponse(result)
                ToastUtil.showLENGTH_SHORT("举报成功")
            }
        })
    }

    /**
     * Stays true after later shorter replies, because the slide list is only cleared when it is
     * refilled.
     */
    fun showMoreRecommend(): Boolean {
        return slideMenuRecommendList.size > 0
    }

    fun userSearch(keyword: String) {
        CampServer.userSearch(keyword, object : HttpCallback.SimpleHttpCallback<PagedUserList?>() {
            override fun onResponse(userList: PagedUserList?) {
                super.onResponse(userList)
                // Unlike the other fetches, a null reply is published too, so observers must
                // handle null.
                userSearchLiveData.value = userList
            }
        })
    }

    fun changeAvatar(activity: Activity, imageHead: ImageView) {
        if (!isUserSelf) {
            return
        }
        MediaPicker.get(activity).showCamera(true).setSelectMode(2).setMediaType(1).setListener { list ->
            if (list != null && list.size > 0) {
                // Only the first picked item is uploaded. The HUD is dismissed on upload error, or
                // by updateAvatarPost once the account update finishes.
                HudUtil.showProgressHUB(activity)
                PicUploadManager.bookCoverUpload(activity, list[0], object : PicUploadManager.UploadCallback {
                    override fun onUploadError(message: String) {
                        HudUtil.dismiss(activity)
                    }

                    override fun onUploadSuccess(uploadPicResult: UploadPicResult) {
                        updateAvatarPost(uploadPicResult.url, imageHead, activity)
                    }
                })
            }
        }.jump()
    }

    /**
     * On success, the head image is reloaded from the account's avatarUrl rather than from str.
     * The HUD is dismissed in either outcome.
     */
    private fun updateAvatarPost(str: String?, view: ImageView, activity: Activity) {
        (AccountUtils.getAccount() as Account).accountTask.updateAvatar(str) { isSuccess, error ->
            if (isSuccess) {
                ImageLoaderUtil.loadRoundHeadPic(activity, (AccountUtils.getAccount() as Account).avatarUrl, view)
                ToastUtil.showLENGTH_SHORT("设置成功")
            } else {
                ToastUtil.showLENGTH_SHORT(error)
            }
            HudUtil.dismiss(activity)
        }
    }

}
