/*
 * Shows a list of ServerResources as a three-column grid of rounded thumbnails and hides the whole
 * view while the list is empty. setData hands the list to the adapter and then refreshes
 * visibility and layout through updateView. The adapter's convert reads isEditMode each time a row
 * is bound, so setIsEditMode must rebind every row for the delete overlays to appear or disappear.
 * A click on a delete overlay removes its item from the adapter's list, so getData afterwards
 * returns the shortened list.
 */
package com.alvevel.yueduying.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.NinePicBinding
import cn.cydevex.util.DeviceUtils
import com.alvevel.base.service.model.ServerResources
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.business.recycler.QuickAdapter
import com.palfish.reading.camp.R

/**
 * 以三列网格展示图片或视频封面的控件，编辑模式下可删除
 */
class NinePicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener {

    private val binding = NinePicBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Corner radius for every thumbnail: 4dp converted to pixels once, for this context's display
     * density.
     */
    private val dp4 = DeviceUtils.dpToPx(4f, context)
    /**
     * Only read inside convert, so changing it has no visible effect until the rows are bound
     * again.
     */
    private var isEditMode = false

    private val adapter: QuickAdapter<ServerResources> = object : QuickAdapter<ServerResources>(null) {
        override fun getLayoutId(i: Int): Int = R.layout.view_nine_pic_item

        override fun convert(
            recyclerViewHolder: VH?,
            resources: ServerResources?,
            i: Int
        ) {
            val ivPic = recyclerViewHolder?.getView<ImageView>(R.id.ivCover)
            val ivPlay = recyclerViewHolder?.getView<ImageView>(R.id.ivPlay)
            val vDelete = recyclerViewHolder?.getView<View>(R.id.vDelete)
            val ivDelete = recyclerViewHolder?.getView<View>(R.id.ivDelete)

            // The delete overlay and its icon follow edit mode together; ivDelete copies vDelete's
            // visibility and falls back to GONE when the row has no vDelete.
            vDelete?.visibility = if (isEditMode) View.VISIBLE else View.GONE
            ivDelete?.visibility = vDelete?.visibility ?: View.GONE

            // The thumbnail source is picked in order: image url, then video coverUrl, then video
            // url. The play icon shows only for the two video cases, so an item with no image but
            // a video coverUrl loads the cover and shows the play icon.
            val imageUrl = resources?.image?.url
            if (!imageUrl.isNullOrEmpty()) {
                GlideImageHelper.loadCornerPic(context, imageUrl, ivPic, dp4)
                ivPlay?.visibility = View.GONE
            } else {
                val videoCoverUrl = resources?.video?.coverUrl
                if (!videoCoverUrl.isNullOrEmpty()) {
                    GlideImageHelper.loadCornerPic(context, videoCoverUrl, ivPic, dp4)
                    ivPlay?.visibility = View.VISIBLE
                } else {
                    val videoUrl = resources?.video?.url
                    if (!videoUrl.isNullOrEmpty()) {
                        GlideImageHelper.loadCornerPic(context, videoUrl, ivPic, dp4)
                        ivPlay?.visibility = View.VISIBLE
                    } else {
                        // With no usable url at all, the cover and play icon are made INVISIBLE,
                        // not GONE, so the empty cell keeps its size in the grid.
                        ivPic?.visibility = View.INVISIBLE
                        ivPlay?.visibility = View.INVISIBLE
                    }
                }
            }

            // The bound item travels in the tag, so onClick can find what to remove without
            // knowing the row position.
            vDelete?.tag = resources
            vDelete?.setOnClickListener(this@NinePicView)
            ivPic?.tag = resources
            ivPic?.setOnClickListener(this@NinePicView)
        }
    }

    init {
        binding.rcyView.adapter = adapter
        // Nested scrolling is off so the grid moves with its scrolling parent instead of scrolling
        // on its own.
        binding.rcyView.isNestedScrollingEnabled = false
        updateView()
    }

    /**
     * Hides the view when the adapter has no items and installs a new three-column
     * GridLayoutManager on every call.
     */
    private fun updateView() {
        visibility = if (adapter.itemCount == 0) View.GONE  else View.VISIBLE
        binding.rcyView.layoutManager = GridLayoutManager(context, 3)
    }

    fun setData(resourceIds: List<ServerResources>?) {
        adapter.setData(resourceIds)
        updateView()
    }

    /**
     * notifyDataSetChanged rebinds every row, so each delete overlay follows the new mode.
     */
    fun setIsEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        adapter.notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list, so removals made in onClick show up here.
     */
    fun getData(): List<ServerResources>? {
        return adapter.dataSet
    }

    /**
     * Only views whose tag is a ServerResources are handled, and only the delete overlay acts; a
     * cover click passes the checks but does nothing.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        val tag = v.tag
        if (tag == null || tag !is ServerResources) {
            return
        }

        if (v.id == R.id.vDelete) {
            // remove takes out the first element equal to the tag. If dataSet is null nothing is
            // removed. updateView then hides the view once the last item is gone.
            adapter.dataSet?.remove(tag)
            adapter.notifyDataSetChanged()
            updateView()
        }
    }

    /**
     * The grid layout manager is rebuilt after a configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateView()
    }
}
