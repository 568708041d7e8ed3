/*
 * Renders one level node on the word-memory map, either as a treasure box or as a numbered level
 * button, and wires the tap that opens the level game or claims the box. setLevelItem chooses the
 * look from awardInfo and the level status, then installs a click handler. The handlers read
 * garnoFenValidate at tap time, so it must be set before a tap can do anything. Each tap first
 * logs an analytics event and posts GarnoFenRefreshEvent on EventBus. It then checks permission,
 * the previous level's status and the remaining count before acting or showing a toast.
 */
package com.alvevel.yueduying.wordmemory.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.garnofen.GarnoFenAnalytics
import app.rewardmodel.LevelItem
import app.rewardmodel.GarnoFenValidate
import cn.cydevex.ui.widget.LottieFixView
import cn.cydevex.util.DeviceUtils
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.showView
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.widget.PathStrokeTextView
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil
import app.garnofen.event.GarnoFenRefreshEvent
import org.greenrobot.eventbus.EventBus

class GarnoFenHomeLevelButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var vButtonShadow: View
    private lateinit var buttonViewAnim: LottieFixView
    private lateinit var ivButtonPic: AppCompatImageView
    private lateinit var tvButtonText: PathStrokeTextView
    private lateinit var bubbleContainer: View
    private lateinit var tvBubbleTips: AppCompatTextView
    /**
     * Read only inside click handlers, at the moment of the tap; while it is null, a tap still
     * logs and posts the refresh event but does nothing else.
     */
    var garnoFenValidate: GarnoFenValidate? = null

    init {
        // The same DeviceUtils check as in GarnoFenHomeLevel chooses the tablet layout, so the
        // button uses the same layout family as its parent.
        val layoutResId = if (DeviceUtils.isOver7d5InchDevice(context)) {
            R.layout.view_memory_word_home_level_button_pad
        } else {
            R.layout.view_memory_word_home_level_button
        }
        LayoutInflater.from(context).inflate(layoutResId, this, true)
        vButtonShadow = findViewById(R.id.v_button_shadow)
        buttonViewAnim = findViewById(R.id.button_view_anim)
        ivButtonPic = findViewById(R.id.iv_button_pic)
        tvButtonText = findViewById(R.id.tv_button_text)
        bubbleContainer = findViewById(R.id.bubble_container)
        tvBubbleTips = findViewById(R.id.tv_bubble_tips)
    }

    /**
     * Installs the click handler that opens the game. Nothing happens when garnoFenValidate is
     * still null. Otherwise the checks run in order: permission, then the previous level must have
     * status 3 (the first level has no previous level), then remainCount must be positive.
     */
    private fun setOpenGarnoFenGame(remainCount: Int, preLevelItem: LevelItem?, levelItem: LevelItem) {
        ivButtonPic.setSafeOnClickListener {
            GarnoFenAnalytics.clickGarnoFenLevel()
            EventBus.getDefault().post(GarnoFenRefreshEvent())
            //打开
            garnoFenValidate?.let { garnoFenValidate ->
                if (garnoFenValidate.hasPermission == true) {
                    if (preLevelItem == null || preLevelItem.status == 3) {
                        // remainCount is captured when setLevelItem runs, so the check uses that
                        // value until setLevelItem is called again.
                        if (remainCount > 0) {
                            // The cast requires the view to have been created with an Activity
                            // context; any other Context type throws ClassCastException here.
                            CookieManager2.openWordMemoryGameDetail(context as Activity, levelItem.levelId)
                        } else {
                            ToastUtil.showLENGTH_SHORT("休息一下，明天再来挑战吧")
                        }
                    } else {
                        ToastUtil.showLENGTH_SHORT("还没解锁哦，先挑战前面的关卡吧")
                    }
                } else {
                    // tips comes from the validation object and is shown whenever hasPermission is
                    // false or null.
                    ToastUtil.showLENGTH_SHORT(garnoFenValidate.tips)
                }
            }
        }
    }

    /**
     * levelItem 关卡数据
     * preLevelItem 上一关
     * remainCount 剩余挑战次数
     */
    fun setLevelItem(
        levelItem: LevelItem,
        preLevelItem: LevelItem?,
        remainCount: Int,
        callBack: (AppCompatImageView, LevelItem) -> Unit
    ) {
        val levelIndex = levelItem.levelIndex
        val awardInfo = levelItem.awardInfo
        val awardType = awardInfo?.awardType
        // A box is shown only when awardType is present and positive; a null awardInfo, a null
        // type or a type of 0 falls through to the level-button branch.
        if (awardInfo != null && awardType != null && awardType > 0) { // 宝箱显示
            tvButtonText.goneView()
            buttonViewAnim.goneView()
            bubbleContainer.goneView()
            // hasIssued only switches between the open and closed box pictures here; the click
            // handler below also refuses to claim an issued box.
            if (awardInfo.hasIssued) {
                ivButtonPic.setImageResource(R.drawable.memory_word_treasure_box_open)
            } else {
                ivButtonPic.setImageResource(R.drawable.memory_word_treasure_box_close)
            }
            ivButtonPic.setSafeOnClickListener {
                GarnoFenAnalytics.clickGarnoFenBox()
                EventBus.getDefault().post(GarnoFenRefreshEvent())
                garnoFenValidate?.let { garnoFenValidate ->
                    if (garnoFenValidate.hasPermission == true && !awardInfo.hasIssued) {
                        if (preLevelItem == null || preLevelItem.status == 3) {
                            callBack.invoke(ivButtonPic, levelItem)
                        } else {
                            ToastUtil.showLENGTH_SHORT("还没解锁哦，先挑战前面的关卡吧")
                        }
                    } else {
                        ToastUtil.showLENGTH_SHORT(garnoFenValidate.tips)
                    }
                }
            }
        } else {
            // Level index 0 shows no number; the text view then keeps whatever visibility it had
            // before this call.
            if (levelIndex != 0) {
                tvButtonText.showView()
                tvButtonText.text = levelItem.levelIndex.toString()
            }
            // Statuses 2 and 4 render alike, with the playing animation and an experience bubble;
            // status 3 shows the plain unlocked picture, and any other value shows the lock.
            when (levelItem.status) {
                2 -> {
                    buttonViewAnim.showView()
                    buttonViewAnim.playAnimation()
                    ivButtonPic.setImageResource(R.drawable.memory_word_button_unlock)
                    bubbleContainer.showView()
                    // Example: an expNum of 20 shows 完成后获得20经验 in the bubble.
                    tvBubbleTips.text = "完成后获得${awardInfo?.expNum}经验"
                    setOpenGarnoFenGame(remainCount, preLevelItem, levelItem)
                }
                4 -> {
                    buttonViewAnim.showView()
                    buttonViewAnim.playAnimation()
                    ivButtonPic.setImageResource(R.drawable.memory_word_button_unlock)
                    bubbleContainer.showView()
                    tvBubbleTips.text = "完成后获得${awardInfo?.expNum}经验"
                    setOpenGarnoFenGame(remainCount, preLevelItem, levelItem)
                }
                3 -> {
                    buttonViewAnim.goneView()
                    bubbleContainer.goneView()
                    ivButtonPic.setImageResource(R.drawable.memory_word_button_unlock)
                    setOpenGarnoFenGame(remainCount, preLevelItem, levelItem)
                }
                else -> {
                    buttonViewAnim.goneView()
                    bubbleContainer.goneView()
                    ivButtonPic.setImageResource(R.drawable.memory_word_button_lock)
                    ivButtonPic.setSafeOnClickListener {
                        setOpenGarnoFenGame(remainCount, preLevelItem, levelItem)
                    }
                }
            }
        }
    }
}
