/*
 * Shows a bookshelf list: a header row with user statistics, followed by shelf rows that each
 * display two books, the top from items[row*2] and the bottom from items[row*2+1]. addData
 * replaces the book list and pads short lists with fake entries so the shelf looks filled.
 * appendData adds books without padding, and both trigger a full rebind. Each book view carries
 * its book as its tag, so the shared onClick can open the lecture detail for whichever book was
 * tapped.
 */
package com.alvevel.yueduying.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.service.model.GetUserStatisticsResponse
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.GlideUtils
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.MyBookShelfCenterItemBinding
import com.alvevel.yueduying.utils.ClickUtils
import com.alvevel.yueduying.widget.BookShelfHead

class MyBookShelfAdapter(var context: FragmentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    View.OnClickListener {

    private val headType = 1
    private val normalType = 2

    /**
     * Flat list of books in which two consecutive entries fill one shelf row; entries marked fake
     * are placeholders shown as empty slots.
     */
    private var items = mutableListOf<MainBookList.UserLectures>()

    /**
     * Passed to the header each time it is bound.
     */
    var headInfo: GetUserStatisticsResponse? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == headType) {
            var headView = BookShelfHead(context, null)
            return HeadViewHolder(headView)
        }


        val binding = MyBookShelfCenterItemBinding.inflate(context.layoutInflater, parent, false)
        return MyBookShelfViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the header, so a shelf row's index into the book pairs is position -
        // 1.
        return if (position == 0) headType else normalType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == headType) {
            val headHolder = holder as HeadViewHolder
            headHolder.bookShelfHead.setData(headInfo)
        } else {
            val shelfViewHolder = holder as MyBookShelfViewHolder
            val index = position - 1
            //分割线
            if (index == 0) {
                shelfViewHolder.itemViewBinding.vDividerTop.setBackgroundResource(R.drawable.img_book_club_left)
                shelfViewHolder.itemViewBinding.vDividerBottom.setBackgroundResource(R.drawable.img_book_club_left)
            } else if (index == itemCount - 2) {
                shelfViewHolder.itemViewBinding.vDividerTop.setBackgroundResource(R.drawable.img_book_club_right)
                shelfViewHolder.itemViewBinding.vDividerBottom.setBackgroundResource(R.drawable.img_book_club_right)
            } else {
                shelfViewHolder.itemViewBinding.vDividerTop.setBackgroundResource(R.drawable.img_book_club_center)
                shelfViewHolder.itemViewBinding.vDividerBottom.setBackgroundResource(R.drawable.img_book_club_center)
            }

            // Row index 2 (position 3) shows items 4 and 5; the ceil in getItemCount makes sure
            // items[index*2] exists.
            val topBook = items[index * 2]

            //只有一个数据的情况
            var bottomBook: MainBookList.UserLectures? = null
            if (items.size > index * 2 + 1) {
                bottomBook = items[index * 2 + 1]
            }
            // Tags let onClick recover the tapped book; the bottom tag is null when the last row
            // has only one book.
            shelfViewHolder.itemViewBinding.iTopBook.root.tag = topBook
            shelfViewHolder.itemViewBinding.iBottomBook.root.tag = bottomBook
            shelfViewHolder.itemViewBinding.iTopBook.root.setOnClickListener(this)
            shelfViewHolder.itemViewBinding.iBottomBook.root.setOnClickListener(this)
            //显示数据
            //上面的一行
            if (topBook.fake) {
                shelfViewHolder.itemViewBinding.iTopBook.clBookInfo.visibility = View.INVISIBLE
            } else {
                shelfViewHolder.itemViewBinding.iTopBook.clBookInfo.visibility = View.VISIBLE
                GlideUtils.loadBookCover(
                    context,
                    topBook.lecture?.frontPicture?.url,
                    shelfViewHolder.itemViewBinding.iTopBook.ivBookCover
                )
                shelfViewHolder.itemViewBinding.iTopBook.tvBookName.text = topBook.lecture?.name
                //几次
                shelfViewHolder.itemViewBinding.iTopBook.tvReadTime.text = "${topBook.finishCount}次"
            }
            //如果没有底层，则只显示一个
            if (bottomBook == null || bottomBook.fake) {
                // Hiding the whole root also removes the empty slot from taps; the else branch
                // restores visibility because holders are recycled.
                shelfViewHolder.itemViewBinding.iBottomBook.root.visibility = View.INVISIBLE
            } else {
                shelfViewHolder.itemViewBinding.iBottomBook.clBookInfo.visibility = View.VISIBLE
                shelfViewHolder.itemViewBinding.iBottomBook.root.visibility = View.VISIBLE
                GlideUtils.loadBookCover(context,
                    bottomBook.lecture?.frontPicture?.url,
                    shelfViewHolder.itemViewBinding.iBottomBook.ivBookCover
                )
                shelfViewHolder.itemViewBinding.iBottomBook.tvBookName.text = bottomBook.lecture?.name
                shelfViewHolder.itemViewBinding.iBottomBook.tvReadTime.text = "${bottomBook.finishCount}次"
            }

        }

    }

    override fun getItemCount(): Int {
        //不足一行的补齐
        var centerItemCount = Math.ceil(items.size / 2.0).toInt()
        return centerItemCount + 1
    }

    fun addData(list: List<MainBookList.UserLectures>?) {
        if (list != null) {
            items.clear()
            items.addAll(list)
            //补满一行
            if (items.size in 1..8) {
                for (i in items.size - 1..8) {
                    val fakeData = MainBookList.UserLectures()
                    fakeData.fake = true
                    items.add(fakeData)
                }
            }
            notifyDataSetChanged()
        }
    }

    fun appendData(list: List<MainBookList.UserLectures>?) {
        if (list != null) {
            // No padding here, so appended books follow any fake entries left by addData.
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        // Views whose tag is not a book, such as a bottom slot with no book, are ignored.
        val tag = v?.tag ?: return
        if (tag !is MainBookList.UserLectures) return
        ClickUtils.goToLectureDetail(context, tag, v.id)
    }

    class HeadViewHolder(var bookShelfHead: BookShelfHead) : RecyclerView.ViewHolder(bookShelfHead)

    class MyBookShelfViewHolder(var binding: MyBookShelfCenterItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val itemViewBinding: MyBookShelfCenterItemBinding get() = binding
    }


}
