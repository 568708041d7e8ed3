/*
 * Routes taps on reading-camp lecture items and on their guide and origin media to the right
 * screen, or shows a toast explaining why nothing opens. Every lecture entry point first asks
 * checkMyPractice whether the lecture's book id is in an online-config list; a match opens the
 * practice web page, otherwise the lecture's status (or an unlock flag) decides between a toast
 * and LectureDetailV2Activity. Screens are started for result with request code 2001, and the
 * UserLectures object is serialized into a Bundle under "activity_extra_params_key", which is
 * stored in the Intent under "activity_extra". isFastClick keeps one timestamp shared by every
 * caller in the process.
 */
package com.alvevel.yueduying.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.alvevel.base.manager.WebManager
import com.alvevel.base.service.model.MainBookList.UserLectures
import com.obvalia.utils.LogEx
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.yueduying.R
import com.alvevel.yueduying.ui.ExpVideoClassDetailActivity
import com.alvevel.yueduying.ui.ExpVoiceClassDetailActivity
import com.alvevel.yueduying.lecture.LectureDetailV2Activity
import com.obvalia.utils.toast.ToastUtil

object ClickUtils {

    /**
     * Minimum gap in milliseconds between two taps that isFastClick accepts.
     */
    private const val CLICK_INTERVAL = 500L

    /**
     * Time of the last accepted tap, shared by all screens because the object is a singleton; 0
     * means the first tap is always accepted.
     */
    private var lastClickTime: Long = 0

    /**阅读训练营课程跳转*/
    fun goToLectureDetail(
        activity: Activity?,
        userLectures: UserLectures?,
        isUnlLock: Boolean
    ) {
        // A null lecture returns silently, with no toast.
        if (userLectures == null) return
        val bookId = userLectures.lecture?.lylBookId
        // The practice check runs before the status and unlock checks, so a listed book opens the
        // practice page whatever its status is.
        if (checkMyPractice(bookId)) {
            // With a null activity the practice branch does nothing and shows no toast.
            activity?.let { itActivity ->
                val integer = userLectures.lecture?.id?.toInt()
                WebManager.openPractice(itActivity, integer, userLectures.lecture?.lylBookId, "default");
            }
        } else {
            val status = userLectures.status
            // When the caller marks the lecture as unlocked, the intro screen opens without
            // looking at status.
            if (isUnlLock) {
                goToLectureIntroduce(activity, userLectures)
            } else {
                val lecture = userLectures.lecture
                // This one course id gets its own fixed toast instead of the status-based message.
                if (lecture != null && lecture.courseID == 150007L) {
                    ToastUtil.showLENGTH_SHORT("请先完成前一个课节的学习哦～")
                } else {
                    // Only statuses 1 to 3 get specific messages here; any other value, including
                    // 4, falls to the generic toast, unlike the viewID overloads where 4 opens the
                    // intro screen.
                    when (status) {
                        1 -> ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_not_buy)
                        2 -> ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_not_ready)
                        3 -> ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_unlock)
                        else -> ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_not_handle)
                    }
                }
            }
        }
    }

    /**阅读训练营课程跳转*/
    fun goToLectureDetail(
        activity: Activity?,
        userLectures: UserLectures?,
        viewID: Int
    ) {
        if (userLectures == null) return
        val bookId = userLectures.lecture?.lylBookId
        if (checkMyPractice(bookId)) {
            activity?.let { itActivity ->
                val integer = userLectures.lecture?.id?.toInt()
                WebManager.openPractice(itActivity, integer, userLectures.lecture?.lylBookId, "default");
            }
        } else {
            val status = userLectures.status
            // Status 4 is the only value that opens the intro screen; 1 to 3 and anything else
            // only show a toast.
            when (status) {
                4 -> {
                    goToLectureIntroduce(activity, userLectures)
                }
                1 -> ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_not_buy)
                2 -> ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_not_ready)
                3 -> ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_unlock)
                else -> ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_not_handle)
            }
        }
    }

    /**阅读训练营课程跳转*/
    fun goToLectureDetail(
        fragment: Fragment,
        userLectures: UserLectures?,
        viewID: Int
    ) {
        if (userLectures == null) return
        val bookId = userLectures.lecture?.lylBookId
        if (checkMyPractice(bookId)) {
            // A fragment that is not attached has a null activity, so the practice page is not
            // opened.
            fragment.activity?.let { 
                val integer = userLectures.lecture?.id?.toInt()
                WebManager.openPractice(it, integer, userLectures.lecture?.lylBookId, "default");
            }
        } else {
            val status = userLectures.status
            when (status) {
                4 -> {
                    // This routes to the Fragment overload, so the launch goes through
                    // fragment.startActivityForResult and the result is delivered to the fragment.
                    goToLectureIntroduce(fragment, userLectures)
                }
                1 -> ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_not_buy)
                2 -> ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_not_ready)
                3 -> ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_unlock)
                else -> ToastUtil.showLENGTH_SHORT(R.string.readingcamp_class_not_handle)
            }
        }
    }
    /**
     * Helper function to prevent double clicks
     */
    fun isFastClick(): Boolean {
        val currentTimeMillis = System.currentTimeMillis();
        // Example: a tap at 1000 is accepted and stored; a tap at 1300 is 300 < 500 and counts as
        // fast, with the stored time left at 1000; a tap at 1600 is 600 apart and is accepted.
        if ((currentTimeMillis - lastClickTime) < CLICK_INTERVAL) {
            return true;
        }
        // Only accepted taps move the timestamp, so a stream of rejected taps cannot keep pushing
        // the window forward.
        lastClickTime = currentTimeMillis;
        return false;
    }

    private fun goToLectureIntroduce(
        activity: Activity?,
        userLecture: UserLectures?
    ) {
        val bundle = Bundle()
        bundle.putSerializable("activity_extra_params_key", userLecture)
        if (activity != null) {
            val intent = Intent(activity, LectureDetailV2Activity::class.java)
            intent.putExtra("activity_extra", bundle)
            // 2001 is the same request code the media-detail launches below use, so
            // onActivityResult cannot tell these screens apart by code alone.
            activity.startActivityForResult(intent, 2001)
        }
    }

    private fun goToLectureIntroduce(
        fragment: Fragment?,
        userLecture: UserLectures?
    ) {
        val bundle = Bundle()
        bundle.putSerializable("activity_extra_params_key", userLecture)
        if (fragment != null) {
            val intent = Intent(fragment.activity, LectureDetailV2Activity::class.java)
            intent.putExtra("activity_extra", bundle)
            fragment.startActivityForResult(intent, 2001)
        }
    }

    /**
     * 原声示范
     * */
    fun clickOrigin(userLectures: UserLectures?, activity: Activity): Boolean {

        val originResource =  userLectures?.lecture?.originResource
        val type = originResource?.type;
        // The flags are written on the caller's object before it is serialized, so the detail
        // screen reads isGuide false, and the change stays on the object even when the method
        // returns false.
        userLectures?.isGuide = false
        userLectures?.isMyWork = false
        if (type != null) {
            when (type) {
                "audio" -> {
                    val audioResource = originResource.audio
                    // A null or empty audio url returns false without launching, which lets
                    // clickGuideOrOrigin fall back.
                    if (TextUtils.isEmpty(audioResource?.url)) {
                        return false
                    }

                    val bundle = Bundle()
                    bundle.putSerializable("activity_extra_params_key", userLectures)
                    val intent = Intent(activity, ExpVoiceClassDetailActivity::class.java)
                    intent.putExtra("activity_extra", bundle)
                    activity.startActivityForResult(intent, 2001)
                    return true
                }
                "video" -> {
                    val videoResource = originResource.video

                    if (TextUtils.isEmpty(videoResource?.url)) {
                        return false
                    }
                    val bundle1 = Bundle()
                    bundle1.putSerializable("activity_extra_params_key", userLectures)
                    val intent = Intent(activity, ExpVideoClassDetailActivity::class.java)
                    intent.putExtra("activity_extra", bundle1)
                    activity.startActivityForResult(intent, 2001)
                    return true
                }
                else -> {
                    // An unknown resource type is only logged and ends in the false return below.
                    LogEx.e("not has this type")
                }
            }
        }
        return false
    }
    /**
     * 朗读教学
     * */
    fun clickGuide(userLectures: UserLectures?, activity: Activity): Boolean{

        val guideResource =  userLectures?.lecture?.guideResource;
        val type = guideResource?.type

        // isGuide true is what separates a guide launch from an origin launch, since both open the
        // same activities.
        userLectures?.isGuide = true
        userLectures?.isMyWork = false
        if (type != null) {
            when (type) {
                "audio" -> {
                    val audioResource = guideResource.audio
                    if (TextUtils.isEmpty(audioResource?.url)) {
                        return false
                    }
                    val bundle = Bundle()
                    bundle.putSerializable("activity_extra_params_key", userLectures)
                    val intent = Intent(activity, ExpVoiceClassDetailActivity::class.java)
                    intent.putExtra("activity_extra", bundle)
                    activity.startActivityForResult(intent, 2001)
                    return true
                }
                "video" -> {
                    val videoResource = guideResource.video
                    if (TextUtils.isEmpty(videoResource?.url)) {
                        return false
                    }
                    val bundle1 = Bundle()
                    bundle1.putSerializable("activity_extra_params_key", userLectures)
                    val intent = Intent(activity, ExpVideoClassDetailActivity::class.java)
                    intent.putExtra("activity_extra", bundle1)
                    activity.startActivityForResult(intent, 2001)
                    return true
                }
                else -> {
                    LogEx.e("not has this type")
                }
            }
        }
        return false
    }

    /**
     * 优先打开朗读教学资源，打不开则打开原声示范资源
     * */
    fun clickGuideOrOrigin(userLectures: UserLectures?, activity: Activity) {

        // Example: the guide is a video with an empty url, so clickGuide returns false and
        // clickOrigin runs, which resets isGuide to false before opening the origin resource.
        if (clickGuide(userLectures, activity)) {
            return
        }

        clickOrigin(userLectures, activity);
    }


    private fun checkMyPractice(bookId: Long?): Boolean {
        // A null or zero book id never counts as a practice book.
        if (bookId == null || bookId == 0L) {
            return false
        }
        // The config value is a comma-separated id list; for example "12,34" with bookId 34
        // returns true on the second entry.
        val temp = OnlineConfig.getInstance().getString("my_practice_book_id")
        if (!TextUtils.isEmpty(temp)) {
            try {
                // Entries are not trimmed, so " 34" fails toLong; the exception ends the scan, and
                // the method returns false even if a later entry would match.
                val bookIds = temp.split(",")
                for (id in bookIds) {
                    if (bookId == id.toLong()) {
                        return true
                    }
                }
            } catch (e: Exception) {
            }

        }
        return false
    }

}
