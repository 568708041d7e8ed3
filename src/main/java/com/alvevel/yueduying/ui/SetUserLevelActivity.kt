/*
 * Shows a screen where the user picks one of four levels, marking the level received in the
 * starting bundle as current. registerListeners builds one item per drawable, so it relies on
 * initData having already filled the drawable list and set the level. Tapping an item saves that
 * level through the view model. Both a tap and the back button return the level with result code
 * 2005 and close the screen.
 */
package com.alvevel.yueduying.ui

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.ActivitySetUserLevelBinding
import com.alvevel.yueduying.databinding.ItemInSetUserLevelBinding
import com.alvevel.yueduying.viewmodule.SetUserLevelViewModel

class SetUserLevelActivity : BaseLandActivity() {
    private lateinit var setUserLevelBinding: ActivitySetUserLevelBinding
    private val setUserLevelViewModel by viewModels<SetUserLevelViewModel> {
        SetUserLevelViewModel.factory()
    }

    private val drawableArray = arrayListOf<Int>()
    private var level: Int = 0

    override fun initData(): Boolean {
        // The !! throws if there is no bundle; a missing key reads as 0, which the next check
        // turns into level 1.
        level = bundle?.getInt("user_level")!!
        if(level == 0){
            level = 1
        }
        // A drawable's position in this list is its level minus one, so index 0 is level 1.
        drawableArray.apply {
            add(R.drawable.set_user_level_1)
            add(R.drawable.set_user_level_2)
            add(R.drawable.set_user_level_3)
            add(R.drawable.set_user_level_4)
        }
        return super.initData()
    }

    override fun getContentView(): View {
        setUserLevelBinding = ActivitySetUserLevelBinding.inflate(layoutInflater)
        return setUserLevelBinding.root
    }

    override fun registerListeners() {
        setUserLevelBinding.ivBack.setOnClickListener {
            goBack()
        }
        drawableArray.forEachIndexed { index, drawableId ->
            val itemBinding: ItemInSetUserLevelBinding =
                ItemInSetUserLevelBinding.inflate(
                    layoutInflater,
                    setUserLevelBinding.llButtonContainer,
                    false
                )
            itemBinding.apply {
                ivUserLevel.setImageResource(drawableId)
                // Only the item whose one-based position equals the current level shows the tag,
                // e.g. level 3 marks index 2.
                ivCurTag.visibility = if (index + 1 == level) View.VISIBLE else View.GONE
                root.setOnClickListener {
                    level = index + 1
                    setUserLevelViewModel.setUserLevel(level)
                    goBack()
                }
            }
            setUserLevelBinding.llButtonContainer.addView(itemBinding.root)
        }

    }

    private fun goBack() {
        // The level is read when this runs, so back returns the level that was received, while an
        // item tap returns the newly chosen one.
        setResult(2005, Intent().apply {
            putExtra("user_level", level)
        })
        finish()
    }
}
