/*
 * Binds one word cell in the grid, showing its text and a rounded picture, and opens the word
 * detail screen when the cell is tapped. isPad picks both the layout and the corner radius. On a
 * click, the adapter's libId is written onto the bound item. The item is then put as a Parcelable
 * into a nested bundle and started with the detail activity. An analytics event is logged
 * afterwards.
 */
package app.garnofen.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.garnofen.GarnoFenAnalytics
import com.alvevel.base.base.BaseListAdapter
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.yueduying.wordmemory.GarnoFenDetailActivity
import com.alvevel.yueduying.wordmemory.model.LibSubCategoryWordItem
import com.palfish.reading.camp.R

/**
 * 单词网格列表，点击单词进入单词详情
 */
class GarnoFenGridItem(
    private val isPad: Boolean,
    private val libId: Long
) : BaseListAdapter<LibSubCategoryWordItem>(
    if (isPad) R.layout.item_memory_word_grid_item_pad else
        R.layout.item_memory_word_grid_item
) {



    override fun onBind(holder: ItemViewHolder, position: Int, item: LibSubCategoryWordItem) {

        holder.itemView.findViewById<TextView>(R.id.tv_word).text = item.word
        val imgIcon=holder.itemView.findViewById<ImageView>(R.id.iv_word_icon)
        // The corner radius is 20 on pad layouts and 15 otherwise.
        GlideImageHelper.loadCornerPic(holder.itemView.context, item.picUrl, imgIcon,
            if (isPad) 20 else 15)
        holder.itemView.setSafeOnClickListener {
            val bundle = Bundle()
            // This changes the bound item itself, so the parcel carries this adapter's libId and
            // not whatever the item held before.
            item.libId = libId
            // The item is stored under "activity_extra_params_key" inside a bundle that is itself
            // passed as the "activity_extra" extra.
            bundle.putParcelable("activity_extra_params_key", item)
            val activity = holder.itemView.context as Activity
            activity.startActivity(
                Intent(

                    activity,
                    GarnoFenDetailActivity::class.java
                ).putExtra(

                    "activity_extra",
                    bundle
                )
            )
            // The event is logged after the detail screen launch has been requested.
            GarnoFenAnalytics.clickGarnoFenBookWordDetail()
        }

    }
}
