/*
 * Shows one page of medal icons, loading each static image through GlideImageHelper and greying
 * out medals the user does not own with a zero-saturation color filter. A tap posts the UserMedal
 * on the default EventBus.
 */
package com.alvevel.yueduying.achievement.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.service.model.UserMedals
import app.binding.AchieveImageBinding
import com.alvevel.base.utils.GlideImageHelper
import org.greenrobot.eventbus.EventBus

/**
 * 成就页面 - 勋章
 * 适用于有分页、格子排列的列表
 */
class MedalRVAdapter(var context: FragmentActivity, private val arrayList: ArrayList<UserMedals.UserMedal>) :
    RecyclerView.Adapter<MedalRVAdapter.MedalViewHolder>() {

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: MedalViewHolder, position: Int) {
        val userMedal: UserMedals.UserMedal? = arrayList[position]
        if (userMedal?.medal != null) {
            val url: String? = userMedal?.medal?.resource?.staticImg?.url
            GlideImageHelper.loadRectangleImg(context, url, holder.itemViewBinding.ivAchieveIcon)
        }
        // owned is force-unwrapped, so any non-null medal item must have a non-null owned flag.
        if (userMedal != null && !userMedal?.owned!!) {
            val saturation = ColorMatrix().apply {
                setSaturation(0f)
            }
            holder.itemViewBinding.ivAchieveIcon.colorFilter = ColorMatrixColorFilter(saturation)
        } else {
            // Resetting the filter matters because holders are recycled; otherwise an owned medal
            // could keep the grey filter from an earlier item.
            holder.itemViewBinding.ivAchieveIcon.colorFilter = null
        }
        // The tapped item is reread from the list using the position captured at bind time.
        holder.itemViewBinding.root.setOnClickListener(View.OnClickListener {
            EventBus.getDefault().post(arrayList[position]) })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedalViewHolder {
        val binding = AchieveImageBinding.inflate(context.layoutInflater, parent, false)
        return MedalViewHolder(binding)
    }

    class MedalViewHolder(var binding: AchieveImageBinding) : RecyclerView.ViewHolder(binding.root) {
        val itemViewBinding: AchieveImageBinding
            get() = binding
    }
}
