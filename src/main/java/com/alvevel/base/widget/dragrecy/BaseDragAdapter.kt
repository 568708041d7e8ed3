/*
 * Backs a RecyclerView list whose rows can be reordered by dragging a handle and removed by
 * swiping. DragItemTouchCallback calls onMove for each step of a drag and onSwapItemFinish when
 * the gesture ends. dragFrom and dragTo hold the first source and the last target of the current
 * drag between those calls. setStartDragView wires a handle view so that a touch-down starts the
 * drag through mItemTouchHelper.
 */
package com.alvevel.base.widget.dragrecy

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.utils.Utils
import java.util.Collections

abstract class BaseDragAdapter(list: MutableList<Any>?) : RecyclerView.Adapter<BaseDragAdapter.BaseViewHolder>() {

    abstract class BaseViewHolder(viewBinding: View) : RecyclerView.ViewHolder(viewBinding)

    /**
     * Null until DragRecycleView.setAdapter assigns it, so touching a handle starts no drag before
     * then.
     */
    var mItemTouchHelper: ItemTouchHelper? = null

    protected var mList: MutableList<Any>? = list

    /**
     * -1 means no drag is in progress; onMove sets dragFrom only on the first swap, so it keeps
     * the starting position.
     */
    private var dragFrom = -1
    private var dragTo = -1

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    fun onItemRemoved(index: Int): Boolean {
        mList?.run {
            // An out-of-range index leaves the list unchanged and returns false, and the caller
            // then rebinds the row instead.
            if (index in 0 until size) {
                removeAt(index)
                return true
            }
        }

        return false
    }

    fun onMove(from: Int, to: Int) {
        mList?.run {
            if (from in 0 until size
                && to in 0 until size
            ) {
                if (dragFrom == -1) {
                    dragFrom = from
                }
                dragTo = to
                Collections.swap(this, from, to)
                notifyItemMoved(from, to)
                Utils.vibrate(100)
            }
        }
    }

    fun onSwapItemFinish() {
        // Skips the callback when no swap happened, for example when a handle is pressed and
        // released without moving.
        if (dragFrom != -1 && dragTo != -1) {
            onSwapItemFinish(dragFrom, dragTo)
            dragFrom = -1;
            dragTo = -1;
        }
    }

    /**
     * 处理item被拖动后的逻辑
     * @param from 移动前的位置
     * @param to   移动后的位置
     */
    open fun onSwapItemFinish(from: Int, to: Int) {
        // Rebinds every row, so views that show their position reflect the new order.
        notifyItemRangeChanged(0, itemCount)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setStartDragView(
        v: View?,
        holder: BaseViewHolder,
        onDown: (() -> Unit)? = null,
        onUp: (() -> Unit)? = null
    ) {
        v?.run {
            v.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    mItemTouchHelper?.startDrag(holder)
                    onDown?.let { it() }
                }

                if (event.action == MotionEvent.ACTION_UP) {
                    onUp?.let { it() }
                }
                // Returning false leaves the event unconsumed, so the handle's own touch handling
                // still runs.
                return@setOnTouchListener false
            }
        }
    }
}
