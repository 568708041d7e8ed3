/*
 * Callback for the class list request, adding onGetClassList to cancel and error.
 */
package com.alvevel.business.share

import com.alvevel.business.NetCancelable
import com.alvevel.business.NetError

/**
 * 分享班级相关接口
 */
interface ShareClassInfoListener: NetCancelable, NetError {
    fun onGetClassList(bean: ClassShareListBean)
}
