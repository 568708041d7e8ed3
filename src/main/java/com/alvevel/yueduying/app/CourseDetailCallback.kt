/*
 * Receives the course-status reply for one course and chooses which screen to open, using the
 * courseId and activity fixed at construction.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import android.content.Intent
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CourseStatus
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.utils.Constants
import com.alvevel.yueduying.ui.pet.PETHomeActivity
import com.alvevel.yueduying.ui.KETHomePageActivity
import com.obvalia.utils.toast.ToastUtil

class CourseDetailCallback (private val courseId: Long, private val activity: Activity): HttpCallback.SimpleHttpCallback<CourseStatus>() {
    /**
     * A failed request only shows the message s as a short toast; no screen opens.
     */
    override fun onFailure(integer: Int?, s: String?, e: Throwable?) {
        ToastUtil.showLENGTH_SHORT(s)
    }

    /**
     * A bought course whose courseId equals Constants.PETCourseID opens PETHomeActivity, and a
     * bought course with any other id opens KETHomePageActivity; a not-bought course or a null
     * status calls openBuyKETUrl.
     */
    override fun onResponse(e: CourseStatus?) {
        if (e != null) {
            if (e.bought){
                if (courseId==Constants.PETCourseID.toLong()){
                    PETHomeActivity.open(activity)
                }else{
                    activity.startActivity(Intent(activity, KETHomePageActivity::class.java))
                }
            }else{
                CookieManager2.openBuyKETUrl(activity)
            }
        }else{
            CookieManager2.openBuyKETUrl(activity)
        }
    }
}
