/*
 * Puts a "create" row ahead of the items bound by CourseListAdapter. The row count is therefore
 * one higher, and each data row binds the item at position minus one.
 */
package app.mrd.list

import android.view.ViewGroup
import com.alvevel.base.service.model.BookListItem
import com.alvevel.base.widget.dragrecy.BaseDragAdapter
import com.alvevel.yueduying.mrd.view.MrdBookListGroupItemView

/**
 * 课程列表
 */
class CreateBookListAdapter(private val bookList: List<BookListItem>?, private val onItemClick: (BookListItem?) -> Unit) :
    CourseListAdapter(bookList,onItemClick) {

    // 首项为新建入口，其余为已有数据
    private var createBookType = 0
    private val existBookType = 1

    override fun getItemCount(): Int {
        // For example, 3 items give 4 rows: position 0 is the create row, and position 2 shows
        // item 1.
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) createBookType else existBookType
    }

    override fun onBindViewHolder(viewHolder: BaseDragAdapter.BaseViewHolder, position: Int) {
        val holder = viewHolder as BookGroupViewHolder
        // createBookType is 0, so this is the same position test used by getItemViewType.
        if (position == createBookType) {
            holder.rootView.setCreateBookView()
            holder.rootView.setOnClickListener {
                // A null item tells the callback that the create entry was tapped rather than an
                // existing item.
                onItemClick.invoke(null)
            }
        } else {
            holder.rootView.setFromPlayListView()
            // Shifts back by one so that data index 0 follows the create row.
            super.onBindViewHolder(holder, position - 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookGroupViewHolder {
        // Both branches end up building the same view class.
        if (viewType == createBookType) {
            return BookGroupViewHolder(
                MrdBookListGroupItemView(parent.context)
            )
        }
        return super.onCreateViewHolder(parent,viewType)
    }
}
