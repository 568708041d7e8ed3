/*
 * Bottom sheet offering four share targets, each bound by id to a view in the layout. A tap closes
 * the sheet and then runs the matching callback set through the chained setters. Callbacks are
 * cleared on dismiss, so each must be set before every showing. A target whose callback is unset
 * only closes the sheet.
 */
package com.alvevel.yueduying.lecture.dialog

import com.alvevel.business.isPad
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.alvevel.base.base.BaseDialogFragment
import com.palfish.reading.camp.R

/**
 * 声音跟练作品分享弹窗。
 * 入口：保存到本地、微信聊天、朋友圈和抖音。
 */
class SongRecordWorkShareDialog : BaseDialogFragment() {

    private var onSave: (() -> Unit)? = null
    private var onWechatChat: (() -> Unit)? = null
    private var onWechatCircle: (() -> Unit)? = null
    private var onTikTok: (() -> Unit)? = null

    /**
     * Each setter returns this so a caller can chain all four before showing the dialog.
     */
    fun setOnSave(listener: () -> Unit): SongRecordWorkShareDialog {
        onSave = listener
        return this
    }

    fun setOnWechatChat(listener: () -> Unit): SongRecordWorkShareDialog {
        onWechatChat = listener
        return this
    }

    fun setOnWechatCircle(listener: () -> Unit): SongRecordWorkShareDialog {
        onWechatCircle = listener
        return this
    }

    fun setOnTikTok(listener: () -> Unit): SongRecordWorkShareDialog {
        onTikTok = listener
        return this
    }

    override fun getDialogId(): String {
        return "SongRecordWorkShareDialog"
    }

    override fun getLayoutResourceId(): Int {
        return if (isPad()) {
            R.layout.dialog_song_record_work_share_pad
        } else {
            R.layout.dialog_song_record_work_share
        }
    }

    /**
     * Views are looked up in bindListeners instead, where the ?. call skips any target missing
     * from the chosen phone or pad layout.
     */
    override fun initViews(rootView: View) = Unit

    override fun bindListeners() {
        super.bindListeners()
        // 先取出回调再 dismiss，dismiss 会清空回调
        findViewById<View>(R.id.ll_song_work_share_save)?.setOnClickListener {
            val save = onSave
            dismiss()
            save?.invoke()
        }
        findViewById<View>(R.id.ll_song_work_share_wechat_chat)?.setOnClickListener {
            val wechatChat = onWechatChat
            dismiss()
            wechatChat?.invoke()
        }
        findViewById<View>(R.id.ll_song_work_share_wechat_circle)?.setOnClickListener {
            val wechatCircle = onWechatCircle
            dismiss()
            wechatCircle?.invoke()
        }
        findViewById<View>(R.id.ll_song_work_share_tik_tok)?.setOnClickListener {
            val tikTok = onTikTok
            dismiss()
            tikTok?.invoke()
        }
    }

    /**
     * Anchored to the bottom at full screen width, with height wrapping the content. Cancellation
     * settings are left as the base class has them.
     */
    override fun onDialogCreate(args: Bundle?) {
        super.onDialogCreate(args)
        setGravity(Gravity.BOTTOM)
        setDialogWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDialogDismiss() {
        super.onDialogDismiss()
        onSave = null
        onWechatChat = null
        onWechatCircle = null
        onTikTok = null
    }
}
