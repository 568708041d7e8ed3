/*
 * Creates view holders for CardGroup rows. It inflates share_chat_info_item without attaching it
 * to the parent and hands the optional click listener to CardGroupHolder.
 */
package com.alvevel.business.share.card.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alvevel.business.R
import com.alvevel.business.refresh.BaseMultipleAdapter
import com.alvevel.business.refresh.BaseViewHolder

class CardGroupFactory : BaseMultipleAdapter.ViewHolderFactory<CardGroup> {
    override fun createViewHolder(parent: ViewGroup?, layoutInflater: LayoutInflater, listener: BaseMultipleAdapter.OnClickItemListener<CardGroup>?): BaseViewHolder<*> {
        val view = layoutInflater.inflate(R.layout.share_chat_info_item, parent, false)
        return CardGroupHolder(view, listener)
    }
}
