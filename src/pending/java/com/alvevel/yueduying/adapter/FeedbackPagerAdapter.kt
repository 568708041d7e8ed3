/*
 * Supplies two ViewPager pages: a feedback-submission fragment first and the user's feedback list
 * second, each with a fixed title at the same index. The fragments are created once here and
 * returned by position. The count is fixed at 2 to match both lists.
 */
package com.alvevel.yueduying.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alvevel.yueduying.ui.fragment.MySugFragment
import com.alvevel.yueduying.ui.fragment.UploadSugFragment

class FeedbackPagerAdapter(var context: FragmentActivity) :
    FragmentStatePagerAdapter(context.supportFragmentManager) {
    private val fragmentList = mutableListOf<Fragment>()
    private val titleList = mutableListOf<String>()

    init {
        fragmentList.add(0, UploadSugFragment())
        fragmentList.add(1, MySugFragment())
        titleList.add(0, "提交反馈")
        titleList.add(1, "我的反馈")
    }

    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence? = titleList.get(position)

    override fun getItem(position: Int): Fragment = fragmentList.get(position)
}
