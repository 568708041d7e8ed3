/*
 * Shows a consent dialog whose description mixes plain text with tappable policy links. When
 * one-key login is on, that text includes the carrier protocol taken from the SIM operator info.
 * setView inflates the binding, and onViewCreated then builds the linked text and wires the
 * buttons. Agreeing notifies the callback and closes the dialog, while cancelling only closes it.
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
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.alvevel.base.base.BaseDialog
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.DlgOneKeyAgreePrivacyBinding
import com.alvevel.yueduying.span.PrivacyClickSpan
import com.alvevel.yueduying.ui.model.SIMInfo
import com.google.gson.Gson

class LoginAgreePrivacyDialog(
    var activity: Activity,
    var agreePrivacyDialogInterface: AgreePrivacyDialogInterface,
    var isOneKeyLogin: Boolean
) : BaseDialog(activity) {
    /**
     * Assigned only in setView; onViewCreated reads it, so calling onViewCreated first would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var dlgOneKeyAgreePrivacyBinding: DlgOneKeyAgreePrivacyBinding

    override fun setView(context: Context): View {
        // Casts the context to Activity for its layoutInflater, so a non-Activity context would
        // throw ClassCastException.
        dlgOneKeyAgreePrivacyBinding = DlgOneKeyAgreePrivacyBinding.inflate((context as Activity).layoutInflater)
        setContentView(dlgOneKeyAgreePrivacyBinding.root)
        return dlgOneKeyAgreePrivacyBinding.root
    }

    override fun updateWindowAttributes(layoutParams: WindowManager.LayoutParams) {
        super.updateWindowAttributes(layoutParams)
        // Converts the dp_345 dimension to pixels and truncates it to an Int, fixing the dialog
        // width while other attributes keep the base class values.
        layoutParams.width = context.resources.getDimension(R.dimen.dp_345).toInt()
    }

    override fun onViewCreated() {
        // Gson maps the operator info JSON onto SIMInfo, and its protocolName and protocolUrl feed
        // only the one-key branch.
        val operatorInfo = OneKeyLoginManager.getInstance().getOperatorInfo(activity)
        val simInfo = Gson().fromJson(operatorInfo, SIMInfo::class.java)
        val preDesc =
            activity.resources.getString(R.string.login_policy_i_agree)
        val protocolName = simInfo.protocolName
        val and = activity.resources.getString(R.string.login_and)
        val mobilePrivacyName =
            activity.resources.getString(R.string.login_policy_terms_of_use_shan_yan)
        val divider = activity.resources.getString(R.string.login_policy_login_dot)
        val operator =
            activity.resources.getString(R.string.login_policy_login_shan_yan)
        val tail = activity.resources.getString(R.string.login_policy_end_tips)
        val builder: SpannableString
        // span positions follow the concatenation order of the parts
        if (isOneKeyLogin) {
            val text = preDesc + protocolName + and + mobilePrivacyName + divider + operator + tail
            builder = SpannableString(text)
            // Each span starts after the text before it and runs for its part's length. With
            // preDesc length 4, protocolName 6, and 1 and mobilePrivacyName 8, the links cover
            // [4,10) and [11,19). A null protocolName gives that first span zero length.
            var index = preDesc.length
            var end = index + (protocolName?.length ?: 0)
            // Only this link receives a URL; the other two spans are built from a number and the
            // activity alone.
            builder.setSpan(
                PrivacyClickSpan(
                    3,
                    activity,
                    simInfo.protocolUrl
                ),
                index,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            index = end + and.length
            end = index + mobilePrivacyName.length
            builder.setSpan(
                PrivacyClickSpan(1, activity),
                index,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            index = end + divider.length
            end = index + operator.length
            builder.setSpan(
                PrivacyClickSpan(2, activity),
                index,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // Without one-key login the carrier protocol and its joining word are left out, so the
            // terms link starts right after preDesc.
            val text = preDesc + mobilePrivacyName + divider + operator + tail
            builder = SpannableString(text)
            var index = preDesc.length
            var end = index + mobilePrivacyName.length
            builder.setSpan(
                PrivacyClickSpan(1, activity),
                index,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            index = end + divider.length
            end = index + operator.length
            builder.setSpan(
                PrivacyClickSpan(2, activity),
                index,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        dlgOneKeyAgreePrivacyBinding.tvDesc.run {
            text = builder
            // LinkMovementMethod lets the clickable spans react to taps, and the transparent
            // highlight hides the tap tint.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }

        dlgOneKeyAgreePrivacyBinding.tvAgree.setSafeOnClickListener {
            // The callback runs before dismiss, so it fires while the dialog is still showing.
            agreePrivacyDialogInterface.onPrivacyAgreeClick()
            dismiss()
        }
        // Cancel closes the dialog without calling the agree callback.
        dlgOneKeyAgreePrivacyBinding.tvCancel.setSafeOnClickListener { dismiss() }
    }
}
