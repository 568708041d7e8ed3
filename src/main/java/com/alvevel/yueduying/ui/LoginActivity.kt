/*
 * Runs a phone-number login screen. It collects a country code, phone number and SMS code, checks
 * them, and passes requests to a VerifyCodeViewModel, which replies through onGetLoginResult and
 * onGotFinished. getContentView must run before getViews, and getViews before registerListeners,
 * because each step reads the fields set by the one before it. The fields countryCode,
 * needPictureCode, captchaid and captureCode are shared by the country picker, the get-code button
 * and the picture-captcha panel. A countdown LiveData from the view model controls whether the
 * get-code button is enabled.
 */
package com.alvevel.yueduying.ui

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import app.binding.IncludeImgVerifyCodeBinding
import app.binding.LoginBinding
import app.login.LoginPolicyText
import cn.cydevex.ui.widget.XCProgressHUD
import cn.cydevex.util.JuniorHelper
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.base.SimpleTextWatcher
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.base.utils.HandlerTaskScheduler
import com.alvevel.base.utils.UploadUtils
import com.alvevel.business.app.AppInstance
import com.alvevel.business.util.DebugEnvSwitcher
import com.alvevel.business.widget.input.CountryActivity
import com.alvevel.yueduying.dialog.AgreePrivacyDialog
import com.alvevel.yueduying.dialog.AgreePrivacyDialogInterface
import com.alvevel.yueduying.ui.helper.AutoGetCourseHelper
import com.alvevel.yueduying.viewmodule.VerifyCodeViewModel
import com.palfish.reading.camp.R
import com.obvalia.account.AccountImpl
import com.obvalia.data.EventReporter
import com.obvalia.data.ContextUtils
import com.obvalia.utils.toast.ToastUtil

class LoginActivity : BaseLandActivity(), VerifyCodeViewModel.LoginResultListener,
    VerifyCodeViewModel.OnGotFinishedListener, AgreePrivacyDialogInterface {
    /**
     * Every lateinit view is assigned in getViews from loginBinding, so reading one before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var phoneInputView: EditText
    private lateinit var clearPhone: ImageView
    private lateinit var clearCode: ImageView
    private lateinit var verifyCodeView: EditText
    private lateinit var privacy: TextView
    private lateinit var countryCodeView: TextView
    private lateinit var loginBinding: LoginBinding
    private lateinit var getCodeView: TextView
    private lateinit var countDownView: TextView
    private var spannableString: SpannableString? = null

    //默认中国
    private var countryCode: String = "86"

    /**
     * The viewModels delegate creates the view model on first access and scopes it to this
     * activity.
     */
    private val loginViewMode: VerifyCodeViewModel by viewModels { VerifyCodeViewModel.factory() }

    /**
     * Picture-captcha state. onGotFinished sets needPictureCode, and the cancel button or a
     * get-code tap with nothing confirmed clears it. The confirm button fills captureCode, and
     * captchaid comes from the server reply.
     */
    private var needPictureCode = false
    private var captureCode = ""
    private var captchaid: Long = 0
    /**
     * Inflated on the first captcha, then reused for every later captcha.
     */
    private var includeImgVerifyCodeBinding: IncludeImgVerifyCodeBinding? = null

    override fun getContentView(): View {
        loginBinding = LoginBinding.inflate(layoutInflater)
        return loginBinding.root
    }

    override fun getViews() {
        countryCodeView = loginBinding.tvCountryCode
        phoneInputView = loginBinding.etPhoneInput
        clearPhone = loginBinding.ivClearPhone
        clearCode = loginBinding.ivClearCode
        verifyCodeView = loginBinding.etCodeInput
        privacy = loginBinding.tvPolicyTerm
        getCodeView = loginBinding.tvGetVerifyCode
        countDownView = loginBinding.tvTimer
    }

    override fun initData(): Boolean {
        // Registers this activity for both callbacks, so view model results reach onGetLoginResult
        // and onGotFinished.
        loginViewMode.loginResult = this
        loginViewMode.onGotFinishedListener = this
        loginViewMode.setOaidWhiteList()
        return super.initData()
    }

    override fun initViews() {
        LoginPolicyText().initViews(this, privacy)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2001 matches the request code passed to CountryActivity.open. A result with no data
        // leaves the code unchanged, and a missing extra falls back to "86". For example, "852"
        // shows as "+852".
        if (requestCode == 2001 && data != null) {
            countryCode = data.getStringExtra("CountryCode") ?: "86"
            countryCodeView.text = String.format("+%s", countryCode)
        }
    }

    override fun registerListeners() {
        DebugEnvSwitcher(this).installEnvSwitcher(loginBinding.tvLoginAccount)
        //选择国家区号
        loginBinding.tvCountryCode.setOnClickListener {
            CountryActivity.open(this, countryCode, 2001)
        }
        // 过滤输入中的空白字符
        val defaultFilter = InputFilter { source, start, end, spanned, dstart, dend ->
            return@InputFilter if (source == null) {
                null
            } else {
                val sb = StringBuilder()
                var filtered = false
                var index = start
                while (index < end) {
                    val charAt = source[index]
                    if (!Character.isWhitespace(charAt)) {
                        sb.append(charAt)
                    } else {
                        filtered = true
                    }
                    ++index
                }
                if (filtered) {
                    sb.toString()
                } else {
                    null
                }
            }
        }

        // Caps the number at 11 characters for code 86 and leaves it unlimited for any other code.
        // This runs only once, at registration time.
        if (countryCode == "86") {
            phoneInputView.filters = arrayOf<InputFilter>(
                defaultFilter, InputFilter.LengthFilter(11)
            )
        } else {
            phoneInputView.filters = arrayOf<InputFilter>(
                defaultFilter, InputFilter.LengthFilter(Int.MAX_VALUE)
            )
        }
        verifyCodeView.filters = arrayOf(defaultFilter)
        phoneInputView.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Shows the clear icon on any change, deletions included. afterTextChanged hides
                // it again once the field is empty.
                if (clearPhone.visibility == View.GONE) {
                    clearPhone.visibility = View.VISIBLE
                }
            }

            // Re-applies the filters before each edit, so a country chosen later takes effect on
            // later typing without rebuilding the view. A LengthFilter limits only incoming text,
            // so a number already typed longer than 11 characters is not cut down.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                if (countryCode == "86") {
                    phoneInputView.filters = arrayOf<InputFilter>(
                        defaultFilter, InputFilter.LengthFilter(11)
                    )
                } else {
                    phoneInputView.filters = arrayOf<InputFilter>(
                        defaultFilter, InputFilter.LengthFilter(Int.MAX_VALUE)
                    )
                }
            }


            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if (TextUtils.isEmpty(phoneInputView.text) && clearPhone.visibility == View.VISIBLE) {
                    clearPhone.visibility = View.GONE
                }
            }
        })
        phoneInputView.setOnFocusChangeListener() { _, hasFocus ->
            if (hasFocus) {
                BuriedPointReporter.clickInputPhoneNum()
            }
        }

        verifyCodeView.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                if (clearCode.visibility == View.GONE) {
                    clearCode.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if (TextUtils.isEmpty(verifyCodeView.text) && clearCode.visibility == View.VISIBLE) {
                    clearCode.visibility = View.GONE
                }
                // The login button counts as selected only when both fields have text. This is
                // recomputed only when the code field changes.
                loginBinding.tvPhoneLogin.isSelected = !TextUtils.isEmpty(verifyCodeView.text)
                        && !TextUtils.isEmpty(phoneInputView.text)
            }
        })
        clearCode.setSafeOnClickListener {
            verifyCodeView.setText("")
        }
        clearPhone.setSafeOnClickListener {
            phoneInputView.setText("")
        }
        // Tapping the code field itself also clears its text.
        verifyCodeView.setSafeOnClickListener {
            verifyCodeView.setText("")
        }
        // There are three paths. If no captcha is needed, it sends a plain request. If a captcha
        // is needed and a code was confirmed, it sends the captchaid and that code. If a captcha
        // is needed but nothing was confirmed, it clears the flag and sends a plain request, which
        // may bring a new captcha back through onGotFinished.
        getCodeView.setSafeOnClickListener {
            BuriedPointReporter.clickGetVerifyCode()
            if (checkInputPhone()) {
                if (!needPictureCode) {
                    loginViewMode.getVerifyCode(
                        countryCode,
                        phoneInputView.text.toString()
                    )
                } else if (!TextUtils.isEmpty(captureCode)) {
                    loginViewMode.getVerifyCode(
                        countryCode,
                        phoneInputView.text.toString(),
                        captchaid,
                        captureCode
                    )
                } else {
                    needPictureCode = false
                    loginViewMode.getVerifyCode(
                        countryCode,
                        phoneInputView.text.toString()
                    )
                }
            }
        }
        loginBinding.tvPhoneLogin.setSafeOnClickListener {
            onLoginButtonClick()
        }
        loginBinding.ivAgreePolicy.setSafeOnClickListener {
            BuriedPointReporter.agreePrivacy()
            loginBinding.ivAgreePolicy.isSelected = !loginBinding.ivAgreePolicy.isSelected
        }
        // Any value other than FINISH_COUNT_DOWN is shown as the seconds left. For example, 42
        // disables the button and shows "(42s)". The finish value re-enables the button and hides
        // the timer.
        loginViewMode.countLiveData.observe(this) {
            if (it != null && it == loginViewMode.FINISH_COUNT_DOWN) {
                getCodeView.isEnabled = true
                getCodeView.setTextColor(getColor(R.color.c_555555))
                countDownView.visibility = View.GONE
            } else {
                getCodeView.isEnabled = false
                getCodeView.text = resources.getText(R.string.login_reget_verify_code)
                getCodeView.setTextColor(getColor(R.color.bg_99))
                countDownView.visibility = View.VISIBLE
                countDownView.text = "($it" + "s)"
            }
        }
    }

    private fun onLoginButtonClick() {
        BuriedPointReporter.clickLoginButton()
        if (checkLegal()) {
            // The progress HUD is dismissed only in the failure branch of onGetLoginResult. On
            // success it stays up while the course check runs.
            XCProgressHUD.showProgressHUB(this@LoginActivity)
            loginViewMode.phoneLogin(
                countryCode,
                phoneInputView.text.toString(),
                verifyCodeView.text.toString()
            )
        }
    }

    /**
     * Checks the phone, then the code, then the policy box, and stops at the first failure. The
     * policy dialog therefore appears only after both fields are filled.
     */
    private fun checkLegal(): Boolean {
        if (checkInputPhone()) {
            if (TextUtils.isEmpty(verifyCodeView.text)) {
                ToastUtil.showLENGTH_SHORT(resources.getText(R.string.login_please_input_verify_code))
                return false
            }
            if (!checkAgreePolicy()) {
                return false
            }
            return true
        }
        return false
    }

    private fun checkInputPhone(): Boolean {
        if (TextUtils.isEmpty(phoneInputView.text)) {
            ToastUtil.showLENGTH_SHORT(resources.getText(R.string.login_please_input_phone))
            return false
        }
        return true
    }

    /**
     * An unticked box opens the dialog. If the user agrees there, onPrivacyAgreeClick ticks the
     * box and retries the login.
     */
    private fun checkAgreePolicy(): Boolean {
        if (!loginBinding.ivAgreePolicy.isSelected) {
            AgreePrivacyDialog(this, this, false).show()
            return false
        }
        return true
    }

    override fun onDestroy() {
        // Releases the countdown timer so no ticks are delivered after the activity is destroyed.
        loginViewMode.releaseCountTimer()
        spannableString = null
        super.onDestroy()
    }

    /**
     * On success it reports the login, stops the countdown, uploads first-login info and hands off
     * to AutoGetCourseHelper. On failure it dismisses the HUD and shows errorMsg as a toast.
     */
    override fun onGetLoginResult(success: Boolean, errorMsg: String?) {
        if (success) {
            EventReporter.reportBuriedLog(
                JuniorHelper.getContext(),
                false,
                2,
                ContextUtils.getJsonString(
                    "UID", AccountImpl.instance().userId,
                    "third_party_analytics_name", "手机号登录页_手机号登录页面-登录账号按钮点击"
                ),
                "25.2_A3370356_page.2_Default_area.2_A3370510_ele"
            )
            loginViewMode.releaseCountTimer()
            UploadUtils.uploadFirstLoginInfo()
            AutoGetCourseHelper.getInstance()
                .checkCourse(this@LoginActivity, false, null)
        } else {
            XCProgressHUD.dismiss(this@LoginActivity)
            Toast.makeText(applicationContext, errorMsg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onGotFinished(
        success: Boolean,
        needPictureCode: Boolean,
        captchaid: Long,
        base64: String?,
        downgrade: Boolean,
        msg: String?
    ) {
        // On failure it only shows and reports the message, and all captcha state stays as it was.
        if (!success) {
            ToastUtil.showLENGTH_SHORT(msg)
            EventReporter.reportEvent("验证码获取", "失败: $msg")
            return
        }
        EventReporter.reportEvent("验证码获取", "成功: $needPictureCode")
        // Stored so that the next get-code tap picks the right request path.
        this.needPictureCode = needPictureCode
        if (needPictureCode) {
            // Stops the countdown by the view model's tag so the get-code button can be used again
            // at once, now that a captcha is required.
            HandlerTaskScheduler.releaseCountTimer(loginViewMode.tag)
            getCodeView.isEnabled = true
            getCodeView.setTextColor(getColor(R.color.c_ff3b00))
            getCodeView.text = getString(R.string.login_get_code)
            countDownView.visibility = View.GONE
            this.captchaid = captchaid
            if (includeImgVerifyCodeBinding == null) {
                includeImgVerifyCodeBinding = IncludeImgVerifyCodeBinding.inflate(layoutInflater)
            }
            // The same binding root is added back each time. Adding a view that still has a parent
            // throws IllegalStateException, so the container is emptied first.
            loginBinding.llImgCodeContainer.removeAllViews()
            loginBinding.llImgCodeContainer.visibility = View.VISIBLE
            loginBinding.llImgCodeContainer.addView(includeImgVerifyCodeBinding!!.root)
            // The image source is the base64 value from the reply and may be null.
            AppInstance.getAppComponent().imageLoader.displayImage(
                base64, includeImgVerifyCodeBinding!!.ivImgCode
            )
            // These listeners are set again on every captcha. Cancel clears all captcha state, so
            // the next tap sends a plain request.
            includeImgVerifyCodeBinding!!.tvCancel.setOnClickListener {
                captureCode = ""
                includeImgVerifyCodeBinding!!.etCodeInput.setText("")
                this@LoginActivity.needPictureCode = false
                loginBinding.llImgCodeContainer.visibility = View.GONE
            }
            // Confirm only stores the trimmed code and hides the panel. The user must tap get code
            // again to send it.
            includeImgVerifyCodeBinding!!.tvConfirm.setOnClickListener {
                captureCode = includeImgVerifyCodeBinding!!.etCodeInput.text.toString().trim()
                includeImgVerifyCodeBinding!!.etCodeInput.setText("")
                loginBinding.llImgCodeContainer.visibility = View.GONE
            }
            // Tapping the image asks for a new code without a captcha. The reply comes back
            // through onGotFinished, which shows the new image.
            includeImgVerifyCodeBinding!!.ivImgCode.setOnClickListener {
                loginViewMode.getVerifyCode(countryCode, phoneInputView.text.toString())
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls return the newest one.
        setIntent(intent)
    }


    /**
     * Agreeing in the dialog ticks the box and then runs the login checks again.
     */
    override fun onPrivacyAgreeClick() {
        BuriedPointReporter.agreePrivacy()
        loginBinding.ivAgreePolicy.isSelected = true
        onLoginButtonClick()
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, including returns from the country picker.
        BuriedPointReporter.showCodeLoginActivity()
    }

}
