/*
 * An abstract drag adapter that writes each BookListItem's name onto a group row and, on click,
 * passes that item to onItemClick. The list passed in is cast to a mutable list for the base
 * adapter. Subclasses can shift positions or add rows, as long as they call this bind with a data
 * index.
 */
package app.mrd.list

import android.view.ViewGroup
import com.alvevel.base.service.model.BookListItem
import com.alvevel.base.widget.dragrecy.BaseDragAdapter
import com.alvevel.yueduying.mrd.view.MrdBookListGroupItemView

/**
 * 课程列表
 */
abstract class CourseListAdapter(val dataList: List<BookListItem>?,private val onItemClick: (BookListItem?) -> Unit) :
    BaseDragAdapter(@Suppress("UNCHECKED_CAST") (dataList as MutableList<Any>?)) {

    /**
     * If the list or the item is null, nothing is set on the row.
     */
    override fun onBindViewHolder(holder: BaseDragAdapter.BaseViewHolder, position: Int) {
        var itemBean = dataList?.get(position)
        (holder as BookGroupViewHolder).rootView.apply {
            itemBean?.let { item ->
                setCourseName(item.name)
                setOnClickListener {
                    onItemClick.invoke(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookGroupViewHolder {
        return BookGroupViewHolder(
            MrdBookListGroupItemView(parent.context)
        )
    }
}
