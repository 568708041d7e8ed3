/*
 * Shows a mixed shelf of course lectures and evaluation cards in a RecyclerView, picking a phone
 * or large-screen layout for each card. onCreateViewHolder inflates the binding that matches the
 * view type and the device size. BookShelfViewHolder casts that binding back and pulls out only
 * the views that kind of card uses. onBindViewHolder then fills the views from dataList, sets the
 * lock overlay, and sets a click action: start or review an evaluation, or pass a lecture tap to
 * itemClickListener.
 */
package com.alvevel.yueduying.learningcourse.adapter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import databinding.ItemInRecBookShelfBinding
import databinding.ItemPadInRecBookShelfBinding
import databinding.ItemUserEvaluationBinding
import databinding.ItemUserEvaluationPadBinding
import app.listener.ItemClickListener
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.service.model.EvaluationItem
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.yueduying.ui.FinishEvaluationActivity
import com.alvevel.yueduying.wordmemory.GarnoFenEvaluationResultActivity
import com.palfish.reading.camp.R
import com.obvalia.utils.DeviceUtils
import com.obvalia.utils.toast.ToastUtil

/**
 * Extends BaseLearningAdapter, which supplies dataList, getItemViewType and the two evaluation
 * view-type constants. evaluationRun is called whenever a locked evaluation card is tapped.
 */
class RecBookShelfAdapter(
    var context: FragmentActivity,
    var list: ArrayList<MainBookList.RecBookShelfData>?,
    var evaluationRun: Runnable
) : BaseLearningAdapter<RecBookShelfAdapter.BookShelfViewHolder>() {

    /**
     * The receiver for lecture card taps. While it is null, tapping a lecture card does nothing.
     */
    var itemClickListener: ItemClickListener? = null

    init {
        // Copies the elements of list into dataList once, so a null list gives an empty adapter.
        // Assigning a new value to the list property later does not change dataList.
        dataList.clear()
        list?.let { dataList.addAll(it) }
    }

    /**
     * The holder only works if it gets the binding class that onCreateViewHolder inflated for the
     * same view type and device size. The casts below throw on any other binding.
     */
    class BookShelfViewHolder(binding: ViewBinding, viewType: Int) :
        LearningViewHolder(binding.root) {
        var binding: ViewBinding = binding
        /**
         * Set in every branch of init, so it is not lateinit. The same is true for vLockBg and
         * ivLock.
         */
        var root: View

        var vLockBg: View
        /**
         * Only assigned for lecture cards. For evaluation cards it stays uninitialised, so reading
         * it throws; onBindViewHolder reads it only in the lecture branch.
         */
        lateinit var tvReadStatus: TextView
        lateinit var tvBookName: TextView
        lateinit var tvBookNum: TextView
        var ivLock: View
        lateinit var ivBookCover: ImageView
        lateinit var tvButtonTips: TextView
        /**
         * Only assigned for evaluation cards, together with tvButtonTips. The lecture branch of
         * onBindViewHolder never reads either one.
         */
        lateinit var ivEvBG: ImageView

        init {
            // The literals 1 and 3 are the view types that get an evaluation layout here. For the
            // casts to hold, they must be the same values onCreateViewHolder treats as evaluation
            // types.
            when (viewType) {
                // evaluation item view types
                1, 3 -> {
                    // Repeats the screen-size test from onCreateViewHolder so the cast matches the
                    // layout that was inflated.
                    if (DeviceUtils.isOver7d5InchDevice(binding.root.context)) {
                        val evPadBinding = this.binding as ItemUserEvaluationPadBinding
                        tvButtonTips = evPadBinding.tvTips
                        vLockBg = evPadBinding.vLockBg
                        ivLock = evPadBinding.ivLock
                        ivEvBG = evPadBinding.ivEvBg
                        root = evPadBinding.root
                    } else {
                        val evBinding = this.binding as ItemUserEvaluationBinding
                        tvButtonTips = evBinding.tvTips
                        vLockBg = evBinding.vLockBg
                        ivLock = evBinding.ivLock
                        ivEvBG = evBinding.ivEvBg
                        root = evBinding.root
                    }
                }
                else -> {
                    if (DeviceUtils.isOver7d5InchDevice(binding.root.context)) {
                        val padBinding = this.binding as ItemPadInRecBookShelfBinding
                        vLockBg = padBinding.vLockBg
                        ivLock = padBinding.ivLock
                        tvReadStatus = padBinding.tvReadStatus
                        tvBookName = padBinding.tvBookName
                        tvBookNum = padBinding.tvBookNum
                        ivBookCover = padBinding.ivBookCover
                        root = padBinding.root
                    } else {
                        val shelfBinding = this.binding as ItemInRecBookShelfBinding
                        vLockBg = shelfBinding.vLockBg
                        ivLock = shelfBinding.ivLock
                        tvReadStatus = shelfBinding.tvReadStatus
                        tvBookName = shelfBinding.tvBookName
                        tvBookNum = shelfBinding.tvBookNum
                        ivBookCover = shelfBinding.ivBookCover
                        root = shelfBinding.root
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BookShelfViewHolder, position: Int) {
        // Takes the item from dataList, which was filled in init. A null entry leaves the recycled
        // holder exactly as it was last bound.
        val data = dataList[position] as MainBookList.RecBookShelfData?
        data?.let {
            with(holder) {
                val viewType = getItemViewType(position)
                // Evaluation cards pick courseEvaluationItem or wordEvaluationItem. Every other
                // view type is drawn as a lecture card.
                if (viewType == courseEvaluationType || viewType == wordEvaluationType) {
                    val isCourseEv = viewType == courseEvaluationType
                    val evaluationItem: EvaluationItem? =
                        if (isCourseEv) data.courseEvaluationItem else data.wordEvaluationItem
                    evaluationItem?.let { ev ->
                        GlideImageHelper.loadImg(
                            context,
                            ev.evaluation?.frontPicture?.url,
                            ivEvBG
                        )
                        // Outcomes: unlocked and finished opens the report, unlocked and not
                        // finished starts the evaluation, locked shows the overlay. vLockBg and
                        // ivLock are always switched together, so checking only vLockBg is enough.
                        if (ev.canEvaluation) {
                            if (vLockBg.isVisible) {
                                vLockBg.visibility = View.GONE
                                ivLock.visibility = View.GONE
                            }
                            if (ev.hasFinished) {
                                tvButtonTips.setText(R.string.evaluate_check_report_1)
                                // Click listeners are set again on every bind, so a recycled view
                                // never keeps the handler of a card it showed earlier. Both report
                                // screens receive the item inside a Bundle stored under
                                // "activity_extra".
                                root.setOnClickListener {
                                    if (isCourseEv) {
                                        val bundle = Bundle()
                                        bundle.putSerializable("activity_extra_params_key", ev)
                                        val intent = Intent(context, FinishEvaluationActivity::class.java)
                                        intent.putExtra("activity_extra", bundle)
                                        context.startActivity(intent)
                                    } else {
                                        val bundle = Bundle()
                                        bundle.putSerializable("activity_extra_params_key", ev)
                                        val intent = Intent(context, GarnoFenEvaluationResultActivity::class.java)
                                        intent.putExtra("activity_extra", bundle)
                                        context.startActivity(intent)
                                    }
                                }
                            } else {
                                root.setOnClickListener {
                                    val sceneType =
                                    if (isCourseEv) 0 else 1
                                    if (isCourseEv) {
                                        // Calls the matching base-adapter setter with true before
                                        // openEvaluation is called.
                                        setClickCourseEvaluation(true)
                                    } else {
                                        setClickWordEvaluation(true)
                                    }
                                    // Passes "default" and the evaluation's book id, scene list
                                    // and id; any of the evaluation fields may be null.
                                    CookieManager2.openEvaluation(
                                        context,
                                        ev.evaluation?.bookID,
                                        "default",
                                        ev.evaluation?.sceneList,
                                        ev.evaluation?.id,
                                        sceneType,
                                    )
                                }
                                tvButtonTips.setText(R.string.evaluate_start_evaluation)
                            }
                        } else {
                            if (!vLockBg.isVisible) {
                                vLockBg.visibility = View.VISIBLE
                                ivLock.visibility = View.VISIBLE
                            }
                            tvButtonTips.setText(R.string.evaluate_start_evaluation)
                            root.setOnClickListener {
                                // Calls the constructor's callback first, then shows a short toast
                                // saying the evaluation is still locked.
                                evaluationRun.run()
                                ToastUtil.showLENGTH_SHORT("需要完成此位置之前所有的课程才可以解锁测评功能哦")
                            }
                        }

                    }
                } else {
                    val userStudyingLecture = data.userStudyingLecture
                    // If there is no studying record, the views and click listener keep whatever a
                    // recycled holder showed before.
                    if (userStudyingLecture != null) {
                        // A status of 4 hides the lock overlay; any other status shows it.
                        userStudyingLecture.lecture?.let { lecture ->
                            if (userStudyingLecture.status == 4) {
                                if (vLockBg.isVisible) {
                                    vLockBg.visibility = View.GONE
                                    ivLock.visibility = View.GONE
                                }
                            } else {
                                if (!vLockBg.isVisible) {
                                    vLockBg.visibility = View.VISIBLE
                                    ivLock.visibility = View.VISIBLE
                                }
                            }
                            // A rate of 0 hides the label even when studyFinish is true. Example:
                            // rate 35, not finished, shows "35%" unselected. Rate 100, finished,
                            // shows the finish string selected.
                            tvReadStatus.visibility =
                                if (userStudyingLecture.studyRate == 0) View.GONE else View.VISIBLE
                            if (!userStudyingLecture.studyFinish) {
                                tvReadStatus.isSelected = false
                                tvReadStatus.text = userStudyingLecture.studyRate.toString() + "%"
                            } else {
                                tvReadStatus.isSelected = true
                                tvReadStatus.text = context.getText(R.string.finish)
                            }
                            // Uses aliasName when it is not empty; otherwise uses name.
                            val lectureName =
                                if (TextUtils.isEmpty(lecture.aliasName)) lecture.name else lecture.aliasName
                            tvBookName.text = lectureName

                            // Example: lectureNumber 0 or less shows a fixed label. Number 5 with
                            // an empty aliasLectureNum shows 5 between a fixed prefix and suffix.
                            // Otherwise aliasLectureNum is shown as it is.
                            if (lecture.lectureNumber <= 0) {
                                tvBookNum.text = "导学课"
                            } else if (TextUtils.isEmpty(lecture.aliasLectureNum)) {
                                tvBookNum.text = "第" + lecture.lectureNumber + "课"
                            } else {
                                tvBookNum.text = lecture.aliasLectureNum
                            }
                            GlideImageHelper.loadBookCover(context, lecture.frontPicture?.url,ivBookCover)
                        }
                        // Passes the whole studying record, the bound position and the clicked
                        // view. This runs even when lecture is null, in which case the texts above
                        // are left unchanged.
                        root.setSafeOnClickListener {
                            itemClickListener?.onItemClickListener(userStudyingLecture, position, it)
                        }
                    }
                }
            }
        }
    }


    /**
     * Chooses one of four bindings by card kind and by DeviceUtils.isOver7d5InchDevice. The
     * holder's init repeats this choice to cast the binding, so both places must agree.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookShelfViewHolder {
        return when (viewType) {
            courseEvaluationType, wordEvaluationType -> {
                if (DeviceUtils.isOver7d5InchDevice(context)) {
                    val evPadBinding = ItemUserEvaluationPadBinding.inflate(context.layoutInflater, parent, false)
                    BookShelfViewHolder(evPadBinding, viewType)
                } else {
                    val evBinding = ItemUserEvaluationBinding.inflate(context.layoutInflater, parent, false)
                    BookShelfViewHolder(evBinding, viewType)
                }
            }
            else -> {
                if (DeviceUtils.isOver7d5InchDevice(context)) {
                    val padBinding =  ItemPadInRecBookShelfBinding.inflate(context.layoutInflater, parent, false)
                    BookShelfViewHolder(padBinding, viewType)
                } else {
                    val binding = ItemInRecBookShelfBinding.inflate(context.layoutInflater, parent, false)
                    BookShelfViewHolder(binding, viewType)
                }

            }
        }


    }
}
