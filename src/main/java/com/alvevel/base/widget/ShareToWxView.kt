/*
 * Wraps an inflated ShareToWxBinding layout in a LinearLayout and lets callers attach one action
 * to each of its two text views' clicks.
 */
package com.alvevel.base.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.binding2.ShareToWxBinding

/**
 * 分享到微信组合View
 */
open class ShareToWxView: LinearLayout {

    /**
     * The context must be an Activity or this cast throws; the layout is inflated unattached, and
     * the constructor then adds it.
     */
    private var shareToWxBinding = ShareToWxBinding.inflate((context as Activity).layoutInflater, this, false)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(shareToWxBinding.root)
    }

    /**
     * 分享微信好友
     */
    fun shareWxFriends(share: () -> Unit) = shareToWxBinding.tvWxFriend.setOnClickListener { share() }

    /**
     * 分享到朋友圈
     */
    fun shareWxCircle(share: () -> Unit) = shareToWxBinding.tvWxCircle.setOnClickListener { share() }
}
