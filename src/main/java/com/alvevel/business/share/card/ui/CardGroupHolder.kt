/*
 * Binds one CardGroup to a row. It loads the group's avatar as a circle image, shows the group
 * name, and passes taps on the whole row to the listener along with the bound item.
 */
package com.alvevel.business.share.card.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import android.widget.TextView
import com.alvevel.business.R
import com.alvevel.business.app.AppInstance
import com.alvevel.business.refresh.BaseMultipleAdapter
import com.alvevel.business.refresh.BaseViewHolder

class CardGroupHolder(val view: View, val listener: BaseMultipleAdapter.OnClickItemListener<CardGroup>?) : BaseViewHolder<CardGroup>(view) {
    val groupIcon: AppCompatImageView = view.findViewById(R.id.sharePvCover)
    val groupName: TextView = view.findViewById(R.id.tvName)

    override fun bindData(data: CardGroup) {
        AppInstance.getAppComponent().getImageLoader().displayCircleImage(data.group.avatarString(), groupIcon, 0)
        groupName.text = data.group.name()
        // The click handler is set again on every bind, so a recycled row reports its current
        // item.
        view.setOnClickListener {
            listener?.onClickItem(data)
        }
    }

}
