package lecture.list

import androidx.recyclerview.widget.RecyclerView
import w4.LectureFunctionItemView

/**
 * The holder keeps the view as its concrete type so the adapter can call initInfo without a cast.
 */
class LectureFunctionViewHolder(var lectureFunctionItem: LectureFunctionItemView) : RecyclerView.ViewHolder(
        lectureFunctionItem)
