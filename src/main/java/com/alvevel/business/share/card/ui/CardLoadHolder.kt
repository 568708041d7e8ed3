/*
 * Holds the loading footer. Every bind, whatever the data, puts the view into its loading state.
 */
package com.alvevel.business.share.card.ui

import android.view.View
import com.alvevel.business.refresh.BaseViewHolder
import com.alvevel.business.refresh.PicturebookLoadingMoreView

class CardLoadHolder(val view: View) : BaseViewHolder<CardLoading>(view) {
    override fun bindData(data: CardLoading?) {
        (view as PicturebookLoadingMoreView).onLoading()
    }

}
