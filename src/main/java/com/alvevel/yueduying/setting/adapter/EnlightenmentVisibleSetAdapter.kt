/*
 * Binds one row per enlightenment course: the course name, or "--" when it is missing or empty, an
 * icon for the course level, and a switch image that shows whether beginner mode is on. Tapping
 * the switch does not change the image here; it passes the row's current position, the item, the
 * requested new state (the opposite of what is shown) and the switch view to onSwitchClick, and
 * the caller decides whether and how to update it.
 */
package com.alvevel.yueduying.setting.adapter

import android.widget.ImageView
import android.widget.TextView
import com.alvevel.base.base.BaseListAdapter
import com.alvevel.base.exptend.setSafeOnClickListener
import com.palfish.reading.camp.R
import app.config.EnlightenmentItem

class EnlightenmentVisibleSetAdapter (
    private val isPad: Boolean,
    private val onSwitchClick: (Int, EnlightenmentItem, Boolean, ImageView) -> Unit
) : BaseListAdapter<EnlightenmentItem>(
    if (isPad) R.layout.item_enlightenment_visible_set_pad else R.layout.item_enlightenment_visible_set
) {

    override fun bindClicks(holder: ItemViewHolder, position: Int, bean: Any?) {
        // Clears the row-level click listener so only the switch responds to taps.
        holder.itemView.setOnClickListener(null)
    }

    override fun onBind(holder: ItemViewHolder, position: Int, item: EnlightenmentItem) {
        val tvEnlightenment = holder.itemView.findViewById<TextView>(R.id.tv_enlightenment)
        val ivEnlightenment = holder.itemView.findViewById<ImageView>(R.id.iv_enlightenment)
        val ivEnlightenmentSwitch = holder.itemView.findViewById<ImageView>(R.id.iv_enlightenment_switch)

        val name = item.userCourse?.course?.name ?: ""
        tvEnlightenment.text = name.ifEmpty { "--" }
        val level = item.userCourse?.course?.level
        // Only a level of exactly 1 gets the level-1 icon; any other level, or a null course, gets
        // the level-2 icon.
        ivEnlightenment.setImageResource(if (level == 1)R.drawable.icon_enlightenment_level_1 else R.drawable.icon_enlightenment_level_2)

        // The switch is on only if some setting has key beginner_mode with value "1"; missing
        // details or settings count as off.
        val isSetBeginner = item.enlightenmentSetDetail?.settings?.any { setting ->
            setting.confKey == "beginner_mode" && setting.confVal == "1"
        } ?: false
        ivEnlightenmentSwitch.isSelected = isSetBeginner

        ivEnlightenmentSwitch.setSafeOnClickListener {
            // The position is read when the tap happens rather than captured at bind time, because
            // rows can move after binding; -1 is RecyclerView.NO_POSITION for a holder no longer
            // bound.
            val position = holder.bindingAdapterPosition
            if (position == -1) return@setSafeOnClickListener
            onSwitchClick.invoke(position, item, !ivEnlightenmentSwitch.isSelected, ivEnlightenmentSwitch)
        }
    }
}
