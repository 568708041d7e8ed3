/*
 * Spreads the medal list over swipeable pages of at most 8. The list is split once when the
 * adapter is built. Each page then gets its own 4-column grid backed by a new AchieveRVAdapter
 * over that page's slice. Reassigning arrayList afterwards does not re-split it.
 */
package com.alvevel.yueduying.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.service.model.UserMedals
import com.alvevel.yueduying.databinding.ItemInVpAchieveBinding

class AchieveVPAdapter(var context: FragmentActivity, var arrayList: ArrayList<UserMedals.UserMedal>) :
    RecyclerView.Adapter<AchieveVPAdapter.VpViewHolder>() {
    /**
     * This must stay declared above rvList, because property initializers run top to bottom. If it
     * came later, splitArr would read it as 0 and divide by zero.
     */
    private val pageCount = 8 //每页展示8个成就

    private var rvList: ArrayList<ArrayList<UserMedals.UserMedal>> = splitArr(arrayList)

    class VpViewHolder(var binding: ItemInVpAchieveBinding) : RecyclerView.ViewHolder(binding.root) {
        val itemViewBinding: ItemInVpAchieveBinding
            get() = binding
    }

    /**
     * For example, 19 medals gives 19 % 8 = 3, so there are 2 + 1 = 3 groups: indices 0–7, 8–15
     * and 16–18. An empty list yields no groups, so no pages.
     */
    private fun splitArr(array: ArrayList<UserMedals.UserMedal>):ArrayList<ArrayList<UserMedals.UserMedal>>{
        ///需要分的组数分几个，有余数就加 1
        val group = if (array.size % pageCount == 0) (array.size) / pageCount  else (array.size) / pageCount + 1
        val list = arrayListOf<ArrayList<UserMedals.UserMedal>>()  ///小组集合
        for (i in 0 until group) {
            var j = i * pageCount ///每次循环的开始位置
            var k = 0
            val childList = arrayListOf<UserMedals.UserMedal>()
            // The loop stops at 8 items or at the end of the list, whichever comes first, so only
            // the last page can be short.
            while (k < pageCount && j < array.size) {
                childList.add(array[j])
                k++
                j++
            }
            list.add(childList)  ///把分好的小组赋值给集合
        }
        return list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VpViewHolder {
        val binding = ItemInVpAchieveBinding .inflate(context.layoutInflater, parent, false)
        return VpViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VpViewHolder, position: Int) {
        // With 4 columns, a full page of 8 fills two rows. A new layout manager and inner adapter
        // are created on every bind.
        holder.itemViewBinding.rvAchieveGrid.layoutManager = GridLayoutManager(context, 4)
        holder.itemViewBinding.rvAchieveGrid.adapter = AchieveRVAdapter(context, rvList[position])
    }

    override fun getItemCount(): Int {
        return rvList.size
    }
}
