/*
 * Lists four fixed user-level images, marks the one matching the current level, and reports taps
 * through itemClickListener with the image resource, position and view.
 */
package com.alvevel.yueduying.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.inter.ItemClickListener
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.ItemInSetUserLevelBinding

class SetUserLevelAdapter(var context: FragmentActivity, var userlevel: Int) :
    RecyclerView.Adapter<SetUserLevelAdapter.ViewHolder>() {

    var itemClickListener: ItemClickListener? = null

    private val drawableArray = ArrayList<Int>()

    init {
        // A level of 0 is treated as level 1, so the first image gets the current marker.
        if (userlevel == 0) {
            userlevel = 1
        }
        drawableArray.add(R.drawable.set_user_level_1)
        drawableArray.add(R.drawable.set_user_level_2)
        drawableArray.add(R.drawable.set_user_level_3)
        drawableArray.add(R.drawable.set_user_level_4)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var binding = ItemInSetUserLevelBinding.inflate(context.layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return drawableArray.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.binding.ivUserLevel.setImageResource(drawableArray[position])
        // Levels are 1-based: level 3 marks position 2.
        holder.binding.ivCurTag.visibility = if (position + 1 == userlevel)View.VISIBLE else View.GONE
        holder.binding.root.setOnClickListener {
            // The first argument is the drawable resource id, not the level number.
            itemClickListener?.onItemClickListener(drawableArray[position], position, it)
        }
    }

    class ViewHolder(var binding: ItemInSetUserLevelBinding) : RecyclerView.ViewHolder(binding.root)
}
