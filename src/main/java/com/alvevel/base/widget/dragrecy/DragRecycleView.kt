/*
 * A RecyclerView that builds a DragItemTouchCallback and an ItemTouchHelper when it is given a
 * BaseDragAdapter. It attaches the helper to itself and hands it to the adapter for its drag
 * handles. The two flags are copied into the callback only when a callback exists.
 */
package com.alvevel.base.widget.dragrecy

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class DragRecycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var mItemTouchHelper: ItemTouchHelper? = null
    private var mItemTouchHelperCallback: DragItemTouchCallback? = null

    /**
     * A value set before setAdapter is stored here but not copied into the new callback, which
     * keeps its own defaults (move on, slide off).
     */
    var isMoveEnable = false
        set(value) {
            field = value
            mItemTouchHelperCallback?.run {
                isMoveEnable = field
            }
        }

    var isSlideEnable = false
        set(value) {
            field = value
            mItemTouchHelperCallback?.run {
                isSlideEnable = field
            }
        }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        // Other adapter types get no drag or swipe support.
        if (adapter is BaseDragAdapter) {
            mItemTouchHelperCallback = DragItemTouchCallback(this, adapter)
            mItemTouchHelper = ItemTouchHelper(mItemTouchHelperCallback!!)
            (mItemTouchHelper as ItemTouchHelper).attachToRecyclerView(this)
            adapter.mItemTouchHelper = mItemTouchHelper
        }

    }
}
