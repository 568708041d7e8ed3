/*
 * Turns ItemTouchHelper gestures into BaseDragAdapter calls. Vertical drags become onMove swaps,
 * horizontal swipes remove the row, and the end of any gesture triggers onSwapItemFinish.
 * isMoveEnable and isSlideEnable switch each gesture on or off, and DragRecycleView copies its own
 * flags into them.
 */
package com.alvevel.base.widget.dragrecy

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class DragItemTouchCallback(
    private val hostRecyclerView: RecyclerView,
    val adapter: BaseDragAdapter
) : ItemTouchHelper.Callback() {
    var isMoveEnable: Boolean = true
    var isSlideEnable: Boolean = false

    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Posting runs the adapter's finish step on a later main-thread pass, after clearView has
        // returned.
        recyclerView.post {
            adapter.onSwapItemFinish()
        }
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
        return makeMovementFlags(
            if (isMoveEnable) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0,
            if (isSlideEnable) ItemTouchHelper.START or ItemTouchHelper.END else 0
        )
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return isSlideEnable
    }

    /**
     * Drags start only from a handle wired through setStartDragView, never from a long press on
     * the row.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder
    ): Boolean {
        adapter.onMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        val adapterPosition = viewHolder.bindingAdapterPosition
        // A row that has no adapter position leaves nothing to remove.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        hostRecyclerView.post {
            // When the list no longer holds that index, notifyItemChanged rebinds the row so the
            // swiped view comes back.
            if (adapter.onItemRemoved(adapterPosition)) {
                adapter.notifyItemRemoved(adapterPosition)
            } else {
                adapter.notifyItemChanged(adapterPosition)
            }
        }
    }
}
