/*
 * Hosts a one-key phone-number login that the auth SDK drives. The activity shows only an empty
 * view and acts as listener for SDK callbacks, the "other phone" click and the privacy dialog.
 * initViews and onNewIntent build a configurator and start OneKeyLogin with UI configs for
 * orientations 0 and 1. Failing to get carrier config or phone info falls back to LoginActivity,
 * and a token failure shows an exception dialog. A token success runs FlashLoginTask, which on
 * finish reports an event, uploads first-login info, checks courses and closes the auth page.
 */
package com.alvevel.yueduying.ui

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import app.binding.EmptyViewBinding
import cn.cydevex.util.JuniorHelper
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.alvevel.base.app.ActivityLifecycleTracker
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.base.utils.UploadUtils
import com.alvevel.yueduying.dialog.AgreePrivacyDialog
import com.alvevel.yueduying.dialog.OneKeyLoginExceptionDialog
import com.alvevel.yueduying.dialog.AgreePrivacyDialogInterface
import com.alvevel.yueduying.ui.helper.AutoGetCourseHelper
import com.alvevel.yueduying.widget.OneKeyLoginUiConfigurator
import com.obvalia.account.AccountImpl
import com.obvalia.account.FlashLoginTask
import com.obvalia.account.onekeylogin.OneKeyLogin
import com.obvalia.data.ContextUtils
import com.obvalia.data.EventReporter
import com.obvalia.utils.toast.ToastUtil

class OneKeyLoginActivity : BaseLandActivity(), OneKeyLogin.OneKeyLoginAuthListener,
    OneKeyLoginUiConfigurator.OtherPhoneClickListener, AgreePrivacyDialogInterface {
    private lateinit var emptyView: EmptyViewBinding

    /**
     * Must be assigned in initViews or onNewIntent before getFenroNiaUI reads it, or access
     * throws.
     */
    private lateinit var fenroNiaUI: OneKeyLoginUiConfigurator

    /**
     * Each call creates a new builder, so the orientation 0 and orientation 1 configs are separate
     * objects shaped by the same configurator.
     */
    private fun getFenroNiaUI(activity: Activity, orientation: Int): ShanYanUIConfig {
        val builder = ShanYanUIConfig.Builder()
        fenroNiaUI.apply {
            setUIConfig(builder, activity, orientation)
        }
        fenroNiaUI.setUIConfig(builder, activity, orientation)

        return builder.build()
    }


    /** * 授权页成功二调起回调
     * 可通过 OneKeyLoginManager.getInstance().finishAuthActivity()关闭页面
     * @param code 返回码
     * @param result 返回的信息
     */
    override fun finishAuthActivity(code: Int, result: String?) {
        OneKeyLoginManager.getInstance().finishAuthActivity()
        // Closes this host activity too, since it only carries an empty view behind the auth page.
        finish()
    }

    override fun getContentView(): View {
        emptyView = EmptyViewBinding.inflate(layoutInflater)
        return emptyView.root
    }

    /**获取运营商配置信息失败
     * 可调起other登录方式
     * @param code 返回码
     * @param result 返回的信息
     */
    override fun getOpenLoginAuthStatusFail(code: Int, result: String?) {
        // 创建跳转到LoginActivity的Intent
        val intent = Intent(this, LoginActivity::class.java)
        // 启动LoginActivity
        startActivity(intent)
        // 关闭认证界面
        OneKeyLoginManager.getInstance().finishAuthActivity()
    }

    /**获取运营商配置信息成功
     * @param code 返回码
     * @param result 返回的信息
     */
    override fun getOpenLoginAuthStatusSuccess(code: Int, result: String?) {

    }

    /**获取手机号码失败回调
     * @param code 返回码
     * @param result 返回的信息
     */
    override fun getPhoneInfoFail(code: Int, result: String?) {
        // 创建跳转到LoginActivity的Intent
        val intent = Intent(this, LoginActivity::class.java)
        // 启动LoginActivity
        startActivity(intent)
        // 关闭认证界面
        OneKeyLoginManager.getInstance().finishAuthActivity()
    }

    /**获取手机号码成功回调
     * @param code 返回码
     * @param result 返回的信息
     */
    override fun getPhoneInfoSuccess(code: Int, result: String?) {
    }

    /** 获取 token 失败
     * @param message 提示信息
     */
    override fun getPhoneNumberFail(message: String?) {
        // The dialog goes on whatever activity is on top, possibly the auth page; if the tracker
        // holds no live reference, nothing is shown.
        ActivityLifecycleTracker.mTopActivity?.get()?.let {
            OneKeyLoginExceptionDialog(it).show()
        }
    }

    /** 获取 token 成功
     * @param accessCode 预取号返回的accessCode
     * @param phoneNumber 本机号码
     */
    override fun getPhoneNumberSuccess(accessCode: String?, phoneNumber: String?) {
        // The access code and phone number pass on as received, nullable; execute starts the task,
        // and the listener gets the outcome.
        FlashLoginTask(accessCode, phoneNumber, object : FlashLoginTask.FlashLoginListener {
            override fun onLoginError(errorCode: Int, errorMsg: String) {
                ActivityLifecycleTracker.mTopActivity?.get()?.let {
                    OneKeyLoginExceptionDialog(it).show()
                }
                // Handler() binds to the calling thread's Looper, so this callback must arrive on
                // a Looper thread; the toast shows 300 ms after the dialog's show call.
                Handler().postDelayed({
                    ToastUtil.showLENGTH_SHORT(errorMsg) // 显示错误信息
                },300)
            }

            // The success flag is not read, so the same reporting, upload, course check and page
            // close run whether it is true or false.
            override fun onLoginFinished(success: Boolean) {
                //统计
                EventReporter.reportBuriedLog(
                    JuniorHelper.getContext(),
                    false,
                    2,
                    ContextUtils.getJsonString(
                        "UID",
                        AccountImpl.instance().userId,
                        "third_party_analytics_name",
                        "一键登录页面_一键登录页面登录按钮点击"
                    ),
                    "25.2_A3370355_page.2_Default_area.2_A3370506_ele"
                )

                UploadUtils.uploadFirstLoginInfo()
                val auto = AutoGetCourseHelper.getInstance()
                // Runs with this activity as context; false and null are passed through unchanged.
                auto.checkCourse(this@OneKeyLoginActivity, false, null)

                // Closes only the SDK auth page and leaves this activity as it is.
                OneKeyLoginManager.getInstance().finishAuthActivity()
            }

        }).execute()
    }


    override fun initViews() {
        fenroNiaUI = OneKeyLoginUiConfigurator(this, this)
        // Two configs, for orientation 0 and 1, so the SDK can lay out the auth page either way.
        OneKeyLogin.start(this, getFenroNiaUI(this, 0), getFenroNiaUI(this, 1))
    }

    /**
     * Only an unchecked box opens the privacy dialog; a checked box needs nothing here.
     */
    override fun isOnKeyLoginCheckBoxSelected(checked: Boolean) {
        if (!checked) {
            ActivityLifecycleTracker.mTopActivity?.get()?.let {
                // Passing this as the dialog interface routes the user's agreement back to
                // onPrivacyAgreeClick.
                AgreePrivacyDialog(it, this, true).show()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A relaunch of an existing instance repeats the initViews setup with a fresh configurator
        // and restarts the flow.
        fenroNiaUI = OneKeyLoginUiConfigurator(this, this)
        OneKeyLogin.start(this, getFenroNiaUI(this, 0), getFenroNiaUI(this, 1))
    }

    override fun onOtherPhoneClick() {
        // 创建跳转到LoginActivity的Intent
        val intent = Intent(this, LoginActivity::class.java)
        // 启动LoginActivity
        startActivity(intent)
        // 关闭认证界面
        OneKeyLoginManager.getInstance().finishAuthActivity()
        // Unlike the failure fallbacks, this path also finishes the host activity before reporting
        // the click.
        finish()

        //统计
        EventReporter.reportBuriedLog(
            this,
            false,
            2,
            ContextUtils.getJsonString(
                "third_party_analytics_name",
                "一键登录页面_一键登录页面-其他号码登录点击"
            ),
            "25.2_A3370355_page.2_Default_area.2_A3370507_ele"
        )
    }

    /**
     * 一键登录页面中同意协议的回调
     */
    override fun onPrivacyAgreeClick() {
        // Marks agreement before the simulated tap, so the login goes ahead with the box checked.
        OneKeyLoginManager.getInstance().setCheckBoxValue(true);
        OneKeyLoginManager.getInstance().performLoginClick()
    }

    override fun onResume() {
        super.onResume()
        // Reports a page view on every resume, including returns from other screens.
        BuriedPointReporter.showOneKeyLoginActivity()
    }

    /**
     * Left empty because all callbacks arrive through the implemented interfaces.
     */
    override fun registerListeners() {

    }

}
