/*
 * Holds an MrdCourseListItemView as the view holder for course rows.
 */
package com.alvevel.yueduying.ui.mrd.adapter

import androidx.recyclerview.widget.RecyclerView
import com.alvevel.yueduying.ui.mrd.view.MrdCourseListItemView

class CourseListVH(val view: MrdCourseListItemView) : RecyclerView.ViewHolder(view)
