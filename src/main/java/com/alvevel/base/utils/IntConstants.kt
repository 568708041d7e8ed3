/*
 * Reads a set of dimension resources once, as pixel floats, when the object is first touched, and
 * keeps them in mutable fields for layout code to share. A second group turns some of those pixel
 * values back into dp by dividing by the display density, then hands each to
 * AndroidPlatformUtil.dpToPx with the app context. The last two fields take the screen width and
 * height from DeviceUtils at that same moment. All of this runs in the object's initializer, so
 * AppUtil.getContext() must already return a context before any field is read.
 */
package com.alvevel.base.utils

import cn.cydevex.util.AndroidPlatformUtil
import cn.cydevex.util.AppUtil
import com.obvalia.utils.DeviceUtils as DPUtils

import com.alvevel.base.R

object IntConstants {

    /**
     * getDimension applies the display density to the resource, so these fields hold pixels, not
     * dp. Reassigning one later does not refresh any px field below.
     */
    var dp135 = AppUtil.getContext().resources.getDimension(R.dimen.dp_135)

    var dp10 = AppUtil.getContext().resources.getDimension(R.dimen.dp_10)

    var dp13 = AppUtil.getContext().resources.getDimension(R.dimen.dp_13)

    var dp18 = AppUtil.getContext().resources.getDimension(R.dimen.dp_18)

    var dp30 = AppUtil.getContext().resources.getDimension(R.dimen.dp_30)

    var dp36 = AppUtil.getContext().resources.getDimension(R.dimen.dp_36)

    var dp40 = AppUtil.getContext().resources.getDimension(R.dimen.dp_40)

    var dp60 = AppUtil.getContext().resources.getDimension(R.dimen.dp_60)

    var dp100 = AppUtil.getContext().resources.getDimension(R.dimen.dp_100)

    var dp110 = AppUtil.getContext().resources.getDimension(R.dimen.dp_110)

    var dp115 = AppUtil.getContext().resources.getDimension(R.dimen.dp_115)

    var dp120 = AppUtil.getContext().resources.getDimension(R.dimen.dp_120)

    var dp125 = AppUtil.getContext().resources.getDimension(R.dimen.dp_125)

    var dp130 = AppUtil.getContext().resources.getDimension(R.dimen.dp_130)

    var dp140 = AppUtil.getContext().resources.getDimension(R.dimen.dp_140)

    var dp5 = AppUtil.getContext().resources.getDimension(R.dimen.dp_5)

    var dp8 = AppUtil.getContext().resources.getDimension(R.dimen.dp_8)

    var dp20 = AppUtil.getContext().resources.getDimension(R.dimen.dp_20)

    var dp25 = AppUtil.getContext().resources.getDimension(R.dimen.dp_25)

    var dp44 = AppUtil.getContext().resources.getDimension(R.dimen.dp_44)

    var dp55 = AppUtil.getContext().resources.getDimension(R.dimen.dp_55)

    var dp80 = AppUtil.getContext().resources.getDimension(R.dimen.dp_80)

    var dp12 = AppUtil.getContext().resources.getDimension(R.dimen.dp_12)

    var dp450 = AppUtil.getContext().resources.getDimension(R.dimen.dp_450)

    var dp87 = AppUtil.getContext().resources.getDimension(R.dimen.dp_87)

    var dp15 = AppUtil.getContext().resources.getDimension(R.dimen.dp_15)

    var dp16 = AppUtil.getContext().resources.getDimension(R.dimen.dp_16)

    /*-----PX 值----------------*/

    var px10 = AndroidPlatformUtil.dpToPx(dp10 / AppUtil.getContext().resources.displayMetrics.density, AppUtil.getContext());

    /**
     * Each px field reads its dp field, so it must stay declared after that field, because object
     * properties initialize in order. Example: if dp_30 resolves to 60f at density 2.0, then 60 /
     * 2 gives 30f, which is passed to dpToPx.
     */
    var px30 = AndroidPlatformUtil.dpToPx(dp30 / AppUtil.getContext().resources.displayMetrics.density, AppUtil.getContext());

    var px100 = AndroidPlatformUtil.dpToPx(dp100 / AppUtil.getContext().resources.displayMetrics.density, AppUtil.getContext());

    var px8 = AndroidPlatformUtil.dpToPx(dp8 / AppUtil.getContext().resources.displayMetrics.density, AppUtil.getContext());

    var px20 = AndroidPlatformUtil.dpToPx(dp20 / AppUtil.getContext().resources.displayMetrics.density, AppUtil.getContext());

    var px80 = AndroidPlatformUtil.dpToPx(dp80 / AppUtil.getContext().resources.displayMetrics.density, AppUtil.getContext());

    var px12 = AndroidPlatformUtil.dpToPx(dp12 / AppUtil.getContext().resources.displayMetrics.density, AppUtil.getContext());

    var px135 = AndroidPlatformUtil.dpToPx(dp135 / AppUtil.getContext().resources.displayMetrics.density, AppUtil.getContext());

    /**
     * These values are taken once at initialization, and later reads return the same numbers.
     */
    val screenWidth = DPUtils.getDeviceScreenWidth(AppUtil.getContext())

    val screenHeight = DPUtils.getDeviceScreenHeight(AppUtil.getContext())


}
