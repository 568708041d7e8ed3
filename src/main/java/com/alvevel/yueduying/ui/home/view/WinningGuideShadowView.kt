/*
 * Shows a full-screen guide layer for the winning streak feature once and remembers, across
 * launches, that it has been seen. During construction the view treats itself as seen, so it stays
 * hidden. It then reads the stored flag from DataStore on the IO dispatcher and, back on the main
 * thread, asks the LayerManager to re-evaluate and request display at WINNING_GUIDE priority; the
 * manager then checks canShow. Tapping the fire card opens WinningStreakActivity, while tapping
 * anywhere else only closes the layer; both paths save the seen flag, call onDismissListener and
 * hide the view.
 */
package com.alvevel.yueduying.ui.home.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.obvalia.utils.DeviceUtils

import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.DataStoreUtils
import com.alvevel.yueduying.home.manager.HomePopupPriority
import com.alvevel.yueduying.winning.WinningStreakActivity
import com.palfish.reading.camp.R

import app.popup.LayerManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WinningGuideShadowView @JvmOverloads constructor(
    mContext: Context,
    set: AttributeSet? = null,
) : LinearLayout(mContext, set) {

    var mContext: Context = mContext

    var onDismissListener: (() -> Unit)? = null

    var popupManager: LayerManager? = null
    /**
     * In-memory copy of the stored flag, read synchronously by canShow. It must be true whenever
     * the stored value is not yet known, or the guide could flash before the read finishes.
     */
    private var gameShadowSeenCached = false

    private var isPad = false

    init {
        // 先保持 true，等待异步读取完成后再决策显示
        gameShadowSeenCached = true
        // If the context is not a FragmentActivity, the read never runs, so the cache stays true
        // and the guide never shows.
        loadGameShadowSeenCache()
        isPad = DeviceUtils.isOver7d5InchDevice(this.mContext)
        // With attachToRoot true, inflate returns this view itself, so the listener on view below
        // covers the whole layer.
        val view = LayoutInflater.from(context).inflate(
            if (isPad) R.layout.include_main_game_shadow_guide_pad else R.layout.include_main_game_shadow_guide, this, true
        )
        val cardFire = view.findViewById<View>(R.id.guide_card_fire)
        cardFire.setSafeOnClickListener {
            val activity = this.mContext as Activity
            activity.startActivity(
                Intent(activity, WinningStreakActivity::class.java)
            )
            putGameShadowSeen()
            onDismissListener?.invoke()
            this.goneView()
        }
        view.setSafeOnClickListener {
            putGameShadowSeen()
            onDismissListener?.invoke()
            this.goneView()
        }
    }

    /**
     * 异步从 DataStore 读取"游戏影子引导已查看"状态，同步到 popupManager
     */
    private fun loadGameShadowSeenCache() {
        val activity = mContext as? FragmentActivity ?: return
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val seen = DataStoreUtils.getBoolean(Constants.MAIN_PAGE_SHOW_GAME_SHADOW, false)
            withContext(Dispatchers.Main) {
                gameShadowSeenCached = seen
                // popupManager must be assigned before this point; while it is null the read
                // result triggers no display request.
                popupManager?.syncDisplay()
                popupManager?.requestShow(HomePopupPriority.WINNING_GUIDE)
            }
        }
    }

    /**
     * 将"已查看"写入 DataStore 并更新本地缓存
     */
    private fun putGameShadowSeen() {
        // Set before the write starts so canShow turns false at once, even before the asynchronous
        // save completes.
        gameShadowSeenCached = true
        val activity = mContext as? FragmentActivity
        if (activity != null) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                DataStoreUtils.putBoolean(Constants.MAIN_PAGE_SHOW_GAME_SHADOW, true)
            }
        } else {
            // Without a FragmentActivity, the write runs in a scope tied to no lifecycle, so it is
            // not cancelled when the view goes away.
            CoroutineScope(Dispatchers.IO).launch {
                DataStoreUtils.putBoolean(Constants.MAIN_PAGE_SHOW_GAME_SHADOW, true)
            }
        }
    }

    /**
     * 返回当前是否允许展示游戏影子引导弹窗窗
     */
    fun canShow(): Boolean {
        // All three conditions must hold; for example, an unseen guide still stays hidden while
        // personalWinState is false.
        return !gameShadowSeenCached &&
                Constants.showPersonalWinState && Constants.personalWinState
    }

}
