package com.alvevel.yueduying.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import app.binding.PrivacyDialogViewBinding
import cn.cydevex.ui.TextViewUtil
import com.alvevel.base.base.BaseDialog
import com.alvevel.base.utils.TextLinkUtils
import java.net.URLEncoder
import kotlin.system.exitProcess

/**
 * Shown before the user has accepted the privacy terms; confirmClick runs only on acceptance, so
 * work that needs consent belongs in it.
 */
class PrivacyDialog(activity: Activity, private val confirmClick: View.OnClickListener) :
    BaseDialog(activity) {

    private lateinit var privacyDlgBinding: PrivacyDialogViewBinding

    override fun onViewCreated() {
        // The two %s slots take the encoded terms and privacy URLs in that order, so each ends up
        // as the url query value of a /web link.
        TextViewUtil.setPrivacyHtmlText(
            privacyDlgBinding.textDesc,
            String.format(
                "示例学堂采用严格的数据安全措施保护您的隐私安全。请充分阅读<font color='#ff5005' href:='/web?url=%s'>《用户服务协议》</font>、<font color='#ff5005' href:='/web?url=%s'>《隐私政策》</font>，后点击「同意并使用」。您也可以选择「不同意并退出」，示例学堂将无法为您提供产品和服务。<br>在您同意隐私政策后，我们将进行集成SDK的初始化工作。移动安全联盟、闪验等第三方SDK仅会在首次启动、登录认证、风险校验或使用拍照、上传图片、音视频等相关功能时，按单次触发、每次启动或每次使用对应功能的频率，收集IMEI、IMSI、设备MAC地址、SUPI、SUCI、软件安装列表、位置、联系人、通话记录、日历、短信、本机电话号码、图片、音视频、设备IP地址、android_id、OAID等信息，以保障App正常数据统计分析服务、进行性能监控、登录认证和安全风控，提升产品使用体验；未经您的同意，我们不会初始化相关SDK并触发上述信息收集。收集您的操作日志、学习情况等信息用于账户注册、学习诊断、客服与售后等服务<br><br>为方便您的查阅，可在新用户注册界面、登录App后“我的-隐私政策”中查看完整版隐私政策内容。",
                URLEncoder.encode("https://www.app.example/rdc-app/reward/term-of-service"),
                URLEncoder.encode("https://www.app.example/rdc-app/privacy/")
            )
        )
        TextLinkUtils.makeTextViewLinkable(privacyDlgBinding.textDesc, null)
        // Declining the privacy terms quits the app.
        privacyDlgBinding.textCancel.setOnClickListener {
            // Ends the whole process rather than just the dialog, so nothing after a refusal runs.
            exitProcess(0)
        }
        privacyDlgBinding.textConfirm.setOnClickListener {
            // The callback runs before dismiss, so it still sees the dialog showing.
            confirmClick.onClick(it)
            dismiss()
        }
    }

    override fun setView(context: Context): View {
        // Back and outside taps cannot close it; the only ways out are the two buttons.
        setCancelable(false)
        privacyDlgBinding =
            PrivacyDialogViewBinding.inflate((context as Activity).layoutInflater)
        setContentView(privacyDlgBinding.root)
        return privacyDlgBinding.root
    }

    override fun updateWindowAttributes(attributes: WindowManager.LayoutParams) {
        super.updateWindowAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
    }
}
