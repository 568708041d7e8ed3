/*
 * Binds a list of MainBookList.UserLectures to book-cover rows, each with a lock icon, a
 * read-state badge, a title and a cover loaded through GlideUtils. Rows are read from a private
 * dataList copy: the constructor list fills it once, replaceAllData swaps all of it and
 * replaceClickData swaps one slot. Clicks go to itemClickListener with the bound item and
 * position, and binding records where the row matching currStudyId sits.
 */
package com.alvevel.yueduying.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.inter.ItemClickListener
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.GlideUtils
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.IncludeBookCoverInMainBinding

class MainBookShelfAdapter(
    var context: FragmentActivity,
    var list: ArrayList<MainBookList.UserLectures>
) : RecyclerView.Adapter<MainBookShelfAdapter.BookShelfViewHolder>() {

    class BookShelfViewHolder(
        var binding: IncludeBookCoverInMainBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val itemViewBinding: IncludeBookCoverInMainBinding
            get() = binding
    }

    /**
     * Only written in onBindViewHolder, so it holds the matching row's position only after that
     * row has been bound; until then it stays 0.
     */
    var currStudyIndex = 0 // 当前在学的lecture的位置
    var itemClickListener: ItemClickListener? = null
    var currStudyId: Long? = null // 当前要在学的lecture id, -1表示没有要在学的课
    var showTag = true // 是否要显示 阅读状态

    // 私有集合
    private val dataList = mutableListOf<MainBookList.UserLectures>()

    init {
        // Set to -1 before any bind, which by the field's own convention means no lecture is
        // marked as being studied.
        currStudyId = -1
        dataList.clear()
        // Copies the constructor list, so later changes to list are not seen here; replaceAllData
        // is the way to change the rows.
        dataList.addAll(list)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookShelfViewHolder {
        val binding = IncludeBookCoverInMainBinding.inflate(context.layoutInflater)
        return BookShelfViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BookShelfViewHolder, position: Int) {
        val data = dataList[position]
        data?.let {
            it.studyCount // 显示几课可读、可听、可练

            // 是否锁定状态
            if (it.status == 2) {
                holder.itemViewBinding.ivLock.visibility = View.VISIBLE
            } else {
                holder.itemViewBinding.ivLock.visibility = View.GONE
            }

            // 阅读状态 未读、在读、读完
            if (showTag) {
                when {
                    // A studyRate of 0 picks the unread badge whatever studyFinish says; any other
                    // rate, e.g. 40, lets studyFinish choose finished or reading.
                    it.studyRate == 0 -> holder.itemViewBinding.tvReadStatus.setBackgroundResource(R.drawable.main_book_unread)
                    else -> {
                        when (it.studyFinish) {
                            true -> holder.itemViewBinding.tvReadStatus.setBackgroundResource(R.drawable.main_book_finish)
                            false -> holder.itemViewBinding.tvReadStatus.setBackgroundResource(R.drawable.main_book_reading)
                        }
                    }
                }
            } else {
                // tvReadStatus is hidden here but never set back to VISIBLE, so a recycled row
                // keeps it hidden if showTag later becomes true.
                holder.itemViewBinding.tvReadStatus.visibility = View.GONE
            }

            // 标记当前学习index
            it.lecture?.let { lec ->
                if (currStudyId != null && currStudyId == lec.id) {
                    currStudyIndex = position
                }
                holder.itemViewBinding.tvBookName.text = lec.name
                GlideUtils.loadBookCover(
                    context,
                    lec.frontPicture?.url,
                    holder.itemViewBinding.ivBookCover
                )
            }

            // The lambda captures this bind's item and position; a rebind after replaceClickData
            // or replaceAllData installs a new listener with the new item.
            holder.itemViewBinding.root.setOnClickListener { view ->
                itemClickListener?.onItemClickListener(it, position, view)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun replaceAllData(list: ArrayList<MainBookList.UserLectures>) {
        dataList.clear()
        dataList.addAll(list)
        // Full refresh: every visible row is rebound, which also re-runs the currStudyIndex check.
        notifyDataSetChanged()
    }

    fun replaceClickData(clickIndex: Int, userLectures: MainBookList.UserLectures) {
        // clickIndex must be within 0 until itemCount or the list set throws; only that one row is
        // rebound.
        dataList[clickIndex] = userLectures
        notifyItemChanged(clickIndex)
    }
}
