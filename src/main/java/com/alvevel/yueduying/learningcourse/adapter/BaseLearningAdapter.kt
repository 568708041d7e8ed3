/*
 * Backs a RecyclerView with a list of bookshelf rows, where each row holds a studying lecture, a
 * course evaluation or a word evaluation, and the first of these evaluation fields that is set
 * picks the row's view type. refreshData swaps the whole list. replaceClickData and
 * notifyEvaluationItem overwrite single rows, and addWordEvaluation appends rows; each follows its
 * edit with the matching notify call so the view stays in step. Lookups scan the list in order by
 * lecture id.
 */
package com.alvevel.yueduying.learningcourse.adapter

import androidx.recyclerview.widget.RecyclerView

import com.alvevel.base.service.model.EvaluationResult
import com.alvevel.base.service.model.MainBookList

abstract class BaseLearningAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    protected val dataList: MutableList<MainBookList.RecBookShelfData> = ArrayList<MainBookList.RecBookShelfData>()
    protected val courseEvaluationType = 1
    protected val lectureType = 2
    protected val wordEvaluationType = 3
    var clickWordEvaluation: Boolean = false
    var clickCourseEvaluation: Boolean = false

    //找到要替换的数据index
    private fun findDataIndex(lectureId: Long): Int {
        return try {
            if (dataList.isEmpty()) -1
            else {
                for (it in 0.until(dataList.size)) {
                    val item = dataList[it]
                    val studying = item?.userStudyingLecture
                    // The !! throws when a studying row has no lecture, and the catch turns that
                    // into -1, the same as not found.
                    if (studying != null && studying.lecture!!.id == lectureId) {
                        return it
                    }
                }
                -1
            }
        } catch (e: Throwable) {
            -1
        }
    }

    fun getCurStudyIndex(courseId: Long): Int {
        // 0 is returned both for a match at the first row and for no match, including courseId 0.
        return if (dataList.isEmpty() || courseId == 0L) 0
        else {
            for (it in 0.until(dataList.size)) {
                val item = dataList[it]
                if (item?.userStudyingLecture?.lecture?.id == courseId) {
                    return it
                }
            }
            return 0
        }
    }

    //替换点击课程的数据
    fun replaceClickData(data: MainBookList.UserLectures?) {
        try {
            if (data != null) {
                val index = findDataIndex(data.lecture!!.id)
                if (index >= 0) {
                    // A fresh row holding only the lecture replaces the old one; nothing changes
                    // when no row has that lecture id.
                    val bookShelfData = MainBookList.RecBookShelfData()
                    bookShelfData.userStudyingLecture = data
                    dataList[index] = bookShelfData
                    notifyItemChanged(index)
                }
            }

        } catch (e: Throwable) {

        }
    }

    //找到未学习完的第一个课程index,返回0表示未找到
    fun getStudyFinishedIndex(): Int {
        try {
            // An empty list gives -1, while a non-empty list with no match, or any thrown error,
            // gives 0.
            if (dataList.isEmpty()) return -1
            for (i in 0.until(dataList.size)) {
                val item = dataList[i]
                val lecture = item?.userStudyingLecture
                if (item != null && lecture != null) {
                    val course = lecture.lecture!!
                    // Lectures with lectureNumber 0, finished lectures and those whose name
                    // contains "精读" are skipped.
                    if (course.lectureNumber > 0 && !lecture.studyFinish && !course.name.contains("精读")) {
                        return i
                    }
                }
            }
            return 0
        } catch (e: Throwable) {
            return 0
        }
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Course evaluation is tested first, so a row with both evaluations shows as a course
            // evaluation.
            dataList[position]?.courseEvaluationItem != null -> courseEvaluationType
            dataList[position]?.wordEvaluationItem != null -> wordEvaluationType
            else -> lectureType
        }
    }

    fun refreshData(list: ArrayList<MainBookList.RecBookShelfData>?) {
        // A null list leaves the current rows untouched.
        if (list != null) {
            dataList.clear()
            dataList.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Pairs positions in order: with indexArray [3, 5], row 3 gets evaluations[0] and row 5 gets
     * evaluations[1]; if evaluations is null, each row gets no item and renders as a lecture.
     */
    fun notifyEvaluationItem(word: Boolean, indexArray: java.util.ArrayList<Int>, evaluationResult: EvaluationResult) {
        var index = 0
        indexArray.forEach {
            val i = it
            val bookShelfData = MainBookList.RecBookShelfData()
            if (word) {
                bookShelfData.wordEvaluationItem = evaluationResult.evaluations?.get(index)
            } else {
                bookShelfData.courseEvaluationItem = evaluationResult.evaluations?.get(index)
            }
            dataList[i] = bookShelfData
            notifyItemChanged(i)
            index++
        }
    }

    fun addWordEvaluation(evaluationResult: EvaluationResult?) {
        if (evaluationResult != null) {
            evaluationResult.evaluations?.let {
                // The old size is taken before appending: with 4 rows and 3 evaluations, rows 4 to
                // 6 are reported inserted.
                val position = dataList.size
                for (item in it) {
                    val bookShelfData = MainBookList.RecBookShelfData()
                    bookShelfData.wordEvaluationItem = item
                    dataList.add(bookShelfData)
                }
                notifyItemRangeInserted(position, it.size)
            }
        }
    }


}
