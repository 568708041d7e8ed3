/*
 * Supplies MrdFragment pages to a view pager from a course list, with an optional leading page for
 * recent items. initPageData fills the titles and courses. addRecentDataToVP inserts a title at
 * index 0, which shifts every course page back by one. getItem passes each fragment its name,
 * course id and page index through a Bundle. getCount and getPageTitle both read titleList, so the
 * titles decide how many pages exist.
 */
package com.alvevel.yueduying.adapter

import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter

import com.alvevel.base.service.model.MainBookList
import com.alvevel.yueduying.ui.fragment.MrdFragment

class MrdPageAdapter(var context: FragmentActivity): FragmentPagerAdapter(context.supportFragmentManager) {

    private val titleList = mutableListOf<String>()
    private var coursesList = mutableListOf<MainBookList.Course>()
    private var addRecent = false

    fun initPageData(courses: ArrayList<MainBookList.Course>?){
        if (courses != null) {
            // Exceptions while copying are printed and swallowed, leaving whatever was added
            // before the failure.
            try{
            for (i in 0 until courses.size){
                titleList.add(courses[i].name)
                coursesList.addAll(courses)
            }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    fun addRecentDataToVP(){
        addRecent = true
        // Inserting at the front makes pager position 0 the recent page that getItem builds
        // specially.
        titleList.add(0,"最近")
    }

    override fun getCount(): Int {
        return titleList.size
    }

    override fun getItem(position: Int): Fragment {
        // The recent page gets no course id key, only its name and index 0.
        if (addRecent && position == 0){
            val mrdFragment = MrdFragment()
            val bundle = Bundle()
            bundle.putString("course_name_key","最近播放")
            bundle.putInt("course_fragment_index",0)
            mrdFragment.arguments = bundle
            return mrdFragment
        }
        // Undoes the shift from the inserted title. With the recent page present, pager position 3
        // reads coursesList[2].
        val p = if (addRecent){
            position - 1
        }else{
            position
        }

        val mrdFragment = MrdFragment()
        val bundle = Bundle()
        val curCourse = coursesList[p]
        bundle.putString("course_name_key",curCourse.name)
        bundle.putInt("course_id_key",curCourse.id.toInt())
        // Passes the pager position, not p, so the fragment's index lines up with titleList.
        bundle.putInt("course_fragment_index",position)
        mrdFragment.arguments = bundle
        return mrdFragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titleList[position]
    }

    fun getSelectPageIndex(name:String):Int{
        // Returns -1 when no title matches. The index counts the recent title if one was inserted.
        return titleList.indexOf(name)
    }
}
