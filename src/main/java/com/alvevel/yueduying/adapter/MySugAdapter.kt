/*
 * Lists the user's feedback entries, showing the content, a reply marker and a date with a
 * category label, and opens a detail screen when a row is tapped. The adapter keeps its own copy
 * of the entries. The constructor list is copied once in init, and later changes go through
 * replaceData or addData, each of which triggers a full refresh.
 */
package com.alvevel.yueduying.adapter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.service.model.MySuggestion
import com.alvevel.base.utils.TimeUtils
import com.alvevel.yueduying.databinding.ItemInMySugBinding
import com.alvevel.yueduying.ui.MySugDetailActivity

class MySugAdapter(
    var context: FragmentActivity,
    var list: ArrayList<MySuggestion.FeedBack>?
) :
    RecyclerView.Adapter<MySugAdapter.SugItemViewHolder>() {
    private val dataList: MutableList<MySuggestion.FeedBack> = ArrayList()

    /**
     * Copying the entries means later changes to the passed list are not seen by the adapter, and
     * a null list starts it empty.
     */
    init {
        dataList.clear()
        list?.let { dataList.addAll(it) }
    }

    var preClickIndex = 0
    var isPlaying = false

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SugItemViewHolder {
        val binding: ItemInMySugBinding =
            ItemInMySugBinding.inflate(context.getLayoutInflater(), parent, false)
        return SugItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: SugItemViewHolder,
        position: Int
    ) {
        val feedBack = this.dataList[position]

        holder.itemViewBinding.tvContent.text = feedBack.content
        holder.itemViewBinding.tvHasReply.setVisibility(if (TextUtils.isEmpty(feedBack.reply)) View.GONE else View.VISIBLE)
        // Only the three known category values get a label, each with two leading spaces to
        // separate it from the date, and any other value adds nothing.
        val strServiceType = if (feedBack.category == "software") "  反馈软件问题" else if (feedBack.category == "delivery") "  反馈发货问题" else if (feedBack.category == "course") "  反馈课程问题" else ""
        // createAt is multiplied by 1000, treating it as seconds and passing milliseconds to the
        // formatter.
        holder.itemViewBinding.tvTimeType.text = TimeUtils.getYearMonthDay(feedBack.createAt * 1000) + strServiceType
        holder.itemViewBinding.root.setOnClickListener {
            val params = Bundle()
            params.putSerializable(
                "activity_extra_params_key",
                feedBack
            )
            // The tapped entry travels as a Serializable inside a Bundle stored under the
            // "activity_extra" extra.
            val intent = Intent(
                (context),
                MySugDetailActivity::class.java
            )
            intent.putExtra(
                "activity_extra",
                params
            )
            context.startActivity(intent)
        }

    }

    /**
     * A null list is ignored and keeps the current rows, unlike an empty list, which clears them.
     */
    fun replaceData(list: ArrayList<MySuggestion.FeedBack>?) {
        if (list == null) {
            return
        }

        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: ArrayList<MySuggestion.FeedBack>?) {
        if (list == null) {
            return
        }

        dataList.addAll(list)
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    class SugItemViewHolder(var binding: ItemInMySugBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val itemViewBinding: ItemInMySugBinding
            get() = binding
    }

}
