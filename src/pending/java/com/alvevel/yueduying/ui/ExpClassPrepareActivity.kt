/*
 * Builds a landscape screen that prepares a user for a trial lecture. It shows the lecture cover
 * and several action rows. Each action button asks ExpClassPrepareViewModel for data, and a
 * LiveData observer handles the result. If WeiXinHelper reports the app available, the observer
 * launches a mini program page directly. Otherwise it requests a URL scheme, and that result is
 * drawn as a QR code in llContainer. userLecture must be set by initData before initViews or
 * registerListeners read it.
 */
package com.alvevel.yueduying.ui

import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.permission.PermissionTipProvider
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CalendarUrlInfo
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.ImageLoadUtils
import com.alvevel.base.utils.QrCodeUtils
import com.alvevel.business.server.WebServerAddress
import com.alvevel.business.share.WeiXinHelper as WeixinShareHelper
import com.alvevel.yueduying.R
import com.alvevel.yueduying.utils.LectureGuideHelper
import com.alvevel.yueduying.viewmodule.ExpClassPrepareViewModel
import com.obvalia.utils.permission.PermissionUtil
import com.obvalia.utils.toast.ToastUtil
import s1.ExpClassPrepareBinding
import s1.ViewQrCodeBinding

/**
 * Hosts the trial-lecture preparation screen. All network work goes through the view model, except
 * the calendar-URL check at the end of registerListeners.
 */
class ExpClassPrepareActivity : BaseLandActivity() {

    /**
     * Created lazily through the view model's own factory. Its LiveData fields are observed only
     * in registerListeners.
     */
    private val expClassPrepareViewModel: ExpClassPrepareViewModel by viewModels { ExpClassPrepareViewModel.factory() }
    private lateinit var expClassPrepareBinding: ExpClassPrepareBinding
    /**
     * This field is lateinit, so any read before initData assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userLecture: MainBookList.UserLectures

    override fun getContentView(): View {
        expClassPrepareBinding = ExpClassPrepareBinding.inflate(layoutInflater)
        return expClassPrepareBinding.root
    }

    override fun initData(): Boolean {
        // The non-null cast is a precondition. The launching code must put a
        // MainBookList.UserLectures under this key, or the cast throws.
        userLecture = bundle?.getSerializable("activity_extra_params_key") as MainBookList.UserLectures
        return super.initData()
    }

    override fun initViews() {
        ImageLoadUtils.loadImg(this, userLecture.lecture?.frontPicture?.url, expClassPrepareBinding.ivVideoCover)
        // The four rows reuse one included layout, so each gets its icon, title, description and
        // button text here. iWatchVideo is not set here and keeps the text from the layout.
        expClassPrepareBinding.apply {
            iReserveLive.apply {
                ivIcon.setImageResource(R.mipmap.add_magnifying_glass_nor)
                tvButtonName.text = resources.getText(R.string.lecture_preview)
                tvButtonDesc.text = resources.getText(R.string.lecture_preview_desc)
                tvActionButton.text = resources.getText(R.string.exp_class_prepare_preview)
            }

            iSubTips.apply {
                ivIcon.setImageResource(R.mipmap.add_message_nor)
                tvButtonName.text = resources.getText(R.string.lecture_sub_class)
                tvButtonDesc.text = resources.getText(R.string.lecture_sub_class_desc)
                tvActionButton.text = resources.getText(R.string.studylesson_verify_add)
            }

            iAddCal.apply {
                ivIcon.setImageResource(R.mipmap.add_calendar)
                tvButtonName.text = resources.getText(R.string.lecture_add_cal)
                tvButtonDesc.text = resources.getText(R.string.lecture_add_cal_desc)
                tvActionButton.text = resources.getText(R.string.studylesson_verify_add)
            }

            iAddTeacher.apply {
                ivIcon.setImageResource(R.mipmap.add_teacher)
                tvButtonName.text = resources.getText(R.string.lecture_add_teacher)
                tvButtonDesc.text = resources.getText(R.string.lecture_add_teacher_desc)
                tvActionButton.text = resources.getText(R.string.immediate_view)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun showQrCodeView(content: String) {
        // The container is cleared before adding, so only one QR view exists at a time. A second
        // scheme result replaces the first instead of stacking below it.
        expClassPrepareBinding.llContainer.removeAllViews()
        val qrCodeBinding = ViewQrCodeBinding.inflate(layoutInflater, expClassPrepareBinding.llContainer, false)
        qrCodeBinding.apply {
            ivClose.setOnClickListener {
                // Closing removes the QR view and hides the container. The next showQrCodeView
                // call rebuilds it from scratch.
                expClassPrepareBinding.llContainer.removeAllViews()
                expClassPrepareBinding.llContainer.visibility = View.GONE
            }
            // The content is encoded into a 200 by 200 image. The default_teacher mipmap is also
            // passed to createQRImage.
            vQrCode.setImageBitmap(QrCodeUtils.createQRImage(content, 200, 200, R.mipmap.default_teacher))
        }
        expClassPrepareBinding.llContainer.addView(qrCodeBinding.root)
        expClassPrepareBinding.llContainer.visibility = View.VISIBLE
    }

    override fun registerListeners() {
        expClassPrepareBinding.ivBack.setOnClickListener {
            finish()
        }

        expClassPrepareBinding.ivVideoCover.setOnClickListener {
            // isGuide is set on the shared userLecture object, not a copy. After the cover is
            // tapped once, the watch-video button also passes a lecture with isGuide true.
            userLecture.isGuide = true
            LectureGuideHelper.clickGuideOrOrigin(userLecture, this)
        }

        expClassPrepareBinding.iWatchVideo.tvActionButton.setOnClickListener {
            LectureGuideHelper.clickGuideOrOrigin(userLecture, this)
        }

        expClassPrepareBinding.iReserveLive.tvActionButton.setOnClickListener {
            // The token arrives asynchronously. The launch happens only in the tokenLiveData
            // observer below.
            expClassPrepareViewModel.getUserToken()
        }

        // Observers are tied to this activity's lifecycle, so results are delivered only while it
        // is started. The token is inserted unencoded into the mini program query string.
        expClassPrepareViewModel.tokenLiveData.observe(this) {
            if (WeixinShareHelper.isWeiXinAvailable(this)) {
                WeixinShareHelper.launchMiniProgram(
                    this,
                    "gh_da43ecd2dab0",
                    "pages/index/index?tab=show&readcamptoken=${it.soldaZoToken}"
                )
            } else {
                // The fallback splits the same target into a path and a query. Its result comes
                // back through urlSchemeLiveData and is shown as a QR code.
                expClassPrepareViewModel.getUrlScheme(
                    "pages/index/index",
                    "tab=show&readcamptoken=${it.soldaZoToken}"
                )
            }
        }

        expClassPrepareBinding.iSubTips.tvActionButton.setOnClickListener {
            expClassPrepareViewModel.getLoginAuthCode()
        }

        // The URL is encoded twice. The auth code is encoded inside the bind page URL, and then
        // that whole URL is encoded again as the url parameter. For example, a code "a&b" becomes
        // "a%26b", which becomes "a%2526b" in the outer query.
        expClassPrepareViewModel.authCodeLiveData.observe(this) {
            if (WeixinShareHelper.isWeiXinAvailable(this)) {
                WeixinShareHelper.launchMiniProgram(
                    this,
                    "gh_da43ecd2dab0",
                    "pages/webview/index?needWXCode=true&url=${Uri.encode(
                        "${WebServerAddress.httpsWebServerAddress()}/rdc-app/miniprograminfo-bind/?authcode=${Uri.encode(
                            it.code
                        )}"
                    )}"
                )
            } else {
                // This builds the same query string as the direct branch, passed as the query
                // argument for the scheme request.
                expClassPrepareViewModel.getUrlScheme(
                    "pages/webview/index",
                    "needWXCode=true&url=${Uri.encode("${WebServerAddress.httpsWebServerAddress()}/rdc-app/miniprograminfo-bind/?authcode=${Uri.encode(it.code)}")}",
                )
            }
        }

        // There are four cases, chosen by which of the storage and calendar permissions are held.
        // Every path calls subCalUrl only once each missing permission is granted. Any denial
        // shows the permission_image_denied toast instead.
        expClassPrepareBinding.iAddCal.tvActionButton.setOnClickListener {
            if (!PermissionUtil.instance().checkStoragePermission(this) && !PermissionUtil.instance()
                    .checkCalendarPermission(this)
            ) {
                // When both permissions are missing, storage is requested first. Calendar is
                // requested only after storage is granted, so a storage denial never prompts for
                // calendar.
                PermissionUtil.instance().requestStoragePermission(this, {
                    if (it) {
                        PermissionUtil.instance().requestCalendarPermission(this, {
                            if (it) {
                                expClassPrepareViewModel.subCalUrl()
                            } else {
                                ToastUtil.showLENGTH_SHORT(R.string.permission_image_denied)
                            }
                        })
                    } else {
                        ToastUtil.showLENGTH_SHORT(R.string.permission_image_denied)
                    }
                }, PermissionTipProvider())
            } else if (!PermissionUtil.instance().checkStoragePermission(this)) {
                // Only storage is missing here, because calendar is already held.
                PermissionUtil.instance().requestStoragePermission(
                    this,
                    { granted ->
                        if (granted) {
                            expClassPrepareViewModel.subCalUrl()
                        } else {
                            ToastUtil.showLENGTH_SHORT(R.string.permission_image_denied)
                        }
                    },
                    PermissionTipProvider()
                )
            } else if (!PermissionUtil.instance().checkCalendarPermission(this)) {
                // Only calendar is missing here, so it is requested without the tip provider.
                PermissionUtil.instance().requestCalendarPermission(this, {
                    if (it) {
                        expClassPrepareViewModel.subCalUrl()
                    } else {
                        ToastUtil.showLENGTH_SHORT(R.string.permission_image_denied)
                    }
                })
            } else {
                // Both permissions are already held, so the subscription proceeds with no prompt.
                expClassPrepareViewModel.subCalUrl()
            }
        }

        expClassPrepareBinding.iAddTeacher.tvActionButton.setOnClickListener {
            expClassPrepareViewModel.getTeacherQrCode()
        }

        // qrcodeUrl and vxLink are each encoded as parameters of the store-center page URL, and
        // that whole URL is encoded again for the mini program.
        expClassPrepareViewModel.teacherQrCodeLiveData.observe(this) {
            if (WeixinShareHelper.isWeiXinAvailable(this)) {
                WeixinShareHelper.launchMiniProgram(
                    this,
                    "gh_da43ecd2dab0",
                    "pages/webview/index?url=${Uri.encode(
                        "${WebServerAddress.httpsWebServerAddress()}/store-center/reading-camp-qrcode/?qrcode=${Uri.encode(
                            it.qrcodeUrl
                        )}&link=${Uri.encode(it.vxLink)}"
                    )}"
                )
            } else {
                // Without the app, this asks for a URL scheme to the store-center page, which is
                // rendered as a QR code.
                expClassPrepareViewModel.getUrlScheme(
                    "pages/webview/index",
                    "url=${Uri.encode("${WebServerAddress.httpsWebServerAddress()}/store-center/reading-camp-qrcode/?qrcode=${Uri.encode(it.qrcodeUrl)}")}",
                )
            }
        }

        // This receives scheme results from all three fallbacks. Each openLink is encoded as the
        // redirect parameter of the transfer page, and the resulting address becomes the QR
        // content.
        expClassPrepareViewModel.urlSchemeLiveData.observe(this) {
            showQrCodeView(
                content = "${WebServerAddress.httpsWebServerAddress()}/rdc-app/transfer?redirect=${Uri.encode(it.openLink)}"
            )
        }

        // Hide the add-to-calendar entry when the server provides no calendar URL
        CampServer.subCalUrl(object : HttpCallback.SimpleHttpCallback<CalendarUrlInfo>() {
            // The row is hidden only when a response arrives with an empty or null calendarUrl. A
            // null response leaves the row visible.
            override fun onResponse(calendarUrlInfo: CalendarUrlInfo?) {
                calendarUrlInfo?.let {
                    if (TextUtils.isEmpty(it.calendarUrl)) {
                        // Only the row's clRoot is hidden, and nothing in this class shows it
                        // again.
                        expClassPrepareBinding.iAddCal.clRoot.visibility = View.GONE
                    }
                }
            }
        })
    }
}
