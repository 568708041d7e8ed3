/*
 * Displays a popup with tip text and remainWinKeepCnt fetched from the server, and tells a
 * LayerManager when it is ready to show. Construction picks the phone or tablet layout and starts
 * the request straight away. A non-null response sets whether there is content (useWinKeep), binds
 * the text and icons, and asks popupManager to re-evaluate and request WINNING_REVIVE priority,
 * after which the manager checks canShow. Pressing the learn button runs the caller's callback,
 * then onDismissListener, hides the view and clears the content flag.
 */
package com.alvevel.yueduying.ui.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.obvalia.utils.DeviceUtils

import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.showView
import com.alvevel.base.service.HttpCallback
import com.alvevel.yueduying.home.manager.HomePopupPriority
import com.alvevel.yueduying.ui.home.model.MainWinningInfo
import com.palfish.reading.camp.R

import com.alvevel.yueduying.winning.internet.Internet

import app.popup.LayerManager

class WinningReviveView @JvmOverloads constructor(
    mContext: Context,
    set: AttributeSet? = null
) : LinearLayout(mContext, set) {
    var mContext: Context = mContext
    /**
     * Set through setClickCallBack; it runs before onDismissListener when the learn button is
     * pressed.
     */
    private var callBack: (() -> Unit)? = null
    // 当前接口返回的数据是否有可展示内容（ useWinKeep=true 时才有）
    private var hasContentToShow: Boolean = false
    // 弹框消失的时候回调
    var onDismissListener: (() -> Unit)? = null

    /**
     * Needs to be assigned before the response arrives; while it is null, the display request
     * after loading is skipped and this class makes no other request.
     */
    var popupManager: LayerManager? = null

    private var isPad = false

    private val vBg: View
    private val tvWinningReviveTips: TextView
    private val flRevive: FrameLayout
    private val ivReviveHas: AppCompatImageView
    private val tvReviveHas: TextView
    private val flReviveNot: FrameLayout
    private val ivReviveNot: AppCompatImageView
    private val tvReviveCount: TextView
    private val btnWinningReviveLearn: Button

    init {
        isPad = DeviceUtils.isOver7d5InchDevice(mContext)
        val view = LayoutInflater.from(context).inflate(
            if (isPad) R.layout.include_main_winning_revive_view_pad else R.layout.include_main_winning_revive_view, this, true
        )
        vBg = view.findViewById(R.id.vBg)
        tvWinningReviveTips = view.findViewById(R.id.tv_winning_revive_tips)
        flRevive = view.findViewById(R.id.fl_revive)
        ivReviveHas = view.findViewById(R.id.iv_revive_has)
        tvReviveHas = view.findViewById(R.id.tv_revive_has)
        flReviveNot = view.findViewById(R.id.fl_revive_not)
        ivReviveNot = view.findViewById(R.id.iv_revive_not)
        tvReviveCount = view.findViewById(R.id.tv_revive_count)
        btnWinningReviveLearn = view.findViewById(R.id.btn_winning_revive_learn)
        btnWinningReviveLearn.setSafeOnClickListener {
            callBack?.invoke()
            onDismissListener?.invoke()
            this.goneView()
            // Cleared last so any later canShow check returns false and the popup is not offered
            // again.
            hasContentToShow = false
        }
        getData()
    }

    private fun getData() {
        // A null response changes nothing, so hasContentToShow stays false and the popup never
        // qualifies for display.
        Internet.getWinningMainInfo(object :
            HttpCallback.SimpleHttpCallback<MainWinningInfo?>() {
            override fun onResponse(info: MainWinningInfo?) {
                // 仅当 useWinKeep=true 时才有可展示内容，默认为 false
                info?.let {
                    hasContentToShow = it.useWinKeep
                    // Bound before the manager is notified, so the views already hold the data if
                    // the popup is shown right away.
                    setMainWinningInfo(it)
                    // 数据准备完成后立即触发展示判断
                    popupManager?.syncDisplay()
                    popupManager?.requestShow(HomePopupPriority.WINNING_REVIVE)
                }
            }
        })
    }


    /**
     * 返回当前是否允许展示连胜免死金牌弹框
     * 规则：有内容可显示 + 主页面配置项 showPersonalWinState=true + personalWinState=true
     */
    fun canShow(): Boolean {
        return hasContentToShow &&
                com.alvevel.base.utils.Constants.showPersonalWinState && com.alvevel.base.utils.Constants.personalWinState
    }

    fun setClickCallBack(callBack: () -> Unit) {
        this.callBack = callBack
    }

    /**
     * Maps remainWinKeepCnt to the selected state of two icons and the visibility of two labels. 0
     * leaves both icons unselected and shows both labels. 1 selects the first icon and hides its
     * label. Any other value, such as 2, selects both icons and hides both labels.
     */
    fun setMainWinningInfo(mainWinningInfo: MainWinningInfo) {
        tvWinningReviveTips.text = mainWinningInfo.tipText
        when (mainWinningInfo.remainWinKeepCnt) {
            0 -> {
                ivReviveHas.isSelected = false
                tvReviveHas.showView()
                ivReviveNot.isSelected = false
                tvReviveCount.showView()
            }

            1 -> {
                ivReviveHas.isSelected = true
                tvReviveHas.goneView()
                ivReviveNot.isSelected = false
                tvReviveCount.showView()
            }

            else -> {
                // Negative counts also land in this branch and are shown the same way as 2 or
                // more.
                ivReviveHas.isSelected = true
                tvReviveHas.goneView()
                ivReviveNot.isSelected = true
                tvReviveCount.goneView()
            }
        }
    }
}
