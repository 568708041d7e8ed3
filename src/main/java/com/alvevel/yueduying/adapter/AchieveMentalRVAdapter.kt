/*
 * Shows one grid of medal images. Each row loads the medal's static image URL into the icon and
 * draws unowned medals with no color. Tapping a row posts that UserMedal object on the default
 * EventBus, so a subscriber elsewhere can react to it. The adapter keeps the list it was given and
 * never changes it.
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

/**
 * Keeps a reference to the caller's list. Rows and the item count always follow its current
 * contents.
 */
class AchieveMentalRVAdapter(var context:FragmentActivity,private val arrayList:ArrayList<UserMedals.UserMedal>):RecyclerView.Adapter<AchieveMentalRVAdapter.ViewHolder>() {
    class ViewHolder(var binding:ItemAchieveImageBinding):RecyclerView.ViewHolder(binding.root) {
        val itemViewBinding: ItemAchieveImageBinding
            get() = binding
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemAchieveImageBinding.inflate(context.layoutInflater, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = arrayList[position]

        if (data != null) {
            data.medal?.let {
                // The URL is read through a nullable chain, so a medal with no resource or image
                // passes a null URL to the loader.
                GlideUtils.loadRectangleImg(context, it.resource?.staticImg?.url,holder.itemViewBinding.ivAchieveIcon)
            }
        }


        // Medals not yet owned are shown in grayscale
        if (data == null || data.owned){
            // Clearing the filter matters because views are recycled. A view that last showed an
            // unowned medal would otherwise stay gray.
            holder.itemViewBinding.ivAchieveIcon.colorFilter = null
        }else{
            val colorMatrix = ColorMatrix()
            // A saturation of 0 maps every color to its gray level.
            colorMatrix.setSaturation(0F)
            holder.itemViewBinding.ivAchieveIcon.colorFilter=(ColorMatrixColorFilter(colorMatrix))
        }

        holder.itemViewBinding.root.setOnClickListener{
            // The medal object itself is the event, so subscribers receive it by its type,
            // UserMedals.UserMedal.
            EventBus.getDefault().post(arrayList[position])
        }

    }

    override fun getItemCount(): Int {
        return arrayList.size
    }




}
