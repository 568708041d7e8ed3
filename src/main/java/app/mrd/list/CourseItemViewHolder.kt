/*
 * Holds a book-list row view for a plain RecyclerView adapter, not the drag base.
 */
package app.mrd.list

import androidx.recyclerview.widget.RecyclerView
import com.alvevel.yueduying.mrd.view.MrdBookListGroupItemView

class CourseItemViewHolder(val rootView: MrdBookListGroupItemView) :
    RecyclerView.ViewHolder(rootView)
