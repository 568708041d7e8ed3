/*
 * Shows a growing list of scanned books in a RecyclerView, one row per entry with a name and a
 * level-prefixed lecture range. Entries arrive only through addData, which flags them, appends
 * them, announces the insertion and scrolls to the end. The next bind reads and clears that flag
 * to highlight the row once, and a delayed callback then turns its text back to white.
 */
package com.alvevel.yueduying.adapter

import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.service.model.ScanBookList
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.ItemInBookListBinding

class BookListAdapter(
    var context: FragmentActivity,
    var recyclerView: RecyclerView
) : RecyclerView.Adapter<BookListAdapter.ViewHolder>() {


    private val arrayList = ArrayList<ScanBookList>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding: ItemInBookListBinding =
            ItemInBookListBinding.inflate(context.layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val sb: ScanBookList = arrayList[position]

        // Text is set only when the entry has a verification book. The range is the level prefix
        // followed directly by the lecture range, so course name "Book L3" with range "1-5" shows
        // "L31-5".
        sb.verficationBook?.let { vb ->
            holder.itemViewBinding.tvBookName.text = vb.name
            holder.itemViewBinding.tvBookRange.text = getLevelStr(vb.courseName) + vb.lectureRange
        }

        // The flag is cleared here, so the highlight appears only on the first bind after addData,
        // and later rebinds of the same row take the white branch.
        if (sb.tobeAdd) {
            sb.tobeAdd = false
            holder.itemViewBinding.tvBookRange.setTextColor(context.getColor(R.color.c_ff5005))
            holder.itemViewBinding.tvBookName.setTextColor(context.getColor(R.color.c_ff5005))
            // newly added items are highlighted for a moment, then return to the normal color
            holder.itemViewBinding.tvBookName.postDelayed({
                holder.itemViewBinding.tvBookRange.setTextColor(context.getColor(R.color.white))
                holder.itemViewBinding.tvBookName.setTextColor(context.getColor(R.color.white))
            }, 3000)
        } else {
            holder.itemViewBinding.tvBookRange.setTextColor(context.getColor(R.color.white))
            holder.itemViewBinding.tvBookName.setTextColor(context.getColor(R.color.white))
        }

    }


    fun addData(scanBook: ScanBookList) {
        scanBook.tobeAdd = true
        arrayList.add(scanBook)
        notifyItemInserted(arrayList.size - 1)
        scrollToPosition(arrayList.size - 1)
    }

    /**
     * Requires the RecyclerView to use a LinearLayoutManager, because any other layout manager
     * makes this cast throw.
     */
    private fun scrollToPosition(index: Int) {
        (recyclerView.layoutManager as LinearLayoutManager).scrollToPosition(index)
    }

    /**
     * Checks L1 through L4 in that order and returns the first one contained in the text. It
     * returns an empty string when none matches or the text is empty, and "Level L12" yields "L1"
     * because that check comes first.
     */
    fun getLevelStr(level: String): String {
        if (TextUtils.isEmpty(level)) {
            return ""
        } else {
            var levelStr =
                if (level.contains("L1")) "L1" else if (level.contains("L2")) "L2" else if (level.contains(
                        "L3"
                    )
                ) "L3" else if (level.contains(
                        "L4"
                    )
                ) "L4" else ""
            return levelStr
        }
    }


    override fun getItemCount(): Int {
        return arrayList.size
    }

    class ViewHolder(var binding: ItemInBookListBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        val itemViewBinding: ItemInBookListBinding
            get() = binding

    }
}
