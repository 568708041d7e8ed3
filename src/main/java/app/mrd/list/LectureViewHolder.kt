/*
 * Holder keeping the lecture play-row view for LectureListAdapter.
 */
package app.mrd.list

import androidx.recyclerview.widget.RecyclerView
import com.alvevel.yueduying.mrd.view.MrdPlayItemView

class LectureViewHolder(val rootView: MrdPlayItemView) : RecyclerView.ViewHolder(rootView)
