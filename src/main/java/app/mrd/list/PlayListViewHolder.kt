/*
 * Holds one MrdPlayItemView row for PlayListAdapter, exposed as rootView.
 */
package app.mrd.list

import com.alvevel.base.widget.dragrecy.BaseDragAdapter
import com.alvevel.yueduying.mrd.view.MrdPlayItemView

class PlayListViewHolder(val rootView: MrdPlayItemView) : BaseDragAdapter.BaseViewHolder(rootView)
