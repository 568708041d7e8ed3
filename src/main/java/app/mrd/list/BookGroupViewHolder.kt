/*
 * Wraps one MrdBookListGroupItemView as a drag-adapter view holder, exposed as rootView.
 */
package app.mrd.list

import com.alvevel.base.widget.dragrecy.BaseDragAdapter
import com.alvevel.yueduying.mrd.view.MrdBookListGroupItemView

class BookGroupViewHolder(val rootView: MrdBookListGroupItemView) : BaseDragAdapter.BaseViewHolder(rootView)
