/*
 * Shows lecture search results as cover tiles. Each row shows a lock marker unless status is 4,
 * shows a progress badge unless studyRate is 0, and shows the lecture name unless
 * isBookCoverSearch is set. Rows come from a private copy, dataList, which is filled from the
 * constructor list. replaceAllData, addData and clearAllData then change that copy, and each of
 * them redraws every row. Taps go to itemClickListener, and binding records in currStudyIndex the
 * row whose lecture id equals currStudyId.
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
import com.alvevel.base.inter.ItemClickListener
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.GlideUtils
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.IncludeSearchResultItemBinding

class BookCoverSearchAdapter(
    var context: FragmentActivity,
    var list: ArrayList<MainBookList.UserLectures>,var isBookCoverSearch: Boolean
) : RecyclerView.Adapter<BookCoverSearchAdapter.SearchResultViewHolder>() {

    /**
     * This is a copy of the constructor list, so later changes to that list do not reach the
     * adapter. Only the three data methods change the rows.
     */
    private val dataList = arrayListOf<MainBookList.UserLectures>()
    init {
        dataList.clear()
        dataList.addAll(list)
    }
    /**
     * The binding is typed as ViewBinding but cast to IncludeSearchResultItemBinding.
     * onCreateViewHolder always passes that type, and any other binding would throw
     * ClassCastException.
     */
    class SearchResultViewHolder(var binding:ViewBinding):RecyclerView.ViewHolder(binding.root){
        var tvReadStatus: TextView = (binding as IncludeSearchResultItemBinding).tvReadStatus
        var tvBookName:TextView = (binding as IncludeSearchResultItemBinding).tvBookName
        var ivBookCover:ImageView = (binding as IncludeSearchResultItemBinding).ivBookCover
        var ivLockStatus:View = (binding as IncludeSearchResultItemBinding).ivLock
        var root:View=binding.root
    }

    /**
     * currStudyIndex is set only while a matching row is being bound. It holds the correct
     * position only after that row has bound, and it keeps its old value, 0 at first, if no bound
     * row matches.
     */
    var currStudyId: Long? =-1
    var currStudyIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        return SearchResultViewHolder(IncludeSearchResultItemBinding.inflate(context.layoutInflater,parent,false))
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        val userLecture = dataList[position]
        userLecture?.apply {

            holder.ivLockStatus.visibility = if (status ==4){
                View.GONE
            }else{
                View.VISIBLE
            }
            // A rate of 0 hides the badge whatever studyFinish says. For example, rate 45 and not
            // finished shows "45%", while rate 100 and finished shows the finish text.
            holder.tvReadStatus.visibility = if(studyRate==0){
                View.GONE
            }else{
                View.VISIBLE
            }
            if(!studyFinish){

                holder.tvReadStatus.setBackgroundResource(R.drawable.bg_book_reading)
                holder.tvReadStatus.text = "${studyRate}%"
            }else{
                holder.tvReadStatus.setBackgroundResource(R.drawable.bg_book_finish)
                holder.tvReadStatus.text = context.getText(R.string.finish)
            }

            // Only lectures that are present get their name, cover and currStudyIndex check. The
            // lock and badge above are still set for every row.
            lecture?.let { lecture ->
                if (currStudyId!=null && currStudyId==lecture.id){
                    currStudyIndex = position
                }
                if(!isBookCoverSearch){
                    holder.tvBookName.text = lecture.name
                }else{
                    // In cover-search mode only the cover is shown, and the name text is left
                    // unset.
                    holder.tvBookName.visibility = View.GONE
                }

                GlideUtils.loadBookCover(
                    context, lecture.frontPicture?.url,
                    holder.ivBookCover
                )

            }
            holder.root.setSafeOnClickListener {
                // The listener receives the row's data, its position and the clicked view. Nothing
                // happens if no listener is set.
                itemClickListener?.onItemClickListener(userLecture,position, it )
            }

        }
    }


    var itemClickListener: ItemClickListener? = null

    override fun getItemCount(): Int {
        return dataList.size


    }

    fun replaceAllData(list:ArrayList<MainBookList.UserLectures>){
        dataList.clear()
        dataList.addAll(list)
        // Every row rebinds, which also recomputes currStudyIndex as the matching row binds again.
        notifyDataSetChanged()
    }

    fun addData(list:ArrayList<MainBookList.UserLectures>){
        // New rows are appended after the existing ones, and duplicates are not filtered out.
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun clearAllData(){
        dataList.clear()
        notifyDataSetChanged()
    }

}
