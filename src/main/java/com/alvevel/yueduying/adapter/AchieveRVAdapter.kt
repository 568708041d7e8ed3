/*
 * Shows one page of medal icons. Each cell loads the medal's static image URL into a rounded
 * ImageView through GlideUtils. A medal the user does not own is grayed out with a zero-saturation
 * color filter. Tapping a cell posts that medal entry on the default EventBus, so selection is
 * handled by whatever subscribes to UserMedal events rather than by this adapter.
 */
package com.alvevel.yueduying.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.service.model.UserMedals
import com.alvevel.base.utils.GlideUtils
import com.alvevel.yueduying.databinding.ItemAchieveImageBinding
import org.greenrobot.eventbus.EventBus

class AchieveRVAdapter(var context: FragmentActivity, var arrayList: ArrayList<UserMedals.UserMedal>) :
    RecyclerView.Adapter<AchieveRVAdapter.ViewHolder>() {

    /** 成就奖章 */
    class ViewHolder(var binding: ItemAchieveImageBinding) : RecyclerView.ViewHolder(binding.root) {
        val itemViewBinding: ItemAchieveImageBinding
            get() = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAchieveImageBinding .inflate(context.layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * The filter is set in both branches because holders are recycled. Without the null reset, a
     * gray filter left by an unowned medal would stay on an owned medal bound into the same view
     * later.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataModel = arrayList[position]

        // When medal is null, no image load is started for this cell.
        dataModel.medal?.apply {
            GlideUtils.loadRoundPic(context, this.resource?.staticImg?.url, holder.itemViewBinding.ivAchieveIcon)
        }

        // 未获得的成就显示为灰色
        if(!dataModel.owned) {
            val matrix = ColorMatrix()
            // Saturation 0 keeps only each pixel's luminance, which turns the icon grayscale.
            matrix.setSaturation(0F)
            holder.itemViewBinding.ivAchieveIcon.colorFilter = ColorMatrixColorFilter(matrix)
        }else {
            holder.itemViewBinding.ivAchieveIcon.colorFilter  = null
        }

        holder.itemViewBinding.root.setOnClickListener {
            // The posted event is the UserMedal object itself, taken from the list at the position
            // captured during this bind.
            EventBus.getDefault().post(arrayList[position])

        }
    }


    override fun getItemCount(): Int {
        return arrayList.size
    }


}
