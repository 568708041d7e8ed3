/*
 * Feeds a RecyclerView grid of course items, where each slot shows either a lecture book or an
 * evaluation cover. The constructor filters the incoming list into dataList. Every later lookup
 * and bind reads dataList, and the replace methods write into it. getItemCount pads the count to
 * whole rows, and the extra positions bind as blank lecture cells. Taps either go to
 * itemClickListener, open an evaluation page or report screen, or run evaluationRun and show a
 * toast. clickEvaluation and currStudyIndex are written during taps and binding so the hosting
 * screen can read them afterwards.
 */
package com.alvevel.yueduying.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.cydevex.util.AndroidPlatformUtil
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.inter.ItemClickListener
import com.alvevel.base.manager.WebManager
import com.alvevel.base.service.model.EvaluationResult
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.GlideUtils
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.IncludeBookCoverInMainBinding
import com.alvevel.yueduying.databinding.IncludeBookCoverInMainEvaluationBinding
import com.alvevel.yueduying.ui.FinishEvaluationActivity
import com.obvalia.utils.extension.setTextSizeDp
import com.obvalia.utils.toast.ToastUtil
import java.io.Serializable
import java.util.ArrayList

/**
 * spanCount is used as a divisor in binding and counting, so it must be above zero.
 */
class LevelBookShelfAdapter(var context: FragmentActivity,
                            var list: ArrayList<MainBookList.RecBookShelfData>,
                            val spanCount: Int,
                            var evaluationRun: Runnable)
    : RecyclerView.Adapter<LevelBookShelfAdapter.BookShelfViewHolder>() {

    /**
     * Set to true only when an unfinished, unlocked evaluation is tapped; this class never resets
     * it.
     */
    var clickEvaluation = false
    var isMyCourse = false

    /**
     * Entries are nullable because notifyEvaluationItem and replaceClickData put fresh entries in
     * place, and reads past the end fall back to null.
     */
    private val dataList = ArrayList<MainBookList.RecBookShelfData?>()

    init {
        dataList.clear()
        // The filter removes items from the caller's list in place and returns that same list, so
        // the caller sees the removals too.
        list = removeGuideLecture2(list)
        dataList.addAll(list)
    }

    // Drops entries whose lecture number is not positive
    private fun removeGuideLecture2(list: ArrayList<MainBookList.RecBookShelfData>): ArrayList<MainBookList.RecBookShelfData> {
        // Entries with no studying lecture or no lecture are kept, because the safe calls skip
        // them.
        list.listIterator().run {
            while (hasNext()) {
                this.next().userStudyingLecture?.lecture?.run {
                    if (this.lectureNumber <= 0) {
                        remove()
                    }
                }
            }
        }

        return list
    }

    /**
     * Searches the given list, not dataList, and returns null when no lecture id matches.
     */
    fun findLecture(list: ArrayList<MainBookList.UserLectures>, lectureId: Long): MainBookList.UserLectures? {
        list.listIterator().run {
            while (hasNext()) {
                // A null element or a missing lecture yields a null id, which never equals a Long,
                // so such entries are skipped.
                if (this.next()?.lecture?.id == lectureId) {
                    // Right after next(), previous() moves the cursor back and returns the same
                    // element, so this is the matching entry.
                    return this.previous()
                }
            }
        }

        return null
    }

    private val evaluationType = 1
    private val lectureType = 2

    /**
     * Padding positions beyond dataList use the lecture layout, and onBindViewHolder then blanks
     * them out.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= dataList.size) {
            return lectureType
        }

        val data = dataList[position]
        return if (data?.courseEvaluationItem != null) evaluationType else lectureType
    }

    class BookShelfViewHolder(var binding: ViewBinding, viewType: Int) : RecyclerView.ViewHolder(binding.root) {

        lateinit var ivBookCover: ImageView
        lateinit var tvBookName: TextView
        lateinit var tvReadStatus: TextView
        lateinit var root: View

        lateinit var vTopCover: View
        lateinit var coverBottom: View

        lateinit var ivBottomBookClub: ImageView
        lateinit var ivLockStatus: View
        lateinit var ivLockStatusBg: View

        init {
            // The value 2 matches lectureType; any other type is cast to the evaluation binding,
            // so types must stay in step with the adapter's constants.
            if (viewType == 2) {
                (binding as IncludeBookCoverInMainBinding).let { itemBinding ->
                    tvBookName = itemBinding.tvBookName
                    ivBookCover = itemBinding.ivBookCover
                    ivLockStatus = itemBinding.ivLock
                    ivLockStatusBg = itemBinding.vLockBg
                    tvReadStatus = itemBinding.tvReadStatus
                    ivBottomBookClub = itemBinding.ivBottomBookClub
                    coverBottom = itemBinding.coverBottom
                    vTopCover = itemBinding.vTopCover
                    root = itemBinding.root
                }
            } else {
                (binding as IncludeBookCoverInMainEvaluationBinding).let { itemBinding ->
                    tvBookName = itemBinding.tvBookName
                    ivBookCover = itemBinding.ivBookCover
                    ivLockStatus = itemBinding.ivLock
                    ivLockStatusBg = itemBinding.vLockBg
                    ivBottomBookClub = itemBinding.ivBottomBookClub
                    tvReadStatus = itemBinding.tvReadStatus
                    coverBottom = itemBinding.coverBottom
                    vTopCover = itemBinding.vTopCover
                    root = itemBinding.root
                }
            }

            // On large-screen devices the name and status text grow to 14dp, and the status badge
            // is resized to 48 by 26 dp.
            if (AndroidPlatformUtil.isOver7d5InchDevice(root.context)) {
                tvBookName.setTextSizeDp(14)
                tvReadStatus.setTextSizeDp(14)

                tvReadStatus.layoutParams.run {
                    width = AndroidPlatformUtil.dpToPx(48F, root.context)
                    height = AndroidPlatformUtil.dpToPx(26F, root.context)
                    // Assigning the params back makes the view pick up the new size.
                    tvReadStatus.layoutParams = this
                }
            }
        }
    }

    var itemClickListener: ItemClickListener? = null
    /**
     * Set to the position of the lecture whose id equals currStudyId, but only once that position
     * has been bound.
     */
    var currStudyIndex = 0
    var currStudyId: Long? = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookShelfViewHolder {
        val viewHolder: BookShelfViewHolder

        if (viewType == evaluationType) {
            val itemBinding: ViewBinding = IncludeBookCoverInMainEvaluationBinding.inflate(
                    context.layoutInflater, parent, false)
            viewHolder = BookShelfViewHolder(itemBinding, viewType)
        } else {
            val itemBinding: ViewBinding = IncludeBookCoverInMainBinding.inflate(
                    context.layoutInflater, parent, false)
            viewHolder = BookShelfViewHolder(itemBinding, viewType)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: BookShelfViewHolder, position: Int) {
        // getOrNull gives null for padding positions, which are drawn as empty cells.
        val data = dataList.getOrNull(position)
        // The shelf edge image follows the column. With spanCount 3, positions 0 and 3 get the
        // left piece, 2 and 5 the right piece, and 1 and 4 the centre. With spanCount 1, every
        // cell takes the left branch.
        if (position % spanCount == 0) {
            holder.ivBottomBookClub.setBackgroundResource(R.drawable.img_book_club_left)
        } else if (position % spanCount == spanCount - 1) {
            holder.ivBottomBookClub.setBackgroundResource(R.drawable.img_book_club_right)
        } else {
            holder.ivBottomBookClub.setBackgroundResource(R.drawable.img_book_club_center)
        }

        // Recycled holders may still show a lock from an earlier item, so the lock starts hidden
        // on every bind.
        holder.ivLockStatus.visibility = View.GONE
        holder.ivLockStatusBg.visibility = holder.ivLockStatus.visibility

        if (data == null) {
            holder.coverBottom.visibility = View.INVISIBLE
            holder.ivBookCover.visibility = View.INVISIBLE
            holder.vTopCover.visibility = View.INVISIBLE
            holder.tvReadStatus.visibility = View.INVISIBLE

            holder.tvBookName.visibility = View.INVISIBLE
            // Clears any click handler left over from the item this holder showed before.
            holder.root.setOnClickListener(null)

            return
        }

        if (data.courseEvaluationItem != null) {
            holder.coverBottom.visibility = View.VISIBLE
            holder.ivBookCover.visibility = View.VISIBLE
            holder.vTopCover.visibility = View.VISIBLE
            holder.tvReadStatus.visibility = View.GONE

            holder.tvBookName.visibility = View.VISIBLE

            data.courseEvaluationItem?.let { evaluationItem ->
                GlideUtils.loadImg(context, evaluationItem.evaluation?.frontPicture?.url,
                        holder.ivBookCover)

                if (evaluationItem.canEvaluation) {
                    if (holder.ivLockStatus.visibility == View.VISIBLE) {
                        holder.ivLockStatusBg.visibility = View.GONE
                        holder.ivLockStatus.visibility = View.GONE
                    }

                    if (evaluationItem.hasFinished) {
                        holder.tvBookName.setText(R.string.evaluate_check_report_1)
                        holder.root.setOnClickListener {
                            val bundle = Bundle().apply {
                                putSerializable("activity_extra_params_key", evaluationItem as Serializable)
                            }
                            // Assumes the context passed in is an Activity, which holds for the
                            // FragmentActivity this class takes.
                            val activity = context as Activity
                            val intent = Intent(activity, FinishEvaluationActivity::class.java)
                            // The result screen reads the evaluation from this bundle, under these
                            // two keys.
                            intent.putExtra("activity_extra", bundle)
                            activity.startActivity(intent)
                        }
                    } else {
                        holder.root.setOnClickListener {
                            clickEvaluation = true
                            // The evaluation id is narrowed from Long to Int before it is passed
                            // on.
                            WebManager.openEvaluation(context as Activity,
                                    evaluationItem.evaluation?.bookID, "default",
                                    evaluationItem.evaluation?.sceneList,
                                    evaluationItem.evaluation?.id?.toInt())
                        }
                        holder.tvBookName.setText(R.string.evaluate_start_evaluation)
                    }
                } else {
                    if (holder.ivLockStatus.visibility != View.VISIBLE) {
                        holder.ivLockStatusBg.visibility = View.VISIBLE
                        holder.ivLockStatus.visibility = View.VISIBLE
                    }

                    holder.tvBookName.setText(R.string.evaluate_start_evaluation)
                    // A locked evaluation still runs evaluationRun when tapped, and then explains
                    // why it is locked.
                    holder.root.setOnClickListener { evaluationRun.run()
                        ToastUtil.showLENGTH_SHORT("需要完成此位置之前所有的课程才可以解锁测评功能哦")
                    }
                }

                //当前未购买
                if (!isMyCourse) {
                    // Set last, this replaces whichever click handler the branches above set up.
                    holder.root.setOnClickListener { ToastUtil.showLENGTH_SHORT("当前课程没有购买哦") }
                }
            }
        } else {
            val userStudyingLecture = data.userStudyingLecture
            if (userStudyingLecture == null) {
                // Hidden but left in place, so the grid keeps its shape.
                holder.coverBottom.visibility = View.INVISIBLE
                holder.ivBookCover.visibility = View.INVISIBLE
                holder.vTopCover.visibility = View.INVISIBLE
                holder.tvReadStatus.visibility = View.INVISIBLE

                holder.tvBookName.visibility = View.INVISIBLE
            } else {
                holder.coverBottom.visibility = View.VISIBLE
                holder.ivBookCover.visibility = View.VISIBLE
                holder.vTopCover.visibility = View.VISIBLE
                holder.tvReadStatus.visibility = View.VISIBLE

                holder.tvBookName.visibility = View.VISIBLE
            }

            userStudyingLecture?.let {
                // Only status 4 shows the lecture without a lock.
                holder.ivLockStatus.visibility = if (userStudyingLecture.status == 4) View.GONE else View.VISIBLE
                holder.ivLockStatusBg.visibility = holder.ivLockStatus.visibility

                it.lecture?.run {
                    // currStudyId is a nullable Long, so a null or unmatched id never updates
                    // currStudyIndex.
                    if (currStudyId == this.id) {
                        currStudyIndex = position
                    }

                    holder.tvBookName.text = this.name
                    GlideUtils.loadBookCover(context,
                            this.frontPicture?.url, holder.ivBookCover)
                }

                // A zero rate hides the badge even for a finished lecture. Otherwise it shows a
                // percentage, such as "35%", or the finish label with its own background.
                holder.tvReadStatus.visibility = if (it.studyRate == 0) View.GONE else View.VISIBLE
                if (!it.studyFinish) {
                    holder.tvReadStatus.setBackgroundResource(R.drawable.bg_book_reading)
                    holder.tvReadStatus.text = "${it.studyRate}%"
                } else {
                    holder.tvReadStatus.setBackgroundResource(R.drawable.bg_book_finish)
                    holder.tvReadStatus.text = context.getText(R.string.finish)
                }

                holder.root.setSafeOnClickListener { view ->
                    itemClickListener?.onItemClickListener(userStudyingLecture, position, view)
                }
            }
        }
    }

    // Pads the count up to a full row of the grid
    override fun getItemCount(): Int {
        val size = dataList.size

        if (size % spanCount == 0) {
            return size
        }

        // Example: with 7 items and spanCount 3, the count is 7 + (3 - 1) = 9, so positions 7 and
        // 8 are blank.
        return size + (spanCount - size % spanCount)
    }

    /**
     * The nth index in indexArray gets the nth evaluation. With indexArray [3, 7], slot 3 gets
     * evaluations[0] and slot 7 gets evaluations[1].
     */
    fun notifyEvaluationItem(indexArray: ArrayList<Int>, evaluationResult: EvaluationResult) {
        try {
            indexArray.iterator().run {
                var index = 0

                while (hasNext()) {
                    val i = this.next()
                    // Each slot gets a new entry carrying only the evaluation, so any lecture data
                    // there is dropped. The target index must already exist in dataList.
                    dataList[i] = MainBookList.RecBookShelfData().apply {
                        courseEvaluationItem = evaluationResult.evaluations?.get(index)
                    }

                    notifyItemChanged(i)

                    index++
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the first lecture with a positive number that is not finished and whose name lacks
     * the marker text. It returns 0 when the list is empty, when nothing matches, or after an
     * exception.
     */
    fun getStudyFinishedIndex(): Int {
        try {
            if (dataList.isEmpty()) {
                return 0
            }

            for (i in 0 until dataList.size) {
                val data = dataList[i]
                if (data?.userStudyingLecture == null) {
                    continue
                }

                val bookLecture = data.userStudyingLecture!!
                // A lecture with a null lecture field throws here, which ends the search with 0.
                if (bookLecture.lecture!!.lectureNumber > 0 && !bookLecture.studyFinish && !bookLecture.lecture!!.name.contains("精读")) {
                    return i
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * Returns the index whose lecture id matches, 0 for an empty list, and -1 when nothing matches
     * or the scan throws.
     */
    private fun findDataIndex(lectureId: Long): Int {
        try {
            if (dataList.isEmpty()) {
                return 0
            }

            for (i in 0 until dataList.size) {
                val data = dataList[i]
                if (data?.userStudyingLecture == null) {
                    continue
                }

                val bookLecture = data.userStudyingLecture!!
                if (bookLecture.lecture!!.id == lectureId) {
                    return i
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return -1
    }

    /**
     * Replaces the matching slot with a new entry wrapping the given lecture and redraws only that
     * cell. A null argument does nothing.
     */
    fun replaceClickData(userLectures: MainBookList.UserLectures?) {
        try {
            userLectures?.run {
                // A null lecture throws here, and the catch below swallows it, so nothing changes.
                val dataIndex = findDataIndex(this.lecture!!.id)
                if (dataIndex >= 0) {
                    dataList[dataIndex] = MainBookList.RecBookShelfData().apply {
                        this.userStudyingLecture = userLectures
                    }
                    // The matching cell is rebound, so its lock, progress and click handler
                    // reflect the new lecture.
                    notifyItemChanged(dataIndex)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
