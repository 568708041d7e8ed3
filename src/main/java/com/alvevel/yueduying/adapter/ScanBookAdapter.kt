/*
 * Lists scanned books one after another, showing each book's name and its level label followed by
 * the lecture range. addData flags a new book, appends it and scrolls to it. onBindViewHolder then
 * shows that book in an accent colour once and clears the flag, so later binds draw it white. The
 * adapter needs the RecyclerView it serves, whose layout manager must be a LinearLayoutManager for
 * the scroll step to work.
 */
package com.alvevel.yueduying.adapter

import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BookListItemViewBinding
import com.alvevel.base.service.model.CourseVerification
import com.palfish.reading.camp.R

class ScanBookAdapter(var context: FragmentActivity, var recyclerView: RecyclerView) :
    RecyclerView.Adapter<ScanBookAdapter.BookViewHolder>() {

    private var arrayList = ArrayList<CourseVerification>()

    class BookViewHolder(var binding: BookListItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val itemViewBinding: BookListItemViewBinding
            get() = binding
    }

    /**
     * The cast throws if the layout manager is null or is not a LinearLayoutManager.
     */
    private fun scrollToPosition(position: Int) {
        val manager = recyclerView.layoutManager as LinearLayoutManager
        manager.scrollToPosition(position)
    }

    /**
     * The new book always goes at the end, so the inserted index and the scrolled-to index are
     * both the last one; for example, with two books already shown, both calls use index 2.
     */
    fun addData(scanBook: CourseVerification){
        scanBook.tobeAdd = true
        arrayList.add(scanBook)
        notifyItemInserted(arrayList.size - 1)
        scrollToPosition(arrayList.size - 1)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Checks L1 through L4 in that order and returns the first one the level text contains, or
     * else an empty string; for example, "Reading L2" gives "L2".
     */
    fun getLevelStr(level: String):String{
        if (TextUtils.isEmpty(level)) {
            return ""
        }
        if (level.contains("L1")) {
            return "L1"
        }
        if (level.contains("L2")) {
            return "L2"
        }
        if (level.contains("L3")) {
            return "L3"
        }
        if (level.contains("L4")) {
            return "L4"
        }
        return ""
    }

    override fun onBindViewHolder(holder: BookViewHolder, position: Int) {
        val book = arrayList[position]
        val v = book.verficationBook
        // Name and range are set only when the verification book is present.
        if (v!= null){
            holder.itemViewBinding.tvBookName.text = v.name
            holder.itemViewBinding.tvBookRange.text = getLevelStr(v.courseName) + v.lectureRange
        }
        if (book.tobeAdd){
            // A newly added book is highlighted, then turns back to white after 3 seconds
            book.tobeAdd = false
            holder.itemViewBinding.tvBookRange.setTextColor(context.getColor(R.color.c_ff5005))
            holder.itemViewBinding.tvBookName.setTextColor(context.getColor(R.color.c_ff5005))
            // Posted on the view, so the colour reset runs on the main thread about 3 seconds
            // after binding.
            holder.itemViewBinding.tvBookName.postDelayed({
                holder.itemViewBinding.tvBookRange.setTextColor(context.getColor(R.color.white))
                holder.itemViewBinding.tvBookName.setTextColor(context.getColor(R.color.white))
            },3000)
        }else{
            holder.itemViewBinding.tvBookRange.setTextColor(context.getColor(R.color.white))
            holder.itemViewBinding.tvBookName.setTextColor(context.getColor(R.color.white))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookViewHolder {
        val binding = BookListItemViewBinding.inflate(context.layoutInflater, parent, false)
        return BookViewHolder(binding)
    }
}
