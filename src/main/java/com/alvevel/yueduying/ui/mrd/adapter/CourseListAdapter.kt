/*
 * Shows a list of courses, one MrdCourseListItemView per entry. It marks as selected the course
 * whose id equals the id given at construction, and passes a tapped course to the optional
 * callback.
 */
package com.alvevel.yueduying.ui.mrd.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.service.model.MainBookList
import com.alvevel.yueduying.ui.mrd.view.MrdCourseListItemView

class CourseListAdapter(
    val dataList: MutableList<MainBookList.Course>,
    private val mSelectCourseId: Int,
    private val callBack: ((item: MainBookList.Course) -> Unit)? = null
) : RecyclerView.Adapter<CourseListVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseListVH {
        return CourseListVH(MrdCourseListItemView(parent.context))
    }

    override fun onBindViewHolder(holder: CourseListVH, position: Int) {
        val item = dataList[position]
        holder.view.setLectureName(item.name)
        // The Int id is widened to Long for the comparison. The selected id is fixed at
        // construction, so changing the selection needs a new adapter.
        holder.view.setSelected(mSelectCourseId.toLong() == item.id)
        holder.view.setOnClickListener {
            callBack?.invoke(item)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
