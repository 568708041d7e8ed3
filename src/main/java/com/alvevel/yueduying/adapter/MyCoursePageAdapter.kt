/*
 * Builds the pages of a course pager: a leading page for the whole course, one page per series
 * title and optionally an evaluation page. Each page is a MyCourseChildFragment whose arguments
 * carry the course id, type, ownership flag, a name and its own index. Fragments and titles live
 * in two parallel lists that getItem and getPageTitle read at the same position, so every
 * insertion must touch both lists at the same index. initPageData only appends and does not notify
 * the pager itself, while clearFragments empties both lists and notifies.
 */
package com.alvevel.yueduying.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alvevel.base.service.model.MainBookList
import com.alvevel.yueduying.ui.fragment.MyCourseChildFragment

class MyCoursePageAdapter(
    var context: FragmentActivity
) : FragmentStatePagerAdapter(
    context.supportFragmentManager
) {

    private val arrayList: MutableList<Fragment> = ArrayList()
    private val titleList: MutableList<String> = ArrayList()


    /**
     * A null course adds nothing. Any exception is printed and stops the remaining steps, leaving
     * in place the pages added before it.
     */
    fun initPageData(
        course: MainBookList.Course?,
        hasEvaluation: Boolean
    ) {
        course?.let {
            try {
                val children = course.seriesList
                val pageTitle = "全部"

                //全部
                titleList.add(pageTitle)
                val fragment0 = MyCourseChildFragment()
                val args0: Bundle = Bundle()
                args0.putInt(
                    "current_course_index",
                    0
                )
                args0.putLong(
                    "course_id_key",
                    course.id
                )
                args0.putInt("course_type_key",
                    course.courseType
                )
                // Unlike the series pages, the first page gets an empty course name and index 0.
                args0.putString("course_name_key", "")
                args0.putBoolean("is_my_course",
                    course.isMyCourse
                )
                fragment0.arguments = args0
                arrayList.add(fragment0)

                // This is the offset for the second and later series, which shift by one when an
                // evaluation page will sit at position 2. With evaluation and three series the
                // indices are 1, 3 and 4, and the evaluation page takes 2, so each index equals
                // the page's final position.
                val pageIndex = if (hasEvaluation && (children?.size ?: 0) > 0) 2 else 1

                //各系列
                children?.forEachIndexed { childIndex, childTitle ->
                    titleList.add(childTitle)
                    val myCourseChildFragment = MyCourseChildFragment()
                    val args = Bundle()
                    args.putInt(
                        "current_course_index",
                        if (childIndex == 0) 1 else childIndex + pageIndex
                    )
                    args.putLong(
                        "course_id_key",
                        course.id
                    )
                    args.putInt("course_type_key",
                        course.courseType
                    )
                    args.putString("course_name_key",childTitle)
                    args.putBoolean("is_my_course",
                        course.isMyCourse
                    )
                    myCourseChildFragment.arguments = args
                    arrayList.add(myCourseChildFragment)

                }

                //阶段测评
                if (hasEvaluation) {
                    // More than one title means at least one series exists, which matches the
                    // condition used for pageIndex. The evaluation page then goes after the first
                    // series, and otherwise right after the first page.
                    val index = if (titleList.size > 1) 2 else 1
                    titleList.add(
                        index,
                        "阶段测评"
                    )
                    val myCourseChildFragment = MyCourseChildFragment()
                    val args = Bundle()
                    args.putInt(
                        "current_course_index",
                        index
                    )
                    args.putLong(
                        "course_id_key",
                        course.id
                    )
                    args.putInt("course_type_key",
                        course.courseType
                    )
                    args.putString("course_name_key",
                        "阶段测评"
                    )
                    args.putBoolean("is_my_course",
                        course.isMyCourse
                    )
                    myCourseChildFragment.arguments = args
                    // Inserting at the same index as the title keeps the fragment and title lists
                    // aligned.
                    arrayList.add(
                        index,
                        myCourseChildFragment
                    )
                }

            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }

    }


    override fun getCount(): Int {
        return arrayList.size
    }

    override fun getItem(position: Int): Fragment {
        return arrayList.get(position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titleList[position]
    }

    /** Drops every page, so the next initPageData starts from an empty pager. */
    fun clearFragments() {
        arrayList.clear()
        titleList.clear()
        notifyDataSetChanged()
    }
}
