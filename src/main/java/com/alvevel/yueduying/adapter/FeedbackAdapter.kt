/*
 * Shows feedback entries in a RecyclerView, each row with its content, a reply marker, and a date
 * plus category label. Tapping a row opens MySugDetailActivity with that entry. The adapter keeps
 * its own dataList copy of the list passed in. addData and replaceData change only that copy, then
 * redraw every row with notifyDataSetChanged.
 */
package com.alvevel.yueduying.adapter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemInMySugBinding
import com.alvevel.base.service.model.MySuggestion
import com.alvevel.base.utils.DateUtils
import com.alvevel.yueduying.ui.MySugDetailActivity

class FeedbackAdapter(var context: FragmentActivity, var list: ArrayList<MySuggestion.FeedBack>?) :
    RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHolder>() {

    /**
     * Rows are drawn from this internal copy, not from the constructor's list property, so
     * changing that property later does not change what is shown.
     */
    private val dataList: MutableList<MySuggestion.FeedBack> = ArrayList()

    init {
        dataList.clear()
        list?.let { dataList.addAll(it) }
    }

    /**
     * Appends after the existing rows, which suits loading more pages; a null list is ignored and
     * triggers no refresh.
     */
    fun addData(list: ArrayList<MySuggestion.FeedBack>?){
        if (list != null) {
            dataList.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Unlike addData, this clears the rows first, which suits a refresh; a null list leaves the
     * current rows in place rather than emptying them.
     */
    fun replaceData(list: ArrayList<MySuggestion.FeedBack>?){
        if (list != null) {
            dataList.clear()
            dataList.addAll(list)
            notifyDataSetChanged()
        }
    }

    var isPlaying: Boolean = false
    var preClickIndex: Int = 0

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        val data = dataList[position]
        holder.itemViewBinding.tvContent.text = data.content
        // The reply marker is hidden when reply is null or empty.
        holder.itemViewBinding.tvHasReply.visibility = if (TextUtils.isEmpty(data.reply)) View.GONE else View.VISIBLE
        // Only the three known category values get a label; any other value leaves tail empty, so
        // the line shows just the date.
        var tail = ""
        if (data.category == "software"){
            tail = "  反馈软件问题"
        }else if (data.category == "delivery"){
            tail = "  反馈发货问题"
        }else if (data.category == "course"){
            tail = "  反馈课程问题"
        }

        // createAt is multiplied by 1000, so it is treated as seconds and passed on as
        // milliseconds; for example, 1600000000 becomes 1600000000000.
        holder.itemViewBinding.tvTimeType.text = DateUtils.getYearMonthDay(data.createAt * 1000) + tail
        holder.itemViewBinding.root.setOnClickListener {
            val bundle = Bundle()
            // The entry travels inside a Bundle stored under "activity_extra", so
            // MySugDetailActivity must unpack it in the same two steps, and MySuggestion.FeedBack
            // must be Serializable.
            bundle.putSerializable("activity_extra_params_key", data)
            val intent = Intent(context, MySugDetailActivity::class.java)
            intent.putExtra("activity_extra", bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        val binding = ItemInMySugBinding.inflate(context.layoutInflater, parent, false)
        return FeedbackViewHolder(binding)
    }

    class FeedbackViewHolder(var binding: ItemInMySugBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val itemViewBinding: ItemInMySugBinding
            get() = binding
    }
}
