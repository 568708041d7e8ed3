/*
 * Holds the fold indicator, name, selector and root views of a group row, looked up once by id
 * when the holder is created.
 */
package com.alvevel.yueduying.ui.mrd.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.yueduying.R

class GroupVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var foldIv: ImageView

    var nameTv: TextView

    var ivSelector: ImageView

    var root: View

    init {
        foldIv = itemView.findViewById(R.id.group_item_indicator)
        nameTv = itemView.findViewById(R.id.group_item_name)
        ivSelector = itemView.findViewById(R.id.iv_selector)
        root = itemView.findViewById(R.id.root)
    }
}
