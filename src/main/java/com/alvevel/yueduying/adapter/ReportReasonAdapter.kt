/*
 * Keeps the checked index in the adapter rather than in the views, and every bind sets the check
 * mark from it, so recycled rows always show the right state.
 */
package com.alvevel.yueduying.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Report reasons as a single-choice list; a tap checks that reason and hands it to getReason.
 */
class ReportReasonAdapter(
    private val list: List<String>,
    private val getReason: ((String) -> Unit)? = null
) : RecyclerView.Adapter<ReportReasonAdapter.ReasonHolder>() {

    /**
     * NO_POSITION until the first tap, so no reason starts checked.
     */
    private var checkedPosition = RecyclerView.NO_POSITION

    class ReasonHolder(val textView: CheckedTextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
        return ReasonHolder(view)
    }

    override fun onBindViewHolder(holder: ReasonHolder, position: Int) {
        holder.textView.text = list[position]
        holder.textView.isChecked = position == checkedPosition
        holder.itemView.setOnClickListener {
            // Read at tap time; NO_POSITION means the row is being removed, so the tap is ignored.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val old = checkedPosition
            checkedPosition = pos
            // Rebinds only the old and new rows. For example, with row 2 checked, a tap on row 4
            // refreshes rows 2 and 4; tapping row 2 again rebinds it twice and reports the same
            // reason again.
            if (old != RecyclerView.NO_POSITION) notifyItemChanged(old)
            notifyItemChanged(pos)
            getReason?.invoke(list[pos])
        }
    }
}
