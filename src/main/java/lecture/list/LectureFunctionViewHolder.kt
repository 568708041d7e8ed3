/*
 * Wraps one LectureDetailItemView, exposed so the adapter can bind data and clicks to it.
 */
package lecture.list

import androidx.recyclerview.widget.RecyclerView
import com.alvevel.yueduying.ui.lecture.view.LectureDetailItemView

class LectureFunctionViewHolder(var lectureFunctionItem: LectureDetailItemView) : RecyclerView.ViewHolder(
        lectureFunctionItem)
