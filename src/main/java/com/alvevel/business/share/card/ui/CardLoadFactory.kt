/*
 * Creates the loading footer row by building a PicturebookLoadingMoreView from the parent's
 * context, so the inflater and listener go unused.
 */
package com.alvevel.business.share.card.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alvevel.business.refresh.BaseMultipleAdapter
import com.alvevel.business.refresh.BaseViewHolder
import com.alvevel.business.refresh.PicturebookLoadingMoreView

class CardLoadFactory : BaseMultipleAdapter.ViewHolderFactory<Any> {
    override fun createViewHolder(parent: ViewGroup, layoutInflater: LayoutInflater?, listener: BaseMultipleAdapter.OnClickItemListener<Any>?): BaseViewHolder<*> {
        return CardLoadHolder(PicturebookLoadingMoreView(parent.context))
    }
}
