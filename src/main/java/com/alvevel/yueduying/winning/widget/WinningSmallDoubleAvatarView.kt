/*
 * The smaller variant of the double-avatar view: two round avatar images whose circular borders
 * share one color that depends on whether today is won. Construction inflates a phone or pad
 * layout and caches the two backgrounds and two images by id. bind fills the left image from the
 * signed-in account and the right from the argument, then sets winTodayValue. That setter is the
 * only path that recolors the borders. setAvatarUrls and refreshSelfAvatar change images without
 * touching the border.
 */
package com.alvevel.yueduying.winning.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.cydevex.util.DeviceUtils
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.widget.CircleBackgroundView
import com.alvevel.base.widget.RoundPathImageView
import com.palfish.reading.camp.R
import com.obvalia.account.AccountImpl

class WinningSmallDoubleAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Fixed at construction, so the layout variant cannot change later for this instance.
     */
    private val isPad: Boolean = DeviceUtils.isOver7d5InchDevice(context)

    private val leftAvatarBg: CircleBackgroundView
    private val rightAvatarBg: CircleBackgroundView
    private val leftAvatar: RoundPathImageView
    private val rightAvatar: RoundPathImageView

    companion object {
        /**
         * Highlight border color shown when winTodayValue is true.
         */
        private val WIN_TODAY_BORDER_COLOR = Color.parseColor("#FF8000")
        private val DEFAULT_BORDER_COLOR = Color.parseColor("#DCDCD9")
    }

    init {
        // With a non-null root and no third argument, inflate attaches the layout to this view, so
        // the lookups below find its children.
        LayoutInflater.from(context).inflate(
            if (isPad) R.layout.winning_small_double_avatar_view_pad else R.layout.winning_small_double_avatar_view,
            this,
        )

        // These ids must exist in both the phone and the pad layout.
        leftAvatarBg = findViewById(R.id.left_avatar_bg)
        rightAvatarBg = findViewById(R.id.right_avatar_bg)
        leftAvatar = findViewById(R.id.iv_left_avatar)
        rightAvatar = findViewById(R.id.iv_right_avatar)
    }

    /**
     * Applies one color to both rings, keeping the two sides alike.
     */
    private fun updateBorderColor(color: Int) {
        leftAvatarBg.setBorderColor(color)
        rightAvatarBg.setBorderColor(color)
    }

    /**
     * 一键绑定所有数据
     * @param rightAvatarUrl 右侧好友头像
     * @param winToday 当天是否获胜（控制边框颜色）
     * 左侧自动获取当前用户头像
     */
    fun bind(rightAvatarUrl: String?, winToday: Boolean) {
        // 自动获取当前用户头像URL
        val selfAvatarUrl = AccountImpl.instance().avatarUrl

        setLeftAvatar(selfAvatarUrl)
        setRightAvatar(rightAvatarUrl)
        // Set last through the property setter, which recolors both borders even when the value is
        // unchanged.
        this.winTodayValue = winToday
    }

    /**
     * 刷新当前用户头像
     */
    fun refreshSelfAvatar() {
        // Reads the account URL at call time, so it picks up an avatar changed after bind.
        setLeftAvatar(AccountImpl.instance().avatarUrl)
    }

    /**
     * 设置左右两侧头像 URL（自定义方式）
     */
    fun setAvatarUrls(leftUrl: String?, rightUrl: String?) {
        // Lets a caller show any left URL instead of the account's own; the border color is not
        // touched.
        setLeftAvatar(leftUrl)
        setRightAvatar(rightUrl)
    }

    /**
     * 左侧头像 URL
     */
    private var leftAvatarUrl: String? = null

    fun setLeftAvatar(leftAvatarUrl: String?) {
        this.leftAvatarUrl = leftAvatarUrl
        // The stored URL is replaced first and the image load then starts for that URL, null
        // included.
        GlideImageHelper.loadRoundPic(context, leftAvatarUrl, leftAvatar)
    }

    /**
     * 右侧头像 URL
     */
    private var rightAvatarUrl: String? = null

    fun setRightAvatar(rightAvatarUrl: String?) {
        this.rightAvatarUrl = rightAvatarUrl
        GlideImageHelper.loadRoundPic(context, rightAvatarUrl, rightAvatar)
    }

    /**
     * 当前天是否获胜（控制双侧边框颜色）
     */
    var winTodayValue: Boolean = false
        set(value) {
            field = value
            // Picks WIN_TODAY_BORDER_COLOR for true and DEFAULT_BORDER_COLOR for false, then hands
            // it to both backgrounds.
            val borderColor = if (value) WIN_TODAY_BORDER_COLOR else DEFAULT_BORDER_COLOR
            updateBorderColor(borderColor)
        }
}
