/*
 * Binds ad entries to pages, each page a rounded Lottie view that shows the ad's picture and opens
 * its route when tapped. The corner radius is chosen by isTopBanner. The picture comes from the
 * URL through GlideUtils with the entry's material type, or from a drawable resource when there is
 * no URL. Taps go through the router. The list and the banner flag are fixed per adapter instance,
 * so every page of one adapter gets the same radius.
 */
package com.alvevel.yueduying.adapter

import android.text.TextUtils
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.alvevel.base.utils.GlideUtils
import com.alvevel.base.utils.IntConstants
import com.alvevel.base.widget.RoundLottieView
import com.alvevel.business.adsdk.data.ADUrlData
import com.alvevel.yueduying.databinding.ItemInMainAdVpAdapterBinding
import com.obvalia.router.Route

class MainADVPAdapter(
    var context:FragmentActivity,var adDataList:List<ADUrlData>,var isTopBanner:Boolean
): RecyclerView.Adapter<MainADVPAdapter.ADViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ADViewHolder {
        val binding = ItemInMainAdVpAdapterBinding.inflate(context.layoutInflater, parent, false)
        return ADViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return adDataList.size
    }

    override fun onBindViewHolder(holder: ADViewHolder, position: Int) {
        if (isTopBanner){
            holder.lottieView.setRadius(IntConstants.dp20.toInt())
        }else{
            holder.lottieView.setRadius(IntConstants.dp18.toInt())
        }

        val imgUrl = adDataList[position].url
        val route = adDataList[position].route1
        val drawableRes = adDataList[position].drawableId
        // The URL takes priority. The drawable is used only when the URL is empty and the resource
        // id is non-zero. When both are absent, nothing is loaded in this bind.
        if(!TextUtils.isEmpty(imgUrl)){
            GlideUtils.loadAllTypeImg(context,imgUrl,holder.lottieView,
                ADUrlData.getMaterialType(adDataList[position].materialType)
            )
        }else if (drawableRes != 0){
            holder.lottieView.setImageResource(drawableRes)
        }

        holder.lottieView.setOnClickListener {
            // An empty route leaves the tap with no effect instead of calling the router.
            if(!TextUtils.isEmpty(route)){
                Route.instance().openUrl(context,route)
            }
        }
    }

    class ADViewHolder(var binding: ItemInMainAdVpAdapterBinding):RecyclerView.ViewHolder(binding.root){
        /**
         * The inflated layout's root is itself the RoundLottieView, so no child lookup is needed.
         */
        val lottieView: RoundLottieView
            get() = binding.root
    }
}
