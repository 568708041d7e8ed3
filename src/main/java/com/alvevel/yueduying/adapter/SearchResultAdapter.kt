/*
 * Shows lecture search results as book cards drawn from dataList. dataList starts as a copy of the
 * constructor list and changes through addData, clearAllData and replaceAllData, each of which
 * redraws every row. A card shows a lock icon unless status is 4, a progress or finished badge,
 * and the cover. The title is hidden when isBookCoverSearch is set. Clicks go to itemClickListener
 * with the entry, its position and the view.
 */
package com.alvevel.yueduying.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.yueduying.databinding.IncludeSearchResultItemBinding
import com.palfish.reading.camp.R
import app.listener.ItemClickListener

class SearchResultAdapter(
    var context: FragmentActivity,
    var list: ArrayList<MainBookList.UserLectures>,
    var isBookCoverSearch: Boolean
) :
    RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder>() {

    /**
     * Set during binding to the position whose lecture id equals currStudyId.
     */
    private var currStudyIndex: Int = 0
    private var currStudyId: Long? = -1L
    var itemClickListener: ItemClickListener? = null
    /**
     * Kept apart from the list property: all later changes go only here, and list keeps its
     * initial contents.
     */
    private val dataList: MutableList<MainBookList.UserLectures>

    class SearchResultViewHolder(var binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Each view comes from casting the binding, so a binding of another type throws
        // ClassCastException when the holder is built.
        var tvReadStatus: TextView = (binding as IncludeSearchResultItemBinding).tvReadStatus
        var tvBookName: TextView = (binding as IncludeSearchResultItemBinding).tvBookName
        var ivBookCover: ImageView = (binding as IncludeSearchResultItemBinding).ivBookCover
        var root: View = (binding as IncludeSearchResultItemBinding).root
        var ivLockStatus: View = (binding as IncludeSearchResultItemBinding).ivLock
    }

    init {
        dataList = arrayListOf()
        dataList.clear()
        dataList.addAll(list)
    }

    /**
     * Appends without checking for duplicates, so an entry passed twice shows twice.
     */
    fun addData(list: ArrayList<MainBookList.UserLectures>) {
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun clearAllData() {
        dataList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The caller's entries are copied, so later changes to the passed list are not shown until
     * another call.
     */
    fun replaceAllData(list: ArrayList<MainBookList.UserLectures>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(userLecturesViewHolder: SearchResultViewHolder, i: Int) {
        // This local list hides the constructor property of the same name.
        val list = dataList[i]
        list?.let {
            // Status 4 means unlocked here, the same test ExperienceCourseAdapter uses for courses
            // other than 150007.
            userLecturesViewHolder.ivLockStatus.visibility = if (it.status == 4) View.GONE else View.VISIBLE
            // The badge is hidden at 0% progress. Otherwise it shows the percentage until
            // studyFinish is true, then the finish text. Example: studyRate 45 with studyFinish
            // false shows "45%".
            userLecturesViewHolder.tvReadStatus.visibility = if (it.studyRate == 0) View.GONE else View.VISIBLE
            if (!it.studyFinish) {
                userLecturesViewHolder.tvReadStatus.setBackgroundResource(R.drawable.bg_book_reading)
                userLecturesViewHolder.tvReadStatus.text = "${it.studyRate}%"
            } else {
                userLecturesViewHolder.tvReadStatus.setBackgroundResource(R.drawable.bg_book_finish)
                userLecturesViewHolder.tvReadStatus.text = context.getText(R.string.finish)
            }
            it.lecture?.let { likeBook ->
                if (currStudyId != null) {
                    val currStudyId = currStudyId
                    if (currStudyId == likeBook.id) {
                        currStudyIndex = i
                    }
                }
                // Cover searches show the image only, with no title.
                if (isBookCoverSearch) {
                    userLecturesViewHolder.tvBookName.visibility = View.GONE
                } else {
                    userLecturesViewHolder.tvBookName.text = likeBook.name
                }
                GlideImageHelper.loadBookCover(context, likeBook.frontPicture?.url, userLecturesViewHolder.ivBookCover)
            }

            // The listener keeps the position i from bind time. Every data change calls
            // notifyDataSetChanged, which rebinds the rows and replaces these listeners.
            userLecturesViewHolder.root.setSafeOnClickListener { view ->
                itemClickListener?.onItemClickListener(list, i, view)
            }
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): SearchResultViewHolder {
        val inflate = IncludeSearchResultItemBinding.inflate(context.layoutInflater, viewGroup, false)
        return SearchResultViewHolder(inflate)
    }
}
