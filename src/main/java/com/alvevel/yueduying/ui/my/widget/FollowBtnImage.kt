/*
 * Image view whose icon tracks its selected state: it starts with the not-follow drawable, then
 * each setSelected call swaps to the followed or follow drawable to match.
 */
package com.alvevel.yueduying.ui.my.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.alvevel.yueduying.R

class FollowBtnImage : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)  {
        setImageResource(R.drawable.encourage_user_not_follow)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (isSelected) {
            setImageResource(R.drawable.encourage_user_followed)
        } else {
            setImageResource(R.drawable.encourage_user_follow)
        }
    }
}
