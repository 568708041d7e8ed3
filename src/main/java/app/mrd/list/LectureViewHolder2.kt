/*
 * Wraps an MrdCourseListItemView so CourseListAdapter2 can reach it through view.
 */
package app.mrd.list

import androidx.recyclerview.widget.RecyclerView
import com.alvevel.yueduying.mrd.view.MrdCourseListItemView

class LectureViewHolder2 (val view :MrdCourseListItemView) : RecyclerView.ViewHolder(view){
}
