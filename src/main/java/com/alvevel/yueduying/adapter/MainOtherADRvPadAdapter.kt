/*
 * Shows one ad per item in a Lottie view. Each ad's picture is loaded through GlideUtils by its
 * material type, and a tap opens that ad's route through the router.
 */
package com.alvevel.yueduying.adapter

import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.alvevel.base.utils.GlideUtils
import com.alvevel.business.adsdk.data.ADUrlData
import com.alvevel.yueduying.databinding.ItemInMainOtherAdRvPadAdapterBinding
import com.obvalia.router.Route

class MainOtherADRvPadAdapter(var context:FragmentActivity,var adDataList:List<ADUrlData>):
    RecyclerView.Adapter<MainOtherADRvPadAdapter.ADViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ADViewHolder {
        val binding = ItemInMainOtherAdRvPadAdapterBinding.inflate(context.layoutInflater, parent, false)
        return ADViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return adDataList.size
    }

    override fun onBindViewHolder(holder: ADViewHolder, position: Int) {
        val imgUrl = adDataList[position].url
        GlideUtils.loadAllTypeImg(context,imgUrl,holder.getLottieView(),ADUrlData.getMaterialType(adDataList[position].materialType))
        holder.getLottieView().setOnClickListener {
            // The route is looked up at tap time using the position captured at bind. It therefore
            // reads whatever adDataList holds at that index when the tap happens.
            val route = adDataList[position].route1
            Route.instance().openUrl(context,route)
        }
    }

    class ADViewHolder(var binding: ItemInMainOtherAdRvPadAdapterBinding):RecyclerView.ViewHolder(binding.root){

        fun getLottieView(): LottieAnimationView{
            // The inflated layout's root is itself the LottieAnimationView, so the binding root is
            // returned directly.
            return binding.root
        }
    }
}
