/*
 * Holds an MrdPlayItemView as the view holder for course play rows.
 */
package com.alvevel.yueduying.ui.mrd.adapter

import androidx.recyclerview.widget.RecyclerView
import com.alvevel.yueduying.ui.mrd.view.MrdPlayItemView

class CoursePlayVH(val rootView: MrdPlayItemView) :
    RecyclerView.ViewHolder(rootView)
