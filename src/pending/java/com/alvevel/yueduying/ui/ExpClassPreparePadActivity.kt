/*
 * Shows a landscape preparation screen for one lecture, where each action row sends a request
 * through the view model and the screen reacts to the LiveData result it observes. For the live,
 * WeChat-binding and teacher rows, an installed WeChat app opens the mini program directly.
 * Otherwise the same page and query go to getUrlScheme, and the returned link appears as a QR code
 * inside llContainer. The lecture comes from the launch bundle and is held in a lateinit field, so
 * initData must have set it before initViews or any click reads it. While listeners are being
 * registered, one calendar lookup hides the calendar row when the server reports no URL.
 */
package com.alvevel.yueduying.ui

import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.permission.PermissionCallback
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CalendarUrlInfo
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.ImageUtils
import com.alvevel.base.utils.QrCodeUtils
import com.alvevel.business.server.WebServerAddress
import com.alvevel.business.share.WeiXinHelper as WeixinShareHelper
import com.alvevel.yueduying.R
import com.alvevel.yueduying.utils.ExpClassHelper
import com.alvevel.yueduying.viewmodule.ExpClassPrepareViewModel
import com.obvalia.utils.permission.PermissionManager
import com.obvalia.utils.toast.ToastUtils
import databinding.ExpClassPrepareBinding
import databinding.ViewQrCodeBinding

class ExpClassPreparePadActivity : BaseLandActivity() {
    /**
     * The view model is built by its own factory and created lazily on first access, which here
     * happens in onResume or registerListeners.
     */
    private val expClassPrepareViewModel by viewModels<ExpClassPrepareViewModel> {
        ExpClassPrepareViewModel.factory()
    }

    /**
     * This is assigned in getContentView, and every other method reads it, so getContentView has
     * to run before them.
     */
    private lateinit var expClassPrepareBinding: ExpClassPrepareBinding

    /**
     * A click on the cover sets isGuide on this same object, so the flag stays true for later
     * watch-button clicks.
     */
    private lateinit var userLecture: MainBookList.UserLectures

    /**
     * The container is cleared first so that repeated results replace the QR card instead of
     * stacking several cards.
     */
    private fun showQrCodeView(url: String) {
        expClassPrepareBinding.llContainer.removeAllViews()
        val qrCodeView = ViewQrCodeBinding.inflate(layoutInflater, expClassPrepareBinding.llContainer, false)
        // Closing both empties and hides the container, so the next showQrCodeView call starts
        // from a blank, hidden state.
        qrCodeView.ivClose.setOnClickListener {
            expClassPrepareBinding.llContainer.removeAllViews()
            expClassPrepareBinding.llContainer.visibility = View.GONE
        }
        // The code is generated at 200 by 200, with the drawable passed along with the URL to
        // QrCodeUtils.
        qrCodeView.vQrCode.setImageBitmap(
                QrCodeUtils.createQRImage(
                        url, 200, 200, R.drawable.ic_new_camp_bg
                )
        )
        expClassPrepareBinding.llContainer.addView(qrCodeView.root)
        expClassPrepareBinding.llContainer.visibility = View.VISIBLE
    }

    override fun getContentView(): View {
        expClassPrepareBinding = ExpClassPrepareBinding.inflate(layoutInflater)
        return expClassPrepareBinding.root
    }

    override fun initData(): Boolean {
        // A missing bundle or extra makes this cast to a non-null type throw, so whoever launches
        // the screen must put a UserLectures under this key.
        userLecture = bundle?.getSerializable(
                "activity_extra_params_key"
        ) as MainBookList.UserLectures
        return super.initData()
    }

    override fun initViews() {
        // The cover URL is reached through safe calls, so it may be null when the lecture or its
        // picture is absent.
        ImageUtils.loadImg(this, userLecture.lecture?.frontPicture?.url, expClassPrepareBinding.ivVideoCover)
        // Each row is the same included layout, filled with an icon, title, description and action
        // label. The WeChat and calendar rows share the same action text.
        expClassPrepareBinding.iReserveLive.ivIcon.setImageResource(R.drawable.ic_prepare_live)
        expClassPrepareBinding.iReserveLive.tvButtonName.text = this.resources.getText(R.string.exp_class_prepare_live_title)
        expClassPrepareBinding.iReserveLive.tvButtonDesc.text = this.resources.getText(R.string.exp_class_prepare_live_desc)
        expClassPrepareBinding.iReserveLive.tvActionButton.text = this.resources.getText(R.string.exp_class_prepare_operation)
        expClassPrepareBinding.iSubTips.ivIcon.setImageResource(R.drawable.ic_sub_tips)
        expClassPrepareBinding.iSubTips.tvButtonName.text = this.resources.getText(R.string.exp_class_prepare_bind_wx_title)
        expClassPrepareBinding.iSubTips.tvButtonDesc.text = this.resources.getText(R.string.exp_class_prepare_bind_wx_desc)
        expClassPrepareBinding.iSubTips.tvActionButton.text = this.resources.getText(R.string.exp_class_prepare_binded)
        expClassPrepareBinding.iAddCal.ivIcon.setImageResource(R.drawable.ic_add_cal)
        expClassPrepareBinding.iAddCal.tvButtonName.text = this.resources.getText(R.string.exp_class_prepare_cal_model_title)
        expClassPrepareBinding.iAddCal.tvButtonDesc.text = this.resources.getText(R.string.exp_class_prepare_cal_model_desc)
        expClassPrepareBinding.iAddCal.tvActionButton.text = this.resources.getText(R.string.exp_class_prepare_binded)
        expClassPrepareBinding.iAddTeacher.ivIcon.setImageResource(R.drawable.ic_add_teacher)
        expClassPrepareBinding.iAddTeacher.tvButtonName.text = this.resources.getText(R.string.exp_class_prepare_add_teacher_title)
        expClassPrepareBinding.iAddTeacher.tvButtonDesc.text = this.resources.getText(R.string.exp_class_prepare_add_teacher_desc)
        expClassPrepareBinding.iAddTeacher.tvActionButton.text = this.resources.getText(R.string.exp_class_prepare_add)
    }

    override fun onResume() {
        super.onResume()
        // The progress request is sent again on every resume, not only on first start.
        expClassPrepareViewModel.getPrepareProgress()
    }

    override fun registerListeners() {
        expClassPrepareBinding.ivBack.setOnClickListener {
            finish()
        }
        expClassPrepareBinding.ivVideoCover.setOnClickListener {
            // The cover opens the guide, so the flag is set before handing off to ExpClassHelper.
            // The watch button below passes the lecture unchanged.
            userLecture.isGuide = true
            ExpClassHelper.clickGuideOrOrigin(userLecture, this)
        }

        expClassPrepareBinding.iWatchVideo.tvActionButton.setOnClickListener {
            ExpClassHelper.clickGuideOrOrigin(userLecture, this)
        }

        expClassPrepareBinding.iReserveLive.tvActionButton.setOnClickListener {
            expClassPrepareViewModel.getUserToken()
        }

        // A token result leads to one of two paths. With WeChat available, the page path and query
        // travel together in one string. Without it, they are sent separately to getUrlScheme,
        // whose answer arrives in urlSchemeLiveData.
        expClassPrepareViewModel.tokenLiveData.observe(this) {
            if (WeixinShareHelper.isWeiXinAvailable(this)) {
                WeixinShareHelper.launchMiniProgram(
                        this,
                        "gh_placeholder",
                        "pages/index/index?tab=show&readcamptoken=${it.soldaZoToken}"
                )
            } else {
                expClassPrepareViewModel.getUrlScheme(
                        "pages/index/index",
                        "tab=show&readcamptoken=${it.soldaZoToken}"
                )
            }
        }

        expClassPrepareBinding.iSubTips.tvActionButton.setOnClickListener {
            expClassPrepareViewModel.getLoginAuthCode()
        }

        // The auth code is encoded twice: once as a value inside the bind-page URL, then again as
        // part of that whole URL, which becomes the single url parameter of the webview page. For
        // example, "a b" becomes "a%20b" and then "a%2520b".
        expClassPrepareViewModel.authCodeLiveData.observe(this) {
            if (WeixinShareHelper.isWeiXinAvailable(this)) {
                WeixinShareHelper.launchMiniProgram(
                        this,
                        "gh_placeholder",
                        "pages/webview/index?needWXCode=true&url=${
                            Uri.encode(
                                    "${WebServerAddress.httpsWebServerAddress()}/rdc-app/miniprograminfo-bind/?authcode=${
                                        Uri.encode(it.code)
                                    }"
                            )
                        }"
                )
            } else {
                expClassPrepareViewModel.getUrlScheme(
                        "pages/webview/index",
                        "needWXCode=true&url=${
                            Uri.encode(
                                    "${WebServerAddress.httpsWebServerAddress()}/rdc-app/miniprograminfo-bind/?authcode=${
                                        Uri.encode(it.code)
                                    }"
                            )
                        }"
                )
            }
        }

        expClassPrepareBinding.iAddCal.tvActionButton.setOnClickListener {

            // The four branches cover both permissions missing (storage, then calendar, chained),
            // only storage missing, only calendar missing, and both granted. Every denial,
            // including a storage denial, shows the calendar permission toast.
            if (!PermissionManager.instance().checkStoragePermission(this)
                    && !PermissionManager.instance().checkCalendarPermission(this)
            ) {
                // A PermissionCallback is passed only to the storage requests; the calendar
                // requests receive just the result lambda.
                PermissionManager.instance().requestStoragePermission(this, { granted ->
                    if (granted) {
                        PermissionManager.instance()
                                .requestCalendarPermission(this, { granted ->
                                    if (granted) {
                                        // The calendar request is reached only after the storage
                                        // grant succeeds, so subCalUrl runs only once both are
                                        // granted.
                                        expClassPrepareViewModel.subCalUrl()
                                    } else {
                                        ToastUtils.showLENGTH_SHORT(R.string.permission_request_calendar)
                                    }
                                })
                    } else {
                        ToastUtils.showLENGTH_SHORT(R.string.permission_request_calendar)
                    }
                }, PermissionCallback())
            } else if (!PermissionManager.instance().checkStoragePermission(this)) {
                PermissionManager.instance().requestStoragePermission(this, { granted ->
                    if (granted) {
                        expClassPrepareViewModel.subCalUrl()
                    } else {
                        ToastUtils.showLENGTH_SHORT(R.string.permission_request_calendar)
                    }
                }, PermissionCallback())
            } else if (!PermissionManager.instance().checkCalendarPermission(this)) {
                PermissionManager.instance().requestCalendarPermission(this, { granted ->
                    if (granted) {
                        expClassPrepareViewModel.subCalUrl()
                    } else {
                        ToastUtils.showLENGTH_SHORT(R.string.permission_request_calendar)
                    }
                })
            } else {
                expClassPrepareViewModel.subCalUrl()
            }
        }

        expClassPrepareBinding.iAddTeacher.tvActionButton.setOnClickListener {
            expClassPrepareViewModel.getTeacherQrCode()
        }

        // The WeChat path adds both qrcode and link parameters to the inner page URL, while the
        // fallback below sends only qrcode. Each value is encoded before the whole URL is encoded
        // again.
        expClassPrepareViewModel.teacherQrCodeLiveData.observe(this) {
            if (WeixinShareHelper.isWeiXinAvailable(this)) {
                WeixinShareHelper.launchMiniProgram(
                        this,
                        "gh_placeholder",
                        "pages/webview/index?url=${
                            Uri.encode(
                                    "${WebServerAddress.httpsWebServerAddress()}/store-center/reading-camp-qrcode/?qrcode=${
                                        Uri.encode(it.qrcodeUrl)
                                    }&link=${
                                        Uri.encode(it.vxLink)
                                    }"
                            )
                        }"
                )
            } else {
                expClassPrepareViewModel.getUrlScheme(
                        "pages/webview/index",
                        "url=${
                            Uri.encode(
                                    "${WebServerAddress.httpsWebServerAddress()}/store-center/reading-camp-qrcode/?qrcode=${
                                        Uri.encode(it.qrcodeUrl)
                                    }"
                            )
                        }"
                )
            }
        }

        // Every fallback flow ends here. The returned openLink is encoded as the redirect
        // parameter of the transfer page, and that full URL is what the QR code holds.
        expClassPrepareViewModel.urlSchemeLiveData.observe(this) {
            showQrCodeView("${WebServerAddress.httpsWebServerAddress()}/rdc-app/transfer?redirect=${Uri.encode(it.openLink)}")
        }

        //检查用户是否配置日历
        CampServer.subCalUrl(object : HttpCallback.SimpleHttpCallback<CalendarUrlInfo>() {
            override fun onResponse(calendarUrl: CalendarUrlInfo?) {
                // The row is hidden only for a non-null response with an empty calendarUrl. A null
                // response leaves it visible, and so does a failure, since no failure handler is
                // overridden.
                if (calendarUrl != null) {
                    if (TextUtils.isEmpty(calendarUrl.calendarUrl)) {
                        expClassPrepareBinding.iAddCal.clRoot.visibility = View.GONE
                    }
                }
            }
        })
    }
}
