/*
 * Shows a fixed list of courses as MrdCourseListItemView rows, highlighting the one whose id
 * equals the selected course id and passing taps to an optional callback.
 */
package app.mrd.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.service.model.MainBookList.Course
import com.alvevel.yueduying.mrd.view.MrdCourseListItemView

class CourseListAdapter2(
    val dataList: List<Course>,
    private val mSelectCourseId: Long,
    private val callBack: ((course: Course) -> Unit)? = null,
) :
    RecyclerView.Adapter<LectureViewHolder2>() {
    override fun getItemCount(): Int {
        return dataList.count()
    }


    override fun onBindViewHolder(holder: LectureViewHolder2, position: Int) {
        val course = dataList[position]
        holder.view.setLectureName(course.name)
        // Selection is set to true or false on every bind, so a recycled row never keeps an old
        // highlight.
        holder.view.setSelected(mSelectCourseId == course.id)
        holder.view.setOnClickListener {
            callBack?.invoke(course)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LectureViewHolder2 {
        val view = MrdCourseListItemView(parent.context)

        return LectureViewHolder2(view)
    }


}
