/*
 * Draws one map tile of the word-memory level screen: a background picture sized to the screen
 * height, and a single level button placed at a vertical bias chosen by the tile's position. The
 * constructor inflates the phone or tablet layout and fixes the picture size once. Callers then
 * set the picture with setLevelBgPic and the level data with setLevelItem, which passes the
 * validation, the previous level and the remaining count on to GarnoFenHomeLevelButton.
 */
package com.alvevel.yueduying.wordmemory.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.rewardmodel.LevelItem
import app.rewardmodel.GarnoFenValidate
import cn.cydevex.util.DeviceUtils
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.showView
import com.palfish.reading.camp.R

class GarnoFenHomeLevel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var ivLevelBgPic: AppCompatImageView
    private lateinit var btnLevel: GarnoFenHomeLevelButton

    // 图的宽度要根据屏幕高度去缩放
    private val phoneScale = 0.37333333f
    private val padScale = 0.28059897f
    /**
     * Read once, at construction. It selects both the layout and the scale in init and the bias
     * table in setLevelItem, so a view never mixes phone and tablet values.
     */
    private val isPad = DeviceUtils.isOver7d5InchDevice(context)

    init {
        val scale = if (isPad) {
            padScale
        } else {
            phoneScale
        }
        val layoutResId = if (isPad) {
            R.layout.view_memory_word_home_level_pad
        } else {
            R.layout.view_memory_word_home_level
        }
        LayoutInflater.from(context).inflate(layoutResId, this, true)
        ivLevelBgPic = findViewById(R.id.ivLevelBgPic)
        btnLevel = findViewById(R.id.btnLevel)
        // 背景图高度为屏幕高度，宽度按比例缩放
        val screenHeight = DeviceUtils.getExactScreenHeight(context)
        val layoutParams = ivLevelBgPic.layoutParams
        // Width is the screen height times the scale, truncated by toInt; for example, a 1600 px
        // screen height gives 1600 × 0.37333333 ≈ 597 px on a phone.
        layoutParams.width = (screenHeight.toFloat() * scale).toInt()
        layoutParams.height = screenHeight
        ivLevelBgPic.layoutParams = layoutParams
    }

    fun setLevelBgPic(resId: Int) {
        ivLevelBgPic.setImageResource(resId)
    }

    /**
     * Fake items hide the button and leave its bias and listeners as they were. Real items get the
     * validation first, because setLevelItem installs click handlers that read garnoFenValidate.
     */
    fun setLevelItem(
        levelItem: LevelItem,
        preLevelItem: LevelItem?,
        position: Int,
        garnoFenValidate: GarnoFenValidate?,
        remainCount: Int,
        callBack: (AppCompatImageView, LevelItem) -> Unit
    ) {
        if (!levelItem.fakeData) {
            btnLevel.showView()
            btnLevel.garnoFenValidate = garnoFenValidate
            btnLevel.setLevelItem(levelItem, preLevelItem, remainCount, callBack)
            val layoutParams =
                btnLevel.layoutParams as ConstraintLayout.LayoutParams
            // The position wraps through the 35-entry tables, so tiles repeat their height pattern
            // every 35 positions; position 37 uses index 2, which is 0.54 on a tablet and 0.56 on
            // a phone.
            layoutParams.verticalBias = if (isPad) {
                VERTICAL_BIAS_PAD[position % VERTICAL_BIAS_PAD.size]
            } else {
                VERTICAL_BIAS[(position % VERTICAL_BIAS_PAD.size)]
            }
            // Assigning the params back is what makes the view take the changed bias.
            btnLevel.layoutParams = layoutParams
        } else {
            btnLevel.goneView()
        }

    }


    companion object {

        /**
         * Bias values for tablets, one per position modulo the table size; in ConstraintLayout a
         * bias of 0 puts the button at the top of its constraints and 1 at the bottom.
         */
        private val VERTICAL_BIAS_PAD = floatArrayOf(
            0.58f,
            0.47f,
            0.54f,
            0.45f,
            0.48f,
            0.59f,
            0.47f,
            0.53f,
            0.44f,
            0.50f,
            0.57f,
            0.48f,
            0.54f,
            0.40f,
            0.51f,
            0.58f,
            0.43f,
            0.51f,
            0.45f,
            0.58f,
            0.51f,
            0.51f,
            0.55f,
            0.48f,
            0.53f,
            0.58f,
            0.50f,
            0.56f,
            0.50f,
            0.55f,
            0.50f,
            0.45f,
            0.48f,
            0.48f,
            0.53f
        )

        private val VERTICAL_BIAS = floatArrayOf(
            0.62f,
            0.46f,
            0.56f,
            0.43f,
            0.46f,
            0.64f,
            0.46f,
            0.52f,
            0.42f,
            0.50f,
            0.63f,
            0.47f,
            0.56f,
            0.35f,
            0.51f,
            0.58f,
            0.43f,
            0.50f,
            0.40f,
            0.60f,
            0.50f,
            0.51f,
            0.57f,
            0.45f,
            0.55f,
            0.60f,
            0.50f,
            0.56f,
            0.50f,
            0.56f,
            0.50f,
            0.45f,
            0.45f,
            0.46f,
            0.55f
        )

    }
}
