/*
 * Adapts a list of bookshelf rows into a RecyclerView that shows two kinds of card: lecture cards
 * and evaluation cards. A row's kind comes from whether it carries a courseEvaluationItem, and the
 * same decision drives layout choice, holder setup and binding. Each kind has a larger layout for
 * devices over 7.5 inches and a smaller one otherwise. Outside code can swap single rows with
 * replaceClickData and notifyEvaluationItem, which refresh only those positions. It can also ask
 * which position to scroll to through getCurStudyIndex and getStudyFinishedIndex.
 */
package com.alvevel.yueduying.adapter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.inter.ItemClickListener
import com.alvevel.base.manager.WebManager
import com.alvevel.base.service.model.EvaluationResult
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.GlideUtils
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.ItemInRecBookShelfBinding
import com.alvevel.yueduying.databinding.ItemPadInRecBookShelfBinding
import app.binding.ItemUserEvaluationBinding
import app.binding.UserEvaluationPadBinding as ItemUserEvaluationPadBinding
import com.alvevel.yueduying.ui.FinishEvaluationActivity
import com.obvalia.utils.AndroidPlatformUtil
import com.obvalia.utils.toast.ToastUtil

/**
 * The evaluationRun callback runs only when a locked evaluation card is tapped, before the toast
 * is shown.
 */
class RecBookShelfAdapter(
    var context: FragmentActivity,
    var list: ArrayList<MainBookList.RecBookShelfData>?,
    var evaluationRun: Runnable
) : RecyclerView.Adapter<RecBookShelfAdapter.BookShelfViewHolder>() {

    /**
     * This list is the adapter's own data; the constructor's list is copied in once and is not
     * read again by the code here.
     */
    private val dataList = mutableListOf<MainBookList.RecBookShelfData?>()
    /**
     * These two constants are the only view types returned; the holder compares against the
     * literal 1, so evaluationType must stay 1.
     */
    private val evaluationType = 1
    private val lectureType = 2
    var itemClickListener: ItemClickListener? = null
    /**
     * Set to true when an unfinished evaluation is opened; nothing in this adapter sets it back to
     * false.
     */
    var clickEvaluation: Boolean = false

    init {
        dataList.clear()
        list?.apply {
            dataList.addAll(this)
        }
    }

    /**
     * A null entry and an entry with no courseEvaluationItem both count as lecture rows.
     */
    override fun getItemViewType(position: Int): Int {
        val data = dataList[position]
        return if (data?.courseEvaluationItem != null) {
            evaluationType
        } else lectureType
    }

    /**
     * Only the views of the holder's own kind get assigned, so an evaluation holder leaves the
     * lecture fields uninitialized, and reading them throws UninitializedPropertyAccessException.
     * The device-size check must pick the same binding class as onCreateViewHolder, or the cast
     * fails.
     */
    class BookShelfViewHolder(val binding: ViewBinding, viewType: Int)
        : RecyclerView.ViewHolder(binding.root) {
        lateinit var ivBookCover: ImageView
        lateinit var tvReadStatus: TextView
        lateinit var tvBookName: TextView
        lateinit var tvBookNum: TextView
        lateinit var ivEvBG: ImageView
        var vLockBg: View
        var ivLock: View
        lateinit var tvButtonTips: TextView
        var root: View

        init {
            if (viewType == 1) {
                if (AndroidPlatformUtil.isOver7d5InchDevice(binding.root.context)) {
                    binding as ItemUserEvaluationPadBinding
                    tvButtonTips = binding.tvTips
                    vLockBg = binding.vLockBg
                    ivLock = binding.ivLock
                    ivEvBG = binding.ivEvBg
                    root = binding.root
                } else {
                    binding as ItemUserEvaluationBinding
                    tvButtonTips = binding.tvTips
                    vLockBg = binding.vLockBg
                    ivLock = binding.ivLock
                    ivEvBG = binding.ivEvBg
                    root = binding.root
                }
            } else {
                if (AndroidPlatformUtil.isOver7d5InchDevice(binding.root.context)) {
                    binding as ItemPadInRecBookShelfBinding
                    vLockBg = binding.vLockBg
                    ivLock = binding.ivLock
                    tvReadStatus = binding.tvReadStatus
                    tvBookName = binding.tvBookName
                    tvBookNum = binding.tvBookNum
                    ivBookCover = binding.ivBookCover
                    root = binding.root
                } else {
                    binding as ItemInRecBookShelfBinding
                    vLockBg = binding.vLockBg
                    ivLock = binding.ivLock
                    tvReadStatus = binding.tvReadStatus
                    tvBookName = binding.tvBookName
                    tvBookNum = binding.tvBookNum
                    ivBookCover = binding.ivBookCover
                    root = binding.root
                }
            }
        }

    }

    /**
     * The view type and the device-size check together pick one of four layouts; the holder
     * repeats the same choice to know which binding class to cast to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookShelfViewHolder {
        return if (viewType == evaluationType) {
            val binding = if (AndroidPlatformUtil.isOver7d5InchDevice(context)) {
                ItemUserEvaluationPadBinding.inflate(context.layoutInflater, parent, false)
            } else {
                ItemUserEvaluationBinding.inflate(context.layoutInflater, parent, false)
            }
            BookShelfViewHolder(binding, viewType)
        } else {
            //普通课程列表
            val binding = if (AndroidPlatformUtil.isOver7d5InchDevice(context)) {
                ItemPadInRecBookShelfBinding.inflate(context.layoutInflater, parent, false)
            } else {
                ItemInRecBookShelfBinding.inflate(context.layoutInflater, parent, false)
            }
            BookShelfViewHolder(binding, viewType)
        }
    }

    override fun onBindViewHolder(holder: BookShelfViewHolder, position: Int) {
        // A null entry returns here without touching any view.
        val data = dataList[position] ?: return
        val itemViewType = getItemViewType(position)
        if (itemViewType == evaluationType) {
            val userEvaluationItem = data.courseEvaluationItem
            if (userEvaluationItem != null) {
                GlideUtils.loadImg(
                    context,
                    userEvaluationItem.evaluation?.frontPicture?.url,
                    holder.ivEvBG
                )
                // Recycled holders keep their last visibility and listener, so every branch below
                // sets the lock views, the tip text and the root click listener again.
                if (userEvaluationItem.canEvaluation) {
                    // The lock background and lock icon are always switched together, so the
                    // background's visibility alone tells whether a change is needed.
                    if (holder.vLockBg.visibility == View.VISIBLE) {
                        holder.vLockBg.visibility = View.GONE
                        holder.ivLock.visibility = View.GONE
                    }

                    if (userEvaluationItem.hasFinished) {
                        holder.tvButtonTips.setText(R.string.evaluate_check_report_1)
                        holder.root.setOnClickListener {
                            val bundle = Bundle()
                            // The evaluation item goes into a nested Bundle under
                            // "activity_extra_params_key", and that Bundle goes into the intent
                            // under "activity_extra".
                            bundle.putSerializable(
                                "activity_extra_params_key",
                                userEvaluationItem
                            )
                            val intent = Intent(context, FinishEvaluationActivity::class.java)
                            intent.putExtra("activity_extra", bundle)
                            context.startActivity(intent)
                        }
                    } else {
                        holder.root.setOnClickListener {
                            clickEvaluation = true
                            // Evaluation id is a number converted with toInt, so a value outside
                            // the Int range is truncated; any missing part of the evaluation is
                            // passed on as null.
                            WebManager.openEvaluation(
                                context,
                                userEvaluationItem.evaluation?.bookID,
                                "default",
                                userEvaluationItem.evaluation?.sceneList,
                                userEvaluationItem.evaluation?.id?.toInt()
                            )
                        }
                        holder.tvButtonTips.setText(R.string.evaluate_start_evaluation)
                    }
                } else {
                    if (holder.vLockBg.visibility != View.VISIBLE) {
                        holder.vLockBg.visibility = View.VISIBLE
                        holder.ivLock.visibility = View.VISIBLE
                    }
                    holder.tvButtonTips.setText(R.string.evaluate_start_evaluation)
                    holder.root.setOnClickListener {
                        evaluationRun.run()
                        ToastUtil.showLENGTH_SHORT("需要完成此位置之前所有的课程才可以解锁测评功能哦")
                    }
                }
            }
        } else {
            val userStudyingLecture = data.userStudyingLecture
            if (userStudyingLecture != null) {
                if (userStudyingLecture.lecture != null) {
                    // status 4 means the lecture is unlocked
                    if (userStudyingLecture.status == 4) {
                        if (holder.vLockBg.visibility == View.VISIBLE) {
                            holder.vLockBg.visibility = View.GONE
                            holder.ivLock.visibility = View.GONE
                        }
                    } else {
                        if (holder.vLockBg.visibility != View.VISIBLE) {
                            holder.vLockBg.visibility = View.VISIBLE
                            holder.ivLock.visibility = View.VISIBLE
                        }
                    }

                    // The progress label is hidden when studyRate is 0. Otherwise it shows the
                    // rate, for example 40 becomes "40%", or the finish text once studyFinish is
                    // true, and only the finished state marks the view as selected.
                    holder.tvReadStatus.visibility =
                        if (userStudyingLecture.studyRate != 0) View.VISIBLE else View.GONE
                    if (!userStudyingLecture.studyFinish) {
                        holder.tvReadStatus.isSelected = false
                        holder.tvReadStatus.text = "${userStudyingLecture.studyRate}%"
                    } else {
                        holder.tvReadStatus.isSelected = true
                        holder.tvReadStatus.text = context.getText(R.string.finish)
                    }
                    val aliasName = userStudyingLecture.lecture!!.aliasName
                    // A non-empty aliasName wins over name.
                    val name = if (TextUtils.isEmpty(aliasName)) userStudyingLecture.lecture!!.name else aliasName
                    holder.tvBookName.text = name
                    // A lectureNumber of 0 or less gets a fixed label. A non-empty aliasLectureNum
                    // is shown as is, otherwise the number is formatted, for example 5 becomes
                    // "第5课".
                    if (userStudyingLecture.lecture!!.lectureNumber <= 0) {
                        holder.tvBookNum.text = "导学课"
                    } else {
                        if (TextUtils.isEmpty(userStudyingLecture.lecture!!.aliasLectureNum)) {
                            holder.tvBookNum.text = "第${userStudyingLecture.lecture!!.lectureNumber}课"
                        } else {
                            holder.tvBookNum.text = userStudyingLecture.lecture!!.aliasLectureNum
                        }
                    }
                    GlideUtils.loadBookCover(
                        context,
                        userStudyingLecture.lecture?.frontPicture?.url,
                        holder.ivBookCover
                    )
                }

                // This listener is set even when the lecture itself is null, and it passes the
                // bound position along with the row.
                holder.root.setSafeOnClickListener {
                    itemClickListener?.onItemClickListener(userStudyingLecture, position, it)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Positions at or past the end are ignored, and evaluation rows are never replaced. The new
     * row carries only userStudyingLecture, so it binds as a lecture card; evaluationIndexArray is
     * not read.
     */
    fun replaceClickData(
        clickIndex: Int,
        userLectures: MainBookList.UserLectures?,
        evaluationIndexArray: List<Int>
    ) {
        if (clickIndex >= dataList.size) {
            return
        }

        if (getItemViewType(clickIndex) == evaluationType) {
            return
        } else {
            val recBookShelfData = MainBookList.RecBookShelfData()
            recBookShelfData.userStudyingLecture = userLectures
            // The write, the type check above and notifyItemChanged all use the same adapter
            // position clickIndex.
            dataList[clickIndex] = recBookShelfData
            notifyItemChanged(clickIndex)
            return
        }
    }

    /**
     * Positions are paired in order with the result's evaluations list: indexArray [3, 7] puts
     * evaluations[0] at 3 and evaluations[1] at 7. When evaluations is null, each row gets a null
     * item and binds as a lecture row.
     */
    fun notifyEvaluationItem(indexArray: ArrayList<Int>, evaluationResult: EvaluationResult) {
        var i = 0
        indexArray.forEach {
            val recBookShelf = MainBookList.RecBookShelfData()
            val userEvaluationItem = evaluationResult.evaluations?.get(i)
            recBookShelf.courseEvaluationItem = userEvaluationItem
            dataList[it] = recBookShelf
            notifyItemChanged(it)
            ++i
        }
    }

    /**
     * Finds the first row whose lecture id equals currStudyId. Zero for the id, an empty list or
     * no match all return 0, so 0 also stands for "not found".
     */
    fun getCurStudyIndex(currStudyId: Long): Int {
        if (dataList.isEmpty()) return 0
        if (currStudyId != 0L) {
            val recSize = dataList.size
            for (index in 0 until  recSize) {
                val data = dataList[index]
                if (data?.userStudyingLecture?.lecture?.id == currStudyId) {
                    return index
                }
            }
        }
        return 0
    }

    /**
     * Returns the first row whose lecture number is above 0, that is not finished, and whose name
     * does not contain the fixed substring checked below. For example, lectures numbered 0, 1
     * (finished) and 2 (unfinished) give 2. No match or any exception gives 0.
     */
    fun getStudyFinishedIndex(): Int {
        try {
            if (dataList.isEmpty()) return 0

            val recSize = dataList.size
            for (index in 0 until  recSize) {
                val data = dataList[index]
                if (data != null && data.userStudyingLecture != null) {
                    if (data.userStudyingLecture!!.lecture!!.lectureNumber > 0
                            && !data.userStudyingLecture!!.studyFinish
                            && data.userStudyingLecture!!.lecture!!.name.contains("精读").not()) {

                        return index
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

}
