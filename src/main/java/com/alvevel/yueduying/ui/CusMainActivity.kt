/*
 * Shows a landscape screen with a looping bundled video, the account's avatar and nickname, and
 * buttons that open web pages. EventBus registration in initData and removal in onDestroy bracket
 * the login subscription. onCustomerLogin and onClick only set flags or navigate, and onResume
 * reads those flags. On each resume it either moves on to MainActivity after a login or re-runs
 * the course check under a progress HUD.
 */
package com.alvevel.yueduying.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import cn.cydevex.ui.widget.XCProgressHUD
import com.alibaba.android.arouter.utils.TextUtils
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.manager.AccountManager
import com.alvevel.base.manager.AppInfoManager
import com.alvevel.base.manager.WebManager
import com.alvevel.base.utils.GlideUtils
import com.alvevel.base.utils.TraceUtils
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.ActivityCusMainBinding
import com.alvevel.yueduying.event.CustomLogin
import com.alvevel.yueduying.helper.SchemaHelper
import com.alvevel.yueduying.ui.helper.AutoGetCourseHelper
import com.alvevel.yueduying.viewmodule.CusMainViewModel
import com.obvalia.account.AccountImpl
import com.obvalia.data.UMAnalyticsHelper
import com.obvalia.data.Util
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CusMainActivity : BaseLandActivity(), View.OnClickListener {

    private lateinit var cusMainBinding: ActivityCusMainBinding

    private val cusMainViewModel: CusMainViewModel by viewModels { CusMainViewModel.factory() }

    private val account = AccountImpl.instance()

    /**
     * Set when the free-lecture web page is opened; the next onResume clears it and runs the
     * course check.
     */
    private var clickWebButton = false
    /**
     * Holds the latest login result when it arrives while this screen is not resumed, so onResume
     * can navigate later.
     */
    private var loginSuc = false

    /**
     * Lets the first onResume skip the course check; every later resume runs it.
     */
    private var isFirst = true
    override fun initData(): Boolean {
        // EventBus rejects registering the same subscriber twice, so the check guards against a
        // repeated initData call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return super.initData()
    }

    override fun getContentView(): View {
        cusMainBinding = ActivityCusMainBinding.inflate(layoutInflater)
        return cusMainBinding.root
    }

    override fun initViews() {
        if (isPad) {
            cusMainBinding.vPadBg.visibility = View.VISIBLE
        } else {
            cusMainBinding.vPhoneBg.visibility = View.VISIBLE
        }
        cusMainBinding.vvFreeLectureInfo.let {
            // Builds an android.resource URI from the package name and the raw resource id to play
            // the bundled video.
            it.setVideoURI(Uri.parse("android.resource://${AppInfoManager.getPackageName(this@CusMainActivity)}/${R.raw.app_lecture_info}"))
            // The prepared player may be null, hence the safe calls; looping keeps the video
            // running until the view stops it.
            it.setOnPreparedListener { it?.isLooping = true;it?.start() }
        }
        SchemaHelper.handleRoute(this, intent);
        // Runs one course check after 60000 ms on the root view's handler, passing no context, so
        // no progress HUD is shown.
        cusMainBinding.root.postDelayed({
                                            AutoGetCourseHelper.getInstance().checkCourse(null, true, null);
                                        }, 60000);
    }

    override fun registerListeners() {
        super.registerListeners()
        cusMainBinding.ivAvatar.setOnClickListener(this)
        cusMainBinding.tvUserName.setOnClickListener(this)
        cusMainBinding.tvFreeLectureListen.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        UMAnalyticsHelper.reportBuriedLog(this, false, 1, Util.getJsonString("third_party_analytics_name", "app领课页面_App领课页面曝光"),
                                          "25.2_A3460468_page.2_Default_area.2_A3370512_ele");
        // A login finished while this screen was in the background, so it forwards now, and return
        // skips the course check and the profile refresh.
        if (loginSuc) {
            startActivity(Intent(this, MainActivity::class.java))
            loginSuc = false;
            finish()
            return
        }
        // For example, the first resume has isFirst true and clickWebButton false, so no check
        // runs. Returning from the lecture page takes the first branch and clears the flag.
        if (clickWebButton) {
            clickWebButton = false;
            XCProgressHUD.showProgressHUB(this);
            AutoGetCourseHelper.getInstance().checkCourse(this, true, null);
        } else if (!isFirst) {
            XCProgressHUD.showProgressHUB(this);
            AutoGetCourseHelper.getInstance().checkCourse(this, true, null);
        }
        if (isFirst) {
            isFirst = false;
        }
        // Reloaded on every resume so that account changes show up; an empty value leaves the
        // current view content as it is.
        if (!TextUtils.isEmpty(account.avatarUrl)) GlideUtils.loadRoundHeadPic(this, account.avatarUrl, cusMainBinding.ivAvatar);
        if (!TextUtils.isEmpty(account.nickName)) cusMainBinding.tvUserName.text = account.nickName
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onCustomerLogin(entity: CustomLogin) {
        // Records the result; navigation waits for onResume while the login page is still in
        // front, and happens here if this screen has already resumed.
        AccountManager.authCodeLogin(entity.authCode) { success, _, _, _ ->
            loginSuc = success
            if (success && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                startActivity(Intent(this, MainActivity::class.java))
                loginSuc = false
                finish()
            }
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_avatar || v?.id == R.id.tv_user_name) {
            // A guest tapping the avatar or name closes this screen instead of opening the
            // user-info page.
            if (!AccountImpl.instance().isGuest) {
                TraceUtils.clickAvatarButton()
                WebManager.openWeb(this, WebManager.USE_INFO_URL)
            } else {
                finish()
            }
        } else if (v?.id == R.id.tv_free_lecture_listen) {
            // Read and cleared by onResume when the user comes back from the web page.
            clickWebButton = true;
            WebManager.openPortraitWeb(this, WebManager.CUSTOMER_GET_FREE_LECTURE_URL);
            UMAnalyticsHelper.reportBuriedLog(v.context,false,2,Util.getJsonString("third_party_analytics_name", "app领课页面_App领课页面-领课按钮点击"),"25.2_A3460468_page.2_Default_area.2_A3370513_ele");
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
