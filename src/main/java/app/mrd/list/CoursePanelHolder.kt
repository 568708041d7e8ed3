/*
 * Wraps an MrdPlayItemView as a drag-adapter view holder and keeps a typed reference to it for
 * binding.
 */
package app.mrd.list

import com.alvevel.base.widget.dragrecy.BaseDragAdapter
import com.alvevel.yueduying.mrd.view.MrdPlayItemView

class CoursePanelHolder(rootView: MrdPlayItemView) :
    BaseDragAdapter.BaseViewHolder(rootView) {
    var rootView: MrdPlayItemView

    init {
        this.rootView = rootView
    }
}
