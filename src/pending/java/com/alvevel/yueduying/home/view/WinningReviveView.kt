/*
 * Shows the streak-revive card: a tip text, two revive icons whose selected states encode how many
 * revives remain, and a learn button. BaseHomeWinningView delivers data through
 * handleWinningMianInfo, which records whether a revive applies, fills the views, then asks the
 * popup manager to sync and request the WINNING_REVIVE slot. Pressing the button runs the
 * registered callback, notifies onDismissListener, hides the view and clears the content flag, so
 * canShow returns false afterwards.
 */
package com.alvevel.yueduying.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.showView
import com.alvevel.base.utils.Constants
import com.alvevel.yueduying.home.manager.HomePopupPriority
import com.alvevel.yueduying.home.model.MainWinningInfo
import com.palfish.reading.camp.R
import popup.PopupManager
import cn.cydevex.util.DeviceUtils

/**
 * 积分连赢次数续命提示
 */
class WinningReviveView @JvmOverloads constructor(
    override var mContext: Context,
    attrs: AttributeSet? = null
) :
    BaseHomeWinningView(mContext, attrs) {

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
    /**
     * Set through setClickCallBack; invoked first when the learn button is pressed, before the
     * dismiss listener.
     */
    private var callBack: (() -> Unit)? = null
    /**
     * Stays false until data arrives with useWinKeep true; the learn button clears it again.
     */
    private var hasContentToShow = false

    var onDismissListener: (() -> Unit)? = null
    var popupManager: PopupManager? = null

    init {
        isPad = DeviceUtils.isOver7d5InchDevice(mContext)
        val view = LayoutInflater.from(context).inflate(
            if (isPad) R.layout.include_main_winning_revive_view_pad
            else R.layout.include_main_winning_revive_view,
            this,
            true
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
            goneView(this)
            // Cleared so canShow does not offer the same card again until new data sets it.
            hasContentToShow = false
        }

        // Called last in init, once every view field has been bound.
        getData()
    }

    fun canShow(): Boolean {
        return hasContentToShow
                && Constants.showPersonalWinState
                && Constants.personalWinState
    }

    override fun handleWinningMianInfo(data: MainWinningInfo) {
        // Set together with the views before the manager calls, so canShow and the card already
        // reflect this data when WINNING_REVIVE is requested.
        hasContentToShow = data.useWinKeep
        setMainWinningInfo(data)
        popupManager?.syncDisplay()
        popupManager?.requestShow(HomePopupPriority.WINNING_REVIVE)
    }

    fun setClickCallBack(callBack: () -> Unit) {
        this.callBack = callBack
    }

    fun setMainWinningInfo(mainWinningInfo: MainWinningInfo) {
        tvWinningReviveTips.text = mainWinningInfo.tipText
        // Only 1 and 0 have their own branches; any other count, for example 2 or a negative
        // value, falls into else, which selects both icons and hides both labels.
        when (mainWinningInfo.remainWinKeepCnt) {
            // One revive left: first icon selected with its label hidden, second icon unselected,
            // and the count label shown.
            1 -> {
                ivReviveHas.isSelected = true
                goneView(tvReviveHas)
                ivReviveNot.isSelected = false
                showView(tvReviveCount)

            }

            // None left: neither icon selected, and both the first icon's label and the count
            // label are shown.
            0 -> {
                ivReviveHas.isSelected = false
                showView(tvReviveHas)
                ivReviveNot.isSelected = false
                showView(tvReviveCount)
            }


            else -> {
                ivReviveHas.isSelected = true
                goneView(tvReviveHas)
                ivReviveNot.isSelected = true
                goneView(tvReviveCount)
            }
        }
    }
}
