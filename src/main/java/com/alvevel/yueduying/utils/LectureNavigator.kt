/*
 * Decides what happens when a lecture item is tapped. A lecture whose book id appears in the
 * online-config list "my_practice_book_id" opens a practice page through CookieManager2. Otherwise
 * LectureDetailV2Activity opens if the caller allows it (hasGo, or status 4), and any other status
 * shows an explanatory toast. The click helpers open an audio or video class screen for a
 * lecture's guide or original resource. Every screen launch passes the UserLectures serialized
 * under "activity_extra" / "activity_extra_params_key" and uses request code 2001, so callers
 * handle the result in onActivityResult.
 */
package com.alvevel.yueduying.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.service.model.MainBookList.UserLectures
import com.alvevel.base.utils.AppLogger
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.yueduying.lecture.LectureDetailV2Activity
import com.alvevel.yueduying.ui.ExpVideoClassDetailActivity
import com.alvevel.yueduying.ui.ExpVoiceClassDetailActivity
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil

object LectureNavigator {
    private const val CLICK_INTERVAL = 500L // 点击间隔阈值(毫秒)
    /**
     * Held by the singleton, so all callers share one debounce timer. Its start value of 0 means
     * the first call is never treated as a fast click.
     */
    private var lastClickTime = 0L

    /**
     * Only accepted clicks update lastClickTime. Example: an accepted click at 1000 ms is stored;
     * a click at 1300 ms (300 < 500) returns true and leaves 1000 stored; a click at 1600 ms (600
     * ms) returns false and stores 1600.
     */
    fun isFastClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime < CLICK_INTERVAL) {
            return true
        }
        lastClickTime = currentTime
        return false
    }

    fun goToLectureDetail(
        activity: Activity?,
        userLectures: UserLectures?,
        hasGo: Boolean
    ) {
        userLectures ?: return
        val packageId = userLectures.lecture?.lylBookId
        // The practice check comes before any status check, so a practice lecture opens whatever
        // its status is.
        if (checkMyPractice(packageId)) {
            // An Activity is needed only here; the introduce path handles a null activity itself.
            activity ?: return

            CookieManager2.openPractice(
                activity,
                userLectures.lecture?.id, packageId,
                "default"
            )
        } else {
            val status = userLectures.status
            // hasGo skips every status and course check below.
            if (hasGo) {
                goToLectureIntroduce(activity, userLectures)
                return
            }
            // A lecture whose courseID is 150007 gets this fixed toast in place of the status
            // toast. A null courseID counts as 0, so it goes on to the status checks.
            if ((userLectures.lecture?.courseID ?: 0L) == 150007L) {
                ToastUtil.showLENGTH_SHORT("请先完成前一个课节的学习哦～")
                return
            }
            // Status 1, 2 and 3 each have their own message. In this overload every other status,
            // including 4, gets the generic one.
            if (status == 1) {
                ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_not_buy)
            } else if (status == 2) {
                ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_not_ready)
            } else if (status == 3) {
                ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_unlock)
            } else {
                ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_not_handle)
            }
        }
    }

    /**
     * Differs from the hasGo overload: status 4 decides whether the detail screen opens, and there
     * is no courseID check.
     */
    fun goToLectureDetail(
        activity: Activity?,
        userLectures: UserLectures?,
        dataCourse: Int
    ) {
        userLectures ?: return
        val packageId = userLectures.lecture?.lylBookId
        if (checkMyPractice(packageId)) {
            activity ?: return

            CookieManager2.openPractice(
                activity,
                userLectures.lecture?.id, packageId,
                "default"
            )
        } else {
            val status = userLectures.status
            if (status == 4) {
                goToLectureIntroduce(activity, userLectures)
                return
            }
            if (status == 1) {
                ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_not_buy)
            } else if (status == 2) {
                ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_not_ready)
            } else if (status == 3) {
                ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_unlock)
            } else {
                ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_not_handle)
            }
        }
    }

    /**
     * Fragment version: the detail screen is started from the fragment, so its result comes back
     * to the fragment rather than the activity.
     */
    fun goToLectureDetail(
        fragment: Fragment,
        userLectures: UserLectures?,
        dataCourse: Int
    ) {
        userLectures ?: return
        if (checkMyPractice(userLectures.lecture?.lylBookId)) {
            val activity = fragment.activity
            activity ?: return
            CookieManager2.openPractice(
                activity,
                userLectures.lecture?.id, userLectures.lecture?.lylBookId,
                "default"
            )
        } else {
            val status = userLectures.status
            if (status == 4) {
                goToLectureIntroduce(fragment, userLectures)
                return
            }
            if (status == 1) {
                ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_not_buy)
            } else if (status == 2) {
                ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_not_ready)
            } else if (status == 3) {
                ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_unlock)
            } else {
                ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_not_handle)
            }
        }
    }

    /**
     * With a null activity nothing is launched and no message is shown.
     */
    private fun goToLectureIntroduce(activity: Activity?, userLectures: UserLectures?) {
        val bundle = Bundle()
        bundle.putSerializable("activity_extra_params_key", userLectures)
        if (activity != null) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    LectureDetailV2Activity::class.java
                ).putExtra("activity_extra", bundle), 2001)
        }
    }

    private fun goToLectureIntroduce(fragment: Fragment?, userLectures: UserLectures?) {
        val bundle = Bundle()
        bundle.putSerializable("activity_extra_params_key", userLectures)
        if (fragment != null) {
            fragment.startActivityForResult(
                Intent(
                    fragment.activity,
                    LectureDetailV2Activity::class.java
                ).putExtra("activity_extra", bundle), 2001)
        }
    }

    /**
     * Returns true only when packageId matches an entry in the comma-separated config value. For
     * example, "12,34" with packageId 34 returns true. A packageId of 0 returns false at once, and
     * a null packageId never equals a parsed Long.
     */
    private fun checkMyPractice(packageId: Long?): Boolean {
        if (packageId != null && packageId == 0L) return false
        val packageIds = OnlineConfig.getInstance()
            .getString("my_practice_book_id")
        if (!TextUtils.isEmpty(packageIds)) {
            // An entry that will not parse (for example " 34", with a space, or an empty entry
            // from "12,,34") throws. The catch then ends the scan and the method returns false,
            // even if a later entry would match.
            try {
                val splits = packageIds.split(",")
                for (id in splits) {
                    if (id.toLong() == packageId) {
                        return true
                    }
                }
            } catch (ex: Exception) {
            }
        }
        return false
    }

    /**
     * Returns true only when a class screen was actually launched. A missing type, an unknown type
     * or an empty URL for the chosen type returns false.
     */
    fun clickGuide(userLectures: UserLectures?, activity: Activity): Boolean {
        val lecture = userLectures?.lecture
        val guideResource = lecture?.guideResource
        val type = guideResource?.type
        // These flags are set on the caller's object before any check, so they stay changed even
        // when the method returns false. The launched screen receives them as part of the
        // serialized object.
        userLectures?.isGuide = true
        userLectures?.isMyWork = false
        if (type != null) {
            if (type == "audio") {
                if (TextUtils.isEmpty(guideResource?.audio?.url)) {
                    return false
                }
                goAudioClassActivity(activity,userLectures)
                return true
            } else if (type == "video") {
                if (TextUtils.isEmpty(guideResource?.video?.url)) {
                    return false
                }
                goVideoClassActivity(activity,userLectures)
                return true
            } else {
                AppLogger.e("not has this type")
                return false
            }
        }
        return false
    }

    /**
     * Mirror of clickGuide for the original resource, with isGuide set to false.
     */
    fun clickOrigin(lectures: UserLectures?, activity: Activity): Boolean {
        val lecture = lectures?.lecture
        val originResource = lecture?.originResource
        val type = originResource?.type
        lectures?.isGuide = false
        lectures?.isMyWork = false
        if (type != null) {
            if (type == "audio") {
                if (TextUtils.isEmpty(originResource?.audio?.url)) {
                    return false
                }
                goAudioClassActivity(activity,lectures)
                return true
            } else if (type == "video") {
                if (TextUtils.isEmpty(originResource?.video?.url)) {
                    return false
                }
                goVideoClassActivity(activity,lectures)
                return true
            } else {
                AppLogger.e("not has this type")
                return false
            }
        }
        return false
    }

    /**
     * The order matters: clickGuide has already set isGuide true, and clickOrigin sets it back to
     * false before it tries the fallback.
     */
    fun clickGuideOrOrigin(userLectures: UserLectures?, activity: Activity) {
        // 1.先尝试查找引导类型
        if (clickGuide(userLectures, activity)) {
            return
        }
        // 2.尝试匹配是否符合要求的原声资源类型
        clickOrigin(userLectures, activity)
    }

    private fun goVideoClassActivity(activity: Activity,userLectures: UserLectures?){
        val extra = Bundle()
        extra.putSerializable("activity_extra_params_key", userLectures)
        activity.startActivityForResult(
            Intent(
                activity,
                ExpVideoClassDetailActivity::class.java
            ).putExtra("activity_extra", extra)
        ,2001)
    }

    private fun goAudioClassActivity(activity: Activity,userLectures: UserLectures?){
        val extra = Bundle()
        extra.putSerializable("activity_extra_params_key", userLectures)
        activity.startActivityForResult(
            Intent(
                activity,
                ExpVoiceClassDetailActivity::class.java
            ).putExtra("activity_extra", extra)
        , 2001)
    }
}
