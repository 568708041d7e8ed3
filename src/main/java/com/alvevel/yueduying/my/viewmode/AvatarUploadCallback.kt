/*
 * Receives the result of an avatar image upload. A single success hands the uploaded URL to the
 * view model to set as the avatar; an error only closes the progress overlay.
 */
package com.alvevel.yueduying.my.viewmode

import android.app.Activity
import android.widget.ImageView

import cn.cydevex.ui.widget.XCProgressHUD

import com.alvevel.base.manager.MediaUploader
import com.alvevel.base.service.model.UploadMediaResult

internal class AvatarUploadCallback(
    private val model: UserInfoViewModel,
    private val imageHead: ImageView,
    private val activity: Activity,
) : MediaUploader.UploadListener {
    override fun onUploadSuccess(uploadPicResult: UploadMediaResult) {
        model.updateAvatarPost(uploadPicResult.url, imageHead, activity)
    }

    override fun onUploadArraySuccess(uploadPicResult: List<UploadMediaResult>) {
    }

    override fun onUploadError(message: String) {
        XCProgressHUD.dismiss(activity)
    }
}
