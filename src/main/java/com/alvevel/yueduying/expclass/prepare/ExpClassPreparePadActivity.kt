/*
 * Shows a landscape preparation screen for a trial class, with a video cover and four action rows:
 * reserve live, start reminder, calendar subscription and add teacher. Taps call
 * ExpClassPrepareViewModel, and LiveData observers registered in registerListeners turn each
 * result into a WeChat mini-program launch when WeChat is installed. Without WeChat, the same page
 * path and query go to getUrlScheme instead. That result arrives through urlSchemeLiveData and is
 * shown by showQrCodeView as a QR code to scan. userLecture is read by initViews and every
 * listener, so initData has to set it first.
 */
package com.alvevel.yueduying.expclass.prepare

import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import app.binding.ExpClassPrepareBinding2
import app.binding.NoWeChatBinding
import com.alvevel.base.service.CampServer
import com.alvevel.base.base.BaseLandActivity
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

class ExpClassPreparePadActivity: BaseLandActivity() {
    /**
     * Assigned in getContentView; every other method reaches the views through it, so none of them
     * may run before the content view is created.
     */
    private lateinit var expClassPrepareBinding: ExpClassPrepareBinding2
    /**
     * The lecture this screen prepares for; it supplies the cover image and is handed to
     * LectureNavigator on both video taps.
     */
    private lateinit var userLecture: MainBookList.UserLectures

    private val expClassPrepareViewModel: ExpClassPrepareViewModel by viewModels {
        ExpClassPrepareViewModel.factory()
    }

    override fun getContentView(): View {
        expClassPrepareBinding =  ExpClassPrepareBinding2.inflate(layoutInflater)
        return expClassPrepareBinding.root
    }

    override fun initData(): Boolean {
        // Precondition: the launching bundle must hold a MainBookList.UserLectures under this key,
        // otherwise the cast fails and the screen cannot start.
        userLecture = bundle?.getSerializable("activity_extra_params_key") as MainBookList.UserLectures
        return super.initData()
    }

    /**
     * Only the cover and the labels of four included rows are filled here; each row reuses one
     * layout with icon, title, description and action button.
     */
    override fun initViews() {
        GlideImageHelper.loadImg(
            this,
            userLecture.lecture?.frontPicture?.url,
            expClassPrepareBinding.ivVideoCover
        )
        expClassPrepareBinding.iReserveLive.ivIcon.setImageResource(R.drawable.exp_prep_sub_live)
        expClassPrepareBinding.iReserveLive.tvButtonName.text =
            resources.getText(R.string.experience_class_prepare_sub_live_title)
        expClassPrepareBinding.iReserveLive.tvButtonDesc.text =
            resources.getText(R.string.experience_class_prepare_sub_live_desc)
        expClassPrepareBinding.iReserveLive.tvActionButton.text =
            resources.getText(R.string.readingcamp_reserve)
        expClassPrepareBinding.iSubTips.ivIcon.setImageResource(R.drawable.exp_prep_sub_remind)
        expClassPrepareBinding.iSubTips.tvButtonName.text =
            resources.getText(R.string.experience_class_prepare_sub_start_tips_title)
        expClassPrepareBinding.iSubTips.tvButtonDesc.text =
            resources.getText(R.string.experience_class_prepare_sub_start_tips_desc)
        expClassPrepareBinding.iSubTips.tvActionButton.text =
            resources.getText(R.string.readingcamp_sub)
        expClassPrepareBinding.iAddCal.ivIcon.setImageResource(R.drawable.exp_prep_sub_cal)
        expClassPrepareBinding.iAddCal.tvButtonName.text =
            resources.getText(R.string.experience_class_prepare_sub_cal_title)
        expClassPrepareBinding.iAddCal.tvButtonDesc.text =
            resources.getText(R.string.experience_class_prepare_sub_cal_desc)
        expClassPrepareBinding.iAddCal.tvActionButton.text =
            resources.getText(R.string.readingcamp_sub)
        expClassPrepareBinding.iAddTeacher.ivIcon.setImageResource(R.drawable.exp_prep_add_wechat)
        expClassPrepareBinding.iAddTeacher.tvButtonName.text =
            resources.getText(R.string.experience_class_prepare_add_teacher_title)
        expClassPrepareBinding.iAddTeacher.tvButtonDesc.text =
            resources.getText(R.string.experience_class_prepare_add_teacher_desc)
        expClassPrepareBinding.iAddTeacher.tvActionButton.text =
            resources.getText(R.string.readingcamp_add)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so the progress request is repeated whenever
        // the user comes back from the mini-program, calendar or permission screens.
        expClassPrepareViewModel.getPrepareProgress()
    }

    override fun registerListeners() {
        expClassPrepareBinding.ivBack.setOnClickListener {
            finish()
        }
        expClassPrepareBinding.ivVideoCover.setOnClickListener {
            // The flag is written onto the shared userLecture and stays true, so a later tap on
            // the watch-video button also passes a lecture with isGuide set.
            userLecture.isGuide = true
            LectureNavigator.clickGuideOrOrigin(userLecture, this)
        }
        expClassPrepareBinding.iWatchVideo.tvActionButton.setOnClickListener {
            LectureNavigator.clickGuideOrOrigin(userLecture, this)
        }
        expClassPrepareBinding.iReserveLive.tvActionButton.setOnClickListener {
            expClassPrepareViewModel.getUserToken()
        }
        // Only the token is put into the query. The tab and page path are fixed, so the
        // mini-program opens the same tab for every user.
        expClassPrepareViewModel.tokenLiveData.observe(this){
            if(WeiXinShare.isWeiXinAvailable(this)){
                WeiXinShare.launchMiniProgram(
                    this,
                    "YOUR_MINI_PROGRAM_ID",
                    "pages/index/index?tab=show&readcamptoken=${it.soldaZoToken}"
                )
            } else {
                expClassPrepareViewModel.getUrlScheme("pages/index/index",
                    "tab=show&readcamptoken=${it.soldaZoToken}")
            }
        }
        expClassPrepareBinding.iSubTips.tvActionButton.setOnClickListener {
            expClassPrepareViewModel.getLoginAuthCode()
        }
        // The auth code is encoded inside the bind page URL, and that whole URL is encoded again.
        // This lets it travel as a single url value inside the mini-program query without its own
        // ? and & splitting it.
        expClassPrepareViewModel.authCodeLiveData.observe(this) {
            if(WeiXinShare.isWeiXinAvailable(this)){
                WeiXinShare.launchMiniProgram(
                    this,
                    "YOUR_MINI_PROGRAM_ID",
                    "pages/webview/index?needWXCode=true&url=${Uri.encode("${ServerApi.httpsWebServerAddress()}/rdc-app/miniprograminfo-bind/?authcode=${Uri.encode(it.code)}")}"
                )
            } else {
                expClassPrepareViewModel.getUrlScheme("pages/webview/index",
                    "needWXCode=true&url=${Uri.encode("${ServerApi.httpsWebServerAddress()}/rdc-app/miniprograminfo-bind/?authcode=${Uri.encode(it.code)}")}")
            }
        }
        // Four cases, checked in order: both permissions missing, storage only, calendar only, or
        // neither. Each case requests what is missing and calls subCalUrl only after every grant
        // succeeds.
        expClassPrepareBinding.iAddCal.tvActionButton.setOnClickListener {
            //需要存储权限和日历权限
            if(!PermissionHelper.instance().checkStoragePermission(this)
                && !PermissionHelper.instance().checkCalendarPermission(this)) {
                PermissionHelper.instance().requestStoragePermission(
                    this,
                    {
                        if (it) {
                            PermissionHelper.instance()
                                .requestCalendarPermission(this) { result ->
                                    if (result) {
                                        expClassPrepareViewModel.subCalUrl()
                                    }else{
                                        ToastUtil.showLENGTH_SHORT(R.string.permission_require)
                                    }
                                }
                        } else {
                            ToastUtil.showLENGTH_SHORT(R.string.permission_require)
                        }
                    },
                    ImageVideoSaveTips()
                )
                // The return keeps the later checks from issuing a second, parallel permission
                // request while the first dialog is open.
                return@setOnClickListener
            }
            if(!PermissionHelper.instance().checkStoragePermission(this)) {
                PermissionHelper.instance().requestStoragePermission(
                    this,
                    {
                        if (it) {
                            expClassPrepareViewModel.subCalUrl()
                        }else{
                            ToastUtil.showLENGTH_SHORT(R.string.permission_require)
                        }
                    },
                    ImageVideoSaveTips()
                )
                return@setOnClickListener
            }
            if(!PermissionHelper.instance().checkCalendarPermission(this)){
                PermissionHelper.instance().requestCalendarPermission(this) { result ->
                    if (result) {
                        expClassPrepareViewModel.subCalUrl()
                    }else{
                        ToastUtil.showLENGTH_SHORT(R.string.permission_require)
                    }
                }
                return@setOnClickListener
            }
            // Reached only when both permissions were already granted, so no dialog is shown.
            expClassPrepareViewModel.subCalUrl()
        }
        expClassPrepareBinding.iAddTeacher.tvActionButton.setOnClickListener {
            expClassPrepareViewModel.getTeacherQrCode()
        }
        // The WeChat branch passes both qrcode and link to the store page; the fallback branch
        // passes only qrcode.
        expClassPrepareViewModel.teacherQrCodeLiveData.observe(this) {
            if(WeiXinShare.isWeiXinAvailable(this)){
                WeiXinShare.launchMiniProgram(
                    this,
                    "YOUR_MINI_PROGRAM_ID",
                    "pages/webview/index?url=${Uri.encode(ServerApi.httpsWebServerAddress() + "/store-center/reading-camp-qrcode/" +
                            "?qrcode=${Uri.encode(it.qrcodeUrl)}&link=${Uri.encode(it.vxLink)}")}"
                )
            } else {
                expClassPrepareViewModel.getUrlScheme("pages/webview/index",
                    "url=${Uri.encode(ServerApi.httpsWebServerAddress() + "/store-center/reading-camp-qrcode/?qrcode=${Uri.encode(it.qrcodeUrl)}")}")
            }
        }
        expClassPrepareViewModel.urlSchemeLiveData.observe(this){
            // The mini-program link is wrapped in a web transfer page as its redirect parameter,
            // so the QR code points at that page rather than at the raw link.
            val transferUrl = "${ServerApi.httpsWebServerAddress()}/rdc-app/transfer?redirect=${Uri.encode(it.openLink)}"
            showQrCodeView(transferUrl)
        }
        // Fetched once while the listeners are registered. The calendar row is hidden only when a
        // response arrives with an empty calendarUrl; a null response leaves the row visible.
        CampServer.subCalUrl(object : HttpCallback.SimpleHttpCallback<CalendarInfo2>() {
            override fun onResponse(info: CalendarInfo2?) {
                if (info != null) {
                    if (TextUtils.isEmpty(info.calendarUrl)) {
                        expClassPrepareBinding.iAddCal.clRoot.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * Called for each urlSchemeLiveData result; it replaces whatever panel llContainer holds, so
     * repeated taps show a single QR code rather than stacking several.
     */
    private fun showQrCodeView(url: String) {
        expClassPrepareBinding.llContainer.removeAllViews()
        // Inflated with attachToRoot false so the panel's own layout params apply, then added
        // explicitly below after the QR bitmap is set.
        val noWeChatBinding = NoWeChatBinding.inflate(layoutInflater, expClassPrepareBinding.llContainer, false)
        noWeChatBinding.ivClose.setOnClickListener {
            // Closing clears and hides the container, so the next showQrCodeView call starts from
            // an empty container.
            expClassPrepareBinding.llContainer.removeAllViews()
            expClassPrepareBinding.llContainer.visibility = View.GONE
        }
        // Builds a 200 by 200 QR image of the transfer URL, with the edit_success_logo drawable
        // passed as its logo.
        noWeChatBinding.vQrCode.setImageBitmap(
            QrCodeUtils.createQRImage(url,
                200,
                200,
                R.drawable.edit_success_logo)
        )
        expClassPrepareBinding.llContainer.addView(noWeChatBinding.root)
        expClassPrepareBinding.llContainer.visibility = View.VISIBLE
    }
}
