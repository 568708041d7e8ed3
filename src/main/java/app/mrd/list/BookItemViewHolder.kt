/*
 * Holder that keeps the book-list row view so drag adapters can bind it.
 */
package app.mrd.list

import com.alvevel.base.widget.dragrecy.BaseDragAdapter
import com.alvevel.yueduying.mrd.view.MrdBookListGroupItemView

class BookItemViewHolder(
    var rootView: MrdBookListGroupItemView
) : BaseDragAdapter.BaseViewHolder(rootView)
