/*
 * Holder for one level image row, which RankImgAdapter binds through imgRoot.
 */
package com.alvevel.yueduying.ui.rank.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alvevel.yueduying.R

class RankImgItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var imgRoot: ImageView = itemView.findViewById(R.id.imgRoot)
}
