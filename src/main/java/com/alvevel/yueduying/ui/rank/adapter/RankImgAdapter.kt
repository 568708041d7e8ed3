/*
 * Shows one image per level and draws the levels past the current one as locked.
 */
package com.alvevel.yueduying.ui.rank.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvevel.yueduying.R
import com.obvalia.utils.AndroidPlatformUtil

/**
 * curLevel counts the unlocked levels, and imageSrcArray holds one drawable id per row.
 */
class RankImgAdapter(private val curLevel: Int, private val imageSrcArray: List<Int>) :
        RecyclerView.Adapter<RankImgItem>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankImgItem {

        val is7d5InchDevice = AndroidPlatformUtil.isOver7d5InchDevice(parent.context)
        val layoutRes = if (is7d5InchDevice) R.layout.rank_img_item_pad else R.layout.rank_img_item

        return RankImgItem(LayoutInflater.from(parent.context).inflate(layoutRes, parent,
                false))
    }

    override fun getItemCount(): Int {
        return imageSrcArray.size
    }

    override fun onBindViewHolder(holder: RankImgItem, position: Int) {
        // With curLevel 3 and five images, positions 0 to 2 show their own drawables and 3 to 4
        // show the locked one; a curLevel of zero or below locks every row.
        if (position < curLevel){
            holder.imgRoot.setImageResource(imageSrcArray[position])
        }else{
            holder.imgRoot.setImageResource(R.drawable.rank_level_not_open)
        }
    }


}
