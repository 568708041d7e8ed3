/*
 * Handles the reply to a user report request by showing a short toast after the base callback's
 * handling has run.
 */
package com.alvevel.yueduying.my.viewmode

import com.alvevel.base.service.HttpCallback.SimpleHttpCallback
import com.alvevel.base.service.model.EmptyModel
import com.obvalia.utils.toast.ToastUtil

internal class ReportUserCallback :
    SimpleHttpCallback<EmptyModel>() {
    override fun onResponse(model: EmptyModel?) {
        super.onResponse(model)
        ToastUtil.showLENGTH_SHORT("举报成功")
    }
}
