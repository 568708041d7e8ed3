/*
 * Shows a landscape preparation screen for an experience class: the lecture cover plus rows for
 * reserving a live session, start reminders, a calendar subscription and adding the teacher. Each
 * row's button asks the view model for data, and an observer turns the result into a WeChat mini
 * program launch when WeChat is available. Otherwise it asks the view model for a URL scheme,
 * whose link is drawn as a QR code overlay in llContainer. The lecture object is set in initData,
 * and initViews and registerListeners both read it afterwards.
 */
package com.alvevel.yueduying.expclass.prepare

import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import app.binding.ExpClassPrepareBinding
import app.binding.NoWeChatBinding
import com.alvevel.base.service.CampServer
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CalendarInfo2
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.utils.QrCodeUtils
import com.alvevel.business.server.ServerApi
import com.alvevel.business.share.WeiXinShare
import com.alvevel.yueduying.utils.LectureNavigator
import com.alvevel.yueduying.viewmodule.ExpClassPrepareViewModel
import com.palfish.reading.camp.R
import com.obvalia.utils.permission.ImageVideoSaveTips
import com.obvalia.utils.permission.PermissionHelper
import com.obvalia.utils.toast.ToastUtil

class ExpClassPrepareActivity : BaseLandActivity() {

    /**
     * Lateinit and assigned only in initData, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userLecture: MainBookList.UserLectures

    /**
     * Built lazily through the factory; its LiveData is observed with this activity as lifecycle
     * owner, so observers stop delivering once the activity is destroyed.
     */
    private val expClassPrepareViewModel: ExpClassPrepareViewModel by viewModels { ExpClassPrepareViewModel.factory() }

    private lateinit var expClassPrepareBinding: ExpClassPrepareBinding

    override fun getContentView() : View {
        // Kept in a field because every later method reaches views through this binding.
        expClassPrepareBinding = ExpClassPrepareBinding.inflate(layoutInflater)
        return expClassPrepareBinding.root
    }

    override fun initData(): Boolean {
        // The lecture arrives as a Serializable extra under this key and is cast to UserLectures.
        userLecture = bundle?.getSerializable("activity_extra_params_key") as MainBookList.UserLectures
        return super.initData()
    }

    override fun initViews() {
        // The URL is null-chained, so a missing lecture or front picture passes null to the image
        // helper.
        GlideImageHelper.loadImg(this, userLecture.lecture?.frontPicture?.url, expClassPrepareBinding.ivVideoCover)
        // Four rows reuse one included layout and are filled with icon, title, description and
        // button label; iWatchVideo is not filled here.
        expClassPrepareBinding.iReserveLive.ivIcon.setImageResource(R.drawable.exp_prep_sub_live)
        expClassPrepareBinding.iReserveLive.tvButtonName.text = resources.getText(R.string.experience_class_prepare_sub_live_title)
        expClassPrepareBinding.iReserveLive.tvButtonDesc.text = resources.getText(R.string.experience_class_prepare_sub_live_desc)
        expClassPrepareBinding.iReserveLive.tvActionButton.text = resources.getText(R.string.readingcamp_reserve)

        expClassPrepareBinding.iSubTips.ivIcon.setImageResource(R.drawable.exp_prep_sub_remind)
        expClassPrepareBinding.iSubTips.tvButtonName.text = resources.getText(R.string.experience_class_prepare_sub_start_tips_title)
        expClassPrepareBinding.iSubTips.tvButtonDesc.text = resources.getText(R.string.experience_class_prepare_sub_start_tips_desc)
        expClassPrepareBinding.iSubTips.tvActionButton.text = resources.getText(R.string.readingcamp_sub)

        expClassPrepareBinding.iAddCal.ivIcon.setImageResource(R.drawable.exp_prep_sub_cal)
        expClassPrepareBinding.iAddCal.tvButtonName.text = resources.getText(R.string.experience_class_prepare_sub_cal_title)
        expClassPrepareBinding.iAddCal.tvButtonDesc.text = resources.getText(R.string.experience_class_prepare_sub_cal_desc)
        expClassPrepareBinding.iAddCal.tvActionButton.text = resources.getText(R.string.readingcamp_sub)

        expClassPrepareBinding.iAddTeacher.ivIcon.setImageResource(R.drawable.exp_prep_add_wechat)
        expClassPrepareBinding.iAddTeacher.tvButtonName.text = resources.getText(R.string.experience_class_prepare_add_teacher_title)
        expClassPrepareBinding.iAddTeacher.tvButtonDesc.text = resources.getText(R.string.experience_class_prepare_add_teacher_desc)
        expClassPrepareBinding.iAddTeacher.tvActionButton.text = resources.getText(R.string.readingcamp_add)
    }

    override fun registerListeners() {
        expClassPrepareBinding.ivBack.setOnClickListener {
            finish()
        }
        expClassPrepareBinding.ivVideoCover.setSafeOnClickListener {
            // The flag is set on the shared lecture object before navigating and is never reset,
            // so later watch-video taps also see isGuide as true.
            userLecture.isGuide = true
            LectureNavigator.clickGuideOrOrigin(userLecture, this)
        }

        expClassPrepareBinding.iWatchVideo.tvActionButton.setSafeOnClickListener {
            LectureNavigator.clickGuideOrOrigin(userLecture, this)
        }

        expClassPrepareBinding.iReserveLive.tvActionButton.setOnClickListener {
            // Only starts the token request; the launch happens in the tokenLiveData observer
            // below.
            expClassPrepareViewModel.getUserToken()
        }
        expClassPrepareViewModel.tokenLiveData.observe(this) {
            if (WeiXinShare.isWeiXinAvailable(this)) {
                WeiXinShare.launchMiniProgram(this, "YOUR_MINI_PROGRAM_ID", "pages/index/index?tab=show&readcamptoken=" + it.soldaZoToken)
            } else {
                // Without WeChat, the same path and query are sent for a URL scheme, and the
                // result reaches the urlSchemeLiveData observer, which shows it as a QR code.
                expClassPrepareViewModel.getUrlScheme("pages/index/index", "tab=show&readcamptoken=" + it.soldaZoToken)
            }
        }

        expClassPrepareBinding.iSubTips.tvActionButton.setOnClickListener {
            expClassPrepareViewModel.getLoginAuthCode()
        }
        expClassPrepareViewModel.authCodeLiveData.observe(this) {
            if (WeiXinShare.isWeiXinAvailable(this)) {
                // The auth code is encoded twice: once inside the inner bind URL, then again when
                // that whole URL is encoded as the url parameter. For example, "a&b" becomes
                // "a%26b" and then "a%2526b".
                WeiXinShare.launchMiniProgram(this, "YOUR_MINI_PROGRAM_ID", "pages/webview/index?needWXCode=true&url=${Uri.encode("${ServerApi.httpsWebServerAddress()}/rdc-app/miniprograminfo-bind/?authcode=${Uri.encode(it.code)}")}")
            } else {
                expClassPrepareViewModel.getUrlScheme("pages/webview/index", "needWXCode=true&url=${Uri.encode("${ServerApi.httpsWebServerAddress()}/rdc-app/miniprograminfo-bind/?authcode=${Uri.encode(it.code)}")}")
            }
        }

        // Subscribing to the calendar needs both storage and calendar permissions
        expClassPrepareBinding.iAddCal.tvActionButton.setOnClickListener {
            // Both permissions are missing: storage is requested first, and calendar is requested
            // only after storage is granted, so subCalUrl runs only when both end up granted.
            if (!PermissionHelper.instance().checkStoragePermission(this)
                && !PermissionHelper.instance().checkCalendarPermission(this)
            ) {
                PermissionHelper.instance().requestStoragePermission(
                    this,
                    {
                        if (it) {
                            PermissionHelper.instance().requestCalendarPermission(this) { granted ->
                                if (granted) {
                                    expClassPrepareViewModel.subCalUrl()
                                } else {
                                    ToastUtil.showLENGTH_SHORT(R.string.permission_require)
                                }
                            }
                        } else {
                            ToastUtil.showLENGTH_SHORT(R.string.permission_require)
                        }
                    }, ImageVideoSaveTips()
                )
                return@setOnClickListener
            }

            // Only storage is missing here, because the both-missing case has already returned.
            if (!PermissionHelper.instance().checkStoragePermission(this)
            ) {
                PermissionHelper.instance().requestStoragePermission(
                    this,
                    {
                        if (it) {
                            expClassPrepareViewModel.subCalUrl()
                        } else {
                            ToastUtil.showLENGTH_SHORT(R.string.permission_require)
                        }
                    }, ImageVideoSaveTips()
                )
                return@setOnClickListener
            }

            // Only calendar is missing; storage is already held.
            if (!PermissionHelper.instance().checkCalendarPermission(this)
            ) {
                PermissionHelper.instance().requestCalendarPermission(this) { granted ->
                    if (granted) {
                        expClassPrepareViewModel.subCalUrl()
                    } else {
                        ToastUtil.showLENGTH_SHORT(R.string.permission_require)
                    }
                }
                return@setOnClickListener
            }

            // Both permissions are held, so the subscription request goes out directly.
            expClassPrepareViewModel.subCalUrl()
        }

        expClassPrepareBinding.iAddTeacher.tvActionButton.setOnClickListener {
            expClassPrepareViewModel.getTeacherQrCode()
        }
        expClassPrepareViewModel.teacherQrCodeLiveData.observe(this) {
            if (WeiXinShare.isWeiXinAvailable(this)) {
                // Both the QR image URL and the WeChat link are encoded into the inner page URL;
                // the fallback call below passes only qrcode.
                WeiXinShare.launchMiniProgram(this, "YOUR_MINI_PROGRAM_ID", "pages/webview/index?url=${Uri.encode("${ServerApi.httpsWebServerAddress()}/store-center/reading-camp-qrcode/?qrcode=${Uri.encode(it.qrcodeUrl)}&link=${Uri.encode(it.vxLink)}")}")
            } else {
                expClassPrepareViewModel.getUrlScheme("pages/webview/index", "url=${Uri.encode("${ServerApi.httpsWebServerAddress()}/store-center/reading-camp-qrcode/?qrcode=${Uri.encode(it.qrcodeUrl)}")}")
            }
        }
        // One observer serves all three fallback flows: the scheme's openLink is encoded as the
        // redirect parameter of the transfer page, and that page URL is rendered as a QR code.
        expClassPrepareViewModel.urlSchemeLiveData.observe(this) {
            showQrCodeView("${ServerApi.httpsWebServerAddress()}/rdc-app/transfer?redirect=${
                Uri.encode(
                    it.openLink
                )
            }")
        }

        // Hide the calendar entry when the server has no calendar URL
        CampServer.subCalUrl(object : HttpCallback.SimpleHttpCallback<CalendarInfo2>() {
            // A null result leaves the row visible; TextUtils.isEmpty hides it for both a null and
            // an empty calendarUrl.
            override fun onResponse(result: CalendarInfo2?) {
                result?.let {
                    if (TextUtils.isEmpty(it.calendarUrl)) {
                        expClassPrepareBinding.iAddCal.clRoot.visibility = View.GONE
                    }
                }
            }
        })
    }

    private fun showQrCodeView(url: String) {
        // Clears any earlier overlay so repeated fallback results show a single QR view.
        expClassPrepareBinding.llContainer.removeAllViews()
        // Inflated with attachToRoot false so that the explicit addView below is the only attach.
        val noWeChatBinding = NoWeChatBinding.inflate(layoutInflater, expClassPrepareBinding.llContainer, false)
        noWeChatBinding.ivClose.setOnClickListener {
            // Closing both empties and hides the container, so the next result rebuilds it from
            // scratch.
            expClassPrepareBinding.llContainer.removeAllViews()
            expClassPrepareBinding.llContainer.visibility = View.GONE
        }
        // Requests a 200 by 200 QR bitmap for the URL with the given drawable as its logo.
        val bitmap = QrCodeUtils.createQRImage(url, 200, 200, R.drawable.edit_success_logo)
        noWeChatBinding.vQrCode.setImageBitmap(bitmap)
        expClassPrepareBinding.llContainer.addView(noWeChatBinding.root)
        expClassPrepareBinding.llContainer.visibility = View.VISIBLE
    }
}
