/*
 * Image view used as a follow toggle: it starts with a plus icon, then shows a followed or
 * not-followed drawable whenever its selected state is set.
 */
package com.alvevel.yueduying.my.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.palfish.reading.camp.R

class FollowBtnImage(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init {
        this.setImageResource(R.drawable.my_info_plus_icon)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Reads back the state the superclass just stored.
        if (isSelected) {
            this.setImageResource(R.drawable.my_info_has_follow)
        } else {
            this.setImageResource(R.drawable.my_info_not_follow)
        }
    }

}
