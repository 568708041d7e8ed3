/*
 * Supplies a view pager with one LevelBookShelfFragment per course in a MainBookList. initPageData
 * walks the courses in order, records each course id in idList and builds a fragment whose
 * arguments carry the course's index, id, type and name. getCount and getItem then serve these
 * prebuilt fragments by position, so initPageData must run before the pager asks for pages. idList
 * and the fragment list share positions, so a page index maps to its course id.
 */
package com.alvevel.yueduying.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alvevel.base.service.model.MainBookList
import com.alvevel.yueduying.ui.fragment.LevelBookShelfFragment

class MainBookShelfPageAdapter : FragmentStatePagerAdapter {
    constructor(context: FragmentActivity) : super(context.supportFragmentManager) {
        this.context = context
    }

    var context: FragmentActivity
    private val arrayList: MutableList<Fragment> = mutableListOf()
    val idList: MutableList<Int> = mutableListOf()


    /**
     * Appends without clearing, so a second call adds every course again; a null course list adds
     * nothing.
     */
    fun initPageData(bookList: MainBookList) {
        try {
            val courses = bookList.courseList?.courses
            if (courses != null) {
                val courseSize = courses.size
                for (index in 0 until courseSize) {
                    idList.add(courses[index].id.toInt())
                    var fragment = LevelBookShelfFragment()
                    val bundle = Bundle()
                    bundle.putInt("current_course_index", index)
                    bundle.putInt(
                        "course_id_key",
                        courses[index].id.toInt()
                    )
                    bundle.putInt(
                        "course_type_key",
                        courses[index].courseType
                    )
                    bundle.putString(
                        "course_name_key",
                        courses[index].name
                    )
                    fragment.arguments = bundle
                    arrayList.add(fragment)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getCount() = arrayList.size

    override fun getItem(position: Int): Fragment {
        return arrayList[position]
    }


}
