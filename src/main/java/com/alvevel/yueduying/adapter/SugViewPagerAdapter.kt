/*
 * Supplies a fixed two-page pager of feedback fragments, one page to submit feedback and one to
 * view it. Both fragments and their titles are made once in init and returned by index.
 */
package com.alvevel.yueduying.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alvevel.yueduying.ui.fragment.MySugFragment
import com.alvevel.yueduying.ui.fragment.UploadSugFragment

class SugViewPagerAdapter(context : FragmentActivity) : FragmentStatePagerAdapter(context.supportFragmentManager) {
    var context: FragmentActivity = context
    private val fragmentList:MutableList<Fragment> = mutableListOf()
    private val titleList : MutableList<String> = mutableListOf()

    init {
        fragmentList.add(0, UploadSugFragment())
        fragmentList.add(1, MySugFragment())
        titleList.add(0, "提交反馈")
        titleList.add(1, "我的反馈")
    }

    override fun getItem(position: Int): Fragment  {
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titleList[position]
    }

    override fun getCount(): Int {
        // The count is fixed at 2 to match the two entries added in init; getItem and getPageTitle
        // index the lists directly.
        return 2
    }
}
