/*
 * Shows a guide that sends the user to the winning-streak screen and stores in DataStore that it
 * was seen. Construction inflates a phone or tablet layout, then reads the stored seen flag on an
 * IO coroutine. Back on the main thread, it asks the popup manager to sync and request the
 * WINNING_GUIDE slot. Either tap stores the seen flag, notifies onDismissListener and hides the
 * view.
 */
package com.alvevel.yueduying.home.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.utils.DataStoreUtils
import com.alvevel.base.utils.Constants
import com.alvevel.yueduying.home.manager.HomePopupPriority
import com.alvevel.yueduying.winning.WinningStreakActivity
import com.palfish.reading.camp.R
import popup.PopupManager
import cn.cydevex.util.DeviceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 积分连赢提示连游戏影子顶层提示
 */
class WinningGuideShadowView @JvmOverloads constructor(
    var mContext: Context,
    attrs: AttributeSet? = null
) :
    LinearLayout(mContext, attrs) {

    var onDismissListener: (() -> Unit)? = null
    var popupManager: PopupManager? = null

    // DataStore 中“已看过”标记的内存缓存
    private var gameShadowSeenCached = false

    private var isPad = false

    init {
        // Starts as true so canShow stays false until the stored value arrives; if mContext is not
        // a FragmentActivity the load never runs, so the guide is never offered.
        gameShadowSeenCached = true
        loadGameShadowSeenCache()
        // Decided once here and used only to choose the _pad layout.
        isPad = DeviceUtils.isOver7d5InchDevice(mContext)

        val view = LayoutInflater.from(context).inflate(
            if (isPad) R.layout.include_main_game_shadow_guide_pad
            else R.layout.include_main_game_shadow_guide,
            this,
            true
        )
        val cardFire = view.findViewById<View>(R.id.guide_card_fire)
        // The card tap needs mContext to be an Activity; it opens WinningStreakActivity, then runs
        // the same dismissal steps as a tap anywhere on the view.
        cardFire.setSafeOnClickListener {
            (this.mContext as Activity).startActivity(
                Intent(this.mContext, WinningStreakActivity::class.java)
            )
            putGameShadowSeen()
            onDismissListener?.invoke()
            goneView(this)
        }
        view.setSafeOnClickListener {
            putGameShadowSeen()
            onDismissListener?.invoke()
            goneView(this)
        }
    }

    private fun loadGameShadowSeenCache() {
        val owner = mContext as? FragmentActivity
        if (owner != null) {
            owner.lifecycleScope.launch(Dispatchers.IO) {
                val seen = DataStoreUtils.getBoolean(
                    "main_page_show_game_shadow", false
                )
                // The cache write and popup calls run on the main thread, alongside canShow and UI
                // work; if popupManager is still null then, no show request is made.
                withContext(Dispatchers.Main) {
                    gameShadowSeenCached = seen
                    popupManager?.syncDisplay()
                    popupManager?.requestShow(HomePopupPriority.WINNING_GUIDE)
                }
            }
        }
    }

    private fun putGameShadowSeen() {
        // Set at once so canShow turns false before the asynchronous write finishes.
        gameShadowSeenCached = true
        val owner = mContext as? FragmentActivity
        if (owner != null) {
            owner.lifecycleScope.launch(Dispatchers.IO) {
                DataStoreUtils.putBoolean("main_page_show_game_shadow", true)
            }
        } else {
            // Without a lifecycle owner the write runs in a detached IO scope that no screen
            // cancels.
            CoroutineScope(Dispatchers.IO).launch {
                DataStoreUtils.putBoolean("main_page_show_game_shadow", true)
            }
        }
    }

    /**
     * All three must hold: not yet seen, and both global win-state flags true.
     */
    fun canShow(): Boolean {
        return !gameShadowSeenCached
                && Constants.showPersonalWinState
                && Constants.personalWinState
    }
}
