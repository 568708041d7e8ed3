/*
 * Shows a privacy-consent dialog whose description text is built from string resources, with
 * clickable PrivacySpan ranges over the named agreements. setView inflates the binding and sets it
 * as content, and onViewCreated then reads that binding, so the lateinit field must be assigned
 * first. When isOneKeyLogin is true, OneKeyLoginManager supplies operator info as JSON, which Gson
 * parses into TelecomProtocolInfo. Its protocol name is added to the text and given its own span.
 * Tapping agree notifies agreePrivacyDialogInterface and closes the dialog, while cancel only
 * closes it.
 */
package com.alvevel.yueduying.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import app.binding.OneKeyAgreePrivacyBinding
import app.privacy.PrivacySpan
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.alvevel.base.base.BaseDialog
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.yueduying.ui.model.TelecomProtocolInfo
import com.google.gson.Gson
import com.palfish.reading.camp.R

/**
 * @Description 取得用户隐私授权
 */
class AgreePrivacyDialog(activity: Activity, private val agreePrivacyDialogInterface: AgreePrivacyDialogInterface, var isOneKeyLogin: Boolean) : BaseDialog(activity) {

    var activity: Activity = activity

    /**
     * Assigned in setView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var dlgOneKeyAgreePrivacyBinding: OneKeyAgreePrivacyBinding

    override fun onViewCreated() {
        val agreeStr = activity.resources.getString(R.string.login_policy_i_agree)
        val andStr = activity.resources.getString(R.string.login_and)
        val userRegisterAgreeStr = activity.resources.getString(R.string.login_policy_terms_of_use_shan_yan)
        val pointStr = activity.resources.getString(R.string.login_policy_login_dot)
        val fenroniaAgreeStr = activity.resources.getString(R.string.login_policy_login_shan_yan)
        val endTipsStr = activity.resources.getString(R.string.login_policy_end_tips)
        lateinit var builder: SpannableString

        if (isOneKeyLogin) {
            val otherInfo = OneKeyLoginManager.getInstance().getOperatorInfo(activity)
            val info: TelecomProtocolInfo = Gson().fromJson(otherInfo, TelecomProtocolInfo::class.java)
            val carrierProtocolStr = info.protocolName
            val agreementDesc = StringBuilder(agreeStr)
                .append(carrierProtocolStr)
                .append(andStr)
                .append(userRegisterAgreeStr)
                .append(pointStr)
                .append(fenroniaAgreeStr)
                .append(endTipsStr).toString()
            builder = SpannableString(agreementDesc)
            // Span bounds are running sums of the piece lengths in append order, so each end index
            // is where the next piece starts. For example, lengths 4, 10, 1, 6, 1 and 6 give ends
            // 4, 14, 15, 21, 22 and 28, so the spans cover [4,14), [15,21) and [22,28).
            val agreeEnd = agreeStr.length
            val carrierProtocolEnd = agreeEnd + (carrierProtocolStr?.length ?: 0)
            val andEnd = carrierProtocolEnd + andStr.length
            val userRegisterAgreeEnd = andEnd + userRegisterAgreeStr.length
            val pointEnd = userRegisterAgreeEnd + pointStr.length
            val fenroniaAgreeEnd = pointEnd + fenroniaAgreeStr.length
            // EXCLUSIVE_EXCLUSIVE keeps each span from growing over text inserted at its edges;
            // only this first span is given the parsed protocol URL.
            builder.setSpan(PrivacySpan(3, activity, info.protocolUrl), agreeEnd, carrierProtocolEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(PrivacySpan(1, activity), andEnd, userRegisterAgreeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(PrivacySpan(2, activity), pointEnd, fenroniaAgreeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val agreementDesc = StringBuilder(agreeStr)
                .append(userRegisterAgreeStr)
                .append(pointStr)
                .append(fenroniaAgreeStr)
                .append(endTipsStr).toString()
            builder = SpannableString(agreementDesc)
            // Same running-sum scheme without the operator protocol and its joining word, so the
            // first span starts right after agreeStr.
            val agreeEnd = agreeStr.length
            val userRegisterAgreeEnd = agreeEnd + userRegisterAgreeStr.length
            val pointEnd = userRegisterAgreeEnd + pointStr.length
            val fenroniaAgreeEnd = pointEnd + fenroniaAgreeStr.length
            builder.setSpan(PrivacySpan(1, activity), agreeEnd, userRegisterAgreeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(PrivacySpan(2, activity), pointEnd, fenroniaAgreeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        dlgOneKeyAgreePrivacyBinding.tvDesc.text = builder
        // LinkMovementMethod passes touches on the text to any clickable spans; without it the
        // spans are drawn but get no taps.
        dlgOneKeyAgreePrivacyBinding.tvDesc.movementMethod = LinkMovementMethod.getInstance()
        // Hides the background the TextView draws over a span while it is pressed.
        dlgOneKeyAgreePrivacyBinding.tvDesc.highlightColor = Color.TRANSPARENT

        dlgOneKeyAgreePrivacyBinding.tvAgree.setSafeOnClickListener {
            // The callback runs before dismiss, so the caller is notified while the dialog is
            // still showing.
            agreePrivacyDialogInterface.onPrivacyAgreeClick()
            dismiss()
        }

        dlgOneKeyAgreePrivacyBinding.tvCancel.setSafeOnClickListener {
            dismiss()
        }
    }

    override fun setView(context: Context): View {
        val activity = context as Activity
        // The cast assumes the context handed in is an Activity.
        dlgOneKeyAgreePrivacyBinding = OneKeyAgreePrivacyBinding.inflate(activity.layoutInflater)

        setContentView(dlgOneKeyAgreePrivacyBinding.root)

        return dlgOneKeyAgreePrivacyBinding.root

    }

    override fun updateWindowAttributes(attributes: WindowManager.LayoutParams) {
        super.updateWindowAttributes(attributes)
        // getDimension gives pixels as a float and toInt drops the fraction; the height stays as
        // the base implementation left it.
        attributes.width = context.resources.getDimension(R.dimen.dp_345).toInt()
    }
}
