/*
 * Binds course series to MrdBookListGroupItemView rows and shows each series name and lecture
 * count. Play-button taps and row taps go to two separate optional callbacks. The adapter's own
 * list is refilled in place by notifyDataChange.
 */
package app.mrd.list

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.yueduying.mrd.model.MrdCourseSeriesInfo
import com.alvevel.yueduying.mrd.view.MrdBookListGroupItemView

class CourseSeriesAdapter(
    private var isMyCourse: Boolean,
    val dataList: MutableList<MrdCourseSeriesInfo>,
    private val onPlayButtonClick: ((MrdCourseSeriesInfo) -> Unit)? = null,
    private val onItemClick: ((MrdCourseSeriesInfo) -> Unit)? = null,

) : RecyclerView.Adapter<CourseItemViewHolder>() {
    override fun getItemCount(): Int {
        return dataList.count()
    }


    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataChange(list: MutableList<MrdCourseSeriesInfo>) {
        dataList.clear()
        dataList.addAll(list)
        this.notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: CourseItemViewHolder, position: Int) {

        val info = dataList[position]
        val view = holder.rootView

        // A null or empty series name shows the label 全部 instead.
        if (!TextUtils.isEmpty(info.seriesName)) {
            view.setCourseName(info.seriesName)
        } else {
            view.setCourseName("全部")
        }
        // isMyCourse is never changed in this class, so every row gets the same style.
        if (!isMyCourse) {
            view.setFromBookListView()
        }


        view.setCourseLectures(info.count)


        view.setGroupPlayClickListener {
            this.onPlayButtonClick?.invoke(info)
        }


        view.setOnClickListener {
            onItemClick?.invoke(info)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseItemViewHolder {
        val view = MrdBookListGroupItemView(parent.context)

        return CourseItemViewHolder(view)
    }


}
