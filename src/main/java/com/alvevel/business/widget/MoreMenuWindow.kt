/*
 * Builds a popup menu from a list of texts, stacked vertically with dividers between entries, and
 * places it below an anchor view. Each entry's TextView is tagged with its position, so one shared
 * click handler reports that index to the listener.
 */
package com.alvevel.business.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alvevel.business.R

class MoreMenuWindow(context: Context) : NormalPopWindow(context), View.OnClickListener {
    interface OnClickListener {
        fun onClick(dialog: MoreMenuWindow?, which: Int)
    }

    var listener: OnClickListener? = null

    /**
     * Loads the labels from a string array resource and delegates to the array overload.
     */
    fun setItems(itemsId: Int, listener: OnClickListener) {
        setItems(mCtx.getResources().getTextArray(itemsId), listener)
    }

    /**
     * The listener is replaced even when items is null, in which case the popup content is left
     * unchanged.
     */
    fun setItems(items: Array<CharSequence>?, listener: OnClickListener?) {
        this.listener = listener
        if (items != null) {
            val layout = LinearLayout(mCtx)
            layout.setOrientation(LinearLayout.VERTICAL)
            for (i in items.indices) {
                val inflate = LayoutInflater.from(mCtx).inflate(R.layout.item_textview_menu, null)
                val title = inflate.findViewById<TextView>(R.id.tvItem)
                title.setText(items[i])
                // The tag holds the item's index, and onClick reads it back.
                title.setTag(i)
                title.setOnClickListener(this)
                layout.addView(inflate)
                // Dividers go only between entries: three items give two dividers.
                if (i != items.size - 1) {
                    LayoutInflater.from(mCtx).inflate(R.layout.divider_margin_10, layout)
                }
            }
            // setCustomView also measures the list and sizes the popup to its width.
            setCustomView(layout)
        }
    }

    fun showPop(view: View) {
        showAsDown(view)
    }

    override fun onClick(v: View?) {
        // Reports the clicked index; nothing happens while listener is null.
        listener?.onClick(this, v?.tag as Int)
    }
}
