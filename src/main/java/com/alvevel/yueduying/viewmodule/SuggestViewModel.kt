/*
 * Loads the user's own suggestions page by page and submits new suggestions, with or without
 * media. uploadSuggestion picks the path. With no resources it posts the request straight to
 * CampServer. Otherwise submitCheckInInfo shows a progress HUD, uploads the media through
 * MediaUploader, and posts the suggestion only after the upload succeeds. On success either path
 * shows a toast and posts SugSuccess on the default EventBus so other screens can react. Failures
 * dismiss the HUD and toast the message.
 */
package com.alvevel.yueduying.viewmodule

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alvevel.base.service.CampServer
import cn.cydevex.ui.widget.XCProgressHUD
import com.alvevel.base.manager.MediaUploader
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.NetCallback
import com.alvevel.base.service.model.MySuggestion
import com.alvevel.base.service.model.PostAddCheckInResponse
import com.alvevel.base.service.model.SuggestRequest
import com.alvevel.base.service.model.UploadMediaResult
import com.alvevel.yueduying.event.SugSuccess
import com.obvalia.utils.toast.ToastUtil
import org.greenrobot.eventbus.EventBus

class SuggestViewModel : ViewModel() {
    /**
     * This is the paging cursor, overwritten with the server's offset after each non-null page.
     */
    var offset: Int = 0
    val sugLiveData: MutableLiveData<MySuggestion> =
        MutableLiveData<MySuggestion>()

    companion object {
        fun factory(): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                SuggestViewModel()
            }
        }
    }

    fun getMySuggestions() {
        CampServer.getMySuggestions(offset, object : HttpCallback.SimpleHttpCallback<MySuggestion>() {
            override fun onResponse(sug: MySuggestion?) {
                if (sug != null) {
                    // This uses setValue, which LiveData allows only on the main thread, so it
                    // relies on the callback being delivered there.
                    sugLiveData.value = sug
                    offset = sug.offset
                }
            }
        })
    }

    fun submitCheckInInfo(
        activity: Activity,
        suggestRequest: SuggestRequest
    ) {
        // The HUD is shown before the upload starts and is dismissed in the upload-success,
        // upload-error, response and failure callbacks.
        XCProgressHUD.showProgressHUB(activity)
        MediaUploader.uploadVideoOrImage(activity, suggestRequest.resources,object : MediaUploader.UploadListener{
            override fun onUploadSuccess(uploadPicResult: UploadMediaResult) {
                //上传成功,
                XCProgressHUD.dismiss(activity)
                // The suggestion is sent only after the single-upload success callback, and
                // suggestRequest is passed as given.
                CampServer.uploadSuggestion(this, suggestRequest, object : NetCallback<PostAddCheckInResponse>() {

                    override fun onResponse(response: PostAddCheckInResponse) {
                        ToastUtil.showLENGTH_SHORT("提交成功")
                        XCProgressHUD.dismiss(activity)
                        // Listeners on the default EventBus learn of the successful submission
                        // through SugSuccess.
                        EventBus.getDefault().post(SugSuccess())
                    }

                    // 打卡失败，通知用户
                    override fun onFailure(code: Int, message: String) {
                        XCProgressHUD.dismiss(activity)
                        ToastUtil.showLENGTH_SHORT(message)
                    }
                })
            }
            override fun onUploadArraySuccess(uploadPicResult: List<UploadMediaResult>) {
                //do nothing
            }
            //上传失败，反馈给用户
            override fun onUploadError(msg: String) {
                XCProgressHUD.dismiss(activity)
                ToastUtil.showLENGTH_SHORT(msg)
            }
        })
    }

    fun uploadSuggestion(
        activity: Activity,
        suggestRequest: SuggestRequest
    ) {
        // The branch is chosen by the resource count: zero resources post the request directly,
        // while one or more, such as a single image, go through the upload in submitCheckInInfo
        // first.
        if (suggestRequest.resources.size == 0) {
            CampServer.uploadSuggestion(this, suggestRequest, object : NetCallback<PostAddCheckInResponse>() {
                override fun onResponse(response: PostAddCheckInResponse) {
                    XCProgressHUD.dismiss(activity)
                    ToastUtil.showLENGTH_SHORT("提交成功")
                    EventBus.getDefault().post(SugSuccess())
                }

                // 打卡失败，通知用户
                override fun onFailure(code: Int, message: String) {
                    XCProgressHUD.dismiss(activity)
                    ToastUtil.showLENGTH_SHORT(message)
                }
            })
        } else {
            //有图，提交
            submitCheckInInfo(activity, suggestRequest)
        }
    }
}
