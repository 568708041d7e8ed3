/*
 * Lays out ads two per row: row n shows ad 2n on top and ad 2n+1 underneath. Each picture is
 * loaded through GlideUtils by its material type and opens its route through the router on tap. A
 * list with an odd count leaves the last row's bottom slot hidden.
 */
package com.alvevel.yueduying.adapter

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.alvevel.base.utils.GlideUtils
import com.alvevel.business.adsdk.data.ADUrlData
import com.alvevel.yueduying.databinding.ItemInMainOtherAdRvAdapterBinding
import com.obvalia.router.Route

class MainOtherADRvAdapter(var context:FragmentActivity, private var adDataList:List<ADUrlData>):
    RecyclerView.Adapter<MainOtherADRvAdapter.ADViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ADViewHolder {
        val binding =
            ItemInMainOtherAdRvAdapterBinding.inflate(context.layoutInflater, parent, false)
        return ADViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Rounds up so an odd leftover ad still gets a row. For example, 5 ads give ceil(2.5) = 3
        // rows, and an empty list gives 0.
        return Math.ceil(adDataList.size / 2.0).toInt()
    }

    override fun onBindViewHolder(holder: ADViewHolder, position: Int) {
        //holder.otherADItemBinding是Glide加载必须使用RoundLottieView的基础类LottieAnimationView接收
        val topADData = adDataList[position*2]
        GlideUtils.loadAllTypeImg(context,topADData.url,holder.otherADItemBinding.ivTopAd,ADUrlData.getMaterialType(topADData.materialType))
        holder.otherADItemBinding.ivTopAd.setOnClickListener {
            Route.instance().openUrl(context,topADData.route1)
        }

        var bottomADData:ADUrlData? = null
        // For 5 ads, row 2 shows index 4 on top and then checks 5 > 5. That check fails, so the
        // row has no bottom ad.
        if (adDataList.size > position*2+1){
            bottomADData = adDataList[position*2+1]
        }

        if (bottomADData != null){
            // Holders are recycled, so a bottom slot hidden for an earlier odd row must be made
            // visible again before reuse.
            if (holder.otherADItemBinding.ivBottomAd.visibility != View.VISIBLE){
                holder.otherADItemBinding.ivBottomAd.visibility = View.VISIBLE
            }
            GlideUtils.loadAllTypeImg(context,bottomADData.url,holder.otherADItemBinding.ivBottomAd,ADUrlData.getMaterialType(bottomADData.materialType))
            holder.otherADItemBinding.ivBottomAd.setOnClickListener {
                Route.instance().openUrl(context,bottomADData.route1)
            }
        }else{
            // INVISIBLE rather than GONE keeps the slot's space in the layout while hiding it.
            holder.otherADItemBinding.ivBottomAd.visibility = View.INVISIBLE
        }
    }

    class ADViewHolder(var binding: ItemInMainOtherAdRvAdapterBinding):RecyclerView.ViewHolder(binding.root){

        val otherADItemBinding: ItemInMainOtherAdRvAdapterBinding
            get() = binding
    }
}
