/*
 * Binds a grid of bookshelf cells, each showing either a regular book cover or a stage/word
 * evaluation entry, from the items in dataList. onCreateViewHolder picks one of two layouts by
 * view type, and BookShelfViewHolder copies that layout's views into a common set of fields.
 * onBindViewHolder then works only with those fields. It resets the recycled lock views, picks the
 * shelf-edge drawable from the column, and then fills the cover, status badge and click action for
 * the item. Clicks either open an evaluation screen or result screen, or are passed to
 * itemClickListener, depending on the item and on isMyCourse.
 */
package bookshelf

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.yueduying.ui.FinishEvaluationActivity
import com.alvevel.yueduying.learningcourse.adapter.BaseLearningAdapter
import com.alvevel.yueduying.learningcourse.adapter.LearningViewHolder
import com.alvevel.yueduying.wordmemory.GarnoFenEvaluationResultActivity
import app.binding.BookCoverBinding
import app.binding.BookCoverEvaluationBinding
import app.listener.ItemClickListener
import com.obvalia.utils.extension.setTextSizeDp
import cn.cydevex.util.DeviceUtils
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil

/**
 * 书架Adapter
 *
 * 展示书的封面、书的名字和阅读状态，以及测评入口；
 */
class BookShelfAdapter(
    var context: FragmentActivity,
    var courseType: Int,
    var userLevel: Int,
    var list: ArrayList<MainBookList.RecBookShelfData>,
    private val spanCount: Int, private val evaluationRun: Runnable
) : BaseLearningAdapter<BookShelfAdapter.BookShelfViewHolder>() {

    /**
     * When false, evaluation cells replace their click action with a not-purchased toast; regular
     * book cells are unaffected.
     */
    var isMyCourse: Boolean = false
    /**
     * Receives clicks on regular book cells only, with the bound lecture data, the position and
     * the clicked view.
     */
    var itemClickListener: ItemClickListener? = null
    var currStudyId: Long? = -1


    /**
     * Seeds the adapter's dataList from the constructor list; binding reads dataList, not list.
     */
    init {
        dataList.clear()
        dataList.addAll(list)
    }

    /**
     * Positions past the end of dataList give a null item, which is drawn as an empty shelf slot
     * with only the shelf background.
     */
    override fun onBindViewHolder(holder: BookShelfViewHolder, i: Int) {
        val data = dataList.getOrNull(i)
        when {
            // Column is i % spanCount; with spanCount 3, positions 0 and 3 get the left shelf
            // piece, 2 and 5 the right one, and 1 and 4 the centre one. spanCount must be
            // non-zero, or the modulo throws ArithmeticException; with spanCount 1 every cell
            // takes the left piece.
            i % spanCount == 0 -> {
                holder.ivBottomBookClub.setBackgroundResource(R.drawable.img_book_club_left)
            }
            i % spanCount == spanCount - 1 -> {
                holder.ivBottomBookClub.setBackgroundResource(R.drawable.img_book_club_right)
            }
            else -> {
                holder.ivBottomBookClub.setBackgroundResource(R.drawable.img_book_club_center)
            }
        }
        // Holders are recycled, so lock views start hidden on every bind, and each branch below
        // turns them on only when needed.
        holder.ivLockStatus.visibility = View.GONE
        holder.ivLockStatusBg.visibility = holder.ivLockStatus.visibility
        if (data == null) {
            holder.coverBottom.visibility = View.INVISIBLE
            holder.ivBookCover.visibility = View.INVISIBLE
            holder.vTopCover.visibility = View.INVISIBLE
            holder.tvReadStatus.visibility = View.INVISIBLE
            holder.tvBookName.visibility = View.INVISIBLE
        } else {
            // The view type, not the item's fields, decides whether this cell is treated as an
            // evaluation entry or a book.
            val currType = getItemViewType(i)
            if (currType == courseEvaluationType || currType == wordEvaluationType) {
                holder.coverBottom.visibility = View.VISIBLE
                holder.ivBookCover.visibility = View.VISIBLE
                holder.vTopCover.visibility = View.VISIBLE
                holder.tvReadStatus.visibility = View.GONE
                holder.tvBookName.visibility = View.VISIBLE

                // The view type also picks which of the item's two evaluation payloads is shown.
                val evaluation = if (currType == courseEvaluationType) {
                    data.courseEvaluationItem
                } else {
                    // 单词
                    data.wordEvaluationItem
                }

                // With no evaluation payload, the views stay visible but no image, text or click
                // action is set in this bind.
                if (evaluation != null) {
                    GlideImageHelper.loadImg(
                        context,
                        evaluation.evaluation?.frontPicture?.url,
                        holder.ivBookCover
                    )

                    if (evaluation.canEvaluation) {
                        if (holder.ivLockStatus.visibility == View.VISIBLE) {
                            holder.ivLockStatusBg.visibility = View.GONE
                            holder.ivLockStatus.visibility = View.GONE
                        }

                        // Finished evaluations open a result screen; the evaluation object is
                        // serialised into a Bundle, which is then nested under the
                        // "activity_extra" extra.
                        if (evaluation.hasFinished) {
                            // 查看评估报告
                            holder.tvBookName.setText(R.string.evaluate_check_report_1)
                            holder.root.setOnClickListener {
                                if (currType == courseEvaluationType) {
                                    val bundle = Bundle()
                                    bundle.putSerializable("activity_extra_params_key", evaluation)
                                    val intent = Intent(context, FinishEvaluationActivity::class.java)
                                    intent.putExtra("activity_extra", bundle)
                                    context.startActivity(intent)
                                } else {
                                    val bundle = Bundle()
                                    bundle.putSerializable("activity_extra_params_key", evaluation)
                                    val intent = Intent(context, GarnoFenEvaluationResultActivity::class.java)
                                    intent.putExtra("activity_extra", bundle)
                                    context.startActivity(intent)
                                }
                            }
                        } else {
                            // 开始评估
                            holder.root.setOnClickListener {
                                // The type sent to openEvaluation is 0 for a course evaluation and
                                // 1 for a word evaluation; the matching click flag is set before
                                // the evaluation is opened.
                                var evaluationType = 1
                                if (currType == courseEvaluationType) {
                                    evaluationType = 0
                                    setClickCourseEvaluation(true)
                                } else {
                                    setClickWordEvaluation(true)
                                }
                                CookieManager2.openEvaluation(
                                    context,
                                    evaluation.evaluation?.bookID,
                                    "default",
                                    evaluation.evaluation?.sceneList,
                                    evaluation.evaluation?.id,
                                    evaluationType
                                )
                            }
                            holder.tvBookName.setText(R.string.evaluate_start_evaluation)
                        }
                    } else {
                        // 显示锁
                        if (holder.ivLockStatus.visibility != View.VISIBLE) {
                            holder.ivLockStatusBg.visibility = View.VISIBLE
                            holder.ivLockStatus.visibility = View.VISIBLE
                        }
                        holder.tvBookName.setText(R.string.evaluate_start_evaluation)
                        // A locked entry runs the host's evaluationRun callback first and then
                        // explains the unlock rule in a toast.
                        holder.root.setOnClickListener {
                            evaluationRun.run()
                            ToastUtil.showLENGTH_SHORT("需要完成此位置之前所有的课程才可以解锁测评功能哦")
                        }
                    }

                    // This must come after the branches above, because setOnClickListener replaces
                    // any earlier listener, so a course that isn't owned always gets only the
                    // not-purchased toast.
                    if (!isMyCourse) {
                        holder.root.setOnClickListener {
                            ToastUtil.showLENGTH_SHORT("当前课程没有购买哦")
                        }
                    }
                }

            } else {
                // Regular book cell: a missing userStudyingLecture hides the content views and
                // sets no click action.
                val recBookShelf = data.userStudyingLecture
                if (recBookShelf == null) {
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
                if (recBookShelf != null) {
                    // Only status 4 hides the lock; every other status value shows the lock and
                    // its background.
                    holder.ivLockStatus.visibility = if (recBookShelf.status == 4) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    holder.ivLockStatusBg.visibility = holder.ivLockStatus.visibility


                    recBookShelf.lecture?.let {
                        holder.tvBookName.text = it.name
                        GlideImageHelper.loadBookCover(
                            context,
                            it.frontPicture?.url, holder.ivBookCover
                        )
                    }

                    // Badge visibility depends only on studyRate, so a rate of 0 hides it even
                    // when studyFinish is true. For example, a rate of 35 with studyFinish false
                    // shows "35%" on the reading background, while studyFinish true shows the
                    // finish text.
                    holder.tvReadStatus.visibility =
                        if (recBookShelf.studyRate != 0) View.VISIBLE else View.GONE
                    if (!recBookShelf.studyFinish) {
                        holder.tvReadStatus.setBackgroundResource(R.drawable.bg_book_reading)
                        holder.tvReadStatus.text = "${recBookShelf.studyRate}%"
                    } else {
                        holder.tvReadStatus.setBackgroundResource(R.drawable.bg_book_finish)
                        holder.tvReadStatus.text = context.getText(R.string.finish)
                    }

                    // The listener captures the position i at bind time, not the holder's current
                    // adapter position.
                    holder.root.setSafeOnClickListener {
                        itemClickListener?.onItemClickListener(recBookShelf, i, it)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): BookShelfViewHolder {
        // Both evaluation types share the evaluation layout; any other type gets the plain
        // book-cover layout and passes its type on to the holder.
        return if (i == courseEvaluationType || i == wordEvaluationType) {
            BookShelfViewHolder(
                BookCoverEvaluationBinding.inflate(
                    context.layoutInflater,
                    parent,
                    false
                ), i
            )
        } else {
            BookShelfViewHolder(
                BookCoverBinding.inflate(context.layoutInflater, parent, false),
                i
            )
        }
    }

    /**
     * Exposes the same nine view fields whichever binding it wraps, so binding code never casts.
     * Every lateinit field is assigned in both init branches.
     */
    class BookShelfViewHolder(var binding: ViewBinding, type: Int) :
        LearningViewHolder(binding.root) {
        lateinit var tvBookName: TextView
        lateinit var ivBookCover: ImageView
        lateinit var ivLockStatus: View
        lateinit var ivLockStatusBg: View
        lateinit var tvReadStatus: TextView
        lateinit var ivBottomBookClub: ImageView
        lateinit var coverBottom: View
        lateinit var vTopCover: View
        lateinit var root: View

        init {
            // 2: 普通书籍封面布局，其余为测评封面布局
            if (type == 2) {
                binding.run {
                    this as BookCoverBinding
                    this@BookShelfViewHolder.tvBookName = this.tvBookName
                    this@BookShelfViewHolder.ivBookCover = this.ivBookCover
                    this@BookShelfViewHolder.ivLockStatus = this.ivLock
                    this@BookShelfViewHolder.ivLockStatusBg = this.vLockBg
                    this@BookShelfViewHolder.tvReadStatus = this.tvReadStatus
                    this@BookShelfViewHolder.ivBottomBookClub = this.ivBottomBookClub
                    this@BookShelfViewHolder.coverBottom = this.coverBottom
                    this@BookShelfViewHolder.vTopCover = this.vTopCover
                    this@BookShelfViewHolder.root = this.root
                }
            } else {
                binding.run {
                    this as BookCoverEvaluationBinding
                    this@BookShelfViewHolder.tvBookName = this.tvBookName
                    this@BookShelfViewHolder.ivBookCover = this.ivBookCover
                    this@BookShelfViewHolder.ivLockStatus = this.ivLock
                    this@BookShelfViewHolder.ivLockStatusBg = this.vLockBg
                    this@BookShelfViewHolder.ivBottomBookClub = this.ivBottomBookClub
                    this@BookShelfViewHolder.tvReadStatus = this.tvReadStatus
                    this@BookShelfViewHolder.coverBottom = this.coverBottom
                    this@BookShelfViewHolder.vTopCover = this.vTopCover
                    this@BookShelfViewHolder.root = this.root
                }
            }
            // On devices that DeviceUtils reports as larger than 7.5 inches, the name and badge
            // text are raised to 14dp and the badge is resized to 48×26 dp.
            if (DeviceUtils.isOver7d5InchDevice(root.context)) {
                tvBookName.setTextSizeDp(14)
                tvReadStatus.setTextSizeDp(14)
                val params = tvReadStatus.layoutParams
                params.width = DeviceUtils.dpToPx(48f, root.context)
                params.height = DeviceUtils.dpToPx(26f, root.context)
                tvReadStatus.layoutParams = params
            }
        }
    }

}
